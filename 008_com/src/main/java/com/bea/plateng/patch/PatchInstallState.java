/*
 * Names progress events for patch installation and removal. Each constant carries two text fields
 * and an exception, set through setters that return the constant so calls can be chained. Every
 * constant is a single shared instance, so setting a value on one report changes that constant for
 * every holder and replaces the previous value.
 */
package com.bea.plateng.patch;

/**
 * Used to report progress as part of the patch process state.
 *
 */
public enum PatchInstallState
{
    extracting_classpath,
    update_manifest,
    old_manifest_value,
    new_manifest_value,
    backup,
    extracting_file,
    installed_warning,
    installing_patch,
    installing_patchset, 
    installing_patch_archive, 
    patch_install_successful,
    patch_install_failed,
    removing_patch,
    removing_patchset,
    restore,
    remove_file,
    remove_warning_notexist,
    remove_warning_notinstalled,
    remove_successful,
    remove_failed,
    updating_file,
    merging_archives;

    /**
     * Both texts start empty and the exception starts null until a setter is called.
     */
    private String _text = "";
    private String _text2 = "";
    private Exception _exception;

    public String getText() { return _text; }
    public String getText2() { return _text2; }
    public Exception getException() { return _exception; }

    public PatchInstallState setText(String t) { _text = t; return this; }
    public PatchInstallState setText2(String t) { _text2 = t; return this; }
    public PatchInstallState setException(Exception e) { _exception = e; return this; }

}

/*
 * Turns patch install and removal progress events into localized console lines, with each line's
 * text looked up by resource key through ResourceBundleManager. An Observable passes a
 * PatchInstallState constant to update, which compares it against each known state and prints that
 * state's message, filled from the state's getText, getText2 or getException values. In verbose
 * mode every step is reported, from extraction, manifest edits and backups to file updates,
 * merges, restores and removals. Otherwise only starts, results and warnings are printed, and a
 * CommandLineProgress display runs from the start of a patch until its success or failure.
 */
package com.bea.plateng.patch;

import com.bea.plateng.common.util.ResourceBundleManager;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Observable;
import java.util.Observer;

public class PatchInstallationObserver implements Observer
{
	/**
	 * Resource bundle keys, resolved again on every print. Keys ending in 1 and 2 form pairs: the
	 * first goes before getText() and the second sits between getText() and getText2(). For a
	 * backup this gives "<BACKUP1> a <BACKUP2> b".
	 */
	static final String EXTRACTING_VERBOSE = "patchCommandLine.install.extracting.verbose";
	static final String MANIFEST_UPDATE = "patchCommandLine.install.manifest.update";
	static final String MANIFEST_OLD = "patchCommandLine.install.manifest.old";
	static final String MANIFEST_NEW = "patchCommandLine.install.manifest.new";
	static final String BACKUP1 = "patchCommandLine.install.backup1";
	static final String BACKUP2 = "patchCommandLine.install.backup2";
	static final String UPDATING1 = "patchCommandLine.install.updating1";
	static final String UPDATING2 = "patchCommandLine.install.updating2";
	static final String MERGING1 = "patchCommandLine.install.merging1";
	static final String MERGING2 = "patchCommandLine.install.merging2";
	static final String REMOVING_PATCH = "patchCommandLine.remove.patch";
	static final String REMOVING_FILE = "patchCommandLine.remove.file";
	static final String RESTORE1 = "patchCommandLine.remove.restore1";	
	static final String RESTORE2 = "patchCommandLine.remove.restore2";	
	static final String WARNING_INSTALLED = "patchCommandLine.install.warning.already.installed";
	static final String WARNING_INSTALLED_PROFILE = "patchCommandLine.install.warning.profile.installed";
	static final String INSTALL_STARTED = "patchCommandLine.install.starting";
	static final String INSTALLING_PATCHSET = "patchCommandLine.install.patchset.installing";
	static final String INSTALLING_VERBOSE = "patchCommandLine.install.installing.verbose";
	static final String INSTALLING = "patchCommandLine.install.installing";	
	static final String REMOVE_STARTED = "patchCommandLine.remove.starting";
	static final String REMOVING = "patchCommandLine.remove.removing";
    static final String RESULT = "patchCommandLine.install.result";
    static final String SUCCESS = "patchCommandLine.install.result.success";
    static final String FAILURE = "patchCommandLine.install.result.failure";
    static final String FAILURE_CONDITION = "patchCommandLine.install.failure";
    static final String INSTALL_ERROR = "patchCommandLine.install.error";
    static final String REMOVE_ERROR = "patchCommandLine.remove.error";
    static final String REMOVING_PATCHSET = "patchCommandLine.remove.patchset.removing";
    static final String PATCH_NOT_EXIST = "patchCommandLine.remove.warn.not.exist";
    static final String WARNING_NOT_INSTALLED = "patchCommandLine.remove.warning.not.installed";
    static final String WARNING_NOT_INSTALLED_PROFILE = "patchCommandLine.remove.warning.profile.not.installed";
	
	/**
	 * Created with auto-flush on, so each println is flushed at once and lines show up as events
	 * arrive, not when the stream is closed.
	 */
	private final PrintWriter _writer;
	/**
	 * Picks which of the two branch sets in update handles every event, and it cannot change after
	 * construction.
	 */
	private final boolean _verbose;
	
	/**
	 * Defaults to verbose output, as does the Writer constructor below.
	 */
	public PatchInstallationObserver(OutputStream out)
	{
		this(out, true);
	}
	
	public PatchInstallationObserver(Writer writer)
	{
		this(writer, true);
	}
	
	/**
	 * The stream is wrapped in a new auto-flushing PrintWriter; this class never closes it.
	 */
	public PatchInstallationObserver(OutputStream out, boolean verbose)
	{
		_writer = new PrintWriter(out, true);
		_verbose = verbose;
	}
	
	public PatchInstallationObserver(Writer writer, boolean verbose)
	{
		_writer = new PrintWriter(writer, true);
		_verbose = verbose;
	}
	
	/**
	 * Each state constant calls equals with arg, and the cast to PatchInstallState happens only
	 * after a match, so a state with no branch, including any state that only one mode handles,
	 * writes nothing. The Observable parameter is not used.
	 */
	public void update(Observable o, Object arg)
	{
		if (_verbose) {
			// extracting_classpath and extracting_file print the same EXTRACTING_VERBOSE message,
			// so the output does not show which of the two produced the line.
			if (PatchInstallState.extracting_classpath.equals(arg)) {	
				_writer.println(ResourceBundleManager.getString(EXTRACTING_VERBOSE) + " " + ((PatchInstallState)arg).getText());
			} else if (PatchInstallState.update_manifest.equals(arg)) {
				_writer.println(ResourceBundleManager.getString(MANIFEST_UPDATE) + " " + ((PatchInstallState)arg).getText());
			} else if (PatchInstallState.old_manifest_value.equals(arg)) {
				// The old and new manifest values print as getText() and getText2() joined by "=",
				// so text "A" with text2 "B" prints "<MANIFEST_OLD> A=B".
				_writer.println(ResourceBundleManager.getString(MANIFEST_OLD) + " " + ((PatchInstallState)arg).getText() + "=" + ((PatchInstallState)arg).getText2());
			} else if (PatchInstallState.new_manifest_value.equals(arg)) {
				_writer.println(ResourceBundleManager.getString(MANIFEST_NEW) + " " + ((PatchInstallState)arg).getText() + "=" + ((PatchInstallState)arg).getText2());
			} else if (PatchInstallState.backup.equals(arg)) {
				_writer.println(ResourceBundleManager.getString(BACKUP1) + " " + ((PatchInstallState)arg).getText() + " " + ResourceBundleManager.getString(BACKUP2) + " " + ((PatchInstallState)arg).getText2());
			} else if (PatchInstallState.extracting_file.equals(arg)) {
				_writer.println(ResourceBundleManager.getString(EXTRACTING_VERBOSE) + " " + ((PatchInstallState)arg).getText());
			} else if (PatchInstallState.updating_file.equals(arg)) {
				_writer.println(ResourceBundleManager.getString(UPDATING1) + " " + ((PatchInstallState)arg).getText() + " " + ResourceBundleManager.getString(UPDATING2) + " " + ((PatchInstallState)arg).getText2());
			} else if (PatchInstallState.merging_archives.equals(arg)) {
			    _writer.println(ResourceBundleManager.getString(MERGING1) + " " + ((PatchInstallState)arg).getText() + " " + ResourceBundleManager.getString(MERGING2) + " " + ((PatchInstallState)arg).getText2());
			} else if (PatchInstallState.restore.equals(arg)) {
				_writer.println(ResourceBundleManager.getString(RESTORE1) + " " + ((PatchInstallState)arg).getText() + " " + ResourceBundleManager.getString(RESTORE2) + " " + ((PatchInstallState)arg).getText2());
			} else if (PatchInstallState.remove_file.equals(arg)) {
				_writer.println(ResourceBundleManager.getString(REMOVING_FILE) + " " + ((PatchInstallState)arg).getText());
			} else if (PatchInstallState.installing_patch.equals(arg)) {
				_writer.println(ResourceBundleManager.getString(INSTALL_STARTED) + " " + ((PatchInstallState)arg).getText());
			} else if (PatchInstallState.installing_patchset.equals(arg)) {
    			// The explicit "\n" plus println's own line separator leaves a blank line after
    			// the patch set header. The success and patch set lines below do the same.
    			_writer.println(ResourceBundleManager.getString(INSTALLING_PATCHSET) + " " + ((PatchInstallState)arg).getText() + "\n");
    		} else if (PatchInstallState.installing_patch_archive.equals(arg)) {
        		_writer.println(ResourceBundleManager.getString(INSTALLING_VERBOSE) + " " + ((PatchInstallState)arg).getText());   				
        	} else if (PatchInstallState.patch_install_successful.equals(arg)) {
					// The success message prints only fixed resource strings and reads nothing
					// from the state object.
					_writer.println(ResourceBundleManager.getString(RESULT) + " " + ResourceBundleManager.getString(SUCCESS) + "\n");
			} else if (PatchInstallState.removing_patch.equals(arg)) {
				_writer.println(ResourceBundleManager.getString(REMOVE_STARTED) + " " + ((PatchInstallState)arg).getText());
			} else if (PatchInstallState.removing_patchset.equals(arg)) {
			    _writer.println(ResourceBundleManager.getString(REMOVING_PATCHSET) + " " + ((PatchInstallState)arg).getText() + "\n");
			} else if (PatchInstallState.remove_successful.equals(arg)) {
				_writer.println(ResourceBundleManager.getString(RESULT) + " " + ResourceBundleManager.getString(SUCCESS) + "\n");
			} else if (PatchInstallState.patch_install_failed.equals(arg)) {
				_writer.println(ResourceBundleManager.getString(RESULT) + " " + ResourceBundleManager.getString(FAILURE));
				_writer.println(ResourceBundleManager.getString(INSTALL_ERROR));
				_writer.println(ResourceBundleManager.getString(FAILURE_CONDITION));
				_writer.println(((PatchInstallState)arg).getException().getMessage());
			} else if (PatchInstallState.remove_failed.equals(arg)) {
				// A verbose removal failure prints FAILURE_CONDITION before REMOVE_ERROR, which is
				// the reverse of the install failure order above.
				_writer.println(ResourceBundleManager.getString(RESULT) + " " + ResourceBundleManager.getString(FAILURE));
				_writer.println(ResourceBundleManager.getString(FAILURE_CONDITION));
				_writer.println(ResourceBundleManager.getString(REMOVE_ERROR));
				_writer.println(((PatchInstallState)arg).getException().getMessage());
			} else if (PatchInstallState.installed_warning.equals(arg)) {
				// The profile clause is added whenever getText2() is not null, and an empty string
				// still counts. With text "P1" and text2 "dev", this prints "<WARNING_INSTALLED>
				// P1 <WARNING_INSTALLED_PROFILE> dev".
				String warning = ResourceBundleManager.getString(WARNING_INSTALLED) + " " + ((PatchInstallState)arg).getText();
				String profile = ((PatchInstallState)arg).getText2();
				if (profile != null) {
				    warning = warning + " " + ResourceBundleManager.getString(WARNING_INSTALLED_PROFILE) + " " + profile;
				}
				_writer.println(warning);
			} else if (PatchInstallState.remove_warning_notexist.equals(arg)) {
				_writer.println(ResourceBundleManager.getString(PATCH_NOT_EXIST) + " " + ((PatchInstallState)arg).getText());
			} else if (PatchInstallState.remove_warning_notinstalled.equals(arg)) {
    			String warning = ResourceBundleManager.getString(WARNING_NOT_INSTALLED) + " " + ((PatchInstallState)arg).getText();
    			String profile = ((PatchInstallState)arg).getText2();
    			// Unlike the installed warning, this one also leaves the profile clause out for an
    			// empty string. Text2 "" yields just "<WARNING_NOT_INSTALLED> P1".
    			if (profile != null && !"".equals(profile)) {
    			    warning += " " + ResourceBundleManager.getString(WARNING_NOT_INSTALLED_PROFILE) + " " + profile;
    			}
    			_writer.println(warning);
			}
		} else {
			// Non-verbose mode never handles per-file or manifest states, so those events print
			// nothing here. A patch start hands _writer and its label to CommandLineProgress
			// instead of printing a line.
			if (PatchInstallState.installing_patch.equals(arg))
			{
				CommandLineProgress.startProgress(_writer,ResourceBundleManager.getString(INSTALLING)+" " + ((PatchInstallState)arg).getText());
			} else if (PatchInstallState.installing_patchset.equals(arg)) {
	    		// A patch set header is printed directly and starts no progress display, so the
	    		// display is only ever started for single patches.
	    		_writer.println(ResourceBundleManager.getString(INSTALLING_PATCHSET) + " " + ((PatchInstallState)arg).getText() + "\n");				
			} else if (PatchInstallState.patch_install_successful.equals(arg)) {
				// The progress display is stopped before the result line is written. Each success
				// or failure branch must keep this stop call so that a display started for
				// installing_patch or removing_patch is always ended.
				CommandLineProgress.stopProgress();
				_writer.println(ResourceBundleManager.getString(RESULT) + " " + ResourceBundleManager.getString(SUCCESS) + "\n");
			} else if (PatchInstallState.removing_patch.equals(arg)) {
				// Removal starts the progress display with the REMOVING label, which is a
				// different key from the REMOVE_STARTED key used in verbose mode.
				CommandLineProgress.startProgress(_writer,ResourceBundleManager.getString(REMOVING)+" " + ((PatchInstallState)arg).getText());
			} else if (PatchInstallState.removing_patchset.equals(arg)) {			
			    _writer.println(ResourceBundleManager.getString(REMOVING_PATCHSET) + " " + ((PatchInstallState)arg).getText() + "\n");					
			} else if (PatchInstallState.remove_successful.equals(arg)) {
				CommandLineProgress.stopProgress();
				_writer.println(ResourceBundleManager.getString(RESULT) + " " + ResourceBundleManager.getString(SUCCESS) + "\n");
		    } else if (PatchInstallState.patch_install_failed.equals(arg)) {
				// Only the result and the exception message are printed here, without the extra
				// error lines of verbose mode. The install progress display is ended first.
				CommandLineProgress.stopProgress();
				_writer.println(ResourceBundleManager.getString(RESULT) + " " + ResourceBundleManager.getString(FAILURE));
				_writer.println(((PatchInstallState)arg).getException().getMessage());
			} else if (PatchInstallState.remove_failed.equals(arg)) {
				// This branch matches the install failure above: the progress display is stopped,
				// then only the result and the exception message are printed, and the exception
				// must be present.
				CommandLineProgress.stopProgress();
				_writer.println(ResourceBundleManager.getString(RESULT) + " " + ResourceBundleManager.getString(FAILURE));
				_writer.println(((PatchInstallState)arg).getException().getMessage());
			} else if (PatchInstallState.installed_warning.equals(arg)) {
			    // The warnings are built exactly as in verbose mode. The profile clause is added
			    // when text2 is not null, even if it is empty.
			    String warning = ResourceBundleManager.getString(WARNING_INSTALLED) + " " + ((PatchInstallState)arg).getText();
			    String profile = ((PatchInstallState)arg).getText2();
			    if (profile != null) {
			        warning = warning + " " + ResourceBundleManager.getString(WARNING_INSTALLED_PROFILE) + " " + profile;
			    }
				_writer.println(warning);
			} else if (PatchInstallState.remove_warning_notexist.equals(arg)) {
				_writer.println(ResourceBundleManager.getString(PATCH_NOT_EXIST) + " " + ((PatchInstallState)arg).getText());
			} else if (PatchInstallState.remove_warning_notinstalled.equals(arg)) {
                // As in verbose mode, a null or empty profile leaves out the profile clause.
                String warning = ResourceBundleManager.getString(WARNING_NOT_INSTALLED) + " " + ((PatchInstallState)arg).getText();
                String profile = ((PatchInstallState)arg).getText2();
                if (profile != null && !"".equals(profile)) {
                    warning += " " + ResourceBundleManager.getString(WARNING_NOT_INSTALLED_PROFILE) + " " + profile;
                }
                _writer.println(warning);            			    
			}
		}
	}
}

/*
 * Setters through which string attributes configure the end-of-line conversion task before its
 * doBefore and execute steps run.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface CRLFTaskProperties
{
    public void setSrcDir(String srcDir);
    public void setDestDir(String destDir);
    public void setWildcard(String wildcard);
    public void setEol(String eol);
    public void setTab(String tab);
    public void setTabLength(String tabLength);
    public void setJavafiles(String javaFiles);
    public void setEof(String eof);
}

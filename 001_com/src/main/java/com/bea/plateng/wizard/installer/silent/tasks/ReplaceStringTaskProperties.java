package com.bea.plateng.wizard.installer.silent.tasks;

/**
 * This interface is used to set the properties with various commands used in
 * SilentXML for ReplaceStringTask.
 */
public interface ReplaceStringTaskProperties {

    /**
     * The ReplaceStringTask "next" setter. string defaults to false
     */
    public void setNext(String next);

    /**
     * The ReplaceStringTask "prev" setter. string defaults to false
     */
    public void setPrev(String prev);

    /**
     * The ReplaceStringTask "exit" setter. string defaults to true
     */
    public void setExit(String exit);

    /**
     * The ReplaceStringTask "file" setter.
     */
    public void setFile(String file);

    /**
     * The ReplaceStringTask "wildcard" setter.
     */
    public void setWildcard(String wildcard);

    /**
     * The ReplaceStringTask "recurse" setter.
     */
    public void setRecurse(String recurse);

    /**
     * The ReplaceStringTask "string" setter.
     */
    public void setString(String string);

    /**
     * The ReplaceStringTask "replace" setter.
     */
    public void setReplace(String replace);

    /**
     * The ReplaceStringTask "swapSlashes" setter.
     */
    public void setSwapSlashes(String swap);
}

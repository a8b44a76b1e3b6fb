package com.bea.plateng.wizard.silent.tasks;

/**
 * A SilentModeTask that performs a string replacement on a file
 */
public interface SubstituteStringTaskProperties
{

    /**
     * MAnd
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.SubstituteStringTask.setNexta:private:1:1:
     */
    public void setNext(String s);

    /**
     * MAnd
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.SubstituteStringTask.setPreva:private:1:1:
     */
    public void setPrev(String s);
    
    /**
     * Any value but "false" keeps exit enabled, so exit is on unless turned off.
     */
    public void setExit(String s);
    
    /**
     * MAnd
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.SubstituteStringTask.setFilea:private:1:1:
     */
    public void setFile(String s);
    
    /**
     * Filters the files touched when the target is a directory; for a single file it is ignored.
     */
    public void setWildcard(String w);

    /**
     * MAnd
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.SubstituteStringTask.setRecursea:private:1:1:
     */
    public void setRecurse(String s);

    /**
     * MAnd
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.SubstituteStringTask.setStringa:private:1:1:
     */
    public void setString(String s);

    /**
     * MAnd
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.SubstituteStringTask.setReplacea:private:1:1:
     */
    public void setReplace(String s);

    /**
     * MAnd
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.SubstituteStringTask.setSwapSlashesa:private:1:1:
     */
    public void setSwapSlashes(String s);

    /**
     * MAnd
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.SubstituteStringTask.setLista:private:1:1:
     */
    public void setList(String s);

}

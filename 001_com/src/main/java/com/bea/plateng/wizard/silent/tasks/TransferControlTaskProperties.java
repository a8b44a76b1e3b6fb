package com.bea.plateng.wizard.silent.tasks;

/**
 * Properties for transferring control to another wizard file.
 */
public interface TransferControlTaskProperties
{

    /**
     * Sets the file name to transfer control to.
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.TransferControlTask.setFilenamea:private:1:1:
     */
    public void setFilename(String s);

    /**
     * Sets the target within the file to transfer control to.
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.TransferControlTask.setTargeta:private:1:1:
     */
    public void setTarget(String s);

    /**
     * Sets the key in the symbol table that holds a list of DownloadFile objects
     * wrappping File objects of jars that will be added to the classpath
     * prior to transfering control;
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.TransferControlTask.setKeya:private:1:1:
     */
    public void setKey(String s);
    
    /**
     * Sets the list of jar files (from the substitution set up if any) that 
     * will be added to the classpath prior to transfering control;
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.TransferControlTask.setJarsa:private:1:1:
     */
    public void setJars(String s);

}

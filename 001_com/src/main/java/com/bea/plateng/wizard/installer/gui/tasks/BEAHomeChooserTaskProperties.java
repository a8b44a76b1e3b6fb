/*
 * Declares setNoCreate, the string-valued setter BEAHomeChooserTask implements.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

public interface BEAHomeChooserTaskProperties
{
    public void setNoCreate(String create);
}

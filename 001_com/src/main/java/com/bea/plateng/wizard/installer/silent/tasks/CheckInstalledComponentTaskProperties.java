/*
 * Setters naming the product, release and component to look up, and the object-store key that
 * receives the answer.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface CheckInstalledComponentTaskProperties 
{
    public void setProduct(String prod);
    public void setRelease(String rels);
    public void setComponent(String comp);
    public void setComponentObjectStoreID(String compID);
}

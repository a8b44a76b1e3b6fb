package com.bea.plateng.wizard.installer.instinfo;

import java.util.Set;

/**
 * Read view of a patch uninstall entry. removeComponent reports whether the component set changed.
 */
public interface UninstallPatchEntryI  extends UninstallEntryI
{

    /**
     * Returns the patch id.
     * @return Patch id.
     */
    public String getId();

    /**
     * Returns the patch order.
     * @return Patch order.
     */
    public String getOrder();

    /**
     * Returns the product directory.
     * @return Product diretory.
     */
    public String getProductDir();

    /**
     * Returns the list of required components.
     *
     * @return a Set of {@link 
     * com.bea.plateng.wizard.installer.instinfo.PatchReqComponent} objects
     */
    public Set getComponents();

    /**
     * Removes the specified component from the list.
     *
     * @param comp Component to remove
     * @return true if component has been removed
     */
    public boolean removeComponent(PatchReqComponent comp);
}

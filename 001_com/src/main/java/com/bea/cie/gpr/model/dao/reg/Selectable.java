package com.bea.cie.gpr.model.dao.reg;

/**
 * An item of a home target that can be chosen for install or uninstall. The selection itself is
 * changed through the target (HomeTarget.checkSelectionDependencies), so that what an item
 * requires follows it.
 */
public interface Selectable
{
    public String getId();

    public String getVersion();

    public boolean isSelected();

    /**
     * @return false when the user may not change the selection of this item
     */
    public boolean isSelectable();

    public void setSelectable(boolean selectable);

    public boolean isDisabled();

    public void setDisabled(boolean disabled);
}

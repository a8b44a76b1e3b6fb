package com.bea.cie.gpr.model;

/**
 * A JVM the user may pick to install or use.
 */
public interface SelectableJvm
{
    public boolean canDeselect();

    public String getJavaHome();

    public long getSize();

    public boolean isSelected();

    public void setSelected(boolean selected);
}

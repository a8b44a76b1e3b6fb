/*
 * Empty interface implemented by MakeSecureHomeDirsTask; it declares no properties.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface MakeSecureHomeDirsTaskProperties
{
}

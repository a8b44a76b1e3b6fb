/*
 * Declares no members; PostInstallEclipseSilentTask implements it without adding setters.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface PostInstallEclipseSilentTaskProperties
{
}

/*
 * Marker interface that declares no members; PatchTask implements it.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface PatchTaskProperties
{
}

/*
 * Marker interface that declares no members; PatchScriptHandlerTask implements it.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface PatchScriptHandlerTaskProperties
{
}

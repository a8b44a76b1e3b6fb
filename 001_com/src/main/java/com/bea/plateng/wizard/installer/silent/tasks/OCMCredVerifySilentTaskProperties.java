/*
 * Empty interface implemented by OCMCredVerifySilentTask; it declares no properties.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public abstract interface OCMCredVerifySilentTaskProperties
{
}

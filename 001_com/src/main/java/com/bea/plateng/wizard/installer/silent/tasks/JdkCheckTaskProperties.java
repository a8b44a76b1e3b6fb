/*
 * Empty interface that JdkCheckTask implements; it declares no configurable properties.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface JdkCheckTaskProperties {
}

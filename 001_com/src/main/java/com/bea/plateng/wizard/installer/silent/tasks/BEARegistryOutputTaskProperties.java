/*
 * Empty property interface for BEARegistryOutputTask; it declares no setters.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface BEARegistryOutputTaskProperties {
}

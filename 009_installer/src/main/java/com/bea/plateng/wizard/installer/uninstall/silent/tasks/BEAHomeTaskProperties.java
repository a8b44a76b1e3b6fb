/*
 * Declares an empty public interface; implementing it adds no methods or constants.
 */
package com.bea.plateng.wizard.installer.uninstall.silent.tasks;

public interface BEAHomeTaskProperties {
}

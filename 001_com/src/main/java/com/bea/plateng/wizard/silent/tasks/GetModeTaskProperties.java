/*
 * Has no members, so the mode task exposes no attributes.
 */
package com.bea.plateng.wizard.silent.tasks;

public interface GetModeTaskProperties {
}

/*
 * Holds the namespace key under which the old-to-new path map lives.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface DeriveNewWLSPropertiesTaskProperties
{
    public static final String OLD_TO_NEW_MAP = "old.to.new.map";
}

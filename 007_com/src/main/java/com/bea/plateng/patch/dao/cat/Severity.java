/*
 * Severity levels a patch detail can carry, checked by PatchDetailSeverityFilter.
 */
package com.bea.plateng.patch.dao.cat;

public enum Severity
{
    critical,
    optional;
}

/*
 * Lists the two enforcement levels a patch dependency can carry.
 */
package com.bea.plateng.patch.dao.cat;

public enum Enforcement {
    optional, mandatory
}

/*
 * Contract for a test that decides whether one patch detail passes.
 */
package com.bea.plateng.patch.dao.cat;

public interface PatchDetailFilter
{
    public boolean filter(PatchDetail pd);
}

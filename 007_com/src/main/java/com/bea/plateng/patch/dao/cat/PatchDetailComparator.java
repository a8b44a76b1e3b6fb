/*
 * Orders patch details by id: a null detail sorts first, then a detail with a null id, and the
 * rest by string order of their ids.
 */
package com.bea.plateng.patch.dao.cat;

public class PatchDetailComparator implements java.util.Comparator 
{
    public int compare( Object first, Object other ) 
    {
        if(first == other) 
            return 0;
        if(first == null)
            return -1;
        if(other == null)
            return 1;
        String id1 = ((PatchDetail)first).getId();
        String id2 = ((PatchDetail)other).getId();
        // The same reference, or both null, counts as equal; distinct but equal strings reach
        // compareTo, which returns 0.
        if(id1 == id2)
            return 0;
        if(id1 == null)
            return -1;
        if(id2 == null)
            return 1;
        return id1.compareTo(id2);
    }
}

/*
 * Caches CloneType's Class after its first load and turns a ClassNotFoundException into
 * NoClassDefFoundError, keeping the original as the cause.
 */
package com.bea.cie.clone.dao.xml;

class CloneTypeClasses
{
    static Class cloneTypeClass;

    static Class classForName(String x0)
    {
        try
        {
            return Class.forName(x0);
        }
        catch (ClassNotFoundException x1)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
        }
    }
}

/*
 * Holds lazily filled Class caches for CloneDocument's type fields and loads classes by name. A
 * missing class becomes NoClassDefFoundError, with the cause kept.
 */
package com.bea.cie.clone.dao.xml;

class CloneDocumentClasses
{
    static Class cloneDocumentClass;
    static Class cloneDocumentCloneClass;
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

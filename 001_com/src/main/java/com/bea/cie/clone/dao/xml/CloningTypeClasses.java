/*
 * Loads the CloningType class by name for its `type` constant and caches it in a static field;
 * ClassNotFoundException is turned into NoClassDefFoundError and thrown unchecked via rethrow.
 */
package com.bea.cie.clone.dao.xml;

class CloningTypeClasses {
    static java.lang.Class cloningTypeClass;

    static java.lang.Class loadClass(java.lang.String name) {
        try {
            try {
                return Class.forName(name);
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        }
        catch (Throwable t) {
            throw CloningTypeClasses.<RuntimeException>rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}

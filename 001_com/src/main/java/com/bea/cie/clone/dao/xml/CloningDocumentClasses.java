/*
 * Loads the CloningDocument class by name for its `type` constant and keeps it in a static field;
 * a missing class becomes NoClassDefFoundError, rethrown undeclared through rethrow's erased
 * generic cast.
 */
package com.bea.cie.clone.dao.xml;

class CloningDocumentClasses {
    static java.lang.Class cloningDocumentClass;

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
            throw CloningDocumentClasses.<RuntimeException>rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}

/*
 * Holds one cached Class per ProductAliasDocument interface, filled by their `type` initializers;
 * loadClass wraps ClassNotFoundException in NoClassDefFoundError, and rethrow's generic cast lets
 * any Throwable escape undeclared.
 */
package com.bea.cie.clone.dao.xml;

class ProductAliasDocumentClasses {
    static java.lang.Class productAliasDocumentClass;
    static java.lang.Class productAliasClass;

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
            throw ProductAliasDocumentClasses.<RuntimeException>rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}

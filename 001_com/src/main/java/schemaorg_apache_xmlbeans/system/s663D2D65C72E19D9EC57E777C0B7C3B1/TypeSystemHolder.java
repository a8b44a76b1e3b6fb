/*
 * Builds one schema type system when the class is first initialized and exposes it as typeSystem;
 * loadTypeSystem constructs the implementation by reflection, passing this holder's Class to its
 * constructor.
 */
package schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder {

    private TypeSystemHolder() {
    }

    private static final SchemaTypeSystem loadTypeSystem() {
        try {
            // Loaded and initialized through this holder's class loader, so the implementation and
            // the holder come from the same loader.
            Class caller = Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, ((holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1.TypeSystemHolder")) : holderClass)).getClassLoader());
            java.lang.reflect.Constructor ctor = caller.getConstructor(new Class[]
            {
                javaLangClass == null ? (javaLangClass = classForName("java.lang.Class")) : javaLangClass
            });
            java.lang.Object typeSystem = ctor.newInstance(new Object[]
            {
                holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.s663D2D65C72E19D9EC57E777C0B7C3B1.TypeSystemHolder")) : holderClass
            });
            return (SchemaTypeSystem)typeSystem;
        }
        catch (ClassNotFoundException e)
        {
            // Both failures happen during static initialization, so the first use of the class
            // gets ExceptionInInitializerError and later uses get NoClassDefFoundError.
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }

    /**
     * Runs before the declarations below; holderClass and javaLangClass have no initializers, so
     * the values loadTypeSystem assigns to them are kept.
     */
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();

    // Lazily resolved Class references
    static Class holderClass;
    static Class javaLangClass;

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // An Error, so it passes through the catch blocks in loadTypeSystem without being
            // wrapped.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

}

/*
 * Builds one shared XMLBeans schema type system when this holder class initializes, by
 * reflectively constructing SchemaTypeSystemImpl with this holder class as its argument. Class
 * references are looked up once and cached in static fields.
 */
package schemaorg_apache_xmlbeans.system.s7595AA259C6B30A7B1523DA30DB434E3;

public class TypeSystemHolder
{
    /**
     * Assigned during class initialization, so the first use of this class runs the reflective
     * load.
     */
    public static final org.apache.xmlbeans.SchemaTypeSystem typeSystem =
        loadTypeSystem();

    private
    TypeSystemHolder ()
    {
    }

    private static final org.apache.xmlbeans.SchemaTypeSystem
    loadTypeSystem ()
    {
        try
        {
            // Uses the loader that defined this holder, so the implementation resolves from where
            // this holder was loaded.
            Class schemaTypeSystemImpl = Class.forName(
                    "org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl",
                    true,
                    (holderClass == null
                            ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.s7595AA259C6B30A7B1523DA30DB434E3.TypeSystemHolder"))
                            : holderClass)
                                    .getClassLoader());

            return (org.apache.xmlbeans.SchemaTypeSystem)
                schemaTypeSystemImpl.getConstructor(
                        new Class [] {classClass == null ? (classClass = classForName("java.lang.Class")) : classClass} ).
                    newInstance( new Object [] {
                        holderClass == null
                                ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.s7595AA259C6B30A7B1523DA30DB434E3.TypeSystemHolder"))
                                : holderClass} );
        }
        catch (ClassNotFoundException e)
        {
            throw new RuntimeException(
                "Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.",
                e);
        }
        catch (Exception e)
        {
            throw new RuntimeException( "Could not instantiate SchemaTypeSystemImpl ("+
                    e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }
    static Class classForName (String className)
    {
        try {
            try
            {
                return Class.forName( className );
            }
            catch (ClassNotFoundException e)
            {
                // Turns a missing class into an Error that carries the original exception, so the
                // catch blocks in loadTypeSystem do not handle it.
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e);
            }
        } catch (Throwable x) {
            // rethrow never returns; this throw only satisfies the compiler's flow check.
            throw rethrow(x);
        }
    }
    // Lazily resolved class references
    static Class holderClass;
    static Class classClass;

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable>RuntimeException rethrow(Throwable ex) throws T {
        // The cast is unchecked after erasure, so any throwable propagates unchanged.
        throw (T)ex;
    }
}

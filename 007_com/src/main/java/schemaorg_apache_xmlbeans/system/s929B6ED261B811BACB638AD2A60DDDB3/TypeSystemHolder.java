/*
 * Builds the XMLBeans schema type system for this package when the class is initialized. The
 * static block first loads this holder class and java.lang.Class by name. The typeSystem field
 * then passes them to loadTypeSystem, which reflectively builds a SchemaTypeSystemImpl from the
 * holder class.
 */
package schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3;

import java.lang.reflect.Constructor;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder
{
    private TypeSystemHolder() {}
    
    /**
     * Loads the schema type system bound to this holder class through
     * reflection on SchemaTypeSystemImpl.
     */
    private static final SchemaTypeSystem loadTypeSystem() {
        try {
            Class<?> stsi = Class.forName(
                      "org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", 
                  true, holderClass.getClassLoader());    
            // Finds the public constructor of SchemaTypeSystemImpl that takes a single Class
            // argument.
            Constructor<?> sc = stsi.getConstructor(new Class[] { classClass });
            
            Object o =  sc.newInstance(new Object[] { holderClass });
            return (SchemaTypeSystem)o;
        }
        catch (ClassNotFoundException e) {
            // Raised during static initialization, so a caller sees it as an
            // ExceptionInInitializerError wrapping this exception.
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch (Exception e) {
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }
    
    private static final Class holderClass;
    private static final Class classClass;
    
    private static Class loadClassByName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // Turns the checked exception into an error with the original as its cause, as static
            // initializers cannot throw checked exceptions.
            throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(e));
        }
    }
    
    static {
        // Looks up this same class by its own name.
        holderClass = loadClassByName
            ("schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3.TypeSystemHolder");
        classClass = loadClassByName("java.lang.Class");
    }
    
    // Declared after the static block so the classes above are set before loading.
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();
}

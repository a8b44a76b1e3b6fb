package schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D;

import java.lang.reflect.Constructor;

import org.apache.xmlbeans.SchemaTypeSystem;

/**
 * Holds the schema type system, loaded reflectively when the class is initialized.
 */

 public class TypeSystemHolder {
    private TypeSystemHolder()
    {
    }

    /**
     * Set once at class initialization; a failure surfaces as ExceptionInInitializerError.
     */
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();

    private static final SchemaTypeSystem loadTypeSystem() {
      try {
        // Resolved through this class's loader, not the caller's.
        Class clazz = Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, TypeSystemHolder.class.getClassLoader());
        Constructor c = clazz.getConstructor(new Class[]{Class.class});
        return (SchemaTypeSystem)c.newInstance(new Object[]{TypeSystemHolder.class});
      } catch(java.lang.ClassNotFoundException e) {
      throw new RuntimeException(
         "Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e
      );
      }
      catch(java.lang.Exception e) {
      throw new RuntimeException(
         new StringBuffer().append("Could not instantiate SchemaTypeSystemImpl (")
.append(e.toString())
.append("): is the version of xbean.jar correct?").toString()
, e
      );
      }
    }

    // Resolves a class by name, turning a missing class into a NoClassDefFoundError.
    static Class class$(String className) {
  
  {
    try {
    try { return Class.forName(className); 
    } catch ( ClassNotFoundException e ) { 
    throw new NoClassDefFoundError().initCause(e);
    }
    } catch (Throwable thrown) { 
    // initCause returns a plain Throwable, so the error thrown above lands here and is rethrown as
    // is.
    throw rethrow(thrown); 
    }
  }
}

// Rethrows any throwable without declaring it; never actually returns.
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  { 
  // Erasure makes this cast unchecked, so the throwable leaves unchanged without a throws clause.
  throw (T)thrown; 
}
}

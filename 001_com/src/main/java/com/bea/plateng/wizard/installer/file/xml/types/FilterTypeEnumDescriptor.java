/*
 * Castor XML class descriptor for the filter type enumeration. Its constructor sets the XML
 * element name and binds the descriptor to that class, loading it by name on first use and caching
 * it in a static field; no field descriptors are registered.
 */
package com.bea.plateng.wizard.installer.file.xml.types;

public class FilterTypeEnumDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    static java.lang.Class filterTypeEnumClass;


      //----------------/
     //- Constructors -/
    //----------------/

    public FilterTypeEnumDescriptor() {
        super();
        _xmlName = "FilterTypeEnum";
        // The first construction loads the class by name and caches it; later constructions reuse
        // the cached value.
        _class = (filterTypeEnumClass == null)
            ? filterTypeEnumClass = classForName("com.bea.plateng.wizard.installer.file.xml.types.FilterTypeEnum")
            : filterTypeEnumClass;

        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

    } //-- FilterTypeEnumDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method classForName
     */
    static java.lang.Class classForName(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException _ex) {
            // Rethrows a missing class as NoClassDefFoundError, an unchecked Error, so the
            // constructor needs no checked exception; initCause keeps the original. The cast is
            // needed because initCause returns Throwable.
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(_ex);
        }
    } //-- java.lang.Class classForName(java.lang.String) 

}

/*
 * Castor XML class descriptor for the rule type enumeration. Its constructor sets the XML element
 * name and points the descriptor at that class, loading it by name once and caching it in a static
 * field; no field descriptors are added.
 */
package com.bea.plateng.wizard.installer.file.xml.types;

public class RuleTypeEnumDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    static java.lang.Class ruleTypeEnumClass;


      //----------------/
     //- Constructors -/
    //----------------/

    public RuleTypeEnumDescriptor() {
        super();
        _xmlName = "RuleTypeEnum";
        // The class is looked up by name only when the static cache is still null; later
        // constructions reuse it.
        _class = (ruleTypeEnumClass == null)
            ? ruleTypeEnumClass = classForName("com.bea.plateng.wizard.installer.file.xml.types.RuleTypeEnum")
            : ruleTypeEnumClass;

        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

    } //-- RuleTypeEnumDescriptor()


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
            // Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError,
            // keeping it as the cause. The cast is required because initCause is declared to
            // return Throwable.
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(_ex);
        }
    } //-- java.lang.Class classForName(java.lang.String) 

}

/*
 * Type-safe enumeration with two fixed members, WILDCARD (code 0, name "wildcard") and REGEX (code
 * 1, name "regex"), each pairing an int code with a name. valueOf finds a member by name in a
 * static table, and enumerate returns that table's values. readResolve sends deserialized copies
 * back through valueOf, so a name keeps a single shared instance.
 */
package com.bea.plateng.wizard.installer.file.xml.types;

import java.util.Hashtable;

public class FilterTypeEnum implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private int type = -1;

    private java.lang.String stringValue = null;

    /**
     * getType returns this code, so callers can switch on WILDCARD_TYPE and REGEX_TYPE instead of
     * comparing objects.
     */
    public final static int WILDCARD_TYPE = 0;

    public final static FilterTypeEnum WILDCARD
        = new FilterTypeEnum(WILDCARD_TYPE, "wildcard");

    public final static int REGEX_TYPE = 1;

    public final static FilterTypeEnum REGEX
        = new FilterTypeEnum(REGEX_TYPE, "regex");

    /**
     * This must stay below both constants: static fields initialize in textual order, so moving it
     * up would make init put null values, which Hashtable rejects with a NullPointerException
     * during class initialization.
     */
    private static java.util.Hashtable _memberTable = init();


      //----------------/
     //- Constructors -/
    //----------------/

    private FilterTypeEnum(int type, java.lang.String value) {
        super();
        this.type = type;
        this.stringValue = value;
    } //-- FilterTypeEnum(int, java.lang.String)


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the member registered under the given name.
     * 
     * @param string
     */
    public static com.bea.plateng.wizard.installer.file.xml.types.FilterTypeEnum valueOf(java.lang.String string) {
        java.lang.Object obj = null;
        // A null name skips the lookup, so null and unknown names both end in the exception. The
        // lookup is case-sensitive: "regex" returns REGEX but "REGEX" throws.
        if (string != null)
            obj = _memberTable.get(string);
        if (obj == null) {
            String err = "'" + string + "' is not a valid FilterTypeEnum";
            throw new IllegalArgumentException(err);
        }
        return (FilterTypeEnum) obj;
    } //-- com.bea.plateng.wizard.installer.file.xml.types.FilterTypeEnum valueOf(java.lang.String) 

    /**
     * Method enumerate
     */
    public static java.util.Enumeration enumerate() {
        // Values come back in the Hashtable's own order, not in declaration order.
        return _memberTable.elements();
    } //-- java.util.Enumeration enumerate() 

    /**
     * Method getType
     */
    public int getType() {
        return this.type;
    } //-- int getType() 

    /**
     * Method init
     */
    private static java.util.Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("wildcard", WILDCARD);
        members.put("regex", REGEX);
        return members;
    } //-- java.util.Hashtable init() 

    /**
     * Method readResolve
     */
    private java.lang.Object readResolve() {
        // The serialized form keeps only the name, and this swaps the copy for the shared
        // constant; a stream carrying an unknown name fails here with IllegalArgumentException.
        return valueOf(this.stringValue);
    } //-- java.lang.Object readResolve()

    /**
     * Method toString
     */
    public java.lang.String toString() {
        return this.stringValue;
    } //-- java.lang.String toString() 

}

/*
 * Type-safe enumeration with three fixed members: BUILD (0, "build"), RUNTIME (1, "runtime") and
 * BOTH (2, "both"). A static table maps each name to its shared instance. valueOf and readResolve
 * resolve names through that table, and enumerate lists its values, so identity comparison works
 * even across serialization.
 */
package com.bea.plateng.wizard.installer.file.xml.types;

import java.util.Hashtable;

public class RuleTypeEnum implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private int type = -1;

    private java.lang.String stringValue = null;

    /**
     * The codes 0, 1 and 2 are what getType returns, so callers can switch on them.
     */
    public final static int BUILD_TYPE = 0;

    public final static RuleTypeEnum BUILD
        = new RuleTypeEnum(BUILD_TYPE, "build");

    public final static int RUNTIME_TYPE = 1;

    public final static RuleTypeEnum RUNTIME
        = new RuleTypeEnum(RUNTIME_TYPE, "runtime");

    public final static int BOTH_TYPE = 2;

    public final static RuleTypeEnum BOTH
        = new RuleTypeEnum(BOTH_TYPE, "both");

    /**
     * This has to follow all three constants, because static initializers run top to bottom;
     * placed earlier, init would pass null values to Hashtable.put and class loading would fail
     * with a NullPointerException.
     */
    private static java.util.Hashtable _memberTable = init();


      //----------------/
     //- Constructors -/
    //----------------/

    private RuleTypeEnum(int type, java.lang.String value) {
        super();
        this.type = type;
        this.stringValue = value;
    } //-- RuleTypeEnum(int, java.lang.String)


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the member registered under the given name.
     * 
     * @param string
     */
    public static com.bea.plateng.wizard.installer.file.xml.types.RuleTypeEnum valueOf(java.lang.String string) {
        java.lang.Object obj = null;
        // Null and unknown names both reach the exception. Matching is exact, so "both" resolves
        // to BOTH while "Both" or " both" throws IllegalArgumentException.
        if (string != null)
            obj = _memberTable.get(string);
        if (obj == null) {
            String err = "'" + string + "' is not a valid RuleTypeEnum";
            throw new IllegalArgumentException(err);
        }
        return (RuleTypeEnum) obj;
    } //-- com.bea.plateng.wizard.installer.file.xml.types.RuleTypeEnum valueOf(java.lang.String) 

    /**
     * Method enumerate
     */
    public static java.util.Enumeration enumerate() {
        // Enumeration order follows the Hashtable, not the declaration order of the constants.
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
        members.put("build", BUILD);
        members.put("runtime", RUNTIME);
        members.put("both", BOTH);
        return members;
    } //-- java.util.Hashtable init() 

    /**
     * Returns the shared constant in place of a deserialized copy.
     */
    private java.lang.Object readResolve() {
        // Only the stored name matters here; a stream whose name is not one of the three
        // registered names makes valueOf throw IllegalArgumentException.
        return valueOf(this.stringValue);
    } //-- java.lang.Object readResolve() 

    /**
     * Method toString
     */
    public java.lang.String toString() {
        return this.stringValue;
    } //-- java.lang.String toString() 

}

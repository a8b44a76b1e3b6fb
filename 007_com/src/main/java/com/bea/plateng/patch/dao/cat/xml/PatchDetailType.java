package com.bea.plateng.patch.dao.cat.xml;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML PatchDetailType(@).
 *
 * This is a complex type.
 */
public interface PatchDetailType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, through this interface's own class
     * loader and not the thread context loader. PatchEnforcementEnum names the same type system,
     * so the two must be packaged together. An exception here fails initialization of the
     * interface. Every later use of PatchDetailType then fails as well, the Factory included,
     * since every factory call passes this object.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(PatchDetailType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("patchdetailtype0c5btype");

    /**
     * Gets the "id" attribute
     */
    java.lang.String getId();

    /**
     * Gets (as xml) the "id" attribute
     */
    org.apache.xmlbeans.XmlString xgetId();

    /**
     * Sets the "id" attribute
     */
    void setId(java.lang.String id);

    /**
     * Sets (as xml) the "id" attribute
     */
    void xsetId(org.apache.xmlbeans.XmlString id);

    /**
     * Gets the "creator" attribute
     */
    java.lang.String getCreator();

    /**
     * Gets (as xml) the "creator" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreator();

    /**
     * True if has "creator" attribute
     */
    boolean isSetCreator();

    /**
     * Sets the "creator" attribute
     */
    void setCreator(java.lang.String creator);

    /**
     * Sets (as xml) the "creator" attribute
     */
    void xsetCreator(org.apache.xmlbeans.XmlString creator);

    /**
     * Unsets the "creator" attribute
     */
    void unsetCreator();

    /**
     * Gets the "createDateTime" attribute
     */
    java.util.Calendar getCreateDateTime();

    /**
     * Gets (as xml) the "createDateTime" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetCreateDateTime();

    /**
     * True if has "createDateTime" attribute
     */
    boolean isSetCreateDateTime();

    /**
     * Sets the "createDateTime" attribute
     */
    void setCreateDateTime(java.util.Calendar createDateTime);

    /**
     * Sets (as xml) the "createDateTime" attribute
     */
    void xsetCreateDateTime(org.apache.xmlbeans.XmlDateTime createDateTime);

    /**
     * Unsets the "createDateTime" attribute
     */
    void unsetCreateDateTime();

    /**
     * Gets the "archiveName" attribute
     */
    java.lang.String getArchiveName();

    /**
     * Gets (as xml) the "archiveName" attribute
     */
    org.apache.xmlbeans.XmlString xgetArchiveName();

    /**
     * True if has "archiveName" attribute
     */
    boolean isSetArchiveName();

    /**
     * Sets the "archiveName" attribute
     */
    void setArchiveName(java.lang.String archiveName);

    /**
     * Sets (as xml) the "archiveName" attribute
     */
    void xsetArchiveName(org.apache.xmlbeans.XmlString archiveName);

    /**
     * Unsets the "archiveName" attribute
     */
    void unsetArchiveName();

    /**
     * Gets the "description" element
     */
    java.lang.String getDescription();

    /**
     * Gets (as xml) the "description" element
     */
    org.apache.xmlbeans.XmlString xgetDescription();

    /**
     * Sets the "description" element
     */
    void setDescription(java.lang.String description);

    /**
     * Sets (as xml) the "description" element
     */
    void xsetDescription(org.apache.xmlbeans.XmlString description);

    /**
     * Gets the "checksum" element
     */
    java.lang.String getChecksum();

    /**
     * Gets (as xml) the "checksum" element
     */
    org.apache.xmlbeans.XmlString xgetChecksum();

    /**
     * True if has "checksum" element
     */
    boolean isSetChecksum();

    /**
     * Sets the "checksum" element
     */
    void setChecksum(java.lang.String checksum);

    /**
     * Sets (as xml) the "checksum" element
     */
    void xsetChecksum(org.apache.xmlbeans.XmlString checksum);

    /**
     * Unsets the "checksum" element
     */
    void unsetChecksum();

    /**
     * Gets array of all "platform" elements
     */
    PlatformType[] getPlatformArray();

    /**
     * Gets ith "platform" element
     */
    PlatformType getPlatformArray(int i);

    /**
     * Returns number of "platform" element
     */
    int sizeOfPlatformArray();

    /**
     * Sets array of all "platform" element
     */
    void setPlatformArray(PlatformType[] platformArray);

    /**
     * Sets ith "platform" element
     */
    void setPlatformArray(int i, PlatformType platform);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "platform" element
     */
    PlatformType insertNewPlatform(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "platform" element
     */
    PlatformType addNewPlatform();

    /**
     * Removes the ith "platform" element
     */
    void removePlatform(int i);

    /**
     * Gets the "size" attribute
     */
    long getSize();

    /**
     * Gets (as xml) the "size" attribute
     */
    org.apache.xmlbeans.XmlLong xgetSize();

    /**
     * True if has "size" attribute
     */
    boolean isSetSize();

    /**
     * Sets the "size" attribute
     */
    void setSize(long size);

    /**
     * Sets (as xml) the "size" attribute
     */
    void xsetSize(org.apache.xmlbeans.XmlLong size);

    /**
     * Unsets the "size" attribute
     */
    void unsetSize();

    /**
     * Gets the "bugId" attribute
     */
    long getBugId();

    /**
     * Gets (as xml) the "bugId" attribute
     */
    org.apache.xmlbeans.XmlLong xgetBugId();

    /**
     * True if has "bugId" attribute
     */
    boolean isSetBugId();

    /**
     * Sets the "bugId" attribute
     */
    void setBugId(long bugId);

    /**
     * Sets (as xml) the "bugId" attribute
     */
    void xsetBugId(org.apache.xmlbeans.XmlLong bugId);

    /**
     * Unsets the "bugId" attribute
     */
    void unsetBugId();

    /**
     * Gets the "aruId" attribute
     */
    long getAruId();

    /**
     * Gets (as xml) the "aruId" attribute
     */
    org.apache.xmlbeans.XmlLong xgetAruId();

    /**
     * True if has "aruId" attribute
     */
    boolean isSetAruId();

    /**
     * Sets the "aruId" attribute
     */
    void setAruId(long aruId);

    /**
     * Sets (as xml) the "aruId" attribute
     */
    void xsetAruId(org.apache.xmlbeans.XmlLong aruId);

    /**
     * Unsets the "aruId" attribute
     */
    void unsetAruId();

    /**
     * Gets the "aruStatus" attribute
     */
    java.lang.String getAruStatus();

    /**
     * Gets (as xml) the "aruStatus" attribute
     */
    org.apache.xmlbeans.XmlString xgetAruStatus();

    /**
     * True if has "aruStatus" attribute
     */
    boolean isSetAruStatus();

    /**
     * Sets the "aruStatus" attribute
     */
    void setAruStatus(java.lang.String aruStatus);

    /**
     * Sets (as xml) the "aruStatus" attribute
     */
    void xsetAruStatus(org.apache.xmlbeans.XmlString aruStatus);

    /**
     * Unsets the "aruStatus" attribute
     */
    void unsetAruStatus();

    /**
     * Gets array of all "cr" elements
     */
    java.lang.String[] getCrArray();

    /**
     * Gets ith "cr" element
     */
    java.lang.String getCrArray(int i);

    /**
     * Gets (as xml) array of all "cr" elements
     */
    org.apache.xmlbeans.XmlString[] xgetCrArray();

    /**
     * Gets (as xml) ith "cr" element
     */
    org.apache.xmlbeans.XmlString xgetCrArray(int i);

    /**
     * Returns number of "cr" element
     */
    int sizeOfCrArray();

    /**
     * Sets array of all "cr" element
     */
    void setCrArray(java.lang.String[] crArray);

    /**
     * Sets ith "cr" element
     */
    void setCrArray(int i, java.lang.String cr);

    /**
     * Sets (as xml) array of all "cr" element
     */
    void xsetCrArray(org.apache.xmlbeans.XmlString[] crArray);

    /**
     * Sets (as xml) ith "cr" element
     */
    void xsetCrArray(int i, org.apache.xmlbeans.XmlString cr);

    /**
     * Inserts the value as the ith "cr" element
     */
    void insertCr(int i, java.lang.String cr);

    /**
     * Appends the value as the last "cr" element
     */
    void addCr(java.lang.String cr);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "cr" element
     */
    org.apache.xmlbeans.XmlString insertNewCr(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "cr" element
     */
    org.apache.xmlbeans.XmlString addNewCr();

    /**
     * Removes the ith "cr" element
     */
    void removeCr(int i);

    /**
     * Gets array of all "category" elements
     */
    java.lang.String[] getCategoryArray();

    /**
     * Gets ith "category" element
     */
    java.lang.String getCategoryArray(int i);

    /**
     * Gets (as xml) array of all "category" elements
     */
    org.apache.xmlbeans.XmlString[] xgetCategoryArray();

    /**
     * Gets (as xml) ith "category" element
     */
    org.apache.xmlbeans.XmlString xgetCategoryArray(int i);

    /**
     * Returns number of "category" element
     */
    int sizeOfCategoryArray();

    /**
     * Sets array of all "category" element
     */
    void setCategoryArray(java.lang.String[] categoryArray);

    /**
     * Sets ith "category" element
     */
    void setCategoryArray(int i, java.lang.String category);

    /**
     * Sets (as xml) array of all "category" element
     */
    void xsetCategoryArray(org.apache.xmlbeans.XmlString[] categoryArray);

    /**
     * Sets (as xml) ith "category" element
     */
    void xsetCategoryArray(int i, org.apache.xmlbeans.XmlString category);

    /**
     * Inserts the value as the ith "category" element
     */
    void insertCategory(int i, java.lang.String category);

    /**
     * Appends the value as the last "category" element
     */
    void addCategory(java.lang.String category);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "category" element
     */
    org.apache.xmlbeans.XmlString insertNewCategory(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "category" element
     */
    org.apache.xmlbeans.XmlString addNewCategory();

    /**
     * Removes the ith "category" element
     */
    void removeCategory(int i);

    /**
     * Gets the "external" attribute
     */
    boolean getExternal();

    /**
     * Gets (as xml) the "external" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetExternal();

    /**
     * True if has "external" attribute
     */
    boolean isSetExternal();

    /**
     * Sets the "external" attribute
     */
    void setExternal(boolean external);

    /**
     * Sets (as xml) the "external" attribute
     */
    void xsetExternal(org.apache.xmlbeans.XmlBoolean external);

    /**
     * Unsets the "external" attribute
     */
    void unsetExternal();

    /**
     * Gets the "publisher" attribute
     */
    java.lang.String getPublisher();

    /**
     * Gets (as xml) the "publisher" attribute
     */
    org.apache.xmlbeans.XmlString xgetPublisher();

    /**
     * True if has "publisher" attribute
     */
    boolean isSetPublisher();

    /**
     * Sets the "publisher" attribute
     */
    void setPublisher(java.lang.String publisher);

    /**
     * Sets (as xml) the "publisher" attribute
     */
    void xsetPublisher(org.apache.xmlbeans.XmlString publisher);

    /**
     * Unsets the "publisher" attribute
     */
    void unsetPublisher();

    /**
     * Gets the "publishDateTime" attribute
     */
    java.util.Calendar getPublishDateTime();

    /**
     * Gets (as xml) the "publishDateTime" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetPublishDateTime();

    /**
     * True if has "publishDateTime" attribute
     */
    boolean isSetPublishDateTime();

    /**
     * Sets the "publishDateTime" attribute
     */
    void setPublishDateTime(java.util.Calendar publishDateTime);

    /**
     * Sets (as xml) the "publishDateTime" attribute
     */
    void xsetPublishDateTime(org.apache.xmlbeans.XmlDateTime publishDateTime);

    /**
     * Unsets the "publishDateTime" attribute
     */
    void unsetPublishDateTime();

    /**
     * Gets the "scope" attribute
     */
    com.bea.plateng.patch.dao.cat.xml.PatchScopeEnum.Enum getScope();

    /**
     * Gets (as xml) the "scope" attribute
     */
    com.bea.plateng.patch.dao.cat.xml.PatchScopeEnum xgetScope();

    /**
     * True if has "scope" attribute
     */
    boolean isSetScope();

    /**
     * Sets the "scope" attribute
     */
    void setScope(com.bea.plateng.patch.dao.cat.xml.PatchScopeEnum.Enum scope);

    /**
     * Sets (as xml) the "scope" attribute
     */
    void xsetScope(com.bea.plateng.patch.dao.cat.xml.PatchScopeEnum scope);

    /**
     * Unsets the "scope" attribute
     */
    void unsetScope();

    /**
     * Gets the "restart" attribute
     */
    java.lang.String getRestart();

    /**
     * Gets (as xml) the "restart" attribute
     */
    org.apache.xmlbeans.XmlString xgetRestart();

    /**
     * True if has "restart" attribute
     */
    boolean isSetRestart();

    /**
     * Sets the "restart" attribute
     */
    void setRestart(java.lang.String restart);

    /**
     * Sets (as xml) the "restart" attribute
     */
    void xsetRestart(org.apache.xmlbeans.XmlString restart);

    /**
     * Unsets the "restart" attribute
     */
    void unsetRestart();

    /**
     * Gets the "severity" attribute
     */
    com.bea.plateng.patch.dao.cat.xml.PatchSeverityEnum.Enum getSeverity();

    /**
     * Gets (as xml) the "severity" attribute
     */
    com.bea.plateng.patch.dao.cat.xml.PatchSeverityEnum xgetSeverity();

    /**
     * Sets the "severity" attribute
     */
    void setSeverity(com.bea.plateng.patch.dao.cat.xml.PatchSeverityEnum.Enum severity);

    /**
     * Sets (as xml) the "severity" attribute
     */
    void xsetSeverity(com.bea.plateng.patch.dao.cat.xml.PatchSeverityEnum severity);

    /**
     * Gets the "privateCode" attribute
     */
    java.lang.String getPrivateCode();

    /**
     * Gets (as xml) the "privateCode" attribute
     */
    org.apache.xmlbeans.XmlString xgetPrivateCode();

    /**
     * True if has "privateCode" attribute
     */
    boolean isSetPrivateCode();

    /**
     * Sets the "privateCode" attribute
     */
    void setPrivateCode(java.lang.String privateCode);

    /**
     * Sets (as xml) the "privateCode" attribute
     */
    void xsetPrivateCode(org.apache.xmlbeans.XmlString privateCode);

    /**
     * Unsets the "privateCode" attribute
     */
    void unsetPrivateCode();

    /**
     * Gets the "invalidator" attribute
     */
    java.lang.String getInvalidator();

    /**
     * Gets (as xml) the "invalidator" attribute
     */
    org.apache.xmlbeans.XmlString xgetInvalidator();

    /**
     * True if has "invalidator" attribute
     */
    boolean isSetInvalidator();

    /**
     * Sets the "invalidator" attribute
     */
    void setInvalidator(java.lang.String invalidator);

    /**
     * Sets (as xml) the "invalidator" attribute
     */
    void xsetInvalidator(org.apache.xmlbeans.XmlString invalidator);

    /**
     * Unsets the "invalidator" attribute
     */
    void unsetInvalidator();

    /**
     * Gets the "invalidateDateTime" attribute
     */
    java.util.Calendar getInvalidateDateTime();

    /**
     * Gets (as xml) the "invalidateDateTime" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetInvalidateDateTime();

    /**
     * True if has "invalidateDateTime" attribute
     */
    boolean isSetInvalidateDateTime();

    /**
     * Sets the "invalidateDateTime" attribute
     */
    void setInvalidateDateTime(java.util.Calendar invalidateDateTime);

    /**
     * Sets (as xml) the "invalidateDateTime" attribute
     */
    void xsetInvalidateDateTime(org.apache.xmlbeans.XmlDateTime invalidateDateTime);

    /**
     * Unsets the "invalidateDateTime" attribute
     */
    void unsetInvalidateDateTime();

    /**
     * Gets the "isCommonCompsPatch" attribute
     */
    boolean getIsCommonCompsPatch();

    /**
     * Gets (as xml) the "isCommonCompsPatch" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetIsCommonCompsPatch();

    /**
     * True if has "isCommonCompsPatch" attribute
     */
    boolean isSetIsCommonCompsPatch();

    /**
     * Sets the "isCommonCompsPatch" attribute
     */
    void setIsCommonCompsPatch(boolean isCommonCompsPatch);

    /**
     * Sets (as xml) the "isCommonCompsPatch" attribute
     */
    void xsetIsCommonCompsPatch(org.apache.xmlbeans.XmlBoolean isCommonCompsPatch);

    /**
     * Unsets the "isCommonCompsPatch" attribute
     */
    void unsetIsCommonCompsPatch();

    /**
     * Gets the "masterPatchId" attribute
     */
    java.lang.String getMasterPatchId();

    /**
     * Gets (as xml) the "masterPatchId" attribute
     */
    org.apache.xmlbeans.XmlString xgetMasterPatchId();

    /**
     * True if has "masterPatchId" attribute
     */
    boolean isSetMasterPatchId();

    /**
     * Sets the "masterPatchId" attribute
     */
    void setMasterPatchId(java.lang.String masterPatchId);

    /**
     * Sets (as xml) the "masterPatchId" attribute
     */
    void xsetMasterPatchId(org.apache.xmlbeans.XmlString masterPatchId);

    /**
     * Unsets the "masterPatchId" attribute
     */
    void unsetMasterPatchId();

    /**
     * Gets array of all "clonedPatchId" elements
     */
    java.lang.String[] getClonedPatchIdArray();

    /**
     * Gets ith "clonedPatchId" element
     */
    java.lang.String getClonedPatchIdArray(int i);

    /**
     * Gets (as xml) array of all "clonedPatchId" elements
     */
    org.apache.xmlbeans.XmlString[] xgetClonedPatchIdArray();

    /**
     * Gets (as xml) ith "clonedPatchId" element
     */
    org.apache.xmlbeans.XmlString xgetClonedPatchIdArray(int i);

    /**
     * Returns number of "clonedPatchId" element
     */
    int sizeOfClonedPatchIdArray();

    /**
     * Sets array of all "clonedPatchId" element
     */
    void setClonedPatchIdArray(java.lang.String[] clonedPatchIdArray);

    /**
     * Sets ith "clonedPatchId" element
     */
    void setClonedPatchIdArray(int i, java.lang.String clonedPatchId);

    /**
     * Sets (as xml) array of all "clonedPatchId" element
     */
    void xsetClonedPatchIdArray(org.apache.xmlbeans.XmlString[] clonedPatchIdArray);

    /**
     * Sets (as xml) ith "clonedPatchId" element
     */
    void xsetClonedPatchIdArray(int i, org.apache.xmlbeans.XmlString clonedPatchId);

    /**
     * Inserts the value as the ith "clonedPatchId" element
     */
    void insertClonedPatchId(int i, java.lang.String clonedPatchId);

    /**
     * Appends the value as the last "clonedPatchId" element
     */
    void addClonedPatchId(java.lang.String clonedPatchId);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "clonedPatchId" element
     */
    org.apache.xmlbeans.XmlString insertNewClonedPatchId(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "clonedPatchId" element
     */
    org.apache.xmlbeans.XmlString addNewClonedPatchId();

    /**
     * Removes the ith "clonedPatchId" element
     */
    void removeClonedPatchId(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Builds an empty PatchDetailType with no attribute or element set, and each call returns
         * a separate instance. The instance type always comes from the type field, while the
         * loader comes from XmlBeans.getContextTypeLoader(). Unlike the other single-valued
         * fields, id, description and severity have no isSet or unset method, so nothing in this
         * interface reports whether they have been filled in yet.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType newInstance() {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, null );
        }

        /**
         * Same as newInstance() but with the given options in place of the defaults, which the
         * no-argument form gets by passing null.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType newInstance(XmlOptions options) {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(java.lang.String xmlAsString) throws XmlException {
          // xmlAsString is the XML text itself, not a file name or URL. The expected type is
          // passed to the loader so the result can be cast to PatchDetailType. Malformed XML
          // raises XmlException. Parsing does not check the content against the schema, so call
          // validate() on the result when that matters.
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, null );
        }

        /**
         * The options apply to this parse only. The one-argument form passes null and so uses the
         * loader's defaults.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reads the whole file. A missing or unreadable file surfaces as IOException, and bad
          // XML content as XmlException.
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, null );
        }

        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, options );
        }

        /**
         * Opening the URL can reach the network or any other scheme the platform supports. The
         * call may therefore block, and connection failures arrive as IOException.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, null );
        }

        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, options );
        }

        /**
         * Given raw bytes, the character encoding is decided while parsing, from the XML content,
         * not from the platform default.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, null );
        }

        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, options );
        }

        /**
         * The Reader has already decoded the characters, so any encoding named in the XML
         * declaration plays no part in decoding them.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, null );
        }

        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, options );
        }

        /**
         * Only XmlException is declared, so a failure of the reader cannot reach the caller as a
         * checked javax.xml.stream.XMLStreamException.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(XMLStreamReader sr) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, null );
        }

        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, options );
        }

        /**
         * Reads the given DOM node and its subtree. Content that does not fit surfaces as
         * XmlException, as with the text forms.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(org.w3c.dom.Node node) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, null );
        }

        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, options );
        }

        /**
         * XMLInputStream and XMLStreamException here are the org.apache.xmlbeans.xml.stream types,
         * not the javax.xml.stream ones used by the XMLStreamReader overloads. A catch of
         * javax.xml.stream.XMLStreamException does not catch the exception declared here.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, null );
        }

        /**
         * Options behave as in the other two-argument overloads. The exception types are again the
         * org.apache.xmlbeans.xml.stream ones.
         */
        public static com.bea.plateng.patch.dao.cat.xml.PatchDetailType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.bea.plateng.patch.dao.cat.xml.PatchDetailType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, options );
        }

        /**
         * Wraps the stream so its events are checked against this type as the caller reads them.
         * No PatchDetailType object is built, so use this to validate input without keeping it in
         * memory as a tree.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, null );
        }

        /**
         * Same wrapping as the one-argument form, with options replacing the defaults that null
         * selects.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.cat.xml.PatchDetailType.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}

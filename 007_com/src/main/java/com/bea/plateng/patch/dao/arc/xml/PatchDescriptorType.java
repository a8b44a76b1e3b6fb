package com.bea.plateng.patch.dao.arc.xml;

import org.apache.xmlbeans.XmlObject;

/**
 * An XML patch descriptor.
 */
public interface PatchDescriptorType extends XmlObject {
    /**
     * The schema type of this type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans
            .typeSystemForClassLoader(
                    com.bea.plateng.patch.dao.arc.xml.PatchDescriptorType.class
                            .getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3")
            .resolveHandle("patchdescriptortype3b68type");

    /**
     * Gets the format
     */
    String getFormat();

    /**
     * Gets (as xml) the format
     */
    org.apache.xmlbeans.XmlString xgetFormat();

    /**
     * True if the format is set
     */
    boolean isSetFormat();

    /**
     * Sets the format
     */
    void setFormat(String format);

    /**
     * Sets (as xml) the format
     */
    void xsetFormat(org.apache.xmlbeans.XmlString format);

    /**
     * Unsets the format
     */
    void unsetFormat();

    /**
     * Gets the id
     */
    String getId();

    /**
     * Gets (as xml) the id
     */
    org.apache.xmlbeans.XmlString xgetId();

    /**
     * Sets the id
     */
    void setId(String id);

    /**
     * Sets (as xml) the id
     */
    void xsetId(org.apache.xmlbeans.XmlString id);

    /**
     * Gets the timestamp
     */
    java.util.Calendar getTimestamp();

    /**
     * Gets (as xml) the timestamp
     */
    org.apache.xmlbeans.XmlDateTime xgetTimestamp();

    /**
     * Sets the timestamp
     */
    void setTimestamp(java.util.Calendar timestamp);

    /**
     * Sets (as xml) the timestamp
     */
    void xsetTimestamp(org.apache.xmlbeans.XmlDateTime timestamp);

    /**
     * Gets array of all patch sequence elements
     */
    PatchSequenceType[] getPatchSequenceArray();

    /**
     * Gets ith patch sequence element
     */
    PatchSequenceType getPatchSequenceArray(int i);

    /**
     * Returns number of patch sequence elements
     */
    int sizeOfPatchSequenceArray();

    /**
     * Sets array of all patch sequence elements
     */
    void setPatchSequenceArray(PatchSequenceType[] patchSequenceArray);

    /**
     * Sets ith patch sequence element
     */
    void setPatchSequenceArray(int i, PatchSequenceType patchSequence);

    /**
     * Inserts and returns a new empty value (as xml) as the ith patch sequence
     * element
     */
    PatchSequenceType insertNewPatchSequence(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last patch sequence
     * element
     */
    PatchSequenceType addNewPatchSequence();

    /**
     * Removes the ith patch sequence element
     */
    void removePatchSequence(int i);

    /**
     * Gets array of all classpath desc elements
     */
    ClasspathDescType[] getClasspathDescArray();

    /**
     * Gets ith classpath desc element
     */
    ClasspathDescType getClasspathDescArray(int i);

    /**
     * Returns number of classpath desc elements
     */
    int sizeOfClasspathDescArray();

    /**
     * Sets array of all classpath desc elements
     */
    void setClasspathDescArray(ClasspathDescType[] classpathDescArray);

    /**
     * Sets ith classpath desc element
     */
    void setClasspathDescArray(int i, ClasspathDescType classpathDesc);

    /**
     * Inserts and returns a new empty value (as xml) as the ith classpath desc
     * element
     */
    ClasspathDescType insertNewClasspathDesc(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last classpath desc
     * element
     */
    ClasspathDescType addNewClasspathDesc();

    /**
     * Removes the ith classpath desc element
     */
    void removeClasspathDesc(int i);

    /**
     * Gets array of all module desc elements
     */
    ModuleDescType[] getModuleDescArray();

    /**
     * Gets ith module desc element
     */
    ModuleDescType getModuleDescArray(int i);

    /**
     * Returns number of module desc elements
     */
    int sizeOfModuleDescArray();

    /**
     * Sets array of all module desc elements
     */
    void setModuleDescArray(ModuleDescType[] moduleDescArray);

    /**
     * Sets ith module desc element
     */
    void setModuleDescArray(int i, ModuleDescType moduleDesc);

    /**
     * Inserts and returns a new empty value (as xml) as the ith module desc
     * element
     */
    ModuleDescType insertNewModuleDesc(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last module desc
     * element
     */
    ModuleDescType addNewModuleDesc();

    /**
     * Removes the ith module desc element
     */
    void removeModuleDesc(int i);

    /**
     * Gets array of all native file desc elements
     */
    FileDescType[] getNativeFileDescArray();

    /**
     * Gets ith native file desc element
     */
    FileDescType getNativeFileDescArray(int i);

    /**
     * Returns number of native file desc elements
     */
    int sizeOfNativeFileDescArray();

    /**
     * Sets array of all native file desc elements
     */
    void setNativeFileDescArray(FileDescType[] nativeFileDescArray);

    /**
     * Sets ith native file desc element
     */
    void setNativeFileDescArray(int i, FileDescType nativeFileDesc);

    /**
     * Inserts and returns a new empty value (as xml) as the ith
     * native file desc element
     */
    FileDescType insertNewNativeFileDesc(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last
     * native file desc element
     */
    FileDescType addNewNativeFileDesc();

    /**
     * Removes the ith native file desc element
     */
    void removeNativeFileDesc(int i);

    /**
     * Gets array of all replacement file desc elements
     */
    FileDescType[] getReplacementFileDescArray();

    /**
     * Gets ith replacement file desc element
     */
    FileDescType getReplacementFileDescArray(int i);

    /**
     * Returns number of replacement file desc elements
     */
    int sizeOfReplacementFileDescArray();

    /**
     * Sets array of all replacement file desc elements
     */
    void setReplacementFileDescArray(FileDescType[] replacementFileDescArray);

    /**
     * Sets ith replacement file desc element
     */
    void setReplacementFileDescArray(int i, FileDescType replacementFileDesc);

    /**
     * Inserts and returns a new empty value (as xml) as the ith
     * replacement file desc element
     */
    FileDescType insertNewReplacementFileDesc(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last
     * replacement file desc element
     */
    FileDescType addNewReplacementFileDesc();

    /**
     * Removes the ith replacement file desc element
     */
    void removeReplacementFileDesc(int i);

    /**
     * Gets array of all shared archive desc elements
     */
    SharedArchiveDescType[] getSharedArchiveDescArray();

    /**
     * Gets ith shared archive desc element
     */
    SharedArchiveDescType getSharedArchiveDescArray(int i);

    /**
     * Returns number of shared archive desc elements
     */
    int sizeOfSharedArchiveDescArray();

    /**
     * Sets array of all shared archive desc elements
     */
    void setSharedArchiveDescArray(SharedArchiveDescType[] sharedArchiveDescArray);

    /**
     * Sets ith shared archive desc element
     */
    void setSharedArchiveDescArray(int i, SharedArchiveDescType sharedArchiveDesc);

    /**
     * Inserts and returns a new empty value (as xml) as the ith
     * shared archive desc element
     */
    SharedArchiveDescType insertNewSharedArchiveDesc(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last
     * shared archive desc element
     */
    SharedArchiveDescType addNewSharedArchiveDesc();

    /**
     * Removes the ith shared archive desc element
     */
    void removeSharedArchiveDesc(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * The new value has no id or timestamp. The interface gives those two no isSet or unset,
         * so they are required, while format, which has both, is optional; set id and timestamp
         * before validating. All six repeated element lists start with size zero, so index-based
         * getters and setters fail until elements are added.
         */
        public static PatchDescriptorType newInstance() {
            // This is built through the context type loader, but the type field comes from this
            // interface's own class loader. Where the two differ, the schema type system must be
            // visible from both.
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(PatchDescriptorType.type,
                            null);
        }

        /**
         * Passing null options gives the same result as the no-argument form.
         */
        public static PatchDescriptorType newInstance(
                org.apache.xmlbeans.XmlOptions options) {
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(PatchDescriptorType.type,
                            options);
        }

        /** @param xmlAsString the string value to parse */
        public static PatchDescriptorType parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // The string is XML text, not a file path, and text that is not well-formed ends in
            // XmlException. PatchDescriptorDocument.Factory is the one that parses a whole
            // document with its patch descriptor root element.
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            PatchDescriptorType.type, null);
        }

        /**
         * Parsing does not check values against the schema. A missing id, or a timestamp that is
         * not a valid dateTime, passes here and is found only by validate or when the value is
         * read.
         */
        public static PatchDescriptorType parse(java.lang.String xmlAsString,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            PatchDescriptorType.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static PatchDescriptorType parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // IOException covers reading the file. XmlException covers content that is not
            // well-formed XML.
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file, PatchDescriptorType.type,
                            null);
        }

        public static PatchDescriptorType parse(java.io.File file,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // Options can change how the content is loaded. Null options fall back to the
            // defaults, as in the one-argument form.
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file, PatchDescriptorType.type,
                            options);
        }

        public static PatchDescriptorType parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // The URL is opened and read, so network and access failures come back as IOException.
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u, PatchDescriptorType.type,
                            null);
        }

        public static PatchDescriptorType parse(java.net.URL u,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u, PatchDescriptorType.type,
                            options);
        }

        public static PatchDescriptorType parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // The parser finds the character encoding from the bytes and the XML declaration.
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is, PatchDescriptorType.type,
                            null);
        }

        public static PatchDescriptorType parse(java.io.InputStream is,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is, PatchDescriptorType.type,
                            options);
        }

        public static PatchDescriptorType parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // The Reader delivers characters that are already decoded, so an encoding named in the
            // XML declaration has no effect on reading.
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r, PatchDescriptorType.type,
                            null);
        }

        public static PatchDescriptorType parse(java.io.Reader r,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r, PatchDescriptorType.type,
                            options);
        }

        public static PatchDescriptorType parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            // Declares only XmlException; the caller supplies an already open reader.
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr, PatchDescriptorType.type,
                            null);
        }

        public static PatchDescriptorType parse(javax.xml.stream.XMLStreamReader sr,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr, PatchDescriptorType.type,
                            options);
        }

        public static PatchDescriptorType parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            // Reads an existing DOM node as XML content.
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node, PatchDescriptorType.type,
                            null);
        }

        public static PatchDescriptorType parse(org.w3c.dom.Node node,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node, PatchDescriptorType.type,
                            options);
        }

        public static PatchDescriptorType parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Uses the XmlBeans XMLInputStream interface rather than javax.xml.stream, and so
            // declares that library's XMLStreamException.
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis, PatchDescriptorType.type,
                            null);
        }

        public static PatchDescriptorType parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (PatchDescriptorType) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis, PatchDescriptorType.type,
                            options);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Wraps xis so its events are validated against this type as they are read. It returns
            // a stream for the caller to consume, not a parsed value.
            return org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, PatchDescriptorType.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, PatchDescriptorType.type,
                            options);
        }

        /**
         * Private so that Factory can never be instantiated and only serves its static methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}

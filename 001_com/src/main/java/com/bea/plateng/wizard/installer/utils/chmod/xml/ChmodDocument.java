package com.bea.plateng.wizard.installer.utils.chmod.xml;

import org.apache.xmlbeans.XmlObject;

/**
 * A document containing one chmod element.
 */
public interface ChmodDocument extends XmlObject
{

    /**
     * Resolved once at interface initialization, through this interface's class loader. The
     * Factory methods pass this type, so parsing checks that the root element is chmod.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ChmodDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE3700DC6C0AF953D30DE1D8CD8A85B5C").resolveHandle("chmod40fddoctype");

    /**
     * Gets the "chmod" element
     */
    ChmodDocument.Chmod getChmod();

    /**
     * Sets the "chmod" element
     */
    void setChmod(ChmodDocument.Chmod chmod);

    /**
     * Appends and returns a new empty "chmod" element
     */
    ChmodDocument.Chmod addNewChmod();

    /**
     * An XML chmod.
     *
     * This is a complex type.
     */
    public interface Chmod extends XmlObject
    {

        /**
         * Content type of one chmod element, the unit that ChmodHelper.chmodFromDefinition
         * applies. File and mode have no isSet or unset methods, which in XmlBeans marks them as
         * required in the schema. Attrib, recurse and wildcard are optional, and their String
         * getters return null when absent. ChmodHelper applies mode on non-Windows hosts and
         * attrib on Windows, and treats a null or empty wildcard as none. A mode such as the "750"
         * in DEFAULT_CHMOD reads, in chmod's octal notation, as read, write and execute for the
         * owner, read and execute for the group, and nothing for others. The rule list may be
         * empty, which ChmodHelper treats as always applicable.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Chmod.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE3700DC6C0AF953D30DE1D8CD8A85B5C").resolveHandle("chmodf326elemtype");

        /**
         * Gets array of all "rule" elements
         */
        RuleDocument.Rule[] getRuleArray();

        /**
         * Gets ith "rule" element
         */
        RuleDocument.Rule getRuleArray(int i);

        /**
         * Returns number of "rule" element
         */
        int sizeOfRuleArray();

        /**
         * Sets array of all "rule" element
         */
        void setRuleArray(RuleDocument.Rule[] rule);

        /**
         * Sets ith "rule" element
         */
        void setRuleArray(int i, RuleDocument.Rule rule);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "rule" element
         */
        RuleDocument.Rule insertNewRule(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "rule" element
         */
        RuleDocument.Rule addNewRule();

        /**
         * Removes the ith "rule" element
         */
        void removeRule(int i);

        /**
         * Gets the "file" attribute
         */
        java.lang.String getFile();

        /**
         * Gets (as xml) the "file" attribute
         */
        org.apache.xmlbeans.XmlString xgetFile();

        /**
         * Sets the "file" attribute
         */
        void setFile(java.lang.String file);

        /**
         * Sets (as xml) the "file" attribute
         */
        void xsetFile(org.apache.xmlbeans.XmlString file);

        /**
         * Gets the "mode" attribute
         */
        java.lang.String getMode();

        /**
         * Gets (as xml) the "mode" attribute
         */
        org.apache.xmlbeans.XmlString xgetMode();

        /**
         * Sets the "mode" attribute
         */
        void setMode(java.lang.String mode);

        /**
         * Sets (as xml) the "mode" attribute
         */
        void xsetMode(org.apache.xmlbeans.XmlString mode);

        /**
         * Gets the "attrib" attribute
         */
        java.lang.String getAttrib();

        /**
         * Gets (as xml) the "attrib" attribute
         */
        org.apache.xmlbeans.XmlString xgetAttrib();

        /**
         * Returns true if "attrib" attribute is set
         */
        boolean isSetAttrib();

        /**
         * Sets the "attrib" attribute
         */
        void setAttrib(java.lang.String attrib);

        /**
         * Sets (as xml) the "attrib" attribute
         */
        void xsetAttrib(org.apache.xmlbeans.XmlString attrib);

        /**
         * Unsets the "attrib" attribute
         */
        void unsetAttrib();

        /**
         * Gets the "recurse" attribute
         */
        boolean getRecurse();

        /**
         * Gets (as xml) the "recurse" attribute
         */
        org.apache.xmlbeans.XmlBoolean xgetRecurse();

        /**
         * Returns true if "recurse" attribute is set
         */
        boolean isSetRecurse();

        /**
         * Sets the "recurse" attribute
         */
        void setRecurse(boolean recurse);

        /**
         * Sets (as xml) the "recurse" attribute
         */
        void xsetRecurse(org.apache.xmlbeans.XmlBoolean recurse);

        /**
         * Unsets the "recurse" attribute
         */
        void unsetRecurse();

        /**
         * Gets the "wildcard" attribute
         */
        java.lang.String getWildcard();

        /**
         * Gets (as xml) the "wildcard" attribute
         */
        org.apache.xmlbeans.XmlString xgetWildcard();

        /**
         * Returns true if "wildcard" attribute is set
         */
        boolean isSetWildcard();

        /**
         * Sets the "wildcard" attribute
         */
        void setWildcard(java.lang.String wildcard);

        /**
         * Sets (as xml) the "wildcard" attribute
         */
        void xsetWildcard(org.apache.xmlbeans.XmlString wildcard);

        /**
         * Unsets the "wildcard" attribute
         */
        void unsetWildcard();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            /**
             * Creates an empty chmod element through the thread's context type loader. Its String
             * attribute getters return null until the attributes are set.
             */
            public static ChmodDocument.Chmod newInstance()
            { return (ChmodDocument.Chmod) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(ChmodDocument.Chmod.type, null                ); }

            /**
             * Options are forwarded unchanged; the overload above passes null for defaults.
             */
            public static ChmodDocument.Chmod newInstance(org.apache.xmlbeans.XmlOptions options)
            { return (ChmodDocument.Chmod) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(ChmodDocument.Chmod.type, options           ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Creates a document with no root element. getChmod returns null until addNewChmod or
         * setChmod supplies one.
         */
        public static ChmodDocument newInstance()
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(ChmodDocument.type, null                ); }

        /**
         * As above with caller options. The parse overloads below pass this document type, so
         * input whose root element is not chmod fails with XmlException. Each overload taking
         * options differs from its pair only in forwarding them.
         */
        public static ChmodDocument newInstance(org.apache.xmlbeans.XmlOptions options)
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(ChmodDocument.type, options           ); }

        /** @param xmlAsString the string value to parse */
        public static ChmodDocument parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, ChmodDocument.type, null               ); }

        /** @param xmlAsString the string value to parse */
        public static ChmodDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, ChmodDocument.type, options              ); }

        /** @param file the file from which to load an xml document */
        public static ChmodDocument parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, ChmodDocument.type, null               ); }

        /** @param file the file from which to load an xml document */
        public static ChmodDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, ChmodDocument.type, options              ); }

        /** @param u the JNU encoded uri from which to load an xml document */
        public static ChmodDocument parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, ChmodDocument.type, null               ); }

        /** @param u the JNU encoded uri from which to load an xml document */
        public static ChmodDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, ChmodDocument.type, options              ); }

        /** @param is the InputStream from which to load an xml document */
        public static ChmodDocument parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, ChmodDocument.type, null               ); }

        /** @param is the InputStream from which to load an xml document */
        public static ChmodDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, ChmodDocument.type, options              ); }

        /** @param r the Reader from which to load an xml document */
        public static ChmodDocument parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, ChmodDocument.type, null               ); }

        /** @param r the Reader from which to load an xml document */
        public static ChmodDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, ChmodDocument.type, options              ); }

        /** @param sr an XMLStreamReader specifying the XML to parse */
        public static ChmodDocument parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, ChmodDocument.type, null               ); }

        /** @param sr an XMLStreamReader specifying the XML to parse */
        public static ChmodDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, ChmodDocument.type, options              ); }

        /** @param node the Node to use as the root of a DOM tree which will be parsed */
        public static ChmodDocument parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, ChmodDocument.type, null             ); }

        /** @param node the Node to use as the root of a DOM tree which will be parsed */
        public static ChmodDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, ChmodDocument.type, options            ); }

        /** @param xis the XMLInputStream from which to load an xml document */
        public static ChmodDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, ChmodDocument.type, null                 ); }

        /** @param xis the XMLInputStream from which to load an xml document */
        public static ChmodDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        { return (ChmodDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, ChmodDocument.type, options                ); }

        /** @param xis the XMLInputStream to validate */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        { return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ChmodDocument.type, null                  ); }

        /** @param xis the XMLInputStream to validate */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        { return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ChmodDocument.type, options                   ); }

        private Factory() { } // No instance of this class allowed
    }
}

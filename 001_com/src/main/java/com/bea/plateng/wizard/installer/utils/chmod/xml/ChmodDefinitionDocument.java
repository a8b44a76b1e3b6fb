package com.bea.plateng.wizard.installer.utils.chmod.xml;

import org.apache.xmlbeans.XmlObject;

/**
 * A document containing one chmodDefinition element.
 */
public interface ChmodDefinitionDocument extends XmlObject
{

    /**
     * Interface fields are implicitly static final, so this lookup runs once, when the interface
     * is first initialized, through the class loader that loaded this interface. Every Factory
     * method below passes this type, which is what makes a parsed result a chmodDefinition
     * document rather than a generic XmlObject.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ChmodDefinitionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE3700DC6C0AF953D30DE1D8CD8A85B5C").resolveHandle("chmoddefinition6275doctype");

    /**
     * Gets the "chmodDefinition" element
     */
    ChmodDefinitionDocument.ChmodDefinition getChmodDefinition();

    /**
     * Sets the "chmodDefinition" element
     */
    void setChmodDefinition(ChmodDefinitionDocument.ChmodDefinition chmoddefinition);

    /**
     * Appends and returns a new empty "chmodDefinition" element
     */
    ChmodDefinitionDocument.ChmodDefinition addNewChmodDefinition();

    /**
     * An XML chmodDefinition.
     *
     * This is a complex type.
     */
    public interface ChmodDefinition extends XmlObject
    {

        /**
         * Type of the chmodDefinition element's content, resolved the same way from the same type
         * system. It holds the chmodGroup list and the name attribute. ChmodHelper reads only the
         * groups and matches each group's own name, never this name.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ChmodDefinition.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE3700DC6C0AF953D30DE1D8CD8A85B5C").resolveHandle("chmoddefinitioncd16elemtype");

        /**
         * Gets array of all "chmodGroup" elements
         */
        ChmodGroupDocument.ChmodGroup[] getChmodGroupArray();

        /**
         * Gets ith "chmodGroup" element
         */
        ChmodGroupDocument.ChmodGroup getChmodGroupArray(int i);

        /**
         * Returns number of "chmodGroup" element
         */
        int sizeOfChmodGroupArray();

        /**
         * Sets array of all "chmodGroup" element
         */
        void setChmodGroupArray(ChmodGroupDocument.ChmodGroup[] chmodgroup);

        /**
         * Sets ith "chmodGroup" element
         */
        void setChmodGroupArray(int i, ChmodGroupDocument.ChmodGroup chmodgroup);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "chmodGroup" element
         */
        ChmodGroupDocument.ChmodGroup insertNewChmodGroup(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "chmodGroup" element
         */
        ChmodGroupDocument.ChmodGroup addNewChmodGroup();

        /**
         * Removes the ith "chmodGroup" element
         */
        void removeChmodGroup(int i);

        /**
         * Gets the "name" attribute
         */
        java.lang.String getName();

        /**
         * Gets (as xml) the "name" attribute
         */
        org.apache.xmlbeans.XmlString xgetName();

        /**
         * Sets the "name" attribute
         */
        void setName(java.lang.String name);

        /**
         * Sets (as xml) the "name" attribute
         */
        void xsetName(org.apache.xmlbeans.XmlString name);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            /**
             * Instances are created through the context type loader, which follows the current
             * thread's context class loader, while the type itself was resolved through this
             * interface's own loader. Instance creation therefore depends on the context loader at
             * call time.
             */
            public static ChmodDefinitionDocument.ChmodDefinition newInstance()
            { return (ChmodDefinitionDocument.ChmodDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(ChmodDefinitionDocument.ChmodDefinition.type, null                           ); }

            /**
             * Options are forwarded unchanged; the overload above passes null, meaning default
             * options.
             */
            public static ChmodDefinitionDocument.ChmodDefinition newInstance(org.apache.xmlbeans.XmlOptions options)
            { return (ChmodDefinitionDocument.ChmodDefinition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(ChmodDefinitionDocument.ChmodDefinition.type, options           ); }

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
         * Creates a document with no root element yet. getChmodDefinition returns null until
         * addNewChmodDefinition or setChmodDefinition supplies one.
         */
        public static ChmodDefinitionDocument newInstance()
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(ChmodDefinitionDocument.type, null                          ); }

        /**
         * Same as above with caller options. The parse overloads that follow all pass this
         * document type, so input whose root element is not chmodDefinition fails with
         * XmlException instead of returning a mistyped object. Each overload taking options
         * differs from its pair only in forwarding them.
         */
        public static ChmodDefinitionDocument newInstance(org.apache.xmlbeans.XmlOptions options)
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(ChmodDefinitionDocument.type, options           ); }

        /** @param xmlAsString the string value to parse */
        public static ChmodDefinitionDocument parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, ChmodDefinitionDocument.type, null               ); }

        /** @param xmlAsString the string value to parse */
        public static ChmodDefinitionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, ChmodDefinitionDocument.type, options              ); }

        /** @param file the file from which to load an xml document */
        public static ChmodDefinitionDocument parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, ChmodDefinitionDocument.type, null               ); }

        /** @param file the file from which to load an xml document */
        public static ChmodDefinitionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, ChmodDefinitionDocument.type, options              ); }

        /** @param u the JNU encoded uri from which to load an xml document */
        public static ChmodDefinitionDocument parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, ChmodDefinitionDocument.type, null               ); }

        /** @param u the JNU encoded uri from which to load an xml document */
        public static ChmodDefinitionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, ChmodDefinitionDocument.type, options              ); }

        /** @param is the InputStream from which to load an xml document */
        public static ChmodDefinitionDocument parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, ChmodDefinitionDocument.type, null               ); }

        /** @param is the InputStream from which to load an xml document */
        public static ChmodDefinitionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, ChmodDefinitionDocument.type, options              ); }

        /** @param r the Reader from which to load an xml document */
        public static ChmodDefinitionDocument parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, ChmodDefinitionDocument.type, null               ); }

        /** @param r the Reader from which to load an xml document */
        public static ChmodDefinitionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, ChmodDefinitionDocument.type, options              ); }

        /** @param sr an XMLStreamReader specifying the XML to parse */
        public static ChmodDefinitionDocument parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, ChmodDefinitionDocument.type, null               ); }

        /** @param sr an XMLStreamReader specifying the XML to parse */
        public static ChmodDefinitionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, ChmodDefinitionDocument.type, options              ); }

        /** @param node the Node to use as the root of a DOM tree which will be parsed */
        public static ChmodDefinitionDocument parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, ChmodDefinitionDocument.type, null             ); }

        /** @param node the Node to use as the root of a DOM tree which will be parsed */
        public static ChmodDefinitionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, ChmodDefinitionDocument.type, options            ); }

        /** @param xis the XMLInputStream from which to load an xml document */
        public static ChmodDefinitionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, ChmodDefinitionDocument.type, null                 ); }

        /** @param xis the XMLInputStream from which to load an xml document */
        public static ChmodDefinitionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        { return (ChmodDefinitionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, ChmodDefinitionDocument.type, options                ); }

        /** @param xis the XMLInputStream to validate */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        { return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ChmodDefinitionDocument.type, null                  ); }

        /** @param xis the XMLInputStream to validate */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        { return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ChmodDefinitionDocument.type, options                   ); }

        private Factory() { } // No instance of this class allowed
    }
}

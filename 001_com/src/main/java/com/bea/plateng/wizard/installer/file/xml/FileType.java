package com.bea.plateng.wizard.installer.file.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Schema type describing one file, with its "rule" elements and attributes.
 */
public interface FileType extends XmlObject {

    /**
     * Resolved through this interface's class loader from the same type system as the other two
     * interfaces. A mismatched name or handle fails initialization, which also breaks every
     * Factory method. "rule" elements are indexed from 0 in document order. getRuleArray(i) and
     * setRuleArray(i, rule) need 0 <= i < sizeOfRuleArray(). insertNewRule(i) moves the rule at i
     * and those after it up by one. Example: with 3 rules, insertNewRule(1) leaves 4, and the old
     * second rule is now at index 2. setRuleArray(array) replaces the whole list. Only "source"
     * and "dest" lack isSet and unset accessors. Every other attribute may be absent. For the
     * boolean and long getters, such as getUninstall, getCrlf or getSize, the return value alone
     * cannot tell an absent attribute from a stored false or 0. Call the matching isSet method
     * first when the difference matters, and use unset rather than a setter to make an attribute
     * absent again.
     */
    public static final SchemaType type =
            (SchemaType) XmlBeans.typeSystemForClassLoader(FileType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s1591AC01202E8CC0F463F84E007D3CBA").resolveHandle(
                    "filetype3f55type");

    /**
     * Gets array of all "rule" elements
     */
    RuleType[] getRuleArray();

    /**
     * Gets ith "rule" element
     */
    RuleType getRuleArray(int i);

    /**
     * Returns number of "rule" element
     */
    int sizeOfRuleArray();

    /**
     * Sets array of all "rule" element
     */
    void setRuleArray(RuleType[] ruleArray);

    /**
     * Sets ith "rule" element
     */
    void setRuleArray(int i, RuleType rule);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "rule" element
     */
    RuleType insertNewRule(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "rule" element
     */
    RuleType addNewRule();

    /**
     * Removes the ith "rule" element
     */
    void removeRule(int i);

    /**
     * Gets the "source" attribute
     */
    String getSource();

    /**
     * Gets (as xml) the "source" attribute
     */
    XmlString xgetSource();

    /**
     * Sets the "source" attribute
     */
    void setSource(String source);

    /**
     * Sets (as xml) the "source" attribute
     */
    void xsetSource(XmlString source);

    /**
     * Gets the "dest" attribute
     */
    String getDest();

    /**
     * Gets (as xml) the "dest" attribute
     */
    XmlString xgetDest();

    /**
     * Sets the "dest" attribute
     */
    void setDest(String dest);

    /**
     * Sets (as xml) the "dest" attribute
     */
    void xsetDest(XmlString dest);

    /**
     * Gets the "attribs" attribute
     */
    String getAttribs();

    /**
     * Gets (as xml) the "attribs" attribute
     */
    XmlString xgetAttribs();

    /**
     * True if has "attribs" attribute
     */
    boolean isSetAttribs();

    /**
     * Sets the "attribs" attribute
     */
    void setAttribs(String attribs);

    /**
     * Sets (as xml) the "attribs" attribute
     */
    void xsetAttribs(XmlString attribs);

    /**
     * Unsets the "attribs" attribute
     */
    void unsetAttribs();

    /**
     * Gets the "uninstall" attribute
     */
    boolean getUninstall();

    /**
     * Gets (as xml) the "uninstall" attribute
     */
    XmlBoolean xgetUninstall();

    /**
     * True if has "uninstall" attribute
     */
    boolean isSetUninstall();

    /**
     * Sets the "uninstall" attribute
     */
    void setUninstall(boolean uninstall);

    /**
     * Sets (as xml) the "uninstall" attribute
     */
    void xsetUninstall(XmlBoolean uninstall);

    /**
     * Unsets the "uninstall" attribute
     */
    void unsetUninstall();

    /**
     * Gets the "jar-entry" attribute
     */
    String getJarEntry();

    /**
     * Gets (as xml) the "jar-entry" attribute
     */
    XmlString xgetJarEntry();

    /**
     * True if has "jar-entry" attribute
     */
    boolean isSetJarEntry();

    /**
     * Sets the "jar-entry" attribute
     */
    void setJarEntry(String jarEntry);

    /**
     * Sets (as xml) the "jar-entry" attribute
     */
    void xsetJarEntry(XmlString jarEntry);

    /**
     * Unsets the "jar-entry" attribute
     */
    void unsetJarEntry();

    /**
     * Gets the "size" attribute
     */
    long getSize();

    /**
     * Gets (as xml) the "size" attribute
     */
    XmlLong xgetSize();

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
    void xsetSize(XmlLong size);

    /**
     * Unsets the "size" attribute
     */
    void unsetSize();

    /**
     * Gets the "encoding" attribute
     */
    String getEncoding();

    /**
     * Gets (as xml) the "encoding" attribute
     */
    XmlString xgetEncoding();

    /**
     * True if has "encoding" attribute
     */
    boolean isSetEncoding();

    /**
     * Sets the "encoding" attribute
     */
    void setEncoding(String encoding);

    /**
     * Sets (as xml) the "encoding" attribute
     */
    void xsetEncoding(XmlString encoding);

    /**
     * Unsets the "encoding" attribute
     */
    void unsetEncoding();

    /**
     * Gets the "crlf" attribute
     */
    boolean getCrlf();

    /**
     * Gets (as xml) the "crlf" attribute
     */
    XmlBoolean xgetCrlf();

    /**
     * True if has "crlf" attribute
     */
    boolean isSetCrlf();

    /**
     * Sets the "crlf" attribute
     */
    void setCrlf(boolean crlf);

    /**
     * Sets (as xml) the "crlf" attribute
     */
    void xsetCrlf(XmlBoolean crlf);

    /**
     * Unsets the "crlf" attribute
     */
    void unsetCrlf();

    /**
     * Gets the "preserve-name" attribute
     */
    boolean getPreserveName();

    /**
     * Gets (as xml) the "preserve-name" attribute
     */
    XmlBoolean xgetPreserveName();

    /**
     * True if has "preserve-name" attribute
     */
    boolean isSetPreserveName();

    /**
     * Sets the "preserve-name" attribute
     */
    void setPreserveName(boolean preserveName);

    /**
     * Sets (as xml) the "preserve-name" attribute
     */
    void xsetPreserveName(XmlBoolean preserveName);

    /**
     * Unsets the "preserve-name" attribute
     */
    void unsetPreserveName();

    /**
     * Gets the "force-uninstall" attribute
     */
    boolean getForceUninstall();

    /**
     * Gets (as xml) the "force-uninstall" attribute
     */
    XmlBoolean xgetForceUninstall();

    /**
     * True if has "force-uninstall" attribute
     */
    boolean isSetForceUninstall();

    /**
     * Sets the "force-uninstall" attribute
     */
    void setForceUninstall(boolean forceUninstall);

    /**
     * Sets (as xml) the "force-uninstall" attribute
     */
    void xsetForceUninstall(XmlBoolean forceUninstall);

    /**
     * Unsets the "force-uninstall" attribute
     */
    void unsetForceUninstall();

    /**
     * Gets the "alias-uninstall" attribute
     */
    boolean getAliasUninstall();

    /**
     * Gets (as xml) the "alias-uninstall" attribute
     */
    XmlBoolean xgetAliasUninstall();

    /**
     * True if has "alias-uninstall" attribute
     */
    boolean isSetAliasUninstall();

    /**
     * Sets the "alias-uninstall" attribute
     */
    void setAliasUninstall(boolean aliasUninstall);

    /**
     * Sets (as xml) the "alias-uninstall" attribute
     */
    void xsetAliasUninstall(XmlBoolean aliasUninstall);

    /**
     * Unsets the "alias-uninstall" attribute
     */
    void unsetAliasUninstall();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * A new instance has no rules and no attributes set, so source and dest stay empty until
         * they are set. Null options means library defaults.
         */
        public static com.bea.plateng.wizard.installer.file.xml.FileType newInstance() {
            return (FileType) XmlBeans.getContextTypeLoader().newInstance(FileType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileType newInstance(XmlOptions options) {
            return (FileType) XmlBeans.getContextTypeLoader().newInstance(FileType.type, options);
        }

        /**
         * Passing FileType.type makes the parse return a FileType, which the cast needs. Content
         * that does not match raises XmlException. All parse overloads share this rule and differ
         * only in the input source and whether options are passed.
         */
        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(String xmlAsString)
                throws XmlException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(xmlAsString, FileType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(String xmlAsString,
                                                                               XmlOptions options)
                throws XmlException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(xmlAsString, FileType.type, options);
        }

        /**
         * Read failures surface as IOException, kept apart from XmlException for bad content.
         */
        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(File file)
                throws XmlException, IOException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(file, FileType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(File file, XmlOptions options)
                throws XmlException, IOException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(file, FileType.type, options);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(URL u)
                throws XmlException, IOException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(u, FileType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(u, FileType.type, options);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(InputStream is)
                throws XmlException, IOException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(is, FileType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(InputStream is,
                                                                               XmlOptions options)
                throws XmlException, IOException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(is, FileType.type, options);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(Reader r)
                throws XmlException, IOException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(r, FileType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(r, FileType.type, options);
        }

        /**
         * Only XmlException is declared for the reader forms, since no separate I/O exception is
         * part of this signature.
         */
        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(XMLStreamReader sr)
                throws XmlException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(sr, FileType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(sr, FileType.type, options);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(Node node)
                throws XmlException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(node, FileType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(Node node, XmlOptions options)
                throws XmlException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(node, FileType.type, options);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(xis, FileType.type, null);
        }

        public static com.bea.plateng.wizard.installer.file.xml.FileType parse(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (FileType) XmlBeans.getContextTypeLoader().parse(xis, FileType.type, options);
        }

        /**
         * Only wraps the stream so its events are validated against FileType as they are read. No
         * FileType object is built; use parse for that.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, FileType.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, FileType.type, options);
        }

        /**
         * No constructor
         */
        private Factory() {
            // no instance
        }
    }

}

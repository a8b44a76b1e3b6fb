/*
 * Describes, as an XmlBeans-bound interface, an XML complex type that extends PatchDetailType with
 * a repeating list of patch-sequence child elements, each read and written as a PatchSequenceType.
 * The static type field resolves the schema type once from the type system visible to this
 * interface's own class loader. Every Factory method hands that same SchemaType to the thread's
 * context type loader, so all objects it builds or parses are bound to this type. Callers obtain
 * instances only through Factory, then use the getter, setter, insert, add and remove methods to
 * edit the list in place.
 */
package com.bea.plateng.patch.dao.cat.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Because it extends PatchDetailType, an instance also carries every element and attribute that
 * type declares and can be passed wherever a PatchDetailType is expected; the patch-sequence
 * methods add to that set rather than replace it.
 */
public interface ComboPatchDetailType extends com.bea.plateng.patch.dao.cat.xml.PatchDetailType
{
    /**
     * Resolved once, when the interface is first initialized: the named type system is looked up
     * through this interface's class loader, and the handle selects one type from it. Every
     * Factory method passes this object, so changing the system name or handle changes what all of
     * them build and parse.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ComboPatchDetailType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s929B6ED261B811BACB638AD2A60DDDB3").resolveHandle("combopatchdetailtypef25ftype");

    /**
     * Gets array of all "patch-sequence" elements
     */
    com.bea.plateng.patch.dao.cat.xml.PatchSequenceType[] getPatchSequenceArray();
    
    /**
     * Gets ith "patch-sequence" element
     */
    com.bea.plateng.patch.dao.cat.xml.PatchSequenceType getPatchSequenceArray(int i);
    
    /**
     * Returns number of "patch-sequence" element
     */
    int sizeOfPatchSequenceArray();
    
    /**
     * Sets array of all "patch-sequence" element
     */
    void setPatchSequenceArray(com.bea.plateng.patch.dao.cat.xml.PatchSequenceType[] patchSequenceArray);
    
    /**
     * Sets ith "patch-sequence" element
     */
    void setPatchSequenceArray(int i, com.bea.plateng.patch.dao.cat.xml.PatchSequenceType patchSequence);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "patch-sequence" element
     */
    com.bea.plateng.patch.dao.cat.xml.PatchSequenceType insertNewPatchSequence(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "patch-sequence" element
     */
    com.bea.plateng.patch.dao.cat.xml.PatchSequenceType addNewPatchSequence();
    
    /**
     * Removes the ith "patch-sequence" element
     */
    void removePatchSequence(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty, unattached instance with default settings, since null stands for no
         * options. The cast is needed because the loader returns a plain XmlObject. The context
         * type loader follows the current thread's context class loader, which can differ from the
         * class loader used to resolve the type field.
         */
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType newInstance() {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, null );
        }
        
        /**
         * Same as the no-argument form, but the caller's XmlOptions are handed to the loader when
         * the new instance is created.
         */
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType newInstance(XmlOptions options) {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, options );
        }
        
        /**
         * The string is XML text, not a path. The loader is told to expect this schema type, and
         * malformed text fails with XmlException instead of returning a partial result.
         */
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(String xmlAsString) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, null );
        }
        
        /**
         * Each options-taking overload forwards its options unchanged; its null-option twin
         * behaves as if no settings were given.
         */
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, options );
        }
        
        /**
         * Reads the XML from a file; failures to open or read it surface as IOException, while bad
         * content surfaces as XmlException.
         */
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(File file) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(File file, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, options );
        }
        
        /**
         * Fetches the XML from a URL; fetch and read errors come back as IOException, content
         * errors as XmlException.
         */
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(URL u) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, options );
        }
        
        /**
         * Takes raw bytes, so the character encoding is worked out by the parser from the content
         * rather than supplied by the caller.
         */
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(InputStream is) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, options );
        }
        
        /**
         * Takes characters that are already decoded, so any encoding named in the XML declaration
         * does not govern how the text is read here.
         */
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(Reader r) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, options );
        }
        
        /**
         * Builds the instance from a StAX reader supplied by the caller; only XmlException is
         * declared, so stream problems cannot surface as IOException.
         */
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(XMLStreamReader sr) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, options );
        }
        
        /**
         * Binds XML that is already held in a DOM tree, starting from the given node.
         */
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(Node node) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(Node node, XmlOptions options) throws XmlException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, options );
        }
        
        /**
         * Accepts XmlBeans' own XMLInputStream, a streaming interface separate from
         * javax.xml.stream, which is why its failures use the XMLStreamException from
         * org.apache.xmlbeans.xml.stream.
         */
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, null );
        }
        
        public static com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, options );
        }
        
        /**
         * Unlike the parse methods, this returns a stream rather than a bound instance: the given
         * stream is wrapped in one that validates its content against this schema type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, null );
        }
        
        /**
         * Same wrapping as above, with the caller's options passed through to the validating
         * stream.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.cat.xml.ComboPatchDetailType.type, options );
        }
        
        /**
         * With every member static and the constructor private, the class serves only as a holder
         * for the creation methods, reached as ComboPatchDetailType.Factory.
         */
        private Factory() { } // No instance of this class allowed
    }
}

/*
 * Declares the XMLBeans binding that groups one product's data in a patch report: a single product
 * desc element plus any number of patch profile info elements. Patch report roots hold a list of
 * these. The profile list is read whole as an array, or element by element with a zero-based index
 * and a size count. It can be replaced whole, changed at one index, grown by inserting or
 * appending an empty element that is then filled in place, or shrunk by removal at an index. The
 * schema type is resolved once at interface initialization, and each Factory method passes it to
 * the thread's context type loader.
 */
package com.bea.plateng.patch.dao.rep.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML type.
 * Java type: com.bea.plateng.patch.dao.rep.xml.ProductPatchesType
 */
public interface ProductPatchesType extends XmlObject
{
    /**
     * Resolves this type's component by its handle from the compiled type system named by the
     * string, loaded through this interface's class loader. It is the same type system the other
     * report types here use. The field is implicitly static and final and is set at interface
     * initialization. A lookup that throws leaves the interface uninitialized, so the Factory
     * methods that read this field fail as well.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( ProductPatchesType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3BF60B6D3A482A12B3D922ACAF499D3D" ).resolveHandle( "productpatchestypeeeb0type" );

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty grouping with no product desc and zero patch profile info elements.
         * Null options means the loader's defaults. The loader is taken from the calling thread's
         * context class loader.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType newInstance() {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, null );
        }
        
        /**
         * Forwards the options unchanged, so null gives the same result as the no-argument form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType newInstance( XmlOptions options ) {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().newInstance( com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( String xmlAsString ) throws XmlException 
        {
          // The argument is XML text, not a path. XmlException signals malformed text or content
          // that cannot be bound to this type. The cast narrows the returned XmlObject.
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, null );
        }
        /**
         * The text form with caller options. Null options matches the one-argument form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( String xmlAsString, XmlOptions options ) throws XmlException 
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( File file ) throws XmlException, IOException
        {
          // Reads the whole file and binds it. IOException signals a read failure, and
          // XmlException a parse or binding failure.
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, null );
        }
        /**
         * The file form with caller options. Null matches the one-argument file form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( File file, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( file, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, options );
        }
        
        /**
         * Opens the URL and parses its content, so access depends on the URL scheme. Read errors
         * surface as IOException.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( URL u ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, null );
        }
        /**
         * The URL form with caller options. Null matches the plain URL form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( URL u, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( u, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, options );
        }
        
        /**
         * Parses bytes, so the encoding comes from the XML document itself.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( InputStream is ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, null );
        }
        /**
         * The byte-stream form with caller options. Null matches the plain stream form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( InputStream is, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( is, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, options );
        }
        
        /**
         * Parses already-decoded characters, so a declared XML encoding does not change how they
         * are read.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( Reader r ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, null );
        }
        /**
         * The reader form with caller options. Null matches the plain reader form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( Reader r, XmlOptions options ) throws XmlException, IOException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( r, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, options );
        }
        
        /**
         * Binds XML from a StAX reader. No IOException is declared.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( XMLStreamReader sr ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, null );
        }
        /**
         * The StAX form with caller options. Null matches the plain StAX form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( XMLStreamReader sr, XmlOptions options ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, options );
        }
        
        /**
         * Binds an existing DOM node. Only XmlException is declared.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( Node node ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, null );
        }
        /**
         * The DOM form with caller options. Null matches the plain DOM form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( Node node, XmlOptions options ) throws XmlException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( node, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, options );
        }

        /**
         * Parses an XMLBeans event stream. The declared XMLStreamException is XMLBeans' own class,
         * not the StAX one.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( XMLInputStream xis ) throws XmlException, XMLStreamException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, null );
        }
        /**
         * The event-stream form with caller options. Null matches the plain event-stream form.
         */
        public static com.bea.plateng.patch.dao.rep.xml.ProductPatchesType parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException
        {
          return (com.bea.plateng.patch.dao.rep.xml.ProductPatchesType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, options );
        }
        
        /**
         * Wraps the event stream so that reading from the result checks events against this schema
         * type. No object is built.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, null );
        }
        /**
         * The validating wrapper with caller options. Null matches the plain validating form.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.plateng.patch.dao.rep.xml.ProductPatchesType.type, options );
        }
        
        /**
         * The private constructor on a final class leaves the static methods as the only use of
         * Factory.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the product desc element
     */
    com.bea.plateng.patch.dao.rep.xml.ProductDescType getProductDesc();
    
    /**
     * Sets the product desc element
     */
    void setProductDesc( com.bea.plateng.patch.dao.rep.xml.ProductDescType productDesc );
    
    /**
     * Appends and returns a new empty product desc element
     */
    com.bea.plateng.patch.dao.rep.xml.ProductDescType addNewProductDesc();
    
    /**
     * Gets array of all patch profile info elements
     */
    com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType[] getPatchProfileInfoArray();
    
    /**
     * Gets ith patch profile info element
     */
    com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType getPatchProfileInfoArray( int i );
    
    /**
     * Returns number of patch profile info elements
     */
    int sizeOfPatchProfileInfoArray();
    
    /**
     * Sets array of all patch profile info elements
     */
    void setPatchProfileInfoArray( com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType[] patchProfileInfo );
    
    /**
     * Sets ith patch profile info element
     */
    void setPatchProfileInfoArray( int i, com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType patchProfileInfo );
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith patch profile info element
     */
    com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType insertNewPatchProfileInfo( int i );
    
    /**
     * Appends and returns a new empty value (as xml) as the last patch profile info element
     */
    com.bea.plateng.patch.dao.rep.xml.PatchProfileInfoType addNewPatchProfileInfo();
    
    /**
     * Removes the ith patch profile info element
     */
    void removePatchProfileInfo( int i );
    
}

/*
 * Reads a JVM definition XML document and builds a JvmDefinition tree from it: a root element with
 * a version attribute, then architectures, platforms, jvms, and each jvm's archives and products.
 * Either constructor parses the whole document into a DOM once, with external entity resolution
 * and XInclude turned off. getJvmDefinition then walks that DOM one level at a time, and each
 * private getter hands the node it is building to the next getter. Every required attribute is
 * checked as it is read, and the first one missing throws JvmDefinitionException naming the
 * attribute and the tag.
 */
package com.bea.plateng.wizard.installer.jvm;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parser class which pulls java virtual machines definitions
 * from a given xml file.
 */
public class JvmDefinitionParser {

    /* XML tag names */
    public final static String ROOT_TAG = "jvm-definition";
    /**
     * The getElement methods of the element classes use these same tag and attribute names, so a
     * definition they write out uses the names this parser reads.
     */
    public final static String ARCHITECTURE_TAG = "architecture";
    public final static String PLATFORM_TAG = "platform";
    public final static String JVM_TAG = "jvm";
    public final static String ARCHIVE_TAG = "archive";
    public final static String PRODUCT_TAG = "product";

    /* XML attribute names */
    public final static String VERSION_KEY = "version";
    public final static String NAME_KEY = "name";
    public final static String TYPE_KEY = "type";
    public final static String COMPANY_KEY = "company";
    public final static String DESCRIPTION_KEY = "description";
    public final static String DEFAULT_KEY = "default";

    /* XML helpers */
    private DocumentBuilder parser        = null;
    /**
     * Set once by a constructor and only read afterwards, so each call to getJvmDefinition builds
     * new element objects from the same parsed tree.
     */
    private Document doc                  = null;
    private String _xmlFileName           = null;


    /**
     * Constructor which uses this class's class loader
     * for finding the xml file.
     */
    public JvmDefinitionParser( String xmlFileName ) 
            throws JvmDefinitionException {

        // This check sits outside the try block, so a null name reaches the caller as
        // IllegalArgumentException rather than being wrapped.
        if( xmlFileName == null )
            throw new IllegalArgumentException("A jvm definition filename must be provided!");
        _xmlFileName = xmlFileName;

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setXIncludeAware(false);
            dbf.setExpandEntityReferences(false);
            parser = dbf.newDocumentBuilder();
            ClassLoader cl= JvmDefinitionParser.class.getClassLoader();

            // The name is resolved as a class-path resource, not a file system path. If no
            // resource matches, the stream is null, parse rejects it, and the catch below reports
            // the failure.
            InputStream is = cl.getResourceAsStream(xmlFileName);

            doc = parser.parse(is);

        } catch( Exception e ) {
            // Every failure here is wrapped with the original as the root cause: factory features,
            // a missing resource, or malformed XML.
            throw new JvmDefinitionException("Unable to create xml parser",e);
        }
    }

    public JvmDefinitionParser( InputStream is, String xmlFileName ) 
        throws JvmDefinitionException {

        // The caller supplies the stream, so the name is only used to label error messages from
        // getJvmDefinition.
        _xmlFileName = xmlFileName;
        if( xmlFileName == null )
            throw new IllegalArgumentException("A jvm definition filename must be provided!");
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setXIncludeAware(false);
            dbf.setExpandEntityReferences(false);
            parser = dbf.newDocumentBuilder();
            
            doc = parser.parse(is);
            
        } catch( Exception e ) {
            throw new JvmDefinitionException("Unable to create xml parser",e);
        }
    }

    
    

    /**
     * Get the JvmDefinition object described by this XML file.
     */
    public JvmDefinition getJvmDefinition() throws JvmDefinitionException {
        /* Get the attributes from the jvm-definition element */
        
        
        NodeList nlist = doc.getElementsByTagName(ROOT_TAG);
        
        /* We should only have one of these */
        Node node      = nlist.item(0);
        // Only the first root element is read. With no root element, item(0) is null and this
        // throws JvmDefinitionException.
        if( node == null )
            throw new JvmDefinitionException(ROOT_TAG + " element required in " + _xmlFileName);
        // Node.getAttributes returns a map for element nodes, and getElementsByTagName returns
        // only elements, so this map is never null.
        NamedNodeMap attributes = node.getAttributes();
        
        node = attributes.getNamedItem(VERSION_KEY);
        if( node == null )
            throw new JvmDefinitionException(VERSION_KEY + " attribute required in " + ROOT_TAG + " element");
        String version = node.getNodeValue();
        JvmDefinition jd = new JvmDefinition( version );
        // The version is read and checked first, so a document missing it fails before any
        // architecture is parsed.
        jd.setArchitectures( getArchitectures() );
        
        return jd;

    }

    //-------------------------------------------------------//
    //---------------------private methods --------------------//
    //-------------------------------------------------------//


    private Collection getArchitectures() throws JvmDefinitionException {
        ArrayList archList = new ArrayList();
        JvmArchitectureElement jae   = null;
        String type             = null;

        // Unlike the lower levels, this search covers the whole document and keeps no parent
        // check, so an architecture element is collected wherever it is nested.
        NodeList nlist = doc.getElementsByTagName(ARCHITECTURE_TAG);
        for(int i=0;i<nlist.getLength();i++) {
            NamedNodeMap attributes = nlist.item(i).getAttributes();
            Node nd = attributes.getNamedItem(TYPE_KEY);
            if( nd == null )
                throw new JvmDefinitionException(TYPE_KEY + " attribute required in " + ARCHITECTURE_TAG + " element");
            type = nd.getNodeValue();

            jae = new JvmArchitectureElement( type );

            // Passing this architecture's own node limits the platform search to that subtree.
            jae.setPlatforms( getPlatforms(nlist.item(i)) );
            archList.add( jae );
        }
        return archList;
    }

    private Collection getPlatforms( Node node ) throws JvmDefinitionException {
        ArrayList platformList = new ArrayList();
        JvmPlatformElement jpe       = null;
        String name;

        NodeList nlist = ((Element)node).getElementsByTagName(PLATFORM_TAG);
        for(int i=0;i<nlist.getLength();i++) {
            // getElementsByTagName returns all descendants in document order, and this check keeps
            // only direct children. For example, a platform nested inside another platform's jvm
            // is not added to this architecture a second time.
            if( nlist.item(i).getParentNode() == node ) {
                NamedNodeMap attributes = nlist.item(i).getAttributes();
                Node nd = attributes.getNamedItem(NAME_KEY);
                if( nd == null )
                    throw new JvmDefinitionException(NAME_KEY + " attribute required in " + PLATFORM_TAG + " element");
                name = nd.getNodeValue();

                jpe = new JvmPlatformElement( name );

                jpe.setJvms( getJmvs(nlist.item(i)) );
                platformList.add( jpe );
            } // end if parent node is same
        }
        return platformList;
    }

    /**
     * A jvm needs four attributes, checked in this order: name, version, company, type. With both
     * company and type missing, the error names only company.
     */
    private Collection getJmvs( Node node ) throws JvmDefinitionException {
        ArrayList jvmList = new ArrayList();
        JvmElement je = null;
        String name, version, company, type;
        
        NodeList nlist = ((Element)node).getElementsByTagName(JVM_TAG);
        for(int i=0;i<nlist.getLength();i++) {
            if( nlist.item(i).getParentNode() == node ) {
                NamedNodeMap attributes = nlist.item(i).getAttributes();
                Node nd = attributes.getNamedItem(NAME_KEY);
                if( nd == null )
                    throw new JvmDefinitionException(NAME_KEY + " attribute required in " + JVM_TAG + " element");
                name = nd.getNodeValue();

                nd = attributes.getNamedItem(VERSION_KEY);
                if( nd == null )
                    throw new JvmDefinitionException(VERSION_KEY + " attribute required in " + JVM_TAG + " element");
                version = nd.getNodeValue();
                nd = attributes.getNamedItem(COMPANY_KEY);
                if( nd == null )
                    throw new JvmDefinitionException(COMPANY_KEY + " attribute required in " + JVM_TAG + " element");
                company = nd.getNodeValue();

                nd = attributes.getNamedItem(TYPE_KEY);
                if( nd == null )
                    throw new JvmDefinitionException(TYPE_KEY + " attribute required in " + JVM_TAG + " element");
                type = nd.getNodeValue();

                // The four required values fill the constructor. The optional description,
                // archives and products are set on the object afterwards.
                je = new JvmElement( name, version, company, type );

                // An absent or empty description leaves the JvmElement's description null.
                // toString then falls back to company, name and version joined by spaces.
                nd = attributes.getNamedItem(DESCRIPTION_KEY);
                // This one is optional
                if( nd != null ) {
                    String desc = nd.getNodeValue();
                    if( desc != null && !desc.equals("") )
                        je.setDescription( desc );
                }

                // Both calls receive this jvm node, so archives and products are taken only from
                // its direct children.
                je.setArchives( getArchives( nlist.item(i) ) );
                je.setProducts( getProducts( nlist.item(i) ) );

                jvmList.add( je );
            } // end if parent node is same
        }
        return jvmList;
    }

    private Collection getArchives( Node node ) throws JvmDefinitionException {
        ArrayList archiveList = new ArrayList();
        JvmArchiveElement jae       = null;
        String name;
        
        NodeList nlist = ((Element)node).getElementsByTagName(ARCHIVE_TAG);
        for(int i=0;i<nlist.getLength();i++) {
            // This parent check keeps only archives placed directly under this jvm.
            if( nlist.item(i).getParentNode() == node ) {
                NamedNodeMap attributes = nlist.item(i).getAttributes();
                Node nd = attributes.getNamedItem(NAME_KEY);
                if( nd == null )
                    throw new JvmDefinitionException(NAME_KEY + " attribute required in " + ARCHIVE_TAG + " element");
                name = nd.getNodeValue();

                jae = new JvmArchiveElement( name );

                archiveList.add( jae );
            } // end if parent node is same
        }
        return archiveList;
    }

    private Collection getProducts( Node node ) throws JvmDefinitionException {
        ArrayList productList = new ArrayList();
        JvmProductElement jpe       = null;
        String name, version;
        
        NodeList nlist = ((Element)node).getElementsByTagName(PRODUCT_TAG);
        for(int i=0;i<nlist.getLength();i++) {
            // This parent check keeps only products placed directly under this jvm.
            if( nlist.item(i).getParentNode() == node ) {
                NamedNodeMap attributes = nlist.item(i).getAttributes();
                Node nd = attributes.getNamedItem(NAME_KEY);
                if( nd == null )
                    throw new JvmDefinitionException(NAME_KEY + " attribute required in " + PRODUCT_TAG + " element");
                name = nd.getNodeValue();

                nd = attributes.getNamedItem(VERSION_KEY);
                if( nd == null )
                    throw new JvmDefinitionException(VERSION_KEY + " attribute required in " + PRODUCT_TAG + " element");
                version = nd.getNodeValue();

                jpe = new JvmProductElement( name, version );
                // Without a default attribute, setDefault is never called and the product keeps
                // its initial state. JvmDefinitionHelper reads isDefault on these products to
                // choose the default jvm and its list index.
                nd = attributes.getNamedItem(DEFAULT_KEY);
                if( nd != null ) {
                    jpe.setDefault( nd.getNodeValue() );
                } // end if 

                productList.add( jpe );
            } // end if parent node is same
        }
        // The result may be empty. The list is copied into the JvmElement through setProducts, so
        // changing this list later would not affect the element.
        return productList;
    }
    
} // End class JvmDefinitionParser

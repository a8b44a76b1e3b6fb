/*
 * Parses an XML document from a stream and, for one product and release pair, turns each element
 * child of the matching group elements into a Properties of its attributes. A caller builds it
 * with the product and release values, calls parserWrapper to get a Document, then passes that
 * Document to zget, which returns the collected Properties list. The two values set in the
 * constructor are the only shared state, and both methods read them.
 */
package com.bea.plateng.wizard.installer.utils;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GenlParse
{

    private final Log _log = LogFactory.getLog(GenlParse.class);
    private String prod_value;
    private String rel_value;

    /**
     * Package-private; the two values are compared in zget against the "product" and "release"
     * attributes of each group element.
     */
    GenlParse(String prod, String rel)
    {
	prod_value = prod;
	rel_value = rel;
    }

    /**
     * Any parse or I/O failure is printed and logged, and null is returned; zget calls
     * getChildNodes on its argument, so it needs a non-null document.
     */
    public synchronized Document parserWrapper(InputStream inputStream)
    {
	Document doc = null;
	try {
	    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    // do not resolve external entities
	    try {
	        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    }
	    catch( ParserConfigurationException pce )
	    {
	        // parser does not support these features
	    }
	    DocumentBuilder parser = dbf.newDocumentBuilder();
	    doc = parser.parse( inputStream );
	}
	catch( Exception e )
	{   e.printStackTrace();
	    _log.error("Error in parsing: " + e.getMessage(), e) ;
	}
	return doc;
    }

    // return a list of property's
    public List zget(Document doc)
    {
	String prod_name = "product";
	String rel_name = "release";
	List lProps = new ArrayList();
	// Every element child of the document overwrites grpList, so the last one wins; a well-formed
	// document has exactly one root element, so its children are what gets scanned.
	NodeList topList = doc.getChildNodes();
	NodeList grpList = null;
	if (topList != null) 
	{
	    for (int i = 0; i < topList.getLength(); i++)
	    {
		Node nd = topList.item(i);
		if ( nd.getNodeType() == Node.ELEMENT_NODE ) 
		{
		    grpList = nd.getChildNodes();
		}
	    }
	} 
        // A document with no element child yields null rather than an empty list.
        if (grpList == null)
            return null;
	for (int i = 0; i < grpList.getLength(); i++)
	{
	    Node ndG = grpList.item(i);
	    if ( ndG.getNodeType() == Node.ELEMENT_NODE ) 
	    {
		String name = ndG.getNodeName();
		NamedNodeMap attributes = ndG.getAttributes();
		boolean isProd = false;
		boolean isRel = false;
		// A group matches only if it has both a product attribute equal to prod_value and a
		// release attribute equal to rel_value, in any order; with prod "X" and rel "1", <g
		// product="X" release="1"> matches but <g product="X"> does not.
		for( int j = 0; j < attributes.getLength(); j++ )
		{
		    Node current = attributes.item( j );
		    if (  current.getNodeName().equals(prod_name) 
            && current.getNodeValue().equals(prod_value) )
            isProd = true;
		    if ( current.getNodeName().equals(rel_name)
           && current.getNodeValue().equals(rel_value) )
            isRel = true;
		}
		if ( isProd && isRel)
		{
		    NodeList licList = ndG.getChildNodes();
		    if ( licList != null )
		    {
			for (int k=0; k<licList.getLength(); k++ )
			{
			    // A Properties is created for every child node, but only element children are
			    // added, so text and comment nodes add nothing.
			    Properties thisProp = new Properties();
			    Node ndL = licList.item(k);
			    if ( ndL.getNodeType() == Node.ELEMENT_NODE )   
			    {
				name = ndL.getNodeName();
				attributes = ndL.getAttributes();
				for( int l = 0; l < attributes.getLength(); l++ )
				{
				    Node current = attributes.item( l );
				    // Each attribute becomes one property keyed by its name; an element without
				    // attributes still adds an empty Properties.
				    thisProp.put(current.getNodeName(), current.getNodeValue());
				}
				lProps.add(thisProp);
			    }
			}
		    }
		}
	    }    
	}
	// Empty when no group matches both attributes.
	return lProps;
    }

}

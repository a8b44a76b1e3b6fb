package com.bea.plateng.wizard.installer.common.parsers;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TemplateParser implements TemplateConstantsDef{
	
	private Log _log = LogFactory.getLog(TemplateParser.class);
	 private InputStream is= null;
	 /**
	  * The stream is read once by getTemplateInfo and is not closed here.
	  */
	 public TemplateParser(InputStream is) {
	    this.is= is;
     }
	 
	private Document parserWrapper() {
		Document doc = null;
		try {
		  DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		  // do not resolve external entities
		  dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		  dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		  DocumentBuilder parser = dbf.newDocumentBuilder();
		  doc= parser.parse(is);
		} catch(Exception e) {
			// On any parse error an unchecked exception carrying the cause is thrown.
			_log.fatal("Got an error in parsing template.xml!");
			e.printStackTrace();
			throw new IllegalStateException("Got an error in parsing template.xml!", e);
		}
		
		return doc;
	}
	
	/**
	 * return the TemplateInfo within one jar file, use xmlSingleGroupName 
	 * @return
	 */
	public synchronized TemplateInfo getTemplateInfo() {
		Document doc = parserWrapper();
		Node nd = null;
		NodeList ndList = null;
		TemplateInfo templateInfo = new TemplateInfo();

		TemplateGroupModel  gm = null;
		TemplateElementModel em = null;
		//new a parameters objects -- first level
		putMetaParameters(templateInfo, doc);

		
		//new GroupParameters Objects -- second level
		//input-fields
		ndList = doc.getElementsByTagName(tagInputFields);
		// Only the first input-fields is read. Without one, item(0) returns null and this line
		// throws NullPointerException.
		ndList = ndList.item(0).getChildNodes(); //only one <input-fields> is allowed
        
		//create the Single group here before using it
		gm = new TemplateGroupModel(xmlSingleGroupName);
		//create the single element here before using it
		em = getElementModel(ndList);
		gm.addElement(em);
		templateInfo.addGroup(gm); //add the SINGLE element to the single group
		
		
		// create all group
		//create the element parse next
		for (int i = 0; i < ndList.getLength(); i++) {
			nd = ndList.item( i );
			// Only direct data-group children become groups. Other nodes are skipped by the name
			// match.
			if ( nd.getNodeName().equals(tagDataGroup) ) {
				gm = new TemplateGroupModel ( getGroupName(nd) );
				
				NodeList elementList = nd.getChildNodes();
				for (int j = 0; j < elementList.getLength(); j++) {
					nd = elementList.item( j );
					if ( nd.getNodeName().equals(tagDataElement) ) {
						NodeList data_valueList = nd.getChildNodes();
						em = getElementModel( data_valueList );
						gm.addElement( em );
					}
				}
				templateInfo.addGroup( gm );
			}
		}
		_log.info("Silent xml file processed successfully...");
		return templateInfo;
	}
	
	//create the ElementModel (attribute => pairs) for each data-element (xml tag)
	private TemplateElementModel getElementModel(NodeList ndList) {
		TemplateElementModel em = new TemplateElementModel ();
		for (int i = 0; i < ndList.getLength(); i++) {
			Node dataNode = ndList.item(i);
			if (dataNode.getNodeName().equals(tagDataValue)) {
				NamedNodeMap attributes = dataNode.getAttributes();
				String name = null;
				String value = null;
				for (int k=0; k<attributes.getLength(); k++) {
					 Node current = attributes.item(k);
					 String akey = current.getNodeName();
					 String avalue = current.getNodeValue();
					 if (akey.equals(attrName)) {
					   name = avalue;
					 } else if (akey.equals(attrValue)) {
					   value = avalue;
					 }
				}
				// A data-value missing its name or value attribute passes null here. A duplicate
				// name keeps the last value.
				em.addValue(name, value);
			}
		}
		
		return em;
	}
	
	//get the group name for data-group
	private String getGroupName(Node groupNode) {
		NamedNodeMap attributes = groupNode.getAttributes();
		String groupName = null;
		for (int k=0; k<attributes.getLength(); k++) {
			 Node current = attributes.item(k);
			 String key = current.getNodeName();
			 String value = current.getNodeValue();
			 // The first name attribute wins. If there is none, the result is null.
			 if (key.equals(attrName)) {
			   groupName = value;
			   break;
			 }
		}

		return groupName;
	} 
	
	//get the meta parameters
	private synchronized void putMetaParameters(TemplateInfo templateInfo, Document doc) {
		String key = null;
		String value = null;
		Node nd = null;
		NamedNodeMap attributes = null;
		
		// Every identification element is read, so with several of them the later attributes
		// overwrite the earlier ones.
		NodeList ndList = doc.getElementsByTagName(tagIdentification);
		for(int i=0; i < ndList.getLength(); i++) {
			  nd = ndList.item(i);
			  attributes = nd.getAttributes();
			  for (int j=0; j<attributes.getLength(); j++) {
				 Node current = attributes.item(j);
				 String thisOne = current.getNodeName() ;
				 key = thisOne;
				 value = current.getNodeValue();
				 if (key.equals(attrDispalyName)) {
				   templateInfo.setTemplateName( value );
				 } else if (key.equals(attrAlias)) {
				   templateInfo.setAlias( value.toUpperCase() );
				 } else if (key.equals(attrBaseJar)) {
				   templateInfo.setBaseJarName ( value );
				 }
			  }
		 } //for
		
	}
}

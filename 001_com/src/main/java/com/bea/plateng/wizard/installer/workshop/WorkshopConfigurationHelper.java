/*
 * Parses and searches an installer configuration stored as XML, using XMLBeans types bound to its
 * schema. validate and getWorkshopConfiguration each parse a new WorkshopConfigurationDocument
 * from the stream they are given. The two lookup methods scan a parsed WorkshopConfiguration in
 * array order and return the first match or null. All methods are static and keep no state between
 * calls.
 */
package com.bea.plateng.wizard.installer.workshop;

import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.plateng.wizard.installer.workshop.xml.ComponentConfiguration;
import com.bea.plateng.wizard.installer.workshop.xml.ProductConfiguration;
import com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition;
import com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration;
import com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfigurationDocument;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

public class WorkshopConfigurationHelper
{

	/**
	 * Returns true only if the parsed document passes schema validation; malformed XML never gets
	 * that far and reaches the caller as XmlException from parse.
	 */
	public static boolean validate( InputStream is ) throws IOException, XmlException {
	    boolean valid = false;

	    XmlOptions validateOptions = new XmlOptions();
	    // Line numbers are kept during parsing so each XmlError printed below can report getLine.
	    validateOptions.setLoadLineNumbers(XmlOptions.LOAD_LINE_NUMBERS_END_ELEMENT);
	    WorkshopConfigurationDocument doc = WorkshopConfigurationDocument.Factory.parse(is, validateOptions);
	    List errorList = new ArrayList();  

	    // The listener is added after the parse, so it gathers only the problems found by
	    // validate.
	    validateOptions.setErrorListener(errorList);
            valid = doc.validate(validateOptions);
	    if (!valid) {
	      Iterator iter = errorList.iterator();
	      while (iter.hasNext()){
	        XmlError error = (XmlError)iter.next();
	        System.out.println("  Location of invalid XML: " +
	                             error.getLine() + " " +
	                             "  Message: " +
	                             error.getMessage() +
	                             " XML: " + error.getCursorLocation().xmlText());
	      }
	    }
	    return valid;
	}

  	public static WorkshopConfiguration getWorkshopConfiguration( InputStream is) throws IOException, XmlException {

	    WorkshopConfigurationDocument doc = WorkshopConfigurationDocument.Factory.parse(is);

	    return doc.getWorkshopConfiguration();
	    
	}
  	
  	/**
  	 * A product matches when its id and release equal a ProductConfiguration's name and release,
  	 * and the component id is then compared with each component name. The scan goes on past a
  	 * matching product that lacks the component, so if two entries share name and release and only
  	 * the second lists it, the second's entry is returned.
  	 */
  	public static ComponentConfiguration getSitesForComponent( WorkshopConfiguration workshopConfig, Product product, Component component ) {
	    
	    ProductConfiguration[] productConfigs = workshopConfig.getProductConfigurationArray();
	    
	    for (int prodIndex = 0; prodIndex < productConfigs.length; prodIndex++)
	    {
	      
	      if (product.getId().equals(productConfigs[prodIndex].getName()) &&  
	              product.getRelease().equals(productConfigs[prodIndex].getRelease()))	        	
	      {
	      
		  	  ComponentConfiguration [] components =  productConfigs[prodIndex].getComponentConfigurationArray();
		  	  
		  	  for (int compIndex = 0; compIndex < components.length; compIndex++)
		  	  {
		  	    if (component.getId().equals(components[compIndex].getName()))
		  	      {
		  	        return components[compIndex];
		  	      }
		  	  }
	      }
	    }

	    return null;
	}

  	/**
  	 * Linear search by id: the first equal SiteDefinition wins, and null means no site has that
  	 * id.
  	 */
  	public static SiteDefinition getSiteDefinition(WorkshopConfiguration workshopConfig, String siteId ){
	    SiteDefinition [] sds = workshopConfig.getSiteDefinitionArray();
	    
	    for (int sdIndex = 0; sdIndex < sds.length; sdIndex++) 
	    {
	        if (sds[sdIndex].getId().equals(siteId))
	        {
	          return sds[sdIndex];
	        }
	    }
	    return null;
  	}
}

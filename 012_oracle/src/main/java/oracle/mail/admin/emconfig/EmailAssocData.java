package oracle.mail.admin.emconfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import oracle.ias.repository.SchemaManager;
import oracle.ias.repository.schema.SchemaException;

/**
 * Command-line tool. It reads four positional arguments, looks up the requested attributes of one
 * registered mail component in the directory, and prints either a single "assoc_result=" line or a
 * single "em_error=" line to standard out.
 */
public class EmailAssocData 
{
    //Email DN entry where all other dn entries are expanded from
    private static String getInitialEmailDnEntry()
    {
      return "cn=EMailServerContainer,cn=Products,cn=OracleContext";
    }
    
    //Base Email container where components are located
    private static String getBaseEmailDnEntry()
    {
      // The trailing comma is required because main appends the initial entry directly after this
      // string.
      return "cn=MailStores,cn=um_system,";
    }            
    
    //Gets the Oracle Home that the component is running from.  This is passed to the method as a parameter
    private static String getOracleHome(String[] params)
    {
       String value = null;
       try
       {
         // A missing argument gives null instead of an exception, so a short argument list still
         // reaches the directory code.
         value = params[0];
       }
       catch(ArrayIndexOutOfBoundsException ex)     {  //null returned.  do nothing
                                                      }
       return value;
    }

    //Gets the midtier host.  This is passed to the method as a parameter
    private static String getMidtierHost(String[] params)
    {
        String value = null;
        try
        {
          value = params[1];
        }
        catch(ArrayIndexOutOfBoundsException ex)     {  //null returned.  do nothing
                                                       }
        return value;
    }
    
    //Gets the target type.  This is passed to the method as a parameter
    private static String getTargetType(String[] params)
    {
        String value = null;
        try
        {
          value = params[2];
        }
        catch(ArrayIndexOutOfBoundsException ex)     {  //null returned.  do nothing
                                                       }
        return value;
    }    
    
    //Gets the string with the associate attribute names.  This is passed to the method as a parameter
    private static String getAssocParamsStr(String[] params)
    {
        String value = null;
        try
        {
          value = params[3];
        }
        catch(ArrayIndexOutOfBoundsException ex)     {  //null returned.  do nothing
                                                       }
        return value;
    }     

    //Returns the value of the attribute
    private static String getAttributeValue(Attributes attributes, String attributeName)
        throws NamingException
    {
        String returnValue = null;

        if((attributes != null) &&  (attributeName != null) && (attributes.get(attributeName) != null))
        {
            // Attribute.get() returns only the first value, so the first value of a multi-valued
            // attribute is the only one used.
            returnValue = (String)attributes.get(attributeName).get();
        }
    
        return returnValue;
    }
    
    //Constructs a list of attributes used to lookup anssociate's data
    private static ArrayList getAssocAttrList(String assocParamsStr)
    {
        // Expected form is "name=a,b,c", and only the text after the first "=" is used. For
        // example, "x=cn,foo" gives [cn, foo]. Null or blank input gives null, which callers treat
        // as no requested attributes.
        if((assocParamsStr != null) && (assocParamsStr.trim().length() != 0))
        {
            StringTokenizer st_attrNames = new StringTokenizer(assocParamsStr, "=");
            st_attrNames.nextToken(); //skip the parameter name before "="
            String listOfAttr = st_attrNames.nextToken(); //get list of attributes
            
            ArrayList attrList = new ArrayList();
          
            //Add the attributes to a list so we can easily iterate through them
            StringTokenizer st_attrList = new StringTokenizer(listOfAttr, ",");
            while((st_attrList != null) && (st_attrList.hasMoreTokens()))
            {
                attrList.add(st_attrList.nextToken());
            }
            
            return attrList;
        }
        
        return null;   
    }
    
    //Gets the associate data for the component at the specified DN position
    private static HashMap getCompAssocData(String oracleHome, 
                                             String midtierHost, 
                                             String targetType,                                              
                                             InitialDirContext dirCtx,
                                             String baseDn,
                                             String assocParamsStr)
      throws NamingException, Exception
    {
        // Each requested name is stored with a null value first, so every requested key exists
        // even when the directory has no such attribute.
        ArrayList attrList = getAssocAttrList(assocParamsStr);
        
        //Easily iterate through the attributes passed in
        int intAttrListSize = 0;      //Default to zero

        //If the user didn't specify any list of nouns, return empty Hash map
        if(attrList != null)
        {
            intAttrListSize = attrList.size();
        }
        else
        {
            attrList = new ArrayList();
        }
        
        HashMap compData = new HashMap();
        // A name listed twice collapses into one map key.
        for(int intAttr = 0; intAttr < intAttrListSize; intAttr++)
        {
            compData.put(attrList.get(intAttr), null);
        }
        
        SearchControls sc = new SearchControls();
        // One-level scope: only direct children of the base are searched.
        sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
        
        //Get all the eMail containers under the base eMail conatiner.  There should only be one
        NamingEnumeration mailProductContainers = dirCtx.search(baseDn, "cn=*", sc);    
                                                    
        NamingEnumeration components = null;       //Empty naming enumeration               
        // Only the first container returned is read. If there is none, every key keeps its null
        // value.
        if((mailProductContainers != null) && mailProductContainers.hasMore())
        {
            //Should only be one container here but grap attributes for it
            SearchResult sr_MailStores =  (SearchResult)mailProductContainers.next();
            Attributes attributes_MailStores = sr_MailStores.getAttributes();
          
            // This builds the container's RDN from its cn value; the search below appends the base
            // DN to it.
            String strMailStoreContainerDn = "cn=" + getAttributeValue(attributes_MailStores, "cn");
              
            //Search for the mail components that are registered 
            components = dirCtx.search(strMailStoreContainerDn + "," + baseDn,
                                       "cn=" + midtierHost + ":" + "um_system" + ":" + targetType + ":*" , sc);                    
            if((components != null) && components.hasMore())
            {
                SearchResult sr_Component =  (SearchResult)components.next();
                Attributes attributes_Component = sr_Component.getAttributes();
        
                String defaultValue = "";
                Set<String> attrSet = compData.keySet();
                // Only values of existing keys are replaced, so the key set is not changed
                // structurally while it is being iterated.
                for(String attrName : attrSet)
                {
                    String value = (String) compData.get(attrName);
                    defaultValue = getAttributeValue(attributes_Component, attrName);
                    if((defaultValue == null) || (defaultValue.trim().length() == 0))
                    {
                        defaultValue = "";      //intialized to empty string
                    }
                
                    // Every key still holds null from seeding, so each requested key gets the
                    // directory value, or "" when that value is absent or blank.
                    if((value == null) || (value.trim().length() == 0))
                    {
                        compData.put(attrName, defaultValue);
                    }
                }
            }
        }
        
        return compData; 
    }
    
    //Builds the associate data that was returned
    private static void printCompAssocData(HashMap attributeList, String assocParamsStr)
    {
        // The request string is parsed again so the output follows the requested order, not the
        // HashMap order.
        ArrayList attrList = getAssocAttrList(assocParamsStr);
     
        //If no data or no attribute list was found, report an error
        if((attributeList == null) || (attrList == null))
        {
            System.out.println("em_error=" + "Error retrieving assocaite data");
            return;
        }
        
        //Process any null values that were returned from the search
        processNullValues(attributeList);
  
        //Used for easily iterating through the attributes user made associate
        int attrListSize = attrList.size();
        
        // For requested [a, b] with values "x" and "", the output is "assoc_result=x:". The result
        // always has one field per requested name.
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("assoc_result=");
  
        //Append the value for each requested attribute, separated by ":"
        for(int intAttr=0; intAttr < attrListSize; intAttr++)
        {
            strBuffer.append((String)attributeList.get(attrList.get(intAttr)));
            if(intAttr < attrListSize - 1)
                strBuffer.append(":");    
        }
        
        //Print out the results to standard out
        System.out.println("" + strBuffer.toString());
    } 
    
    //Process any null values that were returned from the search
    private static void processNullValues(HashMap attributeList)
    {
      if(attributeList == null)
        return;
    
      // Replacing values of existing keys during iteration is not a structural change, so the loop
      // continues without ConcurrentModificationException.
      Set<String> attrSet = attributeList.keySet();
      for(String attrName : attrSet)
      {
         String value = (String) attributeList.get(attrName);
        
         if((value == null) || (value.trim().length() == 0))
         {
           attributeList.put(attrName, "");
         }
      }
    }

    //Checks to see if this is going over SSL
    private static boolean sslOnly(String oracleHome) 
      throws IOException
    {
        //Get the File separator to be used and construct path to open ias.properties file
        String fileSeparator = System.getProperty( "file.separator" );
        // For oracleHome "/oh" on Unix, the path is "/oh/config/ias.properties".
        String iasPropertiesPath = oracleHome + fileSeparator + "config" + fileSeparator + "ias.properties";
      
        //Open up the ias.proeprties file to check if we are using an SSL connection
        FileInputStream inStr = new FileInputStream(iasPropertiesPath);
        Properties iasProps = new Properties();
        try
        {
          iasProps.load(inStr);
        }
        finally
        {
          inStr.close();
        }
        
        boolean ret = false;
        // SSLOnly must be present in the file. A missing key makes getProperty return null, the
        // call below throws NullPointerException, and main reports it through its generic
        // Exception handler.
        if((iasProps.getProperty("SSLOnly")).compareToIgnoreCase("true") == 0)
        {
          ret = true;    //Use: ldaps://...
        }
        
        return ret;
    }
    
    /**
     * Argument order is oracle home, midtier host, target type, association string. Callers read
     * standard out for the result or an "em_error=" line.
     */
    public static void main (String args[])  
    {        
        String oracleHome = "";
        String midtierHost = "";
        String targetType =  "";
        String assocStr = "";
        InitialDirContext dirCtx = null;
        try 
        {
            //Read the parameters passed in
            oracleHome = getOracleHome(args);     
            midtierHost = getMidtierHost(args);
            targetType = getTargetType(args);
            assocStr = getAssocParamsStr(args);
            
            //Get the DN to connect to and connect to the OID using the schema manager
            SchemaManager mgr = new SchemaManager(oracleHome);
            String strEMailDn =  getInitialEmailDnEntry();
            // The properties file is read before connecting, because it decides whether the
            // connection uses SSL.
            dirCtx = mgr.connectAs(strEMailDn, sslOnly(oracleHome));
            
            // The base DN becomes
            // "cn=MailStores,cn=um_system,cn=EMailServerContainer,cn=Products,cn=OracleContext".
            HashMap attributes = getCompAssocData(oracleHome, midtierHost, targetType, dirCtx, getBaseEmailDnEntry() +strEMailDn, assocStr);
            
            //Print out the results
            printCompAssocData(attributes, assocStr); 
        }
        catch (SchemaException ex)
        {
            // The stack trace goes to standard error, and the "em_error=" line goes to standard
            // out, where callers look for it.
            ex.printStackTrace();
            System.out.println("em_error=Schema exception occurred while getting the email component associate data.  " + ex.getMessage());
        }   
        catch (NamingException ex)    
        {
            ex.printStackTrace();
            System.out.println("em_error=Naming exception occurred while getting associate data for the email component associate data.  " + ex.getMessage());
        }
        catch (IOException ex)    
        {
            ex.printStackTrace();
            System.out.println("em_error=Exception occured while opening ias.property.  " + ex.getMessage());
        }
        catch (Exception ex)    
        {
            ex.printStackTrace();
            System.out.println("em_error=Exception occurred while getting the email component associate data.  " + ex.getMessage());
        }
        finally 
        {
            // The context is closed on every path. A failing close is ignored so it cannot replace
            // output that was already printed.
            if(dirCtx != null)
            {
                try { dirCtx.close(); } catch (NamingException ex) 
                {
                    //Do nothing.  Just can't close
                }
            }
        } 
    }
}

package oracle.mail.admin.emconfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Set;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import oracle.ias.repository.SchemaManager;
import oracle.ias.repository.schema.SchemaException;

/**
 * Command-line tool. It reads configuration attributes whose names start with "orclmail" for a
 * mail component at server, instance or mailstore scope, and prints one "em_result=" line per
 * attribute to standard out.
 */
public class EmailConfigData 
{
    //Email DN entry where all other dn entries are expanded from
    private static String getInitialEmailDnEntry()
    {
      return "cn=EMailServerContainer,cn=Products,cn=OracleContext";
    }
    
    //Base Email container where components are located
    private static String getBaseEmailDnEntry(String oracleHome, String midtierHost)
    {
      // For oracleHome "/oh" and host "h1", this gives
      // "cn=mailProcessConfig,cn=EMailServer,cn=/oh,cn=h1,cn=Computers,cn=OracleContext". A "/" in
      // the home path is why main escapes this DN.
      return "cn=mailProcessConfig,cn=EMailServer,cn=" + oracleHome + ",cn=" + midtierHost + ",cn=Computers,cn=OracleContext";
    }
    
    //Gets the Oracle Home that the component is running from.  This is passed to the method as a parameter
    private static String getOracleHome(String[] params)
    {
       String value = null;
       try
       {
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
    
    //Gets the scope of where to look for the configuration data. Scope: server, instance, mailstore
    private static String getConfigScope(String[] params)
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
    
    //Go through and escape all the "/" characters
    private static String processDnSpecialChars(String strDnEntry) 
    {
        // Null passes through unchanged.
        if(strDnEntry == null)
        {
          return null;
        }
        
        //if escape char is not in the string, don't process.
        if(strDnEntry.indexOf("/") == -1)
        {
          return strDnEntry;
        }

        //Go through and escape all "/" characters
        String strNewDn = "";
        // Example: "cn=/u01/oh" becomes "cn=\/u01\/oh". A slash already preceded by a backslash is
        // left unchanged.
        for(int intCurrCharPos = 0; intCurrCharPos < strDnEntry.length(); intCurrCharPos++)
        {
            if(strDnEntry.charAt(intCurrCharPos) != '/')
            {
              strNewDn += strDnEntry.charAt(intCurrCharPos);
            }
            else    //found forward slash
            {
                //If the slash is not the first character and the preceeding is not a backslash, insert a backslash
                int prevCharPos = intCurrCharPos - 1;
                // A slash at position 0 is copied without a backslash.
                if((prevCharPos < 0) || (strDnEntry.charAt(prevCharPos) == '\\'))    //Is there a '\' before
                {
                    strNewDn += strDnEntry.charAt(intCurrCharPos);
                }
                else        //This character was not already escaped
                {
                    strNewDn += "\\" + strDnEntry.charAt(intCurrCharPos);
                }
            }
        }
        return strNewDn;
    } 
    
    //Returns the value of the attribute
    private static String getAttributeValue(Attributes attributes, String attributeName)
        throws NamingException
    {
        String returnValue = null;

        if((attributes != null) &&  (attributeName != null) && (attributes.get(attributeName) != null))
        {
            returnValue = (String)attributes.get(attributeName).get();
        }
    
        return returnValue;
    }    
    
    //Sets up the filter for searches dependin on where the component is being setup
    private static String getFilter(String midtierHost, String targetType)
    {
       // A blank or null targetType gives an empty filter. For "h1" and "T", the filter is
       // "cn=h1:um_system:T".
       String filterStr = "";
       if((targetType != null) && (targetType.trim().length() != 0))
       {
         filterStr = "cn=" + midtierHost + ":um_system:" + targetType;
       }          
       
       return filterStr;
    }
    
    //Gets the configuration data for the component at the specified DN position
    private static HashMap getCompConfigData(String oracleHome, 
                                             String midtierHost, 
                                             InitialDirContext dirCtx,
                                             String baseDN,
                                             String targetType,
                                             String configScope)
      throws NamingException, Exception
    {
        // The shape depends on scope. Server maps attribute to value. Instance maps instance name
        // to an attribute map. Mailstore maps store name to an attribute map that also holds
        // "mailinstanceid". Any other scope returns an empty map.
        HashMap compData = new HashMap();
        
        //Set-up the filter for the deepest search depending on where the component gets set-up
        String filter = getFilter(midtierHost, targetType);
  
        SearchControls sc = new SearchControls();
        // Server and instance searches go through the whole subtree. The mailstore branch uses its
        // own one-level controls.
        sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
        
        //Wanted configuration data for all instances with the specified component
        if(configScope.equals("server"))
        {
            //Get the configuration information for the component
            //configuration data is defined in the component just under the Base Dn entry
            NamingEnumeration compEntries = dirCtx.search(baseDN, filter, sc);
                                                        
           if(compEntries != null && compEntries.hasMore())
           {
               //should only be one entry found with configuration data
               SearchResult sr =  (SearchResult)compEntries.next();
                        
               Attributes attributes = sr.getAttributes();
                       
               if(attributes != null)
               {
                   NamingEnumeration enumAttr = attributes.getAll();
                   
                   while(enumAttr.hasMore())
                   {
                       BasicAttribute attr = (BasicAttribute) enumAttr.next();
                       String type = attr.getID();
                       
                       //Check if attribute starts with "orclmail".  Don't want any other attributes
                       if(type.matches("^orclmail.*"))
                       {
                           //Get the attributes value.  If it is multi-value, join the values with ",".  Otherwise, just get value
                           Object value = "";
                           // A single value is stored as returned. Several values are joined with
                           // ",", so values "a", "b" and "c" become "a,b,c".
                           if(attr.size() <= 1)
                           {
                             value = attr.get();
                           }
                           else    //If multi-value, get the values and place in single string
                           {
                               NamingEnumeration enumMultiVal = attr.getAll();
                               while(enumMultiVal.hasMore())
                               {
                                  String multiVal = (String) enumMultiVal.next();
                                  if(value.equals(""))
                                  {
                                    value = multiVal;
                                  }
                                  else  //append value with a "," delimiter
                                  {
                                    value = value + "," + multiVal;
                                  }
                               }
                           }
                           
                           compData.put(type, value);
                       }   //end of starts with "orclmail"
                   }   //end while enumAttr.hasMore() 
                   enumAttr.close();
               }   //end if attributes != null
           }
           compEntries.close();
        }
        else if(configScope.equals("instance"))
        {
                          
            //Search for instances with the specified component being used
            NamingEnumeration compInstances = dirCtx.search(baseDN, 
                                                           filter + ":" + "*",
                                                           sc);
            String instanceName = "";
            ArrayList instances = new ArrayList();
            
            while(compInstances.hasMore())
            {
                SearchResult sr = (SearchResult) compInstances.next();
                
                HashMap instanceData = new HashMap();
                
                // Extract instance name
                String[] extractInstanceName =  sr.toString().split("\\,", 2)[0].split("\\:", 4);
                //Instance Name
                instanceName = extractInstanceName[3];
                
                instances.add(instanceName);        //List of instances that were found
                
                Attributes attributes = sr.getAttributes();
                if(attributes != null)
                {
                    NamingEnumeration enumAttr = attributes.getAll();
                    
                    //Get the configuration data for the instance
                    while(enumAttr.hasMore())
                    {
                        BasicAttribute attr = (BasicAttribute) enumAttr.next();
                        String type = attr.getID();
                        
                        //Check if attribute starts with "orclmail".  Don't want any other attributes
                        if(type.matches("^orclmail.*"))
                        {
                            //Get the attributes value.  If it is multi-value, join the values with ",".  Otherwise, just get value
                            Object value = "";
                            if(attr.size() <= 1)
                            {
                              value = attr.get();
                            }
                            else    //If multi-value, get the values and place in single string
                            {
                                NamingEnumeration enumMultiVal = attr.getAll();
                                while(enumMultiVal.hasMore())
                                {
                                    String multiVal = (String) enumMultiVal.next();
                                    if(value.equals(""))
                                    {
                                      value = multiVal;
                                    }
                                    else  //append value with a comma delimiter
                                    {
                                      value = value + "," + multiVal;
                                    }
                                }
                            }

                            instanceData.put(type, value);
                        }   //end of starts with "orclmail"
                    }   //end while enumAttr.hasMore()
                    enumAttr.close();
                }   //end if attributes != null
                // An instance name found twice replaces the data stored for it earlier.
                compData.put(instanceName, instanceData);
                
                instanceData = null;
            }
            
            compInstances.close();            
        }
        else if(configScope.equals("mailstore"))
        {
            //Since the mailstores where placed in a different tree, they will have to be handled 
            //differently
            String baseDNMailStore = "cn=MailStores,cn=um_system,cn=EMailServerContainer,cn=Products,cn=OracleContext";
            
            SearchControls scMS = new SearchControls();
            scMS.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            
            //Get the container(s) of the mail stores being used
            NamingEnumeration mailStoreContainers = dirCtx.search(baseDNMailStore, "cn=*", scMS);
            while(mailStoreContainers.hasMore()){
                HashMap currMailStoreData = new HashMap();
				String mailStoreName = "";
				
				//Extract the name of the mailstore that was registered
				SearchResult sr =  (SearchResult)mailStoreContainers.next();
				// The store name is the part of the result's string form before the first ":",
				// with every "cn=" removed. For example, "cn=store1:..." gives "store1".
				String dnEntryAfterFirstParse = sr.toString().split("\\:", 2)[0];
				mailStoreName = dnEntryAfterFirstParse.replaceAll("cn=","");
				  
                Attributes attributes = sr.getAttributes();
				
				// A container with no matching component is left out of the result.
				boolean foundIDs = false;
              
			    // The container DN is rebuilt from its cn value and joined to the mailstore base
			    // DN.
			    String strMailStoreContainerDn = "cn=" + getAttributeValue(attributes, "cn");
              
                //Get the name of the mailstores being used
                NamingEnumeration mail_components = dirCtx.search(strMailStoreContainerDn + "," + baseDNMailStore,
                                                             getFilter(midtierHost, targetType) + ":" + "*",
                                                             scMS);
				 String mailStoreInstanceId = "";
                 // Every matching component in one container writes into the same map, so later
                 // matches overwrite earlier keys, including "mailinstanceid".
                 while(mail_components.hasMore())
				 {				
                    foundIDs = true;
					
					SearchResult ldapEntry =  (SearchResult)mail_components.next();
				
					//Extract mail instance id - should be the forth attribute in the first RDN after splitting by the ":" delimeter.  
					//LDAP Entry Example:  cn=host.example:um_system:storetype:instanceid
                    mailStoreInstanceId = ldapEntry.toString().split("\\,", 2)[0].split("\\:")[3];
					
					//Set mail instance id that will provide the instance name set up for the mail store
                    currMailStoreData.put("mailinstanceid", mailStoreInstanceId);
					
				
                    //Get mail store type
                    Attributes attributesMS = ldapEntry.getAttributes();
                    if(attributesMS != null)
                    {
                        NamingEnumeration enumAttr = attributesMS.getAll();
                        while(enumAttr.hasMore())
                        {
                            BasicAttribute attr = (BasicAttribute) enumAttr.next();
                            String type = attr.getID();
                       
                            //Check if attribute starts with "orclmail".  If so, add to the mail store data
                            if(type.matches("^orclmail.*"))
                            {
                                //Get the attributes value.  If it is multi-value
                                //join the values with ",".  Otherwise, just get value
                                Object value = "";
                                if(attr.size() <= 1)
                                {
                                  value = attr.get();
                                }
                                else    //If multi-value, get the values and place in single string
                                {
                                    NamingEnumeration enumMultiVal = attr.getAll();
                                    while(enumMultiVal.hasMore())
                                    {
                                        String multiVal = (String) enumMultiVal.next();
                                        if(value.equals(""))
                                        {
                                          value = multiVal;
                                        }
                                        else  //append value with a comma delimeter
                                        {
                                          value = value + "," + multiVal;
                                        }
                                    }
                                }

                                currMailStoreData.put(type, value);
                            }   //end if starts with orclmail
                        }   //end while enumAttr.hasMore()
                        
                        //No longer need this
                        enumAttr.close();
                     }  //end if (attributesMS != null)
                }   //end while mail_components.hasMore()
 
                mail_components.close();
 
                //Add the data for a specific instance that was found
                if(foundIDs)
                {
                  compData.put(mailStoreName, currMailStoreData);
                }
            }
            mailStoreContainers.close();
        } //end else if(configScope.equals("mailstore"))
         
        return compData; 
    }
    
    //Builds the configuration data for the passed in scope and format
    private static void printCompConfigData(HashMap attributeList, String componentName, String configScope)
    {
        //If no data was found, report an error
        if(attributeList == null)
        {
            // componentName is the target type and is used only in this message.
            System.out.println("em_error=" + "Error retrieving " +  componentName + " config data");
            return;
        }
            
        StringBuffer strBuffer = new StringBuffer();
        
        if(configScope.equals("server"))
        {
            //Process any null values that were returned from the search
            processNullValues(attributeList);
            
            //Append each attribute with its value
            Set<String> attrSet = attributeList.keySet();
            for(String attrName : attrSet)
            {
                String value = (String) attributeList.get(attrName);
                strBuffer.append("em_result=");
                strBuffer.append(attrName);
                strBuffer.append("|");
                strBuffer.append(value);
                strBuffer.append("\n");       //print configuration data out to standard out one per row 
            }
        }
        else if(configScope.equals("instance"))
        {
            //Print out the data for each instance
            Set<String> instanceNames = attributeList.keySet();
            for(String instanceName : instanceNames)
            {
                HashMap instanceData = (HashMap) attributeList.get(instanceName); 
                processNullValues(instanceData);
            
                //Append instance data to the string buffer
                Set<String> attrSet = instanceData.keySet();
                for(String attrName : attrSet)
                {
                    String value = (String) instanceData.get(attrName);
                    
               	    strBuffer.append("em_result=");
                    //Append the instance name
                    strBuffer.append(instanceName);
                    strBuffer.append("|");
                    //Append the attribute name
                    strBuffer.append(attrName);                
                    strBuffer.append("|");           
                    //print the configuration data
                    strBuffer.append(value);
                    strBuffer.append("\n");
                }
            }
        }
        else if(configScope.equals("mailstore"))
        {
			//Print out the data for each mail store
            Set<String> mailStores = attributeList.keySet();
            for(String mailStoreName :  mailStores)
            {
                HashMap mailStoreData = (HashMap) attributeList.get(mailStoreName);
                // Nulls are cleared before the id is read, so a blank id prints as "".
                processNullValues(mailStoreData);
                
				//Get mail instance id to associate instance name
				String mailInstanceId = (String) mailStoreData.get("mailinstanceid");
				
				//Now remove mail instance id from HashMap
				mailStoreData.remove("mailinstanceid");
				
                //Append mailstore data to the string buffer
                Set<String> attrSet = mailStoreData.keySet();
                for(String attrName : attrSet)
                {
                    String value = (String) mailStoreData.get(attrName);
                    
               	    strBuffer.append("em_result=");
                    //Append the mail store name
                    strBuffer.append(mailStoreName);
                    strBuffer.append("|");
					//Append the mail instance id
					strBuffer.append(mailInstanceId);
					strBuffer.append("|");
                    //Append the attribute name
                    strBuffer.append(attrName);                
                    strBuffer.append("|");           
                    //print the configuration data
                    strBuffer.append(value);
                    strBuffer.append("\n");
                }
            }
        }
        
        //Print out the results to standard out
        System.out.println("" + strBuffer.toString());    
    }
    
    //Process any null values that were returned from the search
    private static void processNullValues(HashMap attributeList)
    {
      if(attributeList == null)
        return;
    
      //Go through the list of attributes and the values returned from the query
      Set<String> attrSet = attributeList.keySet();
      for(String attrName : attrSet)
      {
         String value = (String) attributeList.get(attrName);
        
         //Take care of null values that were returned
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
        String iasPropertiesPath = oracleHome + fileSeparator + "config" + fileSeparator + "ias.properties";
      
        //Open up the ias.proeprties file to check if we are using an SSL connection
        FileInputStream inStr = new FileInputStream(iasPropertiesPath);
        Properties iasProps = new Properties();
        try { iasProps.load(inStr); } finally { inStr.close(); }
        
        boolean ret = false;
        if((iasProps.getProperty("SSLOnly")).compareToIgnoreCase("true") == 0)
        {
          ret = true;    //Use: ldaps://...
        }
        
        return ret;
    }

    
    /**
     * Argument order is oracle home, midtier host, target type, scope. The scope must be "server",
     * "instance" or "mailstore" to produce data.
     */
    public static void main (String args[])  
    {        
        String oracleHome = "";
        String midtierHost = "";
        InitialDirContext dirCtx = null;
        String targetType = ""; 
        String configScope = "";
        try 
        {
            //Read the parameters passed in
            oracleHome = getOracleHome(args);     
            midtierHost = getMidtierHost(args);
            targetType = getTargetType(args);
            configScope = getConfigScope(args);
             
            //Get the DN to connect to and connect to the OID using the schema manager
            SchemaManager mgr = new SchemaManager(oracleHome);
            // The bind entry differs from the search base built below.
            dirCtx = mgr.connectAs(getInitialEmailDnEntry(), sslOnly(oracleHome));
          
            //Process the baseDN
            String strbaseDn = processDnSpecialChars(getBaseEmailDnEntry(oracleHome, midtierHost));
    
            //Keeps from printing out null/nil
            if( null == targetType) {
                targetType = "";
            }      
            HashMap attributes = getCompConfigData(oracleHome, midtierHost, dirCtx, strbaseDn, targetType, configScope);
            
            printCompConfigData(attributes, targetType, configScope);
        }
        catch (SchemaException ex)
        {
            // The stack trace goes to standard error, and the "em_error=" line goes to standard
            // out, where callers look for it.
            ex.printStackTrace();
            System.out.println("em_error=Schema exception occurred while getting config data for " + targetType + ".  " + ex.getMessage());
        }   
        catch (NamingException ex)    
        {
            ex.printStackTrace();
            System.out.println("em_error=Naming exception occurred while getting config data for " + targetType + ".  " + ex.getMessage());
        }
        catch (IOException ex)    
        {
            ex.printStackTrace();
            System.out.println("em_error=Exception occured while opening ias.property.  " + ex.getMessage());
        }
        catch (Exception ex)    
        {
            ex.printStackTrace();
            System.out.println("em_error=Exception occurred while getting config data for " + targetType + ".  " + ex.getMessage());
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

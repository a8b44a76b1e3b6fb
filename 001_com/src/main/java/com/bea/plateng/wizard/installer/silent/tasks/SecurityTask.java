/*
 * Creates a domain's admin security files during a silent install by loading an InstallProxy class
 * through a fresh URLClassLoader and calling it by reflection. doBefore must run first. It fills
 * in the username, password and domain directory from the controller namespace when the setters
 * left them empty, resolves the classpath, and stops if any of these is missing. execute then
 * follows the type setting: it rebuilds fileRealm.properties from any existing copy, generates the
 * LDIF authenticator template, or does both. Each produced file is registered with
 * InstallInfoManager for uninstall. Errors inside either step are only logged, so execute still
 * moves on.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

/**********************************************************************
 *
 * <p>filename: SecurityTask.java</p>
 * <p>This class is a silent mode WAL task for creation of security
 *    credentials for a particular domain.</p>
 */
public class SecurityTask
    extends AbstractSilentTask
    implements SecurityTaskProperties
{
  /**
   * A <code>Log</code> object for this class.
   */
  private Log _log = LogFactory.getLog(SecurityTask.class);

  /**
   * The prefix for the Authenticator
   */
  private final String AUTHENTICATOR = "Authenticator";

  /**
   * File extension that the LDAP template file use.
   */
  private final String LDIFTEMPLATEEXT = "Init.ldift";

  /**
   * Filename for the default template.
   */
  private final String DEFAULT = "Default";

  /**
   * Name for the default base ldapURL.
   */
  private final String DEFAULT_TEMPLATE = DEFAULT + AUTHENTICATOR +  LDIFTEMPLATEEXT;

  /**
   * The admin username to be used
   */
  private String _username = null;

  /**
   * The admin password to be accociated with admin username
   */
  private String _password = null;

  /**
   * The directory to place the fileRealm.properties, SerializedSystemIni.dat,
   *
   * DefaultAuthenticatorInit.ldift
   */
  private String _domainDir = null;

  /**
   * The base LDAP URL content for the Authenticator  template.
   */
  private String _baseTemplate = null;

  /**
   * The type of security to create
   *
   * <li>filerealm</li>
   * <li>ldap</li>
   * <li>both (default)</li>
   *
   */
  private String _type = "both";

  /**
  * The class path
  */
  private String _classpath;

  /**
   * The default class path
   */
   private String DEFAULT_CLASSPATH =
      File.separator +
      "server" +
      File.separator +
      "lib" +
      File.separator +
      "weblogic.jar";

  /**
   * Returns false, so the task does not proceed, when the username, password or domain directory
   * is still empty after the namespace lookups, or when no classpath can be built; otherwise
   * returns true.
   */
  public boolean doBefore( final IControllerProxy iProxy )
  {
      // The base class sets _iProxy and _namespace, which every later lookup in this method uses.
      super.doBefore(iProxy);
      _iProxy.enableNext(false);
      _iProxy.enablePrevious(false);
      // Check to see if the string is null
      if(_username == null || _username.equals(""))
     {
     	// Setter values take priority; only an empty or null username falls back to the C_username
     	// object, and that fallback is used without substitution.
     	_username =
        (String)_iProxy.retrieveObject(_namespace, "C_username");
     }
     if (_password == null || _password.equals(""))
     {
	     _password =
	       (String)_iProxy.retrieveObject(_namespace, "C_password");
     }
     // A directory given through the setter may contain variables, so it is substituted; a
     // directory taken from domain.directory is used as stored.
     if (_domainDir == null || _domainDir.equals(""))
     {
	     _domainDir =
         (String)_iProxy.retrieveObject(_namespace, "domain.directory");
         
     }
     else
     {
	     _domainDir = _iProxy.substitute( _namespace, _domainDir );
     }

     // Check to see if this string is null and if it is then define it as such
     _baseTemplate = _iProxy.substitute(_namespace, _baseTemplate);
     // A template that resolves to an empty string is turned into null, so generateLDIF receives
     // null rather than "".
     if( _baseTemplate.equals(""))
         _baseTemplate = null;

     if(_username == null || _username.equals(""))
     {
     	_log.error("SecurityTask: Username was not set!!");
        return false;
     }
     if(_password == null || _password.equals(""))
     {
    	_log.error("SecurityTask: Password was not set!!");
        return false;
     }
     if(_domainDir == null || _domainDir.equals(""))
     {
    	_log.error("SecurityTask: Directory was not set!!");
        return false;
     }
    // Without an explicit classpath, one is built from the server alias. For example, an alias of
    // "wls" gives "$WLS_INSTALL_DIR$" followed by DEFAULT_CLASSPATH, and updateFileRealm and
    // updateLDAP later substitute that variable.
    if(_classpath == null)
    {
        String coreProduct = (String) _iProxy.retrieveObject(_namespace, "product.weblogic.server.alias");
        if(coreProduct == null)
        {
            _log.fatal("Classpath for weblogic.jar not defined");
            return false;
        }
        _classpath = "$" +
            coreProduct.toUpperCase() +
            "_INSTALL_DIR$" +
            DEFAULT_CLASSPATH;
    }
     if( _log.isDebugEnabled() )
     {
     	 _log.debug("_username="+_username);
     	 _log.debug("_domainDir="+_domainDir);
     	 _log.debug("_baseTemplate="+_baseTemplate);
     }
     return true;
  }

  /**
   * The type is compared without regard to case. "both" runs both updates, "filerealm" or "ldap"
   * runs one, and any other value runs neither, but the task still advances.
   */
  public int execute()
  {
      // Check the type and see what fields we need to set
      if((_type.equalsIgnoreCase("both")) ||
         (_type.equalsIgnoreCase("filerealm")))
      	            updateFileRealm(_username, _password, _domainDir);
      if((_type.equalsIgnoreCase("both")) ||
         (_type.equalsIgnoreCase("ldap")))
      	            updateLDAP(_username, _password, _domainDir, _baseTemplate);
      
      // Errors in the updates are caught inside them, so this task always reports that it may go
      // next.
      _okNext = true;
      return goNext();
  }


  /**
   * Merges the existing realm file with the new admin user and has InstallProxy write it back with
   * hashed passwords, using the salt kept in SerializedSystemIni.dat.
   */
  void updateFileRealm(String username , String password , String domainDir)
  {

  	  // now create the fileRealm.properties file.
      String realmPath = null;
      String serializedPath = null;
  	  try
  	  {
         realmPath = _iProxy.substitute( _namespace, domainDir +
					    File.separator + "fileRealm.properties" );
         serializedPath = _iProxy.substitute( _namespace, domainDir +
					    File.separator + "SerializedSystemIni.dat" );
         String classpath = _iProxy.substitute(_namespace , _classpath);
         // Returns users, groups and ACLs in that fixed order; if the file is missing, all three
         // are empty, and a fresh realm results.
         Properties[] properties = readFileRealmProperties(realmPath, username);
         Properties users = properties[0];
         Properties groups = properties[1];
         Properties acls = properties[2];

         Object pathParam = new String(serializedPath);
         Object[] paths = new Object[] {pathParam};
         // Parameter types must match the target method exactly for getDeclaredMethod to find it;
         // new String().getClass() is String.class.
         Class[] types =  new Class[] {new String().getClass()};

         // getSalt is called with the SerializedSystemIni.dat path, and its byte array is handed
         // to the conversion call below.
         byte[] salt = (byte[]) invokeMethod(classpath, "weblogic.security.internal.InstallProxy", "getSalt", paths, types);
         // The admin user and the built-in "system" user get the same clear-text password; put
         // replaces any earlier password read from the file.
         users.put(username, password);
         if (!username.equals("system"))
            users.put("system", password);

         Object[] parms = new Object[] {realmPath,salt,users,groups,acls};
         Class[] classTypes = new Class[] {new String().getClass(), new byte[0].getClass(), new Properties().getClass(), new Properties().getClass(), new Properties().getClass()};
         invokeMethod(classpath, "weblogic.security.internal.InstallProxy", "convertFromClearTextPasswords", parms, classTypes);

  	  }
  	  catch( final Exception e )
  	  {
  		   _log.error( "Error creating fileRealm.properties file for " +
  		  		              "domain: " +
  		                      domainDir,
  		                      e );
  	  }

      // These calls run whether or not the try block succeeded, so both paths are registered for
      // uninstall either way.
      updateUninstall(realmPath);
      updateUninstall(serializedPath);
  }


  void updateLDAP(String username , String password , String domainDir , String baseTemplate)
  {
  	  try
  	  {
  		   String classpath = _iProxy.substitute(_namespace , _classpath);
         // Appends the resolved classpath to the JVM-wide java.class.path property; the change
         // stays for the rest of the run, and each call appends again.
         System.setProperty("java.class.path", System.getProperty("java.class.path")
           + System.getProperty("path.separator") + classpath);
  		   Object[] parms = new Object[] {username, password, domainDir, baseTemplate};
  		   // The first three types come from the arguments' runtime classes, so a null username,
  		   // password or domainDir throws here and is caught below; the template type is fixed to
  		   // String because the template may be null.
  		   Class[] classTypes = new Class[] {username.getClass(), password.getClass(), domainDir.getClass(), new String().getClass()};
  		   invokeMethod(classpath, "weblogic.security.internal.InstallProxy", "generateLDIF", parms, classTypes);
  	  }
  	  catch( final Exception e )
  	  {
  		   _log.error( "Error creating ldift file for " +
  		    			"domain: " +
  		    			domainDir,
  		  				e );
  	  }
      // Builds the path of the generated template for uninstall. For example, "/d/dom" becomes
      // "/d/dom/DefaultAuthenticatorInit.ldift", and a trailing separator is not doubled.
      String d = domainDir;
      if (domainDir.endsWith(File.separator))
         d = d + DEFAULT_TEMPLATE;
      else
         d = d + File.separator + DEFAULT_TEMPLATE;
      updateUninstall(d);
  }

  /**
   * Loads the class from the given path list, creates an instance with its no-argument
   * constructor, calls the named declared method, and returns what the method returns; the loader
   * is closed afterwards even if the call throws.
   */
  Object invokeMethod(String classpath, String classstring, String methodname, Object[] parameters, Class[] parametertypes) throws Exception
  {
       // Entries are split on the platform path separator; StringTokenizer skips empty entries, so
       // charAt(0) below always has a character.
       StringTokenizer toke = new StringTokenizer(classpath, File.pathSeparator);
       int count = toke.countTokens();
       URL[] urlClasspath = new URL[count];

       URLClassLoader myClassLoader = null;

       int x = 0;

       while (toke.hasMoreTokens())
       {
          String path = toke.nextToken().replace('\\', '/');
          if (path.charAt(0) != '/')
             path = "/" + path;
          path = "file://" + path;
          urlClasspath[x++] = new URL(path);
       }

       myClassLoader = new URLClassLoader(urlClasspath);
       try
       {
          Class myClass = myClassLoader.loadClass(classstring);
          Method myMethod = myClass.getDeclaredMethod(methodname,parametertypes);
          return myMethod.invoke(myClass.newInstance(), parameters);
       }
       finally
       {
          myClassLoader.close();
       }

  }

  private void updateUninstall(String file)
  {
     InstallInfoManager.updateFileDef(file);
  }

  /**
   * Sorts the keys of an existing realm file into three maps with their prefixes removed, and
   * drops any key that has none of the three prefixes. Any error, including a missing file, leaves
   * whatever was collected so far.
   */
  Properties[] readFileRealmProperties( String path, String username )
  {
       Properties users = new Properties();
       Properties groups = new Properties();
       Properties acls = new Properties();
       FileInputStream is;
       try
       {
  		    is = new FileInputStream(path);

            // Get the old properties
            Properties props = new Properties();
  		    props.load( is );

             Enumeration e = props.keys();
  		  while (e.hasMoreElements())
            {
               String key = (String)e.nextElement();
               String user = getUserFromKey(key);
  		    	   if ( user != null )
  		  	   {
                     users.put(user, props.get(key));
                     continue;
                 }

                 String group = getGroupFromKey(key);
  		    	   if ( group != null )
  		  	   {
                     // The Administrators group is rebuilt as a set, so "system" and the admin
                     // user are added once each. For example, "system,admin" with username "admin"
                     // stays two names, though their order after joining is not fixed.
                     if (group.equals("Administrators"))
                     {
                         StringTokenizer token = new StringTokenizer((String)props.get(key), ",");
                         HashSet aSet = new HashSet();
                         StringBuffer userEntries = new StringBuffer();

                         while(token.hasMoreTokens())
                             aSet.add(token.nextToken());
                         aSet.add("system");
                         aSet.add(username);
                         Iterator aSetIterator = aSet.iterator();
                         while (aSetIterator != null && aSetIterator.hasNext())
                         {
                             userEntries.append((String)aSetIterator.next());
                             if(aSetIterator.hasNext())
                                userEntries.append(",");
                         }

                         groups.put(group, userEntries.toString());
                         continue;
                     }

                     groups.put(group, props.get(key));
  		    	       continue;
  		  	   }

                 String permDotAcl = getPermDotAclFromKey(key);
                 if ( permDotAcl != null )
                 {
                     acls.put(permDotAcl, props.get(key));
                 }
  		    }
  			is.close();
          }
          catch( Exception e )
          {
          }
          return new Properties[] {users, groups, acls} ;
  }

  /**
   * Returns the text after the prefix, or null when the key lacks it; "user.admin" gives "admin",
   * while "user." gives "", which is still treated as a match.
   */
  private static String getRestOfKey( final String key, final String prefix )
  {
    if (key.startsWith(prefix))
      return key.substring(prefix.length());
    return null;
  }

  private static String getUserFromKey( final String key )
  {
     return getRestOfKey(key, "user.");
  }

  private static String getGroupFromKey( final String key )
  {
    return getRestOfKey(key, "group.");
  }

  private static String getPermDotAclFromKey( final String key )
  {
    return getRestOfKey(key, "acl.");
  }

  public void setUsername( final String user )
  {
  	_username = user;
  }

  public void setPassword( final String pass )
  {
  	_password = pass;
  }

  public void setDomainDir( final String dir )
  {
  	_domainDir = dir;
  }

  public void setBaseTemplate( final String template )
  {
  	_baseTemplate = template;
  }

  public void setType( final String type )
  {
  	_type = type;
  }

  public void setClasspath(String classpath)
  {
     _classpath = classpath;
  }
}

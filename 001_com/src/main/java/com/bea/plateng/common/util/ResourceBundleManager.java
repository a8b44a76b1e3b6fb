package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The <CODE>ResourceBundleManager</CODE> is a utility that provides
 * the ability to manage <b>internationalized</b> (i18n) resources
 * for a given locale.
 * <p>
 * The <CODE>ResourceBundleManager</CODE> makes it easy to manage
 * multiple resource bundles for i18n support in Java. It also
 * provides a <b>namespace</b> feature which allows quick
 * grouping and swapping of resource bundles.
 * <p>
 * Primary methods:<br>
 * <ul>
 * <li>{@link #manageBundle}
 * <li>{@link #releaseBundle}
 * <li>{@link #setLocale}
 * <li>{@link #getSuppliedLocales}
 * <li>{@link #getLocale}
 * <li>{@link #getString}
 * <li>{@link #substitute}
 * </ul>
 * <p>
 * If the <B>-Dresource.extended.logging=true</B> property is set,
 * every time a message is retrieved and placed on the substitution
 * table, it is logged at a debug level, along with the key and
 * the namespace from which it came.
 * <p>
 * The <B>public</b> namespace is the default namespace. If the
 * <CODE>getString</CODE> and <CODE>substitute</CODE> methods are used
 * without passing a namespace an argument, the public namespace is used.
 * There is also a <CODE>PUBLIC_NAMESPACE</CODE> constant to help with
 * referencing the public namespace in a generic way.
 * <p>
 * Within a namespace, multiple resource bundles may be managed, allowing
 * for grouping of like messages. All managed resource bundles within
 * a namespace must support the same locale.
 * <p>
 * When using the {@link #manageBundle} and {@link #releaseBundle}
 * methods, the ResourceBundle base name must be supplied. As fallback
 * (should they ever be needed), ResourceBundles are search in the
 * following order:
 * <p>
 * BASENAME_[locale] (e.g. BaseResources_en-us)<br>
 * BASENAME_[language] (e.g. BaseResources_en)<br>
 * BASENAME (e.g. BaseResources)
 * <p>
 * <b>Quick Recipe</b><br>
 * <pre>
 * //set the locale to Japanese
 * ResourceBundleManager.setLocale(new Locale("ja","JP"));
 * //grab some common messages
 * ResourceBundleManager.manageBundle(public,"commonmessages");
 * ResourceBundleManager.manageBundle(public,"commonerrors");
 * //grab my own messages for EBayController
 * ResourceBundleManager.manageBundle("EBayCtrl","ebaymessages");
 * //grab my own messages for my JMS Queue Controller
 * ResourceBundleManager.manageBundle("JMSQ","jmsqueuemessages");
 * //later... no more error messages
 * ResourceBundleManager.releaseBundle(public,"commonerrors");
 * //then more common messages for non-generic controllers
 * ResourceBundleManager.manageBundle(public,"commonmessagesforctrls");
 * //then switch to French !!!
 * ResourceBundleManager.setLocale(new Locale("fr"));
 * ....
 * </pre>
 *
 * <br><br>Limitations: Substitutions can only be performed for keys
 * within the same namespace, this is primarily to increase efficiency.
 *
 * @see     ResourceBundle
 * @see     Locale
 *
 */
public class ResourceBundleManager
{

	// CONSTANTS
	/**
	 * Defines the name of the public namespace used
	 * as a default namespace.
	 */
    public static final String PUBLIC_NAMESPACE = "public";

	/**
	 * System/JVM property that enables extended logging of
	 * each get call.
	 */
	public static final String EXTENDED_LOGGING = "resource.extended.logging";

	/**
	 * The static instance of this class's <CODE>Log</CODE> object
	 */
	private static final Log s_log =
	  LogFactory.getLog(ResourceBundleManager.class);

	// Static Members
	private static Locale s_locale;
	private static HashMap s_namespaces;

	/** ClassLoader Initializer. */
  private static ClassLoader s_loader = null;

	static
	{
		// The JVM default locale is read once, at class initialisation. Only setLocale changes it
		// afterwards.
		s_locale = Locale.getDefault();
		//default namespace
		s_namespaces = new HashMap();
		// The public namespace exists from startup, so getString(key) works before any bundle is
		// managed.
		s_namespaces.put(PUBLIC_NAMESPACE,new ResourceNamespace(PUBLIC_NAMESPACE));
    // This is the default loader for calls that pass no loader. Bundles already managed keep the
    // loader stored with them.
    s_loader = ResourceBundleManager.class.getClassLoader();
	}

   /**
    * This affects only later manageBundle calls. Setting null makes those calls reach
    * ResourceBundle.getBundle with a null loader, which throws NullPointerException.
    */
   public static void setClassLoader(ClassLoader loader)
   {
    s_loader = loader;
   }
  /**
    * Manage an ResourceBundle in the given namespace with the given base name.
    * If the given loader is null, the current bundle class loader is used.
    * The result is that all keys and values within the bundle associated
    * with the base name are added into the namespace. If duplicate keys are
    * encountered, the previous setting is overridden.
    * If the namespace does not exist, it is initialized if non-null.
    *
    * @param namespace The non-null namespace in which to add the resources.
    * @param baseName The name of the ResourceBundle to add to the namespace.
    * @param loader ClassLoader to use to manage resource bundle
    * @throws java.util.MissingResourceException If ResourceBundle cannot be found.
  */
  public static void manageBundle( String     namespace,
			     						                 String     baseName,
			     						                 ClassLoader loader )
     throws MissingResourceException{
    //get the namespace
    ResourceNamespace ns = (ResourceNamespace) s_namespaces.get(namespace);

    // The namespace is registered before its bundle is loaded. If getBundle throws, the empty
    // namespace stays, and later getString calls on it return null instead of throwing. A null
    // namespace fails in the ResourceNamespace constructor.
    if (ns == null){
      ns = new ResourceNamespace(namespace);
      s_namespaces.put(namespace,ns);
    }

    s_log.debug("Attempting to manage resource bundle ("+
				       baseName + ") in namespace ("+
					  namespace + ") in locale ("+
					  s_locale +
					  ").");

    if (loader != null)
      ns.manageBundle(baseName,loader);
    else
      ns.manageBundle(baseName,s_loader);
  }

  /**
    * Manage an ResourceBundle in the given namespace with the given base name.
    * The result is that all keys and values within the bundle associated
    * with the base name are added into the namespace. If duplicate keys are
    * encountered, the previous setting is overridden.
    * If the namespace does not exist, it is initialized if non-null.
    *
    * @param namespace The non-null namespace in which to add the resources.
    * @param baseName The name of the ResourceBundle to add to the namespace.
    *
    * @throws java.util.MissingResourceException If ResourceBundle cannot be found.
  */
  public static void manageBundle( String namespace,
			     						                 String baseName )
     throws MissingResourceException{
    manageBundle(namespace,baseName,s_loader);
  }

  /**
    * Release a managed bundle from the given namespace.
    * The result is that all keys and values within the given bundle associated
    * with the bundle name are removed from the basic key/value list set up
    * in the namespace. If these keys are also supplied by another
    * managed bundle, the said keys will still be removed from the namespace.
    * If no managed bundles remain, the namespace is cleared entirely.
    *
    * @param namespace The non-null namespace in which to release the resources.
    * @param baseName The name of the ResourceBundle to add to the namespace.
    * @exception java.util.MissingResourceException If ResourceBundle cannot be found or namespace doesn't exist.
    */
  public static void releaseBundle( String namespace,
			       						                  String baseName )
        throws MissingResourceException{
    ResourceNamespace ns = (ResourceNamespace) s_namespaces.get(namespace);
    // An unknown namespace throws, but an unknown base name inside a known namespace is ignored.
    if (ns == null)
      throw new MissingResourceException("Not managing namespace: ("+namespace+").",
                                         baseName,"");
    ns.releaseBundle(baseName);
  }
  /**
    * Remove  a namespace from the ResourceBundleManager.
    * @param namespace The non-null namespace to remove.
    */
  public static void removeNamespace(String namespace){
    // Removing PUBLIC_NAMESPACE makes the one-argument getString and substitute throw until
    // manageBundle recreates it.
    s_namespaces.remove(namespace);
  }

  /**
	  * Change the locale of all ResourceBundles maintained by this
    * ResourceBundleManager.
	  * @param locale The new default locale.
	  * @exception MissingResourceException If the new locale causes the namespacs
	  * to lack the same locale support.
	*/
  public static void setLocale( Locale locale )
     throws MissingResourceException{
	 if (s_log.isDebugEnabled())
		  s_log.debug("Locale changed from "+s_locale.getDisplayName()+
                " to "+locale.getDisplayName());
	  // s_locale must be set before the loop because ResourceNamespace.manageBundle reads it. If
	  // one namespace throws, the new locale stays set. Namespaces already visited stay reloaded,
	  // the failing one keeps only the keys loaded before the failure, and the rest are left as
	  // they were.
	  s_locale = locale;
	  ResourceNamespace ns = null;
	  Iterator nsitr = s_namespaces.values().iterator();
	  while (nsitr.hasNext()){
	    ns = (ResourceNamespace) nsitr.next();
	    ns.changeLocale();
	  } //while nsitr.hasNext()
  }

  /**
    * Returns the current locale in which the & ResourceBundles
    * are serving strings to get requests.
    * @return The locale in which keys/values are retrieved.
    *
  */
  public static Locale getLocale(  )  {
  return s_locale;
  }

    /**
      * Returns an inclusive list of locales supported for ALL resource
	    * namespaces by ResourceBundleManager. A namespace may be mapped
	    * to multiple ResourceBundles, but all the ResourceBundles for
	    * a given namespace must have the same supported locales.
	    *
      * For example, if the locales are as follows:
	    * (1) fr, en-US, es-MX
	    * (2) fr, en-US, ja
	    * (3) fr, en-US
	    * then the returned locale would be fr, en-US.
      * @return The list containing the supported locales.
      */
  public static List getSuppliedLocales()  {
    // The result starts from every locale the JVM knows and is only narrowed. A namespace with no
    // bundles reports every locale as supported, so it removes nothing. The returned list is a
    // new, modifiable list.
    ArrayList supportedLocales = new ArrayList(Arrays.asList(Locale.getAvailableLocales()));
	  //remove the locales that are not supported for the namespaces.
	  Locale aLocale = null;
	  ResourceNamespace ns = null;
	  Iterator nsitr = s_namespaces.values().iterator();
	  while (nsitr.hasNext()){ //check through ALL namespaces
	    ns = (ResourceNamespace) nsitr.next();
	    //go through list removing unsupported locales
		  ListIterator litr = supportedLocales.listIterator();
		  while (litr.hasNext()){
		    aLocale = (Locale) litr.next();
			  // A locale is dropped when any managed bundle resolves to a different locale. For
			  // example, asking for fr_CA when only fr exists yields a bundle whose locale is fr,
			  // so fr_CA is removed. This costs one getBundle lookup per locale, per namespace,
			  // per bundle.
			  if (!ns.isLocaleSupported(aLocale))
				  litr.remove();
		  }//while litr.hasNext -- removing unsupported locales
    }//while nsitr.hasNext() for each namespace

    return supportedLocales;
  }

  /**
    * Equivalent to <CODE>getString(PUBLIC_NAMESPACE,key)</CODE>
    *
    * @param key The identifier in the namespace
    * @return a String that is the value for the given key, or null if the key is not in the namespace.
    * @exception java.util.MissingResourceException If the namespace is not managed.
  */
  public static String getString( String key )
      throws MissingResourceException{
    return getString(PUBLIC_NAMESPACE,key);
  }

  /**
    * Get a String from a ResourceBundle in the given namespace identified
    * by the key.
    *
    * @param namespace The non-null namespace where key should exist.
    * @param key The identifier of the desired resource.
    * @return a String that is the value for the given key, or null if the key is not in the namespace.
    * @exception java.util.MissingResourceException If the namespace is not managed.
  */
  public static String getString( String namespace,
			                            String key )
      throws MissingResourceException{

    // An unknown namespace throws. A known namespace without the key returns null rather than
    // throwing.
    ResourceNamespace ns = (ResourceNamespace) s_namespaces.get(namespace);
    if (ns == null){
	  s_log.debug("Not managing namespace: ("+
		  namespace+").");
      throw new MissingResourceException("Not managing namespace: ("+namespace+").",namespace,key);
    }

	  String result = ns.getString(key);
    // Boolean.getBoolean re-reads the system property on each call, and only "true" (in any case)
    // enables the log.
    if (s_log.isDebugEnabled() &&
	      Boolean.getBoolean(EXTENDED_LOGGING)){
	    s_log.debug("Retrieved ("+result+") under key ("+key+") "+
	    						"from namespace <"+namespace+">.");
    }

    // with a prefix set, the value is preceded by the prefix and the key's last "-" part
    String prefix = ns.getPrefix();
    // With a prefix set and a '-' in the key, the prefix and the key's last "-" part go before the
    // value. For example, prefix "ABC", key "msg-0042" and value "Done" give "ABC-0042:  Done". A
    // missing value shows as "ABC-0042:  null". Keys without '-' are returned unchanged.
    if(prefix != null && key != null)
    {
      int indx = key.lastIndexOf("-");
      if(indx >= 0)
        result = prefix + key.substring(indx) + ":  " + result;
    }

	  return result;
  }

  /**
    * Substitutes the patterns formatted <b>$SUBKEY$</b> in a given string
    * and resolves the <b>SUBKEY's</b> String value in the <b>namespace</b>.
	* Since substitutions are based on keys available in the namespace,
	* the substitutions are confined to the given namespace.
    * A SUBKEY is entered as a "$" followed by one or more characters,
	* followed by "$".
    * <pre>
    * "$NUM_TOTAL_FILES$ Total Files: $ER_FAILED_FILES$ Failed Files."
    * is substituted as
    * "1092 Total Files: 10 Failed Files."
    *
    * "$NUM_TOTAL_FILES$ Total Files: $FILES_PROCESSED$ Files Processed."
    * is substituted as
    * "92811 Total Files: 1920 Files Processed."
    * </pre>
    * <br>Note: The substitution keys themselves are case sensitive.
    *
    * @param str The non-null string that needs substitution keys replaced with values.
    * @return The new string with the substitution keys replaced with values.
	* @exception java.util.MissingResourceException If the namespace is not managed.
  */
  public static String substitute( String str )
     throws MissingResourceException{
  return substitute(PUBLIC_NAMESPACE,str);
  }

  /**
    * A namespace specific version of the substitution.
  */
  public static String substitute( String namespace, String str )
     throws MissingResourceException{

	// A null input gives "", not null.
	if (str == null)
		return "";

	int firstdollar = str.indexOf('$');
	if (firstdollar == -1)
		return str;

	int seconddollar = str.indexOf('$',firstdollar+1);
	if (seconddollar == -1)
		return str;
	//break up the string into pieces to be joined for new string value.
	//retrieve the SUBKEY's value
	String stringstart = str.substring(0,firstdollar);
	// The text between the first two '$' is looked up as a key, so any pair of dollar signs is
	// consumed, and "$$" looks up the empty key. An unknown key appends "null". The inserted value
	// is not scanned again for '$'. For example, "a $X$ b" with X=1 gives "a 1 b".
	String sub = getString(namespace,str.substring(firstdollar+1,seconddollar));
	String tmpstr = str.substring(seconddollar+1,str.length());

	if (tmpstr.indexOf('$') == -1)
		stringstart = stringstart + sub + tmpstr;
	else
		stringstart = stringstart + sub + substitute(namespace,tmpstr);

	return stringstart;
  }
  
  /**
   * Set the prefix that should be added to the id of each message in the namespace
   * @param namespace The non-null namespace where key should exist.
   * @param prefix The prefix to prepend to keys in the namespace. 
   * @exception java.lang.IllegalArgumentException If the namespace is not managed.
   */
  public static void setPrefix(String namespace, String prefix) throws IllegalArgumentException{
	  ResourceNamespace ns = (ResourceNamespace) s_namespaces.get(namespace);
	  if (ns == null){
		  s_log.debug("Not managing namespace: ("+namespace+").");
		  // An unknown namespace raises IllegalArgumentException here, unlike getString. A null
		  // prefix turns prefixing off.
		  throw new IllegalArgumentException("Not managing namespace: ("+namespace+").");
	  }
	  ns.setPrefix(prefix);
  }

  //***************************************************************************
  /**
    * Provides the specific functionality for managing, retrieving keys of
    * a given resource namespace.
  */
  private static class ResourceNamespace
  {
    /**
      * The initial default size of namespaces.
    */
    private static final int DEFAULT_NAMESPACE_SIZE = 50;
	/**
      * The name of this namespace.
      * This <b>cannot</b> be null.
    */
	private String _name;

    /**
      * The underlying container for the resource bundle keys and values
      * in the namespace. It would be very nice if we could do a "compositor"
      * bundle like you can do in WebLogic....
    */
    private HashMap _map;

    /**
	  * The list of all ManagedBundles by this namespace.
	  * This is represented by key = ResourceBundle BaseName, value = ClassLoader.
	*/
    private LinkedHashMap _managedBundles;
    
    // optional prefix string
    private String _prefix;

	//***************************************************************************
    private ResourceNamespace(String name){
		// Insertion order of _managedBundles is the reload order in changeLocale. The most
		// recently added base name therefore still wins duplicate keys after a locale change.
		// Managing the same base name again updates its loader but keeps its original position.
		_managedBundles = new LinkedHashMap();
	    //namespace map to hold keys/values for namespace
	    _map = new HashMap(DEFAULT_NAMESPACE_SIZE);
	    //locale/name of the this namespace
	    _name = "";
	    if (name == null)
	      throw new IllegalArgumentException("Resource Namespace must be non-null!");
	    _name = name;
	}

	//***************************************************************************
    //default for now
    String getName()  {
      return _name;
    }

	//***************************************************************************
	/**
	  * Adds the avaiable keys in ResourceBundle (s) identified by the
	  * baseName and loaded using class Loader into the Namespace given
	  * by the instance member <CODE>_name</CODE>.
	  * After this call, the ResourceBundle is managed until ReleaseBundle
	  * is called with the same baseName.
	  * <br><br>
	  * Exceptions:
      * <UL>
      * <DT><B>NullPointerException</B>
      * <DD>if <CODE>baseName</CODE> or <CODE>loader</CODE> is <CODE>null</CODE>
      * </UL>
	  *
	  * @param baseName The identifier in the namespace to bind the resources to.
	  *
	  * @exception java.util.MissingResourceException If baseName cannot be found.
	  * @see ResourceBundle
	*/
	void manageBundle( String baseName,
			   					   ClassLoader loader )
        throws MissingResourceException{
		//add to the list of internal resources in this namespace -- the ResourceBundle "knows" the Locale in
		//which it was retrieved.
		String key = null;
		// Every namespace loads with the single manager-wide locale. getBundle may fall back to a
		// less specific or base bundle without failing.
		ResourceBundle bundle = ResourceBundle.getBundle(baseName,ResourceBundleManager.s_locale,loader);
		
		String str		= bundle.getLocale().toString();
		// The base bundle reports an empty locale string, so it is logged as "base".
		String locale 	= ( "".equals(str) ) ? "base" : bundle.getLocale().toString();
		s_log.debug("Actual Resource Bundle Managed: " + locale);
		Enumeration e   = bundle.getKeys();
				
		while (e.hasMoreElements()){
			key = (String) e.nextElement();
			// getKeys also yields keys inherited from parent bundles, so values from a less
			// specific or base bundle are copied as well. A non-String value makes
			// bundle.getString throw ClassCastException.
			_map.put(key,bundle.getString(key));
		}

		//add this bundle to the list of managed bundles
		_managedBundles.put(baseName,loader);
	}

	//***************************************************************************
	/**
	  * Removes the avaiable keys in ResourceBundle identified by the
	  * baseName into the Namespace given by the instance member
	  * <CODE>_name</CODE>.  After this call, the ResourceBundle is
	  * no longer managed until ManageBundle
	  * is called with the same baseName.
	*/
	void releaseBundle( String baseName ){
		//remove the bundle from the managed list.
		ClassLoader loader = (ClassLoader) _managedBundles.remove(baseName);
		// Releasing a base name that is not managed is a no-op.
		if (loader == null)
			return;   //we are not managing with ResourceBundle with the given baseName!!

		//Next clean out the keys/values for key in the keys for the removed ResourceBundle
		//if managedBundles is zero, the map is cleared in its entirety.
		if (_managedBundles.size() == 0){
			// Once the last bundle is released, the whole map is emptied without reloading
			// anything.
			_map.clear();
			return;
		}

		//correctly remove the keys for the given
		ResourceBundle bundle = ResourceBundle.getBundle(baseName,ResourceBundleManager.s_locale,loader);
		// The released bundle is fetched again in the current locale, and its keys are removed
		// even if another managed bundle also supplies them. For example, if A and B both define
		// "title", releasing B removes "title" although A is still managed. The key stays absent
		// until a manageBundle or changeLocale call reloads it.
		String key = null;
		Enumeration e = bundle.getKeys();
		while (e.hasMoreElements()){
			key = (String) e.nextElement();
			//remove the key
			_map.remove(key);
		}
	}

	//***************************************************************************
	/**
	  * Changes the Locale of all ResourceBundles being managed in this
	  * namespace by calling ManageBundle for each bundle;
	  * <br>
	  * This may throw a MissingResourceException if the new locale
	  * does not support all managed ResourceBundles for this namespace.
	*/
	void changeLocale() throws MissingResourceException{
		//clear out the old keys
		_map.clear();
		String baseName = "";
		//manage each bundle again
		Iterator i = _managedBundles.keySet().iterator();
		// The map was cleared above, so a MissingResourceException partway through leaves only the
		// keys of bundles reloaded before it.
		while (i.hasNext()){
		  baseName = (String) i.next();
		  manageBundle(baseName,(ClassLoader)_managedBundles.get(baseName));
		}
	}

	//***************************************************************************
	/**
	  * Determines whether a locale is currently supported by this namespace.
	  * In other words, this method will return true if all the managed
	  * bundles support the give locale.
	  * @param locale The locale to test.
	  * return Whether the locale is supported.
	*/
	boolean isLocaleSupported( Locale locale ){
		//check for each bundle if its "supported" locale set contains the given locale
		String baseName = "";
		ResourceBundle bundle = null;
		Iterator i = _managedBundles.keySet().iterator();
		while (i.hasNext()){
		  baseName = (String) i.next();
		  // getBundle throws MissingResourceException when no bundle at all is found, and the
		  // exception propagates to the caller.
		  bundle =
			   ResourceBundle.getBundle(baseName,locale,(ClassLoader)_managedBundles.get(baseName));
		  //check the locale of the found resource bundle with this one...if equal, then continue
		  //return false otherwise.
		  if (bundle == null || !bundle.getLocale().equals(locale))
			return false;
		}
		//all locales were found to be supported
		return true;
	}

	//***************************************************************************
	/**
	  * Returns the value associated with a key in this namespace.
    * @param key The non-null identifier needed to return a string in the
	    * namespace.
    * @return the String value associated with the key in the namespace, or null if none.
    */
    String getString( String key ){
	    return (String) _map.get(key);
    }
    
    /**
     * Set the prefix that should precede a key for a message
     * @param prefix set the non-null prefix after key extraction and 
     * before value retrieval
     */
    void setPrefix(String prefix)
    {
    	_prefix = prefix;
    }
    
    /**
     * Gets the pefix that should be prepended to the key value
     * @return String the prefix, or null if none is set
     */
    String getPrefix()
    {
    	return _prefix;
    }
  }
}

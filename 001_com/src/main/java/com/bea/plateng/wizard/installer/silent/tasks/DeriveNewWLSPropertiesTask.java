/*
 * Rebases recorded install properties onto a relocated home. It walks upward from the launch
 * directory to find the home that holds registry.dat, then loads that home's registry. It gathers
 * tools.properties plus each product's .product.properties and .home files, and merges the loaded
 * values into a single Properties. fixProperties decides each key's namespace value and, through
 * storeToMap, fills the old-to-new map in several escaped forms; that map is placed under
 * OLD_TO_NEW_MAP before it is filled. Finally, every gathered file is rewritten with the namespace
 * values for its keys, and relative WLS/WLW install dirs are derived from the home.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.RegistryHandler;
import com.bea.cie.gpr.model.dao.reg.InstallInfo;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class DeriveNewWLSPropertiesTask
        extends AbstractSilentTask
        implements DeriveNewWLSPropertiesTaskProperties
{
    /**
     * Namespace keys read and written by this task; REGISTRY_DAT names the file that marks a home
     * directory.
     */
    private static final String BEAHOME = "BEAHOME";
    private static final String HOME = "HOME";
    private static final String WLS_INSTALL_DIR = "WLS_INSTALL_DIR";
    private static final String WLW_INSTALL_DIR = "WLW_INSTALL_DIR";
    private static final String WLS_REL_INSTALL_DIR =
            "WLS_REL_INSTALL_DIR";
    private static final String WLW_REL_INSTALL_DIR =
            "WLW_REL_INSTALL_DIR";
    private static final String REGISTRY_DAT = "registry.dat";
    
    /**
     * This key gets special handling: its new value is blanked in the map, its unchanged value is
     * not copied into the namespace, and it is removed from every rewritten file.
     */
    private static final String PROGRAMGROUPNAME = "ProgramGroupName";


    private Log _log = LogFactory.getLog(DeriveNewWLSPropertiesTask.class);

    public int execute()
    {
        // Files to rewrite at the end, in order: tools.properties first, then per-product files in
        // registry order.
        List productPropList = new ArrayList();
        try
        {
            // Without the launchDir system property, the walk starts from the working directory.
            File currentLoc = new File(System.getProperty("launchDir","."));
            File newLoc;
            while(currentLoc != null && currentLoc.exists())
            {
                String path = currentLoc.getCanonicalPath();
                _log.debug("currentPath: " + currentLoc.getCanonicalPath());
                if(currentLoc.isDirectory())
                {
                    // Every ancestor holding registry.dat overwrites the keys, so the outermost
                    // one wins. For example, from /a/home/sub/x with registry.dat in both
                    // /a/home/sub and /a/home, the stored value ends as /a/home.
                    if(new File(currentLoc,REGISTRY_DAT).exists())
                    {
                        _iProxy.storeObject(_namespace, BEAHOME, path);
                        _iProxy.storeObject(_namespace, HOME, path);
                    }
                }

                newLoc = new File(currentLoc,"..");
                _log.debug("currentLoc: " + currentLoc.getCanonicalFile());
                _log.debug("newLoc: " + newLoc.getCanonicalFile());
                // Canonical ".." equals the current directory only at a filesystem root, which
                // ends the walk.
                if(currentLoc.getCanonicalFile().equals(newLoc.getCanonicalFile()))
                    break;
                currentLoc = newLoc;
            }
        }
        catch(IOException ioe)
        {
            // An I/O failure stops the walk but keeps anything already stored, and execution
            // continues.
            _log.error("Unable to set the key",ioe);
        }

        Map oldToNewMap = new TreeMap();
        // The map is stored while still empty; every later storeToMap call adds to this same
        // instance.
        _iProxy.storeObject(_namespace,OLD_TO_NEW_MAP,oldToNewMap);

        // Reading the key back means a value already in the namespace is used when the walk found
        // no registry.dat.
        String newBEAHome = (String) _iProxy.retrieveObject(_namespace, BEAHOME);
        _log.debug("newBEAHome: " + newBEAHome);
        if (newBEAHome != null)
        {
            Registry registry = null;
            RegistryHandler handler = null;
            try
            {
                handler = GprModelFactory.getFactory().
                        getRegistryHandler(new File(newBEAHome));
                registry = handler.getRegistry();
            }
            catch(RegistryException re)
            {
                _log.error("RegistryException: ",re);
                // On registry failure the task exits with -1 and returns 0 without setting
                // _okNext.
                _iProxy.goExit("Unable to parse old registry.",-1,false);
                return 0;
            }


            // The model reports the home it is in; the old one is the home registry.xml names.
            String origHomeValue = handler.getRecordedHome();
            _log.debug("origHomeValue: " + origHomeValue );
            _log.debug("newBEAHome: " + newBEAHome);

            //preconfig the orighomevalue and new value
            if(origHomeValue != null)
            {
                // The home pair itself is mapped first, before any property values.
                storeToMap(origHomeValue,newBEAHome,oldToNewMap);
            }

            List products = registry.getProducts();

            Properties props = new Properties();
            File toolsProperties = new File(newBEAHome,"tools/tools.properties");
            if(toolsProperties.exists())
            {
                // All files load into one Properties, so a key that appears in a later file
                // replaces the earlier value.
                loadOldProperties(toolsProperties,props);
                productPropList.add(toolsProperties);
            }

            for(Iterator it = products.iterator(); it.hasNext();)
            {
                Product product = (Product) it.next();
                _log.debug("Product Id: "+product.getId());
                InstallInfo info = product.getInstallInfo();
                if (info!=null)
                {
                    String installDir = info.getInstallDir();
                    _log.debug("installDIr: "+installDir);
                    if(installDir == null)
                    {
                        // Products without an install dir contribute no files.
                        continue;
                    }
                    // The model has already rebased the install dir onto the new home.
                    File prodProperties = new File(installDir, ".product.properties");

                    // .home files are queued for rewriting but never loaded into props, so their
                    // keys change only where the namespace already holds a value.
                    File homeFile = new File(installDir, ".home");

                    if (homeFile.exists())
                    {
                        productPropList.add(homeFile);
                    }

                    if(prodProperties.exists())
                    {
                        productPropList.add(prodProperties);
                        loadOldProperties(prodProperties,props);
                    }
                }
            }


            // Without a recorded old home, no property is rebased and the map holds no property
            // pairs.
            if(origHomeValue != null)
            {
                fixProperties(props,newBEAHome,origHomeValue,oldToNewMap);
            }
            else
            {
                _log.warn("Not able to retrieve value for BEAHOME");
            }

            //fix the Weblogic properties.
            String wlsInstallDir = (String)_iProxy.retrieveObject(_namespace,WLS_INSTALL_DIR);
            _log.debug("wlsInstallDir: " + wlsInstallDir);
            String wlwInstallDir = (String)_iProxy.retrieveObject(_namespace,WLW_INSTALL_DIR);
            //assumes that BEAHome is already fixed
            String beaHome = (String) _iProxy.retrieveObject(_namespace,BEAHOME);
            // The relative dir is the install dir minus the home's length. For example, home
            // /opt/mw and dir /opt/mw/wls give "/wls", leading separator kept.
            if(beaHome != null && wlsInstallDir != null)
            {
                _iProxy.storeObject(_namespace,WLS_REL_INSTALL_DIR,
                        wlsInstallDir.substring(beaHome.length()));
            }
            if(beaHome != null && wlwInstallDir != null)
            {
                _iProxy.storeObject(_namespace,WLW_REL_INSTALL_DIR,
                        wlwInstallDir.substring(beaHome.length()));
            }
            storeNewProperties(productPropList);
        }
        else
        {
            //goto error panel
            _iProxy.goExit("Unable to derive new MW Home",-1,false);
            return 0;
        }

        _okNext = true;
        return goNext();

    }


    /**
     * Merges the file into the caller's props; a read failure is logged, the file adds nothing,
     * and the stream is closed either way.
     */
    private void loadOldProperties(File propFile,Properties props)
    {
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(propFile);
            props.load(fis);
        }
        catch(IOException ioe)
        {
            _log.error(ioe);
        }
        finally
        {
            try
            {
                if(fis != null)
                    fis.close();
            }
            catch(IOException io)
            {}
        }
    }

    /**
     * Each file is re-read on its own, each key whose namespace value is non-blank takes that
     * value, other keys keep theirs, and the file is then overwritten in place.
     */
    private void storeNewProperties(List propList)
    {
        String val;
        if(propList != null)
        {
            for(Iterator it = propList.iterator(); it.hasNext();)
            {
                File prodPropFile = (File)it.next();
                Properties props = new Properties();
                FileInputStream fis = null;
                try
                {
                    fis = new FileInputStream(prodPropFile);
                    props.load(fis);
                    //Now get the properties and put the new values in the prodProps
                    for(Enumeration enums = props.keys(); enums.hasMoreElements();)
                    {
                        String key = (String)enums.nextElement();
                        val = (String)_iProxy.retrieveObject(_namespace,key);
                        if(val != null && val.trim().length() > 0)
                        {
                            props.put(key, val);
                        }
                    }
                }
                catch(IOException ioe)
                {
                }
                finally
                {
                    try
                    {
                        if(fis != null)
                            fis.close();
                    }
                    catch(IOException ioe)
                    {
                    }
                }
                try
                {
                    // Opening the stream truncates the file; Properties.store writes an empty
                    // comment line and a timestamp line before the entries.
                    FileOutputStream fos = new FileOutputStream(prodPropFile);
                    props.remove(PROGRAMGROUPNAME);
                    props.store(fos,"");
                    fos.close();
                }
                catch(IOException ioe)
                {
                    _log.error(ioe);
                }

            }
        }
    }

    /**
     * Per key: a non-blank namespace value wins and only the old/new pair is recorded in the map.
     * Otherwise a value starting with the old home has that prefix swapped, e.g. old /old/bea, new
     * /new/bea: /old/bea/wls becomes /new/bea/wls. Any other value is copied to the namespace
     * unchanged, except for ProgramGroupName.
     */
    protected void fixProperties(Properties props, String newHomeValue, String origHomeValue,Map oldToNewMap)
    {
        Enumeration keys = props.propertyNames();
        _log.debug("origHomeValue: " + origHomeValue);
        while(keys.hasMoreElements())
        {
            Object key = keys.nextElement();
            _log.debug("Key: " + key);
            String oldValue = props.getProperty((String)key);
            _log.debug("oldValue: " + oldValue);
            //get the new value
            String val = (String)_iProxy.retrieveObject(_namespace,key);
            _log.debug("val: " + val);
            if(val != null && val.trim().length() != 0) // not null and not empty
            {
                // put the old value and the new value
                if(key.toString().equalsIgnoreCase(PROGRAMGROUPNAME))
                {
                    // ProgramGroupName maps its old value to an empty string, so replacing it
                    // through the map removes the text.
                    val = "";
                }
                storeToMap(oldValue,val,oldToNewMap);
                continue;
            }

            if(oldValue.startsWith(origHomeValue))
            {
                //need to fix the value
                String newValue = newHomeValue +
                        oldValue.substring(origHomeValue.length());

                _iProxy.storeObject(_namespace,key,newValue);
                continue;
            }
            else
            {
                if(!key.toString().equalsIgnoreCase(PROGRAMGROUPNAME))
                {
                    _iProxy.storeObject(_namespace,key,oldValue);
                }
            }
        }
    }

    /**
     * Records the same pair in several encodings so matching text can be replaced in any form. For
     * old C:\bea, keys include C\:\\bea, C\:/bea, C\:\bea, C:${/}bea and C_bea. A later put
     * replaces an earlier one when keys coincide, so a value with no '/' leaves the plain key
     * mapped to newValue with each '/' turned into ${/}.
     */
    private void storeToMap(String oldValue,String newValue, Map oldToNewMap)
    {
        _log.debug("oldValue: " + oldValue);
        _log.debug("newValue: " + newValue);
        oldToNewMap.put(oldValue,newValue);
        oldToNewMap.put(replaceCharWithString(replaceCharWithString(oldValue,'\\',"\\\\"),':',"\\:"), // '\' -> '\\', ':' -> '\:'
                replaceCharWithString(replaceCharWithString(newValue,'\\',"\\\\"),':',"\\:"));
        oldToNewMap.put(
                getRevisedString(oldValue.replace('\\','/'),":","\\:"),
                getRevisedString(newValue.replace('\\','/'),":","\\:") );

        oldToNewMap.put(
                getRevisedString(oldValue,":\\","\\:/"),
                getRevisedString(newValue,":\\","\\:/"));

        oldToNewMap.put(
                getRevisedString(oldValue,":","\\:"),
                getRevisedString(newValue,":","\\:"));

        oldToNewMap.put(
                replaceCharWithString(oldValue,'/',"${/}"),
                replaceCharWithString(newValue,'/',"${/}"));

        oldToNewMap.put(
                replaceCharWithString(oldValue,'\\',"${/}"),
                replaceCharWithString(newValue,'\\',"${/}"));
        oldToNewMap.put(oldValue.replace(":\\","\\:/"),
                newValue.replace(":\\","\\:/"));

        oldToNewMap.put(
                removeChar(oldValue,':').replace('/','_'),
                removeChar(newValue,':').replace('/','_'));
        oldToNewMap.put(
                removeChar(oldValue,':').replace('\\','_'),
                removeChar(newValue,':').replace('\\','_'));
    }

    /**
     * Replaces every occurrence of the character with the given string.
     */
    private String replaceCharWithString(String str,char c,String rep)
    {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < str.length(); i++)
        {
            if(str.charAt(i) != c)
            {
                sb.append(str.charAt(i));
            }
            else
            {
                sb.append(rep);
            }
        }
        return sb.toString();
    }
    /**
     * Replaces only the first occurrence, unlike String.replace in storeToMap, which replaces all;
     * any exception returns the input unchanged.
     */
    private String getRevisedString(String str, String oldStrPart,String newStrPart)
    {
        _log.debug("str: "+str+(" oldPartStr: " + oldStrPart));
        try
        {
            int index = str.indexOf(oldStrPart);
            if(index < 0)
                return str;

            String left = str.substring(0,index);
            String right = str.substring(index + oldStrPart.length(),str.length());

            String revised = left + newStrPart + right;
            _log.debug("revised: "+left+newStrPart+right);

            return revised;
        }
        catch(Throwable e)
        {
            return str;
        }
    }

    /**
     * Drops every occurrence of the character; for example, C:\bea becomes C\bea.
     */
    private static String removeChar(String s, char c)
    {
        String r = "";
        for (int i = 0; i < s.length(); i ++)
        {
            if (s.charAt(i) != c)
                r += s.charAt(i);
        }
        return r;
    }
}

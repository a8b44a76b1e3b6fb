package com.bea.plateng.wizard.installer.instinfo;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Installable;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.RegistryFactory;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.cie.gpr.services.location.LocationService;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The class represents component uninstallation definitions of 
 * a product, alias or extended features.
 * Default component uninstallation definition is created when 
 * component-specific definition for given component does not exist.
 */
class UninstallProductInfo extends InstInfoXMLObject
{
   //////////////////////////////////////////////////////////////////////////
    // Constants
    //////////////////////////////////////////////////////////////////////////

    /**
     * Component name for default component.
     */
    private static final String DEFAULT_COMPONENT_INFO = "_default_";

    //
    // Prefix is a product's symbol
    //
    private static final String PROD_UNINSTALL_XML_SUFFIX = "_uninstall.xml";
    /**
     * The alias file has a fixed name. A product file is prefixed by the product symbol, so a
     * symbol "abc" gives "abc_uninstall.xml".
     */
    private static final String ALIAS_UNINSTALL_XML = "uninstall.xml";

    //////////////////////////////////////////////////////////////////////////
    // Static fields
    //////////////////////////////////////////////////////////////////////////

    private static Log _log =
        LogFactory.getLog(UninstallProductInfo.class);

    //////////////////////////////////////////////////////////////////////////
    // Instance fields
    //////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////
    // Immutable fields

    private Installable _inst;
    private File  _beaHome;

    //////////////////////////////////////////////////////////////////////////
    // Mutable  fields

    /**
     * Uninstallation definition file.
     */
    private File  _xmlFile;

    /**
     * If it is true that uninstallation information has been updated and needs to 
     * be saved.
     */
    private boolean _updated;

    /**
     * List of hierarchical uninstallation components.
     */
    private List   _comps = new ArrayList();

    /**
     * Default component that is not associated with a specific product component.
     */
    private UninstallCompInfo _commonComp;

    //////////////////////////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////////////////////////
    UninstallProductInfo(File beaHome, Installable inst)
    {
        // Both fields must be set before getXMLfile, which reads them.
        _beaHome = beaHome;
        _inst = inst;
        // Object associated with the current definition

        _xmlFile = getXMLfile();
        Document doc = Utils.load(_xmlFile);
        // If nothing could be loaded, the path is cleared and save() works it out again. The
        // component lists stay empty.
        if (doc != null)
            initFromElement(doc.getDocumentElement());
        else
            _xmlFile = null;
    }


    //////////////////////////////////////////////////////////////////////////
    // Instance methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * @return the path of a record read in a home copied from another (a clone restored), taken
     *         below this home; else the path as it is
     */
    String relocate(String path)
    {
        if (_beaHome == null)
            return path;
        try
        {
            return GprModelFactory.getFactory().getRegistryHandler(_beaHome).relocate(path);
        }
        catch (RegistryException e)
        {
            return path;
        }
    }

    String getName()
    {
        return (_inst == null)? null : _inst.getId();
    }

    Installable getInstallable()
    {
        return _inst;
    }


    ////////////////////////////////////////////////////////////////////////
    void updated()
    {
        // This is the only flag save() checks. Without it, save() writes nothing.
        _updated = true;
    }

    ////////////////////////////////////////////////////////////////////////
    UninstallCompInfo getCompInfo(String name, boolean returnCommonOnFailure)
    {
        return getCompInfo(name, returnCommonOnFailure, false);
    }


    ////////////////////////////////////////////////////////////////////////
    UninstallCompInfo getCompInfo(String name, boolean returnCommonOnFailure,
                                  boolean createOnFailure)
    {
        // A null name skips both lookup and creation and goes straight to the fallback.
        if (name != null)
        {
            // Nontrivial name search in the list of components
            Iterator iter = _comps.iterator();
            while (iter.hasNext())
            {
                UninstallCompInfo cInfo = (UninstallCompInfo) iter.next();
                if (name.equals(cInfo.getName()))
                    return cInfo;
            }

            //
            // Create a new component info on failure of the lookup
            //
            Component comp = null;
            // For "Extended Features", or when asked to create, a new registry component is made
            // with only its id set. Otherwise only a Product's registry can supply one, and
            // aliases get none.
            if (("Extended Features".equals(getName())
                 || createOnFailure))
            {
                comp = RegistryFactory.getFactory().getComponent();
                comp.setId(name);
            }
            else if ((_inst != null) && (Product.class.isAssignableFrom(_inst.getClass())))
                // See if we can find component info in the registry
                comp = RegistryHelper.getHelper().getComponent((Product) _inst,
                                                               name);

            if (comp != null)
            {
                UninstallCompInfo cInfo = new UninstallCompInfo(this, comp);
                // Appended so later lookups by this name return the same object.
                _comps.add(cInfo);
                
                return cInfo;
            }
        }
        // Falls back to the lazily created common component, or to null.
        return returnCommonOnFailure? getCommonCompInfo(): null;
    }

    ////////////////////////////////////////////////////////////////////////
    /**
     * Returns default uninstallation info for all components that are not incorporated
     * into the main list of hierarchical components.
     * Default component is lazily created.
     *
     * @return Default entry info for all components and configurations that 
     * don't have specific component info.
     */
    UninstallCompInfo getCommonCompInfo()
    {
        // The common component is kept out of _comps, so name lookups and uninstallComponent never
        // reach it.
        if (_commonComp == null)
        {
            // Create a common component that is used for all shared configurations
            _commonComp = new UninstallCompInfo(this, DEFAULT_COMPONENT_INFO);
        }

        return _commonComp;
    }

    ////////////////////////////////////////////////////////////////////////

    /**
     * Returns a list of all uninstall-components within this product/alias/ext feature 
     * including common component. Returned array can be modified and used.
     */
    UninstallCompInfo[] getCompInfos()
    {
        // A new list, with the common component always last. Callers may change the array without
        // touching _comps, and the find methods search the common component last.
        ArrayList l = new ArrayList(_comps);
        if (_commonComp != null)
            l.add(_commonComp);
        
        return (UninstallCompInfo[]) l.toArray(new UninstallCompInfo[l.size()]);
    }
    
    //////////////////////////////////////////////////////////////////////////
    List getAllFileEntries()
    {
        // Joins entries of all components in getCompInfos order. The same entry is not removed if
        // it appears in more than one component.
        List fList = new ArrayList();

        UninstallCompInfo[] cdefs = getCompInfos();
        for (int i=0; i<cdefs.length; i++)
            fList.addAll(cdefs[i].getFileEntries());

        return fList;
    }

    //////////////////////////////////////////////////////////////////////////
    List getAllDirEntries()
    {
        List fList = new ArrayList();

        UninstallCompInfo[] cdefs = getCompInfos();
        for (int i=0; i<cdefs.length; i++)
            fList.addAll(cdefs[i].getDirEntries());

        return fList;
    }

    //////////////////////////////////////////////////////////////////////////
    List getAllWinRegEntries()
    {
        List fList = new ArrayList();

        UninstallCompInfo[] cdefs = getCompInfos();
        for (int i=0; i<cdefs.length; i++)
            fList.addAll(cdefs[i].getWinRegEntries());

        return fList;
    }

    //////////////////////////////////////////////////////////////////////////
    List getAllShortcutEntries()
    {
        List fList = new ArrayList();

        UninstallCompInfo[] cdefs = getCompInfos();
        for (int i=0; i<cdefs.length; i++)
            fList.addAll(cdefs[i].getShortcutEntries());

        return fList;
    }

    //////////////////////////////////////////////////////////////////////////
    List getAllTaskEntries()
    {
        List fList = new ArrayList();

        UninstallCompInfo[] cdefs = getCompInfos();
        for (int i=0; i<cdefs.length; i++)
            fList.addAll(cdefs[i].getTaskEntries());

        return fList;
    }

    //////////////////////////////////////////////////////////////////////////
    List getAllPatchEntries()
    {
        List fList = new ArrayList();

        UninstallCompInfo[] cdefs = getCompInfos();
        for (int i=0; i<cdefs.length; i++)
            fList.addAll(cdefs[i].getPatchEntries());

        return fList;
    }

    //////////////////////////////////////////////////////////////////////////
    List getUpdatedFileEntries()
    {
        // Same order as getAllFileEntries, but each component contributes only its updated
        // entries.
        List entryList = new ArrayList();

        UninstallCompInfo[] compInfos = getCompInfos();
        for (int i=0; i<compInfos.length; i++)
            entryList.addAll(compInfos[i].getUpdatedFileEntries());

        return entryList;
    }

    //////////////////////////////////////////////////////////////////////////
    List getUpdatedDirEntries()
    {
        List entryList = new ArrayList();

        UninstallCompInfo[] compInfos = getCompInfos();
        for (int i=0; i<compInfos.length; i++)
            entryList.addAll(compInfos[i].getUpdatedDirEntries());

        return entryList;
    }

    //////////////////////////////////////////////////////////////////////////
    List getUpdatedWinRegEntries()
    {
        List entryList = new ArrayList();

        UninstallCompInfo[] compInfos = getCompInfos();
        for (int i=0; i<compInfos.length; i++)
            entryList.addAll(compInfos[i].getUpdatedWinRegEntries());

        return entryList;
    }

    //////////////////////////////////////////////////////////////////////////
    List getUpdatedShortcutEntries()
    {
        List entryList = new ArrayList();

        UninstallCompInfo[] compInfos = getCompInfos();
        for (int i=0; i<compInfos.length; i++)
            entryList.addAll(compInfos[i].getUpdatedShortcutEntries());

        return entryList;
    }

    //////////////////////////////////////////////////////////////////////////
    List getUpdatedTaskEntries()
    {
        List entryList = new ArrayList();

        UninstallCompInfo[] compInfos = getCompInfos();
        for (int i=0; i<compInfos.length; i++)
            entryList.addAll(compInfos[i].getUpdatedTaskEntries());

        return entryList;
    }

    //////////////////////////////////////////////////////////////////////////
    List getUpdatedPatchEntries()
    {
        List entryList = new ArrayList();

        UninstallCompInfo[] compInfos = getCompInfos();
        for (int i=0; i<compInfos.length; i++)
            entryList.addAll(compInfos[i].getUpdatedPatchEntries());

        return entryList;
    }

    //////////////////////////////////////////////////////////////////////////
    UninstallFileEntry findFileEntry(ListEntry key)
    {
        // The first match wins, so specific components take precedence over the common one.
        UninstallFileEntry entry = null;
        UninstallCompInfo[] compInfos = getCompInfos();
        for (int i=0; i<compInfos.length; i++)
        {
            entry = compInfos[i].getFileEntry(key);
            if (entry != null)
                break;
        }
        return entry;
    }

    //////////////////////////////////////////////////////////////////////////
    UninstallDirEntry findDirEntry(ListEntry key)
    {
        UninstallDirEntry entry = null;
        UninstallCompInfo[] compInfos = getCompInfos();
        for (int i=0; i<compInfos.length; i++)
        {
            entry = compInfos[i].getDirEntry(key);
            if (entry != null)
                break;
        }
        return entry;
    }

    //////////////////////////////////////////////////////////////////////////
    UninstallWinRegEntry findWinRegEntry(ListEntry key)
    {
        UninstallWinRegEntry entry = null;
        UninstallCompInfo[] compInfos = getCompInfos();
        for (int i=0; i<compInfos.length; i++)
        {
            entry = compInfos[i].getWinRegEntry(key);
            if (entry != null)
                break;
        }
        return entry;
    }

    //////////////////////////////////////////////////////////////////////////
    UninstallShortcutEntry findShortcutEntry(ListEntry key)
    {
        UninstallShortcutEntry entry = null;
        UninstallCompInfo[] compInfos = getCompInfos();
        for (int i=0; i<compInfos.length; i++)
        {
            entry = compInfos[i].getShortcutEntry(key);
            if (entry != null)
                break;
        }
        return entry;
    }

    //////////////////////////////////////////////////////////////////////////
    UninstallTaskEntry findTaskEntry(ListEntry key)
    {
        UninstallTaskEntry entry = null;
        UninstallCompInfo[] compInfos = getCompInfos();
        for (int i=0; i<compInfos.length; i++)
        {
            entry = compInfos[i].getTaskEntry(key);
            if (entry != null)
                break;
        }
        return entry;
    }

    //////////////////////////////////////////////////////////////////////////
    UninstallPatchEntry findPatchEntry(ListEntry key)
    {
        UninstallPatchEntry entry = null;
        UninstallCompInfo[] compInfos = getCompInfos();
        for (int i=0; i<compInfos.length; i++)
        {
            entry = compInfos[i].getPatchEntry(key);
            if (entry != null)
                break;
        }
        return entry;
    }

    //////////////////////////////////////////////////////////////////////////
    boolean updateFileOrDirEntry(String path, boolean uninstall, boolean add)
    {
        // Specific components are tried with add=false, so a new path is never added to them. Only
        // the common component may take it.
        for (Iterator it = _comps.iterator(); it.hasNext();)
        {
            UninstallCompInfo comp = (UninstallCompInfo) it.next();
            if (comp.updateFileOrDirEntry(path, uninstall, false))
                return true;
        }

        return getCommonCompInfo().updateFileOrDirEntry(path, uninstall, add);
    }

    //////////////////////////////////////////////////////////////////////////

    /**
     * Removes component info from the list of components (if any).
     * This method does not remove common component.
     *
     * @param name Component name
     * @return true if the component has been removed
     */
    boolean uninstallComponent(String name)
    {
        // A null name removes nothing and returns false.
        if (name != null)
        {
            for (Iterator iter = _comps.iterator(); iter.hasNext();)
            {
                UninstallCompInfo comp = (UninstallCompInfo) iter.next();
                if (name.equals(comp.getName()))
                {
                    // Removing through the iterator keeps the loop valid. Only the first component
                    // with this name is removed.
                    iter.remove();
                    // Mark this component as updated so subsequent save could properly update
                    // the uninstallation descriptor
                    updated();
                    return true;
                }
            }
        }

        return false;
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * Removes common component info associated with shared files  and configurations.
     */
    void uninstallCommonComponent()
    {
        // Only drops the reference. A later getCommonCompInfo call creates a fresh, empty one.
        _commonComp = null;
        updated();
    }

    //////////////////////////////////////////////////////////////////////////

    /**
     * Removes all components and uninstallation definition
     * for this product.
     */
    void uninstallProduct()
    {
        _comps.clear();
        _commonComp = null;
        updated();
     }

    //////////////////////////////////////////////////////////////////////////
    //
    //        S A V E
    //
    //////////////////////////////////////////////////////////////////////////

    /**
     * Saves the content of the object into the associated uninstall.xml file.
     * If there are no components in this object then the xml file is deleted with 
     * all empty subdirectories - Product Uninstall Directory or Alias Uninstall Directory.
     *
     * @return Save status
     */
    boolean save()
    {
        // Returns false both when nothing changed and when writing fails.
        if (!_updated)
        {
            if (_log.isDebugEnabled())
                _log.debug(toString() + " hasn't been updated. Skipping save operation.");
            return false;
        }

        // Worked out again after a failed load in the constructor or a failed earlier save.
        if (_xmlFile == null)
            _xmlFile = getXMLfile();

        boolean opResult = false;
        Document doc = Utils.newDocument();
        Element elem = createElement(doc);
        // A null element means no component produced output, so the file is deleted instead of
        // writing an empty definition.
        if (elem != null)
        {
            doc.appendChild(elem);
            opResult = Utils.write(_xmlFile, doc);
        }
        else
        {
            // Upper limit for removing empty parent directories. It stays null when _inst is null
            // or is neither an alias nor a product.
            File topAncestorDir = null;

            if (_inst != null)
            {
                if (ProductAlias.class.isAssignableFrom(_inst.getClass()))
                    // Uninstallation definition references alias that is not backed 
                    // by any product installation.
                    topAncestorDir = LocationService.getService().getCommonUninstallDirectory(_beaHome);
                else if (Product.class.isAssignableFrom(_inst.getClass()))
                    // Uninstallation definition references a product 
                    // installation directory (application).
                    topAncestorDir = RegistryHelper.getHelper().getProductInstallationDir((Product) _inst);

            }
            opResult = Utils.deleteFileWithParentDirs(_xmlFile, 
                                                      topAncestorDir);
        }

        // On a failed write or delete the path is dropped, so the next save computes it again.
        if (!opResult)
            _xmlFile = null;

        return opResult;
    }

    ////////////////////////////////////////////////////////////////////////////
    public String toString()
    {
        return (_inst == null)? "default": _inst.getId() + ":" + _inst.getVersion();
    }

    ////////////////////////////////////////////////////////////////////////////
    protected Element createElement(Document doc)
    {
        Element el = doc.createElement("uninstall-definition");
        el.setAttribute("name", (_inst == null)? null: _inst.getId());
        el.setAttribute("version", (_inst == null)? null: _inst.getVersion());

        // The definition element is returned only if at least one component produced a child. A
        // null result tells save() to delete the file.
        boolean hasChildren = false;
        UninstallCompInfo[] comps = getCompInfos();

        for (int i=0; i<comps.length; i++)
        {
            Element child = comps[i].createElement(doc);
            if (child != null)
            {
                el.appendChild(child);
                hasChildren = true;
            }
        }


        return (hasChildren? el: null);
    }

    ////////////////////////////////////////////////////////////////////////////

    /**
     * Returns the location, to where uninstallation definition file refering to 
     * product, alias or extended features, is saved: <br>
     *     &lt;Extended Features Uninstallation Directory><br>
     *     &lt;Alias Uninstallation Directory><br>
     *     &lt;Product Uninstallation Directory><br>
     *
     * @return the definition location
     */
    File getUninstallDir()
    {
        File uninstDir = null;

        // _inst is used without a null check. getXMLfile calls this only when _inst is non-null.
        if (ProductAlias.class.isAssignableFrom(_inst.getClass()))
        {
            // "Extended Features" is an alias with a directory of its own.
            if ("Extended Features".equals(getName()))
                uninstDir = InstallInfoManager.getExtFtrUninstallDir(_beaHome);
            else
                uninstDir = InstallInfoManager.getAliasUninstallDir(_beaHome, _inst.getId(),
                                                 _inst.getVersion());
        }
        else if (Product.class.isAssignableFrom(_inst.getClass()))
        {
            File instDir = RegistryHelper.getHelper().getProductInstallationDir((Product) _inst);
            // A product with no known installation directory gives a null result.
            if (instDir != null)
                uninstDir = LocationService.getService().getProductUninstallDirectory(instDir);
        }
        if (_log.isDebugEnabled())
            _log.debug(toString() + " uninstall dir: " + uninstDir);
        return uninstDir;
    }

    //////////////////////////////////////////////////////////////////////////
    // Retruns a location of a xml-file where uninstallation definition is 
    // stored.
    // @return a location of a xml-file or <code>null</code> if the location
    // cannot be determined.
    private File getXMLfile()
    {
        File xmlFile = null;

        if (_inst != null)
        {
            File uninstDir = getUninstallDir();
            if (uninstDir != null)
            {
                // Aliases use the fixed file name. Products use the symbol-prefixed name.
                if (ProductAlias.class.isAssignableFrom(_inst.getClass()))
                    xmlFile = new File(uninstDir, ALIAS_UNINSTALL_XML);
                else if (Product.class.isAssignableFrom(_inst.getClass()))
                    // Prefix is a product's symbol
                    xmlFile = new File(uninstDir, ((Product) _inst).getSymbol()
                                       + PROD_UNINSTALL_XML_SUFFIX);
            }
        }

        if (_log.isDebugEnabled())
            _log.debug(toString() + " uninstall file: " + xmlFile);
        return xmlFile;
    }

    //////////////////////////////////////////////////////////////////////////
    private void initFromElement(Element elem)
    {
        // Both are cleared before reading, so a bad root tag leaves the product with no
        // components.
        _comps.clear();
        _commonComp = null;

        // Element tag must be "uninstall-definition"
        if (!"uninstall-definition".equals(elem.getNodeName()))
        {
            _log.error("Uninstall definition contains invalid root-tag: " + elem.getLocalName());
            return;
        }
        
        //
        // Read all defined component tags
        //
        NodeList children = elem.getElementsByTagName("component");
        for (int i=0; i<children.getLength(); i++)
        {
            UninstallCompInfo compInfo = new UninstallCompInfo(this, (Element) children.item(i));
            // Put common component into separate field
            if (DEFAULT_COMPONENT_INFO.equals(compInfo.getName()))
                _commonComp = compInfo;
            else
                _comps.add(compInfo);
        }
    }
}

package com.bea.plateng.wizard.installer.instinfo;

import com.bea.cie.gpr.api.Module;
import com.bea.cie.gpr.feature.ProductFeature;
import com.bea.cie.gpr.model.GprModelHelper;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.ftr.FeatureDefinition;
import com.bea.cie.gpr.model.dao.ftr.FeatureDefinitionExt;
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
 * Represents the XML format used for writing/parsing the 
 * catalog file that tracks how many products are referencing a
 * particular file.
 */
class RefCountInfo extends InstInfoXMLObject {

    public static final String FILE_NAME = "refcount.xml";
    private static Log _log = LogFactory.getLog(com.bea.plateng.wizard.installer.instinfo.RefCountInfo.class);
    
    private UniqueSortedList _entries;
    private File _dir;
    private File _rcFile;

    /**
     * Create a new Reference Count instance based on a product directory.
     * @param fdDir The product directory to use for reference counting
     */
    RefCountInfo(File fdDir) {
        _entries = new UniqueSortedList(true);
        _dir = fdDir;
        _rcFile = new File(fdDir, FILE_NAME);
        // When Utils.load yields no document, the catalog starts empty.
        Document doc = Utils.load(_rcFile);
        if (doc != null) {
            initFromElement(doc.getDocumentElement());
        }
    }

    File getDirectory() { return _dir; }

    /**
     * Marks a feature as installed; does not touch files, or write the tracking
     * file
     * 
     * @param pf The feature being marked as installed.
     */
    void markInstalled(ProductFeature pf) {
        // If the flag cannot be read, the files are still counted and default to uninstallable.
        boolean isUninstallable = true;
        try {
            isUninstallable = pf.getFeatureDefinition().isUninstallable();
        } catch (RegistryException e) {
            _log.error("Unable to get uninstallable flag from feature definition.", e);
        }
        for (Iterator it = getFeatureFiles(pf).iterator();  it.hasNext(); ) {
            File f = (File) it.next();
            RefCountEntry entry = new RefCountEntry(f.getAbsolutePath(),
                                                    isUninstallable);
            // Each file of the feature is inserted with a count of 1.
            _entries.insert(entry);
        }
    }
    
    /**
     * Marks a feature as uninstalled.
     * 
     * @param pf The feature being marked uninstalled.
     * @return The list of now-free files.
     */
    List markUninstalled(ProductFeature pf) {
        List zeroRefFiles = new ArrayList();
        for (Iterator it = getFeatureFiles(pf).iterator(); it.hasNext(); ) {
            File f = (File) it.next();
            // A probe entry finds the stored one. compareTo looks only at the path, so the true
            // flag has no effect on the lookup.
            RefCountEntry entry = (RefCountEntry) _entries.get(new RefCountEntry(f.getAbsolutePath(), true));
            if (entry != null) {
                entry.decrement();
                // A file marked not uninstallable is never reported, even at zero references. For
                // a directory, its whole contents are reported too.
                if (entry.isUninstallable() && entry.getRefCount() == 0) {
                    addFilesRecursively(zeroRefFiles, f);
                }
            }
        }
        return zeroRefFiles;
    }

    /**
     * Save out the refcount file to the XML file.
     * @return true if the file was saved successfully, false otherwise
     */
    boolean save() {
        // While any entry remains, the catalog is written. With nothing left to record,
        // refcount.xml is deleted instead of being written as an empty catalog.
        boolean opResult = false;
        Document doc = Utils.newDocument();
        Element elem = createElement(doc);
        if (elem != null) {
            doc.appendChild(elem);
            opResult = Utils.write(_rcFile, doc);
        } else if (_rcFile != null) {
            File topAncestorDir = _rcFile.getParentFile();
            opResult = Utils.deleteFileWithParentDirs(_rcFile, topAncestorDir);
        }
        return opResult;
    }

    // implements InstInfoXMLObject
    protected Element createElement(Document doc) {
        Element el = doc.createElement(RC_ROOT_TAG);
        boolean hasChildren = false;
        for (int i = 0; i < _entries.size(); i++) {
            RefCountEntry entry = (RefCountEntry) _entries.get(i);
            Element child = entry.createElement(doc);
            if (child != null) {
                el.appendChild(child);
                hasChildren = true;
            }
        }
        // Returns null when every entry was skipped, which save takes as the signal to delete the
        // file.
        return (hasChildren ? el : null);
    }

    /**
     * Initialize the refcount catalog list from an XML document.
     * @param elem The Element representing the document root (i.e. 
     *             "reference-catalog")
     */
    private void initFromElement(Element elem) {
        // On an unexpected root tag, the error is logged and the catalog stays empty.
        _entries.clear();
        if (!RC_ROOT_TAG.equals(elem.getNodeName())) {
            _log.error("Reference catalog contains invalid root-tag: " + elem.getLocalName());
        } else {
            // Matches entry elements at any depth under the root.
            NodeList children = elem.getElementsByTagName(RC_ENTRY_TAG);
            for (int i = 0; i < children.getLength(); i++) {
                _entries.insert(new RefCountEntry((Element) children.item(i)));
            }
        }
    }
    
    /**
     * Gather all the files of a product feature: the feature definition
     * file, the generated classpath jar, the module locations and the
     * extended feature config file, where they exist.
     * @param pf The product feature to analyze.
     * @return a List of Files for the given feature.
     */
    private List getFeatureFiles(ProductFeature pf) {
        List fds = new ArrayList();
        // A null feature gives an empty list. A RegistryException part way keeps the files
        // gathered before it.
        if (pf != null) {
            try {
                File f = pf.getFeatureDefinitionLocation();
                if (f != null) {
                    fds.add(f);
                }

                FeatureDefinition fd = pf.getFeatureDefinition();
                if (fd.getGenClassPathJar()) {
                    f = pf.getClassPathJarLocation();
                    if (f != null) {
                        fds.add(f);
                    }
                }

                Module[] modules = pf.getModules();
                for (int i = 0; i < modules.length; i++) {
                    f = null;
                    // Directory modules resolve through GprModelHelper to their actual location.
                    // Other modules use their declared location.
                    if (modules[i].isDirectory()) {
                        f = GprModelHelper.getHelper().getActualModuleLocation(modules[i]);
                    } else {
                        f = modules[i].getModuleLocation();
                    }
                    if (f != null) {
                        fds.add(f);
                    }
                }
            
                // The cast throws ClassCastException when the definition is not a
                // FeatureDefinitionExt.
                if (((FeatureDefinitionExt) pf.getFeatureDefinition()).
                    isExtendedFeature()) {
                    f = GprModelHelper.getHelper().getRelativeExtFtrConfigFileLocation(pf);
                    if (f != null) {
                        fds.add(f);
                    }    
                }
            } catch (RegistryException e) {
                _log.error(e);
            }
        }    
        return fds;
    }

    /**
     * Adds the given file path to the list specified. If the given file
     * is a directory, then the entire directory structure is recursively 
     * added to the list.
     * @param list the list to which the file(s) are to be added
     * @param f the file or directory to be added
     */
    private void addFilesRecursively(List list, File f) {
        // Children are added before their directory, e.g. dir/a, dir/b, then dir. Deleting in list
        // order therefore empties each directory before reaching it.
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            // listFiles() returns null when the directory cannot be read
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    addFilesRecursively(list, children[i]);
                }
            }
        }
        list.add(f);
    }
}

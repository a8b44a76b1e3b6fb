/*
 * Builds and holds a backup file listing made of groups of file and directory definitions, usually
 * gathered by walking a directory tree. Each file is given an entry name under "media/" that is
 * unique across its group, this definition and an optional second definition. Definitions can be
 * merged group by group, written out as a "backup-definition" XML element, or read back from a
 * named entry inside a jar through BackupDefinitionParser. A byte size is tracked alongside, as
 * are optional Java home, vendor and version attributes that are written only when a Java home is
 * set.
 */
package com.bea.plateng.wizard.installer.backup;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.common.parsers.definitions.RootDefinition;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Description: File Listing for Products. Represents the backup.xml contents.
 */
public class BackupDefinition extends RootDefinition {

    private Log _log = LogFactory.getLog(BackupDefinition.class);
    /**
     * Accumulated by addSize but reset and recomputed by getRestoreSize, so getSize returns
     * whichever of the two ran last.
     */
    private long _size = 0;
    /**
     * Prefix for every generated jar entry name.
     */
    private final String _media = "media/";
    /**
     * Default entry name; setDefName replaces it, and getExistingDefinition sets it to the entry
     * the definition was loaded from.
     */
    private String _defName = "backup.xml";
    /**
     * Acts as the switch in getElement: the three Java attributes are written only when this is
     * non-null.
     */
    private String _javahome = null;
    private String _javavendor = null;
    private String _javaversion = null;

    /**
     *  Constructor
     */
    public BackupDefinition(String name, String version) {
        super(name, version);
    }

    /**
     *  Constructor
     */
    public BackupDefinition(String name, String version, String defName) {
        super(name, version);
        setDefName(defName);
    }

    /**
     *  Constructor
     */
    public BackupDefinition(String name, String version, String dir, String defName) {
        // Walks the whole of dir with no filter and with directories included, putting everything
        // into a single group named "Common".
        super(name, version);
        BackupGroup bg = new BackupGroup("Common", "Common", version);
        generateGroup(bg, new File(dir), null, true);
        addGroup(bg);
        setDefName(defName);
    }

    /**
     * set defName
     */
    public void setDefName(String defName) {
        _defName = defName;
    }

    /**
     * get defName
     */
    public String getDefName() {
        return _defName;
    }

    /**
     *  add a group with name and component
     */
    public void addGroup(File dir,
                         String name,
                         String component,
                         FileFilter filter,
                         boolean includeDirs) {
        BackupGroup bg;
        // If either name or component is null, the files go into a "Common"/"Common" group
        // instead.
        if (name != null && component != null) {
            bg = new BackupGroup(name, component, _version);
        }
        else {
            bg = new BackupGroup("Common", "Common",_version);
        }
        generateGroup(bg, dir, filter, includeDirs);
        addGroup(bg);
    }

    /**
     * walk the tree and generate a backup group for the dir
     */
    public void generateGroup(BackupGroup group,
                              File dir,
                              FileFilter filter,
                              boolean includeDirs) {

        // Recurses into children before recording the directory itself, so a directory's
        // definition is added after its contents. A null from listFiles, such as on an I/O error,
        // simply skips the loop.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles(filter);
            for (int x=0; files != null && x<files.length; x++)
                generateGroup(group, files[x], filter, includeDirs);
            if (includeDirs) {
                group.addDirectoryDef(new BackupDirectoryDef(
                    dir.getPath().replace('\\','/')));
            }
        }
        else {
            // Backslashes are normalized to forward slashes so paths compare the same on every
            // platform; the size is the file length in bytes.
            String path = dir.getPath().replace('\\','/');
            BackupFileDef bfd = new BackupFileDef(path, null, dir.length());
            // The entry name is computed before the definition is added, so the file cannot
            // collide with itself. Passing null for the existing definition limits the uniqueness
            // check to this group and this definition.
            bfd.setJarEntry(getJarEntry(group, null, bfd.getDestName()));
            group.addDef(bfd);
        }
    }

    /**
     *  get the group with the given name and component
     */
    public BackupGroup getGroup(String name, String component) {
        BackupGroup group;
        // Returns the first group whose name and component both match, or null if there is none.
        Iterator it = _groups.iterator();
        while ( it.hasNext() ) {
            if ((group = (BackupGroup)it.next())
                .getName().equals(name) &&
                group.getComponent().equals(component))
                return group;
        }
        return null;
    }

    /**
     *  add to the size
     */
    public void addSize(String size) {
        try {
            _size += Long.parseLong(size);
        } catch (NumberFormatException nfe) {
            // A non-numeric size is ignored, and the warning is logged only when debug is enabled.
            if ( _log.isDebugEnabled() )
                _log.warn("Invalid Size value.");
        }
    }

    /**
     *  get the size
     */
    public long getSize() {
        return _size;
    }

    /**
     *  get the restore size
     */
    public long getRestoreSize() {
        Iterator it = getFiles().iterator();
        BackupFileDef bfd;
        // Replaces any running total. For example, file sizes "100", "abc" and "50" give 150,
        // because the unparsable value is skipped.
        _size = 0;
        while (it.hasNext()) {
            bfd = (BackupFileDef)it.next();
            try {
                _size += Long.parseLong(bfd.getSize());
            }
            catch (NumberFormatException nfe) {
                //do nothing
            }
        }
        return _size;
    }

    /**
     *  merge two definitions
     */
    public void merge(BackupDefinition def) {
        BackupGroup bg1,bg2;
        Iterator git = def.getGroups().iterator();
        while (git.hasNext()) {
            
            bg1 = (BackupGroup)git.next();
            // Groups with the same name and component are merged with BackupGroup.merge; all other
            // groups are added to this definition as they are.
            if ((bg2 =
                 getGroup(
                     bg1.getName(), bg1.getComponent())) != null) {
                bg2.merge(bg1);
            } else
                addGroup(bg1);
        }
    }

    /**
     * get a list of files
     */
    public List getFiles() {
        // Builds a new list on each call by concatenating the file definitions of every group in
        // group order.
        ArrayList files = new ArrayList();
        Iterator git = getGroups().iterator();
        BackupGroup bg;
        while (git.hasNext()) {
            bg = (BackupGroup)git.next();
            files.addAll(bg.getDefs());
        }
        return files;
    }

    /**
     * get a list of directories
     */
    public List getDirectories() {
        ArrayList dirs = new ArrayList();
        Iterator git = getGroups().iterator();
        BackupGroup bg;
        while (git.hasNext()) {
            bg = (BackupGroup)git.next();
            dirs.addAll(bg.getDirectoryDefs());
        }
        return dirs;
    }

    /**
     *  get the jar entry 
     */
    public String getJarEntry(BackupGroup bg, BackupDefinition existing, String destname) {
        // Returns null when there is no group.
        if (bg == null)
            return null;
        String jarentry = _media + destname;
        int i = 0;
        int index = -1;
        // Keeps adding a counter until no clash remains in the group, this definition or the
        // existing one. For example, "a.jar" becomes "media/a.jar", then "media/a[0].jar", then
        // "media/a[1].jar"; a name with no dot, such as "README", becomes "media/README[0]". The
        // split uses the last dot anywhere in the name, including one in a directory part.
        while (bg.hasJarEntry(jarentry) ||
               hasJarEntry(jarentry) ||
               (existing != null && existing.hasJarEntry(jarentry))) {
            if ((index = destname.lastIndexOf(".")) != -1)
                jarentry = _media + destname.substring(0,index) +
                    "[" + i + "]" + destname.substring(index);
            else
                jarentry = _media + destname + "[" + i + "]";
            i++;
        }
        return jarentry;
    }

    /**
     *  Determine if there are files with the given jar entry
     */
    public boolean hasJarEntry(String entry) {
        // Null or empty entries never match; only file definitions are scanned, not directory
        // definitions.
        if (entry == null || entry.equals(""))
            return false;
        Iterator git = _groups.iterator();
        while (git.hasNext()) {
            BackupGroup bg = (BackupGroup)git.next();
            Iterator fit = bg.getDefs().iterator();
            while (fit.hasNext()) {
                BackupFileDef fd = (BackupFileDef)fit.next();
                if (entry.equals(fd.getJarEntry()))
                    return true;
            }
        }
        return false;
    }

    /**
     *  Determine if a file or directory definition has the given destination.
     */
    public boolean hasFile(String dest) {
        if (dest == null || dest.equals(""))
            return false;
        // Both sides are normalized to forward slashes, so "a\b" matches "a/b"; file and directory
        // definitions are both checked.
        String fixedDest = dest.replace('\\', '/');
        Iterator git = _groups.iterator();
        while (git.hasNext()) {
            BackupGroup bg = (BackupGroup)git.next();
            Iterator fit = bg.getDefs().iterator();
            while (fit.hasNext()) {
                BackupFileDef fd = (BackupFileDef)fit.next();
                if (fd.getDest().replace('\\', '/').equals(fixedDest))
                    return true;
            }
            fit = bg.getDirectoryDefs().iterator();
            while (fit.hasNext()) {
                BackupDirectoryDef dd = (BackupDirectoryDef)fit.next();
                if (dd.getDest().replace('\\', '/').equals(fixedDest))
                    return true;
            }
        }
        return false;
    }
    
    /**
     *  get element for xml
     */
    public Element getElement(Document doc) {
        Element el = doc.createElement("backup-definition");
        el.setAttribute("name", _name);
        el.setAttribute("version", _version);
        // The vendor and version attributes are tied to the Java home being set, not to their own
        // values.
        if (_javahome != null) {
            el.setAttribute("javahome", _javahome);
            el.setAttribute("javavendor", _javavendor);
            el.setAttribute("javaversion", _javaversion);
        }
        Element tempel;
        // Newline text nodes separate the children. Groups are written before rules.
        el.appendChild(doc.createTextNode("\n"));
        Iterator it = _groups.iterator();
        while (it.hasNext()) {
            tempel = ((BackupGroup)it.next()).getElement(doc);
            el.appendChild(tempel);
            el.appendChild(doc.createTextNode("\n"));
        }
        it = _rules.iterator();
        while (it.hasNext()) {
            tempel = ((BackupRule)it.next()).getElement(doc);
            el.appendChild(tempel);
            el.appendChild(doc.createTextNode("\n"));
        }
        return el;
    }

    /**
     * get an existing backup definition from a jar file 
     */
    public static BackupDefinition getExistingDefinition(File file, String defName) {

        final Log log = LogFactory.getLog(BackupDefinition.class);
        BackupDefinition bd = null;
        // Returns null if the file is missing, the entry is absent, or any exception occurs. Parse
        // errors are logged only when debug is enabled.
        if (file.exists()) {

            InputStream is = null;
            JarFile jar = null;
            JarEntry je = null;
            try{
                // The jar is opened read-only with signature verification turned off.
                jar = new JarFile(file,
                    false, JarFile.OPEN_READ);
                je = jar.getJarEntry(defName);
                if (je == null) {
                    log.error(
                        defName +
                        " jar entry not found in " +
                        file.getPath());
                    return null;
                }
                is = jar.getInputStream(je);
                BackupDefinitionParser bdeparser = 
                    new BackupDefinitionParser(is);
                bd = bdeparser.getBackupDefinition();
                // The loaded definition keeps the entry name it was read from.
                bd.setDefName(defName);
            } catch (Exception e) {
                 if (log.isDebugEnabled()) {
                     log.error(
                    "Unable to get " + defName + " from " +
                     file.getPath() ,
                    e);
                 }
            } finally {
                // The stream is closed before the jar; any errors while closing are ignored.
                try {
                    if (is != null){ is.close(); }
                    if (jar != null){ jar.close(); }
                } catch(Exception e){ }
                is=null;
                je=null;
                jar=null;
            }
        } else if (log.isDebugEnabled()) {
            log.warn(file.getPath() + " did not exist");
        }
        return bd;
    }
    
    /**
     *  Get the previous version for a backup. 
     */
    public String getPreviousVersion(String compName, HomeTarget target){
        String version = null;
        if (target != null) {
            // The lookup uses this definition's own version. If the target, product target or
            // installed version is null, the method falls back to that same version.
            ProductTarget prodTarget =  target.getProductTarget(compName, _version);
            if (prodTarget != null) {
                Version v = prodTarget.getInstalledVersion();
                if (v != null) {
                    version = v.toString();
                }
            }
        }
        return (version !=null ? version : _version);
    }

    /**
     * get java home
     */
    public String getJavaHome() {
        return _javahome;
    }

    /**
     * get the java vendor
     */    
    public String getJavaVendor() {
        return _javavendor;
    }

    /**
     * get the java version
     */
    public String getJavaVersion() {
        return _javaversion;
    }

    /**
     * set java home
     */
    public void setJavaHome(String s) {
        _javahome = s;
    }

    /**
     * set the java vendor
     */
    public void setJavaVendor(String s) {
        _javavendor = s;
    }

    /**
     * set the java version
     */
    public void setJavaVersion(String s) {
        _javaversion = s;
    }
}

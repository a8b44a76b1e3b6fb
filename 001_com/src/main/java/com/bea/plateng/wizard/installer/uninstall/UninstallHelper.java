package com.bea.plateng.wizard.installer.uninstall;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.wls.WeblogicHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 *  This class provides helper functions for uninstalling.
 * <p>
 * The following are the major data structures used in uninstall.
 * <ul>
 * <li>UninstallFileGroup</li>
 * <li>UninstallGroup</li>
 * <li>UninstallEntry</li>
 * <li>UninstallFileDef</li>
 * <li>UninstallDirectoryDef</li>
 * <li>UninstallDefinition</li>
 * </ul>
 */
public class UninstallHelper {

    public final static String COMMON_COMPONENT = "Common";
    public final static String COMMON_SUBCOMPONENT = "Common";
    /**
     * Pending definition shared by all callers. It is loaded on the first add, extended by every
     * later add, and cleared only after updateUninstallXML writes it out.
     */
    private static UninstallDefinition _uninstallDef = null;

    /**
     *  Adds an one particular file the uninstall registry.
     * @param fullFilePath full file path including the extension
     * <p>
     * <tt>Example:</tt>
     * <code>
     *  UninstallHelper.addFileToUninstallRegistry(&quot;c/tmp/config.xml&quot;);
     * </code>
     * @throws Exception if any error occurs
     */
    public static void addFileToUninstallRegistry(String fullFilePath)
        throws Exception {

        addFileToUninstallRegistry(fullFilePath, null, null, true);
    }

    /**
     *  Adds an one particular file the uninstall registry.
     * @param fullFilePath full file path including the extension
     * @param componentName the component name in which file will be added to if not null
     * @param subComponentName the sub-component name in which file will be added to if not null
     * @param isCriticalFile if this file should be treated as critial.
     * <p>
     * <tt>Example:</tt><br>
     * To add a file to the Core component of the Common sub-component
     * in the uninstall registry you would use:
     * <code>
     *  UninstallHelper.addFileToUninstallRegistry(&quot;c/tmp/config.xml&quot;,
     *  &quot;Core&quot;, &quot;Common&quot;, true);
     * </code>
     * <br>
     * @throws Exception if any error occurs
     */
    synchronized public static void addFileToUninstallRegistry(
        String fullFilePath, String componentName, String subComponentName, boolean isCriticalFile)
        throws Exception {

        File filePath = null;

        if (null == fullFilePath) {
            throw new Exception("File path must be specified.");
        }

        filePath = new File(fullFilePath);
        if (!filePath.canRead()) {
            throw new Exception(
                "The specified file or directory can not be read.");
        }

        // If either name is null, both fall back to "Common", so a component given without a
        // sub-component is dropped.
        if ((null == componentName) || (null == subComponentName)) {
            componentName = COMMON_COMPONENT;
            subComponentName = COMMON_SUBCOMPONENT;
        }

        // if the input is a directory, then it has to call this method recursively
        List allFiles = null;
        List allDirs = null;
        // For a directory, every readable file below it re-enters this method and becomes a file
        // def. Every readable directory, the root included, becomes a directory def. Unreadable
        // entries are skipped without error.
        if (filePath.isDirectory()) {
            allFiles = new ArrayList();
            allDirs = new ArrayList();
            getFileList(filePath, allFiles, allDirs);
            for (int i = 0; i < allFiles.size(); i++) {
                File f = (File)allFiles.get(i);
                if (f.canRead()) {
                    addFileToUninstallRegistry(f.toString(),
                                               componentName,
                                               subComponentName,
                                               isCriticalFile);
                }
            }

            for (int i = 0; i < allDirs.size(); i++) {
                File f = (File)allDirs.get(i);
                if (f.canRead()) {
                    UninstallDirectoryDef dirDef = new UninstallDirectoryDef(f.toString());
                    if (isCriticalFile) {
                        dirDef.setWarning("true");
                    }
                    if (_uninstallDef == null) {
                        _uninstallDef = getUninstallDefinition();
                    }

                    // The sub-component is passed before the component here.
                    _uninstallDef.addDirectoryDef(dirDef, subComponentName, componentName);
                }
            }

        } else { // else the input is "pure" file. So not need to call recursively
            // The size recorded now is what getUninstallCriticalFiles later compares against.
            UninstallFileDef fileDef = new UninstallFileDef(fullFilePath,
                filePath.length());
            if (isCriticalFile) {
                fileDef.setWarning("true");
            }
            if (_uninstallDef == null) {
                _uninstallDef = getUninstallDefinition();
            }
            _uninstallDef.addFileDef(fileDef, subComponentName,
                                         componentName);
        }

    }

    /**
     * Reads uninstall.xml afresh on every call; the result is not cached here. For a home of /wl
     * the file is /wl/uninstall/uninstall.xml.
     */
    public static UninstallDefinition getUninstallDefinition()
        throws Exception {
        String wlsHome = WeblogicHelper.getWeblogicHome();
        if (wlsHome == null) {
            throw new Exception("Unable to retrieve the uninstall.xml, maybe due to unable to find the weblogic home.");
        }

        File uninstallXMLFile =  new File(wlsHome
                        + File.separator + "uninstall"
                        + File.separator + "uninstall.xml");
        if (!uninstallXMLFile.canRead()) {
            throw new Exception("Unable to find the " + uninstallXMLFile + "!");
        }

        UninstallDefinitionParser uninstallDefParser =
                new UninstallDefinitionParser(uninstallXMLFile);
        return uninstallDefParser.extractDefinition();

    }

    /**
     *  Update the installer generated uninstall.xml.
     */
    synchronized public static void updateUninstallXML() {

        Log log = LogFactory.getLog(UninstallHelper.class);
        String wlsHome = WeblogicHelper.getWeblogicHome();
        File uninstallXMLFile =  new File(wlsHome
                        + File.separator + "uninstall"
                        + File.separator + "uninstall.xml");

        // Nothing has been added since the last successful write, so the file is left untouched.
        if (_uninstallDef == null) { // if uninstalldef is null which means that there is no need to update uninstall.xml
            log.info("There is no need to update the uninstall.xml");
            return;
        }

        // This is only logged; the write is still attempted and any failure is reported by the
        // catch below.
        if (!uninstallXMLFile.canWrite()) {
            log.debug("Error: can not write to "+uninstallXMLFile+"!" );
        }

        try {
            // the dtd is loaded from the classpath rather than from a file path
            InputStream is = UninstallHelper.class.getResourceAsStream("/resources/uninstall.dtd");

            UninstallXMLWriter uxwWriter = new UninstallXMLWriter(uninstallXMLFile, is);
            uxwWriter.setUninstallDefinition(_uninstallDef);
            uxwWriter.generate();
            uxwWriter.print();

            // Cleared only after a successful print, so defs added before a failed write stay
            // pending for the next call.
            _uninstallDef = null;

        } catch (Exception e) {
            log.error("Error: got error when writing " + uninstallXMLFile, e);
        }

    }

    /**
     * Return a list of all the file & directory paths that need to be
     * uninstalled from the specified file & directory lists. A file is
     * only included if it is marked with a warning, can be written to and
     * still has its recorded size; a directory is only included if it is
     * marked with a warning and can be written to.
     * 
     * @param files The file list to check for removable paths.
     * @param directories The directory list to check for removable paths.
     * @return A list of all removable file & directory paths.
     */
    public static List getUninstallCriticalFiles(Collection files,
                                        Collection directories) {

        List uninstallableFiles = new ArrayList();
        Log log= LogFactory.getLog(UninstallHelper.class);

        for (Iterator fit=files.iterator();fit.hasNext();) {
            UninstallFileDef fd = (UninstallFileDef) fit.next();
            String fileName = fd.getDest();
            File file = new File(fileName);
            long fd_size = 0;

            try {
                // An unparsable size leaves 0, so only an empty file can then match.
                fd_size = Long.parseLong(fd.getSize());
            } catch (Exception ex) {
                log.error("Invalid file size: "+fd.getSize(),ex);

            }

            long filesize = file.length();
            String warningStr = fd.getWarning();
            boolean isWarning = (warningStr!=null && warningStr.equals("true"));
            // A file whose size changed since it was recorded is kept, e.g. recorded as 1024 bytes
            // but now 1030. A missing file is excluded because it cannot be written.
            if ((filesize == fd_size) && file.canWrite() && isWarning ) {

                uninstallableFiles.add(file);
            }
        }

        for (Iterator dit=directories.iterator();dit.hasNext();) {
            UninstallDirectoryDef dd = (UninstallDirectoryDef) dit.next();
            String warningStr = dd.getWarning();
            boolean isWarning = (warningStr!=null && warningStr.equals("true"));
            String dirName = dd.getDest();
            File dir = new File(dirName);
            // Directories get no size check.
            if (dir.canWrite() && isWarning ) {
                uninstallableFiles.add(dir);
            }
        }

        return uninstallableFiles;
    }

    public static void getFileList(File inDir, List allFiles, List allDirs) {
        if (!inDir.isDirectory())
            return;

        // The directory is recorded before its contents, so in allDirs a parent always comes
        // before its children. A non-directory input adds nothing.
        allDirs.add(inDir);

        File[] fList = inDir.listFiles();
        // listFiles gives null on an I/O error; the directory stays recorded but its contents are
        // skipped.
        if (fList == null)
            return;
        for (int i=0;i<fList.length;i++) {
            if (fList[i].isDirectory()) {
                getFileList(fList[i], allFiles, allDirs);
            } else {
                allFiles.add(fList[i]);
            }
        }
    }

    /**
     * Sorts the entries in list.
     * @param list the list of files to sort
     * @return sorted list
     */
    public static List normalizeEntries(List list) {
        if (null == list) {
            return null;
        }

        // Every element must be a File, or toArray fails with an ArrayStoreException. The order
        // follows File.compareTo, which uses the platform's case rules. The input list is left
        // unchanged.
        File[] fileList = (File[])list.toArray(new File[list.size()]);
        Arrays.sort(fileList);

        List aList = new ArrayList();

        for (int i = 0; i < fileList.length; i++) {
            File entry = fileList[i];
            aList.add(entry);
        }

        return aList;
    }


}

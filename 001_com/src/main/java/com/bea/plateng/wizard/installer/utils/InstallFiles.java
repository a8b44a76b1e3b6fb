/*
 * Copies the install artifacts on a worker thread while another thread polls its progress. The
 * constructor fixes the total size; go() starts an Install runnable, and its run() handles file
 * definitions, feature modules, extended feature definitions and copy files in that order. The
 * progress, current file, error and flag fields are volatile because the worker writes them and
 * pollers read them. pause() and resume() coordinate through _paused and the Install object's
 * monitor. Callers construct, call go(), then poll done() and failed(). Any exception stops the
 * run and is reported through failed() and getErrorMessage().
 */
package com.bea.plateng.wizard.installer.utils;

import com.bea.cie.gpr.feature.ProductFeature;
import com.bea.cie.gpr.model.GprModelHelper;
import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.util.Chmod;
import com.bea.plateng.common.util.IOUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.file.FeatureInstallable;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.file.InstallArtifacts;
import com.bea.plateng.wizard.installer.file.Installable;
import com.bea.plateng.wizard.installer.file.xml.ComponentType;
import com.bea.plateng.wizard.installer.file.xml.DirectoryType;
import com.bea.plateng.wizard.installer.file.xml.FileDefinition;
import com.bea.plateng.wizard.installer.file.xml.FileGroupType;
import com.bea.plateng.wizard.installer.file.xml.FileType;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Installs the files of the InstallArtifacts on a background thread: the file definitions (each
 * read from its media archive, named by the definition's or the component's "jar" attribute,
 * under the archive directory), the feature modules, the extended feature file definitions and
 * the copy files. Every file and directory written is recorded in the uninstall information
 * through InstallInfoManager. A polling task reads the progress (bytes done against the total
 * size), the current file, and whether the run failed.
 */
public class InstallFiles
{
    private Log _log = LogFactory.getLog(InstallFiles.class);

    private InstallArtifacts _artifacts;
    private File _archiveDir;
    private String _namespace;

    /**
     * Set once in the constructor, before go() starts the thread, so the worker and pollers see
     * the final value without it being volatile.
     */
    private long _lengthOfTask = 0;
    /**
     * Only code running on the worker adds to this. It counts bytes actually written, which need
     * not equal the precomputed total.
     */
    private volatile long _current = 0;
    private volatile String _currentFile;
    /**
     * Set last in run(), after _current is forced to the total, so a poller that sees done also
     * sees full progress.
     */
    private volatile boolean _done = false;
    private volatile boolean _failed = false;
    private volatile boolean _paused = false;
    /**
     * Written before _failed in the catch block, so a poller that sees failed() true can read the
     * message.
     */
    private volatile String _errmsg = null;

    /**
     * Kept so resume() can notify it. checkPaused() waits on this same object as "this".
     */
    private Install _install;
    private Thread _thread;

    public InstallFiles(InstallArtifacts artifacts, String archiveDir, String namespace)
    {
        _artifacts = artifacts;
        _archiveDir = new File(archiveDir);
        _namespace = namespace;
        // The total comes from the file definition sizes. getCurrent() clamps to it because
        // written lengths can add up to more.
        _lengthOfTask = FileDefinitionHelper.getTotalSize(artifacts);
    }

    /**
     * Starts the worker thread.
     */
    public void go()
    {
        _install = new Install();
        _thread = new Thread(_install, "InstallFiles");
        _thread.start();
    }

    public boolean done()
    {
        return _done;
    }

    public boolean failed()
    {
        return _failed;
    }

    public String getErrorMessage()
    {
        return _errmsg;
    }

    public long getLengthOfTask()
    {
        return _lengthOfTask;
    }

    /**
     * Bytes installed so far; never more than the length of the task.
     */
    public long getCurrent()
    {
        // Example: a total of 1000 with 1040 bytes written reports 1000.
        return Math.min(_current, _lengthOfTask);
    }

    public String getCurrentFile()
    {
        return _currentFile;
    }

    /**
     * Takes effect before the next file. The worker then waits until resume() notifies it.
     */
    public void pause()
    {
        _paused = true;
    }

    public void resume()
    {
        // The flag is cleared before notifying, so the woken worker's while loop sees false and
        // leaves. Even without the notify, the one-second timed wait rechecks the flag.
        _paused = false;
        // Null before go() has run, so there is no monitor to notify yet.
        if (_install != null)
        {
            synchronized (_install)
            {
                _install.notify();
            }
        }
    }

    class Install implements Runnable
    {
        public void run()
        {
            try
            {
                // Only logs. The run still finishes with done true and failed false.
                if (_artifacts.isFileDefsEmpty() && _artifacts.isFeatureInstallablesEmpty() &&
                    _artifacts.isFeatureFileDefsEmpty() && _artifacts.isCopyFilesEmpty())
                {
                    _log.warn("Nothing to install.");
                }

                if (!_artifacts.isFileDefsEmpty())
                {
                    for (Iterator it = _artifacts.getFileDefs().iterator(); it.hasNext();)
                    {
                        FileDefinition fd = (FileDefinition)it.next();
                        // The definition's name is recorded as the product. A null component name
                        // lets each component's own name be used.
                        installDefinition(fd, fd.getName(), null);
                    }
                }

                if (!_artifacts.isFeatureInstallablesEmpty())
                {
                    for (Iterator it = _artifacts.getFeatureInstallables().iterator(); it.hasNext();)
                    {
                        installFeature((FeatureInstallable)it.next());
                    }
                }

                if (!_artifacts.isFeatureFileDefsEmpty())
                {
                    Map defs = _artifacts.getFeatureFileDefs();
                    for (Iterator it = defs.keySet().iterator(); it.hasNext();)
                    {
                        ProductFeature pf = (ProductFeature)it.next();
                        // Files of an extended feature are recorded under the fixed
                        // EXTENDED_FEATURE_PRODUCT name, with the feature name as component,
                        // instead of the definition's names.
                        installDefinition((FileDefinition)defs.get(pf),
                                          InstallInfoManager.EXTENDED_FEATURE_PRODUCT,
                                          GprModelHelper.getHelper().getFeatureName(pf));
                    }
                }

                if (!_artifacts.isCopyFilesEmpty())
                {
                    Map copyFiles = _artifacts.getCopyFiles();
                    for (Iterator it = copyFiles.keySet().iterator(); it.hasNext();)
                    {
                        String src = (String)it.next();
                        File dest = new File((String)copyFiles.get(src));
                        // Copy files are paused between files like media files, and each is
                        // counted by its destination length after copying.
                        checkPaused();
                        _currentFile = dest.getPath();
                        FileDefinitionHelper.copyFile(new File(src), dest);
                        // Recorded with no product or component.
                        InstallInfoManager.addFileEntry(null, null, dest.getAbsolutePath(), dest.length());
                        _current += dest.length();
                    }
                }
            }
            catch (Exception e)
            {
                // Falls back to toString() for exceptions without a message, so the error text is
                // not null.
                _errmsg = e.getMessage() == null ? e.toString() : e.getMessage();
                _log.error("Error installing " + _currentFile, e);
                _failed = true;
            }
            // Forced even after a failure, so the progress display ends full before done is set.
            _current = _lengthOfTask;
            _done = true;
        }

        /**
         * Installs the file groups the components of a definition include. A group included by
         * several components is installed once, under the first of them. With compName set, all
         * files are recorded under that component instead of the definition's own.
         */
        private void installDefinition(FileDefinition fd, String prodName, String compName)
            throws IOException
        {
            // Group names already installed by any component of this definition. The set is not
            // shared with other definitions.
            Set installed = new HashSet();
            ComponentType[] comps = fd.getComponentArray();
            for (int c = 0; c < comps.length; c++)
            {
                // A component's own jar attribute takes precedence over the definition's.
                String jar = comps[c].getJar() != null ? comps[c].getJar() : fd.getJar();
                if (jar == null)
                {
                    throw new IOException("No media archive named for component " + comps[c].getName() +
                                          " of file definition " + fd.getName());
                }
                // One Media is opened per component and closed in the finally block, even when a
                // group fails.
                Media media = new Media(new File(_archiveDir, jar), fd.getExpanded());
                try
                {
                    String[] includes = comps[c].getIncludeArray();
                    for (int i = 0; i < includes.length; i++)
                    {
                        // Set.add returns false for a repeated name, so a group is installed only
                        // once, under the first component that includes it.
                        if (installed.add(includes[i]))
                        {
                            FileGroupType group = FileDefinitionHelper.findFileGroup(fd, includes[i]);
                            // An include naming no group of the definition is skipped without
                            // error.
                            if (group != null)
                            {
                                installGroup(group.getFileArray(), group.getDirectoryArray(), media, prodName,
                                             compName != null ? compName : comps[c].getName(), null, null);
                            }
                        }
                    }
                }
                finally
                {
                    media.close();
                }
            }
        }

        /**
         * Files and directories of a file group (parentSrc and parentDest null) or of a
         * directory: the source and destination of an entry nested in a directory are relative
         * to those of the directory.
         */
        private void installGroup(FileType[] files, DirectoryType[] dirs, Media media,
                                  String prod, String comp, String parentSrc, File parentDest)
            throws IOException
        {
            for (int x = 0; x < files.length; x++)
            {
                FileType f = files[x];
                // Top-level destinations are used as written. Nested ones resolve against the
                // enclosing directory's destination.
                File dest = parentDest == null ? new File(f.getDest()) : new File(parentDest, f.getDest());
                installFile(media, join(parentSrc, f.getSource()), dest, f.getAttribs());
                // The entry is marked for removal at uninstall unless the definition sets
                // uninstall to false.
                InstallInfoManager.addFileEntry(prod, comp, dest.getAbsolutePath(), dest.length(),
                                                !f.isSetUninstall() || f.getUninstall());
            }

            for (int x = 0; x < dirs.length; x++)
            {
                DirectoryType d = dirs[x];
                File dest = parentDest == null ? new File(d.getDest()) : new File(parentDest, d.getDest());
                // Without a source, the destination name also serves as the source path. Example:
                // parentSrc "lib" and dest "ext" give source "lib/ext".
                String src = join(parentSrc, d.getSource() != null ? d.getSource() : d.getDest());
                boolean uninstall = !d.isSetUninstall() || d.getUninstall();
                // The directory is created and recorded even when nothing is later written into
                // it.
                dest.mkdirs();
                InstallInfoManager.addDirEntry(prod, comp, dest.getAbsolutePath(), uninstall);

                FileType[] subFiles = d.getFileArray();
                DirectoryType[] subDirs = d.getDirectoryArray();
                // When the definition lists children, only those are installed. Otherwise the
                // directory's content is taken from the media.
                if (subFiles.length > 0 || subDirs.length > 0)
                {
                    // the definition lists the directory's content
                    installGroup(subFiles, subDirs, media, prod, comp, src, dest);
                }
                else
                {
                    // the whole source directory of the media
                    List entries = media.list(src, d.getRecurse());
                    for (Iterator it = entries.iterator(); it.hasNext();)
                    {
                        String rel = (String)it.next();
                        File fdest = new File(dest, rel);
                        // Media.list marks directory entries with a trailing "/", so they are
                        // created rather than copied.
                        if (rel.endsWith("/"))
                        {
                            fdest.mkdirs();
                            InstallInfoManager.addDirEntry(prod, comp, fdest.getAbsolutePath(), uninstall);
                        }
                        else
                        {
                            // Every file taken this way gets the directory's attributes and
                            // uninstall setting.
                            installFile(media, join(src, rel), fdest, d.getAttribs());
                            InstallInfoManager.addFileEntry(prod, comp, fdest.getAbsolutePath(),
                                                            fdest.length(), uninstall);
                        }
                    }
                }
            }
        }

        private void installFile(Media media, String source, File dest, String attribs)
            throws IOException
        {
            // Pausing takes effect here, between files; a file already being copied is finished
            // first.
            checkPaused();
            _currentFile = dest.getPath();
            // A bare file name has no parent to create.
            if (dest.getParentFile() != null)
            {
                dest.getParentFile().mkdirs();
            }
            InputStream in = media.open(source);
            try
            {
                OutputStream out = new FileOutputStream(dest);
                try
                {
                    IOUtil.bufferedCopy(in, out);
                }
                finally
                {
                    out.close();
                }
            }
            finally
            {
                in.close();
            }
            // Permissions are applied only off Windows and only when the definition gives
            // attributes.
            if (attribs != null && !ComdevHelper.cIsWin32)
            {
                Chmod.chmod(dest.getAbsolutePath(), attribs, false);
            }
            // Progress counts the written length, which can differ from the size the definition
            // declares.
            _current += dest.length();
        }

        /**
         * Copies the feature's definition, module files and module archives (expanded into
         * their directory), then marks the feature installed.
         */
        private void installFeature(FeatureInstallable fi)
            throws IOException
        {
            for (Iterator it = fi.getInstallables().iterator(); it.hasNext();)
            {
                Installable inst = (Installable)it.next();
                checkPaused();
                _currentFile = inst.getDest().getPath();
                if (inst.hasArchive())
                {
                    // Feature module archives are always opened as zip files, never as expanded
                    // directories.
                    Media media = new Media(inst.getArchive(), false);
                    try
                    {
                        // An empty source with recurse lists every entry of the archive, so the
                        // whole archive is expanded under the destination.
                        List entries = media.list("", true);
                        for (Iterator e = entries.iterator(); e.hasNext();)
                        {
                            String rel = (String)e.next();
                            if (rel.endsWith("/"))
                            {
                                new File(inst.getDest(), rel).mkdirs();
                            }
                            else
                            {
                                installFile(media, rel, new File(inst.getDest(), rel), null);
                            }
                        }
                    }
                    finally
                    {
                        media.close();
                    }
                }
                else
                {
                    FileDefinitionHelper.copyFile(new File(inst.getSrc()), inst.getDest());
                    // Plain copies count the installable's declared size, not the written length.
                    _current += inst.getSize();
                }
            }
            // Reached only when every installable succeeded. An exception leaves the feature
            // unmarked.
            InstallInfoManager.markInstalled(fi.getProductFeature());
        }

        private void checkPaused()
        {
            // A loop with a timed wait, so the flag is rechecked at least once a second. An
            // interrupt returns at once and the next file proceeds even while still paused.
            while (_paused)
            {
                synchronized (this)
                {
                    try
                    {
                        // wait() requires holding this object's monitor, hence the synchronized
                        // block.
                        this.wait(1000);
                    }
                    catch (InterruptedException ix)
                    {
                        return;
                    }
                }
            }
        }
    }

    private static String join(String dir, String rel)
    {
        // Null or empty dir gives rel unchanged. Example: join("lib", "a.jar") and join("lib/",
        // "a.jar") both give "lib/a.jar".
        if (dir == null || dir.length() == 0)
        {
            return rel;
        }
        return dir.endsWith("/") ? dir + rel : dir + "/" + rel;
    }

    /**
     * A media archive (jar) or, when expanded, a media directory.
     */
    static class Media
    {
        private File _location;
        private ZipFile _zip;

        Media(File location, boolean expanded)
            throws IOException
        {
            _location = location;
            // For expanded media _zip stays null, and entries are read as files under the location
            // directory.
            if (!expanded)
            {
                _zip = new ZipFile(location);
            }
        }

        InputStream open(String source)
            throws IOException
        {
            if (_zip == null)
            {
                return new FileInputStream(new File(_location, source));
            }
            // Zip entry names use forward slashes, so backslashes in definition paths are
            // converted first.
            ZipEntry entry = _zip.getEntry(source.replace('\\', '/'));
            if (entry == null)
            {
                // ZipFile.getEntry returns null for a missing name; this turns that into an
                // IOException naming the archive.
                throw new IOException("Entry " + source + " not found in " + _location);
            }
            return _zip.getInputStream(entry);
        }

        /**
         * Paths below the source directory, relative to it; directories end with "/". Without
         * recurse only the direct children are listed.
         */
        List list(String source, boolean recurse)
        {
            // Normalized to end with "/" so the prefix matches only entries inside the directory.
            // Example: "lib" becomes "lib/", which does not match "library.jar".
            String prefix = source == null ? "" : source.replace('\\', '/');
            if (prefix.length() > 0 && !prefix.endsWith("/"))
            {
                prefix += "/";
            }
            List result = new ArrayList();
            if (_zip == null)
            {
                // In directory mode without recurse, subdirectories are left out entirely, while
                // zip mode still lists direct subdirectory entries.
                listDir(new File(_location, prefix), "", recurse, result);
                return result;
            }
            for (Enumeration en = _zip.entries(); en.hasMoreElements();)
            {
                String name = ((ZipEntry)en.nextElement()).getName();
                // The length check drops the directory's own entry, such as "lib/" itself.
                if (name.startsWith(prefix) && name.length() > prefix.length())
                {
                    String rel = name.substring(prefix.length());
                    int slash = rel.indexOf('/');
                    // Without recurse, only direct children are kept. Example with prefix "lib/":
                    // "a.jar" and "x/" are kept, and "x/b.jar" only with recurse.
                    if (recurse || slash == -1 || slash == rel.length() - 1)
                    {
                        result.add(rel);
                    }
                }
            }
            return result;
        }

        private void listDir(File dir, String rel, boolean recurse, List result)
        {
            // listFiles returns null when the path is not a readable directory, which yields an
            // empty list.
            File[] files = dir.listFiles();
            if (files == null)
            {
                return;
            }
            for (int i = 0; i < files.length; i++)
            {
                if (files[i].isDirectory())
                {
                    if (recurse)
                    {
                        result.add(rel + files[i].getName() + "/");
                        // Directories are added before their content, so a caller creates each
                        // directory before the files below it.
                        listDir(files[i], rel + files[i].getName() + "/", recurse, result);
                    }
                }
                else
                {
                    result.add(rel + files[i].getName());
                }
            }
        }

        void close()
            throws IOException
        {
            // Expanded media holds no open archive, so there is nothing to close.
            if (_zip != null)
            {
                _zip.close();
            }
        }
    }
}

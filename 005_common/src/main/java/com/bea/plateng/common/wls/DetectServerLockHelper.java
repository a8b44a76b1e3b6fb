/*
 * Finds server lock files under domain directories and decides whether any server still holds one.
 * Domains come either from every entry under given top directories or from the values of a node
 * manager properties file. For each domain, every entry of its servers directory is treated as an
 * instance, and a file named after that instance with ".lok" inside its tmp subdirectory is
 * collected. A lock file counts as running when an exclusive lock on it cannot be taken; when the
 * lock is taken, it is released and its channel closed straight away, so a check leaves no lock
 * behind.
 */
package com.bea.plateng.common.wls;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public class DetectServerLockHelper {
    public static final String SERVERS_DIR = "servers";
    public static final String TEMPORARY_DIR = "tmp";

    /**
     * Every entry listed under each top directory, file or folder alike, is treated as a domain;
     * top directories that are missing or cannot be listed are skipped, and a null array gives an
     * empty list.
     */
    public static List getAllServerLocks(String[] topDomainDirectories) {
        List lokFileList = new ArrayList();
        List domains = new ArrayList();

        if (topDomainDirectories == null) {
            return lokFileList;
        }

        for (int i = 0; i < topDomainDirectories.length; i++) {
            File aTopDomain = new File(topDomainDirectories[i]);
            if (aTopDomain.exists() == false) {
                continue;
            }
            File[] aDomainFiles = aTopDomain.listFiles();
            if (aDomainFiles == null) {
                continue;
            }
            for (int j = 0; j < aDomainFiles.length; j++) {
                domains.add(aDomainFiles[j]);
            }
        }

        // Example: a top directory holding domains d1 and d2, each with one server whose tmp
        // directory holds its .lok file, yields two files.
        for (int i = 0; i < domains.size(); i++) {
            List instanceLoks = getLocksPerDomain((File) domains.get(i));
            lokFileList.addAll(instanceLoks);
        }
        return lokFileList;
    }

    /**
     * For domain /d and server entry s1 the path checked is /d/servers/s1/tmp/s1.lok, added only
     * when tmp is a directory and the file exists; a missing servers directory gives an empty
     * list.
     */
    public static List getLocksPerDomain(File domainDir) {

        List lokFiles = new ArrayList();

        File serversDir = new File(domainDir.getAbsolutePath() +
                                   File.separator + DetectServerLockHelper.SERVERS_DIR);
        File[] instances = serversDir.listFiles();

        if (instances == null) {
            return lokFiles;
        }

        File[] dirsOfInstance = null;

        for (int i = 0; i < instances.length; i++) {
            // Plain files under servers list as null and are skipped.
            dirsOfInstance = instances[i].listFiles();

            if (dirsOfInstance == null) {
                continue;
            }

            for (int j = 0; j < dirsOfInstance.length; j++) {
                if (dirsOfInstance[j].getName().equals(TEMPORARY_DIR) &&
                    dirsOfInstance[j].isDirectory()) {
                    File aLokFile = new File(dirsOfInstance[j].getAbsolutePath() +
                                             File.separator +
                                             instances[i].getName() + ".lok");
                    if (aLokFile.exists()) {
                        lokFiles.add(aLokFile);
                    }
                }
            }
        }
        return lokFiles;
    }

    /**
     * Returns true when the lock cannot be acquired, either because it is held elsewhere or
     * because opening the file fails, and also when releasing it fails; returns false for null, a
     * missing file, or a lock that was taken and released.
     */
    public static boolean isServerRunning(File lockFile) {
        if (lockFile != null && lockFile.exists()) {
            FileLock fl = getFileLock(lockFile);
            if (fl == null) {
                return true;
            } else {
                try {
                    fl.release();
                } catch (Exception ignore) {
                    return true;
                } finally {
                    try {
                        // Closing the channel ends the write handle that getFileLock left open
                        // while the lock was held.
                        fl.channel().close();
                    } catch (Exception ignore) {
                    }
                }
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Stops at the first lock file found in use; a null or empty list means no server is running.
     */
    public static boolean anyServerRunning(List lockFileList) {
        if (lockFileList == null) {
            return false;
        }
        for (int i = 0; i < lockFileList.size(); i++) {
            File lockFile = (File) lockFileList.get(i);
            boolean inRun = isServerRunning(lockFile);
            if (inRun) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the list overload, a null argument here is rejected instead of being read as no
     * servers.
     */
    public static boolean anyServerRunning(String[] topDomainDirectories) throws
        IllegalArgumentException {
        if (topDomainDirectories == null) {
            throw new IllegalArgumentException("Specified invalid domain directories!");
        }
        return anyServerRunning(getAllServerLocks(topDomainDirectories));
    }

    /**
     * Each element must be a String path; a null list throws NullPointerException.
     */
    public static boolean anyCreatedDomainServerRunning(List domainDirectories) {
        List allLocks = new ArrayList();
        for (int i = 0; i < domainDirectories.size() ; i++) {
            String domainDir = (String)domainDirectories.get(i);
            List locksPerDomain = getLocksPerDomain(new File(domainDir));
            allLocks.addAll(locksPerDomain);
        }
        return anyServerRunning(allLocks);
    }

    /**
     * Reads common/nodemanager/nodemanager.domains under wlsHome and returns every property value
     * in the properties' enumeration order; any failure while reading is swallowed, leaving
     * whatever values were already collected, possibly none.
     */
    public static List getAllCreatedDomainDir(String wlsHome) {
        List retList = new ArrayList();
        String nmDomainPropFileName = wlsHome + File.separator + "common" + File.separator +
                                     "nodemanager" + File.separator + "nodemanager.domains";
        File nmDomainPropFile = new File(nmDomainPropFileName);
        Properties props = new Properties();
        InputStream is = null;
        try {
            is = new FileInputStream(nmDomainPropFile);
            props.load(is);
            Enumeration enu = props.propertyNames();
            while (enu.hasMoreElements()) {
                String key = (String)enu.nextElement();
                String value = props.getProperty(key);
                retList.add(value);
            }
        } catch (Exception ignore) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception x) {
                }
            }
        }
        return retList;
    }


    /**
     * Opens the file in append mode so an existing lock file is not truncated. The stream is kept
     * open only when a lock is returned, because the lock lives on its channel; the caller must
     * release it and close fl.channel().
     */
    public static FileLock getFileLock(File lockFile) {
        if (lockFile == null) {
            return null;
        }
        FileLock fileLock = null;
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(lockFile, true);
            FileChannel fc = os.getChannel();
            fileLock = fc.tryLock();
        } catch (IOException ignore) {
            return null;
        } finally {
            if (fileLock == null && os != null) {
                try {
                    os.close();
                } catch (IOException x) {
                }
            }
        }
        return fileLock;
    }
}

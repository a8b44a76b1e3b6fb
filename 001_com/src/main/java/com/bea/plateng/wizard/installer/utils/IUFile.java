/*
 * Static file helpers for an installer. They search a tree for a file by name; copy, move and
 * delete files and whole directory trees; run the external cp and ln commands; and build IUList
 * sets of paths relative to a root. Every stream copy goes through one shared static buffer,
 * locked for each chunk. copyFile then checks that the lengths match and copies the source's
 * timestamp. getIUList and expandIUList turn a root plus relative paths into sorted entries, with
 * a trailing "/" on directories, and delete consumes lists of such relative entries. A non-static
 * inner filter matches full paths against "*" patterns for getAllFilesAllowWildCards.
 */
package com.bea.plateng.wizard.installer.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class IUFile {
    /**
     * Wildcard character looked for in getAllFilesAllowWildCards; the inner filter splits patterns
     * on the same character.
     */
    static final String ASTERISK = "*";

    private static final int _bufferSize = 100000;
    /**
     * One 100000-byte buffer shared by every copyFile call in the process; callers lock it for
     * each read and write pair, so two copies cannot mix data within a chunk.
     */
    private static final byte[] _buffer = new byte[_bufferSize];
    
    
    public static void main (String args[])
    {
        try{
        
            // An instance is needed because getAllFilesAllowWildCards is an instance method that
            // builds the non-static inner filter.
            IUFile iufile = new IUFile();
            Vector result;
            Enumeration e;
            
            result = iufile.getAllFilesAllowWildCards("D:\\weblogic\\dev\\src*\\release\\iautils\\*");
            
            e = result.elements();
            while(e.hasMoreElements()){
                File f = (File)e.nextElement();
                System.out.println("result="+f.getPath());
            }
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
         }
         
     /**
      * Depth-first search below startPath for a non-directory entry whose name equals file exactly
      * and case-sensitively. Entries are visited in the order list() gives them, and the first hit
      * wins. Returns null if startPath does not exist or nothing matches.
      */
     public static File findFile(String startPath,String file)
         throws Throwable {
         File startDir = new File(startPath);
         
         if (!startDir.exists()){
             return null;
         }
         
         String [] files = startDir.list();
         
             String tmpstr = null;
             File tmpFile = null;

             for(int x=0;x<files.length;x++){
                 // Child paths are joined as strings, so the returned File keeps the relative or
                 // absolute form of startPath.
                 tmpstr = startPath + File.separator + files[x];
                 tmpFile = new File(tmpstr);
                 
                 if(tmpFile.isDirectory()){
                     // A null result from the subtree means no match there, and the loop goes on
                     // to the next sibling.
                     tmpFile = findFile(tmpstr,file);
                     if(tmpFile!=null){
                         return tmpFile;
                     }
                 }
                 else{
                     if(files[x].equals(file)){
                         return tmpFile;
                     }
                 }
             }
         return null;
     }
     
     /**
      * Same depth-first search, but a match is refused when its parent path equals one of the
      * entries in excludeFiles. That list is split on the characters in token, and each entry is
      * trimmed before comparing.
      */
     public static File findFile(String startPath,
                                 String file,
                                 String excludeFiles,
                                 String token)
         throws Throwable {
         File startDir = new File(startPath);
         
         if (!startDir.exists()){
             return null;
         }
         
         int lngth,endIndex;
         String excludeString=null;
         String [] files = startDir.list();
         String tmpstr = null;
         File tmpFile = null;

         for(int x=0;x<files.length;x++){
             tmpstr = startPath + File.separator + files[x];
             tmpFile = new File(tmpstr);
                 
             if(tmpFile.isDirectory()){
                 tmpFile = findFile(tmpstr,file,excludeFiles,token);
                 
                 if(tmpFile!=null) {
                         return tmpFile;
                 }
             }
             else{
                 if(files[x].equals(file)){
                     // endIndex cuts the name and one separator off tmpstr, leaving the parent
                     // path. Example: tmpstr "a/b/x.jar" with file "x.jar" gives lngth 6 and
                     // endIndex 3, so "a/b" is compared with each exclude entry.
                     lngth = file.length()+1;
                     endIndex = tmpstr.length()-lngth;

                     boolean fileGood = true;
                         
                     StringTokenizer excludeToke = new StringTokenizer(excludeFiles,token);
                     while(excludeToke.hasMoreTokens()){
                         excludeString = excludeToke.nextToken().trim();
                         
                         if(tmpstr.substring(0,endIndex).equals(excludeString)){
                             fileGood = false;
                             // Returning null abandons only the rest of this directory; a
                             // recursive caller reads null as no match and moves on to its next
                             // entry.
                             return null;

                         }else{
                             fileGood = true;
                         }

                     }

                     // Reached only when no exclude entry matched, including when excludeFiles
                     // yields no tokens at all.
                     if(fileGood){
                         return tmpFile;
                     }
                 }
             }
         }

         return null;
     }
     
    /**
     * Moves by copying and then deleting the source; returns false without touching anything when
     * both names are equal.
     */
    static public boolean move (String fromPath, String toPath)
        throws Throwable
    {
        File fromFile = new File (fromPath);
        File toFile = new File (toPath);

        // File.equals compares the pathnames as written, not canonical paths, so two spellings of
        // the same file pass this check.
        if (fromFile.equals (toFile)) 
        {
            System.err.println("from and to file names \'" + fromPath + " are identical, not copying");
            return false;
        }
        
        boolean rc = copy (fromFile, toFile);
        // The source is deleted only after a successful copy, so a failed copy leaves it in place;
        // deleteFile removes directories recursively.
        if (rc)
            rc = deleteFile (fromFile);
        
        return rc;
    }

    /**
     * String form that refuses equal source and target names before delegating to copy(File,
     * File).
     */
    static public boolean copy (String fromPath, String toPath)
        throws Throwable
    {
        File fromFile = new File (fromPath);
        File toFile = new File (toPath);

        if (fromFile.equals (toFile)) 
        {
            System.err.println("from and to file names \'" + fromPath + " are identical, not copying");
            return false;
        }
        
        return copy (fromFile, toFile);
    }
    
    /**
     * A source directory is mirrored into toFile. A source file copied onto an existing directory
     * lands inside it under its own name; otherwise the file is written to toFile itself. After
     * any child copy returns false, the remaining children are skipped and false is returned.
     */
    static public boolean copy (File fromFile, File toFile)
        throws Throwable
    {
        boolean rc = true;
        if (fromFile.isDirectory()) {
            File[] fileList = fromFile.listFiles();
            // A plain file sitting where the target directory should be is removed first. Failures
            // here and in mkdir are only logged, not returned.
            if (toFile.isFile()) {
                if (!toFile.delete()) {
                    System.err.println("unable to delete dir " + toFile.getAbsolutePath());
                }
            }
            if (!toFile.exists()) {
                if (!toFile.mkdir()) {
                    System.err.println("unable to create dir " + toFile.getAbsolutePath());
                }
            }
            for (int i = 0 ; i < fileList.length ; i++) {
                if (fileList [i].isDirectory()) {
                    String newFileName = toFile.getAbsolutePath() + File.separator + fileList [i].getName();
                    File newFile = new File (newFileName);
                    // rc gates each child, so the first failure stops all further copying at this
                    // level and below.
                    if (rc)
                        rc = copy (fileList [i], newFile);
                }
                else {
                    String tmpFileName = toFile.getAbsolutePath() + 
                        File.separator + 
                        fileList [i].getName ();
                    File newFile = new File (tmpFileName);
                    if (rc)
                        rc = copyFile (fileList [i], newFile);
                }
            }
            // Set after the children are written, because creating entries inside the directory
            // updates its modification time.
            toFile.setLastModified(fromFile.lastModified());
        }
        else if (toFile.isDirectory()) {
            // Example: copying /x/a.txt onto the existing directory /y writes /y/a.txt.
            String newFileName = toFile.getAbsolutePath() + File.separator + fromFile.getName();
            rc = copyFile (fromFile, new File (newFileName));
        }
        else {
            rc = copyFile (fromFile, toFile);
        }
        return rc;
        
    }

    
    /**
     * Unix variant of copy. An entry counts as linked when its canonical and absolute paths
     * differ. Linked entries go to the external cp command, and the rest use the Java copy path
     * with the same rules as copy(File, File).
     */
    static public boolean unixCopy (File fromFile, File toFile) 
        throws Throwable
    {
        boolean rc = true;
        if (fromFile.isDirectory()) {
            String canonical, absolute;
            
            canonical = fromFile.getCanonicalPath ();
            absolute = fromFile.getAbsolutePath ();
            // The paths differ when the directory or one of its parents resolves through a
            // symbolic link; such a tree is copied whole by cp -R -H, which follows links named on
            // the command line.
            if (! canonical.equals (absolute)) {
                rc = exec (new String[] {"cp", "-R", "-H", fromFile.getPath (), toFile.getPath ()});
            } else {
                File[] fileList = fromFile.listFiles();
                if (toFile.isFile()) {
                    if (!toFile.delete()) {
                        System.err.println("unable to delete dir " + toFile.getAbsolutePath());
                    }
                }
                if (!toFile.exists()) {
                    if (!toFile.mkdir()) {
                        System.err.println("unable to create dir " + toFile.getAbsolutePath());
                    }
                }
                // Same walk as copy(File, File), except that each file is also checked for being a
                // link.
                for (int i = 0 ; i < fileList.length ; i++) {
                    if (fileList [i].isDirectory()) {
                        String newFileName = toFile.getAbsolutePath() + File.separator + fileList [i].getName();
                        File newFile = new File (newFileName);
                        if (rc)
                            rc = unixCopy (fileList [i], newFile);
                    }
                    else {
                        String tmpFileName = toFile.getAbsolutePath() + 
                            File.separator + 
                            fileList [i].getName ();
                        File newFile = new File (tmpFileName);
                        canonical = fileList [i].getCanonicalPath ();
                        absolute = fileList [i].getAbsolutePath ();
                        if (! canonical.equals (absolute)) {
                            // cp copies the content a linked file points to; the && skips cp once
                            // an earlier entry has failed.
                            rc = rc && cp (fileList [i], newFile);
                        } else {
                            if (rc)
                                rc = copyFile (fileList [i], newFile);
                        }
                    }
                }
            }
            // Applied after the children for the same reason as in copy, and in the cp -R branch
            // too.
            toFile.setLastModified(fromFile.lastModified());
        }
        else {
            String canonical, absolute;
            
            canonical = fromFile.getCanonicalPath ();
            absolute = fromFile.getAbsolutePath (); 
            // A linked single file is copied by content through cp, whatever toFile is.
            if (! canonical.equals (absolute)) {
                rc = cp (fromFile, toFile);
            } else {
                if (toFile.isDirectory()) {
                    String newFileName = toFile.getAbsolutePath() + File.separator + fromFile.getName();
                    rc = copyFile (fromFile, new File (newFileName));
                }
                else {
                    rc = copyFile (fromFile, toFile);
                }
            }
        }
        return rc;
        
    }
    
  
    
    /**
     * Streams fromFile into toFile, creating or truncating it, then confirms the copy by comparing
     * lengths. Returns false on a size mismatch, or when the source's modification time cannot be
     * set on the target.
     */
    static public boolean copyFile (File fromFile, File toFile)
        throws Throwable
    {
        // Opened before the try, so a missing source throws before any target file is created.
        FileInputStream  in = new FileInputStream (fromFile);
        FileOutputStream out = null;
        try {
        out = new FileOutputStream (toFile);
    
        for (;;) {
            int i;
            // multiple threads may be using the static buffer
            synchronized (_buffer) {
            	i = in.read (_buffer);
            	if (i == -1)
            	    break;
            	out.write (_buffer, 0, i);
            }
        }
        out.flush();
        } finally {
            // The nested finally still closes the output when closing the input throws.
            try {
                in.close ();
            } finally {
                if (out != null)
                    out.close();
            }
        }
        boolean rc = false;
        // Lengths are compared only after both streams are closed, so all written bytes are on
        // disk.
        if (fromFile.length() == toFile.length()) {
            rc = toFile.setLastModified(fromFile.lastModified());
        } else {
            System.err.println("file size error " + toFile.getAbsolutePath());
        }
        return rc;
    }
 
    /**
     * Copies any stream into toFile and closes the stream afterwards, even on failure. Returns
     * true whenever nothing throws; there is no size or timestamp check because the source length
     * is not known.
     */
    static public boolean copyFile (InputStream in, File toFile)
        throws Exception
    {
        try {
        FileOutputStream out = new FileOutputStream (toFile);
        try {
    
        for (;;) {
            int i;
            // multiple threads may be using the static buffer
            synchronized (_buffer) {
                i = in.read (_buffer);
                if (i == -1) 
                	break;
                out.write (_buffer, 0, i);
            }
        }
        out.flush ();
        } finally {
            out.close ();
        }
        } finally {
            in.close ();
        }
        return true;
    }
 
   /**
    * String form of deleteFile(File).
    */
   static public boolean deleteFile (String filePath) throws Throwable {
        return (deleteFile (new File(filePath)));
    }

    
    /**
     * Deletes children depth-first before the directory itself, because File.delete removes only
     * empty directories. Stops at the first failure, returns false and leaves the remaining
     * entries in place.
     */
    static public boolean deleteFile (File fromFile)
        throws Throwable
    {
        boolean rc = true;
        if (fromFile.isDirectory()) {
            File[] fileList = fromFile.listFiles();
            for (int i = 0 ; i < fileList.length ; i++) {
                if (rc)
                    rc = deleteFile (fileList [i]);
            }  
        }
        if (rc) {
            rc = fromFile.delete();
        }
        return rc;
    }
    
    /**
     * Checks that fromPath is an existing directory distinct from toPath and creates toPath with
     * any missing parents; each failed check prints an error and returns null.
     */
    static public IUList move (String fromPath, String toPath, IUList iuList) throws Throwable {
        
        File fromRoot = new File (fromPath);
        File toRoot = new File (toPath);
        
        if (fromRoot.equals (toRoot)) {
            System.out.println("ERROR(IUList::name): " + fromPath + " and " + toPath + " are identical, not copying");
            return null;
        }

        if (! fromRoot.isDirectory()) {
            System.out.println("ERROR(IUList::move): " + fromPath + " is not a directory");
            return null;
        }

        if (! toRoot.isDirectory()) {
            if (! toRoot.mkdirs()) {
                System.out.println("ERROR(IUList::move): Can not create directory " + 
                toPath);
                return null;
            }
        }
        
        return null;
    }
    
    /**
     * Removes entries of listToRemove, given relative to rootPath, in two passes. First every
     * listed non-directory is deleted, with each failure printed and ignored. Then each listed
     * directory is pruned of empty subdirectories only, so a directory still holding unlisted
     * files survives.
     */
    static public void delete (String rootPath, IUList listToRemove) throws Throwable 
    {
        Iterator iter = listToRemove.getIterator();
        IUList directoryList = new IUList();
         
        while (iter.hasNext()) {
            String entry = (String) iter.next();
            String absPath = rootPath + File.separator + entry;
            File file = new File (absPath);
            // Directories are deferred, because they can only go once the listed files inside them
            // have been removed.
            if (file.isDirectory()) {
                directoryList.add(entry);
            }
            else {
                try {
                    if (!deleteFile (new File (absPath)))
                    {
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        
        // Second pass: only directories left empty by the first pass are deleted.
        iter = directoryList.getIterator();
        while (iter.hasNext()) {
            String entry = (String) iter.next();
            String absPath = rootPath + File.separator + entry;
            File file = new File (absPath);
            cleanupEmptyDirectories (file);
        }
    }
        
    /**
     * Returns fromFile's canonical name when its canonical and absolute parents are the same
     * directory, so a link to a sibling yields the target's name. Example: /d/lib.so pointing to
     * /d/lib.so.1 yields "lib.so.1", and a plain file in an unlinked directory yields its own
     * name. Returns null when the parents differ or resolution throws IOException.
     */
    public static String getLinkedFile (File fromFile, File toFile)
    {
        try {
            File canonical = fromFile.getCanonicalFile ();
            File absolute = fromFile.getAbsoluteFile ();
            
            String canParent = canonical.getParent ();
            String abParent  = absolute.getParent ();
            if (! canParent.equals (abParent))
                return null;
            
            return canonical.getName ();
        }
        catch (IOException ioe) {
            
        }
        return null;
    }

    /**
     * Creates a symbolic link at link pointing to src through ln -s; src is passed as given, so ln
     * resolves a relative src from the link's directory. True only for exit status 0; a launch
     * failure or interruption gives false.
     */
    public static boolean ln (String src, File link)
    {
        try {
            Runtime rt = Runtime.getRuntime ();
            String[] command = {"ln", "-s", src, link.getPath ()};
            Process p = rt.exec(command);
            // waitFor blocks until the command ends; exitValue is only valid after that.
            p.waitFor();
            if (p.exitValue() == 0)
                return true;
            else
                return false;
        }
        catch (IOException ioe) {
        }
        catch (InterruptedException ie) {
            
        }
        return false;
    }
    
    /**
     * Copies one file through the system cp, which follows a linked source and writes its content.
     */
    public static boolean cp (File src, File dest)
    {
        return exec (new String[] {"cp", src.getPath (), dest.getPath ()});
    }

    /**
     * Runs command directly, without a shell, so arguments are neither glob-expanded nor re-split.
     * Returns true only for exit status 0.
     */
    private static boolean exec (String[] command)
    {
        try {
            Runtime rt = Runtime.getRuntime ();
            Process p = rt.exec(command);
            p.waitFor();
            if (p.exitValue() == 0)
                return true;
            else
                return false;
        }
        catch (IOException ioe) {
        }
        catch (InterruptedException ie) {
            
        }
        return false;
    }

    /**
     * Removes empty directories bottom-up. Subdirectories are pruned first, then rootDir is listed
     * again, so a directory emptied by that pruning goes too. Files are never deleted, and failed
     * deletes are ignored.
     */
    public static void cleanupEmptyDirectories (File rootDir) 
    {
        if (!rootDir.isDirectory())
            return;
        
        File[] files = rootDir.listFiles();
        for (int i = 0 ; i < files.length ; i ++) {
            if (files [i].isDirectory())
                cleanupEmptyDirectories (files [i]);
        }
        // A fresh listing is needed because the earlier files array still names subdirectories
        // that were just removed.
        String fileList[] = rootDir.list();
        if (fileList.length <= 0)
             rootDir.delete();
    } 

    /**
     * Collects relativePath and everything under it as paths relative to root; directories get a
     * trailing "/" and root itself is left out. Example: root /r and relativePath a holding file x
     * gives "a/" and "a/x". Inner separators are the platform's own.
     */
    public static IUList getIUList(String root, String relativePath) throws Throwable
    {  
        IUList 	iulist = new IUList();
        // The absolute form of root is the prefix cut from every absolute path found below it.
        getIUList(iulist, new File (root + File.separator + relativePath), new File (root).getAbsolutePath());
        return iulist;
    }

    private static void getIUList(IUList iulist, File file, String prefix) throws Throwable
    {
        
        System.out.println("....file="+file.getAbsolutePath()+" prefix="+prefix);
        
        // A path that does not exist adds nothing instead of throwing.
        if (!file.exists()) {
            return;
        }
        
        if (file.isDirectory()) {
            // pos is the prefix length without any trailing separator; substring(pos+1) then drops
            // the prefix and the separator after it.
            int pos = prefix.endsWith(File.separator) ? prefix.length() - 1 : prefix.length();
            System.out.println("prefix="+prefix+"  pos="+pos);
            
            String path = file.getAbsolutePath();
            
            if (path.substring(pos,pos).equals(File.separator)) {
            	pos++;
            }
            System.out.println("path="+path+"  pos="+pos);
            // The root itself is skipped, because substring(pos+1) on a path no longer than the
            // prefix would throw.
            if(!path.equals(prefix)){
                iulist.add(path.substring(pos+1) + "/");
            
            }
            
            File[] fileList = file.listFiles();
            // Recursion passes the same prefix down, so every level strips the same root.
            for (int i = 0 ; i < fileList.length ; i++ ) {
                getIUList(iulist, fileList[i],prefix);
            }
        }
        else {
            int pos = prefix.endsWith(File.separator) ? prefix.length() - 1 : prefix.length();
            String path = file.getAbsolutePath();
            if (path.substring(pos,pos).equals(File.separator)) {
            	pos++;
            }
            // Non-directories are added without a trailing slash, which is how callers tell them
            // from directories.
            iulist.add(path.substring(pos+1));
        }
    }

    /**
     * Reads a text file into an IUList, one entry per line, including blank lines as empty
     * strings. The TreeSet drops duplicates and sorts the entries. A read error is printed, and
     * the lines read so far are returned.
     */
    public static final synchronized IUList getIUListFromFile(String file) 
    throws Throwable 
{
    BufferedReader inBStrm = null;
    IUList iulist = new IUList();
    
    System.out.println("getting From File "+ file); 
    
    try {
        inBStrm = new BufferedReader(new FileReader(file));

        while(inBStrm.ready()) {  
            String line = inBStrm.readLine();
            if ( line != null ) {
                iulist.add(line);
            }
        }
        
        // The reader is closed and set to null here so the finally block does not close it a
        // second time.
        inBStrm.close();
        inBStrm = null;
    }
    catch (IOException io)
    {
        io.printStackTrace();
    }
    finally
    {
        if (inBStrm != null) {
            try {
                inBStrm.close();
            } catch (IOException e) {
            }
        }
    }

    return iulist;
    }      
    
    /**
     * Replaces each relative entry with itself plus everything beneath it under rootPath. Entries
     * missing on disk contribute nothing.
     */
    public static IUList expandIUList(String rootPath, IUList iulist) throws Throwable
    {
    	IUList retList = new IUList();
    	
        Iterator iter = iulist.getIterator();
        System.out.println("expanding "+rootPath+" items");
        
        while (iter.hasNext()) 
        {
        	String item = (String) iter.next();
        	   	
            IUList tmplist = IUFile.getIUList(rootPath, item);
            // union returns a new IUList and leaves both inputs unchanged, so retList must be
            // reassigned on each pass.
            retList = retList.union(tmplist);
        }
        
        return retList;
    }
    
    /**
     * Collects all files matching a path that may contain "*" wildcards,
     * recursing into matching directories
     * @return a Vector of File objects
     */
    public Vector getAllFilesAllowWildCards(String pathWithPattern)
    {        
        Vector retval = new Vector();
        // the path with pattern is searched for 
        // a "*" character
        int index = pathWithPattern.indexOf(ASTERISK);
        // Without a "*" the path is taken literally: a directory yields every file beneath it, a
        // file yields itself, and a missing path gives an empty Vector.
        if (index < 0)
        {
            // no "*" characters in this there, must be a path
            return getAllChildFiles(new File(pathWithPattern));
        }
        // get 2 parts of pattern
        String head = pathWithPattern.substring(0, index);
        // tail is empty when "*" is the last character. The parent is then computed from head plus
        // a dummy name, so a head ending in a separator gives that directory: "/a/" gives /a, not
        // /.
        String tail = (index < (pathWithPattern.length()-1) ? pathWithPattern.substring(index + 1) : "");
        
        // Determine path up to the "*"
        File parent = new File(head + "foo").getParentFile();
        // No separator before the "*": the pattern is relative to the current directory.
        if (parent == null)
            return getAllFilesAllowWildCards("." + File.separator + pathWithPattern);

        String pattern = pathWithPattern;
        int nextSeparator = -1;
        if (tail.length() > 0)
        {
            // find next separator after index
            nextSeparator = pathWithPattern.indexOf(File.separator, index + 1);
        }
        // nextSeparator stays -1 when nothing follows the "*"; the loop reads that as the last
        // segment, where only files are wanted.
        if (nextSeparator > index)
        {
            // narrow pattern up to the next separator
            pattern = pathWithPattern.substring(0, nextSeparator);
        }
        // create filter with pattern, file list comes from parent
        WildCardFilenameFilter filter = new WildCardFilenameFilter(pattern);
        // list returns null when parent is not a readable directory, which leaves the result
        // empty.
        String[] childrenNames = parent.list(filter);

        if (childrenNames != null)
        {
            for (int i = 0; i < childrenNames.length; i++)
            {
                // add a file
                String path = parent.getAbsolutePath() + File.separator + childrenNames[i];
                File file = new File(path);                    
                // In the last segment only regular files are kept; matching directories are
                // ignored.
                if (nextSeparator < index)
                {
                    // add a file with no separator after the "*"
                    if (file.isFile())
                        retval.add(file);
                    continue;
                }
                // a separator after the "*": file is a directory
                if (file.isDirectory()) 
                {
                    if (nextSeparator == (pathWithPattern.length() - 1))
                    {
                        // add all child files
                        retval.addAll(getAllChildFiles(file));
                    }
                    else
                    {
                        // recurse with the new pattern
                        String newpattern = path + File.separator + 
                            pathWithPattern.substring(nextSeparator + 1);
                        retval.addAll(getAllFilesAllowWildCards(newpattern));
                    }
                }
            }
    	}
        return retval;
    }


    /**
     * Recursively gather files objects
     */
    public static Vector getAllChildFiles(File rootfile)
    {
        // Depth-first collection in which only regular files are returned and directories
        // contribute their contents; a missing root yields an empty Vector.
        Vector retFiles = new Vector();

        if (rootfile.exists())
        {
            if (rootfile.isDirectory())
            {
                File[] files = rootfile.listFiles();
                for (int i = 0; i < files.length; i++)
                {
                    retFiles.addAll(getAllChildFiles(files[i]));
                }
            }
            else
            {
                retFiles.add(rootfile);
            }
        }
        return retFiles;

    }

    /**
     * Implements FilenameFilter interface
     * Match filenames with wildcards "*"
     */
    class WildCardFilenameFilter implements FilenameFilter 
    {
        public WildCardFilenameFilter (String pattern) {
            setPattern(pattern);
        }

        public void setPattern(String pattern) {        
            this.cc_pattern = pattern;
        }

        public String getPattern() {        
            return this.cc_pattern;
        }

        /**
         * Matches the full path dir + separator + name, not just the name, so the pattern must be
         * written in the same form as the parent path. Tokens between "*"s must appear in order.
         * The last token, unless the pattern ends in "*", is taken at its last occurrence and must
         * finish the path. Example: "/a/b*.jar" on "/a/bx.jar" consumes "/a/b", then ".jar",
         * leaving "" and accepting.
         */
        public boolean accept(File dir, String name) {
            // Reject the file if we run out of matching tokens
            String fullpath = dir + File.separator + name;
            // Tokenize the pattern based on *.
            // Each token must appear in order in the full path

            this.cc_tokenizedPattern = new StringTokenizer(cc_pattern, "*");
            // The tokenizer is rebuilt at the start of each call, so every name is checked from
            // the first token.
            while(cc_tokenizedPattern.hasMoreTokens()) {
                String subtoken = cc_tokenizedPattern.nextToken();

                // Do we have a match for this token? The last one, unless a "*" follows it,
                // must match at the end.
                int start = (!cc_tokenizedPattern.hasMoreTokens() && !getPattern().endsWith("*"))
                    ? fullpath.lastIndexOf(subtoken) : fullpath.indexOf(subtoken);
                if (start >= 0) {
                    // Slice off the rest of this matching token.
                    fullpath = fullpath.substring(start + subtoken.length());
                } else {
                    // A token that cannot be found rejects the name at once.
                    return false;
                }
            } // end of token walking

            // The only way to reach this point is the fullpath is consumed, or
            // The fullpath is left over, and the delimiter is a *
            return (((fullpath.length() == 0) || (getPattern().endsWith("*"))));
        }

        /**
         * The default "*" yields no tokens and accepts every name; the constructor replaces it.
         */
        private String cc_pattern = "*";
        StringTokenizer cc_tokenizedPattern;
    }   

}

/*
 * Patches an Eclipse launcher jar so that its launcher class starts through a second main class
 * copied in from another jar. patchEclipseStartupJar renames the jar to a backup name beside it.
 * It then has instrumentMainClass rewrite the launcher class with ASM through MainClassAdapter,
 * loads the extra classes with loadClassToByteArray, and has updateJar build a new jar at the
 * original path from the backup plus the replaced and added entries. A backup file that already
 * exists marks the jar as patched, so a later run returns without changes. If a step throws, the
 * partial jar is deleted and the backup is renamed back.
 */
package com.bea.plateng.wizard.installer.utils;

import com.bea.objectweb.asm.Attribute;
import com.bea.objectweb.asm.ClassAdapter;
import com.bea.objectweb.asm.ClassReader;
import com.bea.objectweb.asm.ClassVisitor;
import com.bea.objectweb.asm.ClassWriter;
import com.bea.objectweb.asm.CodeVisitor;
import com.bea.objectweb.asm.Constants;
import com.bea.plateng.common.util.FileCopy;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;

/*
 This is the class that updates the startup.jar
 file properly so that m7 code is loaded.
*/
public class EclipseStartupTool {

    private static final String CLASS_EXT=".class";
    //The classes from which the main gets there code from
    //expected to be found in a loadable jar.
    private static final String NITROX_MAIN="com/m7/installer/util/NitroxMain";
    private static final String STARTUP_MAIN="org/eclipse/core/launcher/Main";

    // Keep track of the startup file we are working with.
    public static final String SAVED_STARTUP_JAR="startup_pre_workshop.jar";
    /**
     * Backup names are resolved in the jar's own folder; finding either one means the jar was
     * patched before.
     */
    public static final String OLD_SAVED_STARTUP_JAR="startup_pre_nitrox.jar";
    private static final Log s_logger=LogFactory.getLog(EclipseStartupTool.class );

    /**
     * jarPath is the launcher jar, patched in place, and nitroxJar holds NitroxMain and its nested
     * class NitroxMain$1. Throws IOException when the rename fails, or when a later step fails
     * after the original has been restored.
     */
    public static void patchEclipseStartupJar(final File jarPath, final File nitroxJar)throws IOException {

      // This method is responsible for replacing the startup.jar file.
      File destPath = jarPath;
      // check to see if we have already done this to startup.jar in a prior install(s)..
      File srcPath=new File(jarPath.getParentFile(),OLD_SAVED_STARTUP_JAR);
      // The older backup name is checked first; either name existing is enough to leave everything
      // untouched.
      if (srcPath.exists()) {
         String msg="StartupTool: the code is already in place";
         s_logger.debug(msg);
         return;
      }
      srcPath=new File(jarPath.getParentFile(),SAVED_STARTUP_JAR);
      if (srcPath.exists()){
          String msg="StartupTool: the code is already in place";
          s_logger.debug(msg);
          return;
      }

      // After the rename the backup is the only source that is read, and jarPath is free to be
      // written as the new jar. renameTo reports failure by returning false rather than throwing.
      boolean result=jarPath.renameTo(srcPath);
      if (!result){
         String msg="Cannot rename file startup.jar";
         s_logger.debug(msg);
         throw new IOException(msg);
      }

      // done stays false only if something below throws, and that is the case the finally block
      // undoes.
      boolean done=false;
      try {
      Map map = new HashMap();
      String resource = STARTUP_MAIN+CLASS_EXT;
      // Returns the rewritten class, or an empty array when the class already has eclipse_main,
      // meaning it was patched before.
      byte[] b = instrumentMainClass(srcPath, resource);
      if (b!=null && b.length > 0) {
          map.put(resource, b);
          // If an entry is absent from nitroxJar, loadClassToByteArray returns an empty array, and
          // that empty entry is still written to the jar.
          b=loadClassToByteArray(nitroxJar,NITROX_MAIN+CLASS_EXT);
          String installerCode=NITROX_MAIN+CLASS_EXT;
          map.put(installerCode,b);
          // The nested class NitroxMain$1 is copied as well, so that it is found in the patched
          // jar next to NitroxMain.
          b=loadClassToByteArray(nitroxJar,NITROX_MAIN+"$1"+CLASS_EXT);
          installerCode=NITROX_MAIN+"$1"+CLASS_EXT;
          map.put(installerCode,b);
          // Reads from the backup and writes the new jar to jarPath; map ends up holding only the
          // entries that were appended.
          updateJar(srcPath, destPath, map);
      }else{//Try to apply back the un modified Nitrox startup.jar
      	// Copies the backup back so that jarPath exists unchanged. The backup stays in place, so
      	// later runs still return early, and a failed copy is ignored.
      	try{
           FileCopy.copy(srcPath,jarPath);
      	}
        catch(Throwable t){
         // dont worry
        }
      }
      done=true;
      } finally {
        // Reached on any exception after the rename; deleting the new jar first lets the backup be
        // renamed back onto jarPath.
        if (!done) {
          destPath.delete();
          srcPath.renameTo(jarPath);
        }
      }
    }//End of patchEclipseStartupJar()

    /**
     * Passes every class member on to the wrapped writer, renaming a static main(String[]) to
     * eclipse_main. mModified starts true and is cleared when a static eclipse_main(String[]) is
     * already present, which tells instrumentMainClass not to add a new main.
     */
    static class MainClassAdapter extends ClassAdapter{
        public boolean mModified = true;
        ClassVisitor mVisitor;
        public MainClassAdapter(ClassVisitor visitor){
            super(visitor);
            mVisitor = visitor;
        }
        public CodeVisitor visitMethod(final int access, String name,
                                           final String desc, String[] exceptions, Attribute attrs)
        {
            // The access test masks the static bit; the descriptor ([Ljava/lang/String;)V means a
            // method that takes String[] and returns void.
            if (name.equals("eclipse_main") && (access & Constants.ACC_STATIC)!= 0){
                if ("([Ljava/lang/String;)V".equals(desc)) mModified = false;
            }else if (name.equals("main") &&
                (access & Constants.ACC_STATIC)!= 0){
                if ("([Ljava/lang/String;)V".equals(desc)){
                    name = "eclipse_main";
                }
            }
            // The possibly renamed name is what the writer records, so the old main body is kept
            // under the name eclipse_main.
            return super.visitMethod(access, name, desc, exceptions, attrs);
        }
    }
    /**
    Load a particular class from the a jar file to a byte array;
    @param name the name of the NITROX JAR file.
    @param entryName the name of the class to load
    @return the necesary byte array.
     */
    private static byte[] loadClassToByteArray(final File name,final String entryName)throws IOException{

        s_logger.debug("Loading "+entryName+" from "+name);
        InputStream is=null;
        JarInputStream jis=null;
        JarEntry je=null;
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        byte [] buff=new byte [512];
        int count =0;
        is=new FileInputStream(name);
        try {
        jis=new JarInputStream(is);
        // Loop through the jar entries looking for the one that 
        // you want to extract
        while(((je=jis.getNextJarEntry())!=null) ){
          // Entries are scanned in order until a name matches exactly. JarInputStream.read returns
          // -1 at the end of the current entry, so only that entry's bytes are copied. If no name
          // matches, the result is an empty array.
          if (!je.getName().equals(entryName)) continue;
          while ((count=jis.read(buff))!=-1 ){
                 baos.write(buff,0,count);
          }//WHILE
          break;
        }// While jar entries
        } finally {
          // Closing the JarInputStream also closes the FileInputStream it wraps; is is closed
          // directly only when the wrapper was never built.
          if (jis!=null) jis.close(); else is.close();
        }
        baos.flush();
        try{
          baos.close();
        }catch(IOException x){
          s_logger.debug("Closing the byte Arry outpit stream error",x);
        }
        return baos.toByteArray();
    }//end of loadClass
    
    /**
	Load a particular class from the classpath
    into a byte array;
    @param name the resource name of the class to load.
    @return the necesary byte array.
    */
   private static byte[] loadClassToByteArray(String name)throws IOException{

       s_logger.debug("Loading NitroxMain from the classpath...");

        InputStream input = null;
        ByteArrayOutputStream output = null;
        try {
           input =EclipseStartupTool.class.getResourceAsStream(name);
           output = new ByteArrayOutputStream();
           byte[] buffer = new byte[4096];
           int count;
           while ((count = input.read(buffer)) != -1)
                   output.write(buffer, 0, count);

           output.flush();
           return output.toByteArray();
        } finally {
           if (input != null)
               try { input.close(); } catch (IOException ex) { }
           if (output != null)
               try { output.close(); } catch (IOException ex) { }
        }
   }//end of loadClassToByteArray(String name)

    /**
     * Copies each entry of srcPath to a new jar at destPath, swapping in the bytes for any name
     * found in map, then appends the names left in map. For example, with the launcher class
     * (present in the jar) and NitroxMain.class (absent) in map, the launcher class is replaced
     * where it stood and NitroxMain.class is written after every copied entry.
     */
    private static void updateJar(final File srcPath, final File destPath, final Map map)throws IOException{

        JarFile srcJar = new JarFile(srcPath);
        JarOutputStream jout =
                            new JarOutputStream(new FileOutputStream(destPath));
        try {
            byte[] buf = new byte[8192];
            Enumeration files = srcJar.entries();

            while(files.hasMoreElements()) {
                JarEntry jarEntry = (JarEntry) files.nextElement();
                String entryName = jarEntry.getName();
                // remove rather than get, so that a replaced name is not appended a second time by
                // the final loop.
                byte[] entryBytes = (byte[]) map.remove(entryName);
                if (entryBytes != null) {
                    // A fresh entry carries only the name, so the size and CRC are computed from
                    // the new bytes.
                    jout.putNextEntry(new JarEntry(entryName));
                    jout.write(entryBytes);
                }else {
                    InputStream stream = srcJar.getInputStream(jarEntry);
                    try {
                        JarEntry outEntry = new JarEntry(jarEntry);
                        // The copy keeps the original metadata but clears the compressed size,
                        // because recompressing can give a different size and ZipOutputStream
                        // rejects a compressed size that does not match.
                        outEntry.setCompressedSize(-1);
                        jout.putNextEntry(outEntry);
                        int len;
                        while ((len=stream.read(buf)) >= 0) {
                            jout.write(buf, 0, len);
                        }
                    }finally {
        		stream.close();
                    }
                }
            }

            /* write new entries*/
            for (Iterator iter=map.entrySet().iterator();iter.hasNext();) {
        	Map.Entry entry = (Map.Entry) iter.next();
        	jout.putNextEntry(new JarEntry((String) entry.getKey()));
                jout.write((byte[]) entry.getValue());
            }
        }finally {
            // Close failures are swallowed so that they do not hide an exception thrown by the
            // copy.
            try {jout.close();} catch(IOException ignore) {}
            try {srcJar.close();} catch(IOException ignore) {}
        }
    }

    //org/eclipse/core/launcher/Main
    private static byte[] instrumentMainClass(final File jarPath,final String resource)throws IOException{

        URL[] jarUrl={jarPath.toURL()};
        // With a null parent, the resource is looked up in this jar (and the bootstrap loader) and
        // not on the installer's own classpath.
        URLClassLoader loader = new URLClassLoader(jarUrl, null);
        InputStream is = loader.getResourceAsStream(resource);

        byte b[] = null;
        try {
            ClassReader cr = new ClassReader(is);
            // false turns off computed maxima, so the new method supplies its own with visitMaxs.
            ClassWriter cw = new ClassWriter(false);

            MainClassAdapter cv = new MainClassAdapter(cw);
            cr.accept(cv, false);

            // mModified true means no eclipse_main existed. The added main loads args from local
            // 0, calls NitroxMain.main(String[]) statically and returns.
            if (cv.mModified)  {
                CodeVisitor mw = cw.visitMethod(Constants.ACC_PUBLIC+
                                                        Constants.ACC_STATIC, "main",
                                                        "([Ljava/lang/String;)V",
                                                        null, null);
                mw.visitVarInsn(Constants.ALOAD, 0);
                mw.visitMethodInsn(Constants.INVOKESTATIC,
                                   NITROX_MAIN,
                                   "main", "([Ljava/lang/String;)V");
                mw.visitInsn(Constants.RETURN);
                // One stack slot for the args reference and one local for the args parameter.
                mw.visitMaxs(1, 1);

                b = cw.toByteArray();
            }else{
                // An empty array signals an already patched class; patchEclipseStartupJar then
                // copies the backup back instead of rebuilding.
                b = new byte[0];
            }
        } finally {
            if (is != null)
                try {
                    is.close();
                }
                catch(IOException ioe) {}
        }
        if (b == null) throw new IOException("Cannot instrument startup.jar");
        return b;
    }//end of instrumenMainClass()
}//end of EclipseStartupTool.

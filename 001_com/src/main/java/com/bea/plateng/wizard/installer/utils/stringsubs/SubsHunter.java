package com.bea.plateng.wizard.installer.utils.stringsubs;

import com.bea.plateng.common.util.JarHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * SubsHunter takes the list of known substitution tags, which it reads
 * from a properties file, and reports every file (and line) that still
 * contains one of them.
 */
public class SubsHunter implements FileFilter {
  static String slash = File.separator;
  static String dir = System.getProperty("user.dir");
  static String cp  = System.getProperty("java.class.path", ".");
  static String os  = System.getProperty("os.name");
  String[] extensions = {".jar", ".war", ".rar", ".class"};

  File path;   //Directory to start looking in
  String[] tags; //Array of tags to look for
  BufferedWriter outputfile;
  ArrayList al = null;

  public static void main(String[] args) {
    // Exactly two arguments are required. Usage() exits the program, so nothing after a failed
    // check runs.
    if (args.length < 2 || args.length > 2 )
      Usage();

    File subsfile = new File(args[0]);
    if (!subsfile.exists()) {
      System.out.println(subsfile.getPath() + " does not exist.");
      Usage();
    }

    File file = new File(args[1]);
    if (!file.exists()) {
      System.out.println(file.getPath() + " does not exist.");
      Usage();
    }

    CheckSubs cs = new CheckSubs(subsfile);
    cs.loadprops();

    // Only the getBefore() value of each pair becomes a search tag.
    BA[] pairs = cs.getAllSubs();
    String[] tags = new String[pairs.length];
    for(int x=0; x<pairs.length; x++)
       tags[x] = pairs[x].getBefore();
    
    BufferedWriter bw = null;
    try {
      // output.txt is created in the working directory and overwritten on each run. Any exception
      // raised while hunting is also reported as an output-file error.
      bw = new BufferedWriter(new FileWriter("output.txt"));
      SubsHunter sh = new SubsHunter(file, tags, bw);
      sh.HuntwithOutput(file);
      bw.flush();
      bw.close();
    } catch (Exception e) {
      System.out.println("Error opening output file \"output.txt\"");
      e.printStackTrace();
      System.exit(1);
    }
  }

  public static void Usage() {
      System.out.println("Usage: java SubsHunter <subs.properties> <search_directory_or_file>");
      System.out.println("This program will recursively hunt out known string substitution tags\n" +
                         "in the specified file or directory.");
      System.out.println("Output written to stdout and to file output.txt");
      System.out.println("Default: ignoring files with extensions: jar, war, rar, class");
      System.exit(0);
  }

  public SubsHunter(String dir, String[] tags) {
    path = new File(dir);
    this.tags = tags;
  }

  public SubsHunter(File dir, String[] tags) {
    path = dir;
    this.tags = tags;
  }

  public SubsHunter(String dir, String[] tags, BufferedWriter outputfile) {
    path = new File(dir);
    this.tags = tags;
    this.outputfile = outputfile;
  }

  public SubsHunter(File dir, String[] tags, BufferedWriter outputfile) {
    path = dir;
    this.tags = tags;
    this.outputfile = outputfile;
  }

  /**
   * Sets the filter to something other than the default file extensions.
   */
  public void setFilter(String[] filter) {
    extensions = filter;
  }

  /**
   * Sets the filter to something other than the default file extensions.
   * Supply the comma delimited list of file extensions (i.e. ".jar,.war")
   */
  public void setFilter(String filter) {
    // Tokens are kept exactly as given, spaces included, so ".jar, .war" yields " .war". An empty
    // string leaves no extensions, and every file is accepted.
    StringTokenizer toke = new StringTokenizer(filter, ",");
    extensions = new String[toke.countTokens()];
    int x = 0;
    while(toke.hasMoreTokens())
      extensions[x++] = toke.nextToken();
  }

  /**
   * Returns the current fie extension filter
   */
  public String[] getFilter() {
    return extensions;
  }

  /**
   * Sets the directory (or file) to start looking in
   */
  public void setDir(File dir) {
    path = dir;
  }

  /**
   * Sets the directory (or file) to start looking in
   */
  public void setDir(String dir) {
    path = new File(dir);
  }

  /**
   * Sets the tags to look for
   */
  public void setTags(String[] tags) {
    this.tags = tags;
  }

  /**
   * Returns the current array of tags
   */
  public String[] getTags() {
    return tags;
  }

  /**
   * Returns the top directory (or file) currently in use
   */
  public File getDir() {
    return path;
  }


  /**
   * Prompts the user for the location of the customcode.jar file
   */
  public static File GetJar() {
    File jar = new File("customcode.jar");
    try {
      System.out.println("\n\nCould not find customcode.jar on my own...");
      System.out.println("Please indicate where it is...");
      String input = "";
      BufferedReader stdIn = new BufferedReader(new InputStreamReader(System.in));

      boolean exists = false;

      //Loop until we get a valid file name from the user
      while(!exists) {
        System.out.print("\n>>> ");
        input = stdIn.readLine();
        // End of input ends the prompt, and null is returned, as on a read error.
        if (input == null)
          return null;
        jar = new File(input);
        exists = jar.exists();
        if (!exists)
          System.out.println(jar.getPath() + " does not exist.");
      }
      return jar;
    } catch (IOException ioe) {
      ioe.getMessage();
    }
    return null;
  }

  /**
   * Copies resources/subs.properties out of the given jar into a new temp file. Returns null on
   * any failure.
   */
  public static File ExtractProps(String jarfile) {
    File tmpfile = null;
    try {
      JarHelper jar = new JarHelper(jarfile, 0);
      tmpfile = File.createTempFile("subs", "tmp");
      jar.extract("resources/subs.properties", tmpfile);
      return tmpfile;
    } catch (Exception e) {
      e.printStackTrace();
      System.out.println("Encoutered problems accessing " + jarfile + " it's possibly not valid.");
    }
    return null;
  }


  /**
   * Returns null rather than an empty array when no file matches. The list is reset on every call,
   * so results never carry over between hunts.
   */
  public FileSubs[] Hunt() {
    al = new ArrayList();
    Hunt(path);
    if (al.size() < 1)
        return null;

    FileSubs[] fs = new FileSubs[al.size()];
    return (FileSubs[]) al.toArray(fs);
  }

  /**
   * Appends to al, which stays null until Hunt() creates it. Call Hunt() rather than this method
   * directly.
   */
  public void Hunt(File path) {
    if(path.isDirectory()) {
      File[] files = path.listFiles(this);
      for(int x=0; files != null && x<files.length; x++)
        Hunt(files[x]);
    } else {
      BufferedReader br = null;
      try {
        br = new BufferedReader(new FileReader(path));
        String input;
        boolean first  = true;
        FileSubs fs = null;

        while((input = br.readLine()) != null) {
          for(int y=0; y<tags.length; y++) {
            // Each tag is tested on its own, so a line holding two tags records both. A tag that
            // appears on several lines is added once per line.
            if(input.indexOf(tags[y]) != -1) {
              if(first) {
                fs = new FileSubs(path, tags[y]);
                first = false;
              } else {
                fs.addSub(tags[y]);
              }
            }
          }
        }
        if(fs != null)
          al.add(fs);
      } catch(FileNotFoundException fnfe) {
        System.out.println("File " + path.getPath() + " not found!");
      } catch(IOException ioe) {
        System.out.println("Error reading from file " + path.getPath() + "!");
      } finally {
        if (br != null) {
          try { br.close(); } catch (IOException ioe) { }
        }
      }
    }
  }


  public void HuntwithOutput(File path) {
    // This check runs again at every level of the recursion, so a missing writer only prints the
    // message and searches nothing.
    if (outputfile == null) {
      System.out.println("No output file supplied");
      return;
    }

    if(path.isDirectory()) {
      File[] files = path.listFiles(this);
      for(int x=0; files != null && x<files.length; x++)
        HuntwithOutput(files[x]);
    } else {
      BufferedReader br = null;
      try {
        br = new BufferedReader(new FileReader(path));
        String input;
        boolean first  = true;
        int line = 0;

        while((input = br.readLine()) != null) {
          // Line numbers start at 1, and every tag found on a line is reported with that line's
          // number.
          line++;
          for(int y=0; y<tags.length; y++) {
            if(input.indexOf(tags[y]) != -1) {
              if(first) {
                System.out.println("******************************************************************");
                outputfile.write("******************************************************************\n");
                System.out.println("File: " + path.getPath());
                outputfile.write("File: " + path.getPath() + "\n");
                first = false;
              }
              System.out.println(tags[y] + " on line " + line);
              try {
                outputfile.write(tags[y] + " on line " + line + "\n");
              } catch (IOException ioe) {
                System.out.println("Error writing to output file!");
              }
            }
          }
        }
      } catch(FileNotFoundException fnfe) {
        System.out.println("File " + path.getPath() + " not found!");
      } catch(IOException ioe) {
        System.out.println("Error reading from file " + path.getPath() + "!");
      } finally {
        if (br != null) {
          try { br.close(); } catch (IOException ioe) { }
        }
      }
    }
  }

  /**
   * Returns false if the filename ends with one of the extensions in
   * the "extensions" variable of this class, true otherwise
   */
  public boolean accept(File file) {
     // Directories are always accepted, whatever their names, so the search descends into every
     // subdirectory. The extensions only ever exclude plain files.
     String name = file.getName();

     //Automatically return true if this is a directory
     if ( name.equals("") || file.isDirectory())
       return true;

     //Attempt to compare extensions
     try {
       for(int x=0; x<extensions.length; x++) {
         int extsize = extensions[x].length();
         // The suffix match ignores case, so "LIB.JAR" is skipped like "lib.jar". A name shorter
         // than an extension cannot match it, and the later extensions are still checked.
         if(extsize <= name.length() &&
            name.substring(name.length()-extsize, name.length()).equalsIgnoreCase(extensions[x]))
           return false;
       }
       return true;
     } catch (StringIndexOutOfBoundsException sioobe) { }
     return true;
  }
}

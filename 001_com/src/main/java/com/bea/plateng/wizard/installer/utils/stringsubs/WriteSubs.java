package com.bea.plateng.wizard.installer.utils.stringsubs;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
 * Every edit copies the properties file line by line into tmp.<name> in the working directory.
 * Only replaceFile(), which activate() calls, moves the result over the original. Because
 * closeAll() clears br and openDestFile() deletes the old tmp file, each call starts again from
 * the unchanged original. A second edit therefore replaces the first one's output instead of
 * building on it.
 */
public class WriteSubs {

  private File propsfile;
  private File destfile; //tmp.<propsfile> file
  private BufferedReader br; //read from the properties file
  private BufferedWriter bw; //write to the tmp file
  private boolean destopen;  //true if bw is open
  private boolean srcopen;   //true if br is open
  private boolean writeFailed; //true if a write to the tmp file failed

  //Instead of keeping these long strings all over the place
  private final String Groups = "installer.string.replace.groups";
  private final String Files  = "installer.string.replace.files.";
  private final String Vars   = "installer.string.replace.change.pairs.";
  private final String Before = "installer.string.replace.change.details.before.";
  private final String After  = "installer.string.replace.change.details.after.";

  /**
   * Constructor.
   * propsfile is the properties file we are modifying
   */
  public WriteSubs(String propsfile) {
    this.propsfile = new File(propsfile);
    // Only the file name follows "tmp.", as in the File constructor, so the tmp file is in the
    // working directory.
    destfile = new File("tmp." + this.propsfile.getName());
    destopen = false;
    srcopen = false;
  }

  public WriteSubs(File propsfile) {
    this.propsfile = propsfile;
    destfile = new File("tmp." + propsfile.getName());
    destopen = false;
    srcopen = false;
  }

  /**
   * Set a new properties file
   */
  public void setPropsfile(String propsfile) {
    this.propsfile = new File(propsfile);
    destfile = new File("tmp." + this.propsfile.getName());
    destopen = false;
    srcopen = false;
  }

  /**
   * Open the source file
   */
  private boolean openSourceFile() {
    if(!srcopen) {
      writeFailed = false;
      try {
        br = new BufferedReader(new FileReader(propsfile));
        srcopen = true;
        return true;
      } catch (IOException ioe) {
        ioe.printStackTrace();
        srcopen = false;
        return false;
      }
    }
    return true;
  }

  /**
   * Open the destination file
   */
  private boolean openDestFile() {
    if(!destopen) {
      try {
        // An old tmp file is discarded, never appended to.
        if(destfile.exists())
          destfile.delete();
        bw = new BufferedWriter(new FileWriter(destfile));
        destopen = true;
        return true;
      } catch (IOException ioe) {
        ioe.printStackTrace();
        destopen = false;
        return false;
      }
    }
    return true;
  }


  /**
   * Closes all open streams
   */
  private void closeAll() {

    try {
      if(br != null) {
        br.close();
      }

      if(bw != null) {
        bw.close();
      }

      br = null;
      bw = null;
      destopen = false;
      srcopen = false;
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }

  }

  /**
   * Overwrite the original properties file with the updated one,
   * delete the old one and leave the updated one.
   */
  public boolean replaceFile() {
    // The streams must be closed first, so the writer is flushed and neither file is held open
    // during the renames. The original is kept as a backup until the rename succeeds, and is
    // restored if it fails.
    closeAll();
    File backup = new File(propsfile.getPath() + ".bak");
    backup.delete();
    if(propsfile.exists() && !propsfile.renameTo(backup))
      return false;
    if(destfile.renameTo(propsfile)) {
      backup.delete();
      return true;
    }
    backup.renameTo(propsfile);
    return false;
  }

   /**
    * Write to BufferedWriter all in one line
    */
  private void write(String output) {
    try {
      if(bw == null)
        openDestFile();

      if(destopen) {
        bw.write(output + "\n");
        bw.flush();
      } else {
        writeFailed = true;
      }
    } catch (IOException ioe) {
      ioe.printStackTrace();
      writeFailed = true;
    }
  }

  /**
   * Writes to BufferedWriter with a back slash at the end
   */
  private void writeWithSlash(String output) {
    try {
      if(bw == null)
        openDestFile();

      if(destopen) {
        // Writes a backslash before the newline, so the property value continues on the next line.
        bw.write(output + "\\\n");
        bw.flush();
      } else {
        writeFailed = true;
      }
    } catch (IOException ioe) {
      ioe.printStackTrace();
      writeFailed = true;
    }
  }

  /**
   * Writes to BufferedWriter with a comma at the end and a back slash
   */
  private void writeWithTabCommaSlash(String output) {
    try {
      if(bw == null)
        openDestFile();

      if(destopen) {
        bw.write("\t" + output + ",\\\n");
        bw.flush();
      } else {
        writeFailed = true;
      }
    } catch (IOException ioe) {
      ioe.printStackTrace();
      writeFailed = true;
    }
  }

  /**
   * Reads a line from the BufferedReader
   */
  private String readLine() {
    try {
      if(br == null)
        openSourceFile();

      // If the source cannot be opened, null is returned, which callers treat as end of file.
      if(!srcopen)
        return null;

      return br.readLine();
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
    return null;
  }

  /**
   * Writes the files to installer.string.replace.files.<group> and
   * the BA entries and the vars to installer.string.replace.change.pairs.<group>
   */
  public boolean writeBoth(String group, String[] files, Vector vars, BA[] subs){
    boolean success1 = false;
    boolean success2 = false;
    boolean success3 = false;
    boolean done = false;

    //Determine if we continue or not
    if(files == null || files.length < 1 || subs == null || subs.length < 1 ||
       group == null || group.equals(""))
      return false;

    String output = prepareVars(vars);

    String input;
    while((input = readLine()) != null) {
      // The trailing "=" keeps group "web" from matching the key of group "webapp". The indexOf
      // match also hits a commented-out line that contains the key.
      if(input.indexOf(Files + group + "=") != -1) { //write files
        write(input);
        // All but the last file end in ",\". The last one, with neither, ends the value. For
        // example, {"a","b"} gives "\ta,\\" and "\tb".
        for(int x=0; x<files.length-1; x++)
          writeWithTabCommaSlash(files[x]);
        write("\t" + files[files.length-1]);

        // A value continues while its lines end in a backslash. The first line without one is the
        // last old line, and it is skipped as well.
        while(!done) {
          if((input = readLine()) == null) {
            abort();
            return false;
          }
          if(!input.trim().endsWith("\\"))
            done = true;
        }
        done = false;
        success1 = true;
      } else if(input.indexOf(Vars + group + "=") != -1) { //write vars
        write(input);  //write the first line

        //Skip remaining lines until we find the last line (doesn't end in \)
        while(!done) {
          if((input = readLine()) == null) {
            abort();
            return false;
          }
          if(!input.trim().endsWith("\\"))
            done = true;
        }
        write(output);
        done = false;
        success2 = true;
      } else if(input.indexOf("## BA Start ##") != -1) {  //write BA stuff
        write(input);
        for(int k=0; k<subs.length; k++) {
          write(Before + subs[k].getVar() + "=" + subs[k].getBefore());
          write(After + subs[k].getVar() + "=" + subs[k].getAfter());
        }

        while(!done) {
          if((input = readLine()) == null) {
            abort();
            return false;
          }
          if(input.indexOf("## BA End ##") != -1) {
            write(input);
            done = true;
          }
        }
        done = false;
        success3 = true;
      } else {
        write(input);
      }
    }
    // The tmp file is kept only when all three sections were found. Otherwise abort() deletes it
    // and the original is left as it was.
    if(success1 && success2 && success3 && !writeFailed) {
      closeAll();
      return true;
    } else {
      abort();
      return false;
    }
  }


  /**
   * This will write the list of files to the properties file
   */
  public boolean writeFiles(String group, String[] files) {
    boolean successful = false;
    boolean ready = false;
    
    //Determine if we continue or not
    if(files == null || files.length < 1 || group == null || group.equals(""))
      return false;

    String input;
    while((input = readLine()) != null) {
      if(input.indexOf(Files + group + "=") != -1) {
        write(input);    //write the first line
        for(int x=0; x<files.length-1; x++)
          writeWithTabCommaSlash(files[x]);
        write("\t" + files[files.length-1]);

        //Skip remaining lines until we find the last line (doesn't end in \)
        while(!ready) {
          if((input = readLine()) == null) {
            abort();
            return false;
          }
          if(!input.trim().endsWith("\\"))
            ready = true;
        }
        successful = true;
      } else {
        write(input);
      }
    }
    // When the key is absent, the tmp file still holds an unchanged copy and false is returned.
    closeAll();
    return successful && !writeFailed;
  }

  /**
   * This will add the supplied list of files to the existing list in
   * the properties file for the suppied group
   */
  public boolean addFiles(String group, String[] files) {
    boolean successful = false;
    boolean done = false;

    //Determine if we continue or not
    if(files == null || files.length < 1 || group == null || group.equals(""))
      return false;

    String input;
    while((input = readLine()) != null) {
      if(input.indexOf(Files + group + "=") != -1) { //write files
        write(input);    //write the first line
        while(!done) {
          if((input = readLine()) == null) {
            abort();
            return false;
          }

          if(!input.trim().endsWith("\\")) {
            // The old last line gets ",\" so the value continues into the new entries. For
            // example, "\tc" becomes "\tc,\\".
            writeWithSlash(input + ",");  //Write the last line with a ,\
            for(int x=0; x<files.length-1; x++)
              writeWithTabCommaSlash(files[x]);
            write("\t" + files[files.length-1]);
            done = true;
          } else {
            write(input);
          }
        }
        successful = true;
      } else {
        write(input);
      }
    }
    closeAll();
    return successful && !writeFailed;
  }

  /**
   * Puts the variables into an acceptable form for the properties file
   */
  public String prepareVars(BA[] subs) {
    String[] vars = new String[subs.length];
    int linecount = 0;
    String output = "";

    for(int z=0; z<subs.length; z++) {
      vars[z] = subs[z].getVar();
    }

    //Put the "vars" into an acceptable format for installer.string.replace.change.pairs.*
    for(int x=0; x<vars.length; x++) {
      // Lays out the values for one continued property value. The first line holds up to seven
      // values and each later line six. Every line but the last ends in ",\". For 8 values the
      // output is "\tv0,v1,v2,v3,v4,v5,v6,\\\n\tv7". No values yields "".
      if(output.equals("") && (vars.length == 1)) {
        output = "\t" + vars[x];
      } else if (output.equals("")) {  //If it's the first var we add it on
        output = "\t" + vars[x] + ",";
      } else if(vars.length-1 == x) {                    //if it's the last one
        output += vars[x];
      } else if((linecount++ < 5)) {  //If the current line still has room
        output += vars[x] + ",";
      } else {  //If the current line is full, continue on the next one
        output += vars[x] + ",\\\n\t";
        linecount = 0;
      }
    }
    return output;
  }

  
  public String prepareVars(Vector subs) {
    String[] vars = new String[subs.size()];
    int linecount = 0;
    String output = "";

    for(int z=0; z<subs.size(); z++) {
      // Every element must be a String, or the cast throws ClassCastException.
      vars[z] = (String) subs.get(z);
    }

    //Put the "vars" into an acceptable format for installer.string.replace.change.pairs.*
    for(int x=0; x<vars.length; x++) {
      if(output.equals("") && (vars.length == 1)) {
        output = "\t" + vars[x];
      } else if (output.equals("")) {  //If it's the first var we add it on
        output = "\t" + vars[x] + ",";
      } else if(vars.length-1 == x) {                    //if it's the last one
        output += vars[x];
      } else if((linecount++ < 5)) {  //If the current line still has room
        output += vars[x] + ",";
      } else {  //If the current line is full, continue on the next one
        output += vars[x] + ",\\\n\t";
        linecount = 0;
      }
    }
    return output;
  }


  /**
   * This will write ONLY the variables and BA entries to the properties file
   */
  public boolean writeSubs(String group, Vector vars, BA[] subs) {
    boolean success1 = false;
    boolean success2 = false;
    String output = "";
    
    //Determine if we continue or not
    if(subs == null || subs.length < 1 || group == null || group.equals(""))
      return false;

    output = prepareVars(vars);
    
    boolean ready = false;
    boolean done = false;
    String input;
    while((input = readLine()) != null) {
      if(input.indexOf(Vars + group + "=") != -1) {
        write(input);    //write the first line
        
        //Skip remaining lines until we find the last line (doesn't end in \)
        while(!ready) {
          if((input = readLine()) == null) {
            abort();
            return false;
          }
          if(!input.trim().endsWith("\\"))
            ready = true;
        }
        write(output);
        success1 = true;
      } else if(input.indexOf("## BA Start ##") != -1) {  //write BA stuff
        write(input);
        for(int k=0; k<subs.length; k++) {
          write(Before + subs[k].getVar() + "=" + subs[k].getBefore());
          write(After + subs[k].getVar() + "=" + subs[k].getAfter());
        }

        while(!done) {
          if((input = readLine()) == null) {
            abort();
            return false;
          }
          if(input.indexOf("## BA End ##") != -1) {
            write(input);
            done = true;
          }
        }
        success2 = true;
      } else {
        write(input);
      }
    }
    closeAll();
    if(success1 && success2 && !writeFailed) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * This will add a group of properties to the properties files
   */
  public boolean addGroup(String group, String[] files, Vector vars, BA[] subs) {
    String output = prepareVars(vars);

    boolean inserted = false;
    boolean done = false;
    String input;
    while((input = readLine()) != null) {
      // Only an exact "## BA Start ##" line matches, with no surrounding whitespace. The new group
      // block goes just before it. If the marker is absent, nothing is inserted and false is
      // returned.
      if(input.equals("## BA Start ##")) {  //write BA stuff
        write("\n#####################################################################");
        write("# " + group + " Group Macro substitutions");
        write("#####################################################################");
        writeWithSlash(Files + group + "=");
        // files must hold at least one entry, or files[files.length-1] throws.
        for(int x=0; x<files.length-1; x++)
          writeWithTabCommaSlash(files[x]);
        write("\t" + files[files.length-1]);
        write("\n");
        writeWithSlash(Vars + group + "=");
        write(output);
        write("\n");
        write("## BA Start ##");
        for(int k=0; k<subs.length; k++) {
          write(Before + subs[k].getVar() + "=" + subs[k].getBefore());
          write(After + subs[k].getVar() + "=" + subs[k].getAfter());
        }
        write("## BA End ##");
        inserted = true;

        while(!done) {
          if((input = readLine()) == null) {
            abort();
            return false;
          }
          // The old block, including its end marker, is dropped, because the new marker was
          // already written above.
          if(input.indexOf("## BA End ##") != -1) {
            done = true;
          }
        }
      } else {
        write(input);
      }
    }
    closeAll();
    return inserted && !writeFailed;
  }

  /**
   * This will remove all lines pertaining to group "group" from the replace files list
   * and from the replace variables list
   */
  public boolean removeGroup(String group) {
    boolean done = false;
    String input;
    while((input = readLine()) != null) {
      // The trailing "=" keeps group "web" from matching keys of group "webapp". The group's
      // entries inside the BA block are left in place.
      if(input.trim().indexOf(Files + group + "=") != -1) {
        while(!done) {
          if((input = readLine()) == null) {
            abort();
            return false;
          }
          if(!input.trim().endsWith("\\")) {
            done = true;
          }
        }
        done = false;
      } else if(input.trim().indexOf(Vars + group + "=") != -1) {
        while(!done) {
          if((input = readLine()) == null) {
            abort();
            return false;
          }
          if(!input.trim().endsWith("\\")) {
            done = true;
          }
        }
        done = false;
      } else {
        write(input);
      }
    }
    closeAll();
    return !writeFailed;
  }

  /**
   * Rewrites the list of active groups and replaces the original file
   */
  public boolean activate(String groups) {
    boolean done = false;
    String input;
    while((input = readLine()) != null) {
      // Any line containing the key triggers the rewrite. The key line and its continuation lines
      // are replaced by the two lines below.
      if(input.trim().indexOf(Groups) != -1) {
        while(!done) {
          if((input = readLine()) == null) {
            abort();
            return false;
          }
          if(!input.trim().endsWith("\\")) {
            done = true;
            writeWithSlash(Groups + "=");
            write("\t" + groups);
          }
        }
        done = false;
      } else {
        write(input);
      }
    }
    closeAll();
    // The original is replaced only when every line was written, and the result of
    // replaceFile() is returned.
    if(writeFailed)
      return false;
    return replaceFile();
  }

  /**
   * Abort
   */
  private void abort() {
    // Closes the streams before deleting the tmp file. The original properties file is never
    // touched here.
    closeAll();
    destfile.delete();
  }

}

/*
 * Holds one file entry of a backup group: a destination path, an optional jar entry name, a size
 * kept as a string, and inherited rules. It can rewrite its destination through a namespace's
 * object store and write itself back as a file element.
 */
package com.bea.plateng.wizard.installer.backup;

import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.wizard.installer.common.parsers.definitions.BasicDefinition;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BackupFileDef extends BasicDefinition {

    private String _dest = null;
    /**
     * All three constructors overwrite _jarentry, so this empty default never survives
     * construction. The "0" size default survives only the two-argument constructor.
     */
    private String _jarentry = "";
    private String _size = "0";

    public BackupFileDef(String dest, String jarentry) {
       super();
       _dest = dest;
       _jarentry = jarentry;
    }

    public BackupFileDef(String dest, String jarentry, String size) {
       super();
       _dest = dest;
       _jarentry = jarentry;
       _size = size;
    }

    public BackupFileDef(String dest, String jarentry, long size) {
       super();
       _dest = dest;
       _jarentry = jarentry;
       _size = Long.toString(size);
    }

    public void setJarEntry(String jarentry) {
       _jarentry = jarentry;
    }

    public void setSize(String size) {
       _size = size;
    }

    public String getJarEntry() {
       return _jarentry;
    }

    public String getDest() {
       return _dest;
    }

    /**
     * Returns the text after the last forward slash. For example, "lib/ext/a.jar" gives "a.jar",
     * and a trailing slash gives "". Backslashes are not split, so "lib\\a.jar" comes back whole.
     */
    public String getDestName() {
       if (_dest.indexOf("/") != -1) {
          return _dest.substring(_dest.lastIndexOf("/") + 1,
                  _dest.length());
       } else {
          return _dest;
       }
    }

    public String getSize() {
       return _size;
    }

    /**
     * Only the destination is substituted; the jar entry and size stay as they are.
     */
    public void substitute(String namespace) {
       IObjectStore objstr = ObjectStoreManager.getObjectStore(namespace);
       _dest = objstr.substitute(_dest);
    }

    /**
     * Return this save state as an Element tree.
     */
    public Element getElement(Document doc) {
       Element el = doc.createElement(
               BackupDefinitionParser.FILE_TAG);
       el.setAttribute(BackupDefinitionParser.DEST_KEY, _dest);
       if (_jarentry != null) {
          el.setAttribute(BackupDefinitionParser.JARENTRY_KEY, _jarentry);
       }
       // Size is always written, so a file parsed without a size is written back with size "0".
       el.setAttribute(BackupDefinitionParser.SIZE_KEY, _size);
       // Newline text nodes between children keep the written XML one element per line.
       el.appendChild(doc.createTextNode("\n"));

       Element rule;
       Iterator it = _rules.iterator();
       while (it.hasNext()) {
          rule = ((BackupRule) it.next()).getElement(doc);
          el.appendChild(rule);
          el.appendChild(doc.createTextNode("\n"));
       }
       return el;
    }

    /**
     * For example, jar entry "x.jar" with dest "lib/x.jar" prints "x.jar -> lib/x.jar [0]".
     */
    public String toString() {
       if (_jarentry == null) {
          return getDest() + " [" + getSize() + "]";
       } else {
          return getJarEntry() + " -> " + getDest() + " [" + getSize() + "]";
       }
    }
}

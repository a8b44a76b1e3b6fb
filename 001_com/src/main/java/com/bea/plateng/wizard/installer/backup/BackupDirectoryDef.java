/*
 * Holds one directory entry of a backup group: a destination path, an optional new marker, and
 * inherited rules. It writes itself back as a directory element.
 */
package com.bea.plateng.wizard.installer.backup;

import com.bea.plateng.wizard.installer.common.parsers.definitions.BasicDefinition;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BackupDirectoryDef extends BasicDefinition {

    private String _dest = null;
    private String _new = null;

    /**
     * Leaves _new null, so getElement writes no new attribute.
     */
    public BackupDirectoryDef(String dest) {
       super();
       _dest = dest;
    }

    public BackupDirectoryDef(String dest, String newDir) {
       super();
       this._dest = dest;
       this._new = newDir;
    }

    public String getDest() {
       return _dest;
    }

    public String getNew() {
       return _new;
    }

    /**
     * Return this save state as an Element tree.
     */
    public Element getElement(Document doc) {
       // Rules become child elements in list order. Each entry of _rules is cast to BackupRule, so
       // any other type throws ClassCastException.
       Element el = doc.createElement(
               BackupDefinitionParser.DIRECTORY_TAG);
       el.setAttribute(BackupDefinitionParser.DEST_KEY, _dest);
       if (_new != null) {
          el.setAttribute(BackupDefinitionParser.NEW_KEY, _new);
       }
       Element rule;
       Iterator it = _rules.iterator();
       while (it.hasNext()) {
          rule = ((BackupRule) it.next()).getElement(doc);
          el.appendChild(rule);
       }
       return el;
    }

    /**
     * Shows only the destination path; the new marker and rules are left out.
     */
    public String toString() {
       return getDest();
    }
}

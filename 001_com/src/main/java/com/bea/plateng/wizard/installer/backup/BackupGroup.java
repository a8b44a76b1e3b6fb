/*
 * Represents one backup-group: a name, component and optional version, plus file definitions and
 * rules stored by DefinitionGroup and directory definitions stored here. File entries are found by
 * exact destination. Directory entries are found by destination with backslashes treated as
 * forward slashes. merge adds another group's missing entries by those same tests. getElement
 * writes the group back in the parser's element vocabulary.
 */
package com.bea.plateng.wizard.installer.backup;

import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.wizard.installer.common.parsers.definitions.DefinitionGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BackupGroup extends DefinitionGroup {
    private String _component = null;
    private String _version = null;
    /**
     * Created once in the constructor. getDirectoryDefs hands out this same list, so callers'
     * changes act on the group directly.
     */
    private final ArrayList _dirDefs;

    public BackupGroup(String name, String component, String version) {
       super(name);
       this._dirDefs = new ArrayList();
       this._component = component;
       this._version = version;
    }

    public String getComponent() {
       return _component;
    }

    public String getVersion() {
       return _version;
    }

    /**
     * Returns the first file definition whose destination equals dest exactly, so case and
     * separator style must match. Returns null when there is none, including when dest is null.
     */
    public BackupFileDef hasDef(String dest) {
       BackupFileDef def = null;
       Iterator it = _defs.iterator();
       while (it.hasNext()) {
          def = (BackupFileDef) it.next();
          if (def.getDest().equals(dest)) {
             return def;
          }
       }
       return null;
    }

    /**
     * Both sides have backslashes turned into slashes before comparing, so "lib\\ext" matches a
     * stored "lib/ext". dest must not be null.
     */
    public BackupDirectoryDef hasDirectoryDef(String dest) {
       // fix possibility of malformed directory names
       String fixedDef = dest.replace('\\', '/');
       BackupDirectoryDef def = null;
       Iterator it = _dirDefs.iterator();
       while (it.hasNext()) {
          def = (BackupDirectoryDef) it.next();
          if (def.getDest().replace('\\', '/').equals(fixedDef)) {
             return def;
          }
       }
       return null;
    }


    public void addDirectoryDef(BackupDirectoryDef def) {
       _dirDefs.add(def);
    }

    /**
     * Matches by equals and removes the first equal entry; an absent def leaves the list
     * unchanged.
     */
    public void removeDirectoryDef(BackupDirectoryDef def) {
       // remove this backup directory def
       if (_dirDefs.contains(def)) {
          _dirDefs.remove(_dirDefs.indexOf(def));
       }
    }

    public List getDirectoryDefs() {
       return _dirDefs;
    }

    public boolean hasDirectoryDefs() {
       return !_dirDefs.isEmpty();
    }

    public int getDirectoryDefCount() {
       return _dirDefs.size();
    }

    /**
     * Null or empty entries return false at once, so a file whose jar entry is empty never
     * matches. Comparing from the argument side tolerates file definitions whose jar entry is
     * null.
     */
    public boolean hasJarEntry(String entry) {
       if (entry == null || entry.equals("")) {
          return false;
       }
       BackupFileDef fd = null;
       Iterator fit = _defs.iterator();
       while (fit.hasNext()) {
          fd = (BackupFileDef) fit.next();
          if (entry.equals(fd.getJarEntry())) {
             return true;
          }
       }
       return false;
    }


    /**
     * Merge the definitions in the argument to this group, only if they
     * dont already exist.
     * Do not merge rules.
     * @param grp
     */
    public void merge(BackupGroup grp) {
       BackupFileDef fd = null;
       BackupDirectoryDef dd = null;
       Iterator fit = grp.getDefs().iterator();
       Iterator dit = grp.getDirectoryDefs().iterator();
       while (fit.hasNext()) {
          fd = (BackupFileDef) fit.next();
          if (hasDef(fd.getDest()) == null) {
             addDef(fd);
          }
       }
       while (dit.hasNext()) {
          dd = (BackupDirectoryDef) dit.next();
          if (hasDirectoryDef(dd.getDest()) == null) {
             addDirectoryDef(dd);
          }
       }

    }

    /**
     * Only name and component are substituted; version and the child definitions are left
     * unchanged.
     */
    public void substitute(String namespace) {
       IObjectStore objstr = ObjectStoreManager.getObjectStore(namespace);
       _name = objstr.substitute(_name);
       _component = objstr.substitute(_component);
    }

    /**
     * Return this save state as an Element tree.
     */
    public Element getElement(Document doc) {
       // Children are written as files, then directories, then rules, each followed by a newline
       // text node. This is the nesting the parser reads back.
       Element el = doc.createElement(BackupDefinitionParser.BACKUP_GROUP_TAG);
       el.setAttribute(BackupDefinitionParser.NAME_KEY, _name);
       el.setAttribute(BackupDefinitionParser.COMPONENT_KEY, _component);
       el.setAttribute(BackupDefinitionParser.VERSION_KEY, _version);
       el.appendChild(doc.createTextNode("\n"));

       Element file;
       Iterator it = _defs.iterator();
       while (it.hasNext()) {
          file = ((BackupFileDef) it.next()).getElement(doc);
          el.appendChild(file);
          el.appendChild(doc.createTextNode("\n"));
       }

       Element directory;
       it = _dirDefs.iterator();
       while (it.hasNext()) {
          directory = ((BackupDirectoryDef) it.next()).getElement(doc);
          el.appendChild(directory);
          el.appendChild(doc.createTextNode("\n"));
       }

       Element rule;
       it = _rules.iterator();
       while (it.hasNext()) {
          rule = ((BackupRule) it.next()).getElement(doc);
          el.appendChild(rule);
          el.appendChild(doc.createTextNode("\n"));
       }
       return el;
    }

    /**
     * Each section is printed only when its list is non-empty. The initial capacity is only a
     * sizing hint.
     */
    public String toString() {
       StringBuffer sb = new StringBuffer(700);
       sb.append("[BackupGroup]" + "\n");


       sb.append("name=" + "'" + this._name + "' " + "\n");
       sb.append("component=" + "'" + this._component + "' " + "\n");
       sb.append("version=" + "'" + this._version + "' " + "\n");

       if (hasRules()) {
          sb.append("\t**backup-rules**=" + "\n");
          Iterator it = _rules.iterator();
          while (it.hasNext()) {
             sb.append("\t\t" + (BackupRule) it.next() + "\n");
          }
       }

       if (hasDefs()) {
          sb.append("\t**backup-filedef**=" + "\n");
          Iterator it = _defs.iterator();
          while (it.hasNext()) {
             sb.append("\t\t" + (BackupFileDef) it.next() + "\n");
          }
       }

       if (hasDirectoryDefs()) {
          sb.append("\t**backup-dirdef**=" + "\n");
          Iterator it = _dirDefs.iterator();
          while (it.hasNext()) {
             sb.append("\t\t" + (BackupDirectoryDef) it.next() + "\n");
          }
       }

       sb.append("[BackupGroup" + "-end]" + "\n");

       return sb.toString();
    }
}

/*
 * Collects five categories of strings (files and directories, shortcuts, Windows registry keys,
 * Bea registry entries and other information), each in its own list, and renders them with
 * toString as plain text. The add methods only append, so items keep their insertion order, and no
 * method removes them. toString prints an optional header, then each non-empty category under its
 * own heading with one tab-indented line per item.
 */
package com.bea.plateng.wizard.installer.uninstall;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *  The following describes the uninstall log. The uninstall log contains
 * information about the files & directories that were not removed from the
 * user's system.
 * 
 */
public class UninstallLog {

    /**
     * Stays null when the no-argument constructor is used, and toString then leaves out the header
     * line.
     */
    private String _header = null;
    private ArrayList _files = new ArrayList();
    private ArrayList _shortcuts = new ArrayList();
    private ArrayList _winregs = new ArrayList();
    private ArrayList _bearegs = new ArrayList();
    private ArrayList _misc = new ArrayList();

    public UninstallLog(String name) {
        _header = name;
    }

    public UninstallLog() {
    }

    public void addFile(String file) {
        _files.add(file);
    }

    public void addShortcut(String shortcut) {
        _shortcuts.add(shortcut);
    }

    public void addWinReg(String reg) {
        _winregs.add(reg);
    }

    public void addBeaReg(String reg) {
        _bearegs.add(reg);
    }

    public void addInfo(String info) {
        _misc.add(info);
    }

    /**
     *  Build the uninstall log text from the supplied information.
     * 
     * return The uninstall log text.
     */
    public String toString() {

        // The capacity is only a starting size; the buffer grows for longer logs.
        StringBuffer sb = new StringBuffer(700);

        if (_header != null) {
            sb.append(_header + "\n");
        }

        // A category with an empty list is skipped along with its heading. For example, header "X"
        // and the single file "a" give "X\n\nThe following files/directories were not removed from
        // your system:\n\ta\n", while an empty log with no header gives "".
        if (_files.size() > 0) {
            sb.append("\nThe following files/directories were not removed from your system:\n");
            for (Iterator it = _files.iterator(); it.hasNext(); ) {
                // The cast holds because addFile only accepts strings.
                sb.append("\t").append((String)it.next()).append("\n");
            }
        }
        if (_shortcuts.size() > 0) {
            sb.append("\nThe following Windows Shortcuts were not removed from your StartMenu:\n");
            for (Iterator it = _shortcuts.iterator(); it.hasNext(); ) {
                sb.append("\t").append((String)it.next()).append("\n");
            }
        }
        if (_winregs.size() > 0) {
            sb.append("\nThe following Windows Registry Keys were not removed from your Registry:\n");
            for (Iterator it = _winregs.iterator(); it.hasNext(); ) {
                sb.append("\t").append((String)it.next()).append("\n");
            }
        }
        if (_bearegs.size() > 0) {
            sb.append("\nThe following Bea Registry Entries were not removed from your Bea Registry:\n");
            for (Iterator it = _bearegs.iterator(); it.hasNext(); ) {
                sb.append("\t").append((String)it.next()).append("\n");
            }
        }

        if (_misc.size() > 0) {
            sb.append("\nAdditional Information:\n");
            for (Iterator it = _misc.iterator(); it.hasNext(); ) {
                sb.append("\t").append((String)it.next()).append("\n");
            }
        }
        return (sb.toString());
    }

}

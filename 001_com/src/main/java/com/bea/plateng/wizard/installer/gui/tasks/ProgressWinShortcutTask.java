/*
 * Creates Windows shortcuts while reporting on the shared progress panel. The setters fill the
 * fields from configuration, and doBefore makes sure WIN_PROGRAMS_MENU holds a start menu path.
 * execute either builds every shortcut through CreateShortcuts.create or, when propfile is set to
 * false, builds one shortcut from the individual fields. Setting $no.windows.shortcuts$ to true
 * skips creation but still finishes the panel segment and advances.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.utils.shortcuts.CreateShortcuts;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import javax.swing.JPanel;

/**
 * This GUI task provides direct Shortcut functionality.
 *
 */
public class ProgressWinShortcutTask extends AbstractGUITask implements
    ProgressWinShortcutTaskProperties {


    private String _dir = null;
    private String _program = null;

    // (linkname is used for filename and displayname, with huge wizard-specific assumptions)
    private String _linkname = null;

    /**
     * Empty strings, not null, are passed to createShortcut when no working directory, arguments
     * or description are configured.
     */
    private String _workingDir = "";
    private String _args = "";
    /**
     * When true, execute ignores the single-shortcut fields and lets CreateShortcuts.create build
     * all shortcuts.
     */
    private boolean _propfile = true;
    private String _icon = null;
    private int _iconIndex = 0;
    private boolean _uninstall = true;

    private ProgressPanel _progPanel;

    private Log _log = LogFactory.getLog(ProgressWinShortcutTask.class);

    private String _desc = "";


    public JPanel setupUI(JPanel panel) {

        if (panel != null && panel instanceof ProgressPanel)
            _progPanel = (ProgressPanel) panel;
        else {
            _log.fatal("ProgressPanel not on display!");
            goExit("Problem with installer panel.", -1, false);
        }

        _progPanel.nextTask();

        return _progPanel;
    }


    public void setDir(String d) {
        _dir = d;
    }

    public void setProgram(String p) {
        _program = p;
    }

    /**
     * Path to a .ico file
     */
    public void setIcon(String i) {
        _icon = i;
    }

    /**
     * An index (within the specified .ico file) to use as the shortcut's icon (default is 0)
     */
    public void setIconIndex(String i) {
        // Any non-numeric value, such as "abc", falls back to index 0.
        try {
            _iconIndex = Integer.parseInt(i);
        } catch (NumberFormatException nfe) {
            _iconIndex = 0;
        }
    }

    /**
     * Adds ".lnk" unless the name already ends with it in any case, so "Console" becomes
     * "Console.lnk" while "Tools.LNK" stays as it is.
     */
    public void setLinkName(String l) {
        // regionMatches is false for names shorter than the suffix
        if(! l.regionMatches(true, l.length() - 4, ".lnk", 0, 4))
        _linkname = l + ".lnk";
        else _linkname = l;
    }

    public void setWorkingDir(String wd) {
        _workingDir = wd;
    }

    public void setArgs(String a) {
        _args = a;
    }

    public void setUninstall(String u) {
        // Only a "false" value in any case changes the default true; any other value leaves the
        // field as it is.
        if(u.equalsIgnoreCase("false"))
            _uninstall = false;
    }

    public void setPropfile(String p) {
        // As with setUninstall, only "false" turns this off.
        if(p.equalsIgnoreCase("false"))
            _propfile = false;
    }

    public void setDesc(String desc) {
        _desc = desc;
    }

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        String tmp = (String) _iProxy.retrieveObject(_namespace, "WIN_PROGRAMS_MENU");
        // Only an empty or blank menu value is replaced, using the start menu path of the
        // BEAHOME_TARGET home when one is stored.
        if(tmp == null || tmp.trim().length() == 0) {
            HomeTarget target = (HomeTarget) _iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
            if(target != null)
                _iProxy.storeObject(_namespace, "WIN_PROGRAMS_MENU",target.getStartMenu().getPath());
        }


        return true;
    }

    public int execute() {

        // check to see to see if the following env param has been set to true:
        String override = _proxy.substitute(_namespace, "$no.windows.shortcuts$");

        // The $no.windows.shortcuts$ token is substituted first; any value other than "true" lets
        // shortcuts be created.
        if (!"true".equalsIgnoreCase(override)) {
            // Get all the shortcuts information from a property file and create them.
            if(_propfile) {
                _progPanel.setLabelText(_proxy.getI18nString(
                    _namespace,
                    "ProgressWinShortcutTask.label.progress.text.startshortcut"));
                CreateShortcuts.create(_proxy, _namespace);
            } else {
                // The label shows the link name up to its first dot, so "My.App.lnk" shows as
                // "My".
                _progPanel.setLabelText(_proxy.getI18nString(
                        _namespace,
                        "ProgressWinShortcutTask.label.progress.text.shortcut") + _linkname.substring(0, _linkname.indexOf(".")));

                // Pass along all the individual shortcut parameters.
                CreateShortcuts.createShortcut(_dir, _program, _linkname, _workingDir, _args, _icon,
                    _iconIndex, _uninstall, _desc, _proxy, _namespace);
            }
        }

        // Runs in both branches, including the skipped one, so the panel segment is always closed
        // when this is the last task.
        if(_progPanel.isLast()) {
            _progPanel.taskDone();
        }
        _okNext = true;
        return goNext();
    }
}

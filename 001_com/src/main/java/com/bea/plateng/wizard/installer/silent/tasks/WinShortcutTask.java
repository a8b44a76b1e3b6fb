package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.shortcuts.CreateShortcuts;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

/**
 * Creates Windows shortcuts either from the properties file or from the single shortcut these
 * attributes describe.
 */
public class WinShortcutTask extends AbstractSilentTask implements WinShortcutTaskProperties {

  /// dir where the link will be saved
  ///
  private String _dir = null;
  private String _program = null;
  private String _linkname = null;
  private String _workingDir = "";
  /// command line string
  ///
  private String _args = "";
  private boolean _propfile = true;
  /// full path of the icon
  ///
  private String _icon = null;
  private int _iconIndex = 0;
  private boolean _uninstall = true;
  private String _desc = "";

  public void setDir(String dir) {
    this._dir = dir;
  }

  public void setProgram(String program) {
    this._program = program;
  }

  public void setIcon(String icon) {
    this._icon = icon;
  }

  /**
   * A non-numeric index falls back to 0.
   */
  public void setIconIndex(String index) {
    try {
      this._iconIndex = Integer.parseInt(index);
    } catch(NumberFormatException nfe) {
      this._iconIndex = 0;
    }
  }

  public void setLinkName(String link) {
    // Appends ".lnk" unless already present, ignoring case: "Tool" becomes "Tool.lnk" and
    // "Tool.LNK" stays. A name shorter than four characters always gets the suffix.
    if(!link.regionMatches(true, link.length()-4, ".lnk", 0, 4)) {
      this._linkname = link+".lnk";
    } else {
      this._linkname = link;
    }
  }

  public void setWorkingDir(String dir) {
    this._workingDir = dir;
  }

  public void setArgs(String args) {
    this._args = args;
  }

  public void setDesc(String desc) {
    this._desc = desc;
  }

  public void setUninstall(String uninstall) {
    if(uninstall.equalsIgnoreCase("false"))
      _uninstall = false;
  }

  public void setPropfile(String prop) {
    if(prop.equalsIgnoreCase("false"))
      _propfile = false;
  }

  public int execute() {
    String override = _iProxy.substitute(_namespace, "$no.windows.shortcuts$");
    // When $no.windows.shortcuts$ expands to "true", nothing is created, but the task still
    // advances.
    if(!"true".equalsIgnoreCase(override)) {
      if(_propfile) {
        CreateShortcuts.create(_iProxy, _namespace);
      } else {
        CreateShortcuts.createShortcut(_dir,_program,_linkname,_workingDir,_args,_icon,_iconIndex,_uninstall,_desc,_iProxy,_namespace);
      }
    }
    _okNext = true;
    return goNext();
  }

  public boolean doBefore(IControllerProxy proxy) {
    super.doBefore(proxy);
    
    // get the program group.
    // if it is already set, then we will just use it
    // otherwise, we will fetch it from the BEA home target
    String tmp = (String)_iProxy.retrieveObject(_namespace, "WIN_PROGRAMS_MENU");
    // An existing non-blank menu value is kept; otherwise it comes from the home target's program
    // group, if it has one (none where the start menu steps do not run).
    if(tmp==null || tmp.trim().length() == 0) {
      HomeTarget target = (HomeTarget)_iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
      if(target!=null && target.getProgramGroup()!=null) {
        _iProxy.storeObject(_namespace, "WIN_PROGRAMS_MENU", target.getProgramGroup().getPath());
      }
    }
    return true;
  }
}

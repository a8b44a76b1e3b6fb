/*
 * Lets a console user pick an installation home directory, either from a list of homes already
 * known to HomeListHelper or by typing a path. buildWidget calls init first, which loads the known
 * homes and the stored "BEAHOME" value. When known homes exist, a list widget is shown whose first
 * row switches to a text input; otherwise only the text input is shown. Leaving either widget
 * forward runs processHome, which validates the directory, stores it as the home target and may
 * raise a non-empty-directory warning in a reusable confirmation widget. _prevInput and _prevIndex
 * carry the earlier choice across these widget swaps.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.cie.gpr.model.HomeListHelper;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.ui.console.TextConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask2;
import com.bea.plateng.wizard.installer.helpers.BEAHomeHelper;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class BEAHomeChooserTask
  extends ConsoleInteractTask2
  implements BEAHomeChooserTaskProperties
{
  /**
   * Known homes as File objects, or null when there are none; null decides whether the list widget
   * is built at all.
   */
  private Collection _existedHomes;
  
  private boolean _isUpgrade;
  
  /**
   * Typed path shown in brackets on the list's first row and restored into the input; cleared when
   * the stored home matches a listed entry.
   */
  private String _prevInput;
  
  /**
   * Position of the stored home within _existedHomes, or -1; its list row is this value plus one,
   * because row 0 is the type-in choice.
   */
  private int _prevIndex = -1;
  
  private ListConsoleWidget _homeList;
  
  private TextInputConsoleWidget _homeInput;
  
  /**
   * Widget popped off when the warning is pushed, so going back from the warning can put it back.
   */
  private ConsoleWidget _preConfWidget;
  
  private TextConsoleWidget _confWidget;
  
  /**
   * Warning produced by the last processHome run; null when there was none.
   */
  private String _warn;
  
  public ConsoleWidget buildWidget()
  {
    init();
    if (this._existedHomes != null)
    {
      buildHomeInput();
      this._homeInput.reset();
      buildHomeList();
      updateHomeList();
      return this._homeList;
    }
    buildHomeInput();
    return this._homeInput;
  }
  
  public boolean onListWidgetLeave(ConsoleWidget w, boolean isNext)
  {
    int index = this._homeList.getSelectionModel().getMinSelectionIndex();
    // With the type-in row selected and no remembered text, going forward swaps the list for the
    // input widget and validates the input's current text, because getBEAHome falls back to the
    // input for row 0.
    if ((isNext) && (this._prevInput == null) && (index == 0))
    {
      getDelegate().popWidget();
      pushWidget(this._homeInput, false, false);
      return processHome();
    }
    // Going back from the list is always allowed without validation.
    return isNext ? processHome() : true;
  }
  
  public boolean onInputWidgetLeave(ConsoleWidget w, boolean isNext)
  {
    if (isNext)
    {
      // Remembers the typed text so that a return to the list shows it and the input can be
      // refilled.
      this._prevInput = this._homeInput.getText();
      boolean okToProceed = processHome();
      // A warning is only set after successful validation, so the task still proceeds, but the
      // current widget is replaced by the confirmation widget first.
      if (this._warn != null)
      {
        this._preConfWidget = getDelegate().popWidget();
        pushWidget(getConfWidget(this._warn), false, false);
      }
      return okToProceed;
    }
    // Refilling goes through the overridden setText, so the text comes back as an absolute path.
    if (this._prevInput != null) {
      this._homeInput.setText(this._prevInput);
    }
    // Without known homes there is no list to return to, so going back leaves the task; otherwise
    // the list returns with its first-row label refreshed.
    if (this._existedHomes == null)
    {
      goPrevious();
    }
    else
    {
      getDelegate().popWidget();
      pushWidget(this._homeList, true, false);
      updateHomeList();
    }
    return true;
  }
  
  public boolean onConfirmWidgetLeave(ConsoleWidget w, boolean isNext)
  {
    // Going back from the warning restores whichever widget was active before it; going forward
    // simply proceeds.
    if (!isNext)
    {
      getDelegate().popWidget();
      pushWidget(this._preConfWidget, true, false);
    }
    return true;
  }
  
  private void init()
  {
    int index = 0;
    
    // An install type of "MAINT" counts as an upgrade, which only changes the label key used for
    // the list's first row.
    this._isUpgrade = "MAINT".equals(this._proxy.getString(this._namespace, "install.type"));
    

    this._existedHomes = HomeListHelper.getHelper().getHomeList(false);
    String prevHome = (String)this._proxy.retrieveObject(this._namespace, "BEAHOME");
    this._prevInput = prevHome;
    // Hook for subclasses to replace the known homes, for example via setExistingHomes, before the
    // stored home is matched against them.
    resetExistingHomes();
    // Matching uses File.equals. If the stored home equals the third known home, _prevIndex
    // becomes 2, list row 3 is preselected, and the first row shows no bracketed path.
    if ((this._existedHomes != null) && (prevHome != null))
    {
      File f = new File(prevHome);
      for (Iterator iterator = this._existedHomes.iterator(); iterator.hasNext();)
      {
        if (f.equals(iterator.next()))
        {
          this._prevIndex = index;
          this._prevInput = null;
          break;
        }
        index++;
      }
    }
  }
  
  protected void resetExistingHomes() {}
  
  private void buildHomeList()
  {
    DefaultListModel model = new DefaultListModel();
    // First entry is the type-in choice; its label is filled in by updateHomeList()
    model.addElement("");
    if (this._existedHomes != null) {
      for (Iterator iterator = this._existedHomes.iterator(); iterator.hasNext();) {
        model.addElement(iterator.next());
      }
    }
    DefaultListSelectionModel sm = new DefaultListSelectionModel();
    // Mode 0 is single selection, so the min selection index is the one selected row.
    sm.setSelectionMode(0);
    if (this._prevIndex != -1) {
      sm.setSelectionInterval(this._prevIndex + 1, this._prevIndex + 1);
    } else {
      sm.setSelectionInterval(0, 0);
    }
    ListSelectionListener l = new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        // Selecting row 0 swaps the list for the text input; any other row advances immediately,
        // and onListWidgetLeave then validates it.
        if (e.getValueIsAdjusting()) {
          return;
        }
        int index = BEAHomeChooserTask.this._homeList.getSelectionModel().getMinSelectionIndex();
        if (index == 0)
        {
          BEAHomeChooserTask.this.getDelegate().popWidget();
          BEAHomeChooserTask.this.pushWidget(BEAHomeChooserTask.this._homeInput, false, false);
        }
        else if (index != -1)
        {
          BEAHomeChooserTask.this.goNext();
        }
      }
    };
    sm.addListSelectionListener(l);
    
    this._homeList = new ListConsoleWidget(model, sm);
    getDelegate().setWidgetCallback(this._homeList, this, "onListWidgetLeave");
  }
  
  private void updateHomeList()
  {
    // Builds the first-row label, e.g. "* <create label> [/typed/path]" when a typed path is
    // remembered.
    StringBuffer sb = new StringBuffer("* ");
    sb.append(this._proxy.getI18nString(this._namespace, this._isUpgrade ? "BEAHomeChooserTask.choice.upgrade.typein" : "BEAHomeChooserTask.choice.create"));
    if (this._prevInput != null) {
      sb.append(" [").append(this._prevInput).append(']');
    }
    if (this._homeList != null) {
      ((DefaultListModel)this._homeList.getModel()).setElementAt(sb.toString(), 0);
    }
  }
  
  private void buildHomeInput()
  {
    this._homeInput = new TextInputConsoleWidget(this._proxy.getI18nString(this._namespace, "BEAHomeChooserTask.dirInput.prompt"), HomeListHelper.getHelper().getDefaultHome())
    {
      // Every text set on the input is trimmed and turned into an absolute path, so a relative
      // entry such as "homes" resolves against the working directory.
      public void setText(String t)
      {
        if (t != null)
        {
          File f = new File(t.trim());
          t = f.getAbsolutePath();
        }
        super.setText(t);
      }
    };
    String title = this._proxy.getI18nString(this._namespace, "BEAHomeChooserTask.dirInput.title");
    this._homeInput.setTitle(title == null ? "BEA Home" : title);
    // With no known homes, the helper's default home becomes the remembered input, so going back
    // later restores it.
    if (this._existedHomes == null) {
      this._prevInput = this._homeInput.getText();
    }
    if (this._prevInput != null) {
      this._homeInput.setText(this._prevInput);
    }
    getDelegate().setWidgetCallback(this._homeInput, this, "onInputWidgetLeave");
  }
  
  private TextConsoleWidget getConfWidget(String msg)
  {
    // Created and registered once, then reused; each call only replaces its text.
    if (this._confWidget == null)
    {
      this._confWidget = new TextConsoleWidget(this._proxy.getI18nString(this._namespace, "common.warn"), null);
      
      getDelegate().setWidgetCallback(this._confWidget, this, "onConfirmWidgetLeave");
    }
    this._confWidget.setText(msg);
    return this._confWidget;
  }
  
  private String getBEAHome()
  {
    if (this._existedHomes != null)
    {
      ListSelectionModel sm = this._homeList.getSelectionModel();
      int index = sm.getMinSelectionIndex();
      // Rows above 0 hold File objects from _existedHomes; row 0 or no selection falls back to the
      // text input.
      if (index > 0)
      {
        File f = (File)this._homeList.getModel().getElementAt(index);
        return f.toString();
      }
    }
    return this._homeInput.getText();
  }
  
  protected boolean processHome()
  {
    this._warn = null;
    String dir = getBEAHome();
    // A null text from the input is reported as an empty-directory error and blocks moving on.
    if (dir == null)
    {
      setMessage(this._proxy.getI18nString(this._namespace, "BEAHomeChooserTask.error.empty"));
      return false;
    }
    dir = dir.trim();
    HomeTarget target = BEAHomeHelper.buildTarget(dir, this._proxy, this._namespace);
    
    // The target is checked only after the directory itself passes validation; the first error
    // found wins.
    String errmsg = BEAHomeHelper.validateDir(dir, this._proxy, this._namespace, false);
    if (errmsg == null) {
      errmsg = BEAHomeHelper.validateTarget(target, this._proxy, this._namespace);
    }
    if (errmsg == null)
    {
      // When the validated home differs from the previously buffered one, the buffered product
      // directory is cleared; the new home is then buffered.
      String prevDir = (String)this._proxy.retrieveObject(this._namespace, "HOMECHOOSER_BEAHOME_BUFFER");
      if ((prevDir != null) && (prevDir.trim().length() > 0))
      {
        File currFile = new File(dir);
        File prevFile = new File(prevDir);
        if (!currFile.equals(prevFile)) {
          this._proxy.storeObject(this._namespace, "PRODDIRCHOOSER_PRODDIR_BUFFER", null);
        }
      }
      this._proxy.storeObject(this._namespace, "HOMECHOOSER_BEAHOME_BUFFER", dir);
    }
    // Sets or clears the on-screen message in both cases, so an earlier error disappears after a
    // successful check.
    setMessage(errmsg);
    if (errmsg != null) {
      return false;
    }
    BEAHomeHelper.setHomeTarget(target, this._proxy, this._namespace);
    // The home target is stored before the non-empty check; any warning is recorded as a
    // "true"/"false" flag and still returns true, leaving the caller to show the confirmation.
    this._warn = BEAHomeHelper.checkNonEmpty(target, dir, this._proxy, this._namespace);
    
    this._iProxy.storeObject(this._namespace, "ignore.nonempty.home.dir", this._warn == null ? "false" : "true");
    return true;
  }
  
  protected Collection getExistingHomes()
  {
    return this._existedHomes;
  }
  
  protected void setExistingHomes(Collection existedHomes)
  {
    this._existedHomes = existedHomes;
  }
}

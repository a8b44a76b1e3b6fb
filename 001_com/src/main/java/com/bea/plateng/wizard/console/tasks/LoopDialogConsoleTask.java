/*
 * Shows a two-entry console list with the loop entry preselected, and a settled selection calls
 * goNext. okNext turns the chosen index into the loop flag, and doAfter converts that flag into
 * "!continue" or "!break". doBefore must succeed first, because the localized entry texts it
 * resolves are used in buildWidget.
 */
package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.wizard.IControllerProxy;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Display a dialog with two options: loop vs. cancel.
 * If the loop option is chosen, continue the loop, else
 * break the loop.
 */
public class LoopDialogConsoleTask
    extends ConsoleInteractTask
    implements LoopDialogConsoleTaskProperties
{

    /**
     * Set only in okNext; true only when index 0 is chosen.
     */
    private boolean _loop = false;

    private String _loopButtonKey = null;
    private String _loopButtonText = null;

    private String _cancelButtonKey = null;
    private String _cancelButtonText = null;
    
    public void setLoopButtonKey(String key) {
      _loopButtonKey = key;
    }
    
    public void setCancelButtonKey(String key) { 
      _cancelButtonKey = key;
    }
    
    /**
     * Fails if either button key is not set.
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        if (_loopButtonKey != null) {
          _loopButtonText = _proxy.getI18nString(_namespace,_loopButtonKey);
        }
        else return false;
        if (_cancelButtonKey != null) {
          _cancelButtonText = _proxy.getI18nString(_namespace,_cancelButtonKey);
        }
        else return false;
        return true;
    }

    public ConsoleWidget buildWidget() {
      DefaultListModel model = new DefaultListModel();
      DefaultListSelectionModel selectionModel =
              new DefaultListSelectionModel();
      selectionModel.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
      // The line break after the loop text separates the two entries on screen.
      model.addElement(_loopButtonText + '\n');
      model.addElement(_cancelButtonText);
      // The preselection means that moving on without a change chooses the loop.
      selectionModel.setSelectionInterval(0, 0);
      selectionModel.addListSelectionListener(new ListSelectionListener () {
        public void valueChanged(ListSelectionEvent e) {
          if (e.getValueIsAdjusting()) {
            return;
          }
          ListConsoleWidget widget =
                  (ListConsoleWidget) getWidget();
          ListSelectionModel sm = widget.getSelectionModel();
          int index = sm.getMinSelectionIndex();
          if (index != -1) {
            goNext();
          }
        }
      });
      return new ListConsoleWidget(model, selectionModel);
    }

    public boolean okNext() {
      ListConsoleWidget w = (ListConsoleWidget) getWidget();
      DefaultListSelectionModel sm =
              (DefaultListSelectionModel) w.getSelectionModel();
      // getMinSelectionIndex returns -1 when nothing is selected.
      int index = sm.getMinSelectionIndex();
      if (index == -1) { // no selection?
        return false;
      }
      _loop = (index == 0);
      _okNext = true; // move on to next screen
      return true;
    }

    public String doAfter() {
      return _loop ? "!continue" : "!break"; 
    }
        
}

/*
 * Collects the names of the admin user, admin group, SCM user and SCM group, offering defaults
 * that earlier input replaces. setupUI builds two bordered panels of text fields, one for admin
 * and one for SCM. It then calls restoreFieldValues so text saved on a previous visit overwrites
 * the defaults. okNext validates each field in turn and cross-checks the admin and SCM names; only
 * when every check passes does it save the field text and pass the four trimmed names to
 * SevilleCreateUserHelper.store_user_input. okPrev saves the text without validating, and okNext
 * reads the fields directly, so setupUI must have run before it.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.SevilleCreateUserHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerGuiHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class SevilleCreateUserGuiTask extends AbstractGUITask {

   /**
    * Member variable to indicate if this panel requires a scrollable window
    */
   private boolean _isScrollable = false;

   /**
    * Int variable to indicate the number of pages
    */
   private int _pages = 1;

   /**
    * JScrollpane for the content panels
    */
   private JScrollPane _scrollPane = null;
   private boolean _goPrevious = false;
   private BasicGUITaskPanel _taskPanel;
   private JPanel _mainPanel = null;
   private JTextField _adminuser = null;
   private JTextField _admingroup = null;
   private JTextField _scmuser = null;
   private JTextField _scmgroup = null;
   private JPanel _myPanel = null;

   private Color _enabledColor = null;
   private Color _enabledLabelColor = Color.black;
   private Color _disabledColor = null;
   private Color _disabledLabelColor = Color.gray;

   /**
    * execute method
    */
   public int execute() {

      _okNext = false;
      _okPrev = true;

      if (_goPrevious) {
         return goPrevious();
      }

      return 0;
   }

   public boolean doBefore(IControllerProxy controllerProxy) {

      super.doBefore(controllerProxy);

      return true;
   }

   /**
    * okPrev method
    */
   public boolean okPrev() {

      // Saves without validation so text typed here comes back through restoreFieldValues on the
      // next setupUI, even if it is not yet valid.
      saveFieldValues();

       return true;
   }

   /**
    * okNext method, validates the entered user and group names
    */
   public boolean okNext() {

      // Checks run in a fixed order: admin user, admin group, SCM user, SCM group, then the two
      // cross-checks. The first non-null message is shown against its field and returns false, so
      // later fields are not checked. Leading and trailing spaces are trimmed before each check.
      String tmp = _adminuser.getText().trim();
      String errmsg = SevilleCreateUserHelper.validate_user_name(_proxy, _namespace, tmp);
      if (errmsg != null) {
        SevilleInstallerGuiHelper.errMsg(_adminuser, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
         return false;
      }

      tmp = _admingroup.getText().trim();
      errmsg = SevilleCreateUserHelper.validate_group_name(_proxy, _namespace, tmp);
      if (errmsg != null) {
         SevilleInstallerGuiHelper.errMsg(_admingroup, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
         return false;
      }

      tmp = _scmuser.getText().trim();
      errmsg = SevilleCreateUserHelper.validate_user_name(_proxy, _namespace, tmp);
      if (errmsg != null) {
         SevilleInstallerGuiHelper.errMsg(_scmuser, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
         return false;
      }

      tmp = _scmgroup.getText().trim();
      errmsg = SevilleCreateUserHelper.validate_group_name(_proxy, _namespace, tmp);
      if (errmsg != null) {
         SevilleInstallerGuiHelper.errMsg(_scmgroup, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
         return false;
      }

      // Cross-check of the admin and SCM user names; any message it returns is shown on the admin
      // user field.
      tmp = _adminuser.getText().trim();
      String tmp1 = _scmuser.getText().trim();
      errmsg = SevilleCreateUserHelper.compare_user_name(_proxy, _namespace, tmp, tmp1);
      if (errmsg != null) {
          SevilleInstallerGuiHelper.errMsg(_adminuser, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
          return false;
      }

      // Group names are cross-checked the same way, with any message shown on the admin group
      // field.
      tmp = _admingroup.getText().trim();
      tmp1 = _scmgroup.getText().trim();
      errmsg = SevilleCreateUserHelper.compare_group_name(_proxy, _namespace, tmp, tmp1);
      if (errmsg != null) {
          SevilleInstallerGuiHelper.errMsg(_admingroup, errmsg, _isScrollable, _mainPanel, _proxy, _namespace);
          return false;
      }

      // save the values for the next time through
      saveFieldValues();
      // Raw field text is saved for redisplay, while the trimmed names go to the helper; either
      // write happens only after every check above has passed.
      SevilleCreateUserHelper.store_user_input(_proxy, _namespace,
                                               _adminuser.getText().trim(),
                                               _admingroup.getText().trim(),
                                               _scmuser.getText().trim(),
                                               _scmgroup.getText().trim());

      return true;
   }

   /**
    * setupUI method, sets up the UI Panel for this Task
    */
   public JPanel setupUI(JPanel oldPanel) {

      if (_goPrevious) {
         return null;
      }

      //Use this for window title
      String title    = _proxy.subI18nString(_namespace, "seville.Create.User.title");
      String instruction1    = _proxy.subI18nString(_namespace, "seville.Create.User.inst1");
      String instruction2 =   _proxy.subI18nString(_namespace, "seville.Create.User.inst2");
 
      // Setup a new panel
      _taskPanel = new BasicGUITaskPanel(title);
      
      // Add instructions
      _taskPanel.setInstruction1(instruction1);
      _taskPanel.setInstruction2(instruction2);

      //Create a JPanel and ScrollPane if this GUI Task requires it.
      JPanel myPanel = _taskPanel.getMainPanel();

      _myPanel = myPanel;
      myPanel.setLayout(new BorderLayout());

      Component panelFiller = SevilleInstallerGuiHelper.getPanelFiller();
      _mainPanel = new JPanel();
      BoxLayout mainLayout = new BoxLayout(_mainPanel, BoxLayout.Y_AXIS);

      _mainPanel.setLayout(mainLayout);

      GridBagLayout gridbag = new GridBagLayout();
      double w;
      // Holds the widest preferred width of the four labels; the same value goes to every addField
      // call so labels in both panels line up in one column.
      double maxWidth = 0;

      // Labels, sized to the widest one
      JLabel adminuser_label = new JLabel(_proxy.subI18nString(_namespace, "seville.Create.User.adminuser.gui"));
      w = adminuser_label.getPreferredSize().getWidth();
      if (w > maxWidth) {
            maxWidth = w;
      }
      JLabel admingroup_label = new JLabel(_proxy.subI18nString(_namespace, "seville.Create.User.admingroup.gui"));
      w = admingroup_label.getPreferredSize().getWidth();
      if (w > maxWidth) {
            maxWidth = w;
      }
      JLabel scmuser_label = new JLabel(_proxy.subI18nString(_namespace, "seville.Create.User.scmuser.gui"));
      w = scmuser_label.getPreferredSize().getWidth();
      if (w > maxWidth) {
            maxWidth = w;
      }
      JLabel scmgroup_label = new JLabel(_proxy.subI18nString(_namespace, "seville.Create.User.scmgroup.gui"));
      w = scmgroup_label.getPreferredSize().getWidth();
      if (w > maxWidth) {
            maxWidth = w;
      }

      // Admin panel
      JPanel adminuser_panel = new JPanel();
      adminuser_panel.setLayout(gridbag);
      int y = 0;
      adminuser_panel.setBorder(BasicGUITaskPanel.makeTitledBorder(
               _proxy.subI18nString(_namespace, "seville.Create.User.admin.border"), null));
      // Default shown on a first visit; restoreFieldValues below replaces it when saved text
      // exists.
      _adminuser = new  JTextField("asiadmin");
      SevilleInstallerGuiHelper.addField(adminuser_panel, gridbag,
            adminuser_label, null, null,
            _adminuser,
            null, null, y++, maxWidth);
      _admingroup = new JTextField("asiadgrp");
      SevilleInstallerGuiHelper.addField(adminuser_panel, gridbag,
                                admingroup_label, null, null,
                                _admingroup,
                                null, null, y++, maxWidth);

      // SCM panel
      JPanel scmuser_panel = new JPanel();
      scmuser_panel.setLayout(gridbag);
      // Row index restarts at 0 because the SCM fields go in a separate panel, which reuses the
      // same GridBagLayout instance.
      y = 0;
      scmuser_panel.setBorder(BasicGUITaskPanel.makeTitledBorder(
               _proxy.subI18nString(_namespace, "seville.Create.User.scm.border"), null));
      _scmuser = new JTextField("scmuser");
      SevilleInstallerGuiHelper.addField(scmuser_panel, gridbag,
              scmuser_label, null, null,
              _scmuser,
              null, null, y++, maxWidth);
      _scmgroup = new JTextField("asiusers");
      SevilleInstallerGuiHelper.addField(scmuser_panel, gridbag,
              scmgroup_label, null, null,
              _scmgroup,
              null, null, y++, maxWidth);

      _mainPanel.add(adminuser_panel);
      // Spacer from getPanelFiller that separates the admin and SCM panels in the vertical box.
      _mainPanel.add(panelFiller);
      _mainPanel.add(scmuser_panel);
      _mainPanel.add(SevilleInstallerGuiHelper.getDefaultBoxFiller());
      // Runs after all four fields exist, so each restored value lands on a live field and
      // overrides the default text.
      restoreFieldValues();

      myPanel.removeAll();
      myPanel.setLayout(new BorderLayout());

      // With scrolling enabled, the content gets a fixed size from getPanelSize(_pages) and sits
      // in a scroll pane that never scrolls sideways.
      if (_isScrollable) {
         Dimension d = SevilleInstallerGuiHelper.getPanelSize(_pages);

         _mainPanel.setMinimumSize(d);
         _mainPanel.setPreferredSize(d);
         _mainPanel.setMaximumSize(d);

         _scrollPane = new JScrollPane(_mainPanel,
                                       JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                       JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
         myPanel.add(_scrollPane, BorderLayout.CENTER);

      } else {
          myPanel.add(_mainPanel, BorderLayout.CENTER);
      }
      
      // Both navigation buttons are enabled; bad input is caught in okNext rather than by
      // disabling Next.
      _proxy.enablePrevious(true);
      _proxy.enableNext(true);
      
      return _taskPanel;
   }


   // save the field values

   public void saveFieldValues() {
   
      // Keys join the runtime class name and the field name, so the admin user text is stored
      // under this class's fully qualified name followed by ._adminuser, within the task's
      // namespace. The null checks let okPrev call this before setupUI has built the fields. The
      // text is stored untrimmed.
      String clsName = getClass().getName();
      if(_adminuser != null)
         _proxy.storeObject(_namespace, (clsName + "._adminuser"), _adminuser.getText());
      if(_scmuser!= null)
         _proxy.storeObject(_namespace, (clsName + "._scmuser"), _scmuser.getText());
      if(_admingroup!= null)
         _proxy.storeObject(_namespace, (clsName + "._admingroup"), _admingroup.getText());
      if(_scmgroup!= null)
         _proxy.storeObject(_namespace, (clsName + "._scmgroup"), _scmgroup.getText());
   
   }

   // restore the previously saved field values

   public void restoreFieldValues() {
      String clsName = getClass().getName();
      String tmp = null;

      // Reads the keys written by saveFieldValues and casts to String, since only getText results
      // are stored under them; a null result leaves the field's current text in place.
      tmp = (String)_proxy.retrieveObject(_namespace, (clsName + "._adminuser"));
      if(tmp != null && _adminuser!= null)
        _adminuser.setText(tmp);

      tmp = (String)_proxy.retrieveObject(_namespace, (clsName + "._admingroup"));
      if(tmp != null && _admingroup!= null)
        _admingroup.setText(tmp);

      tmp = (String)_proxy.retrieveObject(_namespace, (clsName + "._scmuser"));
      if(tmp != null && _scmuser!= null)
        _scmuser.setText(tmp);

      tmp = (String)_proxy.retrieveObject(_namespace, (clsName + "._scmgroup"));
      if(tmp != null && _scmgroup!= null)
        _scmgroup.setText(tmp);
   }


}

/*
 * Shows a read-only confirmation page that lists the installer users and groups that are new and
 * will be created. doBefore asks SevilleCreateUserHelper which of the admin and SCM user and group
 * names are new. It joins them into comma-separated strings and records whether any user or any
 * group is pending, and its boolean result decides whether the page appears. setupUI reads those
 * strings and flags, so doBefore must run first; it builds one titled panel with a users row and a
 * groups row, each only when something of that kind is new. okPrev and okNext accept
 * unconditionally because nothing here is editable.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.SevilleCreateUserHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerGuiHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class SevilleConfirmCreateUserGuiTask extends AbstractGUITask {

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
   private JTextField _userfield = null;
   private JTextField _groupfield = null;

   /**
    * The panel's instance variable, to be set from the setupUI() method
    */
   private JPanel _myPanel = null;
   private boolean _createUser;
   private boolean _createGroup;
   private String _newUsers = null;
   private String _newGroups = null;

   /**
    * Background of the first task panel built, captured once in setupUI and reused so the
    * read-only fields match the page on every later rebuild.
    */
   private Color _disabledColor = null;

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

   /**
    * Collects the users and groups that will be newly created; the page is shown only if there are any.
    */
   public boolean doBefore(IControllerProxy controllerProxy) {

      super.doBefore(controllerProxy);

      // Reset on every visit so names found on an earlier pass do not linger when the user goes
      // back and changes them.
      _newUsers = null;
      _newGroups = null;
      _createUser = false;
      _createGroup = false;

      if (SevilleCreateUserHelper.isAdminUserNew(_proxy, _namespace)) {
         // A null string marks an empty list: the first name is taken as is and later ones are
         // appended after a comma. For example, if both the admin and SCM users are new, the field
         // shows the admin name, a comma, then the SCM name.
         if (_newUsers == null)
            _newUsers = SevilleCreateUserHelper.getAdminUserName(_proxy, _namespace);
         else
            _newUsers = _newUsers +  "," + SevilleCreateUserHelper.getAdminUserName(_proxy, _namespace);
         _createUser = true;
      }
      
      if (SevilleCreateUserHelper.isSCMUserNew(_proxy, _namespace)) {
         if (_newUsers == null)
            _newUsers = SevilleCreateUserHelper.getSCMUserName(_proxy, _namespace);
         else
            _newUsers = _newUsers +  "," +  SevilleCreateUserHelper.getSCMUserName(_proxy, _namespace);
         _createUser = true;
      }


      // Groups are gathered the same way into a separate string, admin group first, then the SCM
      // group.
      if (SevilleCreateUserHelper.isAdminGroupNew(_proxy, _namespace)) {
         if (_newGroups == null)
            _newGroups = SevilleCreateUserHelper.getAdminGroupName(_proxy, _namespace);
         else
            _newGroups = _newGroups +  "," +  SevilleCreateUserHelper.getAdminGroupName(_proxy, _namespace);
         _createGroup = true;
      }
      
      if (SevilleCreateUserHelper.isSCMGroupNew(_proxy, _namespace)){
         if (_newGroups == null)
            _newGroups = SevilleCreateUserHelper.getSCMGroupName(_proxy, _namespace);
         else
            _newGroups = _newGroups +  "," +  SevilleCreateUserHelper.getSCMGroupName(_proxy, _namespace);
         _createGroup = true;
      }

      // False when nothing is new, so there is nothing for this page to confirm.
      return _createUser || _createGroup;
   }
   
   /**
    * okPrev method
    */
   public boolean okPrev() {
      return true;
   }

   /**
    * okNext method
    */
   public boolean okNext() {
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
      String title    = _proxy.subI18nString(_namespace, "seville.Confirm.Create.User.title");
      String instruction1    = _proxy.subI18nString(_namespace, "seville.Confirm.Create.User.inst1");
      String instruction2 =   _proxy.subI18nString(_namespace, "seville.Confirm.Create.User.inst2");
 
      // Setup a new panel
      _taskPanel = new BasicGUITaskPanel(title);
      
      // Add instructions
      _taskPanel.setInstruction1(instruction1);
      _taskPanel.setInstruction2(instruction2);
      // Only the first call sets the colour; later calls keep it even though a new task panel is
      // built each time.
      if (_disabledColor == null)
         _disabledColor = _taskPanel.getBackground();

      //Create a JPanel and ScrollPane if this GUI Task requires it.
      JPanel myPanel = _taskPanel.getMainPanel();

      _myPanel = myPanel;
      myPanel.setLayout(new BorderLayout());

      SevilleInstallerGuiHelper.getPanelFiller();
      _mainPanel = new JPanel();
      BoxLayout mainLayout = new BoxLayout(_mainPanel, BoxLayout.Y_AXIS);

      _mainPanel.setLayout(mainLayout);

      GridBagLayout gridbag = new GridBagLayout();
      double w;
      // Widest preferred width among the labels actually created, passed to addField so the user
      // and group rows line up; it stays 0 if neither label is made.
      double maxWidth = 0;

      // Users and groups to be created
      JLabel createuser_label = null;
      if (_createUser){ 
         createuser_label= new JLabel(_proxy.subI18nString(_namespace, "seville.Confirm.Create.Users"));
         w = createuser_label.getPreferredSize().getWidth();
         if (w > maxWidth) {
            maxWidth = w;
         }
      }
      JLabel creategroup_label = null;
      if (_createGroup){
         creategroup_label = new
                      JLabel(_proxy.subI18nString(_namespace, "seville.Confirm.Create.groups"));
         w = creategroup_label.getPreferredSize().getWidth();
         if (w > maxWidth) {
            maxWidth = w;
         }
      }

      JPanel createuser_panel = new JPanel();
      createuser_panel.setLayout(gridbag);
      // Row index inside the bordered panel; it only advances for rows that are added, so a
      // groups-only page puts the groups row at 0.
      int y = 0;
      createuser_panel.setBorder(BasicGUITaskPanel.makeTitledBorder(
               _proxy.subI18nString(_namespace, "seville.Create.User.createuser.border"), null));
      if (_createUser) {
           // Read-only field painted in the captured background colour, so the names are visible
           // but cannot be edited here.
           _userfield =  new JTextField(_newUsers);
           _userfield.setEditable(false);
           _userfield.setBackground(_disabledColor);
         SevilleInstallerGuiHelper.addField(createuser_panel, gridbag,
               createuser_label, null, null,
               _userfield,
               null, null, y++, maxWidth);
      }         
      if (_createGroup) {
         _groupfield = new JTextField(_newGroups);
         _groupfield.setEditable(false);
         _groupfield.setBackground(_disabledColor);
         SevilleInstallerGuiHelper.addField(createuser_panel, gridbag,
                     creategroup_label, null, null,
                     _groupfield,
                     null, null, y++, maxWidth);
       }
      _mainPanel.add(createuser_panel);
      _mainPanel.add(SevilleInstallerGuiHelper.getDefaultBoxFiller());

      // Clears whatever the task panel's main area held before placing the new content.
      myPanel.removeAll();
      myPanel.setLayout(new BorderLayout());

      // When scrolling is on, the content is fixed to the size getPanelSize returns for _pages and
      // wrapped in a scroll pane that scrolls vertically only.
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
      
      _proxy.enablePrevious(true);
      _proxy.enableNext(true);
      
      return _taskPanel;
   }
}

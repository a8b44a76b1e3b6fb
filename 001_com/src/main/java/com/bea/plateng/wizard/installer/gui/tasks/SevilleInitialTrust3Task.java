/*
 * Builds and validates an installer wizard page on which three keystore passwords (scm, ssm and
 * admin) are each entered twice. setupUI creates the six fields, prefills each pair with one value
 * from SevilleInstallerHelper.generateRandomPass(16), and then lets restoreFieldValues replace
 * those values with any stored under this class name in the proxy namespace. okNext checks each
 * pair through SevilleInitialTrustHelper.checkPwd_GUI. Only when all three pass does it hand the
 * trimmed passwords to store_input_3, save the fields and store the scm value under its own key.
 * okPrev only saves the fields, and the _goPrevious flag, which starts false, makes execute step
 * back and setupUI return null.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.SevilleInitialTrustHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerGuiHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.PlainDocument;

/**
 * Sets Initial Trust keystore passwords.
 *
 */
public class SevilleInitialTrust3Task extends AbstractGUITask {

    /**
     * When true, setupUI fixes _mainPanel to the size from getPanelSize(_pages) and wraps it in a
     * vertical-only scroll pane. The flag is also passed to checkPwd_GUI.
     */
    private boolean _isScrollable = false;

    /**
     * Page count handed to SevilleInstallerGuiHelper.getPanelSize, read only when _isScrollable is
     * true.
     */
    private int  _pages = 1;

    private JScrollPane _scrollPane = null;
    /**
     * When set, execute returns the result of goPrevious and setupUI builds nothing.
     */
    private boolean _goPrevious = false;
    private BasicGUITaskPanel _taskPanel;
    private String[] _userList;
    private String[] _groupList;
    private JPanel _mainPanel = null;
    /**
     * The _pwd and _text8 fields take part in saveFieldValues and restoreFieldValues only when
     * non-null. setupUI creates only the scm, ssm and admin fields.
     */
    private JPasswordField _pwd1 = null;

    /**
     * Primary fields. Each gets its own PlainDocument whose listener clears the matching
     * confirmation field on any edit, so changing a primary forces the user to retype the
     * confirmation.
     */
    private JPasswordField _scmPass = null;
    private JPasswordField _ssmPass = null;
    private JPasswordField _adminPass = null;
 
    private JPasswordField _pwd5 = null;
    private JPasswordField _pwd6 = null;
    private JPasswordField _pwd7 = null;
    private JPasswordField _pwd1a = null;

    /**
     * Confirmation fields, compared against their primaries through checkPwd in okNext.
     */
    private JPasswordField _scmPass_cfm = null;
    private JPasswordField _ssmPass_cfm = null;
    private JPasswordField _adminPass_cfm = null;

    private JPasswordField _pwd5a = null;
    private JPasswordField _pwd6a = null;
    private JPasswordField _pwd7a = null;
    private JTextField _text8 = null;

    /**
     * Keeps the task panel's main panel, the container that receives either the scroll pane or
     * _mainPanel.
     */
    private JPanel _myPanel = null;
    /**
     * Resets the inherited _okNext and _okPrev flags on every call. It returns 0 unless
     * _goPrevious is set, in which case it returns the result of goPrevious.
     */
    public int execute() {
        _okNext = false;
        _okPrev = true;
        if ( _goPrevious ) return goPrevious();
        return 0;
        
    }

    /**
     * Returns true once the superclass call completes, whatever that call yields.
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        return true;
    }

    

    /**
     * Going back never blocks and does no validation, so even mismatched pairs are saved and come
     * back through restoreFieldValues.
     */
    public boolean okPrev() {
        saveFieldValues();
        return true;
    }

    /**
     * All three checks run before anything is stored, and the first failing pair returns false, so
     * the later pairs are not checked and nothing is written.
     */
    public boolean okNext() {

        //Check SCM server keystore passorwd ####################      
        if ( ! checkPwd(_scmPass , _scmPass_cfm) ) return false;
        
        //Check SSM server keystore passorwd ####################      
        if ( ! checkPwd(_ssmPass , _ssmPass_cfm) ) return false;
        
        //Check admin server keystore passorwd ##################      
        if ( ! checkPwd(_adminPass , _adminPass_cfm) ) return false;
        
             
        // Values passed here are trimmed, so "  abc " arrives as "abc", while saveFieldValues
        // below stores the untrimmed field text.
        SevilleInitialTrustHelper.store_input_3(_proxy, _namespace, 
          new String(_scmPass.getPassword()).trim(), 
          new String(_ssmPass.getPassword()).trim(), 
          new String(_adminPass.getPassword()).trim());

        // Stores the raw text under the class-name keys so a later setupUI can refill the page.
        saveFieldValues();

        //Save the SCM keystore password under its own key
        _proxy.storeObject(_namespace, 
    		"seville.scmkeypass",
 		new String(_scmPass.getPassword()).trim());

        return true;
    }

    

    /**
     * Rebuilds the whole page on every call. Fresh random passwords are generated, but
     * restoreFieldValues then overwrites them with saved values, so a return visit shows the
     * earlier entries. The task panel is returned for the wizard to show.
     */
    public JPanel setupUI(JPanel panel ) {
        if ( _goPrevious ) return null;

        String title = _proxy.subI18nString(_namespace, "seville.InitTrust.title3");
        String instruction1 = _proxy.subI18nString(_namespace, "seville.InitTrust.inst5");
        String instruction2 = _proxy.subI18nString(_namespace, "seville.InitTrust.inst6");

        _taskPanel = new BasicGUITaskPanel(title);
        _taskPanel.setInstruction1(instruction1);
        _taskPanel.setInstruction2(instruction2);

        JPanel myPanel = _taskPanel.getMainPanel();
        _myPanel = myPanel;
        myPanel.setLayout(new BorderLayout());

        // == Finds max label width
        double w = 0d;
        // maxWidth is passed to every addField call so all six labels share one width; for widths
        // 90, 120 and 100 it ends at 120.
        double maxWidth = 0d;
        JLabel scmPass_label = new JLabel(_proxy.subI18nString(_namespace, "seville.InitTrust.LABEL2.gui"));
        JLabel scmPass_cfm_label = new JLabel(_proxy.subI18nString(_namespace, "seville.InitTrust.LABEL2a.gui"));
        JLabel ssmPass_label = new JLabel(_proxy.subI18nString(_namespace, "seville.InitTrust.LABEL3.gui"));
        JLabel ssmPass_cfm_label = new JLabel(_proxy.subI18nString(_namespace, "seville.InitTrust.LABEL3a.gui"));
        JLabel adminPass_label = new JLabel(_proxy.subI18nString(_namespace, "seville.InitTrust.LABEL4.gui"));
       JLabel adminPass_label_cfm = new JLabel(_proxy.subI18nString(_namespace, "seville.InitTrust.LABEL4a.gui"));

        w = scmPass_label.getPreferredSize().getWidth();
        if ( w > maxWidth ) maxWidth = w;
        w = scmPass_cfm_label.getPreferredSize().getWidth();
        if ( w > maxWidth ) maxWidth = w;
        w = ssmPass_label.getPreferredSize().getWidth();
        if ( w > maxWidth ) maxWidth = w;
        w = ssmPass_cfm_label.getPreferredSize().getWidth();
        if ( w > maxWidth ) maxWidth = w;
        w = adminPass_label.getPreferredSize().getWidth();
        if ( w > maxWidth ) maxWidth = w;
        w = adminPass_label_cfm.getPreferredSize().getWidth();
        if ( w > maxWidth ) maxWidth = w;
       
        SevilleInstallerGuiHelper.getPanelFiller();
        
   //  main panel with scrollable layout
        this._mainPanel = new JPanel();
        // The vertical BoxLayout stacks the bordered grid above the filler from
        // getDefaultBoxFiller.
        this._mainPanel.setLayout(new BoxLayout(_mainPanel, BoxLayout.Y_AXIS));

        GridBagLayout gridbag = new GridBagLayout();
        JPanel panel2 = new JPanel();
        panel2.setLayout(gridbag);

        // Grid row counter, incremented after each addField, so the six fields occupy rows 0 to 5
        // in pair order.
        int y = 0;
        panel2.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.subI18nString(_namespace, "seville.InitTrust.BORDER2"), null));
        
        //SCMADMIN PASSWD FIELD ###########
        
        _scmPass = new JPasswordField();
        _scmPass_cfm = new JPasswordField();

        // The listener is on the document before setText runs, so _scmPass.setText fires an update
        // that clears _scmPass_cfm. That is why the confirmation must be set after the primary and
        // not before.
        PlainDocument pd = new PlainDocument();
        pd.addDocumentListener(new DocumentListener() {
          public void insertUpdate(DocumentEvent e) {
              _scmPass_cfm.setText("");
          }
          public void removeUpdate(DocumentEvent e) {
              _scmPass_cfm.setText("");
          }
          public void changedUpdate(DocumentEvent e) {
              _scmPass_cfm.setText("");
          }
        });

        _scmPass.setDocument(pd);
        
        // Both fields of the pair get identical text, so the page can pass the pair check without
        // any typing.
        String RandomPass = SevilleInstallerHelper.generateRandomPass(16);
        _scmPass.setText( RandomPass );
        _scmPass_cfm.setText( RandomPass );

        SevilleInstallerGuiHelper.addField(panel2, gridbag, 
        	scmPass_label, null, null, 
                _scmPass, null, null, y++, maxWidth);
        
        SevilleInstallerGuiHelper.addField(panel2, gridbag, 
        	scmPass_cfm_label, null, null, 
                _scmPass_cfm, null, null, y++, maxWidth);
        
        //SSMADMIN PASSWD FIELD ############

        _ssmPass = new JPasswordField();
        _ssmPass_cfm = new JPasswordField();

        // A new document per pair is required, because reusing the previous one would make the ssm
        // field share text with the scm field and fire both listeners.
        pd = new PlainDocument();
        pd.addDocumentListener(new DocumentListener() {
          public void insertUpdate(DocumentEvent e) {
              _ssmPass_cfm.setText("");
          }
          public void removeUpdate(DocumentEvent e) {
              _ssmPass_cfm.setText("");
          }
          public void changedUpdate(DocumentEvent e) {
              _ssmPass_cfm.setText("");
          }
        });

        _ssmPass.setDocument(pd);
        // A separate generateRandomPass call per pair, so the three prefilled passwords come from
        // independent calls.
        RandomPass = SevilleInstallerHelper.generateRandomPass(16);
        _ssmPass.setText( RandomPass );
        _ssmPass_cfm.setText( RandomPass );

        SevilleInstallerGuiHelper.addField(panel2, gridbag, 
        	ssmPass_label, null, null, 
                _ssmPass, null, null, y++, maxWidth);
        
        SevilleInstallerGuiHelper.addField(panel2, gridbag, 
        	ssmPass_cfm_label, null, null, 
                _ssmPass_cfm, null, null, y++, maxWidth);
        
        // =========== Admin server password
        _adminPass = new JPasswordField();
        _adminPass_cfm = new JPasswordField();

        pd = new PlainDocument();
        pd.addDocumentListener(new DocumentListener() {
          public void insertUpdate(DocumentEvent e) {
              _adminPass_cfm.setText("");
          }
          public void removeUpdate(DocumentEvent e) {
              _adminPass_cfm.setText("");
          }
          public void changedUpdate(DocumentEvent e) {
              _adminPass_cfm.setText("");
          }
        });

        _adminPass.setDocument(pd);
        // The same pattern as the scm pair: listener first, then the primary, then the
        // confirmation.
        RandomPass = SevilleInstallerHelper.generateRandomPass(16);
        _adminPass.setText( RandomPass );
        _adminPass_cfm.setText( RandomPass );

        SevilleInstallerGuiHelper.addField(panel2, gridbag, 
        	adminPass_label, null, null, 
                _adminPass, null, null, y++, maxWidth);
        
        SevilleInstallerGuiHelper.addField(panel2, gridbag, 
        	adminPass_label_cfm, null, null, 
                _adminPass_cfm, null, null, y++, maxWidth);        

        // ======== boxes =========

        _mainPanel.add(panel2);
        // The filler goes after the grid in the Y-axis box.
        _mainPanel.add(SevilleInstallerGuiHelper.getDefaultBoxFiller());
   
        // ========== restore fields
        restoreFieldValues();

        // cleanup
        myPanel.removeAll();
        myPanel.setLayout(new BorderLayout());

        // add mainpanel with scroll pane
        if ( _isScrollable ) {
            // Setting the minimum, preferred and maximum sizes to the same Dimension gives the
            // scroll view a fixed size. Horizontal scrolling is disabled, so only height can
            // exceed the viewport.
            Dimension d = SevilleInstallerGuiHelper.getPanelSize( _pages );
            _mainPanel.setMinimumSize(d);
            _mainPanel.setPreferredSize(d);
            _mainPanel.setMaximumSize(d);

            _scrollPane = new JScrollPane(_mainPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            myPanel.add(_scrollPane, java.awt.BorderLayout.CENTER);
        } else {
            myPanel.add(_mainPanel, java.awt.BorderLayout.CENTER);
        }

        // Both buttons stay enabled, because validation happens in okNext rather than by disabling
        // Next.
        _proxy.enablePrevious(true);
        _proxy.enableNext(true);

        return _taskPanel;
    }
 
    /** Checks if passwords are identical */
    private boolean checkPwd(JPasswordField pwd , JPasswordField pwda) {
        return SevilleInitialTrustHelper.checkPwd_GUI(_proxy, _namespace, 
    		_isScrollable, _mainPanel, pwd, pwda);
    }

    /**
     * Keys are the runtime class name plus "._" plus the field name, for example the class name
     * followed by "._scmPass". A null field is skipped, leaving any earlier value under its key.
     * Passwords are stored as plain String values, untrimmed.
     */
    public void saveFieldValues() {
        String clsName = getClass().getName();
        if(_text8 != null)
            _proxy.storeObject(_namespace, clsName + "._text8", _text8.getText());
        if(_pwd1 != null)
            _proxy.storeObject(_namespace, clsName + "._pwd1", new String(_pwd1.getPassword()));
        if(_scmPass != null)
            _proxy.storeObject(_namespace, clsName + "._scmPass", new String(_scmPass.getPassword()));
        if(_ssmPass != null)
            _proxy.storeObject(_namespace, clsName + "._ssmPass", new String(_ssmPass.getPassword()));
        if(_adminPass != null)
            _proxy.storeObject(_namespace, clsName + "._adminPass", new String(_adminPass.getPassword()));
        if(_pwd5 != null)
            _proxy.storeObject(_namespace, clsName + "._pwd5", new String(_pwd5.getPassword()));
        if(_pwd6 != null)
            _proxy.storeObject(_namespace, clsName + "._pwd6", new String(_pwd6.getPassword()));
        if(_pwd7 != null)
            _proxy.storeObject(_namespace, clsName + "._pwd7", new String(_pwd7.getPassword()));
        if(_pwd1a != null)
            _proxy.storeObject(_namespace, clsName + "._pwd1a", new String(_pwd1a.getPassword()));
        if(_scmPass_cfm != null)
            _proxy.storeObject(_namespace, clsName + "._scmPass_cfm", new String(_scmPass_cfm.getPassword()));
        if(_ssmPass_cfm != null)
            _proxy.storeObject(_namespace, clsName + "._ssmPass_cfm", new String(_ssmPass_cfm.getPassword()));
        if(_adminPass_cfm != null)
            _proxy.storeObject(_namespace, clsName + "._adminPass_cfm", new String(_adminPass_cfm.getPassword()));
        if(_pwd5a != null)
            _proxy.storeObject(_namespace, clsName + "._pwd5a", new String(_pwd5a.getPassword()));
        if(_pwd6a != null)
            _proxy.storeObject(_namespace, clsName + "._pwd6a", new String(_pwd6a.getPassword()));
        if(_pwd7a != null)
            _proxy.storeObject(_namespace, clsName + "._pwd7a", new String(_pwd7a.getPassword()));
    }

    /**
     * Reads the keys written by saveFieldValues, and a missing key or null field leaves the
     * current text in place. Primaries are restored before their confirmations, because setting a
     * primary fires its listener and empties the confirmation.
     */
    public void restoreFieldValues() {
        String clsName = getClass().getName();
        String tmp = null;
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._text8");
        if(tmp != null && _text8 != null)
            _text8.setText(tmp);
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd1");
        if(tmp != null && _pwd1 != null)
            _pwd1.setText(tmp);
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._scmPass");
        if(tmp != null && _scmPass != null)
            _scmPass.setText(tmp);
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._ssmPass");
        if(tmp != null && _ssmPass != null)
            _ssmPass.setText(tmp);
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._adminPass");
        if(tmp != null && _adminPass != null)
            _adminPass.setText(tmp);
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd5");
        if(tmp != null && _pwd5 != null)
            _pwd5.setText(tmp);
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd6");
        if(tmp != null && _pwd6 != null)
            _pwd6.setText(tmp);
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd7");
        if(tmp != null && _pwd7 != null)
            _pwd7.setText(tmp);
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd1a");
        if(tmp != null && _pwd1a != null)
            _pwd1a.setText(tmp);
        // Restored after _scmPass, because that earlier setText cleared this field through the
        // document listener.
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._scmPass_cfm");
        if(tmp != null && _scmPass_cfm != null)
            _scmPass_cfm.setText(tmp);
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._ssmPass_cfm");
        if(tmp != null && _ssmPass_cfm != null)
            _ssmPass_cfm.setText(tmp);
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._adminPass_cfm");
        if(tmp != null && _adminPass_cfm != null)
            _adminPass_cfm.setText(tmp);
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd5a");
        if(tmp != null && _pwd5a != null)
            _pwd5a.setText(tmp);
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd6a");
        if(tmp != null && _pwd6a != null)
            _pwd6a.setText(tmp);
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd7a");
        if(tmp != null && _pwd7a != null)
            _pwd7a.setText(tmp);
    }


    
}

/*
 * Shows one wizard page with a password field and a confirmation field, both prefilled with the
 * same value from SevilleInstallerHelper.generateRandomPass(16). setupUI builds the page, lays it
 * out, restores values saved earlier and enables both navigation buttons. okNext checks that the
 * pair matches through SevilleInitialTrustHelper, saves the fields and hands the trimmed password
 * to store_input_1. okPrev saves without checking. Field values are kept in the proxy's store
 * under the namespace plus class-name keys, so a later call to setupUI shows what the user last
 * entered.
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

public class SevilleInitialTrust1Task extends AbstractGUITask {
    /**
     * Nothing in this class sets this to true, so setupUI adds _mainPanel directly without a
     * scroll pane, and checkPwd passes false to the helper.
     */
    private boolean _isScrollable = false;
    private int _pages = 1;
    private JScrollPane _scrollPane = null;
    /**
     * When true, execute returns goPrevious() and setupUI returns null without building a page;
     * nothing in this class sets it.
     */
    private boolean _goPrevious = false;

    private BasicGUITaskPanel _taskPanel;

    private String[] _userList;
    private String[] _groupList;

    private JPanel _mainPanel = null;
    private JPasswordField _caKeyPass = null;
    private JPasswordField _pwd2 = null;
    private JPasswordField _pwd3 = null;
    private JPasswordField _pwd4 = null;
    private JPasswordField _pwd5 = null;
    private JPasswordField _pwd6 = null;
    private JPasswordField _pwd7 = null;
    private JPasswordField _caKeyPass_a = null;
    private JPasswordField _pwd2a = null;
    private JPasswordField _pwd3a = null;
    private JPasswordField _pwd4a = null;
    private JPasswordField _pwd5a = null;
    private JPasswordField _pwd6a = null;
    private JPasswordField _pwd7a = null;
    private JTextField _caValidity = null;

    private JPanel _myPanel = null;

    /**
     * Clears the inherited _okNext flag and sets _okPrev on every run; returns 0 unless
     * _goPrevious is set.
     */
    public int execute() {
        _okNext = false;
        _okPrev = true;

        if (_goPrevious)
            return goPrevious();
        else
            return 0;
    }

    /**
     * The result of super.doBefore is ignored; this step always reports true.
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        return true;
    }

    /**
     * Saves without validation, so going back keeps even a mismatched pair for the next visit.
     */
    public boolean okPrev() {
        saveFieldValues();
        return true;
    }

    /**
     * A mismatch returns false, which keeps the user on this page and skips both the save and
     * store_input_1. Only the value passed on is trimmed: for an entry of " abc " the proxy keeps
     * " abc " but store_input_1 receives "abc".
     */
    public boolean okNext() {
        if (!checkPwd(_caKeyPass, _caKeyPass_a))
            return false;

        saveFieldValues();
        SevilleInitialTrustHelper.store_input_1(_proxy, _namespace, new String(_caKeyPass.getPassword()).trim() );
        return true;
    }
    
    public JPanel setupUI(JPanel panel) {
        if (_goPrevious)
            return null;

        String title, instruction1, instruction2;
        title = _proxy.subI18nString(_namespace, "seville.InitTrust.title1");
        instruction1 = _proxy.subI18nString(_namespace, "seville.InitTrust.inst1");
        instruction2 = _proxy.subI18nString(_namespace, "seville.InitTrust.inst2");
        _taskPanel = new BasicGUITaskPanel(title);

        _taskPanel.setInstruction1(instruction1);
        _taskPanel.setInstruction2(instruction2);
        JPanel myPanel = _taskPanel.getMainPanel();
        _myPanel = myPanel;
        myPanel.setLayout(new BorderLayout());


        // Ends as the wider of the two labels' preferred widths (for widths 120 and 150 it is
        // 150). addField gets this value so both rows line up.
        double maxWidth = 0.0;

        JLabel label_caKeyPass = new JLabel(_proxy.subI18nString(_namespace, "seville.InitTrust.LABEL1.gui"));
        JLabel label_caKeyPass_cfm = new JLabel(_proxy.subI18nString(_namespace, "seville.InitTrust.LABEL1a.gui"));

        double w = label_caKeyPass.getPreferredSize().getWidth();
        if (w > maxWidth) maxWidth = w;
        w = label_caKeyPass_cfm.getPreferredSize().getWidth();
        if (w > maxWidth) maxWidth = w;

        SevilleInstallerGuiHelper.getPanelFiller(); // result unused; called only for its side effects
        _mainPanel = new JPanel();
        _mainPanel.setLayout(new BoxLayout(_mainPanel, BoxLayout.Y_AXIS));

        GridBagLayout gridbag = new GridBagLayout();
        JPanel panel1 = new JPanel();
        panel1.setLayout(gridbag);
        // Grid row index, raised after each addField, so the two fields land in rows 0 and 1.
        int y = 0;

        panel1.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.subI18nString(_namespace, "seville.InitTrust.BORDER1"), null));
        _caKeyPass = new JPasswordField();
        _caKeyPass_a = new JPasswordField();

        // Any edit to the main password empties the confirmation field, so a changed password must
        // be typed again. The document is attached before any text is set so that the listener
        // sees every later change.
        PlainDocument pd = new PlainDocument();
        pd.addDocumentListener(new DocumentListener(){
            public void insertUpdate(DocumentEvent e) { _caKeyPass_a.setText(""); }
            public void removeUpdate(DocumentEvent e) { _caKeyPass_a.setText(""); }
            public void changedUpdate(DocumentEvent e) { _caKeyPass_a.setText(""); }
        });

        _caKeyPass.setDocument(pd);

        // setText on _caKeyPass fires the listener and empties _caKeyPass_a, so the confirmation
        // must be filled after it. Swapping these two lines would leave the confirmation blank.
        String RandomPass = SevilleInstallerHelper.generateRandomPass(16);
        _caKeyPass.setText(RandomPass);
        _caKeyPass_a.setText(RandomPass);


        SevilleInstallerGuiHelper.addField(panel1, gridbag, label_caKeyPass, null, null, _caKeyPass, null, null, y++, maxWidth);
        SevilleInstallerGuiHelper.addField(panel1, gridbag, label_caKeyPass_cfm, null, null, _caKeyPass_a, null, null, y++, maxWidth);

        _mainPanel.add(panel1);
        _mainPanel.add(SevilleInstallerGuiHelper.getDefaultBoxFiller());

        // Runs once both fields exist. Saved values from an earlier visit replace the generated
        // default; keys with no stored value leave the field as it is.
        restoreFieldValues();
        // Clears whatever the task panel's main panel already holds, so only _mainPanel, or its
        // scroll pane, is shown. The layout is then set again.
        myPanel.removeAll();

        myPanel.setLayout(new BorderLayout());

        // Gives _mainPanel a fixed minimum, preferred and maximum size from getPanelSize(_pages),
        // so the scroll pane scrolls vertically only and never horizontally.
        if (_isScrollable) {
            Dimension d = SevilleInstallerGuiHelper.getPanelSize(_pages);
            _mainPanel.setMinimumSize(d);
            _mainPanel.setPreferredSize(d);
            _mainPanel.setMaximumSize(d);
            _scrollPane = new JScrollPane(_mainPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            myPanel.add(_scrollPane, BorderLayout.CENTER);
        } 
        else
            myPanel.add(_mainPanel, BorderLayout.CENTER);

        // Both buttons are enabled unconditionally; the match check happens only later, in okNext.
        _proxy.enablePrevious(true);
        _proxy.enableNext(true);
        return _taskPanel;
    }


    /**
     * Delegates the comparison to SevilleInitialTrustHelper; its boolean result decides whether
     * okNext may proceed.
     */
    private boolean checkPwd(JPasswordField pwd, JPasswordField pwda)
    {
        return SevilleInitialTrustHelper.checkPwd_GUI(_proxy, _namespace, _isScrollable, _mainPanel, pwd, pwda);
    }

    /**
     * Each value is stored under the class name plus "._" plus the field name, for example
     * "<class>._caKeyPass". A null field is skipped, so only the fields setupUI created are
     * written. Values are stored as Strings exactly as typed, with no trimming.
     */
    public void saveFieldValues() {
        String clsName = this.getClass().getName();
        if(_caValidity!=null)
            _proxy.storeObject(_namespace, clsName+"._caValidity", _caValidity.getText());

        if(_caKeyPass!=null)
            _proxy.storeObject(_namespace, clsName+"._caKeyPass", new String(_caKeyPass.getPassword()));

        if(_pwd2!=null)
            _proxy.storeObject(_namespace, clsName+"._pwd2", new String(_pwd2.getPassword()));

        if(_pwd3!=null)
            _proxy.storeObject(_namespace, clsName+"._pwd3", new String(_pwd3.getPassword()));

        if(_pwd4!=null)
            _proxy.storeObject(_namespace, clsName+"._pwd4", new String(_pwd4.getPassword()));

        if(_pwd5!=null)
            _proxy.storeObject(_namespace, clsName+"._pwd5", new String(_pwd5.getPassword()));

        if(_pwd6!=null)
            _proxy.storeObject(_namespace, clsName+"._pwd6", new String(_pwd6.getPassword()));

        if(_pwd7!=null)
            _proxy.storeObject(_namespace, clsName+"._pwd7", new String(_pwd7.getPassword()));

        if(_caKeyPass_a!=null)
            _proxy.storeObject(_namespace, clsName+"._caKeyPass_a", new String(_caKeyPass_a.getPassword()));

        if(_pwd2a!=null)
            _proxy.storeObject(_namespace, clsName+"._pwd2a", new String(_pwd2a.getPassword()));

        if(_pwd3a!=null)
            _proxy.storeObject(_namespace, clsName+"._pwd3a", new String(_pwd3a.getPassword()));

        if(_pwd4a!=null)
            _proxy.storeObject(_namespace, clsName+"._pwd4a", new String(_pwd4a.getPassword()));

        if(_pwd5a!=null)
            _proxy.storeObject(_namespace, clsName+"._pwd5a", new String(_pwd5a.getPassword()));

        if(_pwd6a!=null)
            _proxy.storeObject(_namespace, clsName+"._pwd6a", new String(_pwd6a.getPassword()));

        if(_pwd7a!=null)
            _proxy.storeObject(_namespace, clsName+"._pwd7a", new String(_pwd7a.getPassword()));
    } // saveFieldValues

    /**
     * Reads the same keys that saveFieldValues writes and casts each value to String. A null from
     * the proxy, or a null field, leaves that field unchanged.
     */
    public void restoreFieldValues() {
        String clsName = this.getClass().getName();
        String tmp = null;

        tmp = (String)_proxy.retrieveObject(_namespace, clsName+"._caValidity");
        if(tmp!=null)
            if(_caValidity!=null)
                _caValidity.setText(tmp); 

        // Setting _caKeyPass fires its document listener, which empties _caKeyPass_a. The
        // _caKeyPass_a restore further down must therefore stay after this one, or the
        // confirmation would come back blank.
        tmp = (String)_proxy.retrieveObject(_namespace, clsName+"._caKeyPass");
        if(tmp!=null)
            if(_caKeyPass!=null)
                _caKeyPass.setText(tmp); 

        tmp = (String)_proxy.retrieveObject(_namespace, clsName+"._pwd2");
        if(tmp!=null)
            if(_pwd2!=null)
                _pwd2.setText(tmp); 

        tmp = (String)_proxy.retrieveObject(_namespace, clsName+"._pwd3");
        if(tmp!=null)
            if(_pwd3!=null)
                _pwd3.setText(tmp); 

        tmp = (String)_proxy.retrieveObject(_namespace, clsName+"._pwd4");
        if(tmp!=null)
            if(_pwd4!=null)
                _pwd4.setText(tmp); 

        tmp = (String)_proxy.retrieveObject(_namespace, clsName+"._pwd5");
        if(tmp!=null)
            if(_pwd5!=null)
                _pwd5.setText(tmp); 

        tmp = (String)_proxy.retrieveObject(_namespace, clsName+"._pwd6");
        if(tmp!=null)
            if(_pwd6!=null)
                _pwd6.setText(tmp); 

        tmp = (String)_proxy.retrieveObject(_namespace, clsName+"._pwd7");
        if(tmp!=null)
            if(_pwd7!=null)
                _pwd7.setText(tmp); 

        // Runs after the _caKeyPass restore above, so the confirmation value it sets is not
        // cleared again by the listener.
        tmp = (String)_proxy.retrieveObject(_namespace, clsName+"._caKeyPass_a");
        if(tmp!=null)
            if(_caKeyPass_a!=null)
                _caKeyPass_a.setText(tmp); 

        tmp = (String)_proxy.retrieveObject(_namespace, clsName+"._pwd2a");
        if(tmp!=null)
            if(_pwd2a!=null)
                _pwd2a.setText(tmp); 

        tmp = (String)_proxy.retrieveObject(_namespace, clsName+"._pwd3a");
        if(tmp!=null)
            if(_pwd3a!=null)
                _pwd3a.setText(tmp); 

        tmp = (String)_proxy.retrieveObject(_namespace, clsName+"._pwd4a");
        if(tmp!=null)
            if(_pwd4a!=null)
                _pwd4a.setText(tmp); 

        tmp = (String)_proxy.retrieveObject(_namespace, clsName+"._pwd5a");
        if(tmp!=null)
            if(_pwd5a!=null)
                _pwd5a.setText(tmp); 

        tmp = (String)_proxy.retrieveObject(_namespace, clsName+"._pwd6a");
        if(tmp!=null)
            if(_pwd6a!=null)
                _pwd6a.setText(tmp); 

        tmp = (String)_proxy.retrieveObject(_namespace, clsName+"._pwd7a");
        if(tmp!=null)
            if(_pwd7a!=null)
                _pwd7a.setText(tmp); 
    } // restoreFieldValues

}

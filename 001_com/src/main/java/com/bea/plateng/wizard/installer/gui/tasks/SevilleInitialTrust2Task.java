/*
 * Shows a wizard page where the user sets three passwords, each typed twice, and passes the
 * checked values on to the installer. setupUI builds three bordered groups, each with a password
 * field and its confirmation field, both filled with a generated value and then overwritten by any
 * values saved earlier. Editing a password clears its confirmation, so a changed password has to
 * be typed again. okNext checks each pair through the helper, stores the trimmed passwords and
 * saves the raw field text. okPrev saves without checking, and restoreFieldValues later reads the
 * saved text back under keys built from the class name.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.SevilleInitialTrustHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerGuiHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Component;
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
 * Task asking for the identity, peer and trust passwords.
 */
public class SevilleInitialTrust2Task extends AbstractGUITask {

    private boolean _isScrollable = false;
    private int _pages = 1;
    private JScrollPane _scrollPane = null;
    private boolean _goPrevious = false;
    private BasicGUITaskPanel _taskPanel;
    private String[] _userList;
    private String[] _groupList;

    /**
     * @return the next task
     */
    public int execute() {
        // Next is turned off and Previous on each time the task runs; setupUI later enables both
        // buttons once the panel is built.
        _okNext = false;
        _okPrev = true;
        if (_goPrevious) {
            // When the go-back flag is set, control passes to the inherited goPrevious instead of
            // the default of 0.
            return goPrevious();
        }
        return 0; /* no default task to execute */
    }

    /**
     * @param proxy
     *            the controller proxy
     * @return true if successful and OK to continue, false otherwise
     */
    public boolean doBefore(IControllerProxy proxy) {
        // The base setup must run first, since the later steps use _proxy and _namespace. The
        // return is true whether or not that setup succeeds.
        super.doBefore(proxy);
        return true;
    }

    /**
     * Saves the field values before going back.
     */
    public boolean okPrev() {
        // Going back does not check the passwords, so a page left half-filled or with mismatched
        // pairs comes back the same way.
        saveFieldValues();
        return true;
    }

    /**
     * Validates the passwords and stores them before going on.
     * 
     * @return true if all passwords were confirmed
     */
    public boolean okNext() {
        // The pairs are checked in order: identity, then peer, then trust. The first pair that
        // fails stops the check, so the later pairs are not looked at.
        if (!checkPwd(_identyPass, _identyPass_cfm)) {
            return false;
        }
        if (!checkPwd(_peerPass, _peerPass_cfm)) {
            return false;
        }
        if (!checkPwd(_trustPass, _trustPass_cfm)) {
            return false;
        }

        // All OK, so, now store the passwords as string objects
        SevilleInitialTrustHelper.store_input_2(_proxy, _namespace,
                new String(_identyPass.getPassword()).trim(), new String(_peerPass.getPassword()).trim(), new String(_trustPass.getPassword()).trim());
        saveFieldValues();
        return true;
    }

    /**
     * Builds the panel with the password fields.
     * 
     * @return the task panel, or null when going back
     */
    public JPanel setupUI(JPanel panel) {

        // When going back, no panel is built and null is returned.
        if (_goPrevious) {
            return null;
        }
        String title = _proxy.subI18nString(_namespace, "seville.InitTrust.title2");
        String instruction1 = _proxy.subI18nString(_namespace, "seville.InitTrust.inst3");
        String instruction2 = _proxy.subI18nString(_namespace, "seville.InitTrust.inst4");

        _taskPanel = new BasicGUITaskPanel(title);
        _taskPanel.setInstruction1(instruction1);
        _taskPanel.setInstruction2(instruction2);
        JPanel myPanel = _taskPanel.getMainPanel();

        _myPanel = myPanel; // convenience

        myPanel.setLayout(new BorderLayout());

        // The widest label's preferred width is passed to every addField call so all six fields
        // start at the same x position. For example, labels of 90, 140 and 110 pixels give
        // maxWidth 140.
        double maxWidth = 0;
        JLabel identyPass_label = new JLabel(_proxy.subI18nString(_namespace, "seville.InitTrust.LABEL5.gui"));
        JLabel identyPass_cfm_label = new JLabel(_proxy.subI18nString(_namespace, "seville.InitTrust.LABEL5a.gui"));
        JLabel peerPass_label = new JLabel(_proxy.subI18nString(_namespace, "seville.InitTrust.LABEL6.gui"));
        JLabel peerPass_cfm_label = new JLabel(_proxy.subI18nString(_namespace, "seville.InitTrust.LABEL6a.gui"));
        JLabel trustPass_label = new JLabel(_proxy.subI18nString(_namespace, "seville.InitTrust.LABEL7.gui"));
        JLabel trustPass_cfm_label = new JLabel(_proxy.subI18nString(_namespace, "seville.InitTrust.LABEL7a.gui"));

        double w = identyPass_label.getPreferredSize().getWidth();
        if (w > maxWidth)
            maxWidth = w;
        w = identyPass_cfm_label.getPreferredSize().getWidth();
        if (w > maxWidth)
            maxWidth = w;
        w = peerPass_label.getPreferredSize().getWidth();
        if (w > maxWidth)
            maxWidth = w;
        w = peerPass_cfm_label.getPreferredSize().getWidth();
        if (w > maxWidth)
            maxWidth = w;
        w = trustPass_label.getPreferredSize().getWidth();
        if (w > maxWidth)
            maxWidth = w;
        w = trustPass_cfm_label.getPreferredSize().getWidth();
        if (w > maxWidth)
            maxWidth = w;

        Component panelFiller = SevilleInstallerGuiHelper.getPanelFiller();
        // _mainPanel stacks the three groups vertically and is also the panel checkPwd passes to
        // the helper.
        _mainPanel = new JPanel();
        _mainPanel.setLayout(new BoxLayout(_mainPanel, BoxLayout.Y_AXIS));

        // One GridBagLayout is shared by all three group panels. The row counter y restarts at 0
        // for each panel, so every group has rows 0 and 1.
        GridBagLayout gridbag = new GridBagLayout();
        JPanel panel5 = new JPanel();
        panel5.setLayout(gridbag);
        int y = 0;
        panel5.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.subI18nString(_namespace, "seville.InitTrust.BORDER5"), null));

        _identyPass = new JPasswordField();
        _identyPass_cfm = new JPasswordField();
        // editing the password clears its confirmation
        PlainDocument pd = new PlainDocument();
        // Any insert, removal or attribute change in the password's document blanks the
        // confirmation field, so an edited password cannot pass with an old confirmation.
        pd.addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                _identyPass_cfm.setText("");
            }

            public void removeUpdate(DocumentEvent e) {
                _identyPass_cfm.setText("");
            }

            public void changedUpdate(DocumentEvent e) {
                _identyPass_cfm.setText("");
            }
        });
        // The listening document is installed before the first setText, so the generated value's
        // insert already fires the listener.
        _identyPass.setDocument(pd);
        String RandomPass = SevilleInstallerHelper.generateRandomPass(16);
        // This setText fires the listener and clears the confirmation field. That is why the
        // confirmation is filled on the next line, after the password. In the other order the
        // confirmation would end up empty.
        _identyPass.setText(RandomPass);
        _identyPass_cfm.setText(RandomPass);
        SevilleInstallerGuiHelper.addField(panel5, gridbag, identyPass_label, null, null, _identyPass, null, null, y++, maxWidth);
        SevilleInstallerGuiHelper.addField(panel5, gridbag, identyPass_cfm_label, null, null, _identyPass_cfm, null, null, y++, maxWidth);

        JPanel panel6 = new JPanel();
        panel6.setLayout(gridbag);
        y = 0;
        panel6.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.subI18nString(_namespace, "seville.InitTrust.BORDER6"), null));

        _peerPass = new JPasswordField();
        _peerPass_cfm = new JPasswordField();

        pd = new PlainDocument();

        // This listener does the same for the peer pair: editing the peer password clears its
        // confirmation.
        pd.addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                _peerPass_cfm.setText("");
            }

            public void removeUpdate(DocumentEvent e) {
                _peerPass_cfm.setText("");
            }

            public void changedUpdate(DocumentEvent e) {
                _peerPass_cfm.setText("");
            }
        });
        _peerPass.setDocument(pd);
        // The peer pair gets its own newly generated value, so the three pairs do not share one
        // value.
        RandomPass = SevilleInstallerHelper.generateRandomPass(16);
        _peerPass.setText(RandomPass);
        // As with the identity pair, the confirmation is set after the password, because setting
        // the password clears it.
        _peerPass_cfm.setText(RandomPass);

        SevilleInstallerGuiHelper.addField(panel6, gridbag, peerPass_label, null, null, _peerPass, null, null, y++, maxWidth);
        SevilleInstallerGuiHelper.addField(panel6, gridbag, peerPass_cfm_label, null, null, _peerPass_cfm, null, null, y++, maxWidth);

        JPanel panel7 = new JPanel();
        panel7.setLayout(gridbag);
        y = 0;
        panel7.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.subI18nString(_namespace, "seville.InitTrust.BORDER7"), null));

        _trustPass = new JPasswordField();
        _trustPass_cfm = new JPasswordField();

        pd = new PlainDocument();

        // This listener does the same for the trust pair.
        pd.addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                _trustPass_cfm.setText("");
            }

            public void removeUpdate(DocumentEvent e) {
                _trustPass_cfm.setText("");
            }

            public void changedUpdate(DocumentEvent e) {
                _trustPass_cfm.setText("");
            }
        });
        _trustPass.setDocument(pd);
        RandomPass = SevilleInstallerHelper.generateRandomPass(16);
        _trustPass.setText(RandomPass);
        // The confirmation is again set after the trust password, because setting the password
        // clears it.
        _trustPass_cfm.setText(RandomPass);

        SevilleInstallerGuiHelper.addField(panel7, gridbag, trustPass_label, null, null, _trustPass, null, null, y++, maxWidth);
        SevilleInstallerGuiHelper.addField(panel7, gridbag, trustPass_cfm_label, null, null, _trustPass_cfm, null, null, y++, maxWidth);

        // Build the panel

        _mainPanel.add(panel5);
        // The groups are spaced with the helper's filler, a 3-pixel strut, then the default box
        // filler at the bottom.
        _mainPanel.add(panelFiller);
        _mainPanel.add(panel6);
        _mainPanel.add(javax.swing.Box.createVerticalStrut(3));
        _mainPanel.add(panel7);
        _mainPanel.add(SevilleInstallerGuiHelper.getDefaultBoxFiller());
        // Saved values replace the generated ones. Passwords are restored before their
        // confirmations, so the listener clears each confirmation before that confirmation's own
        // saved value is written back.
        restoreFieldValues();

        // Now Scroll it?
        myPanel.removeAll();
        myPanel.setLayout(new BorderLayout());

        if (_isScrollable) {
            // In scroll mode the content is fixed to the helper's size for _pages pages at
            // minimum, preferred and maximum. The scroll pane then scrolls vertically as needed
            // but never horizontally.
            Dimension d = SevilleInstallerGuiHelper.getPanelSize(_pages);
            _mainPanel.setMinimumSize(d);
            _mainPanel.setPreferredSize(d);
            _mainPanel.setMaximumSize(d);

            _scrollPane = new JScrollPane(_mainPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            myPanel.add(_scrollPane, BorderLayout.CENTER);
        }
        else {
            myPanel.add(_mainPanel, BorderLayout.CENTER);
        }

        _proxy.enablePrevious(true);
        _proxy.enableNext(true);
        return _taskPanel;
    }

    /**
     * The panel and fields are created in setupUI and read by checkPwd, saveFieldValues and
     * restoreFieldValues. Until setupUI runs they stay null, and the save and restore steps skip
     * null fields.
     */
    private JPanel _mainPanel = null;
    private JPasswordField _pwd1 = null;
    private JPasswordField _pwd2 = null;
    private JPasswordField _pwd3 = null;
    private JPasswordField _pwd4 = null;
    private JPasswordField _identyPass = null;
    private JPasswordField _peerPass = null;
    private JPasswordField _trustPass = null;
    private JPasswordField _pwd1a = null;
    private JPasswordField _pwd2a = null;
    private JPasswordField _pwd3a = null;
    private JPasswordField _pwd4a = null;
    private JPasswordField _identyPass_cfm = null;
    private JPasswordField _peerPass_cfm = null;
    private JPasswordField _trustPass_cfm = null;

    /**
     * Returns the helper's verdict on a password and its confirmation. The scroll flag and the
     * main panel are passed on with the pair.
     */
    private boolean checkPwd(JPasswordField pwd, JPasswordField pwda) {
        return SevilleInitialTrustHelper.checkPwd_GUI(_proxy, _namespace, _isScrollable, _mainPanel, pwd, pwda);
    }

    private JTextField _text8 = null;

    private JPanel _myPanel = null;

    /**
     * @see #restoreFieldValues
     */
    // store non-null values back to storage
    public void saveFieldValues() {
        // Each value is stored in the proxy's namespace under the class name, a dot and the field
        // name. restoreFieldValues builds the same keys, so a subclass gets keys of its own.
        String clsName = this.getClass().getName();
        if (_text8 != null) {
            _proxy.storeObject(_namespace, clsName + "._text8", _text8.getText());
        }
        if (_pwd1 != null) {
            // Password text is copied into a String as typed, with no trimming.
            _proxy.storeObject(_namespace, clsName + "._pwd1", new String(_pwd1.getPassword()));
        }
        if (_pwd2 != null) {
            _proxy.storeObject(_namespace, clsName + "._pwd2", new String(_pwd2.getPassword()));
        }
        if (_pwd3 != null) {
            _proxy.storeObject(_namespace, clsName + "._pwd3", new String(_pwd3.getPassword()));
        }
        if (_pwd4 != null) {
            _proxy.storeObject(_namespace, clsName + "._pwd4", new String(_pwd4.getPassword()));
        }
        if (_identyPass != null) {
            // The identity, peer and trust fields exist after setupUI. Saving before then stores
            // nothing for them.
            _proxy.storeObject(_namespace, clsName + "._identyPass", new String(_identyPass.getPassword()));
        }
        if (_peerPass != null) {
            _proxy.storeObject(_namespace, clsName + "._peerPass", new String(_peerPass.getPassword()));
        }
        if (_trustPass != null) {
            _proxy.storeObject(_namespace, clsName + "._trustPass", new String(_trustPass.getPassword()));
        }
        if (_pwd1a != null) {
            _proxy.storeObject(_namespace, clsName + "._pwd1a", new String(_pwd1a.getPassword()));
        }
        if (_pwd2a != null) {
            _proxy.storeObject(_namespace, clsName + "._pwd2a", new String(_pwd2a.getPassword()));
        }
        if (_pwd3a != null) {
            _proxy.storeObject(_namespace, clsName + "._pwd3a", new String(_pwd3a.getPassword()));
        }
        if (_pwd4a != null) {
            _proxy.storeObject(_namespace, clsName + "._pwd4a", new String(_pwd4a.getPassword()));
        }
        if (_identyPass_cfm != null) {
            // Confirmation fields are saved as well, so a matching pair comes back matching after
            // going back and returning.
            _proxy.storeObject(_namespace, clsName + "._identyPass_cfm", new String(_identyPass_cfm.getPassword()));
        }
        if (_peerPass_cfm != null) {
            _proxy.storeObject(_namespace, clsName + "._peerPass_cfm", new String(_peerPass_cfm.getPassword()));
        }
        if (_trustPass_cfm != null) {
            _proxy.storeObject(_namespace, clsName + "._trustPass_cfm", new String(_trustPass_cfm.getPassword()));
        }
    }

    /**
     * @see #saveFieldValues
     */
    // retrieve any stored values into the existing fields
    public void restoreFieldValues() {
        // Each key is read back and applied only when a value was stored and the field exists. A
        // missing key leaves the field's current text, such as the generated password. Stored
        // values are cast to String.
        String clsName = this.getClass().getName();
        String tmp = null;

        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._text8");
        if (tmp != null && _text8 != null) {
            _text8.setText(tmp);
        }
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd1");
        if (tmp != null && _pwd1 != null) {
            _pwd1.setText(tmp);
        }
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd2");
        if (tmp != null && _pwd2 != null) {
            _pwd2.setText(tmp);
        }
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd3");
        if (tmp != null && _pwd3 != null) {
            _pwd3.setText(tmp);
        }
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd4");
        if (tmp != null && _pwd4 != null) {
            _pwd4.setText(tmp);
        }
        // This restore fires the identity listener and clears its confirmation. The confirmation
        // is restored further down.
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._identyPass");
        if (tmp != null && _identyPass != null) {
            _identyPass.setText(tmp);
        }
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._peerPass");
        if (tmp != null && _peerPass != null) {
            _peerPass.setText(tmp);
        }
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._trustPass");
        if (tmp != null && _trustPass != null) {
            _trustPass.setText(tmp);
        }
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd1a");
        if (tmp != null && _pwd1a != null) {
            _pwd1a.setText(tmp);
        }
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd2a");
        if (tmp != null && _pwd2a != null) {
            _pwd2a.setText(tmp);
        }
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd3a");
        if (tmp != null && _pwd3a != null) {
            _pwd3a.setText(tmp);
        }
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._pwd4a");
        if (tmp != null && _pwd4a != null) {
            _pwd4a.setText(tmp);
        }

        // The confirmations are restored after all the passwords, so the clears caused by
        // restoring the passwords do not wipe them again.
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._identyPass_cfm");
        if (tmp != null && _identyPass_cfm != null) {
            _identyPass_cfm.setText(tmp);
        }
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._peerPass_cfm");
        if (tmp != null && _peerPass_cfm != null) {
            _peerPass_cfm.setText(tmp);
        }
        tmp = (String) _proxy.retrieveObject(_namespace, clsName + "._trustPass_cfm");
        if (tmp != null && _trustPass_cfm != null) {
            // A stored empty string is not null, so an empty saved confirmation is restored as
            // empty, and the user must type it again before okNext will pass.
            _trustPass_cfm.setText(tmp);
        }
    }
}

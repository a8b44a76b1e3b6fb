package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.SevilleARMEInputHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerGuiHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Task to display and capture info for Seville ARME.
 */

public class SevilleARMEUserInputTask extends AbstractGUITask {

    private boolean _isScrollable = false;
    /**
     * Page count used to size the panel when it is placed in a scroll pane.
     */
    private int _pages = 1;
    private JScrollPane _scrollPane = null;
    private boolean _goPrevious = false;
    private BasicGUITaskPanel _taskPanel;
    private JPanel _mainPanel = null;

    /*** fields in the GUI ****/
    private JTextField _armename = null;
    private JTextField _armeport = null;
    private JTextField _asidomain = null;

    private boolean _isSevilleAdmin = false;


    /**
     * Executes when next is pressed
     */
    public int execute() {
        // Set next and previous flags
        _okNext = false;
        _okPrev = true;

        if (_goPrevious) {
            return goPrevious();
        }
        return 0;
    }

    /**
     * Executes before the actual class is build
     */
    public boolean doBefore(IControllerProxy context) {
        // run super method
        super.doBefore(context);

        // We look at the global key 'seville.admin.install' to
        // find whether this is a Seville Admin install.
        String tmp = (String) _proxy.retrieveObject(_namespace, "seville.admin.install");
        // A missing key or any value other than exactly "true" leaves this false; the comparison
        // is case sensitive.
        if (tmp != null) {
            // is Seville Admin
            if (tmp.equals("true")) {
                _isSevilleAdmin = true;
            }
        }

        return true;

    }

    /**
     * okPrev is called when Previous button is pushed.
     */
    public boolean okPrev() {

        // Going back saves the text without validating it, so partial input is restored when the
        // page is shown again.
        saveFieldValues();
        return true;
    }

    /**
     * okNext is run on Next button push
     */
    public boolean okNext() {

        //get ARME name
        String tmp = _armename.getText().trim();

        //validate it
        String errmsg = SevilleARMEInputHelper.validate_arme_name(_proxy,
                _namespace, tmp);

        //check validations outcome
        if (errmsg != null) {
            //Something went wrong.Put out the error message.
            SevilleInstallerGuiHelper.errMsg(_armename, errmsg, _isScrollable,
                    _mainPanel, _proxy, _namespace);
            // Fields are checked in order name, port, domain; the first failure shows its message
            // against that field and stops.
            return false;
        }


        //get ARME port
        tmp = _armeport.getText().trim();

        //validate it
        errmsg = SevilleARMEInputHelper.validate_arme_port(_proxy, _namespace,
                tmp);

        //check validations outcome
        if (errmsg != null) {
            //Something went wrong.Put out the error message.
            SevilleInstallerGuiHelper.errMsg(_armeport, errmsg, _isScrollable,
                    _mainPanel, _proxy, _namespace);
            return false;
        }

        //get ASI Domain
        tmp = _asidomain.getText().trim();

        //validate it
        errmsg = SevilleARMEInputHelper.validate_arme_asidomain(_proxy,
                _namespace, tmp);

        //check validations outcome
        if (errmsg != null) {
            //Something went wrong.Put out the error message.
            SevilleInstallerGuiHelper.errMsg(_asidomain, errmsg, _isScrollable,
                    _mainPanel, _proxy, _namespace);
            return false;
        }

        // The wizard buttons are enabled only after all three fields pass.
        _proxy.enablePrevious(true);
        _proxy.enableNext(true);

        // The raw field text is saved for redisplay, while the trimmed values that passed
        // validation are stored below, so " 7001 " is stored as "7001".
        saveFieldValues();

        // We got past the input. Store the validated ARME values.
        
        SevilleARMEInputHelper.store_arme_input(_proxy,_namespace,_armename.getText().trim(),_armeport.getText().trim(),_asidomain.getText().trim());
        
        return true;
    }

    /**
     * Sets up the gui.
     */
    public JPanel setupUI(JPanel panel) {

        // If we're going previous, don't build the gui
        if (_goPrevious) {
            return null;
        }

        // get instruction text
        String title = _proxy.subI18nString(_namespace,
                "seville.ARME.UserInput.title");
        String instruction1 = _proxy.subI18nString(_namespace,
                "seville.ARME.UserInput.inst1");
        String instruction2 = _proxy.subI18nString(_namespace,
                "seville.ARME.UserInput.inst2");

        // Basic task panel layout stuff
        _taskPanel = new BasicGUITaskPanel(title);
        _taskPanel.setInstruction1(instruction1);
        _taskPanel.setInstruction2(instruction2);

        JPanel myPanel = _taskPanel.getMainPanel();

        // place JPANEL in myPanel
        myPanel.setLayout(new BorderLayout());


        //create a filler for scrollpanel case
        SevilleInstallerGuiHelper.getPanelFiller();

        _mainPanel = new JPanel();
        // give mainpanel a layout
        _mainPanel.setLayout(new BoxLayout(_mainPanel, BoxLayout.Y_AXIS));

        GridBagLayout gridbag;

        int y;
        double w;
        // Widest preferred label width, passed to every row so labels line up; widths 80, 95 and
        // 60 give 95.
        double maxWidth = 0.0;


        // create Labels for our fields
        JLabel armename_label = new JLabel(_proxy.subI18nString(_namespace,
                "seville.ARME.UserInput.LABEL1.gui"));
        JLabel armeport_label = new JLabel(_proxy.subI18nString(_namespace,
                "seville.ARME.UserInput.LABEL2.gui"));
        JLabel asidomain_label = new JLabel(_proxy.subI18nString(_namespace,
                "seville.ARME.UserInput.LABEL3.gui"));

        // now sync the labels so they line up nicely
        w = armename_label.getPreferredSize().getWidth();
        if (w > maxWidth) {
            maxWidth = w;
        }

        w = armeport_label.getPreferredSize().getWidth();
        if (w > maxWidth) {
            maxWidth = w;
        }

        w = asidomain_label.getPreferredSize().getWidth();
        if (w > maxWidth) {
            maxWidth = w;
        }

        /*
        ** these are the main sections in the mainpanel. Create them and
        ** set the Grid bag layout.
        */

        // build main ARME section, which has one border title
        // and 3 JText Boxes and 3 labels
        JPanel armePanel = new JPanel();
        gridbag = new GridBagLayout();
        armePanel.setLayout(gridbag);

        // sequence number for Panel is zero; 1st panel
        y = 0;

        armePanel.setBorder(BasicGUITaskPanel.makeTitledBorder(_proxy.subI18nString(_namespace, "seville.ARME.UserInput.BORDER1"), null));

        // add ARME name
        _armename = new JTextField();
        // y++ passes the current row and then advances, so the fields sit on rows 0, 1 and 2.
        SevilleInstallerGuiHelper.addField(armePanel, gridbag, armename_label, null, null, _armename, null, null, y++, maxWidth);

        // add ARME port
        _armeport = new JTextField();
        SevilleInstallerGuiHelper.addField(armePanel, gridbag, armeport_label, null, null, _armeport, null, null, y++, maxWidth);

        // add ASI Domain
        _asidomain = new JTextField();
        SevilleInstallerGuiHelper.addField(armePanel, gridbag, asidomain_label, null, null, _asidomain, null, null, y++, maxWidth);

        // Add panels to the main deck of changeable panels
        _mainPanel.add(armePanel);

        _mainPanel.add(SevilleInstallerGuiHelper.getDefaultBoxFiller());

        // restore any values stored in field
        restoreFieldValues();

        // now do layout stuff
        myPanel.removeAll();
        myPanel.setLayout(new BorderLayout());


        if (_isScrollable) {

            // get panel size
            Dimension d = SevilleInstallerGuiHelper.getPanelSize(_pages);

            // Minimum, preferred and maximum are all the same size, so the panel keeps a fixed
            // size inside the scroll pane, which scrolls only vertically.
            _mainPanel.setMinimumSize(d);
            _mainPanel.setPreferredSize(d);
            _mainPanel.setMaximumSize(d);

            // make scrollpane
            _scrollPane = new JScrollPane(_mainPanel,
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);


            myPanel.add(_scrollPane, BorderLayout.CENTER);
        }
        // no scrollpane
        else {
            // clear/add the controller panel to task panel
            myPanel.add(_mainPanel, BorderLayout.CENTER);
        }

        // enable previous/next buttons
        _proxy.enablePrevious(true);
        _proxy.enableNext(true);

        return _taskPanel;
    }

    /**
     * Saves the field member data to keys in memory.
     */

    public void saveFieldValues() {
        // Keys are the runtime class name plus "._field", e.g.
        // "...SevilleARMEUserInputTask._armeport"; a subclass therefore keeps its own keys.
        String clsName = getClass().getName();

        // Save the ARME Field
        if (_armename != null) {
            // Fields not yet built are skipped, leaving any earlier stored value in place.
            _proxy.storeObject(_namespace,
                    clsName + "._armename",
                    _armename.getText());
        }

        // Save the ARME port
        if (_armeport != null) {
            _proxy.storeObject(_namespace,
                    clsName + "._armeport",
                    _armeport.getText());
        }

        // Save the ASI Domain
        if (_asidomain != null) {
            _proxy.storeObject(_namespace,
                    clsName + "._asidomain",
                    _asidomain.getText());
        }
    }


    /**
     * Restore member field info from Keys
     */
    public void restoreFieldValues() {
        String clsName = getClass().getName();
        String tmp = null;

        //get ARME name
        tmp = (String) _proxy.retrieveObject(_namespace,
                clsName + "._armename");

        // A missing key leaves the field as created; this must run after setupUI has created the
        // text fields.
        if (tmp != null && _armename != null) {
            _armename.setText(tmp);
        }

        //get ARME port
        tmp = (String) _proxy.retrieveObject(_namespace,
                clsName + "._armeport");

        if (tmp != null && _armeport != null) {
            _armeport.setText(tmp);
        }

        //get ASI Domain
        tmp = (String) _proxy.retrieveObject(_namespace,
                clsName + "._asidomain");
        if (tmp != null && _asidomain != null) {
            _asidomain.setText(tmp);
        }

    }


}

/*
 * Shows a Windows-only installer page that asks whether Start Menu entries go to all users or only
 * the current user, and records the chosen menu path. doBefore decides whether the page appears at
 * all; for a non-administrator it copies the current-user path into the start-menu key and onto
 * the HomeTarget, then skips the page. setupUI builds two grouped radio buttons and restores any
 * earlier choice. okNext copies the path stored under the all-users or current-user key into the
 * start-menu key and onto the target. The save/restore pair keeps the radio choice in the object
 * store, so returning via Previous shows it again.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.TargetMode;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class ChooseStartMenuLocationTask extends AbstractGUITask implements ChooseStartMenuLocationTaskProperties
{
    /**
     * When true, execute and setupUI both short-circuit: execute delegates to goPrevious and
     * setupUI returns null instead of a panel.
     */
    private boolean _goPrevious = false;
    private BasicGUITaskPanel _taskPanel;
    private JPanel _mainPanel = null;
    private JRadioButton _Yes = null;
    private JRadioButton _No = null;

    /**
     * Install target fetched in doBefore; okNext writes the chosen start menu directory onto it,
     * so okNext depends on doBefore having found a non-null target.
     */
    private HomeTarget _target = null;
    private Log _log = LogFactory.getLog(ProgressFilesTask.class);

    // For All User and Current User

    static final private String ALL_USER      = "WIN_PROGRAMS_MENU_ALLUSERS";
    /**
     * Object-store keys: the all-users and current-user entries hold candidate menu paths, and
     * START_MENU receives the one that is chosen.
     */
    static final private String CURRENT_USER  = "WIN_PROGRAMS_MENU_CURRENT_USER";
    static final private String START_MENU    = "WIN_PROGRAMS_MENU";

    public int execute()
    {
        if (_log.isDebugEnabled()) _log.debug(getClass() + ".run()");

        // Next starts out not allowed each time the task executes, while Previous stays allowed.
        _okNext = false;
        _okPrev = true;

        if (_goPrevious) return goPrevious();

        return 0;
    }

    /**
     * Determine if this task should be run.
     * @return boolean - run this task?
     *       - yes when we are on windows.
     *       - and this is a new base install
     *       - and user must be windows administrator
     *       - and the selection is not bypassed
     */
    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);

        // The OS type is compared as a string, so only an exact match of "Windows" lets the page
        // run.
        if ( !Platform.getOsType().equals("Windows") )  // skip on non-windows platforms
        {
            _log.debug("Skip ChooseStartMenuLocationTask on non-Windows platforms");
            return false;
        }

        _target = (HomeTarget)_iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
        // Without the target there is nowhere to record the menu path, so the page is skipped
        // instead.
        if ( _target == null )
        {
            _log.debug("Can't retrieve HomeTarget from object store");
            return false;
        }
        // A target in upgrade mode, or one that is only partly installed, keeps its existing menu
        // location, so no question is asked.
        if ( _target.getMode() == TargetMode.upgrade || _target.isPartiallyInstalled() ) //upgrade mode
        {
            _log.debug("Choosing Start Menu Dir is not needed in a upgrade install ...");
            return false;
        }

        // Should ask users the question whether to install BEA Start Menu on all
        // users or current user.  Only if the user is a member of the
        // Administrators group.

        if ( !JNIUtil.isAdmin() )
        {
            // Non-administrators get the current-user path without seeing the page; if that key is
            // absent, nothing is stored and the target's start menu is left unchanged.
            String tmp = (String)_proxy.retrieveObject(_namespace, CURRENT_USER);
            if ( tmp !=  null )
            {
                _proxy.storeObject(_namespace, START_MENU, tmp);
                _target.setStartMenu( new File(tmp) );
            }

            _log.debug("Choosing Start Menu Dir task is not needed since user is not one of the Administrators");
            return false;
        }
        // Check the bypass setting
        String bypass = _iProxy.getString(_namespace,"bypass.startmenu.location");
        // A bypass value accepted by StringUtil.isTrueOrYes skips the page even for
        // administrators.
        if ( StringUtil.isTrueOrYes(bypass) )
        {
            _log.debug("Skipping Start Menu Location selection");
            return false;
        }
        return true; // otherwise, do it here.
    }

    public boolean okPrev()
    {
        saveFieldValues();

        return true;
    }

    public boolean okNext()
    {
        _proxy.enablePrevious(true);
        _proxy.enableNext(true);

        String tmp;

        // Yes means all users. With Yes selected, the path under WIN_PROGRAMS_MENU_ALLUSERS is
        // copied to WIN_PROGRAMS_MENU and becomes the target's start menu File. The chosen key
        // must hold a path, because tmp is passed straight to new File.
        if ( _Yes.isSelected() )
        {
            tmp = (String)_proxy.retrieveObject(_namespace, ALL_USER);
            _iProxy.storeObject(_namespace,START_MENU, tmp);
        }
        else
        {
            tmp = (String)_proxy.retrieveObject(_namespace, CURRENT_USER);
            _iProxy.storeObject(_namespace, START_MENU, tmp);
        }

        // Records the radio state so that a later visit to this page restores it.
        saveFieldValues();

        _target.setStartMenu( new File(tmp) );

        return true;
    }

    public JPanel setupUI(JPanel panel)
    {
        if (_log.isDebugEnabled()) _log.debug(getClass() + ".setupUI()");

        if (_goPrevious) { return null; }

        String title        = _proxy.subI18nString(_namespace, "Choose.Start.Menu.Location.title");
        String instruction1 = _proxy.subI18nString(_namespace, "Choose.Start.Menu.Location.inst1");
        String instruction2 = _proxy.subI18nString(_namespace, "Choose.Start.Menu.Location.inst2");

        _taskPanel = new BasicGUITaskPanel(title);
        _taskPanel.setInstruction1(instruction1);
        _taskPanel.setInstruction2(instruction2);

        JPanel myPanel = _taskPanel.getMainPanel();

        // Builds _mainPanel and both radio buttons; this must run before restoreFieldValues, which
        // reads _Yes and _No.
        setMainPanel();

        myPanel.removeAll();
        myPanel.setLayout(new BorderLayout());

        JLabel prompt = new JLabel(_proxy.subI18nString(_namespace, "Choose.Start.Menu.Location.Prompt.GUI"));
        javax.swing.border.EmptyBorder eb = new javax.swing.border.EmptyBorder(40,60,10,10);
        prompt.setBorder(eb);

        myPanel.add(prompt, BorderLayout.NORTH);
        myPanel.add(_mainPanel, BorderLayout.CENTER);

        // Runs after setMainPanel, which preselects Yes, so a choice saved on an earlier visit
        // overrides that default.
        restoreFieldValues();

        _proxy.enablePrevious(true);
        _proxy.enableNext(true);

        return (JPanel)_taskPanel;
    }

    private void setMainPanel()
    {
        _mainPanel = new JPanel();

        // Both buttons share a fixed width of 350, with a height between 10 and 100.
        Dimension min = new Dimension(350, 10);
        Dimension max = new Dimension(350, 100);

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        _mainPanel.setLayout(gridbag);

        _Yes = new JRadioButton(_proxy.subI18nString(_namespace,
                    "Choose.Start.Menu.Location.Yes.GUI"));

        _Yes.setActionCommand("yes");

        // The mnemonic text may be a numeric key code or a character. For example, "89" parses and
        // is used as key code 89, while "Y" fails parseInt, so its first character is used. Blank
        // text falls back to VK_Y.
        String m = _proxy.subI18nString(_namespace, "Choose.Start.Menu.Location.Yes.GUI.mnemonic").trim();
        if (m == null || m.trim().length() <= 0)
	    _Yes.setMnemonic(KeyEvent.VK_Y);
        else
        {
            m = m.trim();
            try
            {
		_Yes.setMnemonic(Integer.parseInt(m));
            }
	    catch (Exception e)
	    {
	        _Yes.setMnemonic(m.charAt(0));
	    }
        }


        // Yes is the default until restoreFieldValues applies a saved choice.
        _Yes.setSelected(true);

        c.anchor = GridBagConstraints.NORTHWEST;
        c.weighty = 0.0;
        c.weightx = 0.0;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.insets = new java.awt.Insets(5, 10, 0, 10);
        gridbag.setConstraints(_Yes, c);
        _Yes.setMinimumSize(min);
        _Yes.setMaximumSize(max);

        _Yes.setVerticalAlignment(SwingConstants.TOP);
        _Yes.setVerticalTextPosition(SwingConstants.TOP);
        _mainPanel.add(_Yes);

        _No = new JRadioButton(_proxy.subI18nString(_namespace,
                    "Choose.Start.Menu.Location.No.GUI"));

        _No.setActionCommand("no");

        // Same mnemonic rules as for Yes, with VK_O as the fallback.
        m = _proxy.subI18nString(_namespace, "Choose.Start.Menu.Location.No.GUI.mnemonic").trim();
        if (m == null || m.trim().length() <= 0)
	    _No.setMnemonic(KeyEvent.VK_O);
        else
        {
            m = m.trim();
            try
            {
		_No.setMnemonic(Integer.parseInt(m));
            }
	    catch (Exception e)
	    {
	        _No.setMnemonic(m.charAt(0));
	    }
        }
        _No.setVerticalAlignment(SwingConstants.TOP);
        _No.setVerticalTextPosition(SwingConstants.TOP);

        // Row 2 with a 20-pixel top inset leaves a gap below Yes; row 1 holds nothing.
        c.gridy = 2;
        c.insets = new java.awt.Insets(20, 10, 0, 10);
        gridbag.setConstraints(_No, c);
        _No.setMinimumSize(min);
        _No.setMaximumSize(max);
        _mainPanel.add(_No);

        // The group makes the two buttons mutually exclusive, so with Yes preselected exactly one
        // is always selected.
        ButtonGroup group = new ButtonGroup();
        group.add(_Yes);
        group.add(_No);
    }

    //-----------------------------------------------------------------------------------
    // M E T H O D S  F O R  H A N D L I N G   F I E L D   V A L U E S 
    //-----------------------------------------------------------------------------------
    // Note that the method to restore the field values is called in the method setupUI()
    // in order to support "Previous".

    public void saveFieldValues()
    {
        // The runtime class name prefixes the key, so a subclass stores its choice under its own
        // key.
        String clsName = getClass().getName();

        // Before setupUI has built the buttons there is no choice to save.
        if (_Yes != null)
            _proxy.storeObject(_namespace, clsName + "._Yes", _Yes.isSelected() ? "true" : "false");
    }

    public void restoreFieldValues()
    {
        String clsName = getClass().getName();
        String tmp = null;

        tmp = (String)_proxy.retrieveObject(_namespace, clsName + "._Yes");
        if (tmp != null && _Yes != null)
        {
            // Any stored value other than "true" selects No.
            if (tmp.equals("true"))
                _Yes.setSelected(true);
            else
                _No.setSelected(true);
        }
    }

}

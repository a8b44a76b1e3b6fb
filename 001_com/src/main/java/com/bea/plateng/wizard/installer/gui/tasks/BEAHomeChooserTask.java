/*
 * Wizard step where the user picks the home directory for the install, either by reusing one from
 * the list of known homes or by typing or browsing to a new path. doBefore loads the known homes,
 * the default new path and the install type, and tries to delete a directory left under the
 * BEAHOME key. setupMainPanel then builds the radios, list and input, and restores the last
 * accepted choice from HOMECHOOSER_BEAHOME_BUFFER. okNext validates the chosen path, builds a
 * HomeTarget, stores it and the non-empty-directory decision through the proxy, and returns
 * whether the wizard may advance. Listeners keep the radios, list and text field in step.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.cie.gpr.model.HomeListHelper;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.MultiLineLabelUI;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.helpers.BEAHomeHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class BEAHomeChooserTask extends BasicGUITask
    implements BEAHomeChooserTaskProperties
{
    private JRadioButton _newRadio;
    private JRadioButton _reuseRadio;
    private JTextField _dirInput;
    private JList _homeList;
    private JButton _resetButton;
    private JButton _browseButton;
    /**
     * Null means no reusable homes and disables the reuse choice. setupMainPanel compares its
     * elements with File objects, while createHomeList shows their toString.
     */
    private Collection _existedHomes;
    /**
     * Default path for a new home. It is used when nothing is stored and is restored by the Reset
     * button.
     */
    private String _defaultNew;
    private boolean _isUpgrade;
    /**
     * Flipped by every toggleColorOfSelectionBar call. When true, the next call sets the dark
     * selection colours; when false, the next call whitens the bar.
     */
    private boolean _barState = true;
    // Some times we don't want creating new BEAHome dir, i.e.
    // install standalone domain.
    private boolean _noCreate = false;
    
    /**
     * Set by setupMainPanel and used as the parent of every dialog, so okNext and the listeners
     * rely on setupMainPanel having run first.
     */
    private JPanel _mainPanel = null;
    
    /**
     * Must run before setupMainPanel, because createRadios, createHomeList and createDirInput read
     * _isUpgrade, _existedHomes and _defaultNew. install.type must be present, since equals is
     * called on the value returned for it.
     */
    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);

        _isUpgrade = _proxy.getString(_namespace, "install.type").equals("MAINT");
        _existedHomes = HomeListHelper.getHelper().getHomeList(false);
        _defaultNew = HomeListHelper.getHelper().getDefaultHome();
        
        // Delete disposable BEA_HOME.
        String dir = (String) _proxy.retrieveObject(_namespace, "BEAHOME");
        
        // File.delete removes a directory only when it is empty, so a populated directory
        // survives. The key is removed either way, so the delete is tried just once.
        if (dir != null)
        {
        	File beaHome = new File(dir);
        	
        	// this will succeed if it's empty!
            beaHome.delete();   
            _proxy.removeObject(_namespace, "BEAHOME");
        }
        
        return true;
    }

    protected Collection getExistingHomes()
    {
        return _existedHomes;
    }
    
    /**
     * createHomeList copies this collection into the list model, so a replacement changes the
     * visible list only if it is set before setupMainPanel runs.
     */
    protected void setExistingHomes(Collection existedHomes)
    {
        _existedHomes = existedHomes;
    }

    public boolean okPrev()
    {
        return _okPrev;
    }

    public boolean okNext()
    {
        // Input stays disabled while the path is checked, and each return path below re-enables
        // it.
        _proxy.enableInput(false);
        setComponentsEnabled(false);
        
        // The path comes from the text field when the new-home radio is selected, and from the
        // list's selected entry otherwise.
        String dir = 
            _newRadio.isSelected() ? _dirInput.getText() :
                (String) _homeList.getSelectedValue();
        dir = dir.trim();
        
        // The target is built before validation so that validateTarget can check it. buildTarget
        // may yield null, which is handled as a creation error further down.
        HomeTarget target = BEAHomeHelper.buildTarget(dir, _proxy, _namespace);
        
        // Directory checks run first, and target checks run only if the directory passes. The
        // first non-null message becomes the error shown at the end.
        String s = BEAHomeHelper.validateDir(dir, _proxy, _namespace, false);
        
        if (s == null)
        {
            s = BEAHomeHelper.validateTarget(target, _proxy, _namespace);
        }
        
        if (s == null)
        {
            // We're good to go
            
            // Slightly normalize the directory name
            dir = new File(dir).getAbsolutePath();
            
            // See if the beahome is different than the previous.
            String prevDir = (String) _proxy.retrieveObject(_namespace, "HOMECHOOSER_BEAHOME_BUFFER");

            // Moving to a different home clears PRODDIRCHOOSER_PRODDIR_BUFFER, so a product
            // directory chosen under the old home is not offered again. File.equals compares
            // abstract path names, not the directories on disk.
            if (prevDir != null && prevDir.trim().length() > 0)
            {
                File currFile = new File(dir);
                File prevFile = new File(prevDir);

                if (!currFile.equals(prevFile))
                {
                    // Blow away previous product dir.
                    _proxy.storeObject(_namespace, "PRODDIRCHOOSER_PRODDIR_BUFFER", null);
                }
            }
            
            // Stored so setupMainPanel can restore this choice when the step is shown again, and
            // so the next okNext can detect a change of home.
            _proxy.storeObject(_namespace, "HOMECHOOSER_BEAHOME_BUFFER", dir);
            
            BEAHomeHelper.setHomeTarget(target, _proxy, _namespace);
            
            if (target != null)
            {
                // checkNonEmpty yields a warning message or null. Controls are re-enabled before
                // the modal dialog so they are usable whichever answer comes back.
                String warn = BEAHomeHelper.checkNonEmpty(target, dir, _proxy, _namespace);
                _proxy.enableInput(true);
                setComponentsEnabled(true);
                
                if (warn != null)
                {
                    JLabel label = new JLabel(warn);
                    MultiLineLabelUI labelUI = new MultiLineLabelUI();
                    labelUI.setWordWrap(60);
                    label.setUI(labelUI);
                    
                    // showConfirmDialog returns 0 for Yes. No or closing the dialog keeps the user
                    // on this step and stores "false".
                    boolean result = (0 == JOptionPane.showConfirmDialog(_mainPanel, new Object[] { label }, _proxy.getI18nString(_namespace, "common.warn"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE));
                    _proxy.storeObject(_namespace, "ignore.nonempty.home.dir", (result ? "true" : "false"));
                    return result;
                }
                else
                {
                    // Resets the flag so that a Yes from an earlier visit does not carry over to a
                    // home that needs no warning.
                    _proxy.storeObject(_namespace, "ignore.nonempty.home.dir", "false");
                    return true;
                }
            }
            else
            {
                // A null target becomes an error such as "<creation message>: [/opt/home]", shown
                // by the shared error dialog below.
                StringBuffer sb = new StringBuffer();
                sb.append(_proxy.getI18nString(_namespace, "common.error.directory.create"));
                sb.append(": [").append(dir).append("]");
                s = sb.toString();
            }
        }

        // Error
        JLabel label = new JLabel();
        // Reached when a validator returned a message or the target was null. It shows the wrapped
        // message, restores the controls and returns false so the wizard stays on this step.
        MultiLineLabelUI labelUI = new MultiLineLabelUI();
        labelUI.setWordWrap(60);
        label.setUI(labelUI);
        label.setText(s);
        JOptionPane.showMessageDialog(_mainPanel, new Object[] { label }, _proxy.getI18nString(_namespace, "common.error"), JOptionPane.ERROR_MESSAGE);
        _proxy.enableInput(true);
        setComponentsEnabled(true);
        return false;
    }

    /**
     * Lays out the radios at column 1 and the list at column 2, both spanning rows 2 to 4, with
     * the directory panel across both columns at row 6. It then restores the previous choice: a
     * stored path not among the known homes selects the new-home radio, and a matching or absent
     * path selects the reuse radio.
     */
    protected void setupMainPanel(JPanel mainPanel)
    {
        _mainPanel = mainPanel;
        
        _mainPanel.setLayout(new GridBagLayout());
        _mainPanel.add(createRadios(),
                       new GridBagConstraints(1, 2, 1, 3, 0.0, 0.2,
                                              GridBagConstraints.CENTER,
                                              GridBagConstraints.BOTH,
                                              new Insets(0, 0, 10, 10), 0, 0));
        _mainPanel.add(createHomeList(),
                       new GridBagConstraints(2, 2, 1, 3, 0.1, 0.2,
                                              GridBagConstraints.CENTER,
                                              GridBagConstraints.BOTH,
                                              new Insets(0, 0, 10, 0), 0, 0));
        _mainPanel.add(createDirectoryPromptPanel(),
                       new GridBagConstraints(1, 6, 2, 1, 0.0, 0.0,
                                              GridBagConstraints.WEST,
                                              GridBagConstraints.BOTH,
                                              new Insets(0, 0, 0, 0), 0, 0));
        
        String beaHome = (String)
            _proxy.retrieveObject(_namespace, "HOMECHOOSER_BEAHOME_BUFFER");
        
        if (_existedHomes != null)
        {
            int sel = 0;
            
            if (beaHome != null)
            {
                File f = new File(beaHome);
                
                // Matches only elements equal to a File built from the stored string. For a path
                // outside the list, _barState is set false, so the toggle whitens the bar and
                // flips the flag back to true. The method returns before any list index is set.
                if (!_existedHomes.contains(f))
                {
                    _barState = false;
                    toggleColorOfSelectionBar(_homeList);
                    _newRadio.setSelected(true);
                    _dirInput.setText(beaHome);
                    return;
                }
                
                // Selecting reuse runs its item listener, which enables the list, copies its
                // current entry into the input and flips the bar colour. The lines that follow
                // disable browse and input again.
                _reuseRadio.setSelected(true);
                _browseButton.setEnabled(false);
                _dirInput.setEnabled(false);
                
                // sel counts the entries before the match; for example, a stored path equal to the
                // third home gives 2. The order agrees with the list because createHomeList filled
                // the model from the same collection.
                Iterator it = _existedHomes.iterator();
                
                while (it.hasNext() && !f.equals(it.next()))
                    sel++;
            }
            else
            {
                _reuseRadio.setSelected(true);
                _browseButton.setEnabled(false);
                _dirInput.setEnabled(false);
            }
                
            // When this changes the selection, the list listener copies the chosen entry into the
            // text field.
            ListSelectionModel sm = _homeList.getSelectionModel();
            sm.setSelectionInterval(sel, sel);
            _resetButton.setEnabled(false);
        }
        else
        {
            // With no known homes only the new-home choice is possible, so the reuse radio and the
            // list are disabled.
            _newRadio.setSelected(true);
            _reuseRadio.setEnabled(false);
            _homeList.setEnabled(false);
            
            if (beaHome != null)
                _dirInput.setText(beaHome);
        }
    }

    /**
     * The text field spans the top row, with Browse and Reset below it. Browse opens a
     * directories-only chooser at the current text and writes back the absolute path picked. Reset
     * puts back _defaultNew.
     */
    private JPanel createDirectoryPromptPanel()
    {
        JPanel dirPanel = new JPanel(new GridBagLayout());
        dirPanel.setBorder(GUIUtilities.makeTitledBorder(_proxy.getI18nString(_namespace, "BEAHomeChooserTask.dirInput.prompt"), null));
        dirPanel.add(createDirInput(),
                     new GridBagConstraints(0, 0, 3, 1, 0.1, 0.0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.HORIZONTAL,
                                            new Insets(0, 0, 10, 0), 0, 0));

        Action action =
            new AbstractAction(_proxy.getI18nString(_namespace, "common.button.browse.text"))
            {
                public void actionPerformed(ActionEvent e)
                {
                    JFrame parent = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, _mainPanel);
                    String title = _proxy.getI18nString(_namespace, "BEAHomeChooserTask.gui.filechooser.title");
                    File file = new File(_dirInput.getText().trim());
                    JFileChooser dlg = new JFileChooser(file);
                    dlg.putClientProperty("FileChooser.useSystemIcons", new Boolean(true));
                    dlg.setDialogTitle(title);
                    dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                    
                    if (dlg.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
                    {
                        _dirInput.setText(dlg.getSelectedFile().getAbsolutePath());
                    }
                }
            };

        _browseButton = new JButton(action);
        // The mnemonic is the first character of the localized mnemonic string.
        _browseButton.setMnemonic(_proxy.getI18nString(_namespace, "common.button.browse.mnemonic").charAt(0));
        _browseButton.setToolTipText(_proxy.getI18nString(_namespace, "common.button.browse.tooltip"));

        action =
            new AbstractAction(_proxy.getI18nString(_namespace, "common.button.reset.text"))
            {
                public void actionPerformed(ActionEvent e)
                {
                    _dirInput.setText(_defaultNew);
                }
            };
        
        _resetButton = new JButton(action);
        _resetButton.setMnemonic(_proxy.getI18nString(_namespace, "common.button.reset.mnemonic").charAt(0));
        _resetButton.setToolTipText(_proxy.getI18nString(_namespace, "common.button.reset.tooltip"));

        JButton[] buttons = new JButton[2];
        buttons[0] = _browseButton;
        buttons[1] = _resetButton;
        GUIUtilities.sameSizeButtons(buttons);
        
        dirPanel.add(_browseButton,
                     new GridBagConstraints(0, 1, 1, 1, 0.0, 0.1,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.NONE,
                                            new Insets(0, 0, 0, 0), 0, 0));
        dirPanel.add(_resetButton,
                     new GridBagConstraints(1, 1, 1, 1, 0.0, 0.1,
                                            GridBagConstraints.EAST,
                                            GridBagConstraints.NONE,
                                            new Insets(0, 15, 0, 0), 0, 0));
        return dirPanel;
    }

    private JPanel createRadios()
    {
        // The label depends on _isUpgrade and _noCreate, so setNoCreate changes it only if called
        // before this method runs.
        _newRadio = new
            JRadioButton(_proxy.getI18nString(_namespace, _isUpgrade || _noCreate ? "BEAHomeChooserTask.choice.typein" : "BEAHomeChooserTask.choice.create"));
        _newRadio.setFont(s_normalFont);
        _newRadio.addItemListener(
            new ItemListener()
            {
                // An ItemListener fires on deselection as well as selection, and this handler
                // ignores the event's state, so it also runs when the radio is deselected.
                public void itemStateChanged(ItemEvent e)
                {
                    _homeList.setEnabled(false);
                    _dirInput.setEnabled(true);
                    _browseButton.setEnabled(true);
                    _resetButton.setEnabled(true);
                    _dirInput.requestFocus();
                }
            });
        
        _reuseRadio = new
            JRadioButton(_proxy.getI18nString(_namespace, "BEAHomeChooserTask.choice.reuse"));
        _reuseRadio.setFont(s_normalFont);
        _reuseRadio.addItemListener(
            new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    // Each call flips _barState, so the bar colour depends on how many times this
                    // handler has run.
                    toggleColorOfSelectionBar(_homeList);
                    _homeList.setEnabled(true);
                    _dirInput.setEnabled(false);
                    _dirInput.setText((String) _homeList.getSelectedValue());
                    _browseButton.setEnabled(false);
                    _resetButton.setEnabled(false);
                    _homeList.requestFocus();
                }
            });

        // The group lets only one radio be selected at a time. Reuse is added first and shown on
        // top.
        ButtonGroup group = new ButtonGroup();
        group.add(_reuseRadio);
        group.add(_newRadio);
        JPanel radioPanel = new JPanel();
        radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.Y_AXIS));
        radioPanel.add(_reuseRadio);
        radioPanel.add(_newRadio);
        radioPanel.setBorder(GUIUtilities.makeTitledBorder(_proxy.getI18nString(_namespace, "BEAHomeChooserTask.border.type.text"), null));
        return radioPanel;
    }

    private JTextField createDirInput()
    {
        // The initial text is the stored BEAHOME value, or the default new path when none is
        // stored.
        String beaHome = (String) _proxy.retrieveObject(_namespace, "BEAHOME");
        
        if (beaHome == null)
            beaHome = _defaultNew;
        
        _dirInput = new JTextField(beaHome);
        _dirInput.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Hit the return key, but don't dismiss.
                String dir = _dirInput.getText().trim();
                HomeTarget target =
                    BEAHomeHelper.buildTarget(dir, _proxy, _namespace);
                String s =
                    BEAHomeHelper.validateDir(dir, _proxy, _namespace, false);
                
                if (s == null)
                    s = BEAHomeHelper.validateTarget(target, _proxy, _namespace);
                
                if (s != null)
                {
                    JFrame parent = (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, _mainPanel);
                    JOptionPane.showMessageDialog(parent,
                            s,
                            _proxy.getI18nString(_namespace, "common.error"),
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        
        _dirInput.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                // Next is enabled only while the field has text. Whitespace counts, so "  "
                // enables Next even though okNext trims it to empty.
                _proxy.enableNext(e.getDocument().getLength() > 0);
            }

            public void removeUpdate(DocumentEvent e) {
                _proxy.enableNext(e.getDocument().getLength() > 0);
            }

            public void changedUpdate(DocumentEvent e) {
                _proxy.enableNext(e.getDocument().getLength() > 0);
            }
        });
        
        _dirInput.setFont(s_normalFont);
        return _dirInput;
    }
    
    private JPanel createHomeList()
    {
        // The model holds each home's toString, so list values are Strings; okNext and the
        // listeners cast them to String.
        DefaultListModel listModel = new DefaultListModel();
        
        if (_existedHomes != null)
        {
            Iterator it = _existedHomes.iterator();
            while (it.hasNext())
                listModel.addElement(it.next().toString());
        }
        
        _homeList = new JList(listModel);
        // The first entry is selected before the listener is attached, so this selection is not
        // copied into the text field.
        _homeList.setSelectedIndex(0);
        _homeList.setFont(s_normalFont);
        
        ListSelectionModel sm = _homeList.getSelectionModel();
        sm.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // Adjusting events come while the selection is still moving, so only the final
                // value is copied.
                if (e.getValueIsAdjusting())
                    return;
                
                _dirInput.setText((String) _homeList.getSelectedValue());
            }
        });

        sm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JPanel listPanel = new JPanel(new BorderLayout());
        listPanel.add(new JScrollPane(_homeList), BorderLayout.CENTER);
        return listPanel;
    }
    
    private void toggleColorOfSelectionBar(JList jlist)
    {
        if (_barState)
        {
            jlist.setSelectionForeground(Color.WHITE);
            jlist.setSelectionBackground(new Color(0, 0, 128));
        }
        else
        {
            // Only the background is set here, so the selected row shows a white bar while the
            // foreground keeps its current colour.
            jlist.setSelectionBackground(Color.WHITE);
        }
        
        _barState = !_barState;
    }
    public void setNoCreate(String create)
    {
    	// The flag only affects the new-home radio label chosen in createRadios.
    	_noCreate = StringUtil.isTrueOrYes(create);
    }
	/**
	 * The reuse radio is enabled only when known homes exist. Only the controls for the current
	 * choice change; with reuse selected, the text field and buttons are left as they were.
	 */
	private void setComponentsEnabled(boolean val) {
		_newRadio.setEnabled(val);
		_reuseRadio.setEnabled(val && _existedHomes != null);
		if (_newRadio.isSelected()) {
		    _dirInput.setEnabled(val);
		    _resetButton.setEnabled(val);
		    _browseButton.setEnabled(val);
		} else {
		    _homeList.setEnabled(val);
		}
	}
}

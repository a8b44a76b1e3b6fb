/*
 * Lays out the start-script editor panel: a title display on top, the product and profile choosers
 * with the editor and snippet area in the middle, and Cancel, Help and Done buttons at the bottom.
 * The editor kit and a PlainDocument are created in the constructor and shared by the parts; the
 * file prompt field shows that document. Building the editor section also creates the toolbar and
 * the popup and takes over closing of the parent frame. The snippet area follows whatever product
 * and profile are chosen. Cancel, Done and the window's close button decide whether the frame is
 * disposed.
 */
package com.bea.plateng.patch.gui.editor;

import com.bea.plateng.common.ui.gui.MiniFrameBorder;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.IPatchTarget;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchProfile;
import com.bea.plateng.patch.ProductAliasTarget;
import com.bea.plateng.patch.gui.PatchGUIHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class StartScriptEditorUI extends JPanel {

    private StartScriptEditor _parentFrame = null;
    private StartScriptEditorKit _editor = null;
    private StartScriptEditorToolBar _toolbar = null;
    private StartScriptEditorSnippet _snippetsArea = null;
    private Document _fileDocument = new PlainDocument();
    private ProductAliasTarget _productAliasTarget = null;
    private StartScriptEditorPopup _popup = null;
    private JComboBox productList;
    private JComboBox profileList;

    public StartScriptEditorUI(StartScriptEditor parentFrame,ProductAliasTarget pAliasTarget) {
        super(new BorderLayout());
        _parentFrame = parentFrame;
        _productAliasTarget = pAliasTarget;
        _editor = new StartScriptEditorKit(true, false, null, null, true,parentFrame,_productAliasTarget);

        // The editor writes into the same document the file prompt field displays, so the field
        // follows the editor's file.
        _editor.setFilePromptDocument(_fileDocument);
        
        add(createUpperPart(),BorderLayout.NORTH);
        // The middle part must be built before the bottom part uses _editor, and inside it the
        // editor section creates _popup before the snippet section calls _popup.setSnippet.
        add(createMiddlePart(),BorderLayout.CENTER);
        add(createBottomPart(),BorderLayout.SOUTH);
        
        
    }


    private JEditorPane createUpperPart() {
        return StartScriptEditorHelper.createTitleDisplay();
    }

    private JPanel createMiddlePart() {
        int gap = 6;
        JPanel middlePart = new JPanel(new BorderLayout());
        JPanel editingPanel = new JPanel(new BorderLayout());
        middlePart.add(createProfileChooser(),BorderLayout.NORTH);
        // Must come before createSnippetPanel: createEditorPanel reaches createToolBar, which
        // creates the popup the snippet panel then needs.
        editingPanel.add(createEditorPanel(),BorderLayout.CENTER); 
        editingPanel.add(createSnippetPanel(),BorderLayout.SOUTH);
        MiniFrameBorder titleBorder = new MiniFrameBorder(ResourceBundleManager.getString("StartScriptEditor.border.title.editor"));
        editingPanel.setBorder(titleBorder);
        middlePart.add(editingPanel,BorderLayout.CENTER);
        JPanel middleWrapper = new JPanel(new BorderLayout());
        middleWrapper.add(middlePart,BorderLayout.CENTER);
        middleWrapper.setBorder(BorderFactory.createEmptyBorder(gap, gap, gap, gap));
        return middleWrapper;
    }

    private JPanel createBottomPart() {
        JButton cancel = new JButton(ResourceBundleManager.getString("StartScriptEditor.button.label.cancel"));
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The helper decides whether cancelling may proceed; when it returns false the
                // frame stays open.
                if (StartScriptEditorHelper.cancelEditorFrame(_parentFrame)) {
                    _parentFrame.dispose();
                }
            }
        });
        
        JButton help = new JButton(ResourceBundleManager.getString("StartScriptEditor.button.label.help"));
        help.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae){
            	String helpUrl=PatchHelper.getStringAndSubstitute("StartScriptEditor.helpurl");
            	PatchGUIHelper.displayHelpURL(helpUrl);
            }
        });
        JButton done = new JButton(ResourceBundleManager.getString("StartScriptEditor.button.label.done"));
        done.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int retCode = 0;
                // A clean editor closes at once. When dirty, a return code of 0 from the
                // confirmation saves first; any other code closes without saving.
                if (_editor.getDirtyFlag()) {
                    retCode = StartScriptEditorHelper.confirmMessage(_parentFrame,ResourceBundleManager.getString("StartScriptEditor.confirm.dialog.title.done"),ResourceBundleManager.getString("StartScriptEditor.confirm.dialog.message.done"));
                    if (retCode == 0) {
                        if (_editor.getFile() != null) {
                            _editor.saveFile();
                        } else {
                            // With no file yet, Save As runs, and if it returns false the frame
                            // stays open so the edits are not lost.
                            if (!_editor.saveAsFile()) {
                                return;
                            }
                        }
                    }
                }
                _parentFrame.dispose();
            }
        });
        JPanel retPanel=new JPanel(new BorderLayout());
        JPanel west=new JPanel();
        JPanel east=new JPanel();
        west.add(cancel);
        west.add(help);
        east.add(done);
        retPanel.add(west,BorderLayout.WEST);
        retPanel.add(east,BorderLayout.EAST);
        return retPanel;
    }
    
    private JPanel createEditorPanel() {
        JPanel editorPanel = new JPanel(new BorderLayout());
        editorPanel.add(createFilePromptAndToolBarPanel(),BorderLayout.NORTH);
        JScrollPane editorScroll = new JScrollPane();
        editorScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        JViewport viewport = editorScroll.getViewport();
        viewport.add(_editor);
        editorPanel.add(editorScroll, BorderLayout.CENTER);
        return editorPanel;
    }

    private JPanel createToolBar() {
        JPanel toolbarPanel = new JPanel(new BorderLayout());
        // The toolbar gets one button per key in TOOLBAR_KEYS, paired by index with the editor's
        // actions.
        _toolbar = new StartScriptEditorToolBar(StartScriptEditorHelper.TOOLBAR_KEYS, _editor.getMyActions());
        _editor.setToolBar(_toolbar);
        _popup=new StartScriptEditorPopup();
        _popup.linkPopup(_editor);
        toolbarPanel.add(_toolbar, BorderLayout.CENTER);
        _toolbar.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        int width = _toolbar.getPreferredSize().width;
        // Widens the frame to the toolbar's preferred width plus 50 pixels so every button fits,
        // keeping the current height.
        _parentFrame.setSize(width + (50), _parentFrame.getHeight());
        // With the default close disabled, closing the window runs the same cancel check as the
        // Cancel button.
        _parentFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        _parentFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                if (StartScriptEditorHelper.cancelEditorFrame(_parentFrame)) {
                    _parentFrame.dispose();
                }
            }
        });
        return toolbarPanel;
    }

    private JPanel createProfileChooser(){
        JPanel promptPanel = new JPanel(new BorderLayout());
        List<IPatchTarget> patchTargetList = _productAliasTarget.getPatchTargetList();
        List<String> prodList= new ArrayList<String>();
        for (IPatchTarget target : patchTargetList)
        {
            prodList.add(target.getPatchTargetName());
        }
        productList = new JComboBox(prodList.toArray());
        // The profile list starts with the first patch target's profiles, so the target list must
        // hold at least one entry or get(0) throws.
        profileList = new JComboBox(patchTargetList.get(0).getProfiles().keySet().toArray());

        // Looks up the chosen product's profile by name and shows its snippets. It reads
        // _snippetsArea, which is created later in createSnippetPanel, so it must only run after
        // construction.
        final ActionListener profileListener=new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                String selectedProfile = (String)profileList.getSelectedItem();
                _snippetsArea.setProfile(_productAliasTarget
                                         .getPatchTarget((String)productList
                                                         .getSelectedItem())
                                         .getProfiles().get(selectedProfile));
            }
        };

        productList.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent itemEvent) {
                    // Selecting a new product fires both a DESELECTED and a SELECTED event; only
                    // the SELECTED one refills the profiles.
                    if (itemEvent.getStateChange() == ItemEvent.DESELECTED) return;

                    // The listener is detached while the list is emptied and refilled, so the
                    // interim selection changes don't push profiles to the snippet area.
                    profileList.removeActionListener(profileListener);
                    profileList.removeAllItems();
                    Object[] profiles = _productAliasTarget.getPatchTarget((String)itemEvent.getItem()).getProfiles().keySet().toArray();

                    for (Object obj : profiles)
                    {
                        profileList.addItem(obj);
                    }
        
                    profileList.addActionListener(profileListener);
                    // Selecting index 0 after reattaching fires the listener once for the new
                    // product's first profile. This assumes the product has at least one profile.
                    profileList.setSelectedIndex(0);
                }
            });
        profileList.addActionListener(profileListener);

        // Profiles are picked from the list, not typed in
        profileList.setEditable(false); 

        JLabel promptLabel = new JLabel(ResourceBundleManager.getString("StartScriptEditor.label.point.profile") + " ",javax.swing.JLabel.RIGHT);
        JLabel productLabel = new JLabel(ResourceBundleManager.getString("StartScriptEditor.label.point.product") + " ",javax.swing.JLabel.LEFT);
        JComponent[] comps = {promptLabel,profileList,productLabel,productList};
        // The four components are passed as label, profile list, label, product list, in that
        // order.
        promptPanel.add(StartScriptEditorHelper.layoutComponents(2,new Insets(0, 5, 10,10),comps),BorderLayout.WEST);
        Border emptyBorder=BorderFactory.createEmptyBorder(5, 0, 0, 0);
        promptPanel.setBorder(emptyBorder);
        return promptPanel;
    }
    private JPanel createSnippetPanel() {
        _snippetsArea=new StartScriptEditorSnippet(_productAliasTarget); 
        _popup.setSnippet(_snippetsArea);
        // The snippet area starts on the first target's profile named "Default", matching the
        // initial choices built in createProfileChooser.
        _snippetsArea.setProfile(_productAliasTarget.getPatchTargetList().get(0).getProfiles().get("Default"));

        JScrollPane snippetScroll = new JScrollPane( _snippetsArea);
        snippetScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // Preferred height 110 with width 0 lets the BorderLayout stretch the width while keeping
        // the snippet area short.
        Dimension d = new Dimension( 0, 110 );
        snippetScroll.setPreferredSize(d);
        MiniFrameBorder titleBorder = new MiniFrameBorder(ResourceBundleManager.getString("StartScriptEditor.border.title.snippits"));
        snippetScroll.setBorder(titleBorder);
        JPanel snippetPanel = new JPanel(new BorderLayout());
        snippetPanel.add(snippetScroll, BorderLayout.CENTER);
        Border emptyBorder=BorderFactory.createEmptyBorder(5, 0, 0, 0);
        snippetPanel.setBorder(emptyBorder);
        return snippetPanel;
    }

    private JPanel createFilePromptPanel() {
        JPanel filePanel = new JPanel(new BorderLayout());
        JLabel promptLabel = new JLabel("Editing: ", SwingConstants.RIGHT);
        final JTextField jt_file = new JTextField();
        jt_file.setEditable(false);
        jt_file.setHorizontalAlignment(JTextField.LEFT);
        jt_file.setDocument(_fileDocument);
        // Pressing Enter in the field opens the named file only if it can be read; otherwise
        // nothing happens.
        jt_file.addActionListener(new ActionListener() {   
            public void actionPerformed(ActionEvent event) {
                String item = jt_file.getText();
                File file = new File(item);
                if (file.canRead()){
                    _editor.setFile(file);
                    _editor.openFile();
                }
            }
        });
        filePanel.add(promptLabel, BorderLayout.WEST);
        filePanel.add(jt_file, BorderLayout.CENTER);
        filePanel.setBorder(BorderFactory.createEmptyBorder(8, 5, 5, 8));
        return filePanel;
    }
    
    private JPanel createFilePromptAndToolBarPanel() {
        JPanel fileAndToolBar = new JPanel(new BorderLayout());
        fileAndToolBar.add(createFilePromptPanel(),BorderLayout.NORTH);
        // The toolbar sits below the file prompt.
        fileAndToolBar.add(createToolBar(),BorderLayout.SOUTH);
        return fileAndToolBar;
    } 
}

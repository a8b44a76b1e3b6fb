/*
 * Swing component for picking one directory, built from a single-selection file system tree, a
 * text field where a location can be typed, and OK and Cancel buttons. showDialog places it in a
 * modal JDialog and blocks until actionPerformed hides that dialog. Tree selection events copy the
 * selected file into the text field and enable OK. Approving, either with OK or with Enter in the
 * field, passes the typed text to the tree's createDirectory; a null result keeps the dialog open.
 * The outcome is kept in _returnValue and _dir and read back through getSelectedFile, and the
 * Escape key clicks Cancel.
 */
package com.bea.plateng.common.ui.gui;

import com.bea.plateng.common.util.ResourceBundleManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.TreeSelectionModel;

/**
 * A component that lets the user choose a single directory from a file system
 * tree, or type its location.
 */
public class JDirectoryChooser extends JComponent implements ActionListener, TreeSelectionListener {
    public static int APPROVE_OPTION = 0;
    public static int CANCEL_OPTION = 1;

    private JFileSystemViewTree _tree;
    protected JTextField _dirInput;
    protected JButton _approveButton;
    private JButton _cancelButton;
    protected JDialog _dialog;
    protected int _returnValue;
    /**
     * Set only when the user approves, from the typed text.
     */
    protected File _dir;
    protected JScrollPane _scrollPane = null;
    
    public JDirectoryChooser() {
        this(FileSystemView.getFileSystemView(),null);
    }

    public JDirectoryChooser(File currDir) {
        this(FileSystemView.getFileSystemView(),currDir);
    }

    public JDirectoryChooser(FileSystemView view, File currDir) {
        initComponents(view);
        // initComponents must run first, because it creates the tree when none was supplied.
        _tree.setSelectedFile(currDir);
    }

    /**
     * Uses the given tree (with its own renderer) instead of a new one.
     */
    public JDirectoryChooser(JFileSystemViewTree tree, File currDir) {
        // Assigned before initComponents so that its null check keeps this tree and only adds the
        // listener and scroll pane around it.
        _tree = tree;
        initComponents(tree.getFileSystemView());
        _tree.setSelectedFile(currDir);
    }

    /**
     * @return single file selected by the user or null if the user cancelled.
     */
    public File getSelectedFile() {
        // After approval this returns the directory built from the typed text, falling back to the
        // tree selection when none was stored. After cancel it returns null.
        return(_returnValue == APPROVE_OPTION ? (_dir == null ? _tree.getSelectedFile() : _dir) : null);
    }

    /**
     * Sets the currently selected directory in the tree.
     */
    public void setCurrentDirectory(File dir) {
        _tree.setSelectedFile(dir);
    }

    /**
     * Set the border title of the tree.
     */
    public void setBorderTitle(String title) {
        // Works only because initComponents gives the scroll pane a MiniFrameBorder.
        MiniFrameBorder mb = (MiniFrameBorder)_scrollPane.getBorder();
        mb.setTitleText(title);
    }

    /**
     * Create and show a file dialog. This is a modal dialog that will only return
     *  when the user picks a directory or cancels the dialog. If the user picks
     *  a directory, APPROVE_OPTION is returned. If the user cancels the operation
     *  CANCEL_OPTION is returned.
     */
    public int showDialog(Component parent, String title) {
        // The owner is the parent itself if it is a Frame, otherwise its nearest Frame ancestor,
        // which may be null.
        Frame frame = (parent instanceof Frame ? (Frame)parent : (Frame)SwingUtilities.getAncestorOfClass(Frame.class, parent));
        if (title == null) {
           title = ResourceBundleManager.getString("comdev", "JDirectoryChooser.title");
        }
        // Reset before each showing, so closing with Cancel or Escape reports CANCEL_OPTION.
        _returnValue = CANCEL_OPTION;
        _dialog = new JDialog(frame, title, true);
        _dialog.getContentPane().add(this, BorderLayout.CENTER);
        _dialog.pack();
        _dialog.getRootPane().setDefaultButton(_approveButton);
        GUIUtilities.centerOnScreen(_dialog);        
        // Blocks here because the dialog is modal, until actionPerformed hides it. The tree is
        // disposed afterwards, whichever action closed the dialog.
        _dialog.setVisible(true);

        _tree.dispose();
                
        return(_returnValue);
    }

    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();

        // Enter in the text field counts the same as OK. Any other source, meaning Cancel or
        // Escape, skips this block and closes the dialog with the result left at CANCEL_OPTION.
        if ((src == _dirInput) || (src == _approveButton)) {
            String s = _dirInput.getText();
            File dir = _tree.createDirectory(s, false);
            
            // Returning here leaves the dialog open so the user can correct the location.
            if (dir == null) {
                return;
            }

            _dir = dir;
            _returnValue = APPROVE_OPTION;
        }
        
        // Hiding the modal dialog is what lets setVisible in showDialog return.
        _dialog.setVisible(false);
        _dialog.dispose();
        _dialog = null;        
    }

    public void valueChanged(TreeSelectionEvent e) {
        File f = _tree.getSelectedFile();
        // Clearing the selection disables OK and empties the field.
        if(f != null) {
            _approveButton.setEnabled(true);

            try {
                _dirInput.setText(f.toString());
            } catch(Throwable th) {
                _dirInput.setText(_tree.getFileSystemView().getSystemDisplayName(f));
            }
        } else {
            _approveButton.setEnabled(false);
            _dirInput.setText("");
        }
    }
    
    public JFileSystemViewTree getFileSystemViewTree() {
        return _tree;
    }
    
    protected void initComponents(FileSystemView view) {
        GridBagLayout gbl = new GridBagLayout();
        setLayout(gbl);

        // UIManager.getInt returns 0 for a key that is not set, so missing look-and-feel values
        // mean no spacing.
        int borderSpacing = UIManager.getInt("General.borderSpacing");
        int interSpacing = UIManager.getInt("General.interSpacing");
        Dimension buttonDim = UIManager.getDimension("General.buttonDimension");

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridheight = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridx = 0;
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.insets = new Insets(borderSpacing, borderSpacing, 0, borderSpacing);

        // Tree
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridy = 0;
        gbc.weightx = 0;
        // Only the tree row has vertical weight, so it takes all extra height when the dialog is
        // resized.
        gbc.weighty = 1.0;
        if (_tree == null)
            _tree = new JFileSystemViewTree(view,TreeSelectionModel.SINGLE_TREE_SELECTION,false);
        _tree.addTreeSelectionListener(this);
        _scrollPane = new JScrollPane(_tree);
        _scrollPane.setBorder(new MiniFrameBorder(ResourceBundleManager.getString("comdev", "JDirectoryChooser.prompt")));        
        add(_scrollPane, gbc);

        // Input
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0;

        _dirInput = new JTextField();
        _dirInput.addActionListener(this);
        Box b = Box.createHorizontalBox();
        b.add(Box.createHorizontalGlue());
        b.add(new JLabel(ResourceBundleManager.getString("comdev", "JDirectoryChooser.locate")));
        b.add(Box.createHorizontalStrut(interSpacing));
        b.add(_dirInput);

        add(b, gbc);

        // Buttons
        gbc.gridy = 3;

        _approveButton = new JButton(ResourceBundleManager.getString("comdev", "ok"));
        _approveButton.setMnemonic('O');
        _approveButton.addActionListener(this);
        // OK stays disabled until the tree has a selection, although Enter in the text field still
        // approves typed text.
        _approveButton.setEnabled(false);
        _approveButton.setPreferredSize(buttonDim);

        _cancelButton = new JButton(ResourceBundleManager.getString("comdev", "cancel"));
        _cancelButton.setMnemonic('C');
        _cancelButton.addActionListener(this);
        _cancelButton.setPreferredSize(buttonDim);

        b = Box.createHorizontalBox();
        b.add(Box.createHorizontalGlue());
        b.add(_approveButton);
        b.add(Box.createHorizontalStrut(interSpacing));
        b.add(_cancelButton);

        // GridBagLayout copies the constraints when each component is added, so changing the
        // shared insets here adds bottom spacing to the button row only.
        gbc.insets.bottom = borderSpacing;

        add(b, gbc);

        // This is the size that pack uses in showDialog.
        setPreferredSize(new Dimension(400, 400));
        registerEscape();
    }

    private void registerEscape() {
        Action cancelKeyAction = new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    _cancelButton.doClick();
                }
            };

        KeyStroke cancelKeyStroke = KeyStroke.getKeyStroke("ESCAPE");
        // WHEN_IN_FOCUSED_WINDOW makes Escape work wherever the focus is in the dialog. doClick
        // sends the event through actionPerformed as a cancel.
        InputMap inputMap = _cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap actionMap = _cancelButton.getActionMap();

        if ((inputMap != null) && (actionMap != null)) {
            inputMap.put(cancelKeyStroke, "cancel");
            actionMap.put("cancel", cancelKeyAction);
        }
    }
}

/*
 * Preferences tab for the patch download directory and the display-all-patches flag. resetUI fills
 * the text field from the patch system's cache directory and selects a radio button from the
 * stored flag. validateBeforeSaving checks the typed path and may create the directory.
 * storePreferences writes the flag back, and it changes the cache directory and refreshes the
 * current mediator only when the path differs.
 */
package com.bea.plateng.patch.gui.prefs;

import com.bea.plateng.common.ui.gui.GUIHelper;
import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.PatchPreferences;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.gui.CurrentMediator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class DownloadDirPrefsPanel extends JPanel
  implements IPreferencesTab
{
  /**
   * Holds the directory path as typed; the browse dialog, validation and storing all read it.
   */
  private JTextField _dirTF;
  /**
   * Selected means display all patches. The two radios share a ButtonGroup, so once resetUI
   * selects one, the other is deselected.
   */
  private JRadioButton _radio1;
  private JRadioButton _radio2;
  
  public DownloadDirPrefsPanel()
  {
    super(new GridBagLayout());
    setBorder(UIManager.getBorder("patch.panel.empty.border"));
    
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1.0D;
    // gridwidth 0 is GridBagConstraints.REMAINDER and anchor 18 is NORTHWEST, so every row spans
    // the full width and sits at the top left. Only gridy and the insets change between rows.
    gbc.gridwidth = 0;
    gbc.fill = 0;
    gbc.anchor = 18;
    add(new JLabel(ResourceBundleManager.getString("preferencesDialog.download.directory.description")), gbc);
    
    gbc.gridy += 1;
    
    // Later rows are indented by the area offset, except the patch-sets description row, which
    // sets the left inset back to 0.
    gbc.insets.top = UIManager.getInt("patch.spacing.component");
    gbc.insets.left = UIManager.getInt("patch.panel.area.offset");
    JLabel patchDownloadDirectoryLabel = new JLabel(ResourceBundleManager.getString("preferencesDialog.download.directory.label"));
    
    add(patchDownloadDirectoryLabel, gbc);
    
    gbc.gridy += 1;
    
    // fill 2 is HORIZONTAL, so the text field and browse button stretch across the row; this
    // setting stays in effect for every later row.
    gbc.fill = 2;
    Box box = Box.createHorizontalBox();
    this._dirTF = new JTextField();
    box.add(this._dirTF);
    
    Action browseAction = new AbstractAction(ResourceBundleManager.getString("preferencesDialog.download.directory.browse.label"))
    {
      String _title = ResourceBundleManager.getString("preferencesDialog.dialog.browse.title");
      
      public void actionPerformed(ActionEvent e)
      {
        JFrame parent = (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, DownloadDirPrefsPanel.this);
        JFileChooser flc = new JFileChooser();
        flc.putClientProperty("FileChooser.useSystemIcons", Boolean.TRUE);
        flc.setDialogTitle(this._title);
        // Mode 1 is DIRECTORIES_ONLY, so only folders can be picked; the chooser opens at the path
        // currently typed.
        flc.setFileSelectionMode(1);
        flc.setCurrentDirectory(new File(DownloadDirPrefsPanel.this._dirTF.getText()));
        

        String approveButtonText = ResourceBundleManager.getString("preferencesDialog.dialog.button.ok");
        flc.setApproveButtonText(approveButtonText);
        // The mnemonic is the first character of the localized OK text, so that text must be
        // non-empty or charAt throws.
        flc.setApproveButtonMnemonic(approveButtonText.charAt(0));
        
        int userAction = flc.showDialog(parent, null);
        // 0 is JFileChooser.APPROVE_OPTION; cancelling or closing the chooser leaves the text
        // field unchanged.
        if (userAction == 0)
        {
          File file = flc.getSelectedFile();
          if (file != null) {
            DownloadDirPrefsPanel.this._dirTF.setText(file.getAbsolutePath());
          }
        }
      }
    };
    box.add(Box.createHorizontalStrut(UIManager.getInt("patch.spacing.component")));
    box.add(new JButton(browseAction));
    add(box, gbc);
    

    gbc.gridy += 1;
    gbc.insets.left = 0;
    gbc.insets.top = UIManager.getInt("patch.spacing.functional.area");
    add(new JLabel(ResourceBundleManager.getString("preferencesDialog.download.patchsets.description")), gbc);
    
    gbc.gridy += 1;
    gbc.insets.left = UIManager.getInt("patch.panel.area.offset");
    gbc.insets.top = UIManager.getInt("patch.spacing.component");
    
    this._radio1 = new JRadioButton(ResourceBundleManager.getString("preferencesDialog.download.patchsets.option1"), true);
    add(this._radio1, gbc);
    
    gbc.gridy += 1;
    // weighty 1.0 on the last row takes the panel's spare height, which keeps all rows packed at
    // the top.
    gbc.weighty = 1.0D;
    
    this._radio2 = new JRadioButton(ResourceBundleManager.getString("preferencesDialog.download.patchsets.option2"));
    add(this._radio2, gbc);
    
    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(this._radio1);
    buttonGroup.add(this._radio2);
  }
  
  public String getTitle()
  {
    return ResourceBundleManager.getString("preferencesDialog.download.options.title");
  }
  
  public JComponent getGUIComponent()
  {
    return this;
  }
  
  public Icon getIcon()
  {
    String icon = ResourceBundleManager.getString("preferencesDialog.download.options.icon");
    // A missing or empty icon key yields no icon instead of an attempt to load one.
    return (icon == null) || (icon.length() == 0) ? null : GUIUtilities.loadIcon(icon);
  }
  
  public String getToolTip()
  {
    return ResourceBundleManager.getString("preferencesDialog.download.options.tooltip");
  }
  
  public boolean validateBeforeSaving(PatchPreferences prefs)
  {
    boolean isValid = true;
    File path = new File(this._dirTF.getText());
    // Both checks always run, so a relative path that also cannot be created shows two error
    // dialogs before false is returned.
    if (!path.isAbsolute())
    {
      isValid = false;
      JOptionPane.showMessageDialog(this, 
        ResourceBundleManager.getString("preferencesDialog.download.directory.error.absolute"), 
        GUIHelper.getDialogTitle(0), 0);
    }
    // A missing directory is created here, during validation. The check fails only when the path
    // is not a directory and mkdirs returns false, for example when the path names an existing
    // file.
    if ((!path.isDirectory()) && (!path.mkdirs()))
    {
      isValid = false;
      JOptionPane.showMessageDialog(this, 
        ResourceBundleManager.getString("preferencesDialog.download.directory.error.exists"), 
        GUIHelper.getDialogTitle(0), 0);
    }
    return isValid;
  }
  
  public void storePreferences(PatchPreferences pref)
  {
    // Selecting radio one stores true for display-all-patches.
    pref.setDisplayAllPatches(this._radio1.isSelected());
    File path = new File(this._dirTF.getText());
    // Comparing the two File objects skips setCacheDir and the mediator refresh when the path is
    // unchanged.
    if (!path.equals(PatchSystem.getInstance().getCacheDir()))
    {
      PatchSystem.getInstance().setCacheDir(path);
      CurrentMediator.getMediator().refresh();
    }
  }
  
  public void resetUI(PatchPreferences pref)
  {
    this._radio1.setSelected(pref.getDisplayAllPatches());
    // Both buttons are set from the same flag, so the group shows the stored preference.
    this._radio2.setSelected(!pref.getDisplayAllPatches());
    this._dirTF.setText(PatchSystem.getInstance().getCacheDir().getAbsolutePath());
  }
}

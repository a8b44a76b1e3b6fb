/*
 * Static helpers shared by the start script editor. They build the title pane and grid layouts,
 * show open and save-as choosers limited to script extensions, write text to a file and ask yes/no
 * questions. The chooser methods return the chosen path as a String, or null when the dialog is
 * not approved. Dialogs are parented to the frame that holds the given component.
 */
package com.bea.plateng.patch.gui.editor;

import com.bea.plateng.common.ui.gui.FileChooserFilter;
import com.bea.plateng.common.util.ResourceBundleManager;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class StartScriptEditorHelper {

     // Tool bar buttons
     public static final String[] TOOLBAR_KEYS = { "open",  "save",  "saveAs", "cut",
                                           "copy",  "paste",  "undo",  "redo", "revert", "close" };

     /**
      * Extensions accepted by both chooser filters, given without the leading dot.
      */
     public static final String[] _extList = { "cmd", "bat", "sh"};

     public static final int  TEXT_AREA_MARGIN = 5;

  //****** GUI functions ******/

     // Title display
     public static JEditorPane createTitleDisplay()
     {
        JEditorPane titlePane = null;
        String desc = ResourceBundleManager.getString("StartScriptEditor.title.area.title");
        titlePane = new JEditorPane("text/html", desc);

        titlePane.setMargin(new Insets(5, 15, 5, 15));
        titlePane.setEditable(false);
        // Copies a default panel's background so the read-only HTML title blends into the dialog;
        // removing the highlighter means no selection is painted.
        titlePane.setBackground(new JPanel().getBackground());
        titlePane.setFocusable(false);
        titlePane.setHighlighter(null);

        return titlePane;
     }

    // Create a file dialog box for opening the file
    public static String openFiles(Component frameOfThisComp, String startingDir) {

      String buttonStr = ResourceBundleManager.getString("StartScriptEditorHelper.fileChooser.button.approve");

      JFileChooser fileChooser = new JFileChooser(startingDir);
      fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      fileChooser.setControlButtonsAreShown(true);

      fileChooser.setDialogTitle(ResourceBundleManager.getString("StartScriptEditorHelper.fileChooser.title"));
      fileChooser.setApproveButtonMnemonic(ResourceBundleManager
                                           .getString("StartScriptEditorHelper.fileChooser.button.mnemonic").charAt(0));
      fileChooser.setApproveButtonToolTipText(ResourceBundleManager.getString("StartScriptEditorHelper.fileChooser.button.tooltip"));

      FileChooserFilter fFilter = new FileChooserFilter();
      for(int i = 0; i < _extList.length; i++) {
           fFilter.addExtension(_extList[i]);
      }

      fFilter.setDescription(ResourceBundleManager.getString("StartScriptEditorHelper.fileChooser.filter.Description"));
      fileChooser.setFileFilter(fFilter);

      // showDialog blocks until the dialog closes; cancel, close or an error all give a code other
      // than APPROVE_OPTION and therefore null.
      int retCode = fileChooser.showDialog(JOptionPane.getFrameForComponent(frameOfThisComp),buttonStr);
      if(retCode == JFileChooser.APPROVE_OPTION)
         return fileChooser.getSelectedFile().toString();

      return null;
}

   // Save file
   public static synchronized boolean saveFile(String textContent, File toFile) {
            FileWriter fw = null;
            try
            {
              fw = new FileWriter(toFile);
              fw.write(textContent);
              fw.close();
            }catch(Exception e) {
                  return false;
            } finally {
              if (fw != null) {
                  try { fw.close(); } catch(Exception e) { }
              }
            }
           return true;
   }

  // layoutComponents
  public static JPanel layoutComponents(int columns, Insets insets, JComponent[] component)
  {
      JPanel panel = new JPanel(new GridBagLayout());
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = insets;
      // Reusing one constraints object works because GridBagLayout copies it on each add; only
      // gridx and gridy change per component.
      constraints.fill = GridBagConstraints.BOTH;
      for (int i = 0; i < component.length; i++)
      {
          // Fills row by row: with columns 2 and five components, the cells are (0,0), (1,0),
          // (0,1), (1,1), (0,2). columns must be positive, because 0 throws ArithmeticException on
          // the modulo.
          constraints.gridx = i % columns;
          constraints.gridy = i / columns;
          panel.add(component[i], constraints);
      }
      return panel;
  }

    // Get Insets for the text area.
    public static Insets getTextAreaMargins()
    {
        return new Insets(TEXT_AREA_MARGIN, TEXT_AREA_MARGIN, TEXT_AREA_MARGIN, TEXT_AREA_MARGIN);
    }

    public static String saveAsFiles(Component frameOfThisComp, File currentFile)
    {

        String buttonStr = "Save As";

        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setControlButtonsAreShown(true);

        fileChooser.setDialogTitle("Save File As");
        fileChooser.setApproveButtonMnemonic(buttonStr.charAt(0));
        fileChooser.setApproveButtonToolTipText("Save Start Script File");

        FileChooserFilter fFilter = new FileChooserFilter();
        for(int i = 0; i < _extList.length; i++) {
             fFilter.addExtension(_extList[i]);
        }

        // Preselects the current file so the dialog opens in its directory with its name filled
        // in.
        fileChooser.setSelectedFile(currentFile);

        fFilter.setDescription("Choose a script file to save ...");
        fileChooser.setFileFilter(fFilter);

        int retCode = fileChooser.showDialog(JOptionPane.getFrameForComponent(frameOfThisComp),buttonStr);
        if(retCode == JFileChooser.APPROVE_OPTION)
           return fileChooser.getSelectedFile().toString();

        return null;
    }

    public static int confirmMessage(Component parent, String confirm, String msg)
    {
        // Returns YES_OPTION or NO_OPTION, or CLOSED_OPTION when the dialog is dismissed without a
        // choice.
        return JOptionPane.showConfirmDialog(JOptionPane.getFrameForComponent(parent), msg, confirm, JOptionPane.YES_NO_OPTION );
    }

    // Cancel editor frame
    public static boolean cancelEditorFrame(JDialog parent)
    {
        int retCode = 0;
        retCode = confirmMessage( parent
                        , ResourceBundleManager.getString("StartScriptEditor.confirm.dialog.title.cancel")
                        , ResourceBundleManager.getString("StartScriptEditor.confirm.dialog.message.cancel"));
         // Only an explicit Yes returns true; No or closing the confirm dialog returns false.
         if( retCode != JOptionPane.YES_OPTION )
        {
           return false;
        }

        return true;
    }

}

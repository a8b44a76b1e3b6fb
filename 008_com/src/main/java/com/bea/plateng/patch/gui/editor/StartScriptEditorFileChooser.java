/*
 * Shows a dialog for picking a start script or a directory from a file-system tree and reports the
 * choice after the dialog closes. The constructor builds the read-only name field, the tree with
 * its legend panel and the button row, then shows itself. For a modal dialog, setVisible blocks
 * there, so the constructor returns only once the dialog is disposed. Callers then call
 * showFileChooser, which returns null after Cancel or the window close button, or otherwise the
 * tree's current selection. The name field and the Open button both work from the tree selection,
 * shared through _fileSystemTree and _fileDocument.
 */
package com.bea.plateng.patch.gui.editor;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.MiniFrameBorder;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.gui.PatchGUIHelper;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;
import javax.swing.tree.TreePath;

public class StartScriptEditorFileChooser extends JDialog {

    public static final int FILES_ONLY = 0; //default
    public static final int DIRECTORIES_ONLY = 1;
    public static final int FILES_AND_DIRECTORIES = 2;

    /**
     * Holds the last file taken by Open or a mouse press; showFileChooser reads the tree again
     * rather than relying on this value.
     */
    private File _selectedOne = null;
    /**
     * Backing model of the read-only name field; it is rewritten on every mouse press in the tree.
     */
    private Document _fileDocument = new PlainDocument();
    private StartScriptEditorFileSystemTree _fileSystemTree = null;
    private File _iniLocation = null;
    /**
     * Set by Cancel and by the window close button; it makes showFileChooser return null.
     */
    private boolean _cancelled = false;
    private int _type;

    public StartScriptEditorFileChooser(Frame frame, String title, boolean modal, File initLoc)
    {
        this(frame, title, modal, initLoc, FILES_ONLY);
    }

    public StartScriptEditorFileChooser(Frame frame, String title, boolean modal, File initLoc, int type)
     {
         super(frame, title, modal);
         // A type outside the range is ignored and _type keeps its default of 0, which is
         // FILES_ONLY; for example, type 5 behaves like FILES_ONLY.
         if( type >= FILES_ONLY && type <= FILES_AND_DIRECTORIES)
            this._type = type;

         setSize(635, 400);

         this._iniLocation = initLoc;
         _fileSystemTree = new StartScriptEditorFileSystemTree();
         _fileSystemTree.setSelectedFile(this._iniLocation);

         JPanel mainPanel = new JPanel(new BorderLayout());
         mainPanel.add(createFileNamePanel(), BorderLayout.NORTH);
         mainPanel.add(createMiddlePart(), BorderLayout.CENTER);
         mainPanel.add(createBottomPart(), BorderLayout.SOUTH);

         add(mainPanel);

         // Title-bar closing goes through the listener below so that it counts as a cancel rather
         // than just hiding the dialog.
         setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
         addWindowListener (new WindowAdapter () {
             public void windowClosing (WindowEvent e) {
                 dispose ();
                 _cancelled = true;
             }
         });

         _fileSystemTree.requestFocus();

         //expand default path
         TreePath treepath = _fileSystemTree.getSelectionPath();
         _fileSystemTree.expandPath( treepath );
         _fileSystemTree.scrollPathToVisible( treepath );

         // For a modal dialog this call blocks until dispose, so the caller's showFileChooser runs
         // only after the user is done.
         setVisible(true);
         setLocationRelativeTo(null);

     }

    /**
     * Call only after the constructor returns. The result is the tree selection at close time, so
     * whether it is a file or a directory depends on how the dialog closed: Open checks _type,
     * while a double-click accepts only regular files.
     */
    public File showFileChooser()
   {
       if(_cancelled)
          return null;

       _selectedOne = _fileSystemTree.getSelectedFile();
       return _selectedOne;
   }

    public StartScriptEditorFileSystemTree getStartScriptEditorFileSystemTree()
    {
        return _fileSystemTree;
    }

    private JPanel createFileNamePanel()
    {
        JPanel filePanel = new JPanel(new BorderLayout());

        //Prompt string file:
        JLabel promptLabel = new JLabel(ResourceBundleManager.getString("StartScriptEditorFileChooser.prompt.label")+" ", SwingConstants.RIGHT);

        //file text field
        JTextField jt_file = new JTextField();
        // The field only mirrors the tree selection and takes no typed input, so the tree is the
        // only way to choose.
        jt_file.setFocusable(false);
        jt_file.setEditable(false);
        jt_file.setHorizontalAlignment(JTextField.LEFT);

        try{
        // Shows the starting path; any exception here is swallowed and leaves the field empty.
        _fileDocument.insertString(0, this._iniLocation.getAbsolutePath(), null);
        }catch(Exception badLoc){
        }

        jt_file.setDocument(_fileDocument);

        filePanel.add(promptLabel, BorderLayout.WEST);
        filePanel.add(jt_file, BorderLayout.CENTER);

        filePanel.setBorder(BorderFactory.createEmptyBorder(8, 5, 5, 8));
        return filePanel;
    }

    private JPanel createMiddlePart()
    {
          JPanel retPanel = new JPanel(new BorderLayout());
          retPanel.add(createLeftFileViewPane(), BorderLayout.CENTER);
          retPanel.add(createRightInstructionPanel(), BorderLayout.EAST);
          return retPanel;
    }

    private JScrollPane createLeftFileViewPane()
    {
        JPanel fvPanel = new JPanel(new BorderLayout());
        // This mouse listener keeps the name field in step with the tree and handles
        // double-clicks.
        _fileSystemTree.addMouseListener(new SelectionMouseListener());
        fvPanel.add(_fileSystemTree,0);

        JScrollPane scroll = new JScrollPane(fvPanel);
        scroll.setWheelScrollingEnabled(true);
        scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        //set Border and title
        MiniFrameBorder mb = new MiniFrameBorder(ResourceBundleManager.getString("StartScriptEditor.fileview.panel.title"));
        scroll.setBorder(mb);

       return scroll;
    }

    private JPanel createRightInstructionPanel()
    {
        JPanel panel = new JPanel(new BorderLayout());

        //add components
        panel.add(createUpperInstPanel(), BorderLayout.NORTH);
        panel.add(createLabelsPanel(), BorderLayout.CENTER);
        return panel;
    }

    private JLabel createUpperInstPanel()
    {
       int gap = 7;

       JLabel label = new JLabel();
       label.setText(ResourceBundleManager.getString("StartScriptEditor.inst.panel.upper.text"));

       label.setBorder(BorderFactory.createEmptyBorder(gap, gap, gap, gap)  );
       return label;
    }


    private JPanel createLabelsPanel()
    {
        JPanel lowerPanel = new JPanel();

        new BoxLayout(lowerPanel, BoxLayout.X_AXIS);


        Icon recognizedDirIcon = GUIUtilities.loadIcon(ResourceBundleManager.getString("StartScriptEditorFileChooser.image.recognizedDirIcon"));
        JLabel recognizedScriptDirLabel = new JLabel( ResourceBundleManager.getString("StartScriptEditor.inst.panel.lower.label.dir.recognized")
                , recognizedDirIcon, SwingConstants.LEADING );

        Icon scriptDirIcon = GUIUtilities.loadIcon(ResourceBundleManager.getString("StartScriptEditorFileChooser.image.scriptDirIcon"));
        JLabel scriptDirLabel = new JLabel( ResourceBundleManager.getString("StartScriptEditor.inst.panel.lower.label.dir.containsscript")
                , scriptDirIcon, SwingConstants.LEADING );

        JLabel noteLabel = new JLabel( ResourceBundleManager.getString("StartScriptEditor.inst.panel.lower.label.note")
                , SwingConstants.LEADING );

        JComponent[] comps = { recognizedScriptDirLabel, scriptDirLabel, noteLabel } ;
        // Stacks the two icon legends and the note in a single column, one per row, each with a
        // 5-pixel left inset and 10-pixel right and bottom insets.
        lowerPanel.add(StartScriptEditorHelper.layoutComponents(1, new Insets(0, 5, 10 ,10), comps ), BorderLayout.WEST);


         return lowerPanel;
    }

    private JPanel createBottomPart()
    {
        JButton cancel = new JButton(ResourceBundleManager.getString("StartScriptEditor.button.label.cancel"));
        cancel.addActionListener(new ActionListener(){
               public void actionPerformed(ActionEvent e){
                   // The flag is set before dispose, so it is already true when the blocked
                   // constructor resumes.
                   _cancelled = true;
                   dispose();
               }
           });

        JButton help = new JButton(ResourceBundleManager.getString("StartScriptEditor.button.label.help"));
        help.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Help opens a URL read from the resource bundle after PatchHelper substitution;
                // it leaves the dialog open.
                String helpUrl = PatchHelper.getStringAndSubstitute("StartScriptEditorFileChooser.helpurl");
                PatchGUIHelper.displayHelpURL(helpUrl);
            }
        });

        JButton open = new JButton(ResourceBundleManager.getString("StartScriptEditor.button.label.open"));
        open.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                File file = _fileSystemTree.getSelectedFile();
                // Open accepts the selection only when it matches _type: a regular file for
                // FILES_ONLY, a directory for DIRECTORIES_ONLY, or anything for
                // FILES_AND_DIRECTORIES. With nothing selected, it does nothing.
                if(file != null
                        && ( ( _type == FILES_ONLY && file.isFile() ) || ( _type == DIRECTORIES_ONLY && file.isDirectory())
                               ||
                                 _type == FILES_AND_DIRECTORIES)){
                   _selectedOne = file;
                   dispose();
                }
                else if(file!= null && _type == FILES_ONLY && file.isDirectory())
                {
                    TreePath path = _fileSystemTree.getSelectionPath();
                    if(path != null){
                          _fileSystemTree.expandPath( path );
                          _fileSystemTree.scrollPathToVisible( path );
                    }
                }
            }
        });

         JPanel retPanel = new JPanel(new BorderLayout());

         JPanel west = new JPanel();
         JPanel east = new JPanel();
         west.add(cancel);   west.add(help);east.add(open);
         retPanel.add( west, BorderLayout.WEST);   retPanel.add(east, BorderLayout.EAST);

         return retPanel;
    }

    /**
     * Copies the tree selection into the name field on every mouse press and closes the dialog on
     * a double-click on a regular file.
     */
    class SelectionMouseListener extends MouseAdapter implements TreeSelectionListener
    {
        public void mousePressed(final MouseEvent e) {

            _selectedOne = _fileSystemTree.getSelectedFile();
            if( _selectedOne == null)
                return;

            try{
                // Clears the field before writing the new path so that two paths never run
                // together; failures are ignored.
                _fileDocument.remove(0, _fileDocument .getLength());
            }catch(Exception badLoc){
            }

            try{
                // The concatenation uses File.toString, which gives the path as the File was
                // built, not necessarily an absolute one.
                _fileDocument.insertString(0,""+ _selectedOne, null);
            }catch(Exception badLoc){
            }

            // A double-click on a directory only updates the field. On a regular file it closes
            // the dialog without the _type check that Open applies, so showFileChooser then
            // returns that file.
            if(e.getClickCount() == 2 && _selectedOne.isFile())//close current dialog
            {
                setVisible(false);
                dispose();
            }

        }

    public void valueChanged( TreeSelectionEvent tse ) {
        SwingUtilities.invokeLater( new Runnable() {
            public void run() {
            }
           });
        }
    } // end class SelectionMouseListener

}

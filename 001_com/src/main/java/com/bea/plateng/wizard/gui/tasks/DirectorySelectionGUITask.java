package com.bea.plateng.wizard.gui.tasks;

import com.bea.plateng.common.ui.gui.JFileSystemViewTree;
import com.bea.plateng.common.ui.gui.MiniFrameBorder;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.tree.TreeSelectionModel;

/**
 * This panel is a very simple mechanism for selecting a directory, and storing the path
 * of this directory in the supplied storage key.
 * <p/>
 * Properties supported by this task include:
 * <ul>
 * <li><b>dir</b>: <i>(optional - default: ".") </i>Defaults to the current working directory</li>
 * <li><b>storageKey</b>: <i>required</i> When retrieved with proxy, returns a String.</li>
 * <li><b>asFile</b>: <i>(optional - default: false)</i> Currently not used; the path is always stored
 * as a String.</li>
 * </ul>
 * </p>
 * The following namespaces are used in this task:
 * <ul>
 * <li><b>DirSelectionGUITask.panel.border.title</b>: <i>required</i>: Title of the <code>MiniFrameBorder</code> for the directory chooser panel</li>
 * </ul>
 * 
 */
public class DirectorySelectionGUITask extends BasicGUITask implements DirectorySelectionGUITaskProperties {
    protected String _storageKey = null;
    protected boolean _asFile = false;
    /**
     * The default is the current working directory.
     */
    protected File _dir = new File(".");
    protected JFileSystemViewTree _dirSelector = null;

    public void setDir(String dir) {
        _dir = new File(dir);
    }

    public void setStorageKey(String storageKey) {
        _storageKey = storageKey;
    }

    public void setAsFile(String asFile) {
        // Only recorded; okNext stores the path as a String either way.
        this._asFile = StringUtil.isTrueOrYes(asFile);
    }

    protected void setupMainPanel(JPanel mainPanel) {
        _dirSelector = new JFileSystemViewTree(TreeSelectionModel.SINGLE_TREE_SELECTION, false);
        _dirSelector.setSelectedFile(_dir);

        JScrollPane selectorPane = new JScrollPane(_dirSelector);
        selectorPane.setBorder(new MiniFrameBorder(_proxy.subI18nString(_namespace,
            "DirSelectionGUITask.panel.border.title")));

        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(selectorPane, BorderLayout.CENTER);

        // Even spacing on all four sides, taken from the look and feel.
        int borderSize = UIManager.getInt("General.borderSpacing");
        mainPanel.setBorder(BorderFactory.createEmptyBorder(borderSize, borderSize, borderSize, borderSize));
    }

    public int execute() {
       return super.execute();
    }

    public boolean okNext() {
        // With no selection nothing is stored and the user cannot advance.
        File selectedFile = _dirSelector.getSelectedFile();
        if (selectedFile != null) {
            // getPath stores the path as the File holds it, without making it absolute.
            _proxy.storeObject(_namespace, _storageKey, selectedFile.getPath());
        }
        return selectedFile != null;
    }
}

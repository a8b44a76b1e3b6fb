/*
 * Provides a file-system tree for picking start scripts. It shows only *.cmd and *.sh files and
 * marks domain directories and their bin folders with their own icons. A directory counts as a
 * domain when it holds a regular file at config/config.xml, and a script directory is a folder
 * named bin directly inside such a domain.
 */
package com.bea.plateng.patch.gui.editor;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.ui.gui.JFileSystemViewTree;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.WildcardFileFilter;

import java.awt.Component;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.TreeSelectionModel;

public class StartScriptEditorFileSystemTree extends JFileSystemViewTree
{
    public StartScriptEditorFileSystemTree()
    {
        super(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION,false, new WildcardFileFilter("*.cmd,*.sh") );
        // Field initializers run after super returns and before this body, so the icon paths have
        // already been read from the bundle here.
        _domainIconImage = GUIUtilities.loadIcon( _domainIconPath );
        _scriptDirIconOpenImage = GUIUtilities.loadIcon(_scriptDirIconPathOpen);
        setCellRenderer(new CustomRenderer());
    }

    private class CustomRenderer extends FileRenderer
    {

        public Component getTreeCellRendererComponent(final JTree tree,
                                                final Object node, final boolean selected, final boolean expanded,
                                                final boolean leaf, final int row, final boolean hasFocus)
        {
            Component component = super.getTreeCellRendererComponent(tree ,node, selected, expanded, leaf, row, hasFocus);

            // display domain directories with custom icon
            if ((component instanceof JLabel) && (node instanceof File))
            {
                final FileSystemView fsv = getFileSystemView();

                final File file = (File) node;
                // Drives and nodes that are not part of the file system keep the default icon.
                if (!fsv.isDrive(file) && fsv.isFileSystem(file))
                {
                    if (isConfigDomain(file))
                    {
                        final JLabel label = (JLabel) component;
                        // If the icon failed to load, the default folder icon stays.
                        if (_domainIconImage != null)
                        {
                            label.setIcon(_domainIconImage);
                        }
                    }

                    // This check runs after the domain test, so a bin folder that is itself a
                    // domain ends up with the script-directory icon. For example, with
                    // mydomain/config/config.xml present, mydomain gets the domain icon and
                    // mydomain/bin gets the script icon.
                    if (isDomainScriptDir(file))
                    {
                        final JLabel label = (JLabel) component;
                        if (_scriptDirIconOpenImage != null)
                        {
                            label.setIcon(_scriptDirIconOpenImage);
                        }
                    }
                }
            }

            return component;
        }

        private boolean isConfigDomain(final File dir)
        {
            if (dir != null && dir.isDirectory() && dir.exists())
            {
                final File configFile = new File(dir, "config/config.xml");
                return (configFile.exists() && configFile.isFile());
            }
            return false;
        }

        private boolean isDomainScriptDir(final File dir)
        {
            if (dir != null && dir.isDirectory() && dir.exists())
            {
                // getParentFile returns null at a file-system root, and isConfigDomain returns
                // false for null.
                return isConfigDomain(dir.getParentFile()) && "bin".equals(dir.getName());
            }
            return false;
        }
    };

    String _domainIconPath = ResourceBundleManager.getString("StartScriptEditorFileSystemTree.image.domainIconPath");
    Icon _domainIconImage = null;

    //open script folder icon
    String _scriptDirIconPathOpen = ResourceBundleManager.getString("StartScriptEditorFileSystemTree.image.scriptDirIconPathOpen");
    Icon _scriptDirIconOpenImage = null;
}

/*
 * A JTree with a custom cell renderer and a hidden root that derives each node's text from the
 * type of its user object.
 */
package com.bea.plateng.bsu.view.gui;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.RegistryHandler;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.plateng.common.Version;
import com.bea.plateng.common.util.ResourceBundleManager;

import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class BEAHomeTreeView extends JTree {
    public BEAHomeTreeView(DefaultTreeModel m) {
        super(m);

        setCellRenderer(new BEAHomeTreeCellRenderer());

        // Hiding the root makes the homes appear as the top-level rows.
        setRootVisible(false);
    }

    /**
     * string format preference
     *
     * Home(File)
     * + Product
     * + Release + Description
     */
    public String convertValueToText(Object value, boolean selected,
                                     boolean expanded, boolean leaf,
                                     int row, boolean hasFocus) {
        // Assumes that every node is a DefaultMutableTreeNode.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
        Object userObject = node.getUserObject();

        // A RegistryHandler is shown as the absolute home path, a ProductAlias as its id, and a
        // HomeTarget as "<release label> <version> (<description>)". Any other object uses
        // toString.
        if(userObject instanceof RegistryHandler) {
            File home = ((RegistryHandler)userObject).getHome();
            return home.getAbsolutePath();
        }
        else if(userObject instanceof ProductAlias) {
            return ((ProductAlias)userObject).getId();
        }
        else if(userObject instanceof HomeTarget) {
            Version version = new Version(((HomeTarget)userObject).getProductAlias().getVersion());
            StringBuffer sb = new StringBuffer();
            sb.append(ResourceBundleManager.getString("bsu", "BEAHomeTreeView.description.release"));
            sb.append(" ");
            sb.append(version + "");
            sb.append(" (");
            sb.append(getDescription(version));
            sb.append(')');
            return sb.toString();
        }
        return userObject.toString();
    }

    /**
     * get release description
     */
    public static String getDescription(Version version) {
        // patch takes priority over build. For example, patch 1 with build 3 gives the
        // rollingpatch text, patch 0 with build 2 gives the servicepack text, and patch 0 with
        // build 0 gives the ga text.
        if(version.getPatch() > 0) {
            return ResourceBundleManager.getString("bsu", "BEAHomeTreeView.description.rollingpatch");
        }
        else {
            if(version.getBuild() > 0) {
                return ResourceBundleManager.getString("bsu", "BEAHomeTreeView.description.servicepack");
            }
            else {
                return ResourceBundleManager.getString("bsu", "BEAHomeTreeView.description.ga");
            }
        }
    }
}

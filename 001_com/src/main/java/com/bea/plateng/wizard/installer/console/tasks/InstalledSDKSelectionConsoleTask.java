/*
 * Runs a console wizard step that lets the user pick installed SDKs in the BEA home target's tree
 * for removal; the step is skipped when the install set is "typical". buildWidget reuses the
 * existing tree widget, re-rooting its model when the target tree has changed, or creates one on
 * the first call. validate rejects an empty selection and any selected SDK whose JavaHome is used
 * by an installed product. okNext records COMPONENTS_CHANGED when the parent accepts and the
 * target has rollback, then clears all selections and opens the to-be-deleted directories.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.comdev.AttributeDataTreeFilter;
import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.comdev.TreeDataModel;
import com.bea.plateng.common.comdev.TreeFilter;
import com.bea.plateng.common.comdev.TreeVisitor;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.TreeConsoleWidget;
import com.bea.plateng.common.util.JrockitInstaller;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.gpr.model.GPRConstants;
import com.bea.plateng.gpr.model.GPRData;
import com.bea.plateng.gpr.model.GPRTreeHelper;
import com.bea.plateng.gpr.view.console.InstalledSDKSelectionTree;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.SimpleConsoleInteractTask;

import java.beans.PropertyVetoException;
import java.util.HashSet;
import java.util.List;

public class InstalledSDKSelectionConsoleTask extends SimpleConsoleInteractTask {
    /**
     * Read from the proxy on every buildWidget; okNext, validate and getConfirmTitle use it
     * afterwards.
     */
    private BEAHomeTarget m_target;

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        String type = (String) _proxy.retrieveObject(_namespace, "common.installSet");
        // A null or any other install set still runs the step.
        return !("typical".equals(type));
    }

    public ConsoleWidget buildWidget() {
        m_target = (BEAHomeTarget) _proxy.retrieveObject(_namespace, "BEAHOME_TARGET");
        Tree oldTree = null;
        TreeDataModel model = null;
        TreeConsoleWidget widget = (TreeConsoleWidget) getWidget();
        if (widget != null) {
            model = widget.getModel();
            oldTree = model.getRoot();
        }

        // An identity check: the model is re-rooted only when a widget already exists and the
        // target now holds a different tree object.
        if (oldTree != m_target.getTree() && model != null) {
            try {
                model.setRoot(m_target.getTree());
            } catch (PropertyVetoException e) {
                // If the model vetoes the new root, no widget is returned.
                return null;
            }
        }

        // The first build creates the tree widget from the target.
        if (widget == null)
            widget = new InstalledSDKSelectionTree(m_target);
        return (ConsoleWidget) widget;
    }

    public boolean okNext() {
        boolean b = super.okNext();
        // The flag is stored only when the parent's okNext accepted and the target reports
        // rollback.
        if (b && m_target.hasRollback())
            _proxy.storeObject(_namespace, "COMPONENTS_CHANGED", "true");
        // Both steps run even when okNext returns false.
        deSelectComponents();
        // Open all to-be-deleted dirs
        JrockitInstaller.openToBeDeleted(m_target.getHome().getDir());
        return b;
    }

    /**
     * 检查是否卸载的sdk被Install的产品使用
     */
    protected String validate() {
        //获取所有安装home
        Tree mytree = m_target.getHome().getTree() ;
        //所有安装home的javahome
        HashSet javaHomeList = new HashSet() ;

        Tree t = null ;
        GPRData d = null ;
        Attributes installAttrs = null ;
        String javahome = null ;

        // Collects the JavaHome of every install tree into a set, skipping trees without one.
        List list = GPRTreeHelper.getTreesByType(mytree, GPRConstants.INSTALL_TYPE) ;
        for(int i=0;i<list.size();++i) {
            t = (Tree) list.get(i) ;
            d = (GPRData) t.getKey() ;
            installAttrs = d.getAttributes() ;
            javahome = (String)installAttrs.getAttribute("JavaHome") ;
            if(javahome != null) {
                javaHomeList.add(javahome) ;
            }
        }

        // Counts selected SDK trees; zero selected means the empty-selection message.
        int selected = 0 ;
        //用户选择的卸载列表
        list = GPRTreeHelper.getTreesByType(mytree, GPRConstants.INSTALLED_JDK_TYPE) ;
        for(int i=0;i<list.size();++i) {
            t = (Tree) list.get(i) ;
            if(TreeAttrHelper.isSelected(t)) {
                ++selected ;
                d = (GPRData) t.getKey() ;
                installAttrs = d.getAttributes() ;
                javahome = (String)installAttrs.getAttribute("JavaHome") ;
                //存在用户卸载已经安装的JavaHome
                if(javahome != null && javaHomeList.contains(javahome)) {
                    // Returns at the first conflicting SDK; this message is fixed English text
                    // built from the data's string form.
                    return "Can't uninstall "+d+", it is currently used by an installed BEA product." ;
                }
            }
        }

        if(selected == 0) {
            return _proxy.getI18nString(
                    _namespace,
                "SDKSelectionTask.dialog.error.emptySelection");
        }
        return null;
    }

    protected String getConfirmTitle() {
        // A title is returned only when the target has rollback; install mode picks the install
        // key and any other mode the uninstall key.
        if (m_target.hasRollback()) {
            if (m_target.getMode() == BEAHomeTarget.Mode.INSTALL)
                return _proxy
                        .getI18nString(
                                _namespace,
                                "ComponentSelectionConsoleTask.dialog.error.install.norollback");
            return _proxy
                    .getI18nString(
                            _namespace,
                            "ComponentSelectionConsoleTask.dialog.error.uninstall.norollback");
        }
        return null;
    }

    protected String getConfirmOption(int index) {
        // Index 0 maps to the "yes" text and any other index to "no".
        return index == 0 ? _proxy.getI18nString(
                _namespace,
                "ComponentSelectionConsoleTask.dialog.confirm.yes") : _proxy
                .getI18nString(_namespace,
                        "ComponentSelectionConsoleTask.dialog.confirm.no");
    }

    /**
     * Walks the target tree through an AttributeDataTreeFilter built with {4} and clears the
     * selected flag of each node the walk reaches.
     */
    private void deSelectComponents() {
        Tree mytree = m_target.getTree();
        AttributeDataTreeFilter f = new AttributeDataTreeFilter(mytree,
                new int[]{4});
        TreeVisitor v = new TreeVisitor() {
            public void visitTree(Tree t, TreeFilter filter) {
                // The root's own selection flag is never cleared.
                if (t == getRoot())
                    return;
                TreeAttrHelper.setSelected(t, false);
            }
        };
        mytree.accept(v, f);
    }
}

package com.bea.plateng.gpr.model;

import com.bea.plateng.common.comdev.AttributeData;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeFilter;
import com.bea.plateng.common.comdev.TreeVisitor;

/**
 * TreeVisitor over a GPR tree: each visited tree is dispatched by the type of its GPRData to
 * the matching visitXxx hook, with _tree and _data set to the tree and its data. The hooks do
 * nothing; subclasses override those they need.
 */
public abstract class GPRVisitor extends TreeVisitor
{
    protected Tree          _tree;
    protected AttributeData _data;

    public void visitTree(Tree t, TreeFilter filter)
    {
        _tree = t;
        _data = (AttributeData)t.getKey();
        switch (_data.getType())
        {
        case GPRConstants.ROOT_TYPE:
            visitRoot();
            break;
        case GPRConstants.PRODUCT_TYPE:
            visitProduct();
            break;
        case GPRConstants.RELEASE_TYPE:
            visitRelease();
            break;
        case GPRConstants.MAINTENANCE_TYPE:
            visitMaintenance();
            break;
        case GPRConstants.COMPONENT_TYPE:
            visitComponent();
            break;
        case GPRConstants.ARCHIVE_TYPE:
            visitArchive();
            break;
        case GPRConstants.INSTALL_TYPE:
            visitInstall();
            break;
        }
    }

    protected void visitRoot()
    {
    }

    protected void visitProduct()
    {
    }

    protected void visitRelease()
    {
    }

    protected void visitMaintenance()
    {
    }

    protected void visitComponent()
    {
    }

    protected void visitArchive()
    {
    }

    protected void visitInstall()
    {
    }
}

/*
 * Merger callbacks used while XML is read into an existing tree of GPRData keys. locateTree finds
 * the existing tree that matches an incoming element. mergeTree copies the incoming element's
 * attributes onto that tree. setCharacters keeps element text, but only for req-path elements.
 */
package com.bea.plateng.gpr.model;

import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeVisitor;
import com.bea.plateng.common.comdev.XMLTreeDataMerger;

/**
 * GPR implementation to merge trees that match
 */
public class GPRXMLTreeDataMerger  implements XMLTreeDataMerger
{
    /**
     * Update tree
     */
    public void mergeTree(Tree base, Tree ext)
    {
        // If either side is missing, there is nothing to merge and the base is left unchanged.
        if (base == null || ext == null)
        {
            return;
        }
        GPRData d = (GPRData)ext.getKey();
        Attributes src = d.getAttributes();
        d = (GPRData)base.getKey();
        Attributes dest = d.getAttributes();
        Object[] srcKeys = src.getKeys();
        Object[] srcValues = src.getValues();
        // For a shared key, the ext value overwrites the base value. Keys found only in base are
        // kept. No attribute is ever removed.
        for (int x = 0; x < srcKeys.length; x++)
        {
            dest.setAttribute(srcKeys[x], srcValues[x]);
        }
    }

    /**
     * Sets the text data (if any)
     * @param value is the text
     */
    public void setCharacters(Tree currTree, String value)
    {
        GPRData d = (GPRData)currTree.getKey();
        // Text inside any other element type is dropped. For req-path it is stored under "path",
        // which GPRWriter later writes back as element text.
        if (d.getType() == GPRConstants.REQ_PATH_TYPE)
        {
            // for now, default to path type
            d.getAttributes().setAttribute("path", value);
        }
    }

    /**
     * From the current tree and the qName and attrs, locate the tree
     * @param base is the current position to find from
     * @param qName is the name from the sax parser
     * @param attrs is the attributes from there
     */
    public Tree locateTree(Tree base, final String qName, final org.xml.sax.Attributes attrs)
    {
        // A one-element array lets the anonymous visitor record a match that this method can read
        // once the traversal ends.
        final Tree[] result = new Tree[1];
        result[0] = null;
        final int type = GPRConstants.getType(qName);
        // Names that are not in TYPE_NAMES give null, so no existing tree is matched.
        if (type == GPRConstants.UNKNOWN_TYPE)
        {
            return null;
        }
        // Each visit hook does nothing unless the visited tree has the element's type. Products
        // and components are then matched on "name", and releases and maintenances on "version".
        // The root type matches with no attribute check.
        TreeVisitor v = new GPRVisitor()
        {
            protected void visitRoot()
            {
                if (type != GPRConstants.ROOT_TYPE)
                {
                    return;
                }
                result[0] = _tree;
            }

            protected void visitProduct()
            {
                if (type != GPRConstants.PRODUCT_TYPE)
                {
                    return;
                }
                if (_data.getAttributes().getAttribute("name").equals(attrs.getValue("name")))
                {
                    result[0] = _tree;
                }
            }

            protected void visitRelease()
            {
                if (type != GPRConstants.RELEASE_TYPE)
                {
                    return;
                }
                if (_data.getAttributes().getAttribute("version").equals(attrs.getValue("version")))
                {
                    result[0] = _tree;
                }
            }

            protected void visitMaintenance()
            {
                if (type != GPRConstants.MAINTENANCE_TYPE)
                {
                    return;
                }
                if (_data.getAttributes().getAttribute("version").equals(attrs.getValue("version")))
                {
                    result[0] = _tree;
                }
            }

            protected void visitComponent()
            {
                if (type != GPRConstants.COMPONENT_TYPE)
                {
                    return;
                }
                if (_data.getAttributes().getAttribute("name").equals(attrs.getValue("name")))
                {
                    result[0] = _tree;
                }
            }
        };
        // A null filter means every tree under base can be checked. If several trees match, the
        // one visited last is kept in result[0].
        base.accept(v, null);
        return result[0];
    }
}

package com.bea.plateng.gpr.model;

import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.GeneralTree;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.XMLTreeDataBuilder;

/**
 * Builds GPR trees from gpr.xml and from the transformed registry: one tree per element, keyed
 * by a GPRData named after the element, holding the element's attributes.
 */
public class GPRXMLTreeDataBuilder implements XMLTreeDataBuilder
{
    public Tree createTree(String qName, org.xml.sax.Attributes attributes)
    {
        GPRData d = new GPRData(qName);
        Attributes attrs = d.getAttributes();
        for (int x = 0; x < attributes.getLength(); x++)
        {
            attrs.setAttribute(attributes.getQName(x), attributes.getValue(x));
        }
        return new GeneralTree(d);
    }

    /**
     * Only req-path text is kept, as the "path" attribute.
     */
    public void setCharacters(Tree currTree, String value)
    {
        GPRData d = (GPRData)currTree.getKey();
        if (d.getType() == GPRConstants.REQ_PATH_TYPE)
        {
            d.getAttributes().setAttribute("path", value);
        }
    }
}

package com.bea.cie.gpr.model.dao.neg;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Merges negative dependency lists.
 */
public class NegativeDependencyListHelper
{
    private static final NegativeDependencyListHelper s_helper = new NegativeDependencyListHelper();

    public static NegativeDependencyListHelper getHelper()
    {
        return s_helper;
    }

    /**
     * Adds to the current list each entry of the new one that it does not have yet.
     * @return the current list, merged
     */
    public NegativeDependencyList merge(NegativeDependencyList current, NegativeDependencyList added)
    {
        Document doc = current.getDocument();
        Element root = doc.getDocumentElement();
        for (Node n = added.getDocument().getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (!(n instanceof Element))
                continue;
            boolean found = false;
            for (Node m = root.getFirstChild(); m != null && !found; m = m.getNextSibling())
                found = (m instanceof Element) && m.isEqualNode(n);
            if (!found)
                root.appendChild(doc.importNode(n, true));
        }
        return current;
    }
}

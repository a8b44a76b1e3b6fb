/*
 * Holds one patch record of an uninstall definition: its id, order, product directory and the set
 * of components that require it. An entry is built either from values or from a "patch" XML
 * element, and convertToElement writes the same attributes and "required-by" children back.
 * Entries are ordered and matched by id alone, so a key object made by createKeyObject can locate
 * a stored entry. Removing the entry itself is delegated to the owning component info.
 */
package com.bea.plateng.wizard.installer.instinfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UninstallPatchEntry
    extends UninstallEntry
    implements UninstallPatchEntryI
{

    private String _id;
    private String _order = "0";
    private String _prodDir;
    /**
     * The element constructor adds to this set, while the value constructor replaces it with the
     * caller's set, which a key object passes as null.
     */
    private Set   _components = new HashSet();

    /**
     * Only the id is set because compareTo reads nothing else; the resulting probe matches any
     * stored entry with the same id.
     */
    static ListEntry createKeyObject(String id)
    {
        return new UninstallPatchEntry (null, id, null, null, null, true);
    }

    UninstallPatchEntry(UninstallCompInfo comp, String id, String order,
                        String prodDir, Set components, boolean uninstall)
    {
        super(comp, uninstall);
        _id = id;
        _order = order;
        _prodDir = prodDir;
        _components = components;
    }


    UninstallPatchEntry(UninstallCompInfo comp, Element elem)
    {
        super(comp, elem);

        // A missing attribute is read as an empty string by DOM getAttribute, not as null.
        _id = elem.getAttribute("patchId");
        _order = elem.getAttribute("order");
        _prodDir = elem.getAttribute("proddir");
        // a record of a home copied from another names that home's product directory
        if (comp != null && comp.getProductInfo() != null)
            _prodDir = comp.getProductInfo().relocate(_prodDir);

        // getElementsByTagName searches all descendants, not just direct children, in document
        // order.
        NodeList compList = elem.getElementsByTagName("required-by");
        for (int i=0; i<compList.getLength(); i++)
        {
            if (!(compList.item(i) instanceof  Element))
                continue;
            Element reqElem = (Element) compList.item(i);
            String product = reqElem.getAttribute("product");
            String component = reqElem.getAttribute("component");
            _components.add(new PatchReqComponent(product, component));
        }
    }

    public boolean remove()
    {
        UninstallCompInfo cinfo = getCompInfo();

        // With no owning component info, as for a key object, nothing is removed and false is
        // returned.
        return (cinfo != null) && cinfo.removePatchEntry(this);
    }

    public String getId()
    {
        return _id;
    }

    public String getOrder()
    {
        return _order;
    }

    public String getProductDir()
    {
        return _prodDir;
    }

    public Set getComponents()
    {
        return _components;
    }

    public boolean removeComponent(PatchReqComponent comp)
    {
        // updated() is called only when the set really changed, so removing an absent component
        // leaves the entry unmarked.
        if (_components.remove(comp))
        {
            updated();
            return true;
        }
        else
            return false;
    }

    ////////////////////////////////////////////////////////////
    // Methods of Comparable Interface

    /**
     * Compares this object with the specified object for order.
     * Returns a negative integer, zero, or a positive integer as this object
     * is less than, equal to, or greater than the specified object.
     * This method may throw a ClassCastException if
     * the object specified can't be converted to comparable UninstallPatchEntry.
     */
    public int compareTo(Object o)
    {
        UninstallPatchEntry entry = (UninstallPatchEntry) o;

        // The order value plays no part here, so entries "p1" with order "1" and "p1" with order
        // "2" compare as equal.
        return Utils.compareStrings(getId(), entry.getId());
    }

    ////////////////////////////////////////////////////////////

    /**
     * Copies all attributes from given object into this object
     */
    public void update(ListEntry src)
    {
        UninstallPatchEntry entry = (UninstallPatchEntry) src;

        _id = entry.getId();
        _order = entry.getOrder();
        _prodDir = entry.getProductDir();
        // The source's Set object is shared rather than copied, so a later removeComponent on
        // either entry changes both.
        _components = entry.getComponents();
    }

    ////////////////////////////////////////////////////////////
    public String toString()
    {
        return getId() + ": order:" + getOrder() + " product:" 
               + getProduct() + " component:" + getComponent();
    }

    ////////////////////////////////////////////////////////////
    // Abstract methods of UninstallEntry

    protected Element convertToElement(Document doc)
    {
        Element el = doc.createElement("patch");
        
        el.setAttribute("patchId", _id);
        el.setAttribute("order", _order);
        el.setAttribute("proddir", _prodDir);

        // Each new line text node puts the following required-by child on its own line in the
        // written file.
        el.appendChild(doc.createTextNode("\n"));

        Iterator it = _components.iterator();

        while (it.hasNext())
        {
            PatchReqComponent reqComp = (PatchReqComponent) it.next();
            Element child = doc.createElement("required-by");
            child.setAttribute("product", reqComp.getProduct());
            child.setAttribute("component", reqComp.getComponent());
            child.appendChild(doc.createTextNode("\n"));
            el.appendChild(child);
        }
        
        return el;
    }
}

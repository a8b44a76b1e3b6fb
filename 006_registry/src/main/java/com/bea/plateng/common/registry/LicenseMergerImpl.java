/*
 * Builds a merged license document from two XML readers and serialises it back to text. The
 * constructor parses both inputs, moves the new document's leading comments into the old one, and
 * drops expired licenses from both. It then copies over each license group and license that the
 * old document lacks. getMerged prints the result once with a hand-written printer and caches the
 * string. All later work reads the single `_doc` tree, which is not changed after construction.
 */
package com.bea.plateng.common.registry;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Notation;
import org.xml.sax.InputSource;

/**
 * This class is responsible for merging two license files, which
 * can contain multiple separate sets of components and release identifiers.
 */
final class LicenseMergerImpl extends LicenseMerger {
    // general purpose license files tokens
    private static final String LICENSE_GROUP = "license-group";
    private static final String LICENSE = "license";
    private static final String TAB = "    ";
    private static final String TYPE = "type";
    private static final String EXPIRATION = "expiration";
    private static final String NEVER = "never";
    private static final String PRODUCT = "product";
    private static final String RELEASE = "release";
    /**
     * EVAL and SDK are the non-commercial license types, and RTK and ISV the commercial ones;
     * removeNonCommercialEntries keeps the two sets apart within one product and release.
     */
    private static final String EVAL_TYPE = "EVAL";
    private static final String SDK_TYPE = "SDK";
    private static final String ISV_TYPE = "ISV";
    private static final String RTK_TYPE = "RTK";
    /**
     * The old document, changed in place by merge; it is the only tree that gets printed.
     */
    private Document _doc;
    /**
     * Cache for getMerged; it stays null until the first call.
     */
    private String _content;

    /**
     * Complete constructor.
     */
    LicenseMergerImpl(Reader oldis, Reader newis) throws Exception {
        // All merging happens here, so a bad input or a commercial/non-commercial clash fails at
        // construction time, before any output can be written.
        _doc = merge(parseDoc(oldis), parseDoc(newis));
    }

    /**
     * Synchronized so that concurrent first calls cannot print the tree twice; later calls return
     * the cached string without touching `_doc`.
     */
    public synchronized String getMerged() throws Exception {
        if (_content == null) {
            StringWriter sw = new StringWriter();
            BufferedWriter bw = new BufferedWriter(sw);
            printNode(_doc, bw, 0);
            bw.flush();
            _content = sw.toString();
        }
        return _content;
    }

    /**
     * The order of steps matters. Comments are merged first, while both documents still hold all
     * their nodes. Expired licenses are removed before matching, so an expired old license cannot
     * stop an equal new one from being added.
     */
    private Document merge(Document doc, Document newDoc) throws Exception {
        mergeComments(doc, newDoc);
        removeExpiredLicenses(doc);
        removeExpiredLicenses(newDoc);
        List newGroupList = getChildElements(newDoc.getDocumentElement(), LICENSE_GROUP);
        Iterator grIter = newGroupList.iterator();
        while (grIter.hasNext()) {
            Element newLicGr = (Element) grIter.next();
            // Runs before matching, so old SDK/EVAL licenses that a commercial group replaces are
            // already gone when licenses are compared below.
            removeNonCommercialEntries(doc, newLicGr);
            // An old group matches when it carries every attribute of the new group with an equal
            // value; extra attributes on the old group do not prevent a match, and only the first
            // match is used.
            List matchedGroups = matchChildElements(doc.getDocumentElement(), LICENSE_GROUP, newLicGr.getAttributes());
            Element docLicGr;
            if (matchedGroups.size() > 0) {
                docLicGr = (Element) matchedGroups.get(0);
            }
            else {
                // Only the attributes are copied into the new group, not the children; the
                // licenses are added one by one in the loop below.
                docLicGr = createElement(doc, doc.getDocumentElement(), LICENSE_GROUP, newLicGr.getAttributes());
            }
            List newLicList = getChildElements(newLicGr, LICENSE);
            Iterator licIter = newLicList.iterator();
            while (licIter.hasNext()) {
                Element newLic = (Element) licIter.next();
                // A new license is skipped if some license in the group already has all of its
                // attributes. For example, new type="SDK" expiration="never" matches an old
                // license with those two attributes plus others. It does not match an old license
                // carrying only type="SDK".
                List matchedLic = matchChildElements(docLicGr, LICENSE, newLic.getAttributes());
                if (matchedLic.size() == 0) {
                    createElement(doc, docLicGr, LICENSE, newLic.getAttributes());
                }
            }
        }
        return doc;
    }

    /**
     * The new group's license type is taken from its first license only, so a group mixing types
     * is judged by that one.
     */
    private void removeNonCommercialEntries(Document doc, Element newLicGr) throws Exception {
        String prod = newLicGr.getAttribute(PRODUCT);
        String rel = newLicGr.getAttribute(RELEASE);
        List newLicList = getChildElements(newLicGr, LICENSE);
        if (newLicList.size() == 0) {
            return;
        }
        // When the group has no licenses, nothing is checked or removed.
        String type = ((Element) newLicList.get(0)).getAttribute(TYPE);
        List oldLgList = getChildElements(doc.getDocumentElement(), LICENSE_GROUP);
        Iterator oldLgIter = oldLgList.iterator();
        while (oldLgIter.hasNext()) {
            Element groupObj = (Element) oldLgIter.next();
            // getAttribute yields an empty string for a missing attribute, so groups lacking
            // product or release match each other.
            if (prod.equals(groupObj.getAttribute(PRODUCT)) && rel.equals(groupObj.getAttribute(RELEASE))) {
                List oldLcList = getChildElements(groupObj, LICENSE);
                Iterator oldLcIter = oldLcList.iterator();
                while (oldLcIter.hasNext()) {
                    Element lcObj = (Element) oldLcIter.next();
                    String oldLicType = lcObj.getAttribute(TYPE);
                    // A commercial new group replaces old SDK/EVAL licenses; old RTK/ISV licenses
                    // are left in place for the normal duplicate check.
                    if (type.equals(RTK_TYPE) || type.equals(ISV_TYPE)) {
                        if ((oldLicType.equals(SDK_TYPE) || (oldLicType.equals(EVAL_TYPE)))) {
                            groupObj.removeChild(lcObj);
                        }
                    }
                    else if ((oldLicType.equals(RTK_TYPE) || (oldLicType.equals(ISV_TYPE)))) {
                        // Thrown when a non-commercial new group meets an old commercial license
                        // of the same product and release. The exception leaves the constructor,
                        // so no merged output is produced.
                        throw new Exception("Mixing of Commercial and Non-Commercial licenses are not allowed");
                    }
                }
                // Only the first old group with the same product and release is examined.
                break;
            }
        }
    }

    /**
     * New comments keep their order and go after the old leading comments. If the old document
     * holds only comments, refNode ends as null and insertBefore appends them at the end.
     */
    private void mergeComments(Document doc, Document newDoc) {
        Node refNode = doc.getFirstChild();
        // Skips the old document's leading comments so that refNode becomes the first non-comment
        // child, usually the doctype or root element.
        while (refNode != null && refNode.getNodeType() == Node.COMMENT_NODE) {
            refNode = refNode.getNextSibling();
        }
        NodeList nfndList = newDoc.getChildNodes();
        for (int i = 0; i < nfndList.getLength(); i++) {
            Node nd = nfndList.item(i);
            if (nd.getNodeType() != Node.COMMENT_NODE) {
                break;
            }
            String nfComment = nd.getNodeValue();
            // Empty comments are not copied.
            if ((nfComment != null) && !nfComment.equals("")) {
                Node cmntNode = doc.createComment(nfComment);
                doc.insertBefore(cmntNode, refNode);
            }
        }
    }

    /**
     * The current time is read once, so every license in one document is compared with the same
     * instant.
     */
    private void removeExpiredLicenses(Document doc) {
        Date now = Calendar.getInstance().getTime();
        List groupList = getChildElements(doc.getDocumentElement(), LICENSE_GROUP);
        Iterator groupIter = groupList.iterator();
        while (groupIter.hasNext()) {
            Element group = (Element) groupIter.next();
            List licList = getChildElements(group, LICENSE);
            Iterator licIter = licList.iterator();
            while (licIter.hasNext()) {
                Element license = (Element) licIter.next();
                String expDateStr = license.getAttribute(EXPIRATION);
                // The value "never" (any case) marks a license that does not expire; other values
                // go through parseDate.
                if (!NEVER.equalsIgnoreCase(expDateStr) && (expDateStr != null)) {
                    Date date = parseDate(expDateStr);
                    // Unparseable dates give null, and those licenses are kept. Removing a child
                    // is safe inside this loop because the loop walks a separate list built by
                    // getChildElements, not the live NodeList.
                    if (date != null && date.before(now)) {
                        group.removeChild(license);
                    }
                }
            }
        }
    }

    /**
     * Expects yyyy-MM-dd; the parsed date is midnight at its start in the default time zone, so a
     * license is dropped as soon as that day begins. Returns null on a ParseException.
     */
    private Date parseDate(String expDateStr) {
        Date date = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            date = formatter.parse(expDateStr);
        }
        catch (ParseException pE) {
        }
        return date;
    }

    private void printTabs(Writer out, int tabsToPrint) throws IOException {
        for (int i = 0; i < tabsToPrint; i++) {
            out.write(TAB);
        }
    }

    //
    // escapes the characters &, <, >, " and ' as entity references
    //
    private String replaceERef(String str) {
        // A null input is returned as null; otherwise each of the five special characters is
        // replaced and all others are copied unchanged.
        String result = str;
        char c;
        if (result != null) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < result.length(); i++) {
                c = result.charAt(i);
                switch (c) {
                    case '&' :
                        sb.append("&amp;");
                        break;
                    case '<' :
                        sb.append("&lt;");
                        break;
                    case '>' :
                        sb.append("&gt;");
                        break;
                    case '"' :
                        sb.append("&quot;");
                        break;
                    case '\'' :
                        sb.append("&apos;");
                        break;
                    default :
                        sb.append(c);
                        break;
                }
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * Parsing is non-validating and not namespace-aware, so tag and attribute names are compared
     * as plain strings elsewhere.
     */
    private Document parseDoc(Reader in) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setValidating(false);
        dbf.setNamespaceAware(false);
        // do not resolve external entities or load external DTDs
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder parser = dbf.newDocumentBuilder();
        Document doc = parser.parse(new InputSource(in));
        if (doc != null) {
            // normalize joins adjacent text nodes under the root.
            doc.getDocumentElement().normalize();
        }
        return doc;
    }

    private List getChildElements(Element parent, String tagName) {
        List l = new LinkedList();
        NodeList nl = parent.getChildNodes();
        // A tag name of "*" or null selects every child element.
        boolean matchAll = "*".equals(tagName) || tagName == null;

        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if (n.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            if (matchAll || tagName.equals(((Element) n).getTagName())) {
                l.add(n);
            }
        }
        return l;
    }

    /**
     * Filters getChildElements by attribute subset. A null or empty attribute map leaves the full
     * list of tagged children.
     */
    private List matchChildElements(Element parent, String tagName, NamedNodeMap matchAttrs) {
        List l = getChildElements(parent, tagName);
        if (matchAttrs != null && matchAttrs.getLength() > 0) {
            Iterator iter = l.iterator();
            while (iter.hasNext()) {
                Element e = (Element) iter.next();
                // Quick rejection: an element with fewer attributes than the match set cannot hold
                // them all.
                if (matchAttrs.getLength() > e.getAttributes().getLength()) {
                    iter.remove();
                    continue;
                }
                boolean matched = true;
                for (int i = 0; i < matchAttrs.getLength(); i++) {
                    Attr matchAttr = (Attr) matchAttrs.item(i);
                    String val = e.getAttribute(matchAttr.getName());
                    if (val == null || !val.equals(matchAttr.getValue())) {
                        matched = false;
                        break;
                    }
                }
                if (!matched) {
                    iter.remove();
                }
            }
        }
        return l;
    }

    /**
     * Copies attribute names and values only. Each new element is placed before the first child
     * element, so elements added one after another under the same parent end up in reverse order
     * of addition.
     */
    private Element createElement(Document doc, Element parent, String tag, NamedNodeMap attrs) {
        Element elem = doc.createElement(tag);

        if (attrs != null) {
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr attr = (Attr) attrs.item(i);
                elem.setAttribute(attr.getName(), attr.getValue());
            }
        }

        // insert the new element before the first existing child element
        Node firstChildElem = parent.getFirstChild();
        // Skips leading text and comment nodes so that insertion lands among the elements and not
        // before any comments.
        while (firstChildElem != null && firstChildElem.getNodeType() != Node.ELEMENT_NODE) {
            firstChildElem = firstChildElem.getNextSibling();
        }
        if (firstChildElem != null) {
            parent.insertBefore(elem, firstChildElem);
        }
        else {
            parent.appendChild(elem);
        }
        return elem;
    }

    /**
     * Writes the node and its subtree, one tab unit per depth level. Text and CDATA nodes match no
     * case and write nothing, so input whitespace is dropped and layout comes only from printTabs
     * and newLine.
     */
    private void printNode(Node n, BufferedWriter out, int tabsToPrint) throws IOException {
        switch (n.getNodeType()) {
            case Node.ELEMENT_NODE :
                boolean printNewLine = false;
                // License elements get one attribute per line, indented one level deeper than the
                // tag; other elements keep their attributes on the tag line.
                if (n.getNodeName().equals(LICENSE)) {
                    printNewLine = true;
                }
                //Open Tag
                printTabs(out, tabsToPrint);
                out.write("<" + n.getNodeName());

                NamedNodeMap attr = n.getAttributes();

                //short-circuit for empty tags
                if (n.getFirstChild() == null && attr.getLength() <= 0) {
                    out.write("/>");
                    out.newLine();
                    break;
                }
                if (printNewLine) {
                    out.newLine();
                }
                //Print attributes
                for (int i = 0; i < attr.getLength(); i++) {
                    // Attribute values are escaped with replaceERef, while names are written as
                    // they are.
                    if (printNewLine) {
                        printTabs(out, tabsToPrint + 1);
                    }
                    else {
                        out.write(" ");
                    }
                    String erndv = replaceERef(attr.item(i).getNodeValue());
                    out.write(attr.item(i).getNodeName() + "=\"" + erndv + "\"");
                    if (printNewLine) {
                        out.newLine();
                    }
                }
                if (printNewLine) {
                    printTabs(out, tabsToPrint);
                }
                // An element with attributes but no children closes as an empty tag after its
                // attributes.
                if (n.getFirstChild() == null) {
                    out.write("/>");
                    out.newLine();
                    break;
                }
                out.write(">");
                //Close Open tag
                out.newLine();
                //
                //Print child nodes
                //
                NodeList childNodes = n.getChildNodes();
                // An element whose only children are text still gets separate opening and closing
                // lines with nothing between them.
                if (childNodes != null) {
                    for (int i = 0; i < childNodes.getLength(); i++) {
                        printNode(childNodes.item(i), out, tabsToPrint + 1);
                    }
                }
                //
                //Closing Tag
                //
                printTabs(out, tabsToPrint);
                out.write("</" + n.getNodeName() + ">");
                out.newLine();
                break;
            // Comment text is written without escaping.
            case Node.COMMENT_NODE :
                printTabs(out, tabsToPrint);
                out.write("<!--");
                out.write(n.getNodeValue());
                out.write("-->");
                out.newLine();
                break;
            case Node.PROCESSING_INSTRUCTION_NODE :
                printTabs(out, tabsToPrint);
                out.write("<?" + n.getNodeName() + " " + n.getNodeValue() + "?>");
                out.newLine();
                break;
            case Node.ENTITY_REFERENCE_NODE :
                printTabs(out, tabsToPrint);
                out.write("&" + n.getNodeValue() + ";");
                out.newLine();
                break;
            // An XML declaration is always written first, whatever the input declared, and
            // top-level children keep the document's own depth.
            case Node.DOCUMENT_NODE :
                printTabs(out, tabsToPrint);
                out.write("<?xml version=\"1.0\"?>");
                out.newLine();
                //Print root element of the document
                NodeList nodeList = n.getChildNodes();
                if (nodeList != null) {
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        printNode(nodeList.item(i), out, tabsToPrint);
                    }
                }
                break;
            // The PUBLIC or SYSTEM identifiers written come from the first notation the doctype
            // declares; with no notations, only the root name is written.
            case Node.DOCUMENT_TYPE_NODE :
                DocumentType docType = (DocumentType) n;
                printTabs(out, tabsToPrint);
                out.write("<!DOCTYPE " + docType.getName());
                NamedNodeMap notations = docType.getNotations();
                if (notations.getLength() > 0) {
                    if (((Notation) notations.item(0)).getPublicId() != null) {
                        out.write(" PUBLIC \"" + ((Notation) notations.item(0)).getPublicId() + "\" ");
                    }
                    else {
                        out.write(" SYSTEM ");
                    }
                    out.write("\"" + ((Notation) notations.item(0)).getSystemId() + "\"");
                }
                out.write(">");
                out.newLine();
                // the internal DTD subset and ENTITY nodes are not printed
                break;
        }
    }
}

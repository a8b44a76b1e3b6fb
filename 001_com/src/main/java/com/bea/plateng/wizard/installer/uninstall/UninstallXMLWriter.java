package com.bea.plateng.wizard.installer.uninstall;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Overview: UninstallXMLWriter writes an uninstall definition out as
 * an uninstall.xml document, optionally preceded by the uninstall dtd.
 *
 * @see com.bea.plateng.wizard.installer.uninstall.UninstallDefinition
 * @see com.bea.plateng.wizard.installer.uninstall.WinRegistryEntry
 * @see com.bea.plateng.wizard.installer.uninstall.UninstallDefinitionParser
 */
public class UninstallXMLWriter {

    /** Logger for UninstallXMLWriter */
    protected final static Log s_logger =
        LogFactory.getLog(UninstallXMLWriter.class);

    /** XML Document */
    Document _doc;

    /** Target for uninstall-definition stream */
    PrintWriter _out;

    /** dtd stream */
    InputStream _dtd;

    /** Uninstall definition */
    UninstallDefinition _uninstalldef;

    public UninstallXMLWriter(File file, InputStream dtd)
        throws FileNotFoundException, UnsupportedEncodingException, ParserConfigurationException {

        // The file is created or truncated here, before anything is generated. It is written as
        // UTF-8 to match the declaration that walk prints.
        this(new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8")), dtd);
    }

    protected UninstallXMLWriter(PrintWriter out, InputStream dtd)
        throws ParserConfigurationException {

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db;

        _out = out;
        _dtd = dtd;

        db = dbf.newDocumentBuilder();
        _doc = db.newDocument();
    }

    /**
     * Set the uninstall definition to be written out.
     * @param ud handle to the uninstall definition
     */
    public void setUninstallDefinition(UninstallDefinition ud) {
        _uninstalldef = ud;
    }

    /**
     *  Setup this document from the linked definition.
     */
    public void generate() {

        // Needs setUninstallDefinition first. Call it once per writer, because a DOM document can
        // hold only one root element.
        Element main = _uninstalldef.getElement(_doc);
        main.appendChild(_doc.createTextNode("\n"));
        _doc.appendChild(main);
    }

    /**
     * Writes the node and all of its children to the output as XML.
     * @param node the node to write
     */
    private void walk(Node node) {
        int type = node.getNodeType();
        switch (type) {
            // print the document handling
        case Node.DOCUMENT_NODE:
            // The declaration comes first, then the DTD lines copied verbatim, all before the root
            // element.
            _out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            if (null!=_dtd) {
                try {
                    String line;
                    BufferedReader br = new BufferedReader(
                    		new InputStreamReader(_dtd, "UTF-8"));
                    while( (line = br.readLine()) != null) {
                        _out.println(line);
                    }
                    // Closing the reader also closes the DTD stream, so the DTD is copied only on
                    // the first walk of a document node; a later walk just logs the warning.
                    br.close();
                }
                catch (Exception e) {
                    s_logger.warn("Unable to read specified uninstall dtd.", e);
                    // we can still recover -- no biggie
                }
            }
            break;
        case Node.ELEMENT_NODE:
            _out.print('<' + node.getNodeName());
            NamedNodeMap nnm = node.getAttributes();
            if (nnm != null) {
                int len = nnm.getLength();
                Attr attr;
                for (int i = 0; i < len; i++) {
                    attr = (Attr)nnm.item(i);
                    String aName = attr.getNodeName();
                    String aValue = attr.getNodeValue();

                    // Do not display "warning" attribute if value is null or empty
                    if (aName.equals("warning") && (aValue == null || aValue.equals(""))) {
                        // Do nothing
                    } else {
                        // Attributes other than an empty warning are always written, even when
                        // empty, e.g. name="".
                        _out.print(' ' + aName + "=\"" + escapeAttribute(aValue) + '"');
                    }
                }
            }
            _out.print('>');
            break;
        case Node.ENTITY_REFERENCE_NODE:
            _out.print('&' + node.getNodeName() + ';');
            break;
        case Node.CDATA_SECTION_NODE:
            _out.print("<![CDATA[" + node.getNodeValue() + "]]>");
            break;
        case Node.TEXT_NODE:
            // Text is written as is, without escaping.
            _out.print(node.getNodeValue());
            break;
        case Node.PROCESSING_INSTRUCTION_NODE:
            _out.print("<?" + node.getNodeName());
            String data = node.getNodeValue();
            if (null!=data && data.length() > 0) {
                _out.print(' ');
                _out.print(data);
            }
            _out.println("?>");
            break;
        }

        // Children are written between the start and end tags. An element with no children still
        // gets an explicit end tag, e.g. <a></a>.
        for (Node child = node.getFirstChild();
             null!=child;
             child = child.getNextSibling()) {
            walk(child);
        }
        if (type == Node.ELEMENT_NODE) {
            _out.print("</"+ node.getNodeName() + ">");
        }
    }

    /**
     * Escapes the characters that would break a double-quoted attribute value.
     * @param value the raw attribute value, may be null
     * @return the escaped value, or null if value is null
     */
    private static String escapeAttribute(String value) {
        // Only &, < and " are escaped, which is enough for a double-quoted value; e.g. a"b&c
        // becomes a&quot;b&amp;c.
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '"': sb.append("&quot;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * public interface to begin walking the document for printing
     */
    public void print() {
        walk(_doc);
        _out.flush();
        // Closing the writer makes print single-use.
        _out.close();
    }

}

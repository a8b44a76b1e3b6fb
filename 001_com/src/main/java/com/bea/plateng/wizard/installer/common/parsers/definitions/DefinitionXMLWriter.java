/*
 * Turns a RootDefinition into XML text. The constructor creates an empty DOM document, generate
 * builds the tree from the definition given to setDefinition, and print walks that tree and writes
 * it to the PrintWriter. Calls must follow that order, since generate dereferences the definition
 * and print writes only what generate has appended. When a DTD stream is given, its lines are
 * copied verbatim right after the XML prolog; the stream is read and closed by the first print.
 */
package com.bea.plateng.wizard.installer.common.parsers.definitions;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DefinitionXMLWriter {
    private Log _log = LogFactory.getLog(DefinitionXMLWriter.class);
    
    Document doc;
    PrintWriter _out;
    InputStream _dtd;
    RootDefinition _def;
    
    
    public DefinitionXMLWriter(PrintWriter out,InputStream dtd) {
        _out = out;
        _dtd = dtd;
        
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            doc = db.newDocument();
        } catch (Exception e) {
            _log.error(e,e);
        }
        
    }
    public void setDefinition(RootDefinition def) {
        this._def = def;
    }
    
    /**
     * Appends the root element as the document element; a DOM document accepts only one, so a
     * second generate call fails.
     */
    public void generate() {
        Element main = null;
        main = _def.getElement(this.doc);
        main.appendChild(this.doc.createTextNode("\n"));
        this.doc.appendChild(main);
    }

    /** Walks the DOM */
    private void walk(Node node) {
        // what is this node?
        int type = node.getNodeType();
        // Each case writes only the opening markup for its node type. Children are then walked
        // recursively, and elements get their closing tag afterwards, so every element prints as a
        // start and end tag pair even when it is empty. Node types not listed here, such as
        // comments, produce no output of their own.
        switch (type) {
            // document node
            case Node.DOCUMENT_NODE: { 
                // print document prolog
                _out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                if (_dtd != null) { 
                    try {
                        BufferedReader br = new BufferedReader(new InputStreamReader(_dtd));
                        String line;
                        while ((line = br.readLine()) != null) {
                            _out.println(line);
                        }
                        // Closing the reader also closes the DTD stream, so a later print cannot
                        // copy it again. Any read error is logged, and output continues without
                        // the rest of the DTD.
                        br.close();
                    } catch(Exception e) {
                        _log.error("Error importing DTD",e);
                    }
                        
                }
                break;
            }
            // element node
            case Node.ELEMENT_NODE: {
                _out.print('<' + node.getNodeName());
                NamedNodeMap nnm = node.getAttributes();
                if (nnm != null) {
                    int len = nnm.getLength();
                    Attr attr;
                    for ( int i = 0; i < len; i++ ) {
                        attr = (Attr)nnm.item(i);
                        // Attribute values are escaped: a value of a"b&c is written as
                        // name="a&quot;b&amp;c".
                        _out.print(' ' + attr.getNodeName()+"=\""+escapeAttribute(attr.getNodeValue())+'"');
                    }
                }
                _out.print('>');
                break;
            }
            // text node
            case Node.TEXT_NODE: {
                _out.print(node.getNodeValue());
                break;
            }
            // cdata section node
            case Node.CDATA_SECTION_NODE: {
                _out.print("<![CDATA[");
                _out.print(node.getNodeValue());
                _out.print("]]>");
                break;
            }
            // entity reference node
            case Node.ENTITY_REFERENCE_NODE: {
                _out.print('&' + node.getNodeName() + ';');
                break;
            }
            // processing instruction
            case Node.PROCESSING_INSTRUCTION_NODE: {
                _out.print("<?");
                _out.print(node.getNodeName());
                String data = node.getNodeValue();
                if (data != null && data.length() > 0) {
                    _out.print(' ');
                    _out.print(data);
                }
                _out.println("?>");
                break;
            }
        }

        // iterate over child nodes
        for (Node child = node.getFirstChild(); child != null;
             child = child.getNextSibling()) {
            walk(child);
        }

        // close element
        if (type == Node.ELEMENT_NODE) {
            _out.print("</");
            _out.print(node.getNodeName());
            _out.print('>');
        }
    }

    /** Escapes the characters that would break a double-quoted attribute value. */
    private static String escapeAttribute(String value) {
        // A null value passes straight through and is printed as the text null by the caller's
        // string concatenation.
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }
    
    /**
     * Flushing after the walk pushes all buffered output to the writer's target, and the writer
     * itself is left open for the caller.
     */
    public void print() {
        walk(doc);
        _out.flush();
    }

}

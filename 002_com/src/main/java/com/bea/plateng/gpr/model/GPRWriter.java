/*
 * Turns a tree of GPRData keys into indented XML text. It does this with one depth-first
 * traversal: preVisit opens each element and postVisit closes it, and the depth counter between
 * them sets the tab count. The whole text is built in the constructor. The static write methods
 * add a UTF-8 XML declaration in front of it.
 */
package com.bea.plateng.gpr.model;

import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.PrePostVisitor;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Generates the corresponding gpr representation of the current data
 */
public class GPRWriter implements PrePostVisitor
{
    private Tree _tree;
    private StringBuffer _gpr;
    /**
     * Starts at -1 so that the first preVisit raises it to 0, leaving the root element with no
     * tab.
     */
    private int _tabCount = -1;
    public GPRWriter(Tree tree)
    {
        _tree = tree;
        _gpr = new StringBuffer();
        // Output is produced once here. Changes made to the tree later do not show up in toString.
        build();
    }

    public void preVisit(Object o, Object filter)
    {
        Tree t = (Tree)o;
        GPRData data = (GPRData)t.getKey();
        int type = data.getType();

        _tabCount++;
        _gpr.append(getTab()).append("<").append(GPRConstants.TYPE_NAMES[type]);

        // For req-path elements, the "path" attribute is written as element text instead, and none
        // of the element's attributes are written.
        if (type != GPRConstants.REQ_PATH_TYPE)
        {
            _gpr.append(getAttributes(data));
            // A tree with no children becomes a self-closing tag, so postVisit must not close it.
            if (t.getDegree() < 1)
            {
                _gpr.append("/>\n");
            }
            else
            {
                _gpr.append(">\n");
            }
        }
        else
        {
            // There is no newline here, so the closing tag from postVisit follows the text on the
            // same line. String.valueOf writes a missing path as "null".
            _gpr.append(">").append(RegistryWriterV1.escape(String.valueOf(data.getAttributes().getAttribute("path"))));
        }
    }

    public void inVisit(Object o, Object filter) {}

    public void postVisit(Object o, Object filter)
    {
        Tree t = (Tree)o;
        GPRData data = (GPRData)t.getKey();
        int type = data.getType();
        // A closing tag is needed only where preVisit left the element open: where it has
        // children, or where it is a req-path element.
        if (t.getDegree() > 0 || type == GPRConstants.REQ_PATH_TYPE)
        {
            // req-path text stays inline, so its closing tag is not indented
            if (type != GPRConstants.REQ_PATH_TYPE)
            {
                _gpr.append(getTab());
            }
            _gpr.append("</").append(GPRConstants.TYPE_NAMES[type]).append(">\n");
        }
        // This undoes the increment from preVisit, so the next sibling is indented at the same
        // depth.
        _tabCount--;
    }

    public boolean isDone()
    {
        // Always false, so the traversal never stops early and every node is written.
        return false;
    }

    private String getAttributes(GPRData data)
    {
        Attributes attrs = data.getAttributes();
        Object[] keys = attrs.getKeys();
        Object[] values = attrs.getValues();
        StringBuffer s = new StringBuffer();
        for (int x = 0; x < keys.length; x++)
        {
            s.append(" ");
            // Each attribute is written as key="value" with a leading space. Values go through
            // String.valueOf, so a null value becomes "null", and then through
            // RegistryWriterV1.escape.
            s.append(keys[x]).append("=\"").append(RegistryWriterV1.escape(String.valueOf(values[x]))).append("\"");
        }
        return s.toString();
    }

    private String getTab()
    {
        String tab = "";
        for (int t = 0; t < _tabCount; t++)
        {
            tab += "\t";
        }
        return tab;
    }

    private void build()
    {
        TreeHelper.depthFirstTraversal(_tree, this, null);
    }

    public String toString()
    {
        return _gpr.toString();
    }
    
    public static void write(Tree tree, File f) throws IOException
    {
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(f);
            write(tree, fos);
        }
        finally
        {
            try
            {
                if (fos != null)
                {
                    // An IOException from close is swallowed, so only failures from writing reach
                    // the caller.
                    fos.close();
                }
            }
            catch (IOException nfe)
            {
                // ignore
            }
        }
    }
    
    public static void write(Tree tree, OutputStream os) throws IOException
    {
        GPRWriter writer = new GPRWriter(tree);
        // The stream is flushed but not closed. The File overload closes its own stream.
        OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
        osw.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        osw.write(writer.toString());
        osw.flush();
    }
}

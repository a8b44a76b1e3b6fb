/*
 * Two unit checks of the GPR model built by hand in memory. The first runs
 * DependencyCheck.getDependencies on a small directed graph whose vertices hold single trees or
 * arrays of trees. The second parses GPRWriter's output back with a DOM parser to show that
 * attribute and text values with XML-special characters survive.
 */
package com.bea.plateng.gpr.model;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import com.bea.plateng.common.comdev.AdjacencyListGraph;
import com.bea.plateng.common.comdev.GeneralTree;
import com.bea.plateng.common.comdev.Graph;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.comdev.Vertex;

/**
 * DependencyCheck on disabled trees and GPRWriter on values that need XML escaping.
 */
public class GPRModelTest {
    @Test
    public void dependenciesSkipDisabledTrees() {
        // All five trees are children of the one shared root that comp() adds to.
        Tree t = comp(), a = comp(), b = comp(), c = comp(), d = comp();
        Graph g = new AdjacencyListGraph(true);
        Vertex vt = g.insertVertex(t);
        g.insertDirectedEdge(vt, g.insertVertex(a), null);
        // A vertex holding an array acts as a group; one selected member (b) is enough to satisfy
        // it.
        g.insertDirectedEdge(vt, g.insertVertex(new Tree[] { b, c }), null);
        g.insertDirectedEdge(vt, g.insertVertex(d), null);
        // a: disabled, not selected. b: disabled (installed) and selected, so its group needs
        // nothing. The start tree itself is disabled too.
        TreeAttrHelper.setDisabled(a, true);
        TreeAttrHelper.setDisabled(b, true);
        TreeAttrHelper.setBooleanAttribute(b, "selected", true);
        TreeAttrHelper.setDisabled(t, true);
        // Of t's three edges only d is returned: a is disabled, the b/c group is met by b, and t
        // itself being disabled does not stop the walk.
        assertEquals(Arrays.asList(new Object[] { d }),
            DependencyCheck.getDependencies(g, null, t, "selected", true));
    }

    /**
     * Initialized with the test instance, before the test method calls comp().
     */
    private final Tree _root = new GeneralTree(new GPRData("beaProducts"));

    private Tree comp() {
        return _root.addSubtree(new GeneralTree(new GPRData("component")));
    }

    @Test
    public void writtenValuesAreEscaped() throws Exception {
        GPRData product = new GPRData("product");
        product.getAttributes().setAttribute("name", "A & \"B\" <C>");
        GPRData path = new GPRData("req-path");
        // This value ends up as the req-path element's text, so its ampersand must be escaped
        // there as well.
        path.getAttributes().setAttribute("path", "x?a=1&b=2");
        Tree root = new GeneralTree(product);
        root.addSubtree(new GeneralTree(path));
        String xml = new GPRWriter(root).toString();
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        assertEquals("A & \"B\" <C>", doc.getDocumentElement().getAttribute("name"));
        // The req-path value is read back as the root element's trimmed text content.
        assertEquals("x?a=1&b=2", doc.getDocumentElement().getTextContent().trim());
    }
}

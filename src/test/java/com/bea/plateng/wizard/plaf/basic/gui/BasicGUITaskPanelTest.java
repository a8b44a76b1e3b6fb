/*
 * Builds a task panel with a title and two instruction lines, then checks that the header in the
 * north of its border layout is preferred at least as high as the minimum height its own layout
 * asks for.
 */
package com.bea.plateng.wizard.plaf.basic.gui;

import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class BasicGUITaskPanelTest {
    /** The header, as high as the default title icon, holds the title and both instruction lines. */
    @Test
    public void headerHoldsTheTitleAndTwoInstructionLines() throws Exception {
        BasicGUITaskPanel panel = new BasicGUITaskPanel("Choose Product Installation Directories",
            "Choose the directories the products are installed in.", "Click Next to continue.");
        // Posting an empty task and waiting lets any work already queued on the event dispatch
        // thread run before the header is measured.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
        Container header = (Container) ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.NORTH);
        int needed = header.getLayout().minimumLayoutSize(header).height;
        assertTrue(needed + " > " + header.getPreferredSize().height, needed <= header.getPreferredSize().height);
    }
}

/*
 * Provides shared Swing layout defaults and helpers for installer panels. addField puts a
 * right-aligned label in column 0 and an input in column 1 of one GridBagLayout row, filling any
 * null size or insets from the static defaults. errMsg reports a validation failure in a modal
 * dialog and then returns focus to the offending field.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.wizard.IControllerProxy;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class SevilleInstallerGuiHelper
{

    /**
     * A stretchable filler with a minimum of 1x1 and a preferred and maximum size of 32767x32767.
     */
    private static Box.Filler _boxFiller;

    static
    {
        Dimension minSize = new Dimension(1, 1);
        Dimension maxSize = new Dimension(32767, 32767);
        _boxFiller = new Box.Filler(minSize, maxSize, maxSize);
    }

    private static Dimension _labelDimension = new Dimension(250, 18);

    private static Insets _labelInsets = new Insets(0, 0, 3, 0);

    private static Component _panelFiller = Box.createVerticalStrut(3);

    private static Dimension _textDimension = new Dimension(150, 18);

    private static Insets _textInsets = new Insets(0, 6, 3, 0);

    /**
     * Passes a labelWidth of 0, which leaves the label size unchanged.
     */
    public static void addField(JPanel panel, GridBagLayout gridbag,
            JLabel label, Dimension labelDimension, Insets labelInsets,
            JComponent field, Dimension textDimension, Insets textInsets, int y)
    {
        addField(panel, gridbag, label, labelDimension, labelInsets, field,
                textDimension, textInsets, y, 0);
    }

    /**
     * Call once per row with increasing y values. The panel must use the given gridbag, because
     * constraints are set on that layout before each add.
     */
    public static void addField(JPanel panel, GridBagLayout gridbag,
            JLabel label, Dimension labelDimension, Insets labelInsets,
            JComponent field, Dimension textDimension, Insets textInsets,
            int y, double labelWidth)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        // The default is copied so that the width change below does not alter the shared value; a
        // caller-supplied dimension is resized in place.
        if (labelDimension == null)
            labelDimension = new Dimension(_labelDimension);
        if (labelWidth != 0.0)
        {
            // For example, a labelWidth of 300 with the default dimension gives a 300x18 label.
            labelDimension.setSize(labelWidth, labelDimension.getHeight());
        }
        if (textDimension == null)
            textDimension = _textDimension;
        if (textInsets == null)
            textInsets = _textInsets;
        if (labelInsets == null)
        {
            labelInsets = _labelInsets;
        }
        label.setHorizontalAlignment(SwingConstants.TRAILING);
        label.setMinimumSize(labelDimension);
        label.setPreferredSize(labelDimension);
        label.setMaximumSize(labelDimension);
        c.anchor = GridBagConstraints.WEST;
        // The label has weight 0 and the field weight 1, so all extra row width goes to the field.
        c.weightx = 0.0;
        c.gridx = 0;
        c.gridy = y;
        c.gridwidth = 1;
        c.insets = labelInsets;
        gridbag.setConstraints(label, c);
        panel.add(label);
        // Unlike the label, the field gets no maximum size.
        field.setMinimumSize(textDimension);
        field.setPreferredSize(textDimension);
        c.weightx = 1.0;
        c.gridx = 1;
        c.gridy = y;
        c.gridwidth = 1;
        c.gridy = y;
        c.gridwidth = 1;
        c.insets = textInsets;
        gridbag.setConstraints(field, c);
        panel.add(field);
    }

    public static Box.Filler getDefaultBoxFiller()
    {
        return _boxFiller;
    }

    /**
     * The getters return the shared instances, so changing one changes the default used by every
     * later addField call.
     */
    public static Dimension getLabelDimension()
    {
        return _labelDimension;
    }

    public static Insets getLabelInsets()
    {
        return _labelInsets;
    }

    public static Component getPanelFiller()
    {
        return _panelFiller;
    }

    /**
     * Gives 300 pixels of height per page and zero width; e.g. 2 pages gives 0x600.
     */
    public static Dimension getPanelSize(int pages)
    {
        return new Dimension(0, 300 * pages);
    }

    public static Dimension getTextDimension()
    {
        return _textDimension;
    }

    public static Insets getTextInsets()
    {
        return _textInsets;
    }

    public static void errMsg(JComponent comp, String errmsg,
            boolean isScrollable, JPanel mainPanel, IControllerProxy proxy,
            String namespace)
    {
        //if the main panel is in a scrollpane, then we need to scroll to 
        //the field that contains the error
        if (isScrollable)
            mainPanel.scrollRectToVisible(comp.getParent().getBounds());
        // The dialog is modal, so the focus request and text selection below run only after the
        // user dismisses it.
        JOptionPane.showMessageDialog(mainPanel, errmsg, proxy
                .getI18nString(namespace, "common.error"),
                JOptionPane.ERROR_MESSAGE);
        comp.requestFocusInWindow();

        //depending on the field type, take appropriate action 
        // - eg text fields should have select-all
        if (comp instanceof JTextField)
        {
            JTextField text = (JTextField) comp;
            text.selectAll();
        }
        if (comp instanceof JPasswordField)
        {
            JPasswordField pwd = (JPasswordField) comp;
            pwd.selectAll();
        }
    }
}

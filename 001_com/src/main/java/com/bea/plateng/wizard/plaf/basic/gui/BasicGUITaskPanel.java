package com.bea.plateng.wizard.plaf.basic.gui;

import com.bea.plateng.common.ui.gui.GUIUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
  * This is the base panel for all GUI Tasks.  This class wraps specific
  * gui information (set using methods) on a JPanel thus providing an
  * easy setup for GUITasks.
  */
public class BasicGUITaskPanel extends JPanel
{
    public static final String DEFAULT_TITLE_ICON_NAME =
            "resources/wizard/images/headerlogo_wiz.gif";

    /**
     * This field is shared by all instances. setTitleIconToolTipText changes the icon tool tip
     * of every panel.
     */
    private static String s_iconToolTipText = "Wizard Framework 4.0.0";

    /** Title for this panel */
    private String _title = "";

    /** first and second line of instruction, if any. */
    private String _inst1 = "";
    private String _inst2 = "";

    /** panels */
    private JLabel _titleLabel = new JLabel(_title);
    private JLabel _instructionLabel1 = new JLabel(_inst1);
    private JLabel _instructionLabel2 = new JLabel(_inst2);

    /** icon for this panel */
    private ImageIcon _icon =
            GUIUtilities.loadIcon(DEFAULT_TITLE_ICON_NAME,
                                  BasicGUITaskPanel.class.getClassLoader());
    private JLabel _iconLabel = new JLabel(_icon);

    /** main panel for users to put in their own gui components */
    private JPanel _mainPanel = new JPanel();

    protected boolean _modifyCheckingEnabled = false;

    /**
     * Creates the panel with an empty title and empty instruction
     * lines.
     */
    public BasicGUITaskPanel()
    {
        // The JPanel constructor calls the overridden setLayout. Modify checking is still false at
        // that point, so it does not throw.
        super(new BorderLayout());

        init();
        updateTitlePanel();
    }

    /**
     * This panel allows you to add the standard setup of a MTS
     * specific component.  Defaults the instruction line to empty.
     * @param title the title of the component
     */
    public BasicGUITaskPanel(String title)
    {
        // setTitle also queues the first title update.
        super(new BorderLayout());

        init();
        setTitle(title);
    }

    /**
     * This panel allows you to add the standard setup of a MTS
     * specific component.  Place the instructions into their
     * respective lines.
     * @param title the title of the component
     * @param instruction1 first line of instructions
     * @param instruction2 optional second line of instructions
     */
    public BasicGUITaskPanel(String title, String instruction1, String instruction2)
    {
        super(new BorderLayout());

        init();
        _title = title;
        _inst1 = instruction1;
        _inst2 = instruction2;
        updateTitlePanel();
    }

    /** Does all the construction work */
    private void init()
    {
        // All children are added before modify checking is switched on at the end; after that,
        // addImpl throws.
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

        GridBagConstraints gbc = new GridBagConstraints();
        JPanel titlePanel = new JPanel(new GridBagLayout())
        {
            public void paintComponent(Graphics g)
            {
                super.paintComponent(g);
                // The current icon is drawn right-aligned at the top, so an icon set through
                // setTitleIcon is painted here.
                g.drawImage(_icon.getImage(),
                            (getWidth() - _icon.getIconWidth()), 0, this);
            }

            public String getToolTipText(MouseEvent e)
            {
                // The tool tip is shown only over the painted icon.
                if (e.getX() >= (getWidth() - _icon.getIconWidth()) &&
                    e.getY() < _icon.getIconHeight())
                {
                    return s_iconToolTipText;
                }
                return null;
            }
        };
        // The header height comes from the default icon. A later setTitleIcon does not resize it.
        titlePanel.setPreferredSize(new Dimension(_icon.getIconWidth(),
                                                  _icon.getIconHeight()));

        titlePanel.setBackground(Color.white);
        titlePanel.setToolTipText(s_iconToolTipText);
        _titleLabel.setBackground(Color.white);
        _titleLabel.setFont(BasicGUIProperties.s_titleFont);

        gbc.gridy = 0;
        gbc.gridwidth = gbc.REMAINDER;
        gbc.weighty = 0;
        gbc.anchor = gbc.WEST;
        // UIManager.getInt returns 0 when a key is unset, which leaves no padding.
        gbc.insets.left = UIManager.getInt(BasicGUIProperties.DEFAULT_LEFT_PADDING);
        gbc.insets.top = UIManager.getInt(BasicGUIProperties.DEFAULT_TOP_PADDING);
        titlePanel.add(_titleLabel, gbc);

        gbc.gridy++;
        gbc.weightx = 0;
        _iconLabel.setBackground(Color.white);
        _iconLabel.setToolTipText(s_iconToolTipText);
        _instructionLabel1.setBackground(Color.white);
        _instructionLabel2.setBackground(Color.white);

        _instructionLabel1.setFont(BasicGUIProperties.s_instructionFont);
        _instructionLabel2.setFont(BasicGUIProperties.s_instructionFont);
        titlePanel.add(_instructionLabel1, gbc);

        gbc.gridy++;
        gbc.insets.top = 0;
        gbc.insets.bottom = UIManager.getInt(BasicGUIProperties.DEFAULT_TOP_PADDING);
        // Row 2 takes all spare space, keeping the title and first instruction packed at the top.
        gbc.weighty = gbc.weightx = 1;
        titlePanel.add(_instructionLabel2, gbc);

        _mainPanel.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));

        add(_mainPanel, BorderLayout.CENTER);
        add(titlePanel, BorderLayout.NORTH);

        setModifyCheckingEnabled(true);
    }

    /** return the main panel */
    public JPanel getMainPanel()
    {
        return _mainPanel;
    }

    /**
     * Replaces the panel's title with the given title.
     */
    public void setTitle(String title)
    {
        _title = title;
        updateTitlePanel();
    }

    /**
     * Replaces the first line of instructions with the given
     * instruction.
     */
    public void setInstruction1(String instruction)
    {
        _inst1 = instruction;
        updateTitlePanel();
    }

    /**
     * Replaces the second line of instructions with the given
     * instruction.
     */
    public void setInstruction2(String instruction)
    {
        _inst2 = instruction;
        updateTitlePanel();
    }

    /**
     * Replaces both line of instructions with the given
     * instructions.
     */
    public void setInstructions(String inst1, String inst2)
    {
        _inst1 = inst1;
        _inst2 = inst2;
        updateTitlePanel();
    }

    /**
     * Replace the title icon
     */
    public void setTitleIcon(ImageIcon icon)
    {
        _icon = icon;
        updateTitlePanel();
    }

    /**
     * set the tool tip for the icon
     */
    public static void setTitleIconToolTipText(String text)
    {
        s_iconToolTipText = text;
    }

    /** update the title panel */
    private void updateTitlePanel()
    {
        // The update is deferred to the event dispatch thread. The fields are read only when it
        // runs, so several setters in a row display just their final values.
        SwingUtilities.invokeLater
                (
                        new Runnable()
                        {
                            public void run()
                            {
                                _titleLabel.setText(_title);
                                _instructionLabel1.setText(_inst1);
                                _instructionLabel2.setText(_inst2);
                                _iconLabel.setIcon(_icon);
                                _iconLabel.setToolTipText(s_iconToolTipText);
                            }
                        }
                );
    }

    /** create the modify exception */
    private Error createModifyException(String op)
    {
        String type = getClass().getName();

        // For example: "Do not use <runtime class>.add() use <runtime class>.getMainPanel().add()
        // instead".
        return new Error("Do not use " + type + "." + op + "() " +
                         "use " + type + ".getMainPanel()." + op + "() " +
                         "instead");
    }

    //overrides

    public void addImpl(Component comp, Object constraints, int index)
    {
        if (isModifyCheckingEnabled())
        {
            // This throws an Error, not an exception. Subclasses may call
            // setModifyCheckingEnabled(false) before adding directly.
            throw createModifyException("add");
        }

        super.addImpl(comp, constraints, index);
    }

    public void remove(Component comp)
    {
        // Removal is always redirected to the main panel, whatever the checking flag, so children
        // of this outer panel cannot be removed through this method.
        getMainPanel().remove(comp);
    }

    public void setLayout(LayoutManager manager)
    {
        if (isModifyCheckingEnabled())
        {
            throw createModifyException("setLayout");
        }

        super.setLayout(manager);
    }

    protected void setModifyCheckingEnabled(boolean enabled)
    {
        _modifyCheckingEnabled = enabled;
    }

    protected boolean isModifyCheckingEnabled()
    {
        return _modifyCheckingEnabled;
    }
    //--------------------------------------------------------------------------
    //  Public Static Methods
    //--------------------------------------------------------------------------

    public static final Border makeTitledBorder(String title, Insets insets)
    {
        // A null value means 3 pixels on every side.
        if (insets == null)
        {
            insets = new Insets(3, 3, 3, 3);
        }

        // The etched titled border is outside and the empty inset border inside. The title is
        // padded with one space on each side.
        return BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
                        EtchedBorder.LOWERED),
                                                 " " + title + " ",
                                                 TitledBorder.DEFAULT_JUSTIFICATION,
                                                 TitledBorder.DEFAULT_POSITION,
                                                 BasicGUIProperties.s_normalFont),
                BorderFactory.createEmptyBorder(insets.top,
                                                insets.left,
                                                insets.bottom,
                                                insets.right));
    }

}

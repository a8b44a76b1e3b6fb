package com.bea.plateng.wizard.gui.tasks;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.helpers.ChoiceTaskChoice;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUIProperties;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.UIManager;

/**
 * ChoiceTask implementation. A ChoiceTask is a dialog with a list of
 * radio buttons where each radio button has a title and a description
 * on the next line (in html). Each choice may optionally have an
 * icon associated with it. Additionally, each button on the dialog is logically
 * linked to the other buttons and may be mutually exclusive so the
 * user can select "1 of N" choices. It is a visual way of
 * representing a list as a choice.
 *
 */
public class ChoiceTask extends BasicGUITask implements ChoiceTaskProperties {
    /**
     * Pixel inset used for the left and right edges and the top offset.
     */
    public static final int DEFAULT_PADDING = 50;

    // ==== Attributes ==== //

    private int _padding;

    // Defaults to 50; can be set in properties.
    {
        _padding = DEFAULT_PADDING;
    }

    protected AbstractList _choices;
    protected AbstractList _choiceRadios;

    // what store (namespace, key) to use for the List of Choice objects
    protected String _choiceKey;

    // what key to store the selected item under (nothing is stored if null)
    protected String _storageKey;

    // ================ Constructors ================= //

    {
        _choices = null;
        _choiceRadios = new ArrayList();
        _choiceKey = "choices";
        _storageKey = null;
    }

    // ============= Accessors/Mutators =============== //

    public void setChoiceKey(String choiceKey) {
        _choiceKey = choiceKey;        
    }

    public void setStorageKey(String storageKey) {
        _storageKey = storageKey;        
    }

    // ============= Task Implementation ================ //

    public boolean doBefore(IControllerProxy iProxy) {
        boolean b = super.doBefore(iProxy);
        if (b) {
            _choices = getChoices();
            // child classes are responsible for setting this up properly.
            b = _choices != null && _choices.size() != 0;
        }
        return b;
    }

    /**
     * @return the return value from super.okNext()
     */
    public boolean okNext() {
        if (_storageKey != null) {
            // The ChoiceTaskChoice object itself is stored, not its ID.
            _proxy.storeObject(_namespace, _storageKey, getSelection());
        }
        return super.okNext();
    }

    //remove the object associated with this task.
    public boolean stopOnPrevious(IControllerProxy iProxy) {
       // Going back removes the stored selection so that a stale choice does not remain.
       if (_storageKey != null) {
         iProxy.removeObject(_namespace, _storageKey);
       }
      return true;
    }

    public String doAfter() {
        // The selection must be read before the radios are cleared, because getSelection depends
        // on them.
        ChoiceTaskChoice selection = getSelection();

        _choiceRadios.clear();
        _choices = null;
        // State is reset so the panel can be rebuilt on a later visit; _storageKey is kept.
        _padding = DEFAULT_PADDING;
        _choiceKey = "choices";

        return selection != null ? selection.getID() : "";
    }

    protected ChoiceTaskChoice getSelection() {
        // This assumes _choices is set and its order matches _choiceRadios.
        return (ChoiceTaskChoice) _choices.get(getSelectionIndex());
    }

    protected int getSelectionIndex() {
        // If no radio is selected, the first choice is returned.
        int selectionIndex = 0;
        JRadioButton r;

        for(int i = 0; i < _choiceRadios.size(); i++) {
            r = (JRadioButton) _choiceRadios.get(i);
            if(r.isSelected()) {
                selectionIndex = i;
                break;
            }
        }
        return selectionIndex;
    }

    public void setPadding(String padding)
    {
      try {
        _padding = Integer.parseInt(padding);
      } catch (NumberFormatException x) {
        LogFactory.getLog(ChoiceTask.class).warn(
          "Padding value is not an integer, using default of " + DEFAULT_PADDING, x);
        _padding = DEFAULT_PADDING;
      }
    }

    protected AbstractList getChoices() {
        return (AbstractList) _proxy.retrieveObject(_namespace, _choiceKey);
    }

    protected void setupMainPanel(JPanel mainPanel) {
        // The panel will use a SpringLayout
        SpringLayout layout = new SpringLayout();
        mainPanel.setLayout(layout);

        // Create the ButtonGroup
        ButtonGroup group = new ButtonGroup();

        // The vertical gap between rows comes from the look and feel.
        Spring spacing = Spring.constant(UIManager.getInt("General.interSpacing"));
        Spring padding = Spring.constant(_padding);
        // south tracks the bottom of the previous row. It starts at padding, so the first radio
        // sits at padding plus spacing.
        Spring south = padding;

        // Populate our panel
        for (final Iterator it = _choices.iterator(); it.hasNext(); ) {
            final ChoiceTaskChoice c = (ChoiceTaskChoice) it.next();
            final JRadioButton radio = new JRadioButton(c.getName());
            radio.setEnabled(c.isEnabled());
            radio.setSelected(c.isSelected());
            radio.setFont(BasicGUIProperties.s_largeBoldNormalFont.deriveFont(14f));
            radio.putClientProperty("choice", c);
            group.add(radio);
            _choiceRadios.add(radio);

            // Clicks on the icon or the description act like clicks
            // on the radio button to select a choice.
            MouseListener l = new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // doClick selects the radio through the ButtonGroup as a real click would.
                    radio.requestFocus();
                    radio.doClick();
                }
            };

            JLabel icon = null;
            if (c.getIconName() != null) {
                icon = new JLabel(GUIUtilities.loadIcon(c.getIconName(), ChoiceTask.class.getClassLoader()));
                icon.addMouseListener(l);             
            }

            JEditorPane desc = new JEditorPane("text/html", c.getDescription());
            desc.setEditable(false);
            desc.setBackground(mainPanel.getBackground());
            desc.setFocusable(false);    // Fixes scrolling problem
            desc.addMouseListener(l);

            // Place the radio button
            mainPanel.add(radio);
            SpringLayout.Constraints cons = layout.getConstraints(radio);
            cons.setX(padding);
            cons.setY(Spring.sum(south, spacing));

            // Attempt to cache the height of this button
            south = layout.getConstraint(SpringLayout.SOUTH, radio);

            // Place the icon below the radio button
            if (icon != null) {
                mainPanel.add(icon);
                cons = layout.getConstraints(icon);
                cons.setX(padding);
                cons.setY(Spring.sum(south, spacing));
            }

            // Place the description to the right of the icon
            mainPanel.add(desc);
            cons = layout.getConstraints(desc);
            // The description's right edge sits padding pixels inside the panel's right edge.
            layout.putConstraint(SpringLayout.EAST, desc, Spring.minus(padding),
                SpringLayout.EAST, mainPanel);
            Spring x = null;
            if (icon != null) {
                x = layout.getConstraint(SpringLayout.WEST, icon);
            } else {
                x = layout.getConstraint(SpringLayout.WEST, mainPanel);
            }
            // The left edge is x plus padding plus spacing. With padding 50, spacing s and an icon
            // at 50, that is 100+s; without an icon it is 50+s.
            layout.putConstraint(SpringLayout.WEST, desc, Spring.sum(Spring.sum(x, padding),
                spacing), SpringLayout.WEST, mainPanel);
            cons.setY(Spring.sum(south, spacing));

            // Attempt to cache the height of this description
            south = layout.getConstraint(SpringLayout.SOUTH, desc);

            // If the icon is taller than the description, increase south value
            if (icon != null) {
                // The next row starts below whichever is taller, the description or the icon.
                south = Spring.max(south, layout.getConstraint(SpringLayout.SOUTH, icon));
            }
            // This adds to the spacing added at the next row's Y, so rows are separated by twice
            // the spacing.
            south = Spring.sum(south, spacing);
        }
    }
}

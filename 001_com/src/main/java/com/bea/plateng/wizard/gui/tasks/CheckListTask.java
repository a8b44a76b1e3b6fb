/*
 * Builds a wizard page with a column of checkboxes on the left and, on the right, either an image
 * or an HTML pane that shows detail text for the focused checkbox. The setters supply base keys,
 * and the checkbox index is appended to each one when text is looked up or values are stored.
 * doBefore returns false unless the count is positive. setupMainPanel builds the checkboxes first
 * and then the right panel. Each checkbox starts from a value saved on an earlier visit, or from
 * i18n defaults if none was saved, and okNext or okPrev writes every checkbox back as "true" or
 * "false".
 */
package com.bea.plateng.wizard.gui.tasks;

import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUIProperties;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * CheckList task.
 *
 */
public class CheckListTask extends BasicGUITask implements CheckListTaskProperties {

  // ==== Attributes ==== //
  protected int _checkCount = 0;
  /**
   * Also the base for the per-box default keys, e.g. "item" gives the label key "item0" and the
   * default keys "item0.selected" and "item0.enabled".
   */
  private String _baseLabelKey = null;
  /**
   * Box x is saved under this key plus x, e.g. "chk" and box 2 give "chk2".
   */
  private String _baseStoreKey = null;
  /**
   * Only "text", in any case, chooses the detail pane; every other value builds the image panel.
   */
  private String _rightComponent = "image";    // image, or text are supported
  /**
   * Looked up on the class path under "resources/<namespace>/images/".
   */
  private String _imageName = null;    // only used if rightComponent is image
  private String _textKey = null;    // only used if rightComponent is text
  /**
   * Per-box detail text keys, read only in text mode.
   */
  private String _baseInfoKey = null;
  private String _textTitleKey = null;
  private String _checkTitleKey = null;
  /**
   * Created in buildBoxPanel, so okNext and okPrev need the panel to be built first.
   */
  protected JCheckBox[] _checkBoxes;
  /**
   * Only set in text mode; the focus listener writes the detail text into it.
   */
  protected JEditorPane _editorPane = null;
  protected JScrollPane _editorScrollPane = null;


  // ================= Accessors ================== //
  public void setCheckboxCount(String checkboxCount) {
    // If parsing fails, the error is logged and the count keeps its previous value, which is 0 by
    // default.
    try {
      _checkCount = Integer.parseInt(checkboxCount);
    } catch (NumberFormatException nfe) {
      LogFactory.getLog(CheckListTask.class).error("Invalid number of checkboxes:"
        + checkboxCount, nfe);
    }
  }


  // ==== Base keys; the checkbox index is appended on retrievals ==== //

  public void setBaseLabelKey(String baseLabelKey) {
    _baseLabelKey = baseLabelKey;
  }

  public void setBaseStoreKey(String baseStoreKey) {
    _baseStoreKey = baseStoreKey;
  }

  public void setBaseInfoKey(String baseInfoKey) {
    _baseInfoKey = baseInfoKey;
  }


  // ==== Supported rightComponents image, text ==== //

  public void setRightComponent(String rightComponent) {
    _rightComponent = rightComponent;
  }

  public void setImageName(String imageName) {
    _imageName = imageName;
  }

  public void setTextKey(String textKey) {
    _textKey = textKey;
  }

  public void setTextTitleKey(String textTitleKey) {
    _textTitleKey = textTitleKey;
  }

  public void setCheckTitleKey(String checkTitleKey) {
    _checkTitleKey = checkTitleKey;
  }


  // ==== Task implementation ==== //

  public boolean doBefore(IControllerProxy iProxy) {
    // The result of the superclass call is ignored; only the checkbox count decides.
    super.doBefore(iProxy);
    return (_checkCount > 0);
  }


  // ==== Display implementation ==== //

  protected void setupMainPanel(JPanel mainPanel) {
    mainPanel.setLayout(new BorderLayout());
    // The checkbox column has a fixed width, and the right panel in CENTER takes the remaining
    // space.
    mainPanel.add(buildBoxPanel(), BorderLayout.WEST);
    mainPanel.add(buildRightPanel(), BorderLayout.CENTER);
  }

  protected JScrollPane buildBoxPanel() {
    CheckBoxListenerImpl listenerImpl = null;
    boolean needDetailText = "text".equalsIgnoreCase(_rightComponent);
    if (needDetailText) {
      // One listener instance is shared by every checkbox.
      listenerImpl = new CheckBoxListenerImpl();
    }

    // Set up the vertical box panel to hold the checkboxes
    JPanel boxPanel = new JPanel();
    boxPanel.setLayout(new BoxLayout(boxPanel, BoxLayout.Y_AXIS));

    // Indent the checkboxes
    boxPanel.add(Box.createRigidArea(new Dimension(35, 0)));

    // Glue to vertically center checkboxes
    boxPanel.add(Box.createVerticalGlue());

    // Create the checkboxes and set them up as appropriate
    _checkBoxes = new JCheckBox[_checkCount];
    String selected = null;

    // First iteration sets up the checkbox labels, pre-selections and enabled state
    for (int x = 0; x < _checkCount; ++x) {
      _checkBoxes[x] = new JCheckBox(_proxy.getI18nString(_namespace, _baseLabelKey + x));
      _checkBoxes[x].setFont(BasicGUIProperties.s_largeNormalFont);
      // A value stored on an earlier pass overrides the i18n default.
      selected = (String) _proxy.retrieveObject(_namespace, _baseStoreKey + x);
      if (selected == null) {
        _checkBoxes[x].setSelected(defaultSelection(x));
      } else {
        // Any stored string other than exactly "true" leaves the box unchecked.
        _checkBoxes[x].setSelected("true".equals(selected));
      }
      // The enabled state always comes from i18n, whatever value was stored.
      _checkBoxes[x].setEnabled(defaultEnabled(x));
    }

    // Second iteration sets up the detail text, listeners and spacing
    for (int x = 0; x < _checkBoxes.length; ++x) {
      if (needDetailText) {
        // The detail text is kept on the checkbox itself so the shared listener can read it from
        // the event source.
        _checkBoxes[x].putClientProperty("detail.text",
                                         _proxy.getI18nString(_namespace, _baseInfoKey + x));
        _checkBoxes[x].addFocusListener(listenerImpl);
        _checkBoxes[x].addMouseListener(listenerImpl);
      }
      boxPanel.add(_checkBoxes[x]);

      // Simulate inter-component spacing
      if (x < _checkBoxes.length - 1) {
        // A 13-pixel gap goes between boxes but none after the last one, so 3 boxes get 2 gaps.
        boxPanel.add(Box.createRigidArea(new Dimension(0, 13)));
      }
    }

    // Final glue component to vertically center checkboxes
    boxPanel.add(Box.createVerticalGlue());
    // A missing title gives an empty border title.
    String title = _proxy.getI18nString(_namespace, _checkTitleKey);

    JScrollPane pane = new JScrollPane(boxPanel);
    // Setting the minimum, preferred and maximum size to 270x450 fixes the column at that size.
    Dimension d = new Dimension(270, 450);
    pane.setMinimumSize(d);
    pane.setPreferredSize(d);
    pane.setMaximumSize(d);
    pane.setBorder(BorderFactory.createTitledBorder(title != null ? title : ""));

    return pane;
  }

  protected JPanel buildRightPanel() {
    JPanel rightPanel = new JPanel(new BorderLayout());

    if ("text".equalsIgnoreCase(_rightComponent)) {
      // Set up the detail text area in the right panel
      _editorPane = new JEditorPane("text/html", _proxy.getI18nString(_namespace, _textKey));
      _editorPane.setEditable(false);
      // Not focusable, so focus, which drives the detail text, stays on the checkboxes.
      _editorPane.setFocusable(false);
      _editorScrollPane = new JScrollPane(_editorPane);
      _editorScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      _editorScrollPane.setBorder(null);
      rightPanel.add(_editorScrollPane, BorderLayout.CENTER);
      rightPanel.setBorder(BorderFactory.createTitledBorder(
        _proxy.getI18nString(_namespace, _textTitleKey)));

    } else {
      // Set up the image icon in the right panel
      URL image =
        CheckListTask.class.getClassLoader().getResource("resources/" + _namespace +
                                                         "/images/" + _imageName);
      // If the image is not found, the right panel stays empty.
      if (image != null) {
        JLabel label = new JLabel(new ImageIcon(image));
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
        rightPanel.add(Box.createVerticalGlue());
        rightPanel.add(label);
        rightPanel.add(Box.createVerticalGlue());
        rightPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      }
    }

    return rightPanel;
  }

  protected boolean defaultSelection(int index) {
    // Boolean.valueOf returns true only for "true" in any case, so a missing or other string gives
    // false.
    return Boolean.valueOf(_proxy.getI18nString(_namespace, _baseLabelKey + index + ".selected"));
  }

  protected boolean defaultEnabled(int index) {
    String strEnabled = _proxy.getI18nString(_namespace, _baseLabelKey + index + ".enabled");
    // A box is enabled unless its string is "false" or "no" in any case; a missing string enables
    // it.
    return !("false".equalsIgnoreCase(strEnabled) || "no".equalsIgnoreCase(strEnabled));
  }


  // ==== Navigation implementation ==== //

  public boolean okNext() {
    // Saves the same "true"/"false" strings that buildBoxPanel reads back, so the choices survive
    // moving forward.
    for (int i = 0; i < _checkBoxes.length; ++i) {
      _proxy.storeObject(_namespace,
                         _baseStoreKey + i, 
                         (_checkBoxes[i].isSelected() ? "true" : "false"));
    }
    _okNext = true;
    return true;
  }

  public boolean okPrev() {
    // Same saving as okNext, so the choices also survive going back.
    for (int x = 0; x < _checkBoxes.length; ++x) {
      _proxy.storeObject(_namespace,
                         _baseStoreKey + x, 
                         _checkBoxes[x].isSelected() ? "true" : "false");
    }
    _okPrev = true;
    return true;
  }


  // =============== Implementation ================ //

  // === Listener class definitions === //

  protected class CheckBoxListenerImpl extends MouseAdapter implements FocusListener {

    /**
     * A single Runnable is reused for every focus change.
     */
    private Runnable scrollToTop;

    {
      scrollToTop = new ScrollToTop();
    }

    public void mouseEntered(MouseEvent e) {
      final JCheckBox checkBox = (JCheckBox) e.getSource();
      // A box that already has focus would not fire focusGained again, so nothing is requested.
      if (checkBox.hasFocus()) {
        return;
      }

      // The focus request is queued on the event thread; when it succeeds, hovering gives the same
      // result as focusing the box.
      SwingUtilities.invokeLater(
        new Runnable() {
          public void run() {
            checkBox.requestFocusInWindow();
          }
        });
    }

    public void focusGained(FocusEvent e) {
      JCheckBox checkBox = (JCheckBox) e.getSource();
      // Replaces the editor content with the focused box's detail text.
      _editorPane.setText((String) checkBox.getClientProperty("detail.text"));
      // Queued so the scroll reset runs after the event thread has handled the new text.
      SwingUtilities.invokeLater(scrollToTop);
    }

    public void focusLost(FocusEvent e) {
    }

    public class ScrollToTop implements Runnable {
      public void run() {
        // Moving the viewport to (0, 0) shows the top of the new detail text.
        _editorScrollPane.getViewport().setViewPosition(new Point(0, 0));
      }
    }
  }
}

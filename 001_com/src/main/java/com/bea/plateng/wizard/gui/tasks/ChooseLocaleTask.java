package com.bea.plateng.wizard.gui.tasks;

import com.bea.plateng.common.ui.gui.GUIUtilities;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITask;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * An initial task to allow the user to choose what locale the wizard should be displayed in.
 * <p/>
 * This task will load up the resource bundle for all the supplied locales and offer a
 * radio button, labelled with the locale's display language, for every locale that has
 * a bundle of its own. The locale of each button is stored as a client property, and the
 * button matching the locale of the current bundle is selected.
 * </p>
 * Properties supported by this task include:
 * <ul>
 * <li><b>bundleName</b>: <i>(optional - default: wizard/i18n_wizard)</i> The name of the bundle to support,
 * relative to resources/
 * </li>
 * <li><b>imageName</b>: The image related to this task. Loaded from Class.getResource()
 * and is rendered on left side of panel.
 * </li>
 * <li><b>skipIfLang</b>: <i>optional (default: en)</i> Causes this task to not be executed
 *     if the current language matches it. Use two-letter ISO 639 language code.
 * </li>
 * </ul>
 * </p>
 * Namespaces related to this task include:
 * <ul>
 * <li><b>ChooseLocaleTask.border.title.text</b>: <i>required</i> name of the border around the locale choices
 * </li>
 * </ul>
 *
 */
public class ChooseLocaleTask extends BasicGUITask implements ChooseLocaleTaskProperties {

  private String _skipIfLang = "en";
  private String _bundleName = "wizard/i18n_wizard";
  private String _imageName = null;

  // a list of locales the wizard contains resource bundles for
  private List _locales = ResourceBundleManager.getSuppliedLocales();
  private ButtonGroup _radioGroup = new ButtonGroup();

  public void setSkipIfLang(String lang) {
    this._skipIfLang = lang;
  }

  public void setBundleName(String name) {
    _bundleName = name;
  }

  public void setImageName(String name) {
    _imageName = name;
  }

  public ChooseLocaleTask() {
    super();
  }

  public boolean doBefore(IControllerProxy iProxy) {
    super.doBefore(iProxy);
    // The task is skipped when the current language exactly equals _skipIfLang; "en" skips en_US
    // as well.
    return !_iProxy.getLocale().getLanguage().equals(_skipIfLang);
  }

  public int execute() {
    return 0;
  }

  public void setupMainPanel(JPanel mainPanel) {
    _proxy.enableNext(true);

    // setup image
    ImageIcon icon = new ImageIcon(getClass().getResource(_imageName));
    JLabel imgLabel = new JLabel(icon);

    mainPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();

    // place the image
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.insets.left = 15;
    gbc.insets.right = 15;
    gbc.anchor = GridBagConstraints.WEST; // left justified
    gbc.fill = GridBagConstraints.BOTH; // expand to fill
    mainPanel.add(imgLabel, gbc);
    // gbc is reused for the buttons, which inherit left inset 5, right 15 and bottom 15.
    gbc.insets.left = 5;
    gbc.insets.bottom = 15; // bottom margin

    // weight language panel so shrink down a little
    gbc.weightx = .1;
    gbc.fill = GridBagConstraints.HORIZONTAL; // size ourselves
    gbc.anchor = GridBagConstraints.NORTHWEST; // top-left justified

    // place the list of buttons
    JPanel langPanel = new JPanel(new GridBagLayout());
    langPanel.setBorder(
      GUIUtilities.makeTitledBorder(_proxy.getI18nString(_namespace, "ChooseLocaleTask.border.title.text"), null));
      
    ResourceBundle bundle =
      ResourceBundle.getBundle("resources/" + _bundleName, _iProxy.getLocale());
    // This is the locale the current locale's bundle actually resolved to, and its button is
    // preselected.
    Locale fallbackLocale = bundle.getLocale();

    JRadioButton radioButton = null;
    Locale loc = null;

    for (ListIterator lit = _locales.listIterator(); lit.hasNext();) {
      loc = (Locale) lit.next();
      bundle =
        ResourceBundle.getBundle("resources/" + _bundleName, loc);

      // once we can query the bundle to determine what the locale
      // is translated in, then we know we have an active locale.
      // If the locales are the same, then this bundle is accurately
      // representing this locale as opposed to falling back to some
      // other locale (thereby meaning this locale isn't supported). The next test
      // checks for a locale mapping into itself, otherwise it was a direct fall back.
      if (bundle != null && bundle.getLocale().equals(loc)) {
        radioButton = new JRadioButton(loc.getDisplayLanguage(), loc.equals(fallbackLocale));
        radioButton.setFont(s_normalFont);
        radioButton.putClientProperty("locale", loc);
        _radioGroup.add(radioButton);
        // gridy grows from 1, so buttons stack in one column in list order.
        gbc.gridy++;
        langPanel.add(radioButton, gbc);
      }
    }
    // if no button matches the locale of the current bundle,
    // select the last button added to the group.
    if (_radioGroup.getSelection() == null && radioButton != null) {
      radioButton.setSelected(true);
    }
    
    
    // place this panel
    gbc.gridx = 2;
    gbc.gridy = 1;
    gbc.insets.top = 0;
    gbc.insets.right = 0;
    gbc.insets.left = 0;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.BOTH; // grab all the space we can
    gbc.weighty = 0;
    gbc.weightx = .2;
    mainPanel.add(langPanel, gbc);
  }

  /**
   * Indicates whether or not the task completed successfully
   *
   * @return true if the user should be allowed to move forward, false otherwise.
   */
  public boolean okNext() {
    JRadioButton radioButton = null;

    // The ButtonGroup holds at most one selection; if none is selected, the locale is left
    // unchanged.
    for (Enumeration en = _radioGroup.getElements(); en.hasMoreElements();) {
      radioButton = (JRadioButton) en.nextElement();
      if (radioButton.isSelected()) {
        Locale locale = (Locale) radioButton.getClientProperty("locale");
        _iProxy.setLocale(locale);
      }
    }

    return true;
  }
}

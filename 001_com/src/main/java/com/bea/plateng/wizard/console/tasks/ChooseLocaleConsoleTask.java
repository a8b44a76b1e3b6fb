package com.bea.plateng.wizard.console.tasks;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsoleList;
import com.bea.plateng.wizard.console.ConsoleListItem;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.event.WizardActionEvent;

import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Shows a list of all available locales so that the user can pick the
 * appropriate locale.
 *
 */

public class ChooseLocaleConsoleTask extends AbstractConsoleTask
implements ChooseLocaleConsoleTaskProperties{

    /**
     * With the default, the task is skipped whenever the current language is "en".
     */
    protected String _skipIfLang = "en";
    protected String _bundleName = "wizard/i18n_wizard";

    private ConsoleList _list = new ConsoleList();
    private String _nextText = null;
    private String _prevText = null;
    private boolean _next = true;
    private boolean _prev = false;

    /**
     * Optional Property.
     * Specifies the resource bundle whose locale is preselected in the list.
     *
     * @param bundleVal the component bundle we wish to look up for the locale
     */
    public void setBundleName(String bundleVal) {
        _bundleName = bundleVal;
    }

    /**
     * Optional Property.
     * Only the value "false" has an effect.
     *
     * @param nextVal "false" clears the next flag
     */
    public void setNext(String nextVal) {
        if (nextVal.equalsIgnoreCase("false"))
            _next = false;
    }

    /**
     * Optional property.
     * Specifies whether the previous button is enabled and visible.
     * Only the value "false" has an effect.
     *
     * @param prevVal "false" means previous is disabled
     */
    public void setPrev(String prevVal) {
        if (prevVal.equalsIgnoreCase("false"))
            _prev = false;
    }

    /**
     * Set the lang variable that determines whether this task should be
     * display or skipped. If, for example, the lang variable is set to
     * "en", then this task will be skipped if the current locale's
     * language is "en".
     */
    public void setSkipIfLang(String lang) {
        this._skipIfLang = lang;
    }

    /**
     * Sets up the navigation buttons and decides whether this task
     * should be skipped.
     *
     * @param proxy Wizard controller proxy. Use the proxy to get and set
     * properties/informations of the controller/task system/task.
     * @return true indicates that we want to execute the task, false
     * otherwise
     */
    public boolean doBefore(IControllerProxy proxy) {
        // Must run first so that _proxy is set before the navigation calls below.
        super.doBefore(proxy);

        // A null or empty text keeps the default button label.
        if (_nextText!=null && !_nextText.equals("")) {
            _proxy.setNextButtonText(_nextText);
        }

        if (_prevText!=null && !_prevText.equals("")) {
            _proxy.setPreviousButtonText(_prevText);
        }

        // Next is always enabled and shown; previous is enabled and shown only when _prev is true.
        _proxy.enableNext(true);
        _proxy.enablePrevious(_prev);
        _proxy.setNextVisible(true);
        _proxy.setPreviousVisible(_prev);

        // The result of super.doBefore is ignored. Only the language part is compared, so en_US
        // and en_GB are both skipped with "en"; fr_FR is shown.
        return !_iProxy.getLocale().getLanguage().equals(_skipIfLang);
    }

    /**
     *  Enables the next button.
     *
     *  @return 0
     */

    public int execute() {
        _proxy.enableNext(true);
        return 0;
    }

    /**
     * This method sets up the displays for the task. It returns a new
     * console panel listing the supplied locales.
     *
     * @param panel Input console panel; not used.
     * @return Returns the panel.
     */

    public ConsolePanel setupUI(ConsolePanel panel) {
        ConsolePanel taskPanel = new ConsolePanel();
        String enterNumberPrompt = _proxy.getI18nString("wizard-internal",
                "wizard.ListSelectionPrompt.Console") +
                " " + _proxy.getI18nString("wizard-internal",
                        "wizard.prompt.text.or") + " ";

        taskPanel.setPrompt(enterNumberPrompt);

        taskPanel.add(new ConsoleLabel(_proxy.getI18nString
                ("ChooseLocaleTask.panel.title.text")));
        taskPanel.add(new ConsoleLabel("\n\n\n"));

        // The bundle found for the current locale may belong to a fallback locale, and it is that
        // locale which gets preselected. A missing bundle throws MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("resources/" +
                _bundleName, _iProxy.getLocale());
        Locale fallbackLocale = bundle.getLocale();
        
        List localeList = ResourceBundleManager.getSuppliedLocales();
        // Items are labelled 1, 2, 3 and so on, in the order of the supplied locales.
        short i = 1;
        Locale locale = null;
        ConsoleListItem item  = null;
        ListIterator lit = localeList.listIterator();

        while (lit.hasNext()) {
            locale = (Locale) lit.next();
            item = new ConsoleListItem(String.valueOf(i), locale.getDisplayLanguage(), locale);
            _list.addListItem(item);

            // If no supplied locale equals the bundle's locale, this loop preselects nothing.
            if (locale.equals(fallbackLocale)) {
                _list.setSelectedItem(item);
            }

            i++;
        }

        _list.setVisible(true);
        _list.addWizardActionListener(this);
        taskPanel.add(_list);

        return taskPanel;
    }

    /**
     *  Goes to the next task when an item is selected again,
     *  otherwise refreshes the display.
     */
    public void wizardActionPerformed(WizardActionEvent e) {
        // Choosing the already selected item counts as confirmation; any other action only
        // redraws.
        if (e.getActionCommand().equals("reselected")) {
            goNext();
        } else {
            _proxy.refresh();
        }
    }

    public boolean okNext() {
        ConsoleListItem item = _list.getSelectedItem();
        // The chosen locale is applied only when moving forward, and leaving is always allowed.
        _proxy.setLocale((Locale)item.getObject());

        return true;
    }
    
    /**
     * Action performed after the next button has been pressed.
     * Restores the navigation buttons.
     *
     * @return An empty string.
     */
    public String doAfter() {
        // Undoes the restrictions set in doBefore so that later tasks get a visible, enabled
        // previous button again.
        _proxy.setNextVisible(true);
        _proxy.setPreviousVisible(true);
        _proxy.enablePrevious(true);
        
        return "";
    }
}

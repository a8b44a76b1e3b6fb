/*
 * Runs a console page that collects an email, a password and a yes/no update choice, checks
 * connectivity and credentials, and switches to a proxy-settings page when a direct connection
 * test fails. Each page is a list whose rows open a text prompt; each prompt's validator writes
 * the accepted value into one model map kept in the controller and then calls okNext, which picks
 * its path from the type of the widget on screen. Fields such as _isInitialListWidget,
 * _connectionOk, _isProxy and _ignoreConnection carry state between these calls. Non-echoed
 * prompts turn terminal echo off through JNIUtil, and start a MaskingThread when that call fails.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputValidator;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.threads.MaskingThread;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask;
import com.bea.plateng.wizard.installer.helpers.OCMInstallException;
import com.bea.plateng.wizard.installer.helpers.OCMInstallHelper;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Console task that collects the security update credentials and, if needed,
 * the proxy settings used to reach the update service.
 */
public class OracleSecurityUpdateConsoleTask extends ConsoleInteractTask implements
		OracleSecurityUpdateConsoleTaskProperties {

    /**
     * Contract for the per-prompt checks: initialize resets any state before a prompt is shown,
     * and validate returns either an error message or the value to store.
     */
    static interface InputValidation {
        public void initialize();

        public ProcessResult validate(String text);
    }

    /**
     * _isError starts as true, so the one-argument constructor builds an error whose result is the
     * message to show. Successful results use the two-argument form with false and carry the value
     * to store.
     */
    static class ProcessResult {
        boolean _isError = true;
        String _result;

        ProcessResult(boolean isError, String result) {
            _isError = isError;
            _result = result;
        }

        ProcessResult(String result) {
            this._result = result;
        }

        String getResult() {
            return _result;
        }

        boolean hasError() {
            return _isError;
        }

    }

    /**
     * Null or blank input is accepted unchanged; validateAndStore deals with an empty email later.
     * Non-blank text needs an '@' and a '.', and the last '@' must come before the last '.'.
     */
    class EmailInputValidation implements InputValidation {

        public ProcessResult validate(String text) {

            if ((text != null) && (text.trim().length() > 0)) {

                if ((text.indexOf('@') < 0) || (text.indexOf('.') < 0)
                        || (text.lastIndexOf("@") > text.lastIndexOf("."))) {

                    return new ProcessResult(ResourceBundleManager.getString(_namespace,
                            "OracleSecurityUpdate.invalid.email.error.message"));

                }
            }
            
            return new ProcessResult(false, text);
        }

        public void initialize() {
        }

    }

    /**
     * Accepts only the localized yes or no text, ignoring case. The text is not trimmed, so " yes"
     * fails the equality test and gets the invalid-answer message.
     */
    class YesNoInputValidation implements InputValidation {

        public ProcessResult validate(String text) {
            String yesText = ResourceBundleManager.getString(_namespace,
                    "OracleSecurityUpdate.yes.text");
            String noText = ResourceBundleManager.getString(_namespace,
                    "OracleSecurityUpdate.no.text");

            if ((text == null) || (text.trim().length() == 0)) {
                return new ProcessResult(ResourceBundleManager.getString(_namespace,
                        "OracleSecurityUpdate.security.uninformed.empty.text"));
            }else if (!(text.equalsIgnoreCase(yesText) || text.equalsIgnoreCase(noText))) {
                return new ProcessResult(ResourceBundleManager.getString(_namespace,
                        "OracleSecurityUpdate.security.uninformed.invalid.text"));
            }

            return new ProcessResult(false, text);
        }

        public void initialize() {

        }
    }

    /**
     * Yes/no check with a confirmation step for "no". A first "no" is rejected with the repeat
     * message and sets _isNoSelected, and the answer that follows is stored inverted.
     */
    class SecurityUpdateYesNoInputValidation implements InputValidation {
        private boolean _isNoSelected = false;

        public ProcessResult validate(String text) {
            String retVal = text; 
            String yesText = ResourceBundleManager.getString(_namespace,
                    "OracleSecurityUpdate.yes.text");
            String noText = ResourceBundleManager.getString(_namespace,
                     "OracleSecurityUpdate.no.text");

            if ((text == null) || (text.trim().length() == 0)) {
                return new ProcessResult(ResourceBundleManager.getString(_namespace,
                "OracleSecurityUpdate.security.uninformed.empty.text"));
            }else if (!(text.equalsIgnoreCase(yesText) || text.equalsIgnoreCase(noText))) {
                return new ProcessResult(ResourceBundleManager.getString(_namespace,
                "OracleSecurityUpdate.security.uninformed.invalid.text"));
            }

            // The answer following a "no" confirmation prompt is inverted
            if (_isNoSelected) {
                // Example: after a first "no", answering "yes" stores the no text and answering
                // "no" stores the yes text. In both cases the else branch below clears the flag.
                retVal = text.equalsIgnoreCase(yesText) ? noText : yesText;
            }

            // Only a "no" given while no confirmation is pending starts one; every other valid
            // answer succeeds and ends any pending confirmation.
            if (text.equalsIgnoreCase(noText) && !_isNoSelected) {
                _isNoSelected = true;
                return new ProcessResult(ResourceBundleManager.getString(_namespace,
                "OracleSecurityUpdate.no.email.error.repeat.message"));
            }else {
                _isNoSelected = false;
                return new ProcessResult(false, retVal);
            }

        }

        /**
         * Clearing the flag here means a confirmation left pending does not carry over when the
         * prompt is opened again from the list.
         */
        public void initialize() {
            _isNoSelected = false;
        }
    }    


    /**
     * A null or non-numeric value makes parseInt throw, and the catch marks it invalid. Numbers
     * are accepted from 0 to 65535 inclusive. Example: "8080" passes, "70000" fails, and " 80"
     * fails because parseInt does not trim.
     */
    class PortInputValidation implements InputValidation {

        public ProcessResult validate(String text) {
            boolean invalidPort = false;
            try {
                int portN = Integer.parseInt(text);
                invalidPort = (portN < 0) || (portN > 65535);
            } catch (Exception e) {
                invalidPort = true;
            }
            if (invalidPort) {

                return new ProcessResult(ResourceBundleManager.getString(_namespace,
                        "OracleSecurityUpdate.proxy.invalid.port.text"));

            }
        
            return new ProcessResult(false, text);
        }

        public void initialize() {
        }

    }

    /**
     * Passes every input, including null, through as a successful result.
     */
    class NoValidation implements InputValidation {

        public ProcessResult validate(String text) {            
            return new ProcessResult(false, text);
        }

        public void initialize() {
        }
    }

    /**
     * Text prompt bound to one model key. Its validator stores the accepted value under _key and
     * then moves back to a list through okNext.
     */
    class OracleSecurityTextConsoleWidget extends TextInputConsoleWidget {
        private String _key;
        private String _namespace;
        private IControllerProxy _proxy;
        private boolean _isEcho = false;
        private InputValidation _inputValidation;
        /**
         * Passed to setVisibleStatus in initialize. Only the update-choice prompt passes false,
         * which hides the navigation buttons and switches getPrompt to the yes/no prompt text.
         */
        private boolean _yesNoPromptOnly = false;

        /**
         * Constructor taking the validation, echo mode, default text, label and
         * the model key the entered value is stored under.
         */
        OracleSecurityTextConsoleWidget(InputValidation inputValidation, boolean isEcho,
                String defaultText, String label, String key, String namespace,
                IControllerProxy proxy, boolean yesNoPromptOnly) {
            super(label, defaultText);
            _key = key;
            _inputValidation = inputValidation;

            _namespace = namespace;
            _proxy = proxy;
            this._isEcho = isEcho;
            this._yesNoPromptOnly = yesNoPromptOnly;
        }

        /**
         * Called by the list selection listener before the widget is shown, so validation state
         * and button visibility are reset on each opening.
         */
        public void initialize() {
            _inputValidation.initialize();
            setVisibleStatus(this._yesNoPromptOnly);
        }

        public boolean isEcho() {
            return _isEcho;
        }

        /**
         * The anonymous validator returns the error text on failure. On success it returns null
         * after storing the value and advancing.
         */
        @Override
        public TextInputValidator getValidator() {
            return new TextInputValidator() {

                public String isValid(String value) {
                    // Values of non-echoed prompts, such as the passwords, are logged only as
                    // asterisks.
                    _log.debug("value: " + (_isEcho ? value : "****"));
                    ProcessResult result = _inputValidation.validate(value);
                    String retValue = result.getResult();
                    if (result.hasError()) {
                        return retValue;
                    }

                    _log.debug("retValue: " + (_isEcho ? retValue : "****"));
                    // The stored value is the validator's result, not the raw input, so an
                    // inverted yes/no answer lands in the model here.
                    getModel(_proxy, _namespace).put(_key, retValue);

                    // Echo is turned back on for the list. If the JNI call fails and this prompt
                    // was masked, the masking thread started by the list listener is stopped
                    // instead.
                    boolean echoSet = setEcho(true);

                    if (!echoSet) {
                        if (!_isEcho) {
                            _log.debug("Stop masking");
                            if (_maskThread != null) {
                                _maskThread.stopMasking();
                            }
                        }
                    }

                    // Because a text widget is still current, okNext takes its first branch and
                    // rebuilds the list this prompt was opened from.
                    okNext();
                    return null;
                }

            };
        }
    }

    /**
     * Adds no behaviour; its type alone lets okNext tell the proxy list apart from the credentials
     * list.
     */
    class ListProxyConsoleWidget extends ListConsoleWidget {

        ListProxyConsoleWidget(ListModel listModel, ListSelectionModel selectionModel) {
            super(listModel, selectionModel);
        }
    }

    private Log _log = LogFactory.getLog(OracleSecurityUpdateConsoleTask.class);

    /**
     * Keys into the shared model map; each text prompt stores its value under one of these.
     */
    private final String EMAIL = "OracleSecurityUpdate.email";
    private final String PROXYHOST = "OracleSecurityUpdate.proxyHost";
    private final String PROXYPORT = "OracleSecurityUpdate.proxyPort";
    private final String PROXYUSER = "OracleSecurityUpdate.proxyUser";
    private final String PROXYPASSWORD = "OracleSecurityUpdate.proxyPassword";
    private final String ORACLE_SECURITY_PASSWORD = "OracleSecurityUpdate.password";
    private final String ORACLE_SECURITY_UPDATE = "OracleSecurityUpdate.update";
    private final String ORACLE_SECURITY_UNINFORMED = "OracleSecurityUpdate.uninformed.status";
    /**
     * Appended to the class name to form the controller key under which getModel keeps the map.
     */
    private final String MODEL = ".model";

    /**
     * Set once a direct or proxy connection test passes. After that, validateAndStore checks only
     * the credentials and no longer tests the connection.
     */
    private boolean _connectionOk = false;
    /**
     * Set when the proxy page's remain-uninformed answer is yes. validateAndStore stores it in the
     * controller and then verifies with ignoreConnection true.
     */
    private boolean _ignoreConnection = false;
    /**
     * Chooses which list okNext rebuilds after a text prompt finishes: true means the credentials
     * list, false means the proxy list.
     */
    private boolean _isInitialListWidget = true;

    /**
     * Counts consecutive failed credential checks in testPassword and selects the numbered
     * message; it is reset whenever a check yields no message.
     */
    private int _attempts = 0;

    /**
     * Counts how many times an empty email has been rejected while an update is requested; the
     * third try goes through.
     */
    private int _noEmailAttempt = 0;

    /**
     * Tells verifyOCMCredentials whether the proxy settings are in use: true after a proxy test
     * passes, false after a direct one.
     */
    private boolean _isProxy;

    /**
     * Started by the list listener only when a masked prompt opens and echo could not be switched
     * off.
     */
    private MaskingThread _maskThread = null;

    /**
     * Set by setVisibleStatus; when true, getPrompt shows the yes/no prompt instead of the default
     * one.
     */
    private boolean _displayYesNo = false;

    /**
     * Constructor.
     */
    public OracleSecurityUpdateConsoleTask() {
        super();
    }

    /**
     * Prepares the task and tells whether the user may be asked for input.
     * 
     * @param proxy Controller proxy
     * 
     * @return true if the user input can be requested
     */
    @Override
    public boolean doBefore(IControllerProxy proxy) {
        // The superclass runs first; the return value then depends only on
        // OCMInstallHelper.canAskOCMUserInput.
        super.doBefore(proxy);

        return OCMInstallHelper.canAskOCMUserInput(proxy, _namespace);
    }

    @Override
    public boolean okPrev() {
        // Stops any masking before leaving the page backwards, so the thread does not keep running
        // on the previous page.
        if (_maskThread != null) {
            _maskThread.stopMasking();
        }

        return super.okPrev();
    }

    /**
     * Returns a prompt to be displayed by default.
     * 
     * @return String prompt
     */
    @Override
    protected String getPrompt() {
        String prompt = super.getPrompt();
        // The yes/no prompt text comes from the controller proxy; a space is appended before the
        // answer.
        if (_displayYesNo) {
            return _iProxy.getI18nString(_namespace, "ocm.yes.no.prompt.text") + " ";
        }else {
            this._log.debug(prompt);

            return prompt;
        }
    }

    /**
     * True shows Next, Previous and Exit and the normal prompt; false hides them and selects the
     * yes/no prompt. _displayYesNo is set before the null check, so the prompt choice still
     * applies when no controller proxy is set yet.
     */
    private void setVisibleStatus(boolean status) {
        _displayYesNo = !status;
        if (_iProxy == null) {
            return;
        }

        _iProxy.setNextVisible(status);
        _iProxy.setPreviousVisible(status);
        _iProxy.setExitVisible(status);
    }

    /**
     * Custom implementation of the ok button operation. Validates the entered
     * values and switches to the proper widget.
     * 
     * @return boolean Return true if the operation was successful
     */
    @Override
    public boolean okNext() {
        // Masking is stopped first, since every branch below replaces the current widget.
        if (_maskThread != null) {
            _maskThread.stopMasking();
        }


        ConsoleWidget cw = getWidget();

        Object retObj;

        // A text prompt has just been accepted through its validator. The active list is rebuilt
        // so its rows show the new model values, and _okNext stays false to keep the page open.
        if (cw instanceof TextInputConsoleWidget) {
            this._log.debug("Coming here ..");
            setVisibleStatus(true);
            if (_isInitialListWidget) {
                setWidget(buildWidget());
            }else
                setWidget(buildProxyWidget(_namespace, _iProxy));
            this._okNext = false;
        }else if (cw instanceof ListProxyConsoleWidget) {
            this._okNext = false;
            String message = validateProxyAndStore(this._proxy, this._namespace);
            if (message != null) {
                setMessage(message);
            }else {
                retObj = validateAndStore(this._proxy, this._namespace);

                if (retObj == null) {
                    this._okNext = true;
                    setMessage(null);

                    return this._okNext;
                }else {

                    setVisibleStatus(true);
                    setWidget(buildWidget());

                    if (retObj instanceof String) {
                        setMessage(retObj.toString());
                    }
                }
            }
        }else {
            this._okNext = true;
            retObj = validateAndStore(this._proxy, this._namespace);
            if (retObj != null) {
                if (retObj instanceof ListProxyConsoleWidget) {
                    setVisibleStatus(true);
                    setWidget((ListProxyConsoleWidget) retObj);
                }else {
                    setMessage(retObj.toString());
                }

                this._okNext = false;
            }

            if (this._okNext) {
                setMessage(null);
                return this._okNext;
            }
        }

        // Shared tail for every case that stays on the page: the screen is redrawn with any
        // message set above, then the message is cleared and the buttons are shown again.
        updateScreen(true);
        setMessage(null);
        setVisibleStatus(true);

        return this._okNext;
    }

    /**
     * Wires a list so that choosing row N opens the text widget stored under the key
     * String.valueOf(N). Echo is turned on first, because list choices are typed visibly.
     */
    private void addListSelectionListener(final ListConsoleWidget consoleWidget,
            final Map map) {
        setEcho(true);
        consoleWidget.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {

                    public void valueChanged(ListSelectionEvent e) {
                        // Only the final selection event is acted on, not the intermediate ones
                        // raised while the selection is adjusting.
                        if (e.getValueIsAdjusting()) {
                            return;
                        }

                        ListSelectionModel sm = consoleWidget.getSelectionModel();
                        // Both lists use single selection mode, so the minimum index is the one
                        // chosen row.
                        int sel = sm.getMinSelectionIndex();
                        OracleSecurityTextConsoleWidget tcw = (OracleSecurityTextConsoleWidget) map.get(String
                                .valueOf(sel));
                        tcw.initialize();
                        // Echo follows the prompt: on for visible fields and off for password
                        // fields. The return value records whether the JNI call worked.
                        boolean echoSet = setEcho(tcw.isEcho());
                        setWidget(tcw);

                        // Fall back to masking when terminal echo cannot be switched off
                        if (!tcw.isEcho() && !echoSet) {
                            _log.debug("Starting maskThread");
                            if (_maskThread != null) {
                                _maskThread.stopMasking();
                            }

                            _maskThread = new MaskingThread();
                            _maskThread.setEchoChar(' ');
                            _maskThread.start();
                        }

                    }
                });
    }

    /**
     * Build the proper widget according to the controller state.
     * 
     * @return ConsoleWidget Widget to be displayed
     */
    @Override
    public ConsoleWidget buildWidget() {
        // Marks the credentials list as active so text prompts return to it, then builds the list
        // and connects its rows to their prompts.
        _isInitialListWidget = true;
        ListConsoleWidget consoleWidget = getConsoleWidget(this._proxy, this._namespace);
		addListSelectionListener(consoleWidget, getIndexToTextWidgetMap(this._proxy,
				this._namespace));
		return consoleWidget;
    }

    private void validate(String email, String password) throws OCMInstallException {
        validate(email, password, false);
    }

    /**
     * A null email is sent as "". The last two flags passed to verifyOCMCredentials are false and
     * the caller's ignoreConnection.
     */
    private void validate(String email, String password, boolean ignoreConnection)
            throws OCMInstallException {
        if (email == null) {
            email = "";
        }

        this._log.debug("validating credentials...");
        this._log.debug("_isProxy: " + this._isProxy);
        OCMInstallHelper.verifyOCMCredentials(this._iProxy, this._namespace, email,
                password, this._isProxy, false, ignoreConnection);

    }

    private String testPassword(String email, String password) {
        return testPassword(email, password, false);
    }

    /**
     * Every call counts as an attempt. A failure returns a message whose key ends in the attempt
     * number, so a second failure uses the key ending in "message2".
     */
    private String testPassword(String email, String password, boolean ignoreConnection) {
        this._attempts++;
        String message = null;
        try {
            validate(email, password, ignoreConnection);
        } catch (OCMInstallException e) {
            message = ResourceBundleManager.getString(_namespace,
                    "OracleSecurityUpdate.invalid.support.password.console.message"
                            + this._attempts);

            // On the third consecutive failure the message is dropped and the email is verified
            // once more with a null password. Errors from that call are only logged, and the null
            // message lets the page proceed.
            if (this._attempts == 3) {
                message = null;
                try {
                    validate(email, null);
                } catch (OCMInstallException oe) {
                    this._log.error("Validation Exception");
                }
            }
        }

        // Any outcome without a message, including the third-failure case, resets the counter so
        // the next check starts at 1 again.
        if (message == null) {
            this._attempts = 0;
        }

        return message;
    }

    /**
     * Returns null to accept the page, a String message to stay on it, or a ListProxyConsoleWidget
     * when the direct connection fails. The update choice counts as yes unless the model holds
     * text other than the localized yes.
     */
    public Object validateAndStore(IControllerProxy proxy, String namespace) {
        _iProxy.storeObject(_namespace, "OracleSecurityUpdate.ignore.connection",
                Boolean.valueOf(_ignoreConnection));
        String tmp = (String) getModel(proxy, namespace).get(ORACLE_SECURITY_UPDATE);
        boolean update = true;

        if ((tmp != null)
                && !tmp.equalsIgnoreCase(ResourceBundleManager.getString(_namespace,
                        "OracleSecurityUpdate.yes.text"))) {
            update = false;

        }

        this._log.debug("Coming here to get the email");
        String email = (String) getModel(proxy, namespace).get(EMAIL);

        if (email == null) {
            email = "";
        }

        this._log.debug("update is found to be " + update);
        this._log.debug("_connectionOk is found to be " + _connectionOk);

        if (update) {
            // An empty email while an update is requested is rejected twice. The first time
            // (counter 0 to 1) gives the plain message, the second (1 to 2) gives the repeat
            // message, and the third passes with counter 2.
            if (email.equalsIgnoreCase("") && (_noEmailAttempt < 2)) {
                _noEmailAttempt++;
                return ResourceBundleManager.getString(
                        _namespace,
                        (_noEmailAttempt > 1) ? "OracleSecurityUpdate.no.email.error.repeat.message"
                                : "OracleSecurityUpdate.no.email.error.message");
            }

            _noEmailAttempt = 0;

            // Once a connection is known to work, only the password is checked.
            if (_connectionOk) {
                String password = (String) getModel(proxy, namespace).get(
                        ORACLE_SECURITY_PASSWORD);
                this._log.debug("password: " + (password == null ? "null" : "****"));

                if (password == null) {
                    password = "";
                }

                // An empty password is rejected only when an email was given; an empty email with
                // an empty password goes on to verification.
                if ((password.trim().length() == 0) && (email.trim().length() > 0)) {
                    return ResourceBundleManager.getString(_namespace,
                            "OracleSecurityUpdate.empty.password.error.text");
                }

                return testPassword(email, password);
            }
        }

        if (!update) {
            // A declined update is verified with an empty email and password through the same
            // attempt counting.
            return testPassword("", "");
        }

        if (_ignoreConnection) {
            // The user chose to remain uninformed on the proxy page, so the email is verified
            // without a password and with ignoreConnection true.
            return testPassword(email, "", true);
        }

        try {
            // Setting the system property force.ocm.proxy to exactly "true" skips the direct test
            // and goes straight to the proxy page.
            String forceOCMProxy = System.getProperty("force.ocm.proxy");

            if ((forceOCMProxy != null) && forceOCMProxy.equals("true")) {
                throw new OCMInstallException("Forcing proxy");
            }

            OCMInstallHelper.testConnection(_namespace);
            // A passing direct test clears _isProxy and sets _connectionOk, so later calls take
            // the connected path above.
            _isProxy = false;
            this._connectionOk = true;
            String password = (String) getModel(proxy, namespace).get(ORACLE_SECURITY_PASSWORD);

            if (password == null) {
                password = "";
            }

            if ((password.trim().length() == 0) && (email.trim().length() > 0)) {
                return ResourceBundleManager.getString(_namespace,
                        "OracleSecurityUpdate.empty.password.error.text");
            }

            return testPassword(email, password);

        } catch (OCMInstallException e) {
            this._log.warn(e);

            return buildProxyWidget(namespace, proxy);
        }
    }

    /**
     * Returns null when the proxy page may be left, otherwise the message to show. Missing model
     * values are treated as "".
     */
    public String validateProxyAndStore(IControllerProxy proxy, String namespace) {

        String tmp = (String) getModel(proxy, namespace).get(ORACLE_SECURITY_UNINFORMED);
        String proxyHost = (String) getModel(proxy, namespace).get(PROXYHOST);
        String proxyPort = (String) getModel(proxy, namespace).get(PROXYPORT);
        String proxyUser = (String) getModel(proxy, namespace).get(PROXYUSER);
        String proxyPasswd = (String) getModel(proxy, namespace).get(PROXYPASSWORD);

        if (tmp == null) {
            tmp = "";
        }

        if (proxyHost == null) {
            proxyHost = "";
        }

        if (proxyPort == null) {
            proxyPort = "";
        }

        if (proxyUser == null) {
            proxyUser = "";
        }

        if (proxyPasswd == null) {
            proxyPasswd = "";
        }

        // A yes to remain uninformed skips every proxy check and makes validateAndStore verify
        // with ignoreConnection true.
        if (tmp.equalsIgnoreCase(ResourceBundleManager.getString(_namespace,
                "OracleSecurityUpdate.yes.text"))) {
            this._ignoreConnection = true;

            return null;
        }

        // The port is checked before the host, so when both are empty the port message is shown.
        if (proxyPort.trim().length() == 0) {
            return ResourceBundleManager.getString(_namespace,
                    "OracleSecurityUpdate.proxy.empty.port.text");
        }

        if (proxyHost.trim().length() == 0) {
            return ResourceBundleManager.getString(_namespace,
                    "OracleSecurityUpdate.proxy.empty.server.text");
        }

        // The port text is passed on as entered, since PortInputValidation already limited it to 0
        // to 65535.
        try {
            OCMInstallHelper.testProxyConnection(proxy, namespace, proxyHost, proxyPort,
                    proxyUser, proxyPasswd);
            this._log.debug("ProxyConneciton Passed.....");
            _isProxy = true;
            this._connectionOk = true;

            return null;
        } catch (Throwable e) {
            this._log.warn(e);

            return MessageFormat.format(ResourceBundleManager.getString(_namespace,
                    "OracleSecurityUpdate.proxy.connectivity.error.text"), proxyHost,
                    proxyPort);
        }

    }

    /**
     * Keys "0", "1" and "2" must match the row order built in getConsoleWidget: email, password,
     * update choice. Only the update prompt passes false for yesNoPromptOnly, so only it hides the
     * buttons.
     */
    public Map getIndexToTextWidgetMap(IControllerProxy proxy, String namespace) {

        Map map = new HashMap();

        String[] labels = getLabels(namespace);
        String LABEL_EMAIL = labels[0];
        String LABEL_PASSWORD = labels[1];
        String LABEL_UPDATE = labels[2];

        String username = (String) getModel(proxy, namespace).get(EMAIL);
        if (username == null) {
            username = "";
        }

        String password = (String) getModel(proxy, namespace).get(
                ORACLE_SECURITY_PASSWORD);
        if (password == null) {
            password = "";
        }

        // The field default is the masked form, not the stored password: the list and field
        // defaults show as many asterisks as the password has characters ("abc" shows as "***").
        password = StringUtil.getPad("*", password.length());
        // With no stored choice, the update prompt's default is the localized yes, matching the
        // list row.
        String updateS = (String) getModel(proxy, namespace).get(ORACLE_SECURITY_UPDATE);
        if (updateS == null) {
            updateS = ResourceBundleManager.getString(_namespace,
                    "OracleSecurityUpdate.yes.text");
        }

        OracleSecurityTextConsoleWidget emailWidget = new OracleSecurityTextConsoleWidget(
                new EmailInputValidation(), true, username, LABEL_EMAIL, EMAIL,
                namespace, proxy, true);

        // Its validator accepts any text, including empty, so an empty password is only caught
        // later in validateAndStore.
        OracleSecurityTextConsoleWidget securityPasswordWidget = new OracleSecurityTextConsoleWidget(
                new NoValidation(), false, password, LABEL_PASSWORD,
                ORACLE_SECURITY_PASSWORD, namespace, proxy, true);

        OracleSecurityTextConsoleWidget updateSWidget = new OracleSecurityTextConsoleWidget(
                new SecurityUpdateYesNoInputValidation(), true, updateS, LABEL_UPDATE,
                ORACLE_SECURITY_UPDATE, namespace, proxy, false);

        map.put(String.valueOf(0), emailWidget);
        map.put(String.valueOf(1), securityPasswordWidget);
        map.put(String.valueOf(2), updateSWidget);

        return map;
    }

    /**
     * The order of these labels sets both the proxy list rows and the proxy prompt map keys.
     */
    private String[] getProxyScreenLabels() {
        String[] labels = new String[5];

        labels[0] = ResourceBundleManager.getString(_namespace,
                "OracleSecurityUpdate.proxy.server.label");
        labels[1] = ResourceBundleManager.getString(_namespace,
                "OracleSecurityUpdate.proxy.port.label");
        labels[2] = ResourceBundleManager.getString(_namespace,
                "OracleSecurityUpdate.proxy.username.label");
        labels[3] = ResourceBundleManager.getString(_namespace,
                "OracleSecurityUpdate.proxy.password.label");
        labels[4] = ResourceBundleManager.getString(_namespace,
                "OracleSecurityUpdate.security.uninformed.label");

        return labels;
    }

    /**
     * Keys "0" to "4" must match the row order in buildProxyWidget: host, port, user, password,
     * remain uninformed.
     */
    public Map getIndexToProxyTextWidgetMap(IControllerProxy proxy, String namespace) {
        Map map = new HashMap();

        String[] labels = getProxyScreenLabels();
        String LABEL_PROXY_SERVER = labels[0];
        String LABEL_PROXY_PORT = labels[1];
        String LABEL_PROXY_USERNAME = labels[2];
        String LABEL_PROXY_PASSWORD = labels[3];
        String LABEL_REMAIN_UNINFORMED = labels[4];

        String proxyHost = (String) getModel(proxy, namespace).get(PROXYHOST);
        if (proxyHost == null) {
            proxyHost = "";
        }

        String proxyPort = (String) getModel(proxy, namespace).get(PROXYPORT);
        if (proxyPort == null) {
            proxyPort = "";
        }
        String proxyUser = (String) getModel(proxy, namespace).get(PROXYUSER);
        if (proxyUser == null) {
            proxyUser = "";
        }

        String proxyPassword = (String) getModel(proxy, namespace).get(PROXYPASSWORD);
        if (proxyPassword == null) {
            proxyPassword = "";
        }
        // As with the support password, the default shown is asterisks of the same length as the
        // stored value, not the value.
        proxyPassword = StringUtil.getPad("*", proxyPassword.length());

        String securityUninformed = (String) getModel(proxy, namespace).get(
                ORACLE_SECURITY_UNINFORMED);
        // The remain-uninformed prompt defaults to the localized no, while its list row shows ""
        // until a value is stored.
        if (securityUninformed == null) {
            securityUninformed = ResourceBundleManager.getString(_namespace,
                    "OracleSecurityUpdate.no.text");
        }

        OracleSecurityTextConsoleWidget proxyHostWidget = new OracleSecurityTextConsoleWidget(
                new NoValidation(), true, proxyHost, LABEL_PROXY_SERVER, PROXYHOST,
                namespace, proxy, true);

        OracleSecurityTextConsoleWidget proxyPortWidget = new OracleSecurityTextConsoleWidget(
                new PortInputValidation(), true, proxyPort, LABEL_PROXY_PORT, PROXYPORT,
                namespace, proxy, true);

        OracleSecurityTextConsoleWidget proxyUserWidget = new OracleSecurityTextConsoleWidget(
                new NoValidation(), true, proxyUser, LABEL_PROXY_USERNAME, PROXYUSER,
                namespace, proxy, true);

        OracleSecurityTextConsoleWidget proxyPasswordWidget = new OracleSecurityTextConsoleWidget(
                new NoValidation(), false, proxyPassword, LABEL_PROXY_PASSWORD,
                PROXYPASSWORD, namespace, proxy, true);

        OracleSecurityTextConsoleWidget uninformedWidget = new OracleSecurityTextConsoleWidget(
                new YesNoInputValidation(), true, securityUninformed,
                LABEL_REMAIN_UNINFORMED, ORACLE_SECURITY_UNINFORMED, namespace, proxy,
                true);

        map.put(String.valueOf(0), proxyHostWidget);
        map.put(String.valueOf(1), proxyPortWidget);
        map.put(String.valueOf(2), proxyUserWidget);
        map.put(String.valueOf(3), proxyPasswordWidget);
        map.put(String.valueOf(4), uninformedWidget);

        return map;

    }

    /**
     * The order of these labels sets the credentials rows and the keys in getIndexToTextWidgetMap.
     */
    private String[] getLabels(String namespace) {
        String[] labels = new String[3];

        labels[0] = ResourceBundleManager.getString(namespace,
                "OracleSecurityUpdate.label.email");
        labels[1] = ResourceBundleManager.getString(namespace,
                "OracleSecurityUpdate.support.password.label");
        labels[2] = ResourceBundleManager.getString(namespace,
                "OracleSecurityUpdate.support.update.label");

        return labels;
    }

    /**
     * Clearing _isInitialListWidget makes okNext rebuild this proxy list after each proxy prompt.
     * Every row shows its label followed by the current value in brackets.
     */
    private ListProxyConsoleWidget buildProxyWidget(String namespace, IControllerProxy proxy) {
        _isInitialListWidget = false;

        String[] labels = getProxyScreenLabels();
        String LABEL_PROXY_SERVER = labels[0];
        String LABEL_PROXY_PORT = labels[1];
        String LABEL_PROXY_USERNAME = labels[2];
        String LABEL_PROXY_PASSWORD = labels[3];
        String LABEL_REMAIN_UNINFORMED = labels[4];
        String tmp;

        DefaultListModel listModel = new DefaultListModel();
        tmp = (String) getModel(proxy, namespace).get(PROXYHOST);

        if (tmp == null) {
            tmp = "";
        }

        listModel.addElement(LABEL_PROXY_SERVER + "[" + tmp + "]");
        tmp = (String) getModel(proxy, namespace).get(PROXYPORT);

        if (tmp == null) {
            tmp = "";
        }

        listModel.addElement(LABEL_PROXY_PORT + "[" + tmp + "]");
        tmp = (String) getModel(proxy, namespace).get(PROXYUSER);

        if (tmp == null) {
            tmp = "";
        }

        listModel.addElement(LABEL_PROXY_USERNAME + "[" + tmp + "]");
        tmp = (String) getModel(proxy, namespace).get(PROXYPASSWORD);

        if (tmp == null) {
            tmp = "";
        }

        // The proxy password row shows only as many asterisks as the stored password has
        // characters.
        listModel.addElement(LABEL_PROXY_PASSWORD
                + "["
                + StringUtil.getPad("*", tmp.length())
                + "]");
        tmp = (String) getModel(proxy, namespace).get(ORACLE_SECURITY_UNINFORMED);

        if (tmp == null) {
            tmp = "";
        }

        listModel.addElement(LABEL_REMAIN_UNINFORMED + "[" + tmp + "]");

        DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ListProxyConsoleWidget lcw = new ListProxyConsoleWidget(listModel, selectionModel);

		// The prompt map is built from the fields _proxy and _namespace, not from this method's
		// parameters.
		addListSelectionListener(lcw, getIndexToProxyTextWidgetMap(this._proxy,
                this._namespace));
        return lcw;
	}

    /**
     * Creates the list widget showing email, password and update choice.
     * 
     * @return ListConsoleWidget
     */
    private ListConsoleWidget getConsoleWidget(IControllerProxy proxy, String namespace) {

        String[] labels = getLabels(namespace);
        String LABEL_EMAIL = labels[0];
        String LABEL_PASSWORD = labels[1];
        String LABEL_UPDATE = labels[2];

        DefaultListModel listModel = new DefaultListModel();

        // A missing choice is treated as the localized yes, as in validateAndStore.
        String secureUpdate = (String) getModel(proxy, namespace).get(ORACLE_SECURITY_UPDATE);
        if (secureUpdate == null) {
            secureUpdate = ResourceBundleManager.getString(_namespace,
                    "OracleSecurityUpdate.yes.text");
        }

        // If the update is declined, the stored email and password are cleared, so the rows show
        // empty values and a declined update is checked with blank credentials.
        if (!secureUpdate.equalsIgnoreCase(ResourceBundleManager.getString(_namespace,
                "OracleSecurityUpdate.yes.text"))) {

            getModel(proxy, namespace).put(EMAIL, "");
            getModel(proxy, namespace).put(ORACLE_SECURITY_PASSWORD, "");
        }

        String tmp = (String) getModel(proxy, namespace).get(EMAIL);

        if (tmp == null) {
            tmp = "";
        }

        listModel.addElement(LABEL_EMAIL + "[" + tmp + "]");
        tmp = (String) getModel(proxy, namespace).get(ORACLE_SECURITY_PASSWORD);

        if (tmp == null) {
            tmp = "";
        }

        listModel.addElement(LABEL_PASSWORD
                + "["
                + StringUtil.getPad("*", tmp.length())
                + "]");
        listModel.addElement(LABEL_UPDATE + "[" + secureUpdate + "]");

        DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // A plain ListConsoleWidget, not the proxy subclass, so okNext handles it in its final
        // branch.
        return new ListConsoleWidget(listModel, selectionModel);
    }

    /**
     * Returns the model map stored in the controller, creating it if missing.
     * 
     * @param proxy Controller proxy
     * @param namespace namespace
     * 
     * @return Map
     */
    public Map getModel(IControllerProxy proxy, String namespace) {
        // The key uses the field _namespace, not the parameter, together with the runtime class
        // name, so a subclass gets its own map. The map is created once and stored, so every
        // prompt and list works on the same instance.
        Map map = (Map) proxy.retrieveObject(_namespace, getClass().getName() + MODEL);

        if (map == null) {
            map = new HashMap();
            proxy.storeObject(_namespace, getClass().getName() + MODEL, map);
        }

        return map;
    }

    /**
     * Returns false when JNIUtil.setEcho throws any Throwable; callers then fall back to the
     * masking thread.
     */
    private boolean setEcho(boolean echo) {
        try {
            JNIUtil.setEcho(echo);

            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}

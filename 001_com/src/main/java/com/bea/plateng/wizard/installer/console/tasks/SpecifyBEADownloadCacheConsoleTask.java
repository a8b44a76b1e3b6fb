/*
 * Presents a console menu through which the user sets the download cache directory, whether
 * downloaded files are removed at the end, and an HTTP proxy host, port, username and password,
 * then checks and saves these choices. doBefore loads the localized strings and decides whether
 * the panel shows. setupUI builds hidden input fields, prefills them from stored options and
 * system properties, and draws the numbered menu. wizardActionPerformed routes each typed line
 * either to the menu prompt or to the one value field currently enabled; okNext validates the
 * directory and proxy values, and doAfter writes them to the install options and JVM system
 * properties. The fields' input text is the shared state that the menu, the validation and the
 * saving all read, so doBefore must run before setupUI and setupUI before any event.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.ThreePartTitle;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.threads.MaskingThread;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsoleLabel;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.ConsoleTextField;
import com.bea.plateng.wizard.console.ConsoleWrappingLabel;
import com.bea.plateng.wizard.console.tasks.AbstractConsoleTask;
import com.bea.plateng.wizard.event.WizardActionEvent;
import com.bea.plateng.wizard.installer.helpers.ModulesDownloadHelper;
import com.bea.plateng.wizard.installer.utils.InstallerUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * <h3>Summary</h3> Console Task for specifying the location to store a download cache to download BEA Plateform Engineering
 * modules.
 */
public class SpecifyBEADownloadCacheConsoleTask extends AbstractConsoleTask implements SpecifyBEADownloadCacheConsoleTaskProperties
{
    private Log _log = LogFactory.getLog(SpecifyBEADownloadCacheConsoleTask.class);
    private ConsolePanel _taskPanel = null;
    private ConsoleTextField _downloadDirTextField = null;
    private ConsoleTextField _rmFilesAtEndTextField = null;
    private ConsoleTextField _hostNameTextField = null;
    private ConsoleTextField _portTextField = null;
    private ConsoleTextField _promptTextField = null;
    /**
     * Error area between the value fields and the prompt; showError fills it for a single refresh
     * and then empties and hides it again.
     */
    private ConsoleLabel _errLabel = new ConsoleLabel("\n");
    private ConsoleWrappingLabel _titleLabel = null;
    private ConsoleWrappingLabel _msgLabel = null;
    private int _displayWidth = 0;
    /**
     * Localized words and labels loaded once in doBefore; setupUI, the menu builder and the
     * prompts reuse them, so they are null until doBefore has run.
     */
    private String _modify = null;
    private String _downloadDirStr = null;
    private String _rmFilesAtEndStr = null;
    private String _hostNameStr = null;
    private String _portStr = null;
    private String _or = null;
    private String _enterNumberPrompt = null;
    private String _enter = null;
    /**
     * Three-part title saved in doBefore so it can be restored after wizardActionPerformed or
     * showError clears it.
     */
    private String _panelTitleLeft = "";
    private String _panelTitleCenter = "";
    private String _panelTitleRight = "";
    private ConsoleTextField _usernameTextField = null;
    private ConsoleTextField _passwordTextField = null;
    private String _usernameStr = null;
    private String _passwordStr = null;
    /**
     * Key whose substituted form names the stored list of module download helpers that doAfter
     * updates.
     */
    private String _key = null;
    private String _displayPanelKey;
    /**
     * Localized yes and no are the only texts written into the remove-files field, and comparisons
     * against _yes ignore case.
     */
    private String _yes = null;
    private String _no = null;
    private String _none = null;
    private String _initialTitleText = null;
    /**
     * Starts true and is set false only when turning echo off through JNIUtil throws; from then on
     * this instance always falls back to a MaskingThread for password entry.
     */
    private boolean _jniMasking = true;
    /**
     * Thread started while the password is typed when JNI masking is unavailable; it is stopped
     * when the password field fires its event.
     */
    private MaskingThread _maskingthread = null;

    /**
     * Stores the key that doAfter substitutes and uses to look up the list of module download
     * helpers.
     */
    public void setKey(String key)
    {
        _key = key;
    }
    
    /**
     * The key that will be used to determine whether to display the panel at all.
     */
    public void setDisplayPanelKey(String displayPanelKey)
    {
        _displayPanelKey = displayPanelKey;
    }

    /**
     * Loads every localized label and prompt used later, then decides visibility. With a display
     * key set, the panel is shown only when the stored value equals "true" exactly, so "TRUE" or a
     * missing value hides it; with no key or an empty one it is always shown.
     */
    public boolean doBefore(IControllerProxy controllerInstance)
    {
        super.doBefore(controllerInstance);
        _panelTitleLeft = _proxy.getTitle(ThreePartTitle.LEFT);
        _panelTitleCenter = _proxy.getTitle(ThreePartTitle.CENTER);
        _panelTitleRight = _proxy.getTitle(ThreePartTitle.RIGHT);
        _modify = _proxy.getI18nString(_namespace, "Installer.Words.Modify");
        _downloadDirStr = _proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.label.text.storagedirectory");
        _rmFilesAtEndStr = _proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.label.text.removefiles");
        _hostNameStr = _proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.label.text.host");
        _portStr = _proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.label.text.port");
        _or = _proxy.getI18nString(_namespace, "common.prompt.text.or");
        // Built once here and reused both as the panel prompt and as the label of the hidden
        // prompt field.
        _enterNumberPrompt = _proxy.getI18nString(_namespace, "Installer.ListSelectionPrompt.Console") + " " + _or + " ";
        _enter = _proxy.getI18nString(_namespace, "common.prompt.text.enter");
        _yes = _proxy.getI18nString(_namespace, "common.prompt.text.yes");
        _no = _proxy.getI18nString(_namespace, "common.prompt.text.no");
        _none = _proxy.getI18nString(_namespace, "common.prompt.text.none");
        _usernameStr = _proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.label.text.username");
        _passwordStr = _proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.label.text.password");
        if (_displayPanelKey != null && _displayPanelKey.length() > 0)
        {
            return "true".equals(_proxy.getString(_namespace, _displayPanelKey));
        } else
        {
            return true;
        }
    }

    /**
     * Builds the panel from a title label, a menu label, six hidden value fields, the error label
     * and a hidden prompt field. Only the prompt field starts enabled, so the first typed line
     * goes to the menu; the value fields are edited one at a time through menu choices.
     */
    public ConsolePanel setupUI(ConsolePanel panel)
    {
        _proxy.setNextButtonText(_proxy.getI18nString(_namespace, "common.button.next.text"));
        _proxy.setPreviousButtonText(_proxy.getI18nString(_namespace, "common.button.previous.text"));
        _proxy.enableNext(true);
        _proxy.setNextVisible(true);
        _proxy.enablePrevious(true);
        _proxy.setPreviousVisible(true);
        _taskPanel = new ConsolePanel();
        _taskPanel.setPrompt(_enterNumberPrompt);
        _initialTitleText = _proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.title.text");
        String title2Text = _proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.title.text2");
        // The optional second title paragraph is appended only when it is non-empty, separated by
        // a blank line.
        if (title2Text != null && title2Text.length() > 0)
        {
            _initialTitleText += "\n\n" + title2Text;
        }
        _titleLabel = new ConsoleWrappingLabel();
        _titleLabel.setDisplayWidth(70);
        _titleLabel.setText(_initialTitleText + "\n\n");
        _taskPanel.add(_titleLabel);
        _msgLabel = new ConsoleWrappingLabel();
        _msgLabel.setDisplayWidth(_displayWidth);
        _taskPanel.add(_msgLabel);
        _downloadDirTextField = new ConsoleTextField(_downloadDirStr);
        _rmFilesAtEndTextField = new ConsoleTextField(_rmFilesAtEndStr);
        _hostNameTextField = new ConsoleTextField(_hostNameStr);
        _portTextField = new ConsoleTextField(_portStr);
        _usernameTextField = new ConsoleTextField(_usernameStr);
        _passwordTextField = new ConsoleTextField(_passwordStr);
        _promptTextField = new ConsoleTextField(_enterNumberPrompt);
        _taskPanel.add(_downloadDirTextField);
        _taskPanel.add(_rmFilesAtEndTextField);
        _taskPanel.add(_hostNameTextField);
        _taskPanel.add(_portTextField);
        _taskPanel.add(_usernameTextField);
        _taskPanel.add(_passwordTextField);
        _taskPanel.add(_errLabel);
        _promptTextField.setVisible(false);
        _taskPanel.add(_promptTextField);
        // Prefills from the stored directory and from JVM system properties so earlier values
        // reappear; the menu built at the end reads these inputs.
        String oldDir = (String) _proxy.retrieveObject(_namespace, "common.download.cache.directory");
        if (oldDir != null)
        {
            _downloadDirTextField.setInputText(oldDir);
        }
        _hostNameTextField.setInputText(System.getProperty("http.proxyHost"));
        _portTextField.setInputText(System.getProperty("http.proxyPort"));
        _usernameTextField.setInputText(System.getProperty("http.proxy.authen.username"));
        _passwordTextField.setInputText(System.getProperty("http.proxy.authen.password"));
        // The remove flag becomes yes only when the stored string parses as true, ignoring case as
        // Boolean.valueOf does; otherwise this field is not set here.
        if (Boolean.valueOf((String) _proxy.retrieveObject(_namespace, "common.download.remove")).booleanValue())
        {
            _rmFilesAtEndTextField.setInputText(_yes);
        }
        // The fields stay hidden for the whole task; their values appear only through the menu
        // text built by setMainMenuMessage.
        _downloadDirTextField.setVisible(false);
        _rmFilesAtEndTextField.setVisible(false);
        _hostNameTextField.setVisible(false);
        _portTextField.setVisible(false);
        _usernameTextField.setVisible(false);
        _passwordTextField.setVisible(false);
        _promptTextField.setVisible(false);
        // This task listens to all seven fields, and wizardActionPerformed tells them apart by
        // event source.
        _downloadDirTextField.addWizardActionListener(this);
        _rmFilesAtEndTextField.addWizardActionListener(this);
        _hostNameTextField.addWizardActionListener(this);
        _portTextField.addWizardActionListener(this);
        _usernameTextField.addWizardActionListener(this);
        _passwordTextField.addWizardActionListener(this);
        _promptTextField.addWizardActionListener(this);
        // The prompt field is the only enabled field at the start; wizardActionPerformed then
        // swaps which single field is enabled as the user moves between the menu and an entry.
        _downloadDirTextField.setEnabled(false);
        _rmFilesAtEndTextField.setEnabled(false);
        _hostNameTextField.setEnabled(false);
        _portTextField.setEnabled(false);
        _usernameTextField.setEnabled(false);
        _passwordTextField.setEnabled(false);
        _promptTextField.setEnabled(true);
        // Must run after the prefill above, since it renders the current field values into the
        // menu.
        setMainMenuMessage();
        return _taskPanel;
    }

    /**
     * Catch events from the text fields and update the display text fields to either allow the user to modify the entry, and
     * store the new direcotry if the user changes it.
     */
    public void wizardActionPerformed(WizardActionEvent e)
    {
        // Handles one typed line. From the menu prompt, a choice of 2 toggles the remove flag in
        // place, and 1 or 3 to 6 enables the matching field and changes the prompt. A line typed
        // into a value field disables that field, re-enables the menu prompt and redraws the menu.
        // Titles are cleared first and are restored by setMainMenuMessage on the paths that redraw
        // the menu.
        Object source = e.getSource();
        _msgLabel.setEnabled(false);
        _titleLabel.setVisible(false);
        _proxy.clearTitle();
        // Set only by option 6, and checked after the refresh so that echo is suppressed once the
        // password prompt has been drawn.
        boolean enableMasking = false;
        if (source == _promptTextField)
        {
            try
            {
                // Empty, null or non-numeric input throws NumberFormatException and is handled by
                // the catch below as an invalid choice.
                int i = Integer.parseInt(_promptTextField.getInputText());
                switch (i)
                {
                case 1:
                    _msgLabel.setEnabled(false);
                    _titleLabel.setText("\n" + _proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.title.text.storagedirectory"));
                    _promptTextField.setEnabled(false);
                    // The previous value is cleared before the user types a new one.
                    _downloadDirTextField.setInputText("");
                    _downloadDirTextField.setEnabled(true);
                    _taskPanel.setPrompt(_enter + " " + _downloadDirTextField.getText() + " OR ");
                    break;
                case 2:
                    // Option 2 needs no separate entry: it flips the stored text between the
                    // localized yes and no, so a field holding yes in any case becomes no, and
                    // anything else becomes yes.
                    _promptTextField.setEnabled(true);
                    if (_rmFilesAtEndTextField.getInputText().equalsIgnoreCase(_yes))
                    {
                        _rmFilesAtEndTextField.setInputText(_no);
                    } else
                    {
                        _rmFilesAtEndTextField.setInputText(_yes);
                    }
                    setMainMenuMessage();
                    break;
                case 3:
                    _titleLabel.setText("\n" + _proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.title.text.proxy.host"));
                    _msgLabel.setEnabled(false);
                    _hostNameTextField.setInputText("");
                    _promptTextField.setEnabled(false);
                    _hostNameTextField.setEnabled(true);
                    _taskPanel.setPrompt(_enter + " " + _hostNameTextField.getText() + " OR ");
                    break;
                case 4:
                    _titleLabel.setText("\n" + _proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.title.text.proxy.port"));
                    _msgLabel.setEnabled(false);
                    _portTextField.setInputText("");
                    _promptTextField.setEnabled(false);
                    _portTextField.setEnabled(true);
                    _taskPanel.setPrompt(_enter + " " + _portTextField.getText() + " " + _or + " ");
                    break;
                case 5:
                    _titleLabel.setText("\n" + _proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.title.text.proxy.username"));
                    _msgLabel.setEnabled(false);
                    _usernameTextField.setInputText("");
                    _promptTextField.setEnabled(false);
                    _usernameTextField.setEnabled(true);
                    _taskPanel.setPrompt(_enter + " " + _usernameTextField.getText() + " " + _or + " ");
                    break;
                case 6:
                    _titleLabel.setText("\n" + _proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.title.text.proxy.password"));
                    _msgLabel.setEnabled(false);
                    _passwordTextField.setInputText("");
                    _promptTextField.setEnabled(false);
                    _passwordTextField.setEnabled(true);
                    _taskPanel.setPrompt(_enter + " " + _passwordTextField.getText() + " " + _or + " ");
                    // Marks this as password entry, so echo is turned off after the refresh below.
                    enableMasking = true;
                    break;
                default:
                    // Any other number, such as 0 or 7, lands here; because it parsed as an
                    // integer the text is non-empty, so the error branch runs and the menu is
                    // redrawn.
                    _titleLabel.setVisible(false);
                    _promptTextField.setEnabled(true);
                    String tmpStr = _promptTextField.getInputText();
                    if (tmpStr == null || (tmpStr.length() == 0 && okNext()))
                    {
                        goNext();
                    } else
                    {
                        _titleLabel.setVisible(false);
                        _promptTextField.setEnabled(true);
                        showError(_proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.prompt.error.text"));
                        _taskPanel.setPrompt(_promptTextField.getText());
                        setMainMenuMessage();
                    }
                    break;
                }
            } catch (Exception ex)
            {
                // Reached for non-numeric or empty menu input and for any exception thrown while
                // handling a choice; it shows the error and then redraws the menu.
                _titleLabel.setVisible(false);
                _promptTextField.setEnabled(true);
                showError(_proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.prompt.error.text"));
                _promptTextField.setEnabled(true);
                _taskPanel.setPrompt(_promptTextField.getText());
                setMainMenuMessage();
            }
        } else if (source == _downloadDirTextField)
        {
            // Returning from an entry: the typed text is already in the field, so only input goes
            // back to the menu prompt and the menu is redrawn with the new value.
            _downloadDirTextField.setEnabled(false);
            _promptTextField.setEnabled(true);
            _taskPanel.setPrompt(_promptTextField.getText());
            setMainMenuMessage();
        } else if (source == _rmFilesAtEndTextField)
        {
            _rmFilesAtEndTextField.setEnabled(false);
            _promptTextField.setEnabled(true);
            _taskPanel.setPrompt(_promptTextField.getText());
            setMainMenuMessage();
        } else if (source == _hostNameTextField)
        {
            _hostNameTextField.setEnabled(false);
            _taskPanel.setPrompt(_promptTextField.getText());
            _promptTextField.setEnabled(true);
            setMainMenuMessage();
        } else if (source == _portTextField)
        {
            _portTextField.setEnabled(false);
            _promptTextField.setEnabled(true);
            _taskPanel.setPrompt(_promptTextField.getText());
            setMainMenuMessage();
        } else if (source == _usernameTextField)
        {
            _usernameTextField.setEnabled(false);
            _taskPanel.setPrompt(_promptTextField.getText());
            _promptTextField.setEnabled(true);
            setMainMenuMessage();
        } else if (source == _passwordTextField)
        {
            // Leaving password entry restores echo by the same means that disabled it: through JNI
            // when that worked, otherwise by stopping the masking thread.
            _passwordTextField.setEnabled(false);
            _taskPanel.setPrompt(_promptTextField.getText());
            _promptTextField.setEnabled(true);
            setMainMenuMessage();
            if (_jniMasking)
            {
                try
                {
                    // Failures while restoring echo are ignored so that the menu still returns.
                    JNIUtil.setEcho(true);
                } catch (Throwable th)
                {
                }
            } else
            {
                if (_maskingthread != null)
                    _maskingthread.stopMasking();
            }
        } else
        {
            // Events from any other source only re-enable the menu prompt.
            _promptTextField.setEnabled(true);
        }
        // Redraws the panel with the state set above before any masking starts.
        _proxy.refresh();
        if (enableMasking)
        {
            if (_jniMasking)
            {
                try
                {
                    // If this JNI call fails for any reason, JNI masking is abandoned for this
                    // instance, and the thread-based fallback below is used now and on later
                    // password entries.
                    JNIUtil.setEcho(false);
                } catch (Throwable th)
                {
                    _jniMasking = false;
                }
            }
            if (!_jniMasking)
            {
                _maskingthread = new MaskingThread();
                _maskingthread.start();
            }
        }
        // Clears any error text left from this round so it does not reappear on the next redraw.
        _errLabel.setText("");
    }

    private void setMainMenuMessage()
    {
        _titleLabel.setText(_initialTitleText + "\n\n");
        StringBuffer buf = new StringBuffer();
        _proxy.setTitle(ThreePartTitle.LEFT, _panelTitleLeft);
        _proxy.setTitle(ThreePartTitle.RIGHT, _panelTitleRight);
        _proxy.setTitle(ThreePartTitle.CENTER, _panelTitleCenter);
        _titleLabel.setVisible(true);
        _msgLabel.setEnabled(true);
        buf.append("\n1- ");
        buf.append(_modify);
        buf.append(" ");
        buf.append(_downloadDirStr);
        buf.append(" (");
        if (_downloadDirTextField.getInputText() == null || _downloadDirTextField.getInputText().length() == 0)
        {
            buf.append(_none);
        } else
        {
            buf.append(_downloadDirTextField.getInputText());
        }
        buf.append(")");
        buf.append("\n");
        buf.append("2- ");
        buf.append(_modify);
        buf.append(" ");
        buf.append(_rmFilesAtEndStr);
        buf.append(" (");
        // Shows the stored yes text as it is, and shows any other value as the localized no.
        if (_rmFilesAtEndTextField.getInputText().equalsIgnoreCase(_yes))
        {
            buf.append(_rmFilesAtEndTextField.getInputText());
        } else
        {
            buf.append(_no);
        }
        buf.append(")");
        buf.append("\n");
        buf.append("3- ");
        buf.append(_modify);
        buf.append(" ");
        buf.append(_hostNameStr);
        buf.append(" (");
        if (_hostNameTextField.getInputText() == null || _hostNameTextField.getInputText().length() == 0)
        {
            buf.append(_none);
        } else
        {
            buf.append(_hostNameTextField.getInputText());
        }
        buf.append(")");
        buf.append("\n");
        buf.append("4- ");
        buf.append(_modify);
        buf.append(" ");
        buf.append(_portStr);
        buf.append(" (");
        if (_portTextField.getInputText() == null || _portTextField.getInputText().length() == 0)
        {
            buf.append(_none);
        } else
        {
            buf.append(_portTextField.getInputText());
        }
        buf.append(")");
        buf.append("\n");
        buf.append("5- ");
        buf.append(_modify);
        buf.append(" ");
        buf.append(_usernameStr);
        buf.append(" (");
        if (_usernameTextField.getInputText() == null || _usernameTextField.getInputText().length() == 0)
        {
            buf.append(_none);
        } else
        {
            buf.append(_usernameTextField.getInputText());
        }
        buf.append(")");
        buf.append("\n");
        buf.append("6- ");
        buf.append(_modify);
        buf.append(" ");
        buf.append(_passwordStr);
        buf.append(" (");
        if (_passwordTextField.getInputText() == null || _passwordTextField.getInputText().length() == 0)
        {
            buf.append(_none);
        } else
        {
            // The password is never shown; it is replaced by one star per character, so "abc"
            // becomes "***".
            String stars = "";
            for (int x = 0; x < _passwordTextField.getInputText().length(); x++)
            {
                stars += "*";
            }
            buf.append(stars);
        }
        buf.append(")");
        buf.append("\n");
        _msgLabel.setText(buf.toString());
    }

    /**
     * Nothing runs for this step: it marks going back as allowed and returns 0.
     */
    public int execute()
    {
        _okPrev = true;
        return 0;
    }

    /**
     * Check that the storage directory entered by the user either exists or can be created
     */
    public boolean okNext()
    {
        // Validates the directory, then the proxy host and port, then the username and password
        // pair, showing an error and redrawing the menu when a check fails. Input first returns to
        // the menu prompt and the entry fields are disabled.
        _promptTextField.setEnabled(true);
        _downloadDirTextField.setEnabled(false);
        _rmFilesAtEndTextField.setEnabled(false);
        _hostNameTextField.setEnabled(false);
        _portTextField.setEnabled(false);
        String dir = _downloadDirTextField.getInputText();
        if (dir != null && dir.length() > 0)
        {
            try
            {
                File f = new File(dir);
                // A missing directory is created together with its parents; the result of mkdirs
                // is not checked, because the exists and isDirectory test below decides.
                if (!f.exists())
                {
                    f.mkdirs();
                }
                if (f.exists() && f.isDirectory())
                {
                    // Only an existing, writable directory sets _okNext. A read-only directory, or
                    // a path that is not a directory, raises FileNotFoundException carrying a
                    // localized message that is shown to the user.
                    if (f.canWrite())
                    {
                        _okNext = true;
                    } else
                    {
                        throw new FileNotFoundException(_proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.message.text.noaccess"));
                    }
                } else
                {
                    throw new FileNotFoundException(_proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.message.text.pathnotadirectory"));
                }
            } catch (FileNotFoundException fnfx)
            {
                _log.error(fnfx);
                showError(fnfx.getMessage());
                setMainMenuMessage();
                _proxy.refresh();
            } catch (Exception x)
            {
                // Any other exception from the file checks is logged, and a generic localized
                // message is shown.
                _log.error("Unable to set storage directory: " + x);
                showError(_proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.message.text.unabletosetdirectory"));
                setMainMenuMessage();
                _proxy.refresh();
            }
        } else
        {
            // An empty or null directory is rejected.
            _log.error("Storage Directory Not Specified");
            showError(_proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.message.text.emptydirectoryname"));
            setMainMenuMessage();
            _proxy.refresh();
        }
        if (_okNext)
        {
            // Proxy checks apply only when a host or a port is given, and giving one requires the
            // other.
            if ((_hostNameTextField.getInputText() != null && _hostNameTextField.getInputText().length() > 0)
                    || (_portTextField.getInputText() != null && _portTextField.getInputText().length() > 0))
            {
                if (_hostNameTextField.getInputText() == null || _hostNameTextField.getInputText().length() < 1)
                {
                    _log.error("Proxy Host Not Specified");
                    showError(_proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.message.text.emptyhost"));
                    _okNext = false;
                    setMainMenuMessage();
                    _proxy.refresh();
                } else if (_portTextField.getInputText() == null || _portTextField.getInputText().length() < 1)
                {
                    _log.error("Proxy Port Not Specified");
                    showError(_proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.message.text.emptyport"));
                    _okNext = false;
                    setMainMenuMessage();
                    _proxy.refresh();
                } else
                {
                    // The port must parse as an integer within 0 to 65535: "abc" fails parsing,
                    // and "70000" parses but fails the range check. After a parse failure
                    // proxyPort stays -1, but the range check is skipped because _okNext is
                    // already false.
                    String proxyPortString = _portTextField.getInputText();
                    int proxyPort = -1;
                    try
                    {
                        proxyPort = Integer.parseInt(proxyPortString);
                    } catch (NumberFormatException nfx)
                    {
                        _log.error("Proxy Port Invalid");
                        showError(_proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.message.text.invalidport"));
                        _okNext = false;
                        setMainMenuMessage();
                        _proxy.refresh();
                    }
                    if (_okNext)
                    {
                        if (proxyPort < 0 || proxyPort > 65535)
                        {
                            _log.error("Proxy port value " + proxyPortString + " out of range 0 to 65535.");
                            showError(_proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.message.text.invalidport"));
                            _okNext = false;
                            setMainMenuMessage();
                            _proxy.refresh();
                        }
                    }
                }
            }
        }
        // Username and password must be given together, compared after trimming. A trimmed
        // username longer than one character with an empty password fails, and the reverse also
        // fails, so username "ab" with no password is rejected. This check runs whatever the
        // earlier checks decided.
        if (_usernameTextField.getInputText() != null && _usernameTextField.getInputText().trim().length() > 1
                && (_passwordTextField.getInputText() == null || _passwordTextField.getInputText().trim().length() < 1))
        {
            _log.error("Password Not Specified");
            showError(_proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.message.text.nopassword"));
            _okNext = false;
            setMainMenuMessage();
            _proxy.refresh();
        } else
        {
            if (_passwordTextField.getInputText() != null && _passwordTextField.getInputText().trim().length() > 1
                    && (_usernameTextField.getInputText() == null || _usernameTextField.getInputText().trim().length() < 1))
            {
                _log.error("Username Not Specified");
                showError(_proxy.getI18nString(_namespace, "SpecifyBEADownloadCacheConsoleTask.message.text.nousername"));
                _okNext = false;
                setMainMenuMessage();
                _proxy.refresh();
            }
        }
        return _okNext;
    }

    /**
     * Runs only after successful validation. It merges the choices into the install options, gives
     * the cache directory to the module download helpers, applies or switches off the JVM proxy
     * settings, stores everything in the namespace and writes the options back. It returns an
     * empty string in every case.
     */
    public String doAfter()
    {
        if (_okNext)
        {
            // Reads the current install options so that only the download keys below change before
            // they are written back.
            Properties props = InstallerUtils.readInstallOptions(_proxy);
            //Set remove directory boolean
            if (_rmFilesAtEndTextField.getInputText().equalsIgnoreCase(_yes))
            {
                props.setProperty("common.download.remove", "true");
            } else
            {
                props.setProperty("common.download.remove", "false");
            }
            //Set cache directory
            String directoryChoice = _downloadDirTextField.getInputText();
            props.setProperty("common.download.cache.directory", directoryChoice);
            //Get each of the changed modules packaging helpers and change their cache directory so downloads work properly.
            ArrayList list = (ArrayList) _proxy.retrieveObject(_namespace, _proxy.substitute(_namespace, _key));
            // The helper list is the stored object named by the substituted _key, and each helper
            // in it gets the new cache directory.
            ModulesDownloadHelper.updateDownloadCacheDir(list, directoryChoice);
            // The proxy is enabled only when both host and port are non-empty. The JVM-wide
            // http.proxyHost and http.proxyPort system properties are set, so later HTTP
            // connections in this process go through that proxy.
            if ((_hostNameTextField.getInputText() != null && _hostNameTextField.getInputText().length() > 0) 
                    && (_portTextField.getInputText() != null && _portTextField.getInputText().length() > 0))
            {
                System.getProperties().put("http.proxySet", "true");
                props.setProperty("common.download.proxy.enabled", "true");
                System.getProperties().put("http.proxyHost", _hostNameTextField.getInputText());
                props.setProperty("common.download.proxy.host", _hostNameTextField.getInputText());
                System.getProperties().put("http.proxyPort", _portTextField.getInputText());
                props.setProperty("common.download.proxy.port", _portTextField.getInputText());
                // Username and password go only to the namespace object store, not into the
                // install options written below.
                _proxy.storeObject(_namespace, "common.download.proxy.username", _usernameTextField.getInputText());
                _proxy.storeObject(_namespace, "common.download.proxy.password", _passwordTextField.getInputText());
            } else
            {
                // Otherwise only the enabled flags are set to false; existing host and port system
                // properties are left as they were.
                System.getProperties().put("http.proxySet", "false");
                props.setProperty("common.download.proxy.enabled", "false");
            }
            // Restores the title that wizardActionPerformed and showError clear.
            _proxy.setTitle(ThreePartTitle.LEFT, _panelTitleLeft);
            _proxy.setTitle(ThreePartTitle.RIGHT, _panelTitleRight);
            _proxy.setTitle(ThreePartTitle.CENTER, _panelTitleCenter);
            _proxy.storeAll(_namespace, props);
            InstallerUtils.writeInstallOptions(_proxy, props);
        }
        return "";
    }

    /**
     * Prints an error once. It hides the title and wizard buttons, fills the error box and
     * refreshes to print it, then clears the box and restores the title, prompt and buttons, so
     * the next redraw shows no error. The menu label is left empty, so callers redraw the menu
     * with setMainMenuMessage.
     */
    private void showError(String message)
    {
        setContextButtonsVisible(false);
        _titleLabel.setVisible(false);
        _errLabel.setVisible(true);
        _proxy.clearTitle();
        _msgLabel.setText("");
        _errLabel
                .setText("\n*******************************************************************\n*** "
                        + _proxy.getI18nString(_namespace, "common.message.text.error")
                        + " ***: "
                        + message
                        + "\n*******************************************************************");
        _taskPanel.setPrompt("");
        // The error text is visible only during this refresh.
        _proxy.refresh();
        _errLabel.setText("");

        _proxy.setTitle(ThreePartTitle.LEFT, _panelTitleLeft);
        _proxy.setTitle(ThreePartTitle.RIGHT, _panelTitleRight);
        _proxy.setTitle(ThreePartTitle.CENTER, _panelTitleCenter);

        _errLabel.setVisible(false);
        _taskPanel.setPrompt(_promptTextField.getText());
        setContextButtonsVisible(true);
    }

    /**
     * Toggles Next, Previous and Exit together; they are hidden while an error is printed.
     */
    private void setContextButtonsVisible(boolean flag)
    {
        _proxy.setNextVisible(flag);
        _proxy.setPreviousVisible(flag);
        _proxy.setExitVisible(flag);
    }
}

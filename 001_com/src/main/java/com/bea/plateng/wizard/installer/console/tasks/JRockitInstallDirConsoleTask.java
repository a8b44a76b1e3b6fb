/*
 * Runs the console wizard step that asks where JRockit is to be installed, keeping its values in
 * the proxy store under _namespace. doBefore reads the default directory from
 * "jrockit.install.dir". buildMainWidget then returns either a text input prefilled with that
 * default or a label showing _installedDir. When the user moves forward from the input,
 * onMainWidgetLeave checks the text and asks for a yes/no confirmation. okNext then writes the
 * chosen directory to the install keys, and for a JRE-only install also to the public JRE key.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.LabelConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputValidator;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConfirmConsoleInteractTask2;
import com.bea.plateng.wizard.installer.helpers.JrockitInstallerHelper;

import java.io.File;
import java.io.IOException;

public class JRockitInstallDirConsoleTask extends ConfirmConsoleInteractTask2 {
    private TextInputConsoleWidget _dirInput;
    private LabelConsoleWidget _dirLabel;
    /**
     * When non-null, buildMainWidget shows this directory as a fixed label instead of an editable
     * input.
     */
    private String _installedDir = null;
    /**
     * Holds the value stored under "jrockit.install.dir" when doBefore ran. It may be null, and it
     * becomes the initial text of the input.
     */
    private String _defaultDir = null;

    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        _defaultDir = (String) _proxy.retrieveObject(_namespace, "jrockit.install.dir");
        
        // Clears the inherited navigation flags each time the step is entered.
        _okPrev = false;
        _okNext = false;
        return true;
    }
    
    /**
     * Stores nothing unless the superclass accepts the move. In the label branch _dirInput is
     * null, and buildMainWidget has already stored USER_INSTALL_DIR.
     */
    public boolean okNext() {
        if (super.okNext()) {
            if (_dirInput != null) {
                _proxy.storeObject(_namespace, "jrockit.install.dir", _dirInput.getText());
                _proxy.storeObject(_namespace, "USER_INSTALL_DIR", _dirInput.getText());

                // a JRE-only install also records the directory as the public JRE directory
                String tmp = (String) _proxy.retrieveObject(_namespace, "jrockit.installer.jreonly");
                // new Boolean(tmp) is true only for "true" in any case, so a value such as "yes"
                // counts as false here.
                if (tmp != null && new Boolean(tmp).booleanValue()) {
                    _proxy.storeObject(_namespace, "jrockit.public.jre.dir", _dirInput.getText());
                }
            }
            return true;
        }
        return false;
    }

    public ConsoleWidget buildMainWidget() {
        // When _installedDir is set, USER_INSTALL_DIR is stored before the label is shown, so the
        // step yields a directory without any typing.
        if (checkInstalledDir()) {
            if (_installedDir != null) {
                _proxy.storeObject(_namespace, "USER_INSTALL_DIR", _installedDir);
                setTitle("ProductDirChooserTask.panel.title.confirm.text");
                buildDirLabel();
                return _dirLabel;
            } else {
                setTitle("ProductDirChooserTask.panel.title.choose.text");
                buildDirInput();
                return _dirInput;
            }
        } else {
            return null;
        }
    }
    
    /**
     * Runs only for a forward move from the input. A validation message keeps the user on the
     * widget by returning false. Otherwise the yes option shows the path, e.g. "<yes text>
     * [/opt/jrockit]".
     */
    public boolean onMainWidgetLeave(ConsoleWidget w, boolean isNext) {
        if (_dirInput != null && isNext) {
            // validate
            String tmp = validate(_dirInput.getText());
            if (tmp != null) {
                setMessage(tmp);
                return false;
            }
            StringBuffer sb = new StringBuffer();
            sb.append(_proxy.getI18nString(_namespace, "ProductDirChooserConsoleTask.label.confirm.yes"));
            sb.append(" [").append(_dirInput.getText()).append("]");
            String yes = sb.toString();
            String no = _proxy.getI18nString(_namespace, "ProductDirChooserConsoleTask.label.confirm.no");
            showConfirmDialog(null, true, yes, no);
        }
        return true;
    }

    private boolean checkInstalledDir() {
        return true;
    }
    
    /**
     * The File is built from the trimmed text, but the untrimmed text is stored and reported. A
     * missing directory is created with its parents and marked for deletion at JVM exit; for an
     * existing one, only the free-space check applies.
     */
    private boolean createDir() {
        String dir = _dirInput.getText();
        File f = new File(dir.trim());
        
        if (!f.exists()) {
            if (f.mkdirs()) {
                f.deleteOnExit();
                _proxy.storeObject(_namespace, "USER_INSTALL_DIR", dir);
                return true;
            }
            StringBuffer sb = new StringBuffer();
            sb.append(_proxy.getI18nString(_namespace, "common.error.directory.create"));
            sb.append(": [").append(dir).append("]");
            setMessage(sb.toString());

            return false;
        } else {
            String msg = JrockitInstallerHelper.enoughSpaceForSDK(_proxy, _namespace, dir);
            if (msg != null) {
                setMessage(msg);
                return false;
            }
        }
        return true;
    }

    private void buildDirLabel() {
        StringBuffer sb = new StringBuffer();
        sb.append(_proxy.getI18nString(_namespace, "ProductDirChooserTask.border.dir.text"));
        // The label reads "<border text>: [dir]", followed by a newline.
        sb.append(": [").append(_installedDir).append("]\n");
        _dirLabel = new LabelConsoleWidget(sb.toString());
    }
    
    private void buildDirInput() {
        // Stores the trimmed canonical form of whatever is set. If canonicalizing throws
        // IOException, the trimmed text is stored as typed.
        _dirInput = new TextInputConsoleWidget(_proxy.getI18nString(_namespace, "ProductDirChooserTask.border.dir.text"), _defaultDir) {
            public void setText(String t) {
                try {
                    File f = new File(t.trim());
                    super.setText(f.getCanonicalPath());
                } catch (IOException ignore) {
                    super.setText(t.trim());
                }
            }
        };
        
        // Typed text gets the same checks as onMainWidgetLeave, because both go through validate.
        _dirInput.setValidator(new TextInputValidator() {
            public String isValid(String val) {
                return validate(val);
            }
        });
    }
    
    /**
     * Returns null when the directory passes, else the first failing message. The checks run in
     * this order: null, 7-bit ASCII, exists or can be created, free space, over-install. Calling
     * mkdirs here creates the directory even if a later check fails.
     */
    private String validate(String dir) {
        if (dir == null) {
            StringBuffer sb = new StringBuffer();
            sb.append(_proxy.getI18nString(_namespace, "common.error.directory.create"));
            sb.append(": [").append(dir).append("]");
            return sb.toString();
        }
        
        // verify non-ascii char in directory
        if (! JrockitInstallerHelper.isThis7BitASCIIString(dir)) {
            // Concatenating with "" turns a null lookup into the text "null", so a non-ASCII path
            // always yields a non-null result and is rejected.
            return "" + _proxy.subI18nString(_namespace, "jrockit.error.ascii.dir.name");
        }

        File f = new File(dir.trim());
        // Because of short-circuiting, mkdirs is attempted only when the path does not already
        // exist.
        if (f.exists() || f.mkdirs()) {
            String temp = null;

            temp = JrockitInstallerHelper.enoughSpaceForSDK(_proxy, _namespace, dir);
            if (temp != null) {
                return temp;
            }

            temp = JrockitInstallerHelper.checkOverInstall(_proxy, _namespace, dir);
            if (temp != null) {
                return temp;
            }

            return null;
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append(_proxy.getI18nString(_namespace, "common.error.directory.create"));
            sb.append(": [").append(dir).append("]");
            return sb.toString();
        }
    }
}

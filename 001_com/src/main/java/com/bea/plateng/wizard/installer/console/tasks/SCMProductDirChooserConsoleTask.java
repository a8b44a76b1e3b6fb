/*
 * Shows or asks for the directory the product installs into and records it under SCM_INSTALL_DIR
 * in the proxy namespace. buildMainWidget first runs checkInstalledDir, which sends upgrades and
 * partial installs back a screen; otherwise it shows a label when _installedDir is known, or else
 * a text input defaulting to the BEA home plus wles42-scm. When Next leaves the input,
 * onMainWidgetLeave creates the directory and raises a yes/no confirmation. okNext then stores the
 * typed path both as SCM_INSTALL_DIR and under SAVEDDIR, so a later visit restores it. The input
 * canonicalizes what is typed, and its validator falls back to the default directory in the store
 * on a validation error.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.LabelConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputValidator;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.wizard.console.tasks.ConfirmConsoleInteractTask2;
import com.bea.plateng.wizard.installer.helpers.BEAHomeHelper;
import com.bea.plateng.wizard.installer.helpers.ProductDirHelper;

import java.io.File;
import java.io.IOException;

public class SCMProductDirChooserConsoleTask extends ConfirmConsoleInteractTask2
{
    // private instance data
    private TextInputConsoleWidget _dirInput;
    private LabelConsoleWidget _dirLabel;
    private String _installedDir;


    /**
     * Key for the last entered path; buildDirInput reads it back, so returning to this screen
     * shows the earlier entry instead of the default.
     */
    private static final String SAVEDDIR = "SCMCHOOSER_SCMDIR_BUFFER";

    /**
     *   This is for next button
     */
    public boolean okNext() {
        // Values are stored only after the base class accepts Next; otherwise nothing is stored
        // and the task stays.
        if(super.okNext()) {
            if(_dirInput != null) {
                _proxy.storeObject(_namespace, "SCM_INSTALL_DIR",
                        _dirInput.getText());
            }
            _proxy.storeObject(_namespace, SAVEDDIR, _dirInput.getText());
            return true;
        }
        return false;
    }

    /**
     *   Return the main widget of this panel
     */
    public com.bea.plateng.common.ui.console.ConsoleWidget buildMainWidget()
    {
        // A failed check has already called goPrevious, so null is returned and no widget is
        // shown.
        if (checkInstalledDir())
        {
            // A known installed directory is only displayed, under the confirm title; without one
            // the user chooses a directory under the choose title.
            if (_installedDir != null)
            {
                // The known directory is stored right away, since the label screen has no input
                // for the user to fill.
                _proxy.storeObject(_namespace, "SCM_INSTALL_DIR", _installedDir);

                setTitle("SCMProductDirChooserTask.panel.title.confirm.text");
                buildDirLabel();
                return _dirLabel;    
            }
            else
            {
                setTitle("SCMProductDirChooserTask.panel.title.choose.text");   
                buildDirInput();
                return _dirInput;   
            }
        }
        else 
        {
            return null;
        }
    }
    
    /**
     * Creates the directory and asks the user to confirm it.
     *
     * @return false to stay on current screen, true to allow OK/Next/Prev
     *handling
     */
    public boolean onMainWidgetLeave(ConsoleWidget w, boolean isNext) {
        // Only a forward move off the input screen creates the directory and asks for
        // confirmation; Previous, or the label screen, passes straight through.
        if(_dirInput != null && isNext) {
            if(!createDir()) {
                // Can't create directory dir
                return false;
            }

            StringBuffer sb = new StringBuffer();

            sb.append(_proxy.getI18nString(_namespace,
                    "ProductDirChooserConsoleTask.label.confirm.yes"));
            // The yes option carries the path, for example the localized yes text followed by "
            // [/opt/bea/wles42-scm]".
            sb.append(" [").append(_dirInput.getText()).append("]");
            String yes = sb.toString();
            String no = _proxy.getI18nString(_namespace,
                    "ProductDirChooserConsoleTask.label.confirm.no");

            showConfirmDialog(null, true, yes, no);
        }

        return true;
    }
    /**
     * This method is to check to see if maint directory is still existing
     */
    private boolean checkInstalledDir() {
        BEAHomeTarget target =
            (BEAHomeTarget) _proxy.retrieveObject(_namespace,
                    "BEAHOME_TARGET");
        
        File f = null;
    
        // f is still null here, so the outcome depends on the target alone: an upgrade or a
        // partially installed home prints the not-existed message to standard error, steps back a
        // screen and fails the check. BEAHOME_TARGET must already be stored by an earlier step,
        // since its mode is read directly.
        if(f == null && (target.getMode() == BEAHomeTarget.Mode.UPGRADE ||
                target.isPartiallyInstalled()))
        {
            StringBuffer sb = new StringBuffer();
    
            sb.append("\n\n**** ");
            sb.append(
                    _proxy.getI18nString(_namespace,
                    "SCMProductDirChooserTask.dialog.notExisted"));
    
            System.err.println(sb.toString());
            _proxy.goPrevious();
            return false;
        }
    
        if(f != null) {
            _proxy.storeObject(_namespace, "SCM_INSTALL_DIR", f.getAbsolutePath());
            _installedDir = f.getAbsolutePath();
        }
    
        return true;
    }
    
    /**
     * This method is to calculate required space and see if maint directory has enough space
     * for it.
     */
    private boolean checkAvailableSpace() {
        String s = (String) _proxy.retrieveObject(_namespace, "SCM_INSTALL_DIR");
        File f = new File(s);
        long required = ProductDirHelper.getRequiredSpace(_proxy, _namespace);
    
        if(!BEAHomeHelper.enoughSpace(f, required, _proxy, _namespace)) {
            _proxy.storeObject(_namespace, "SCM_INSTALL_DIR",
                    ProductDirHelper.getDefaultProductDir(_proxy, _namespace));
            StringBuffer sb = new StringBuffer();
    
            sb.append("\n\n**** ");
            sb.append(
                    _proxy.getI18nString(_namespace,
                    "SCMProductDirChooserTask.dialog.useExisting.nospace"));
            sb.append(" ").append(required).append("MB.");
    
            System.err.println(sb.toString());
            _proxy.goPrevious();
            return false;
        }
        _installedDir = f.getAbsolutePath();
        return true;
    }
    
    /**
     * This method is to really create directory designated by user
     */
    private boolean createDir() {
        String dir = _dirInput.getText();
    
        // The File is made from the trimmed text, while the value stored below is the text as
        // entered.
        File f = new File(dir.trim());
    
        // An existing path, file or directory, is accepted without creating or storing anything
        // here.
        if(!f.exists()) {
            if(f.mkdirs()) {
                // mkdirs also creates missing parents, but only the leaf is registered for
                // deletion; File deletion removes a directory only when it is empty, so the leaf
                // goes at JVM exit only if nothing was written into it.
                f.deleteOnExit();
    
                // Save this selected dir for the whole installation
                _proxy.storeObject(_namespace, "SCM_INSTALL_DIR", dir);
            }
            else {
                StringBuffer sb = new StringBuffer();
                sb.append(_proxy.getI18nString(_namespace,
                        "common.error.directory.create"));
                sb.append(": [").append(dir).append("]");
    
                // The error shows on the current screen, for example "<error text>: [/root/scm]",
                // and returning false keeps the user there.
                setMessage(sb.toString());
                return false;
            }
        }
    
        return true;
    }
    
    /**
     * This method is to build widgets to display installed directory.
     */
    private void buildDirLabel() {
        // The label reads the localized directory caption, then ": [" plus the path plus "]", with
        // the upgrade notice added only when install.type is MAINT.
        StringBuffer sb = new StringBuffer();
    
        sb.append(_proxy.getI18nString(_namespace,
                "SCMProductDirChooserTask.border.dir.text"));
        sb.append(": [").append(_installedDir).append("]\n");
    
        if("MAINT".equals(_proxy.getString(_namespace, "install.type"))) {
            sb.append('\n').append(
                    _proxy.subI18nString(_namespace,
                            "SCMProductDirChooserTask.dialog.upgrade.text"))
                    .append('\n');
        }
    
        _dirLabel = new LabelConsoleWidget(sb.toString());
    }
    
    private void buildDirInput() {
        // The initial text is getDefaultProductDir(); a saved earlier entry replaces it below.
        _dirInput = new TextInputConsoleWidget(_proxy.getI18nString(_namespace,
                "SCMProductDirChooserTask.border.dir.text"),
                getDefaultProductDir()) {
    
            // Entered paths become canonical. For example, " /opt/bea/../scm " becomes "/opt/scm".
            // On an IOException the trimmed text is kept as typed.
            public void setText(String t) {
                // Normalize the entered path to its canonical form
                try {
                    File f = new File(t.trim());
                    super.setText(f.getCanonicalPath());
                }
                catch (java.io.IOException e) {
                    super.setText(t.trim());
                }
            }
        };
    
        String tmp = (String) _proxy.retrieveObject(_namespace, SAVEDDIR);
    
        // A missing or blank saved entry keeps the default.
        if(tmp != null && tmp.trim().length() > 0) {
            _dirInput.setText(tmp);
        }
    
        _dirInput.setValidator(new TextInputValidator()
        {
            public String isValid(String val)
            {
                // The candidate is stored before validation and replaced by the default directory
                // on an error, so after a rejected entry the store holds the default, not the bad
                // path. A null return means the value is accepted.
                _proxy.storeObject(_namespace, "SCM_INSTALL_DIR", val);
    
                String s = null;

                // On a validation error fall back to the default product dir
                if((s = ProductDirHelper.validate(val, _proxy, _namespace)) != null)
                {
                    _proxy.storeObject(_namespace, "SCM_INSTALL_DIR",
                        ProductDirHelper.getDefaultProductDir(_proxy, _namespace));
                    return s;
                }
     
                return null;
            }
        });
    }
    
    private String getDefaultProductDir() {
        // Joins the stored BEA home and the product folder, e.g. /opt/bea becomes
        // /opt/bea/wles42-scm on Unix; a missing BEAHOME gives "null" as the first part, as Java
        // string concatenation prints null.
        return _proxy.retrieveObject(_namespace, "BEAHOME") + File.separator
                 + "wles42-scm";
    }
}

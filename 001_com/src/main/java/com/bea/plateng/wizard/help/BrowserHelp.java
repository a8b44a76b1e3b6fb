package com.bea.plateng.wizard.help;

import com.bea.plateng.common.util.BrowserLauncher;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.tasks.ITask;

import java.net.URI;
import java.net.URL;

/**
 * Description: This class is created by a {@link com.bea.plateng.wizard.WizardModel}
 * and initialized. It is a convenience class that handles all browser help calls for
 * a task.
 */
public class BrowserHelp implements IHelp {

    /**
     * This method will return true if the execution mode is 0.
     *
     * @param mode the int value denoting the preprocessor execution mode of the
     * wizardmodel that instantiated this class.
     *
     * @return true if the mode is 0
     */
    public boolean isModeSupported(int mode) {
        return mode == 0;
    }

    /**
     * This will check to see if the task implements
     * <code>IBrowserHelp</code> and will retrieve the help URL from
     * it and display the output using the default client browser.
     *
     * @param task the task that requested help.
     */
    public void showHelp(ITask task) {

        final Log log = LogFactory.getLog(BrowserHelp.class);

        // Display the help in the client's default browser window
        URL helpUrl=null;

        try {
            // A task that does not implement IBrowserHelp fails this cast. The ClassCastException
            // is caught below and only logged, so showHelp never throws for such a task.
            IBrowserHelp bhelp = (IBrowserHelp)task;
            URI helpUri = bhelp.getHelpURI();
            if (helpUri!=null) {
                // toURL fails for a URI that is not absolute or has no URL handler. That failure
                // lands in the generic catch below, with helpUrl still null.
                helpUrl = helpUri.toURL();

                log.debug("Attempting to display in browser: " + helpUrl );
                BrowserLauncher.openURL(helpUrl.toString());
            } else {
                // the task didn't have a help URL, so log a warning
                log.warn("Task " + task.getName() + " does not provide a help URI!");
            }
        } catch (ClassCastException ccx) {
            log.error("Task " + task.getName() + " does not implement BrowserHelp!", ccx);
        } catch (Exception x) {

            // helpUrl is set only once toURL succeeds. Earlier failures therefore log "<null>" as
            // the URL.
            log.error("Unable to load help url: <" +helpUrl +">", x);
        }
    }

    /**
     * Called once when the controller is first set.
     */
    public void init() {
        // Nothing to do in this implementation
    }
}

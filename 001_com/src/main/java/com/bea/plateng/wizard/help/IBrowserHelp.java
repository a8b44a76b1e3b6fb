package com.bea.plateng.wizard.help;

import java.net.URI;

/**
 * Description: This interface should be implemented by tasks when you are using the
 * {@link com.bea.plateng.wizard.help.BrowserHelp} helper class and you would like to provide
 * a custom help URI.
 */
public interface IBrowserHelp {

    /**
     * Whether or not the context sensitive help is enabled or not.
     *
     * @return true if enabled
     */

    public boolean isHelpEnabled();

    /**
     * should return a URI pointing to context sensitive help text for this task.
     * @return a URI
     */

    public URI getHelpURI();
}

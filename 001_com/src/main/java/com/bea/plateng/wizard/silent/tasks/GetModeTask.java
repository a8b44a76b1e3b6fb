/*
 * Reports the proxy's run mode as a word. execute only moves on, and doAfter maps the proxy's mode
 * number to a name.
 */
package com.bea.plateng.wizard.silent.tasks;

/**
 *
 * Determines the mode in which the Installer is being run.
 *
 *
 */

public class GetModeTask extends AbstractSilentTask implements GetModeTaskProperties {

    public GetModeTask() {
    }


    public int execute() {
        _okNext = true;
        return goNext();
    }

    public String doAfter() {
        String mode = "";

        // Codes 0 to 3 map to gui, console, silent and web, and any other code returns the empty
        // string.
        switch (_iProxy.getMode()) {
            case 0:
                mode = "gui";
                break;
            case 1:
                mode = "console";
                break;
            case 2:
                mode = "silent";
                break;
            case 3:
                mode = "web";
                break;

            default:
        }

        return mode;
    }

}

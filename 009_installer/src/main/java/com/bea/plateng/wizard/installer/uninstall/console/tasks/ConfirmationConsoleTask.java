/*
 * Asks the user to confirm the uninstall when critical files are present. doBefore fetches the
 * list from UninstallHelper and shows the task only for a non-empty list; a failed lookup is
 * logged and ends the wizard with exit code -1. The widget prints each file on its own line above
 * a two-item menu, where yes moves forward and no moves back.
 */
package com.bea.plateng.wizard.installer.uninstall.console.tasks;

import com.bea.plateng.common.comdev.GeneralTree;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.ui.console.ConsolePrompt;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.TextConsoleWidget;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask2;
import com.bea.plateng.wizard.installer.uninstall.helpers.UninstallHelper;

import java.util.List;

/**
 * a task that perform confirmation
 */
public class ConfirmationConsoleTask extends ConsoleInteractTask2
 {
    private static Log _log = LogFactory
            .getLog(ConfirmationConsoleTask.class);
    
    /**
     * Filled in doBefore; the widget text relies on it being non-null, and doBefore returns false
     * whenever it is null.
     */
    private List _uninstallableFiles = null;
    
    /**
     * load the critical files; the task is shown only if there are any
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);
        
        try {
            _uninstallableFiles = UninstallHelper.getUninstallCriticalFiles();
        } catch (Exception ex) {
            // Any exception from the lookup lands here; goExit is given the localized fatal-error
            // text and status -1.
            _log.fatal(ex);
            
            goExit(_iProxy.getI18nString(_namespace,
                            "InstallFiles.dialog.fatal.error"), -1, false);
            return false;
        }
        return (_uninstallableFiles != null && _uninstallableFiles.size() > 0);
    }
    
    
    /**
     * build Confirmation Text widget
     */
    public ConsoleWidget buildWidget() {
        return new ConfirmationTextConsoleWidget();
    }
    
    
    /**
     * convert _uninstallableFiles to a string, one file per line
     * @return the file list
     */
    private String getCriticalFileListString() {
        String retStr = "";
        for (int i = 0; i < _uninstallableFiles.size(); i ++ ) {
            // Concatenating with "" converts each element with toString, so a null element prints
            // as null; two files a and b give "a\nb\n".
            String item = _uninstallableFiles.get(i) + "";
            retStr += item + "\n";
        }
        return retStr;
    }
    
    
    /**
     * A TextConsoleWidget that processes prompt action events from its parent
     * ConsoleInteractTask
     */
    private class ConfirmationTextConsoleWidget extends TextConsoleWidget {
        public ConfirmationTextConsoleWidget() {
            // The file list text is computed once, at construction, from the outer task's list.
            super(null, getCriticalFileListString());
            buildInteraction();
        }

        public Tree createPromptTree() {
            // The root prompt only groups the two choices; the localized yes and no items are
            // added as its children in that order.
            Tree root = new GeneralTree(new ConsolePrompt(ConsolePrompt.MENU, "Main"));
            
            ConsolePrompt accept = new ConsolePrompt(ConsolePrompt.MENU, 
                    _proxy.getI18nString(_namespace,
                            "ConfirmationConsoleTask.panel.yes.text"))
            {
                public void enter(boolean scroll) {
                    goNext();
                }
            };
            root.addSubtree(new GeneralTree(accept));

            ConsolePrompt reject = new ConsolePrompt(ConsolePrompt.MENU, 
                    _proxy.getI18nString(_namespace,
                            "ConfirmationConsoleTask.panel.no.text"))
            {
                public void enter(boolean scroll) {
                    goPrevious();
                }
            };
            root.addSubtree(new GeneralTree(reject));
            
            return root;
        }
    }
}

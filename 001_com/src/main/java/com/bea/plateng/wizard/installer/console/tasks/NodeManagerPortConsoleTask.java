/*
 * Asks for, or confirms, the node manager listen port when the service install was chosen, and
 * keeps the value under NODEMGR_PORT. doBefore stores a localized default first. buildMainWidget
 * shows a label when _nmPort is set, and otherwise a text input whose validator checks the format
 * and whether the port is available. Leaving the input with Next shows a confirm dialog, and
 * okNext stores the final text.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.LabelConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputValidator;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConfirmConsoleInteractTask2;
import com.bea.plateng.wizard.installer.helpers.NodeManagerHelper;

public class NodeManagerPortConsoleTask extends ConfirmConsoleInteractTask2 implements
    NodeManagerPortConsoleTaskProperties {
    private String _nmPort;
    private LabelConsoleWidget _nmPortLabel;
    private TextInputConsoleWidget _nmPortInput;

    /**
     * The default is stored before the choice is checked, so NODEMGR_PORT holds a value even when
     * the task is skipped.
     */
    public boolean doBefore(IControllerProxy iProxy) {
        super.doBefore(iProxy);
        String nmChoice = (String) _proxy.retrieveObject
            (_namespace, "nodeMgrSvc.install");
        String defaultPort = iProxy.getI18nString(_namespace,
            "NodeManagerTask.nmport.value");
        _proxy.storeObject(_namespace, "NODEMGR_PORT", defaultPort);
        // Any value other than "true", including the "false" stored by the options task, skips the
        // port question.
        if (!nmChoice.equals("true"))
            return false;
        return true;
    }

    public boolean okNext() {
        if (super.okNext()) {
            // In label mode no input exists, and the stored value stays as it is.
            if (_nmPortInput != null)
                _proxy.storeObject(_namespace, "NODEMGR_PORT",
                    _nmPortInput.getText());
            return true;
        }
        return false;
    }

    public ConsoleWidget buildMainWidget() {
        if (_nmPort != null) {
            _proxy.storeObject(_namespace, "NODEMGR_PORT", _nmPort);
            setTitle("NodeManagerServiceTask.panel.title.confirm.text");
            buildNMPortLabel();
            return _nmPortLabel;
        } else {
            setTitle("NodeManagerServiceTask.panel.title.choose.text");
            buildNMPortInput();
            return _nmPortInput;
        }
    }

    public boolean onMainWidgetLeave(ConsoleWidget w, boolean isNext) {
        // Only input mode asks for confirmation; the yes label shows the typed port in brackets.
        if (_nmPortInput != null) {
            if (isNext) {
                String yes = _proxy.getI18nString(_namespace,
                    "NodeManagerServiceTask.label.confirm.yes")
                    + " [" + _nmPortInput.getText() + "]";
                String no = _proxy.getI18nString(_namespace,
                    "NodeManagerServiceTask.label.confirm.no");
                showConfirmDialog(null, true, yes, no);
            }
        }
        return true;
    }

    private void buildNMPortLabel() {
        String portLabel =
            _proxy.getI18nString(_namespace, "NodeManagerServiceTask.border.port.text")
            + ": [" + _nmPort + "]\n";
        _nmPortLabel = new LabelConsoleWidget(portLabel);
    }

    private void buildNMPortInput() {
        _nmPortInput =
            new TextInputConsoleWidget(_proxy.getI18nString(_namespace,
                "NodeManagerServiceTask.border.port.text"),
                "" + NodeManagerHelper.getDefaultListenPort()) {
                public void setText(String t) {
                    super.setText(t);
                }
            };
        _nmPortInput.setValidator(new TextInputValidator() {
            public String isValid(String val) {
                String errMsg = null;
                // The value is stored before it is checked, so even a rejected entry stays under
                // NODEMGR_PORT.
                _proxy.storeObject(_namespace, "NODEMGR_PORT", val);
                String endingStr = " [" + val + "]";
                int iport = NodeManagerHelper.validatePortInputField(val);
                // A result of -1 means the text could not be taken as a port.
                if (iport == -1) {
                    errMsg = _proxy.getI18nString(_namespace,
                        "NodeManagerServiceTask.nmport.parse.error.msg")
                        + endingStr;
                    return errMsg;
                }
                // Code 1 gets the in-use message and code 2 the security message; any other code
                // accepts the port by returning null.
                int validationCode = NodeManagerHelper.checkPortAvailable(iport);
                if (validationCode == 1) {
                    errMsg = _proxy.getI18nString(_namespace,
                        "NodeManagerServiceTask.nmport.inuse.error.msg")
                        + endingStr;
                    return errMsg;
                } else if (validationCode == 2) {
                    errMsg = _proxy.getI18nString(_namespace,
                        "NodeManagerServiceTask.nmport.security.error.msg")
                        + endingStr;
                    return errMsg;
                }
                return null;
            }

        });
    }
}

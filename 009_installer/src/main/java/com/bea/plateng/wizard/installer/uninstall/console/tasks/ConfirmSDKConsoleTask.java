/*
 * Shows, during a console uninstall, a read-only confirmation screen with the Java home path
 * stored under UNINSTALL_JAVA_HOME and a localized uninstall warning. doBefore decides whether the
 * screen appears and loads the path. buildWidget then turns the path and the warning into a single
 * label, and okNext lets the user move on without any further input.
 */
package com.bea.plateng.wizard.installer.uninstall.console.tasks;

import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.LabelConsoleWidget;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.ConsolePanel;
import com.bea.plateng.wizard.console.tasks.SimpleConsoleInteractTask;

public class ConfirmSDKConsoleTask extends SimpleConsoleInteractTask
        implements ConfirmSDKConsoleTaskProperties {

    private String _javahome = null;

    private LabelConsoleWidget _cfmLabel;

    public ConfirmSDKConsoleTask() {
    }

    /**
     * Returns false, skipping the task, for the typical install set; the path is only read when
     * the task will be shown.
     */
    public boolean doBefore(IControllerProxy proxy) {
	super.doBefore(proxy);

        String type = (String) _proxy.retrieveObject(_namespace, "common.installSet");
        if ("typical".equals(type)) {
            return false;
        }

	_javahome = (String) _proxy.retrieveObject(_namespace,
		"UNINSTALL_JAVA_HOME");

        return true;
    }

    public boolean okNext() {
	// before go next, deselect the components
	deSelectComponents();

	_okNext = true;
	return _okNext;
    }

    public ConsoleWidget buildWidget() {
	setTitle("SDKConfirmationTask.panel.title.text");
	buildLabel();
	return _cfmLabel;
    }

    public ConsolePanel setupUI(ConsolePanel panel) {
	return super.setupUI(panel);
    }

    public int execute() {
	super.execute();
	return 0;
    }

    /**
     * build the label showing the java home and the uninstall warning
     */
    private void buildLabel() {
	StringBuffer sb = new StringBuffer();
	// java home label
	sb.append(_proxy.getI18nString(_namespace, "SDKConfirmationTask.border.javahome.text"));
	// A path that was never stored prints as [null].
	sb.append(": [").append(_javahome).append("]\n");
	// warning text
	sb.append('\n').append(_proxy.subI18nString(_namespace, "SDKConfirmationTask.uninstall.warn.text"))
		.append('\n');

	_cfmLabel = new LabelConsoleWidget(sb.toString());

	// The label is informational only, so no confirmation answer is requested.
	setNeedConfirm(false);
    }

    private void deSelectComponents() {
    }
}

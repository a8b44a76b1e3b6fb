package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import java.util.StringTokenizer;

import javax.swing.JPanel;

/**
 * This ProgressSetupTask sets the ProgressPanel with a set of task names and relative weights.
 * Typically, this is used to reflect the tasks that are not based on precise measurement of time/bytes
 * to complete but tasks which are just conveniently grouped together to look like a progress bar
 * or which updates to certain pre-defined percentage once a task is completed.
 */
public class ProgressSetupTask extends AbstractGUITask implements ProgressSetupTaskProperties {

    final static String BILLBOARD_LIST = "installer.billboard.list";

    private boolean _next = true;
    private boolean _prev = true;
    private ProgressPanel _taskPanel = null;
    private String[] _tasks;
    private String _tasksString;
    private float[] _weights;
    private String _weightsString;
    private String _prepare;
    private String _final;
    private String _titleSuffix;


    /**
     * Splits the comma-separated i18n task names and weights and expands each token through
     * substitute. The two lists line up by position, e.g. "a,b" with "1,3". Returns false if
     * either property is unset or empty.
     */
    public boolean doBefore(IControllerProxy proxy) {
        super.doBefore(proxy);

        if( _tasksString == null || _tasksString.length() < 1 ||
                _weightsString == null || _weightsString.length() < 1)
            return false;

        StringTokenizer toke = new StringTokenizer(_proxy.getI18nString(_namespace, _tasksString), ",");
        _tasks = new String[toke.countTokens()];
        int x = 0;
        while (toke.hasMoreTokens()) {
            _tasks[x++] = _proxy.substitute(_namespace, toke.nextToken());
        }

        toke = new StringTokenizer(_proxy.getI18nString(_namespace, _weightsString), ",");
        _weights = new float[toke.countTokens()];
        x = 0;
        while (toke.hasMoreTokens()) {
            // A weight that is not a number throws NumberFormatException.
            _weights[x++] = Float.parseFloat(_proxy.substitute(_namespace, toke.nextToken()));
        }

        // retrieve the default i18n messages
        _prepare = _proxy.getI18nString(_namespace, "ProgressSetupTask.label.progress.text.prepare");
        _final = _proxy.getI18nString(_namespace, "ProgressSetupTask.label.progress.text.done");
        _titleSuffix = _proxy.getI18nString(_namespace, "ProgressSetupTask.panel.title.text.completed");

        return true;
    }

    public JPanel setupUI(JPanel panel) {
        // Next and Previous stay disabled while the progress sequence runs.
        _proxy.enableNext(false);
        _proxy.enablePrevious(false);

        // This panel is the one later progress tasks receive in setupUI and advance with nextTask.
        _taskPanel = new ProgressPanel(_tasks, _weights, _namespace,
                _proxy.substitute(_namespace, _proxy.getString(_namespace, BILLBOARD_LIST)), _prepare, _final);
        _taskPanel.enableTitleUpdates(_titleSuffix, _proxy, _namespace);
        _taskPanel.go();

        return (JPanel)_taskPanel;
    }

    /**
     * Does no work of its own and moves straight on.
     */
    public int execute() {
        _okNext = true;
        return goNext();
    }


    public void setTasks(String tasks) {
        this._tasksString = tasks;
    }

    public void setWeights(String weights) {
        this._weightsString = weights;
    }

    /**
     * Only "false" in any case changes the flag. Any other value keeps the default of true.
     */
    public void setEnableNext(String next) {
        if(next.equalsIgnoreCase("false"))
            _next = false;
    }
    public void setEnablePrevious(String prev) {
        if(prev.equalsIgnoreCase("false"))
            _prev = false;
    }
}

/*
 * Wizard step that moves a progress panel to its next stage, or completes it on the last stage,
 * and then advances the wizard. The stage length comes from setLength or, when that is unset, from
 * the store under the length key; without a positive length, doBefore returns false.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import javax.swing.JPanel;

public class ProgressAdvanceTask
    extends AbstractGUITask
    implements ProgressAdvanceTaskProperties
{
    private Log _log = LogFactory.getLog(ProgressAdvanceTask.class);

    /* the panel used for this task */
    protected JPanel _panel = null;

    /* length of next stage */
    protected int _length = -1;

    protected String _lengthKey = null;

    /**
     * A value that does not parse is logged, and _length stays at -1 unless an earlier call set
     * it.
     */
    public void setLength(String length)
    {
        try
        {
            _length = Integer.parseInt(length);
        }
        catch(NumberFormatException nfe)
        {
            _log.error("Error converting length String to int", nfe);
        }
    }

    public void setLengthKey(String key)
    {
        _lengthKey = key;
    }

    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore( proxy );

        // The store is consulted only when no length was set. An Integer is used as is, a String
        // is parsed, and a non-numeric String throws NumberFormatException; any other object
        // leaves the length unset.
        if(_length < 0)
        {
            Integer length = null;
            Object o = proxy.retrieveObject(_namespace, _lengthKey);

            if(o instanceof Integer)
                length = (Integer)o;
            else if(o instanceof String)
                length = new Integer((String)o);

            if(length != null)
                _length = length.intValue();
        }

        /*
         * If we still don't have a valid length to work from, we should
         * not display the GUI.
         */

        return (_length > 0);
    }

    public JPanel setupUI(JPanel panel)
    {
        _panel = panel;
        return _panel;
    }

    /*
     * Advances the progress panel to its next task, or finishes it
     * on the last one.
     */

    public int execute()
    {
        ProgressPanel progPanel = null;

        // Without a ProgressPanel, the task exits the wizard with status -1 and returns 0.
        if((_panel == null) || (!(_panel instanceof ProgressPanel)))
        {
            _log.fatal("ProgressPanel not on display!");

            goExit("Problem with installer panel.", -1, false);

            return 0;
        }
        else
            progPanel = (ProgressPanel)_panel;

        if(progPanel.isLast())
        {
            progPanel.taskDone();

            _proxy.enableNext( true );
        }
        else
        {
            progPanel.nextTask();

            if(_length != -1)
                progPanel.setVirtualLength(_length);
        }

        _okNext = true;

        return goNext();
    }
}

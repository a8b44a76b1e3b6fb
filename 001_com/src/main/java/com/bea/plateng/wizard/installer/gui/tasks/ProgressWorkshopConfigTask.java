package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.WorkshopConfigTaskHelper;
import com.bea.plateng.wizard.plaf.basic.gui.ProgressPanel;

import javax.swing.JPanel;

/**
 * GUI Wizard Task to configure workshop settings, reporting its
 * progress on the ProgressPanel.<p>
 *
 */
public class ProgressWorkshopConfigTask
    extends AbstractGUITask
    implements ProgressWorkshopConfigTaskProperties
{
    private ProgressPanel _progPanel;


    //----------------------------------------------------------------------
    // Public methods
    //----------------------------------------------------------------------

    /**
     * Setup the ProgressPanel UI for configuration
     *
     * @return ProgressPanel JPanel instance
     */
    public JPanel setupUI( JPanel panel )
    {
        if ( panel != null && panel instanceof ProgressPanel )
        {
            _progPanel = (ProgressPanel) panel;
        }
        else
        {
            LogFactory.getLog( getClass() ).fatal( "ProgressPanel not on display!" );

            goExit( "Problem with installer panel.", -1, false );
        }

        // Each task advances the shared progress panel by one task when its UI is set up.
        _progPanel.nextTask();

        return _progPanel;
    }


    /**
     * Responsible for executing the list of settings (actions) provided
     * by the configuration helper.
     *
     * @return int returns next or exit codes
     */
    public int execute()
    {
        WorkshopConfigTaskHelper helper = new WorkshopConfigTaskHelper( _iProxy,
                                                                        _namespace );

        // A non-null result from initialize is an error message, and the task exits with it
        // instead of running any actions.
        String err = helper.initialize();

        if ( err != null )
        {
            LogFactory.getLog( getClass() ).fatal( err );

            return goExit( err );
        }

        // With no actions, the label and length are left unchanged and only the completion check
        // below runs.
        if ( helper.hasActions() )
        {
            _progPanel.setLabelText( _iProxy
                .getI18nString( _namespace, "ProgressWorkshopConfigTask.label.progress.text" ) );

            // The bar length is counted in actions, so each listener update reports completed
            // actions against this total, for example 3 of 12.
            _progPanel.setVirtualLength( helper.getNumberOfActions() );

            //----------------------------------------------------------------------
            // Updating the progress panel when each setting (action) is executed.
            //----------------------------------------------------------------------
            helper.addProgressListener( new WorkshopConfigTaskHelper.ProgressListener()
            {
                public void actionExecuted( WorkshopConfigTaskHelper.ProgressEvent event )
                {
                    _progPanel.updateLength( event.getActionsComplete() );
                }
            } );

            helper.execute();
        }

        // Only the last task on the panel marks it done, so earlier tasks leave the panel running
        // for the ones that follow.
        if ( _progPanel.isLast() )
        {
            _progPanel.taskDone();
        }

        return goNext( true );
    }
}

package com.bea.plateng.wizard.event;

import javax.swing.event.EventListenerList;

/**
 * Listener list of the wizard contexts and console components: pairs of
 * listener class and listener, as <code>javax.swing.event.EventListenerList</code> keeps them.
 */
public class WizardEventListenerList extends EventListenerList
{
}

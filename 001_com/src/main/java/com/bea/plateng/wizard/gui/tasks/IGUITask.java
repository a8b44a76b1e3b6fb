package com.bea.plateng.wizard.gui.tasks;

import com.bea.plateng.wizard.tasks.IRunnableTask;

import javax.swing.JPanel;

/**
 * A runnable wizard task that also contributes a Swing panel.
 */
public interface IGUITask extends IRunnableTask {

	/**
	 * Builds the JPanel init. passed as arg. with GUIComponents or widgets
	 * plus dynamic content.
	 *
	 * @param panel The panel to build on.
	 *
	 * @return The panel to display.
	 */
	public JPanel setupUI(JPanel panel);
}

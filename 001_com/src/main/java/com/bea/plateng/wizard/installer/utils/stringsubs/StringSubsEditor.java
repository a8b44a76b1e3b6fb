package com.bea.plateng.wizard.installer.utils.stringsubs;

/**
 * Starts the String Substitution Editor (StringSubsFrame) on the
 * substitution properties file named on the command line.
 */
public class StringSubsEditor {
	public static void main(String[] args) {
		new StringSubsFrame(args[0]).setVisible(true);
	}
}

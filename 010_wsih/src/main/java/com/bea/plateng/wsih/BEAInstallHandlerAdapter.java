/*
 * Base for install handlers that can be handed a set of platform properties exactly once;
 * isBEAinstance reports whether that happened, and getBEAProperty looks up the property name
 * stored in a BEAEnvKey constant. Log messages go to UpdateCore.
 */
package com.bea.plateng.wsih;

import java.util.Properties;

import org.eclipse.update.core.BaseInstallHandler;
import org.eclipse.update.internal.core.UpdateCore;

public class BEAInstallHandlerAdapter extends
		BaseInstallHandler {

	public enum BEAEnvKey {
		BEA_HOME("BEAHOME"),
    	WEBLOGIC_HOME("USER_INSTALL_DIR"),
    	WLW_HOME("WLW_INSTALL_DIR"),
    	START_MENU_LOCATION("StartMenu"),
    	PROGRAM_GROUP("ProgramGroupName"),
    	JAVA_HOME("JAVA_HOME"),
    	;
    	
    	private String value;
    	private BEAEnvKey(String v) { value = v; }
    	public String getValue() {return value;}
	}
	private Properties platenv; 

	protected void log(String msg) {
		log(msg, null);
	}

	protected void log(String msg, Exception ex) {
		UpdateCore.log(msg, ex);
	}	
	
	/**
	 * A second call throws IllegalStateException even when given the same Properties; synchronized
	 * so two racing callers cannot both pass the null check.
	 */
	final synchronized void setBEAEnvironment(Properties env) {
		if (platenv != null)
			throw new IllegalStateException("BEA environment is already set.");
		platenv = env;
	}
	protected final boolean isBEAinstance() {
		return (platenv != null);
	}
	protected final String getBEAProperty(BEAEnvKey key) {
		// Returns null when no environment was set, when the key is null, or when the property is
		// absent; e.g. BEA_HOME reads the property "BEAHOME".
		return (platenv != null && key != null) ? platenv.getProperty(key.getValue()) : null;
	}
	
}

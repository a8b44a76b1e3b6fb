package com.bea.plateng.wizard;

import com.bea.plateng.common.NVPair;
import com.bea.plateng.common.ui.gui.SplashWindow;
import com.bea.plateng.common.util.StringUtil;

import java.awt.Toolkit;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Properties;

public class WizardHelper {
	/**
	 * Names of every argument split so far, with the part before '=' added by each
	 * argumentSplitter call. The list is static and is cleared at the start of each invokeWizard
	 * call, and names split more than once appear more than once.
	 */
	private static List suppliedArgList = new ArrayList();

	/**
	 * Instantiate and start up the WizardController and wait for it to
	 * terminate.
	 * 
	 * @param args
	 *            Command-line arguments
	 * 
	 * @param observer
	 *            Associate with WizardController's Observable to observe any
	 *            state changes in the WizardController.
	 * 
	 * @return WizardStatus Returns WizardStatus with status information from
	 *         the WizardController; returns null in the case that the
	 *         WizardController is not run, such as when the '-h' option is
	 *         given.
	 */
	public static WizardStatus invokeWizardAndWait(String[] args,
			Observer observer) throws WizardDefinitionException {
		WizardStatus status = null;

		WizardController wizard = invokeWizard(args);
		if (wizard != null) {
			if (observer != null) {
				wizard.getObservable().addObserver(observer);
			}

			// wait for the wizard to terminate
			synchronized (wizard) {
				// wait() needs the wizard's monitor, which the synchronized block holds. The
				// isRunning loop re-checks after spurious wakeups, and interrupts are ignored so
				// the wait goes on.
				while (wizard.isRunning()) {
					try {
						wizard.wait();
					} catch (java.lang.InterruptedException ix) {
					}
				}
			}
			// Read only after the controller has stopped running, so the status reflects the final
			// state.
			status = wizard.getWizardStatus();
		}
		return status;
	}

	/**
	 * Instantiate and start up the WizardController and wait for it to
	 * terminate.
	 */
	public static void invokeWizardAndWait(String[] args)
			throws WizardDefinitionException {
		WizardController wizard = invokeWizard(args);
		if (wizard != null) {
			synchronized (wizard) {
				while (wizard.isRunning()) {
					try {
						wizard.wait();
					} catch (java.lang.InterruptedException ix) {
					}
				}
			}
		}

	}

	/**
	 * Instantiate and start up the WizardController. Do not wait for
	 * termination.
	 * 
	 * @param args
	 *            Command-line arguments
	 * 
	 * @return WizardController Returns a handle to the WizardController
	 *         instance. Returns null in the case that the WizardController is
	 *         not run, such as when the '-h' option is given.
	 */
	public static WizardController invokeWizard(String[] args)
			throws WizardDefinitionException {
		Window splashWindow = null;
		suppliedArgList.clear();

		WizardCustomArgValidator wcav = getCustomArgValidator();

		// Help and argument files are recognised only when they are the sole argument. "-h"
		// ignores case but "--help" must match exactly.
		if (args.length == 1) {
			if (args[0].equalsIgnoreCase("-h") || args[0].equals("--help")) {
				// Display the command line usage info to stdout and exit.
				System.out.println(getUsageInfo());

				// Display customUsage if specified. It is a one liner.
				if (wcav != null) {
					String customUsage = wcav.getCustomUsage();
					if (customUsage != null) {
						System.out.println(customUsage);
					}
				}
				return null;
			} else {
				// Check if args have been specified in a file
				NVPair pair = argumentSplitter(args[0]);
				if (pair != null
						&& pair.getName().equalsIgnoreCase("-args")) {
					// The file's lines replace the command line entirely, so "-args" cannot be
					// combined with other options.
					args = getCommandLineArgumentsFromFile(pair
							.getValue());
				}
			}
		}

		// This must run before the scan below, because argumentSplitter fills suppliedArgList as a
		// side effect.
		Map clParams = processCommandLine(args);

		List _commonArgsList = getValidCommonArgList();
		List _notInCommonArgsList = new ArrayList();
		// find out args that are not in the _commonArgsList
		if (_commonArgsList != null) {
			Iterator it = suppliedArgList.iterator();
			String arg = null;
			while (it.hasNext()) {
				arg = (String) it.next();
				// Anything that is neither a known key nor a "-p:" style property goes to the
				// custom validator. Without a validator such arguments are silently kept.
				if (!_commonArgsList.contains(arg)
						&& (!isExtendedPropertyArg(arg))) {
					_notInCommonArgsList.add(arg);
				}
			}
		}
		if (_notInCommonArgsList.size() > 0 && wcav != null) {
			wcav.validateCustomArgs((String[]) _notInCommonArgsList
					.toArray(new String[0]));
		}

		String displaySplash = System.getProperty("display.splash");
		// The splash is shown unless the property is "false" in any case.
		if (displaySplash == null
				|| !displaySplash.equalsIgnoreCase("false")) {
			splashWindow = showSplashScreen(clParams);
		}

		Map extendedParams = getExtendedCommandLineProperties(clParams);
		WizardController controller = new WizardController(clParams,
				extendedParams);
		// The splash is disposed only after the controller is constructed, so it stays visible
		// during that setup.
		if (splashWindow != null) {
			splashWindow.dispose();
		}
		return controller;
	}

	/**
	 * Builds a Map of command line options, starting from their defaults.
	 */
	static Map processCommandLine(String[] args) {
		// Keys are stored as "WizardController." + name; "-mode=console" becomes
		// "WizardController.-mode" -> "console".
		HashMap map = new HashMap();

		// Register the default values; supplied arguments override them.
		makeClKey(map, "-mode", "gui");
		makeClKey(map, "-target", null);
		makeClKey(map, "-file", "wizard.xml");
		makeClKey(map, "-log", null);
		makeClKey(map, "-silent_log", null);
		makeClKey(map, "-log_priority", null);
		makeClKey(map, "-silent_priority", null);
		makeClKey(map, "-silent_xml", "silent.xml");
		makeClKey(map, "-silent_script", "silent.script");

		NVPair pair = null;
		for (int i = 0; i < args.length; i++) {
			pair = argumentSplitter(args[i]);
			if (pair == null) {
				System.err.println("Illegal argument: " + args[i]);
			} else {
				// Later arguments overwrite defaults and earlier duplicates, so the last one wins.
				makeClKey(map, pair.getName(), pair.getValue());
			}
		}

		return map;
	}

	/**
	 * @return NVPair Splits an argument where a value is assumed when present,
	 *         i.e. -key=value
	 */
	static NVPair argumentSplitter(String arg) {
		NVPair pair = null;

		int eqIdx = arg.indexOf('=');
		// Returns null when there is no '=' or it is the last character, so "-log=" is rejected.
		// Only the first '=' splits: "-a=b=c" gives name "-a" and value "b=c".
		if ((eqIdx != -1) && (eqIdx != (arg.length() - 1))) {
			String name = arg.substring(0, eqIdx);
			suppliedArgList.add(name);
			pair = new NVPair(name, arg.substring(eqIdx + 1));
		}
		return pair;
	}

	/**
	 * Make sure a key exists in <code>Map</code>.
	 */
	static void makeClKey(Map map, String clKey, String value) {
		// A null value keeps any existing entry, falling back to "", so every registered key maps
		// to a non-null String.
		value = (value == null) ? (String) map
				.get("WizardController." + clKey) : value;
		value = (value == null) ? "" : value;
		map.put("WizardController." + clKey, value);
	}

	/**
	 * Create a map of extended properties from the command line Map.
	 * 
	 * @param clMap
	 *            Command line Map
	 * 
	 * @return Map Extended Map where the key corresponds to a namespace and
	 *         whose value is a Properties map.
	 */
	static Map getExtendedCommandLineProperties(Map clMap) {
		HashMap namespacePropertyMap = new HashMap();
		String key = null;
		Iterator it = clMap.keySet().iterator();
		Properties props = null;
		String[] parts = null;

		while (it.hasNext()) {
			key = (String) it.next();

			if (key.startsWith("WizardController.-p:")) {
				// "WizardController.-p:db:user" splits into three parts, giving namespace "db" and
				// property "user". Keys with an empty part or extra colons are dropped.
				parts = key.split(":");
				if ((parts.length == 3) && (parts[1].length() != 0)
						&& (parts[2].length() != 0)) {
					props = (Properties) namespacePropertyMap.get(parts[1]);
					if (props == null) {
						props = new Properties();
						namespacePropertyMap.put(parts[1], props);
					}
					props.setProperty(parts[2], (String) clMap.get(key));
				}
			}
		}
		return namespacePropertyMap;
	}

	/*
	 * Shows a splash image, preferring one named after the target.
	 */
	static Window showSplashScreen(Map clParams) {
		Window splashWindow = null;
		try {
			String mode = (String) clParams
					.get("WizardController.-mode");
			// Non-GUI modes never show a splash.
			if (!"gui".equalsIgnoreCase(mode))
				// splash screen is only shown in GUI mode
				return null;

			URL splashImageUrl = null;
			if (!StringUtil
					.isNullOrEmpty((String) clParams
							.get("WizardController.-target"))) {
				splashImageUrl = WizardHelper.class
						.getResource("/resources/wizard/images/splash-"
								+ (String) clParams
										.get("WizardController.-target")
								+ ".gif");
			}
			// Lookup order is the target-specific image, then splash.gif, then wizard-splash.gif.
			// If none is found, no splash is shown.
			if (splashImageUrl == null) {
				splashImageUrl = WizardHelper.class
						.getResource("/resources/wizard/images/splash.gif");
				if (splashImageUrl == null) {
					splashImageUrl = WizardHelper.class
							.getResource("/resources/wizard/images/wizard-splash.gif");
				}
			}

			if (splashImageUrl != null) {
				splashWindow = SplashWindow.splash(Toolkit.getDefaultToolkit()
						.createImage(splashImageUrl));
			}
		} catch (Throwable t) { // no ugly stack trace please!
		}

		return splashWindow;
	}

	/**
	 * Returns usage information for the Wizard controller. Used if the -h flag
	 * appears in the (optional) command-line arguments.
	 * 
	 * @return String Usage information.
	 */
	public static String getUsageInfo() {
		StringBuffer sb = new StringBuffer(700);

		sb.append("WizardController Options:\n");
		sb.append("\t");
		sb.append("-file");
		sb.append("=<filename>\tInstaller control file.\n");
		sb.append("\t");
		sb.append("-target");
		sb.append("=<name>\t\tTarget name\n");
		sb.append("\t");
		sb.append("-log");
		sb.append("=<filename>\t\tController log file.\n");
		sb.append("\t");
		sb.append("-silent_log");
		sb.append("=<filename>\tSilent install log file.\n");
		sb.append("\t");
		sb.append("-silent_xml");
		sb.append("=<filename>\tSilent mode parameter file.  default=silent.xml\n");
		sb.append("\t");
		sb.append("-silent_script");
		sb.append("=<filename>\tSilent mode script file.  default=silent.script\n");
		sb.append("\t");
		sb.append("-height");
		sb.append("=<size>\t\tContext height\n");
		sb.append("\t");
		sb.append("-width");
		sb.append("=<size>\t\tContext width\n");
		sb.append("\t");
		sb.append("-mode");
		sb.append("=[gui | console | silent]  default=gui\n");
		sb.append("\t");
		sb.append("-log_priority");
		sb.append("=[debug | info | warn | error | fatal]  default=info\n");
		sb.append("\t");
		sb.append("-silent_priority");
		sb.append("=[debug | info | warn | error | fatal]  default=info\n");
		sb.append("\t");
		sb.append("-p:");
		sb.append("[namespace]:name=value\n");
		sb.append("\t");
		sb.append("-args");
		sb.append("=<filename>\t\tRead command line arguments from filename");

		return sb.toString();
	}

	private static WizardCustomArgValidator getCustomArgValidator() {
		WizardCustomArgValidator wcav = null;

		String customArgValidatorClass = System
				.getProperty("wizard.custom.arg.validator.class");

		if (customArgValidatorClass != null) {
			try {
				// The class must be on the classpath and have an accessible no-arg constructor.
				// Lookup and instantiation failures print a message and yield null, but a class
				// that is not a WizardCustomArgValidator throws ClassCastException out of
				// invokeWizard.
				Class wcavClass = Class.forName(customArgValidatorClass);
				wcav = (WizardCustomArgValidator) wcavClass.newInstance();
			} catch (ClassNotFoundException cnfe) {
				System.err.println("Custom validator class: "
						+ customArgValidatorClass + " not found.");
			} catch (IllegalAccessException iae) {
				System.err.println("Illegal access to custom validator class: "
						+ customArgValidatorClass + ".");
			} catch (InstantiationException ie) {
				System.err.println("Failed to instantiate custom validator class: "
						+ customArgValidatorClass + ".");
			}
		}

		return wcav;
	}

	private static List getValidCommonArgList() {
		return Arrays.asList(IWizardConstants.VALID_CL_KEYS);
	}

	private static boolean isExtendedPropertyArg(String input) {
		// A leading '-' is removed before matching, so "-p:ns:x" is tested as "p:ns:x".
		if ((input != null) && (input.startsWith("-"))) {
			return IWizardConstants.extendedPropPattern.matcher(
					input.substring(1)).matches();
		} else {
			return IWizardConstants.extendedPropPattern.matcher(input)
					.matches();
		}
	}

	// Get an array of arguments from the specified filename
	static String[] getCommandLineArgumentsFromFile(String filename) {
		ArrayList argList = new ArrayList();
		InputStream is = null;
		try {
			File argFile = new File(filename);
			if (argFile.isFile()) {
				is = new FileInputStream(argFile);
			} else {
				is = WizardHelper.class.getClassLoader().getResourceAsStream(
						filename);
			}
			if (is != null) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is));
				String line = null;
				while ((line = reader.readLine()) != null) {
					// Each line is one argument, untrimmed, and decoded with the platform default
					// charset.
					argList.add(line);
				}
			}
		} catch (IOException ioe) {
			System.err.println("Unable to retrieve any arguments from <"
					+ filename + ">");
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ioe) {
				}
			}
		}

		return (String[]) argList.toArray(new String[argList.size()]);
	}

}

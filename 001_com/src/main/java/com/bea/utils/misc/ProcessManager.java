package com.bea.utils.misc;

import java.util.Properties;

/**
 * License check entry point. The license signing scheme is not part of this code base, so
 * memCheck refuses every license.
 */
public class ProcessManager {

	/**
	 * Checks that the product, release and component given in the properties are licensed.
	 * @param props product, release and component
	 * @throws ProcessException always: no license is accepted
	 */
	public static void memCheck(Properties props) throws ProcessException {
		throw new ProcessException("Error: no valid license for " + props.getProperty(ProcessGroup.PRODUCT)
			+ " " + props.getProperty(ProcessGroup.RELEASE) + " component " + props.getProperty(Process.COMPONENT) + ".");
	}
}

package com.bea.plateng.wizard.silent.tasks;

/**
 * Gets information about the JDK being used by this JVM.  This task expects to find
 * the base directory in the system property <code>java.home</code>.
 * 
 * This task stores the information in the memory object store using the following destination keys:
 * 	JAVA_HOME="The root directory of the Java install (java.home)"
 * 	JDKDirectory="The leaf directory name of the JDK install"
 * 	JDKVersion="The JDK version"
 * 	JAVA_VENDOR="The JVM vendor. Set to 'HP' if the vendor is Hewlett-Packard"
 * 
 */
public interface DetectJdkTaskProperties {
}

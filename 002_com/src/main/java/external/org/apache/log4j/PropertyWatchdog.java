/*
 * Watches a configuration file and, on each change, re-reads it with a new PropertyConfigurator
 * into LogManager's current repository.
 */
package external.org.apache.log4j;

import external.org.apache.log4j.helpers.FileWatchdog;

class PropertyWatchdog extends FileWatchdog {

  PropertyWatchdog(String filename) {
    super(filename);
  }

  /**
    Call PropertyConfigurator#doConfigure to re-read the
    configuration file. */
  public
  void doOnChange() {
    new PropertyConfigurator().doConfigure(filename,
					   LogManager.getLoggerRepository());

  }
}

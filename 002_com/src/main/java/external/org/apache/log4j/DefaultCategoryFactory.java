package external.org.apache.log4j;

import external.org.apache.log4j.spi.LoggerFactory;

/**
   This class simply returns a new Logger instance, a Category
   subclass.
*/

class DefaultCategoryFactory implements LoggerFactory {

  DefaultCategoryFactory() {}

  /**
   * Every call builds a new Logger; nothing is cached here.
   */
  public
  Logger makeNewLoggerInstance(String name) {
    return new Logger(name);
  }
}

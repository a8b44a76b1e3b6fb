package external.org.apache.log4j.spi;

import external.org.apache.log4j.Logger;

/**
 * Stand-in for the relocated log4j 1.2 LoggerFactory: makes the loggers LogManager hands out.
 */
public interface LoggerFactory
{
  public Logger makeNewLoggerInstance(String name);
}

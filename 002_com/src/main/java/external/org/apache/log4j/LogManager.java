package external.org.apache.log4j;

import java.util.Hashtable;

import org.apache.log4j.spi.LoggerRepository;

import external.org.apache.log4j.spi.LoggerFactory;

/**
 * Stand-in for the relocated log4j 1.2 LogManager: keeps one Logger per name, each handing on
 * to the real log4j logger; the repository is the real one.
 */
public class LogManager
{
  private final static Hashtable s_loggers = new Hashtable();

  private final static LoggerFactory s_factory = new DefaultCategoryFactory();

  public static Logger getLogger(String name)
  {
    return getLogger(name, s_factory);
  }

  public static Logger getRootLogger()
  {
    return getLogger("root", s_factory);
  }

  public static Logger getLogger(String name, LoggerFactory factory)
  {
    synchronized (s_loggers)
    {
      CategoryKey key = new CategoryKey(name);
      Logger logger = (Logger)s_loggers.get(key);
      if (logger == null)
      {
        logger = factory.makeNewLoggerInstance(name);
        s_loggers.put(key, logger);
      }
      return logger;
    }
  }

  public static LoggerRepository getLoggerRepository()
  {
    return org.apache.log4j.LogManager.getLoggerRepository();
  }
}

/*
 * Logger subclass of Category whose static factory methods all delegate lookup and creation to
 * LogManager, whether by name, by class name, with a custom factory, or for the root logger.
 */
package external.org.apache.log4j;

import external.org.apache.log4j.spi.LoggerFactory;

public class Logger extends Category
{


  private static final String FQCN = Level.class.getName();

  protected Logger(String name)
  {
    super(name);
  }

  public static Logger getLogger(String name)
  {
    return LogManager.getLogger(name);
  }

  public static Logger getLogger(Class clazz)
  {
    return LogManager.getLogger(clazz.getName());
  }

  public static Logger getRootLogger()
  {
    return LogManager.getRootLogger();
  }

  public static Logger getLogger(String name, LoggerFactory factory)
  {
    return LogManager.getLogger(name, factory);
  }

}

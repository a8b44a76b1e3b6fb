package external.org.apache.log4j;

import external.org.apache.log4j.spi.LoggerFactory;

public class Logger extends Category
{


  /**
   * Resolved by name when the class loads; a missing class raises NoClassDefFoundError.
   */
  private static final String FQCN = (Logger.class$external$org$apache$log4j$Level == null ? Logger.class$external$org$apache$log4j$Level = Logger.classForName("external.org.apache.log4j.Level") : Logger.class$external$org$apache$log4j$Level).getName();

  protected Logger(String name)
  {
    super(name);
  }

  /**
   * All static getters delegate to LogManager, which decides whether an existing instance comes
   * back.
   */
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
  static Class class$external$org$apache$log4j$Level;
  /**
   * Rethrows as the unchecked NoClassDefFoundError so it can be used in static initializers.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}

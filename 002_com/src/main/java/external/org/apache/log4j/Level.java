package external.org.apache.log4j;

/**
 * Stand-in for the relocated log4j 1.2 Level: a real log4j Level, so it can be handed to the
 * real loggers.
 */
public class Level extends org.apache.log4j.Level
{
  public final static Level OFF = new Level(OFF_INT, "OFF", 0);
  public final static Level FATAL = new Level(FATAL_INT, "FATAL", 0);
  public final static Level ERROR = new Level(ERROR_INT, "ERROR", 3);
  public final static Level WARN = new Level(WARN_INT, "WARN", 4);
  public final static Level INFO = new Level(INFO_INT, "INFO", 6);
  public final static Level DEBUG = new Level(DEBUG_INT, "DEBUG", 7);
  public final static Level ALL = new Level(ALL_INT, "ALL", 7);

  private final static Level[] LEVELS = {OFF, FATAL, ERROR, WARN, INFO, DEBUG, ALL};

  protected Level(int level, String levelStr, int syslogEquivalent)
  {
    super(level, levelStr, syslogEquivalent);
  }

  /**
   * The level named by sArg (any case), else defaultLevel.
   */
  public static Level toLevel(String sArg, Level defaultLevel)
  {
    if (sArg == null)
      return defaultLevel;
    for (int i = 0; i < LEVELS.length; i++)
    {
      if (LEVELS[i].toString().equalsIgnoreCase(sArg.trim()))
        return LEVELS[i];
    }
    return defaultLevel;
  }

  public static Level toLevel(String sArg)
  {
    return toLevel(sArg, DEBUG);
  }
}

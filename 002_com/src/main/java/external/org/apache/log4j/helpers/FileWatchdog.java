package external.org.apache.log4j.helpers;

/**
 * Stand-in for the relocated log4j 1.2 FileWatchdog: the real one, which calls doOnChange
 * whenever the watched file changes.
 */
public abstract class FileWatchdog extends org.apache.log4j.helpers.FileWatchdog
{
  protected FileWatchdog(String filename)
  {
    super(filename);
  }
}

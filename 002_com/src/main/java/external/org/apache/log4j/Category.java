/*
 * Each instance holds the name it was created with and the org.apache.log4j logger it resolved
 * once in the constructor. Every level check, log call, appender change and level change goes
 * straight to that logger, so no logging state is kept here beyond those two fields.
 */
package external.org.apache.log4j;

import java.util.Enumeration;

import org.apache.log4j.Appender;

/**
 * Stand-in for the relocated log4j 1.2 Category: each instance hands its calls on to the real
 * log4j 1.2 logger of the same name, so the real configuration, appenders and levels apply.
 */
public class Category
{
  /**
   * Passing this class name as the caller class lets log4j skip these frames and report the
   * location of the code that called debug, info and the other methods.
   */
  private final static String FQCN = Category.class.getName();

  protected String name;

  /**
   * The real log4j logger this category hands on to.
   */
  protected org.apache.log4j.Logger delegate;

  protected Category(String name)
  {
    this.name = name;
    // A null name or "root" maps to the root logger. Any other name maps to log4j's logger of that
    // name, so two instances with the same name share one delegate.
    this.delegate = (name == null || name.equals("root"))
      ? org.apache.log4j.Logger.getRootLogger()
      : org.apache.log4j.Logger.getLogger(name);
  }

  public final String getName()
  {
    return name;
  }

  public boolean isDebugEnabled()
  {
    return delegate.isDebugEnabled();
  }

  public boolean isInfoEnabled()
  {
    return delegate.isInfoEnabled();
  }

  public void debug(Object message)
  {
    // The delegate decides whether DEBUG is enabled. Callers check isDebugEnabled first only to
    // avoid building costly messages.
    delegate.log(FQCN, org.apache.log4j.Level.DEBUG, message, null);
  }

  public void debug(Object message, Throwable t)
  {
    delegate.log(FQCN, org.apache.log4j.Level.DEBUG, message, t);
  }

  public void info(Object message)
  {
    delegate.log(FQCN, org.apache.log4j.Level.INFO, message, null);
  }

  public void info(Object message, Throwable t)
  {
    delegate.log(FQCN, org.apache.log4j.Level.INFO, message, t);
  }

  public void warn(Object message)
  {
    delegate.log(FQCN, org.apache.log4j.Level.WARN, message, null);
  }

  public void warn(Object message, Throwable t)
  {
    delegate.log(FQCN, org.apache.log4j.Level.WARN, message, t);
  }

  public void error(Object message)
  {
    delegate.log(FQCN, org.apache.log4j.Level.ERROR, message, null);
  }

  public void error(Object message, Throwable t)
  {
    delegate.log(FQCN, org.apache.log4j.Level.ERROR, message, t);
  }

  public void fatal(Object message)
  {
    delegate.log(FQCN, org.apache.log4j.Level.FATAL, message, null);
  }

  public void fatal(Object message, Throwable t)
  {
    delegate.log(FQCN, org.apache.log4j.Level.FATAL, message, t);
  }

  public void addAppender(Appender appender)
  {
    delegate.addAppender(appender);
  }

  public Enumeration getAllAppenders()
  {
    return delegate.getAllAppenders();
  }

  public void setLevel(Level level)
  {
    // Level extends org.apache.log4j.Level, so it can be passed to the delegate unchanged.
    delegate.setLevel(level);
  }
}

package external.org.apache.log4j;

/**
 * Stand-in for the relocated log4j 1.2 PatternLayout: the real one.
 */
public class PatternLayout extends org.apache.log4j.PatternLayout
{
  public PatternLayout()
  {
    super();
  }

  public PatternLayout(String pattern)
  {
    super(pattern);
  }
}

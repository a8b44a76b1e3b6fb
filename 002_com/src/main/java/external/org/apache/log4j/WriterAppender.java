package external.org.apache.log4j;

import java.io.Writer;

import org.apache.log4j.Layout;

/**
 * Stand-in for the relocated log4j 1.2 WriterAppender: the real one.
 */
public class WriterAppender extends org.apache.log4j.WriterAppender
{
  public WriterAppender()
  {
    super();
  }

  public WriterAppender(Layout layout, Writer writer)
  {
    super(layout, writer);
  }
}

package external.org.apache.log4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.StringWriter;

import org.junit.Test;

/** The relocated log4j API of the 002 classes hands on to the real log4j 1.2. */
public class LoggerShimTest {
    @Test
    public void messagesReachTheRealLoggerAtItsLevel() {
        Logger logger = Logger.getLogger("shim.test");
        assertSame(logger, Logger.getLogger("shim.test"));
        StringWriter out = new StringWriter();
        logger.addAppender(new WriterAppender(new PatternLayout("%p %c %m%n"), out));
        logger.setLevel(Level.toLevel("info", Level.DEBUG));
        logger.debug("hidden");
        logger.warn("shown");
        assertEquals("WARN shim.test shown" + System.getProperty("line.separator"), out.toString());
        assertEquals(org.apache.log4j.Level.INFO, org.apache.log4j.Logger.getLogger("shim.test").getLevel());
    }
}

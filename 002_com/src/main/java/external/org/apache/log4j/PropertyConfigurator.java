package external.org.apache.log4j;

/**
 * Stand-in for the relocated log4j 1.2 PropertyConfigurator: the real one, configuring the
 * real log4j repository.
 */
public class PropertyConfigurator extends org.apache.log4j.PropertyConfigurator
{
}

/*
 * Describes where a logger's output goes: a DestinationType (file, standard error, standard output
 * or null) plus an optional file name, conversion pattern and level. Instances come from the
 * static factory methods, and only the file factory sets a name. Loggers such as Jdk14Logger
 * switch on the type's int code and read the pattern and level when they build a handler.
 */
package com.bea.plateng.common.util.logging;

/**
 * Destination
 */
public class Destination
{
    public static Destination createNullDestination()
    {
        return new Destination(null, DestinationType.nullType);
    }

    public static Destination createSystemErrDestination()
    {
        return new Destination(null, DestinationType.syserr);
    }

    public static Destination createSystemOutDestination()
    {
        return new Destination(null, DestinationType.sysout);
    }

    /**
     * The name is not checked here; Jdk14Logger.addDestination rejects a null or empty name with a
     * LogConfigurationException.
     */
    public static Destination createFileDestination(String fileName)
    {
        return new Destination(fileName, DestinationType.file);
    }

    protected Destination(String destName, DestinationType destType)
    {
        _destName = destName;
        _destType = destType;
    }

    public String getDestName()
    {
        return _destName;
    }

    public DestinationType getDestType()
    {
        return _destType;
    }

    /**
     * Null means the logger keeps its default layout; Jdk14Logger then uses the DefaultFormatter's
     * built-in format.
     */
    public String getPattern()
    {
        return _pattern;
    }
    
    public void setPattern(String pattern)
    {
        _pattern = pattern;
    }
    
    public String getLevel()
    {
        return _level;
    }

    /**
     * The string goes through Jdk14LogLevelMapper in Jdk14Logger, where a null or unrecognized
     * value leaves the handler at Level.ALL.
     */
    public void setLevel(String level)
    {
        _level = level;
    }

    public static class DestinationType
    {
        /**
         * Each code is a distinct bit (1, 2, 4, 8), and these constants serve as case labels in
         * the loggers' switch statements.
         */
        public static final int FILE = (1 << 0);

        public static final int SYSERR = (1 << 1);

        public static final int SYSOUT = (1 << 2);

        public static final int NULLTYPE = (1 << 3);

        public static final DestinationType file = new DestinationType(FILE);

        public static final DestinationType syserr = new DestinationType(SYSERR);
        
        public static final DestinationType sysout = new DestinationType(SYSOUT);

        public static final DestinationType nullType = new DestinationType(NULLTYPE);
        

        /**
        *
        * @return   <i>int
        */
        public int getType()
        {
            return _type;
        }

        /**
         * A private constructor makes the four constants below the only instances.
         */
        private DestinationType(int type)
        {
            _type = type;
        }

        private int _type = -1;
    }

    private String _destName = null;
    private DestinationType _destType = null;

    //optional pattern
    private String _pattern = null;
    
    //optional level
    private String _level = null;
}

package com.bea.plateng.common.util.logging;

import java.util.logging.Level;

/**
 * Jdk14LogLevelMapper
 */
public class Jdk14LogLevelMapper
{
    /**
     * Converts string repsentaion of the log level into JDK1.4 log Level.
     * Default Log::INFO level is returned.
     * 
     * @see java.util.logging.Level
     * @see com.bea.plateng.common.util.logging.Log
     */
    public static Level mapToJdkLevel(String level)
    {
        return mapToJdkLevel(level, Level.INFO);
    }

    /**
    * Converts string representation of the log level into JDK1.4 log Level,
    * returning the given default level if it is not recognized.
    */
    public static Level mapToJdkLevel(String level, Level defaultLevel)
    {
        // Matching ignores case. A null or unrecognised name falls through to defaultLevel,
        // because equalsIgnoreCase(null) is false.
        Level jdkLevel = defaultLevel;
        if("OFF".equalsIgnoreCase(level))
        {
            jdkLevel = Level.OFF;
        }
        else if("FATAL".equalsIgnoreCase(level) ||
                "ERROR".equalsIgnoreCase(level))
        {
            // FATAL and ERROR both become SEVERE, so mapToLevel reads either back as ERROR.
            jdkLevel = Level.SEVERE;
        }
        else if("WARN".equalsIgnoreCase(level))
        {
            jdkLevel = Level.WARNING;
        }
        else if("INFO".equalsIgnoreCase(level))
        {
            jdkLevel = Level.INFO;
        }
        else if("DEBUG".equalsIgnoreCase(level))
        {
            // DEBUG becomes FINER, not FINE. mapToLevel therefore reads both FINE and FINER as
            // DEBUG.
            jdkLevel = Level.FINER;
        }
        else if("TRACE".equalsIgnoreCase(level))
        {
            jdkLevel = Level.FINEST;
        }
        else if("ALL".equalsIgnoreCase(level))
        {
            jdkLevel = Level.ALL;
        }
        return jdkLevel;
    }
    
    /**
     * Converts JDK1.4 log Level into string repsentaion of this level.
     * 
     * @see java.util.logging.Level
     * @see com.bea.plateng.common.util.logging.Log
     */
    public static String mapToLevel(Level level)
    {
        if(level == null)
            return null;
        // Levels are compared by intValue, so any Level with a standard value maps here. Others
        // fall back to their localized name; CONFIG, for example, yields its localized name.
        int intValue = level.intValue();
        if(intValue == Level.OFF.intValue())
        {
            return "OFF";
        }
        else if(intValue == Level.SEVERE.intValue())
        {
            return "ERROR";
        }
        else if(intValue == Level.WARNING.intValue())
        {
            return "WARN";
        }
        else if(intValue == Level.INFO.intValue())
        {
            return "INFO";
        }
        else if(intValue == Level.FINE.intValue() || 
                intValue ==  Level.FINER.intValue())
        {
            return "DEBUG";
        }
        else if(intValue == Level.FINEST.intValue())
        {
            return "TRACE";
        }
        else if(intValue == Level.ALL.intValue())
        {
            return "ALL";
        }
        else
            return level.getLocalizedName();
        
    }
}

/*
 * Sets the modification time of a file or directory from string-valued date fields. doBefore
 * substitutes the path, fails if it does not exist, and computes the target Calendar. In roll mode
 * it starts from the file's current last-modified time and rolls each given field by its amount.
 * Otherwise it starts from the current time and sets each given field to its value. execute hands
 * the path, date, recurse flag and wildcard to Touch.touch, and doAfter restores every field to
 * its default so the instance can be reused; execute depends on the _date and substituted _file
 * that doBefore leaves behind.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.Touch;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.File;
import java.util.Calendar;

/**
 * Touches a single File or all files in a directory, rolling or settting the
 * modification date.
 */
public class TouchTask
    extends AbstractSilentTask
    implements TouchTaskProperties
{
    /**
     * Path to touch; it may hold substitution tokens, which doBefore resolves in place.
     */
    protected String _file = null;

    /**
     * Date field amounts kept as strings; null leaves the field alone, and any other value must
     * parse as an int in doBefore.
     */
    protected String _years = null;
    protected String _months = null;
    protected String _days = null;
    protected String _hours = null;
    protected String _minutes = null;
    protected String _seconds = null;
    protected String _millis = null;

    /**
     * Target time computed in doBefore and consumed by execute.
     */
    protected Calendar _date = null;
    /**
     * Both recurse and roll default to true, and doAfter restores these defaults.
     */
    protected boolean  _recurse = true;
    protected String   _wildcard = null;
    protected boolean  _roll = true;

    public void setFile(String file)
    {
        _file = file;
    }

    public void setYears(String years)
    {
        _years = years;
    }

    public void setMonths(String months)
    {
        _months = months;
    }

    public void setDays(String days)
    {
        _days = days;
    }

    public void setHours(String hours)
    {
        _hours = hours;
    }

    public void setMinutes(String minutes)
    {
        _minutes = minutes;
    }

    public void setSeconds(String seconds)
    {
        _seconds = seconds;
    }

    public void setMilliSeconds(String millis)
    {
        _millis = millis;
    }

    public void setRecurse(String str)
    {
        _recurse = StringUtil.isTrueOrYes(str);
    }

    public void setWildcard(String filter)
    {
        _wildcard = filter;
    }

    public void setRoll(String str)
    {
        _roll = StringUtil.isTrueOrYes(str);
    }

    public boolean doBefore(final IControllerProxy iProxy)
    {
        // The base result is ignored; only the existence and parse checks below can stop the task.
        super.doBefore(iProxy);
        final Log log = LogFactory.getLog(TouchTask.class);
        _file = _iProxy.substitute(_namespace, _file);

        final File touchFile = new File(_file);
        // A missing path returns false; the warning is written only when debug logging is enabled.
        if (!touchFile.exists())
        {
            if (log.isDebugEnabled())
            {
                log.warn("The specified file: "+_file+
                    " didn't exist. Touch skipped!");
            }
            return (false);
        }

        _date = Calendar.getInstance();
        if (_roll)
        {
            // Roll mode starts from the file's own last-modified time, not from the current time.
            _date.setTimeInMillis(touchFile.lastModified());
            try
            {
                if (_years != null)
                {
                    // roll changes one field without carrying into larger fields: rolling MONTH by
                    // 2 from November (10) gives January (0) of the same year.
                    _date.roll(Calendar.YEAR, Integer.parseInt(_years));
                }

                if (_months != null)
                {
                    _date.roll(Calendar.MONTH, Integer.parseInt(_months));
                }

                if (_days != null)
                {
                    _date.roll(Calendar.DATE, Integer.parseInt(_days));
                }

                if (_hours != null)
                {
                    // Roll mode uses the 12-hour HOUR field, so rolling wraps within AM or PM; set
                    // mode below uses HOUR_OF_DAY.
                    _date.roll(Calendar.HOUR, Integer.parseInt(_hours));
                }

                if (_minutes != null)
                {
                    _date.roll(Calendar.MINUTE, Integer.parseInt(_minutes));
                }

                if (_seconds != null)
                {
                    _date.roll(Calendar.SECOND, Integer.parseInt(_seconds));
                    }

                if (_millis != null)
                {
                    _date.roll(Calendar.MILLISECOND, Integer.parseInt(_millis));
                }
            }
            catch (NumberFormatException nfe)
            {
                // A non-numeric amount aborts the task; the error is logged only when debug
                // logging is enabled.
                if (log.isDebugEnabled())
                {
                    log.error("Unable to parse Integer specified for date roll.", nfe);
                }
                return (false);
            }
        }
        else
        {
            // Set mode starts from the current time, so any field not given keeps its current
            // value.
            try
            {
                if (_years != null)
                {
                    _date.set(Calendar.YEAR, Integer.parseInt(_years));
                }

                if (_months != null)
                {
                    // MONTH is zero-based, so "0" means January; Calendar is lenient by default,
                    // so out-of-range values roll over into later fields when the time is
                    // computed.
                    _date.set(Calendar.MONTH, Integer.parseInt(_months));
                }

                if (_days != null)
                {
                    _date.set(Calendar.DATE, Integer.parseInt(_days));
            }

                if (_hours != null)
                {
                    // HOUR_OF_DAY takes 0 to 23, so "13" means 1 PM.
                    _date.set(Calendar.HOUR_OF_DAY, Integer.parseInt(_hours));
                }

                if (_minutes != null)
                {
                    _date.set(Calendar.MINUTE, Integer.parseInt(_minutes));
                }

                if (_seconds != null)
                {
                    _date.set(Calendar.SECOND, Integer.parseInt(_seconds));
                    }

                if (_millis != null)
                {
                    _date.set(Calendar.MILLISECOND, Integer.parseInt(_millis));
                }
            }
            catch (NumberFormatException nfe)
            {
                if (log.isDebugEnabled())
                {
                    log.error("Unable to parse Integer specified for date set.", nfe);
                }
                // As in roll mode, a parse failure fails the task and leaves _date partly
                // adjusted.
                return (false);
            }
        }
        return (true);
    }

    public int execute()
    {
        final Log log = LogFactory.getLog(PropertiesFileTask.class);

        if (log.isDebugEnabled())
        {
            log.debug("touching: "+_file+" to date:"+_date);
        }
        final File dir = new File(_file);
        // Touch.touch receives the computed date together with the recurse flag and wildcard
        // exactly as configured.
        Touch.touch(dir, _date, _recurse, _wildcard);

        _okNext = true;
        return (goNext());
    }

    public String doAfter()
    {
        // Clears every field back to its declared default, so a reused instance does not inherit
        // an earlier run's amounts or mode.
        _file = null;
        _years = null;
        _months = null;
        _days = null;
        _hours = null;
        _minutes = null;
        _seconds = null;
        _millis = null;

        _date = null;
        _recurse = true;
        _wildcard = null;
        _roll = true;

        return (super.doAfter());
    }
}

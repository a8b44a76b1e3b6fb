package com.bea.plateng.wizard.silent.tasks;

/**
 * Touches a single File or all files in a directory, rolling or settting the
 * modification date.
 */
public interface TouchTaskProperties
{
    /**
     * Sets the file or directory to be touched.
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.TouchTask.setFilea:private:1:1:
     */
    public void setFile(String file);
    /**
     * Years to roll or set.
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.TouchTask.setYearsa:private:1:1:
     */
    public void setYears(String years);
    /**
     * Months to roll or set. The value is used as given by the Calendar
     * month field, which ranges from 0 to 11.
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.TouchTask.setMonthsa:private:1:1:
     */
    public void setMonths(String months);

    /**
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.TouchTask.setDaysa:private:1:1:
     */
    public void setDays(String days);

    /**
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.TouchTask.setHoursa:private:1:1:
     */
    public void setHours(String hours);

    /**
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.TouchTask.setMinutesa:private:1:1:
     */
    public void setMinutes(String minutes);

    /**
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.TouchTask.setSecondsa:private:1:1:
     */
    public void setSeconds(String seconds);

    /**
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.TouchTask.setMilliSecondsa:private:1:1:
     */
    public void setMilliSeconds(String millis);

    /**
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.TouchTask.setRecursea:private:1:1:
     */
    public void setRecurse(String recurse);
    /**
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.TouchTask.setWildcarda:private:1:1:
     */
    public void setWildcard(String filter);

    /**
     * @wlw.typeinfo com.bea.plateng.wizard.silent.tasks.TouchTask.setRolla:private:1:1:
     */
    public void setRoll(String b);
}

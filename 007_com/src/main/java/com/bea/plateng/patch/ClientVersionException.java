/*
 * An exception that reports a rejected client version, with maximum and minimum values as strings
 * and a flag that isOld returns. The no-argument constructor and the setters let Axis rebuild it
 * from its registered bean mapping.
 */
package com.bea.plateng.patch;

public class ClientVersionException extends PatchServicesException {
    private boolean _isOld;
    private String _max;
    private String _min;

    public ClientVersionException() {
        super();
    }

    public ClientVersionException(String msg) {
        super(msg);
    }

    /**
     * The maximum comes before the minimum in this signature; mixing them up compiles silently
     * because both are strings.
     */
    public ClientVersionException(String msg, String max, String min, boolean isOld) {
        super(msg);
        _max = max;
        _min = min;
        _isOld = isOld;
    }

    public void setMax(String max) {
        this._max = max;
    }

    public String getMax() {
        return _max;
    }

    public void setMin(String min) {
        this._min = min;
    }

    public String getMin() {
        return _min;
    }

    public void setIsOld(boolean isOld) {
        this._isOld = isOld;
    }

    public boolean isOld() {
        return _isOld;
    }
}

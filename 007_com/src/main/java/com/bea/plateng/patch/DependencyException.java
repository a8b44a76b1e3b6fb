/*
 * Extends PatchServicesException with an optional error map. The constructor takes a map from
 * string keys to lists of strings, but the field and accessors use a raw Map, so readers must cast
 * the entries. The map stays null unless it is passed in or set.
 */
package com.bea.plateng.patch;

import java.util.List;
import java.util.Map;

public class DependencyException extends PatchServicesException {
    private Map _errorMap = null;

    public DependencyException() {
        super();
    } 

    public DependencyException(String msg) {
        super(msg);
    } 

    public DependencyException(String operation, String msg) {
        super(operation,msg);
    } 

    public DependencyException(String msg, Map<String, List<String>> errorMap) {
        super(msg);
        _errorMap = errorMap;
    } 

    public Map getErrorMap() {
        return _errorMap;
    } 

    public void setErrorMap(Map errorMap) {
        this._errorMap = errorMap;
    } 
}

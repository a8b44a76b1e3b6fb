/*
 * An exception that adds the user name, the caller's current role and the required role to the
 * operation and message held by PatchServicesException. The no-argument constructor and the
 * setters let Axis rebuild it as a bean, using the AuthenticationException type mapping that
 * AbstractPatchServicesImpl registers.
 */
package com.bea.plateng.patch;

public class AuthenticationException extends PatchServicesException {
    /**
     * Each string defaults to empty rather than null, so a value no constructor sets reads back as
     * "".
     */
    private String _currentRole = "";
    private String _reqRole = "";
    private String _username = "";

    public AuthenticationException() {
    }

    public AuthenticationException(String msg) {
        super(msg);
    }

    public AuthenticationException(String operation, String msg, String username, String currentRole,
        String requiredRole) {
        super(operation, msg);
        _reqRole = requiredRole;
        _currentRole = currentRole;
        _username = username;
    }

    /**
     * This form leaves the username empty.
     */
    public AuthenticationException(String operation, String msg, String currentRole,
        String requiredRole) {
        super(operation, msg);
        _reqRole = requiredRole;
        _currentRole = currentRole;
    }

    public void setCurrentRole(String currentRole) {
        this._currentRole = currentRole;
    }

    public String getCurrentRole() {
        return _currentRole;
    }

    public String getRequiredRole() {
        return _reqRole;
    }

    public void setRequiredRole(String requiredRole) {
        this._reqRole = requiredRole;
    }

    public String getUsername() {
        return _username;
    }

    public void setUsername(String username) {
        this._username = username;
    }
}

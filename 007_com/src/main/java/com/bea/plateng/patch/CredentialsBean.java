/*
 * Holds the user name, password and role sent to the patch service, plus status flags reported
 * back. The two-argument constructor stores both values after StringUtil.encode, while the setters
 * store whatever they are given, so the caller decides whether a value is encoded.
 * AbstractPatchServicesImpl registers the class as a bean, so its getter and setter pairs define
 * what travels in SOAP messages.
 */
package com.bea.plateng.patch;

import com.bea.plateng.common.util.StringUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import org.apache.commons.logging.LogFactory;

public class CredentialsBean implements Serializable {
    /**
     * setRole accepts codes 1 to 4 and rejects PATCH_LOCAL_SYNCHRONIZATION (5) with
     * IllegalArgumentException; toString still has a label for 5.
     */
    public static final int PATCH_CONSUMER = 1;
    public static final int PATCH_PRODUCER = 2;
    public static final int PATCH_NOTIFICATION = 3;
    public static final int PATCH_SYNCHRONIZATION = 4;
    public static final int PATCH_LOCAL_SYNCHRONIZATION = 5;
    /**
     * Defaults to PATCH_CONSUMER.
     */
    private int _role = 1;
    private boolean _success = false;
    private boolean _unsupportedId = false;
    private boolean _error = false;
    /**
     * Starts true, so a bean nobody has updated reports a connection failure through
     * isConnectionFailure and toString.
     */
    private boolean _connectionFailure = true;
    private boolean _invalidId = false;
    private boolean _invalidPassword = false;
    private boolean _noId = false;
    private boolean _noPassword = false;
    private String _username = "";
    private String _password = "";
    private boolean _publicAllowed;

    public CredentialsBean() {
    }

	/**
	 * Creates credentials holding the username and password encoded
	 * with StringUtil.encode.
	 */
    public CredentialsBean(String username, String password) {
        // The password is encoded before the username. If encoding the username throws, the
        // password is already encoded but the username stays ""; if the password throws, both stay
        // "". The failure is only logged, and construction still succeeds.
        try {

            this._password = StringUtil.encode(password);
            this._username = StringUtil.encode(username);
        } catch (UnsupportedEncodingException uex) {
            LogFactory.getLog(CredentialsBean.class).
                error("Unable to encode username and/or password!", uex);
        }
    }

    public String getUsername() {
        return this._username;
    }

    public void setUsername(String username) {
        this._username = username;
    }

    public String getPassword() {
        return this._password;
    }

    public void setPassword(String password) {
        this._password = password;
    }

    public boolean isSuccess() {
        return this._success;
    }

    public void setSuccess(boolean success) {
        this._success = success;
    }

    public boolean isUnsupportedId() {
        return this._unsupportedId;
    }

    public void setUnsupportedId(boolean unsupportedId) {
        this._unsupportedId = unsupportedId;
    }

    public boolean isError() {
        return this._error;
    }

    public void setError(boolean error) {
        this._error = error;
    }

    public boolean isConnectionFailure() {
        return this._connectionFailure;
    }

    public void setConnectionFailure(boolean connectionFailure) {
        this._connectionFailure = connectionFailure;
    }

    public boolean isInvalidId() {
        return this._invalidId;
    }

    public void setInvalidId(boolean invalidId) {
        this._invalidId = invalidId;
    }

    public boolean isInvalidPassword() {
        return this._invalidPassword;
    }

    public void setInvalidPassword(boolean invalidPassword) {
        this._invalidPassword = invalidPassword;
    }

    public boolean isNoId() {
        return this._noId;
    }

    public void setNoId(boolean noId) {
        this._noId = noId;
    }

    public boolean isNoPassword() {
        return this._noPassword;
    }

    public void setNoPassword(boolean noPassword) {
        this._noPassword = noPassword;
    }

    public int getRole() {
        return this._role;
    }

    /**
     * The role is validated here, unlike the other setters. For example, setRole(5) throws and
     * leaves the previous role in place.
     */
    public void setRole(int role) {
        switch (role) {
        case PATCH_CONSUMER:
        case PATCH_PRODUCER:
        case PATCH_NOTIFICATION:
        case PATCH_SYNCHRONIZATION:
            this._role = role;
            break;

        default:
            throw new IllegalArgumentException("Unsupported Role");
        }
    }

    public boolean isPublicAllowed() {
        return _publicAllowed;
    }

    public void setPublicAllowed(boolean allowPublic){
        _publicAllowed = allowPublic;
    }

    /**
     * Writes the username as stored, which may be encoded, a fixed mask for the password, the
     * success flag, the role label and each reason flag that is true, each followed by a space. A
     * fresh bean shows role='Consumer' and reasons='Connection Failed '.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(CredentialsBean.class.getName());

        sb.append(' ');
        sb.append("username='").append(getUsername()).append("' ");
        // never expose the password in diagnostic output
        sb.append("password='").append("********").append("' ");
        sb.append("isSuccess='").append(isSuccess()).append("' ");
        sb.append("role='");

        switch (this._role) {
        case PATCH_CONSUMER:
            sb.append("Consumer' ");
            break;

        case PATCH_PRODUCER:
            sb.append("Producer' ");
            break;

        case PATCH_NOTIFICATION:
            sb.append("Notification' ");
            break;
            
        case PATCH_SYNCHRONIZATION:
            sb.append("Syncronization' ");
            break;
            
        case PATCH_LOCAL_SYNCHRONIZATION:
            sb.append("Local Syncronization' ");
            break;
            
        }

        sb.append("reasons='");
        sb.append(isNoId() ? "No Id Provided " : "");
        sb.append(isNoPassword() ? "No Password Provided " : "");
        sb.append(isConnectionFailure() ? "Connection Failed " : "");
        sb.append(isError() ? "Error " : "");
        sb.append(isUnsupportedId() ? "Unsupported Id " : "");
        sb.append(isInvalidId() ? "Invalid Id " : "");
        sb.append(isInvalidPassword() ? "Invalid Password " : "");
        sb.append("'");

        return sb.toString();
    }
}

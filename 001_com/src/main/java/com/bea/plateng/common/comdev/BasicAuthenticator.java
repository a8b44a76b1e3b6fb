package com.bea.plateng.common.comdev;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Answers every authentication request (HTTP Basic) with one fixed user id and password.
 */
public class BasicAuthenticator extends Authenticator
{
    private String _id;
    private String _password;

    public BasicAuthenticator(String id, String password)
    {
        _id = id;
        _password = password;
    }

    protected PasswordAuthentication getPasswordAuthentication()
    {
        return new PasswordAuthentication(_id, (_password == null)? new char[0] : _password.toCharArray());
    }
}

package com.bea.plateng.patch;

/**
 *  This interface defines the access operations common to both
 *  Publishers and Consumers.
 *
 *  @see     com.bea.plateng.patch.PatchConsumerServices
 *  @see     com.bea.plateng.patch.PatchPublisherServices
 *  @see     com.bea.plateng.patch.CredentialsBean
 *
 */
public interface PatchAccessServices
{
    /**
     *  This method executes login using the given credentials.
     *
     *
     *  @param credentials The credentials provided for login.
     *  @return The credentials returned from the server.
     *
     *  @throws AuthenticationException if the credentials cannot be found or the username/password is incorrect
     *  @throws PatchServicesException if some remote service exception occurs
     */
    CredentialsBean login(CredentialsBean credentials)
            throws PatchServicesException;

    /**
     *  This method logs out from the current server.
     *
     *  @throws PatchServicesException If the logout fails
     */
    void logout() throws PatchServicesException;

}

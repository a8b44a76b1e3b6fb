/*
 * Maps each verification status to a localized message for the given authentication type. The
 * static block registers the message bundle when the enum class is initialized, before any
 * getErrorMessage lookup, and each lookup key joins a status-specific prefix with the string form
 * of the authentication type.
 */
package com.bea.plateng.patch;

import com.bea.plateng.common.util.ResourceBundleManager;

/**
 * Defines the different statuses from the VerifyId web service
 */
public enum VerifyCredentialsEnum
{
    success,
    fail,
    unsupported_id,
    verification_error,
    no_connection,
    invalid_password,
    invalid_id,
    no_id,
    no_password;

    static final String VERIFY_CREDENTIALS_I18N_BASENAME = "resources/patch-common/i18n_verifyCredentialsEnum";

    /**
     * Registering the bundle here ties it to class initialization, which happens before any
     * constant is used, so getErrorMessage never reads keys from an unregistered bundle.
     */
    static
    {
        ResourceBundleManager.manageBundle("public", VERIFY_CREDENTIALS_I18N_BASENAME);
    }

    /**
     * Builds the key by string concatenation, so invalid_id with an authType whose string form is
     * X looks up "VerifyCredentialsEnum.idverify.invalid.id.X"; a null authType yields a key
     * ending in "null".
     */
    public String getErrorMessage (AuthenticationTypeEnum authType)
    {

        String msg = "";
        // All nine constants have a case below.
        switch (this)
        {
            case success:
                msg = ResourceBundleManager.getString("VerifyCredentialsEnum.idverify.success." + authType);
                break;
            case fail:
                msg = ResourceBundleManager.getString("VerifyCredentialsEnum.idverify.fail." + authType);
                break;
            case unsupported_id:
                msg = ResourceBundleManager.getString("VerifyCredentialsEnum.idverify.unsupported.id." + authType);
                break;
            case verification_error:
                msg = ResourceBundleManager.getString("VerifyCredentialsEnum.idverify.error." + authType);
                break;                
            case no_connection:
                msg = ResourceBundleManager.getString("VerifyCredentialsEnum.idverify.connection.failure." + authType);
                break;
            case invalid_password:
                msg = ResourceBundleManager.getString("VerifyCredentialsEnum.idverify.invalid.password." + authType);
                break;
            case invalid_id:
                msg = ResourceBundleManager.getString("VerifyCredentialsEnum.idverify.invalid.id." + authType);
                break;
            case no_id:
                msg = ResourceBundleManager.getString("VerifyCredentialsEnum.idverify.id.empty." + authType);
                break;
            case no_password:
                msg = ResourceBundleManager.getString("VerifyCredentialsEnum.idverify.pass.empty." + authType);
                break;                
        }
        return msg;
    }
}

/*
 * Validates certificate-authority settings and key-store passwords, and gathers them into a shared
 * argument table held by SevilleInstallerHelper, keyed by command-line option names.
 * store_input_1, store_input_2 and store_input_3 each fetch that table, create it if it is absent,
 * add their options and write it back. Together they build one table across wizard pages, whatever
 * order they run in. checkPwd_GUI runs the password checks on Swing fields and shows the first
 * failure in a dialog.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.wizard.IControllerProxy;

import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class SevilleInitialTrustHelper
{

    public static String validate_pass(IControllerProxy proxy, String namespace,
            String pass)
    {
        return SevilleInstallerHelper.validate_password(proxy, namespace, pass,
                "", false);
    }

    /**
     * The confirmation comes first in this signature but second in the validate_password call.
     */
    public static String validate_pass_a(IControllerProxy proxy,
            String namespace, String pass2, String pass)
    {
        return SevilleInstallerHelper.validate_password(proxy, namespace, pass,
                pass2, true);
    }

    public static String validate_ca_validity(IControllerProxy proxy,
            String namespace, String caValidity)
    {
        String errmsg = SevilleInstallerHelper.validate_none_empty_input(proxy,
                namespace, caValidity);
        if (errmsg != null)
            return errmsg;
        else
        {
            // Starts at -1 so unparsable text falls into the below-1 rejection; "0" and "abc"
            // fail, while "365" passes.
            int i = -1;
            try
            {
                i = Integer.parseInt(caValidity);
            } catch (NumberFormatException ex)
            {
            }
            if (i < 1)
            {
                errmsg = SevilleInstallerHelper.getErrMsg(proxy, namespace,
                        "seville.error.msg.INVALID_INPUT");
                return errmsg;
            }
        }
        return null;
    }

    public static void store_input_1(IControllerProxy proxy, String namespace,
            String caKeyPass)
    {
        // Hashtable rejects null values, so ENTERPRISE_DOMAIN_NAME and seville.ca.validity must
        // already be in the proxy, and every substitution must yield a non-null string.
        Hashtable args = SevilleInstallerHelper.getInitTrustArgs();
        if (args == null)
            args = new Hashtable();
        //cmdline args
        args.put("-domain", proxy.retrieveObject(namespace,
                "ENTERPRISE_DOMAIN_NAME"));
        // Paths come from proxy substitution, then convert turns every backslash into a forward
        // slash.
        args.put("-ssmksdir", convert(proxy.substitute(namespace,
                "$USER_INSTALL_DIR$$/$ssl")));
        args.put("-scmksdir", convert(proxy.substitute(namespace,
                "$SCM_INSTALL_DIR$$/$ssl")));
        args.put("-scmprops", convert(proxy.substitute(namespace,
                "$SCM_INSTALL_DIR$$/$config$/$SCM.properties")));
        args.put("-certificateduration", proxy.retrieveObject(namespace,
                "seville.ca.validity"));
        // The key size is fixed here and is not taken from user input.
        args.put("-keysize", "2048");
        args.put("-caalias", proxy.substitute(namespace,
                "domain($ENTERPRISE_DOMAIN_NAME$)_wles-ca"));
        args.put("-cakpass", caKeyPass);
        args.put("-adminalias", proxy.substitute(namespace, "wles-admin"));
        args.put("-scmalias", proxy.substitute(namespace,
                "scm-$ENTERPRISE_DOMAIN_NAME$"));
        args.put("-ssmalias", proxy.substitute(namespace, "wles-ssm"));
        SevilleInstallerHelper.setInitTrustArgs(args);
    }

    /**
     * return true if check passed return false if check failed
     * 
     * @return
     */
    public static boolean checkPwd_GUI(IControllerProxy proxy,
            String namespace, boolean isScrollable, JPanel mainPanel,
            JPasswordField pwd, JPasswordField pwda)
    {
        // Both fields are trimmed before validation, so surrounding spaces are not part of the
        // checked password. The confirmation is only checked once the first password passes, and
        // each failure focuses its own field.
        String tmp = new String(pwd.getPassword()).trim();
        String errmsg = validate_pass(proxy, namespace, tmp);
        if (errmsg != null)
        {
            SevilleInstallerGuiHelper.errMsg(pwd, errmsg, isScrollable,
                    mainPanel, proxy, namespace);
            return false;
        }

        String tmp2 = new String(pwda.getPassword()).trim();
        errmsg = validate_pass_a(proxy, namespace, tmp2, tmp);
        if (errmsg != null)
        {
            SevilleInstallerGuiHelper.errMsg(pwda, errmsg, isScrollable,
                    mainPanel, proxy, namespace);
            return false;
        }
        return true;
    }

    public static void store_input_2(IControllerProxy proxy, String namespace,
            String identyPass, String peerPass, String trustPass)
    {
        Hashtable args = SevilleInstallerHelper.getInitTrustArgs();
        if (args == null)
            args = new Hashtable();
        //cmdline args
        args.put("-identitykspass", identyPass);
        args.put("-peerkspass", peerPass);
        args.put("-trustkspass", trustPass);
        SevilleInstallerHelper.setInitTrustArgs(args);
    }

    public static void store_input_3(IControllerProxy proxy, String namespace,
            String scmPass, String ssmPass, String adminPass)
    {
        Hashtable args = SevilleInstallerHelper.getInitTrustArgs();
        if (args == null)
            args = new Hashtable();
        //cmdline args
        args.put("-adminkpass", adminPass);
        args.put("-scmkpass", scmPass);
        args.put("-ssmkpass", ssmPass);
        SevilleInstallerHelper.setInitTrustArgs(args);

        //scm key password is also stored in the proxy
        proxy.storeObject(namespace, "seville.scmkeypass", scmPass);
    }

    /**
     * Replaces every backslash with a forward slash, e.g. C:\bea\ssl becomes C:/bea/ssl; null is
     * returned unchanged.
     */
    public static String convert(String s)
    {
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer(s);
        for (int i = 0; i < sb.length(); i++)
        {
            if (sb.charAt(i) == '\\')
            {
                sb.setCharAt(i, '/');
            }
        }
        return sb.toString();
    }
}

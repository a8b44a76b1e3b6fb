/*
 * Records the installer's admin and SCM account choices in the controller proxy under a namespace,
 * and reads them back. store_user_input writes the four names. It then writes, for each name, a
 * "new" flag that is "true" when the name is absent from the system user or group list. Those
 * lists are read once when the class loads, and names are compared case-insensitively on Windows
 * and exactly elsewhere. The is*New methods and the name getters read the same keys, so they only
 * reflect input after store_user_input has run for that namespace. The validation wrappers
 * delegate to SevilleInstallerHelper and return an error message, or null when the input passes.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.wizard.ControllerProxy;
import com.bea.plateng.wizard.IControllerProxy;

public class SevilleCreateUserHelper
{

    /**
     * Proxy keys for the stored names and passwords; the methods below write and read these same
     * string values as literals.
     */
    public static final String ADMINUSER_PASSKEY = "seville.admin.user.password";
    public static final String ADMINUSER_NAMEKEY = "seville.admin.user.name";
    public static final String ADMINGROUP_NAMEKEY = "seville.admin.group.name";
    public static final String SCMUSER_PASSKEY = "seville.scm.user.password";
    public static final String SCMUSER_NAMEKEY = "seville.scm.user.name";
    public static final String SCMGROUP_NAMEKEY = "seville.scm.group.name";
    
    /**
     * Keys of the "new" flags, each stored as the string "true" when the named account or group
     * was not found on the system and "false" when it was.
     */
    public static final String ADMINUSER_NEWKEY = "seville.admin.user.new.key";
    public static final String ADMINGROUP_NEWKEY = "seville.admin.group.new.key";
    public static final String SCMUSER_NEWKEY = "seville.scm.user.new.key";
    public static final String SCMGROUP_NEWKEY = "seville.scm.group.new.key";

    /**
     * Fetched once during class initialization and reused for every lookup, so accounts or groups
     * created later in the same run are not seen.
     */
    private static String[] _userList = JNIUtil.getUserList();

    private static String[] _groupList = JNIUtil.getGroupList();

    /**
     * Selects case-insensitive name matching in the set*New methods; the static block sets it when
     * the OS type equals "Windows", ignoring case.
     */
    static boolean _windows = false;
    static {
        if (Platform.getOsType().equalsIgnoreCase("Windows"))
            _windows = true;
    }

    public static void store_user_input(IControllerProxy proxy,
            String namespace, String adminuser, String admingroup,
            String scmuser, String scmgroup)
    {
        // Names are written before the flags, but each flag depends only on the passed name and
        // the cached list, not on the value just stored.
        setAdminUserName(proxy, namespace, adminuser);
        setAdminGroupName(proxy, namespace, admingroup);
        setSCMUserName(proxy, namespace, scmuser);
        setSCMGroupName(proxy, namespace, scmgroup);
        // record whether each user/group already exists on this system
        setNewAdminUser(proxy, namespace, adminuser);
        setNewAdminGroup(proxy, namespace, admingroup);
        setNewSCMUser(proxy, namespace, scmuser);
        setNewSCMGroup(proxy, namespace, scmgroup);

    }

    /**
     * Scans the cached group list and stops at the first match. Example: "Admins" against a list
     * holding "admins" stores "false" on Windows but "true" elsewhere. With an empty list the flag
     * is always "true".
     */
    private static void setNewSCMGroup(IControllerProxy proxy,
            String namespace, String scmgroup)
    {
        boolean found = false;
        for (int i = 0; i < _groupList.length; i++)
        {
            if (_windows)
            {
                if (scmgroup.equalsIgnoreCase(_groupList[i]))
                {
                    found = true;
                    break;
                }
            } else
            {
                if (scmgroup.equals(_groupList[i]))
                {
                    found = true;
                    break;
                }
            }
        }
        if (found)
            proxy.storeObject(namespace, "seville.scm.group.new.key", "false");
        else
            proxy.storeObject(namespace, "seville.scm.group.new.key", "true");
    }

    /**
     * Same scan as setNewSCMGroup, but over the user list and writing the SCM user flag.
     */
    private static void setNewSCMUser(IControllerProxy proxy,
            String namespace, String scmuser)
    {
        boolean found = false;
        for (int i = 0; i < _userList.length; i++)
        {
            if (_windows)
            {
                if (scmuser.equalsIgnoreCase(_userList[i]))
                {
                    found = true;
                    break;
                }
            } else
            {
                if (scmuser.equals(_userList[i]))
                {
                    found = true;
                    break;
                }
            }
        }
        if (found)
            proxy.storeObject(namespace, "seville.scm.user.new.key", "false");
        else
            proxy.storeObject(namespace, "seville.scm.user.new.key", "true");
    }

    /**
     * Same scan over the group list, writing the admin group flag.
     */
    private static void setNewAdminGroup(IControllerProxy proxy,
            String namespace, String admingroup)
    {
        boolean found = false;
        for (int i = 0; i < _groupList.length; i++)
        {
            if (_windows)
            {
                if (admingroup.equalsIgnoreCase(_groupList[i]))
                {
                    found = true;
                    break;
                }
            } else
            {
                if (admingroup.equals(_groupList[i]))
                {
                    found = true;
                    break;
                }
            }
        }
        if (found)
            proxy.storeObject(namespace, "seville.admin.group.new.key", "false");
        else
            proxy.storeObject(namespace, "seville.admin.group.new.key", "true");
    }

    /**
     * Same scan over the user list, writing the admin user flag.
     */
    private static void setNewAdminUser(IControllerProxy proxy,
            String namespace, String adminuser)
    {
        boolean found = false;
        for (int i = 0; i < _userList.length; i++)
        {
            if (_windows)
            {
                if (adminuser.equalsIgnoreCase(_userList[i]))
                {
                    found = true;
                    break;
                }
            } else
            {
                if (adminuser.equals(_userList[i]))
                {
                    found = true;
                    break;
                }
            }
        }
        if (found)
            proxy.storeObject(namespace, "seville.admin.user.new.key", "false");
        else
            proxy.storeObject(namespace, "seville.admin.user.new.key", "true");
    }

    private static void setSCMGroupName(IControllerProxy proxy,
            String namespace, String scmgroup)
    {
        proxy.storeObject(namespace, "seville.scm.group.name", scmgroup);
    }

    private static void setSCMUserName(IControllerProxy proxy,
            String namespace, String scmuser)
    {
        proxy.storeObject(namespace, "seville.scm.user.name", scmuser);
    }

    /**
     * Passwords are not written by store_user_input; callers store them separately through this
     * method and setAdminUserPass.
     */
    public static void setSCMUserPass(IControllerProxy proxy,
            String namespace, String pass)
    {
        proxy.storeObject(namespace, "seville.scm.user.password", pass);
    }

    private static void setAdminGroupName(IControllerProxy proxy,
            String namespace, String admingroup)
    {
        proxy.storeObject(namespace, "seville.admin.group.name", admingroup);
    }

    private static void setAdminUserName(IControllerProxy proxy,
            String namespace, String adminuser)
    {
        proxy.storeObject(namespace, "seville.admin.user.name", adminuser);
    }

    public static void setAdminUserPass(IControllerProxy proxy,
            String namespace, String pass)
    {
        proxy.storeObject(namespace, "seville.admin.user.password", pass);
    }

    /**
     * Returns SevilleInstallerHelper's message for empty input, or null when it passes; the name
     * is not checked against the existing-user list here.
     */
    public static String validate_user_name(IControllerProxy proxy,
            String namespace, String username)
    {
        return SevilleInstallerHelper
                .validate_none_empty_input(proxy, namespace, username);
    }

    public static String validate_group_name(IControllerProxy proxy,
            String namespace, String groupname)
    {
        return SevilleInstallerHelper.validate_none_empty_input(proxy,
                namespace, groupname);
    }

    /**
     * Boolean parsing treats only "true", in any letter case, as true, so a missing key or any
     * other string gives false. The four is*New methods differ only in the key they read.
     */
    public static boolean isAdminUserNew(ControllerProxy _proxy,
            String _namespace)
    {
        boolean rst = false;
        String tmp = (String) _proxy.retrieveObject(_namespace,
                "seville.admin.user.new.key");
        if (tmp != null)
        {

            rst = new Boolean(tmp).booleanValue();
        }
        return rst;
    }

    public static boolean isAdminGroupNew(ControllerProxy _proxy,
            String _namespace)
    {
        boolean rst = false;
        String tmp = (String) _proxy.retrieveObject(_namespace,
                "seville.admin.group.new.key");
        if (tmp != null)
        {

            rst = new Boolean(tmp).booleanValue();
        }
        return rst;
    }

    public static boolean isSCMUserNew(ControllerProxy _proxy, String _namespace)
    {
        boolean rst = false;
        String tmp = (String) _proxy.retrieveObject(_namespace,
                "seville.scm.user.new.key");
        if (tmp != null)
        {

            rst = new Boolean(tmp).booleanValue();
        }
        return rst;
    }

    public static boolean isSCMGroupNew(ControllerProxy _proxy, String _namespace)
    {
        boolean rst = false;
        String tmp = (String) _proxy.retrieveObject(_namespace,
                "seville.scm.group.new.key");
        if (tmp != null)
        {

            rst = new Boolean(tmp).booleanValue();
        }
        return rst;
    }

    /**
     * The result is cast to String, which matches what store_user_input writes under this key.
     */
    public static String getAdminUserName(ControllerProxy proxy,
            String namespace)
    {
        return (String) proxy.retrieveObject(namespace,
                "seville.admin.user.name");
    }

    public static String getSCMUserName(ControllerProxy proxy, String namespace)
    {
        return (String) proxy.retrieveObject(namespace, "seville.scm.user.name");
    }

    public static String getAdminGroupName(ControllerProxy proxy,
            String namespace)
    {
        return (String) proxy.retrieveObject(namespace,
                "seville.admin.group.name");
    }

    public static String getSCMGroupName(ControllerProxy proxy, String namespace)
    {
        return (String) proxy.retrieveObject(namespace,
                "seville.scm.group.name");
    }

    /**
     * Checks a single password by calling validate_password with an empty second value and the
     * flag false; validate_pass2 passes the confirmation with the flag true.
     */
    public static String validate_pass(IControllerProxy proxy,
            String namespace, String pass)
    {
        return SevilleInstallerHelper.validate_password(proxy, namespace, pass,
                "", false);
    }

    /**
     * The confirmation comes first in this signature but second in the validate_password call.
     */
    public static String validate_pass2(IControllerProxy proxy,
            String namespace, String pass2, String pass)
    {
        return SevilleInstallerHelper.validate_password(proxy, namespace, pass,
                pass2, true);
    }

    /**
     * A null admin name gets the same-name error. Otherwise names are compared case-sensitively on
     * every platform, so "Admin" and "admin" pass. Returns null when the names differ.
     */
    public static String compare_user_name(IControllerProxy proxy,
            String namespace, String adminuser, String scmuser)
    {
        if (adminuser == null || adminuser.equals(scmuser))
            return SevilleInstallerHelper.getErrMsg(proxy, namespace,
                    "seville.error.msg.same_user_name");
        else
            return null;
    }

    /**
     * Same rule for groups: a null admin group, or an exact match with the SCM group, yields the
     * same_group_name message.
     */
    public static String compare_group_name(IControllerProxy proxy,
            String namespace, String admingroup, String scmgroup)
    {
        if (admingroup == null || admingroup.equals(scmgroup))
            return SevilleInstallerHelper.getErrMsg(proxy, namespace,
                    "seville.error.msg.same_group_name");
        else
            return null;
    }
}

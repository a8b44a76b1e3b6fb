/*
 * Removes local Windows user and group accounts whose names were recorded in the shared object
 * store. doBefore returns false on other systems or when either comma-separated list is missing.
 * execute then walks the user list and then the group list, removing each name's account rights
 * before the account itself and logging each removal.
 */
package com.bea.plateng.wizard.installer.cleanup.tasks;

import com.bea.plateng.common.cleanup.tasks.AbstractCleanupTask;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.Platform;

import java.util.StringTokenizer;

public class CleanupSevilleUserTask extends AbstractCleanupTask 
{
    String _users = null;
    String _groups = null;


    public boolean doBefore()
    {
        super.doBefore();

        if (!Platform.getOsType().equals("Windows"))
        {
            // not on Windows platform, so there are no users to cleanup
            return false;
        }

        _users = (String)_objstr.retrieveObject("seville.new.users");
        _groups = (String)_objstr.retrieveObject("seville.new.groups");

        if ((_users == null) || (_groups == null))
        {
            s_logger.warn ("No files to cleanup??");
            return false;
        }
        return true;
    }


    public void execute()
    {
        // cleanup local accounts

        StringTokenizer st = new StringTokenizer(_users, ",");
        // StringTokenizer drops empty entries, so "a,,b" removes only a and b; all users are
        // handled before any group.
        while (st.hasMoreTokens())
        {
            String name = st.nextToken();
            JNIUtil.removeLocalNTUserAllAccountRights(name);
            JNIUtil.removeLocalNTUser(name);
            s_logger.info ("Cleanup user account " + name);
        }

        st = new StringTokenizer(_groups, ",");
        while (st.hasMoreTokens())
        {
            String name = st.nextToken();
            JNIUtil.removeLocalNTGroupAllAccountRights(name);
            JNIUtil.removeLocalNTGroup(name);
            s_logger.info ("Cleanup group account " + name);
        }

    }

}

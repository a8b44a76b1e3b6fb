/*
 * Collects and checks the installer's database settings, using a position in a fixed list of four
 * client identifiers. Positions 0 to 2 are Oracle and position 3 is Sybase. store_db_input maps
 * the index to a type and an identifier and writes every setting into the proxy namespace, so the
 * index should first pass validate_db_index. The validate_* methods return an error message or
 * null, and most delegate to SevilleInstallerHelper.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.wizard.IControllerProxy;

public class SevilleDBInputHelper
{
    /**
     * Order matters: isOracle, isSybase and any stored index assume the three Oracle entries come
     * first and Sybase is at position 3.
     */
    private static String[] _dbStrings = { "ORACLE92", "ORACLE90", "ORACLE81",
            "SYBASE125" };

    /**
     * Checks the position, not the string; e.g. index 2 ("ORACLE81") is Oracle and index 3 is not.
     */
    public static boolean isOracle(int index)
    {
        if (index >= 0 && index < 3)
            return true;
        return false;
    }

    public static boolean isSybase(int index)
    {
        if (index == 3)
            return true;
        return false;
    }

    public static void store_db_input(IControllerProxy proxy,
            String namespace, int index, String dbServer, String dbLogin,
            String dbPass, String sybaseDBName, String url, String driver)
    {

        // Any index outside 0..2 is stored as "Sybase", and the _dbStrings lookup below throws
        // ArrayIndexOutOfBoundsException for an index outside 0..3.
        proxy.storeObject(namespace, "seville.dbtype", isOracle(index) ? "Oracle"
                : "Sybase");
        if (isOracle(index))
        {
            // For Oracle the passed Sybase database name is ignored and "sspolicy" is always
            // stored under seville.dbname.
            sybaseDBName = "sspolicy";
        }
        proxy.storeObject(namespace, "seville.dbsystem", _dbStrings[index]);
        proxy.storeObject(namespace, "seville.dbserver", dbServer);
        proxy.storeObject(namespace, "seville.dblogin", dbLogin);
        proxy.storeObject(namespace, "seville.dbpassword", dbPass);
        proxy.storeObject(namespace, "seville.jdbc.url", url);
        proxy.storeObject(namespace, "seville.jdbc.class", driver);
        proxy.storeObject(namespace, "seville.dbname", sybaseDBName);
    }

    /**
     * check -1 < index < _dbStrings.length
     * 
     * @param proxy
     * @param namespace
     * @param index
     * @return null if pass
     */
    public static String validate_db_index(IControllerProxy proxy,
            String namespace, int index)
    {
        if (index >= 0 && index < _dbStrings.length)
            return null;
        return SevilleInstallerHelper.getErrMsg(proxy, namespace,
                "seville.error.msg.EMPTY_INPUT");
    }

    public static String validate_db_server(IControllerProxy proxy,
            String namespace, String server)
    {
        return SevilleInstallerHelper.validate_none_empty_input(proxy,
                namespace, server);
    }

    public static String validate_db_addr(IControllerProxy proxy,
            String namespace, String addr)
    {
        return SevilleInstallerHelper.validate_none_empty_input(proxy,
                namespace, addr);
    }

    public static String validate_db_login(IControllerProxy proxy,
            String namespace, String login)
    {
        return SevilleInstallerHelper.validate_none_empty_input(proxy,
                namespace, login);
    }

    public static String validate_db_sid(IControllerProxy proxy,
            String namespace, String sid)
    {
        return SevilleInstallerHelper.validate_none_empty_input(proxy,
                namespace, sid);
    }

    public static String validate_db_pass(IControllerProxy proxy,
            String namespace, String pass)
    {
        return SevilleInstallerHelper.validate_password(proxy, namespace, pass,
                "", false);
    }

    public static String validate_db_sybaseDBName(IControllerProxy proxy,
            String namespace, String dbName)
    {
        return SevilleInstallerHelper.validate_none_empty_input(proxy,
                namespace, dbName);
    }

    public static String validate_db_driver(IControllerProxy proxy,
            String namespace, String dbDriver)
    {
        return SevilleInstallerHelper.validate_none_empty_input(proxy,
                namespace, dbDriver);

    }

    public static String validate_db_url(IControllerProxy proxy,
            String namespace, String dbUrl)
    {
        String errmsg = SevilleInstallerHelper.validate_none_empty_input(proxy,
                namespace, dbUrl);
        // Rejects the default templates even after trimming, so a user who left the <SERVER> or
        // <SID> placeholders unedited must change the URL first.
        if (errmsg != null)
            return errmsg;
        else if (dbUrl.trim().equals(getDefaultOracleURL())
                || dbUrl.trim().equals(getDefaultSybaseURL()))
            errmsg = SevilleInstallerHelper.getErrMsg(proxy, namespace,
                    "seville.DB.UserInput.modify.default.url");
        return errmsg;

    }

    public static String validate_db_pass2(IControllerProxy proxy,
            String namespace, String pass2, String pass)
    {
        return SevilleInstallerHelper.validate_password(proxy, namespace, pass,
                pass2, true);
    }

    public static String validate_db_port(IControllerProxy proxy,
            String namespace, String port)
    {
        // Starts at -1 so that text which fails to parse, including null or a value with spaces,
        // falls into the same range check as an out-of-range number.
        int p = -1;
        try
        {
            p = Integer.parseInt(port);
        } catch (NumberFormatException ex)
        {
        }
        // Accepts 1..65535. For example "70000" and "0" both fail, and the message then ends with
        // " [70000]" to show the raw input.
        if (p <= 0 || p >= 65536)
        {
            String errmsg = SevilleInstallerHelper.getErrMsg(proxy, namespace,
                    "seville.error.msg.INVALID_PORT");
            return errmsg + " [" + port + "]";
        }
        return null;
    }

    /**
     * Returns the internal array itself, so a caller writing into it changes every later lookup in
     * this class.
     */
    public static String[] get_dbStrings()
    {
        return _dbStrings;
    }

    /**
     * return error msg not null if invalid
     * 
     * @param proxy
     * @param namespace
     * @param dbclient
     * @return
     */
    public static String validate_db_client(IControllerProxy proxy,
            String namespace, String dbclient)
    {
        // Matches case-insensitively, so "sybase125" passes.
        for (int i = 0; i < _dbStrings.length; i++)
        {
            if (dbclient.equalsIgnoreCase(_dbStrings[i]))
                return null;
        }
        return SevilleInstallerHelper.getErrMsg(proxy, namespace,
                "seville.error.msg.INVALID_INPUT");
    }

    /**
     * return -1 if invalid dbclient
     * 
     * @param dbclient
     * @return
     */
    public static int get_db_index(String dbclient)
    {
        // The returned position works with isOracle, isSybase and store_db_input; e.g. "oracle90"
        // returns 1.
        for (int i = 0; i < _dbStrings.length; i++)
        {
            if (dbclient.equalsIgnoreCase(_dbStrings[i]))
                return i;
        }
        return -1;
    }

    public static String getDefaultOracleDriver()
    {
        return "oracle.jdbc.driver.OracleDriver";
    }

    public static String getDefaultSybaseDriver()
    {
        return "com.sybase.jdbc2.jdbc.SybDriver";
    }

    public static String getDefaultOracleURL()
    {
        // The angle-bracket placeholders mark the parts a user must replace; validate_db_url
        // rejects this exact string.
        return "jdbc:oracle:thin:@<SERVER>:1521:<SID>";
    }

    public static String getDefaultSybaseURL()
    {
        return "jdbc:sybase:Tds:<SERVER>:4100";
    }
}

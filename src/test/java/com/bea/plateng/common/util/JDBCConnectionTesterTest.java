/*
 * Checks JDBCConnectionTester.main against a live PostgreSQL server. Once per class, it either
 * finds a server listening on the URL's host and port or starts the first local cluster and
 * creates the login role. The test then runs main with the driver jar path, driver class, URL,
 * user and password. A good password must print null, and a wrong one a message beginning Can't
 * validate JDBC Connection.
 */
package com.bea.plateng.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.Socket;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Connects to a real PostgreSQL server through JDBCConnectionTester's main. The server is taken
 * from -Djdbc.test.url (default jdbc:postgresql://localhost:5432/postgres) with the account
 * -Djdbc.test.user/-Djdbc.test.password (default plateng/plateng). When nothing listens there and
 * Debian's postgresql package is installed, the test starts its cluster with pg_ctlcluster and
 * creates the account (as root, through runuser -u postgres).
 */
public class JDBCConnectionTesterTest {
    static final String URL = System.getProperty("jdbc.test.url", "jdbc:postgresql://localhost:5432/postgres");
    static final String USER = System.getProperty("jdbc.test.user", "plateng");
    static final String PASS = System.getProperty("jdbc.test.password", "plateng");

    @BeforeClass
    public static void findOrStartPostgres() throws Exception {
        if (listening()) return;
        Mains.Result clusters = Mains.exec(new File("."), Arrays.asList("pg_lsclusters", "-h"));
        // pg_lsclusters -h prints one row per cluster without a header; the first two fields of
        // the first row, version and cluster name, are what pg_ctlcluster takes.
        String[] first = clusters.out.trim().split("\\s+");
        assertTrue("no PostgreSQL server and no cluster to start: " + clusters, first.length >= 2);
        Mains.Result start = Mains.exec(new File("."), Arrays.asList("pg_ctlcluster", first[0], first[1], "start"));
        // Waits up to 50 × 200 ms, about ten seconds, for the port to accept connections.
        for (int i = 0; i < 50 && !listening(); i++) Thread.sleep(200);
        assertTrue("PostgreSQL did not start: " + start, listening());
        File sql = File.createTempFile("role", ".sql");
        // The psql script creates the role only when pg_roles lacks it, so a rerun against a
        // cluster that already has the role does not fail; user and password arrive as psql
        // variables, quoted by :'u', :"u" and :'pw'.
        java.nio.file.Files.write(sql.toPath(), ("SELECT NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = :'u') AS missing \\gset\n"
                + "\\if :missing\nCREATE ROLE :\"u\" LOGIN PASSWORD :'pw';\n\\endif\n").getBytes("UTF-8"));
        // Made readable by everyone because psql runs as the postgres user, not as the test's
        // user.
        sql.setReadable(true, false);
        Mains.exec(new File("/"), Arrays.asList("runuser", "-u", "postgres", "--", "psql", "-q",
                "-v", "u=" + USER, "-v", "pw=" + PASS, "-f", sql.getPath()));
        sql.delete();
    }

    private static boolean listening() {
        // Takes the host and optional port between // and the next /, falling back to 5432 when no
        // port is given; a socket that opens counts as listening, and any exception as not.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("//([^:/]+):?(\\d*)/").matcher(URL);
        if (!m.find()) return false;
        try {
            new Socket(m.group(1), m.group(2).length() == 0 ? 5432 : Integer.parseInt(m.group(2))).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static String driverJar() throws Exception {
        // The file-system path of the jar or directory the driver class was loaded from, passed to
        // main as its first argument.
        return new File(org.postgresql.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }

    @Test
    public void connectsWithTheDriverJarAndReportsABadPassword() throws Exception {
        String ok = Mains.call(JDBCConnectionTester.class, driverJar(), "org.postgresql.Driver", URL, USER, PASS);
        assertEquals("null", ok.trim());
        String bad = Mains.call(JDBCConnectionTester.class, driverJar(), "org.postgresql.Driver", URL, USER, PASS + "x");
        assertTrue(bad, bad.startsWith("Can't validate JDBC Connection:"));
    }
}

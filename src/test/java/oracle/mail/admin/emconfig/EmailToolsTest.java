/*
 * Starts an in-memory LDAP directory loaded from the example LDIF, runs the EmailAssocData and
 * EmailConfigData command lines against it, and compares what they print. run() swaps System.out
 * for a buffer during the call and restores it in finally, so the console comes back even when a
 * tool throws. All tests share the one directory, which is shut down once after them.
 */
package oracle.mail.admin.emconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

/**
 * The mail directory tools against the example directory, served on the port that the example
 * Oracle home's ias.properties names.
 */
public class EmailToolsTest {

    static final String HOME = "example/oracle/home";
    static final String HOST = "midtier.example.com";
    static InMemoryDirectoryServer ldap;

    @BeforeClass
    public static void startDirectory() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("cn=OracleContext");
        // A null schema turns off schema checking, so the LDIF entries load even though no schema
        // defines their object classes.
        config.setSchema(null);
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 3060));
        ldap = new InMemoryDirectoryServer(config);
        // The true argument clears the directory before the import.
        ldap.importFromLDIF(true, "example/oracle/oracle.ldif");
        ldap.startListening();
    }

    @AfterClass
    public static void stopDirectory() {
        ldap.shutDown(true);
    }

    static String run(boolean assoc, String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            if (assoc)
                EmailAssocData.main(args);
            else
                EmailConfigData.main(args);
        } finally {
            System.setOut(out);
        }
        // Trimming drops the trailing line separator, so a single line of output can be compared
        // whole with assertEquals.
        return buf.toString().trim();
    }

    @Test
    public void assocDataOfComponent() {
        assertEquals("assoc_result=MAILDB:db.example.com:1521",
            run(true, HOME, HOST, "imap", "name=orclmailstoredb,orclmailstorehost,orclmailstoreport"));
    }

    @Test
    public void configDataOfServer() {
        String out = run(false, HOME, HOST, "imap", "server");
        assertTrue(out, out.contains("em_result=orclmaildomain|example.com,example.org"));
        assertTrue(out, out.contains("em_result=orclmailimapport|143"));
    }

    @Test
    public void unknownHostHasNoEntries() {
        // For an unknown host the association tool still prints the assoc_result prefix with empty
        // values, while the config tool prints nothing.
        assertEquals("assoc_result=:", run(true, HOME, "unknown.example.com", "imap", "name=orclmailstoredb,orclmailstorehost"));
        assertEquals("", run(false, HOME, "unknown.example.com", "imap", "mailstore"));
    }

    @Test
    public void missingSSLOnlyIsReported() throws Exception {
        // This home's ias.properties names only the directory host, port and password, and the
        // config tool is expected to report an error for it.
        File home = new File("target/oracle-nossl");
        new File(home, "config").mkdirs();
        try (FileWriter w = new FileWriter(new File(home, "config/ias.properties"))) {
            w.write("OIDhost=localhost\nOIDport=3060\nOIDpassword=welcome1\n");
        }
        String out = run(false, home.getPath(), HOST, "imap", "server");
        assertTrue(out, out.startsWith("em_error=Exception occurred while getting config data for imap."));
    }

    /** A server scope search that finds no entry for the target type gives an empty result. */
    @Test
    public void serverWithoutEntryIsEmpty() {
        assertEquals("", run(false, HOME, HOST, "smtp", "server"));
    }
}

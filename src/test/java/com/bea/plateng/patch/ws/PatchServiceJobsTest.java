/*
 * Runs the patch client's server jobs against PatchServiceStub, started once for the class on a
 * free port and serving a copy of example/patchservice in a temporary folder. startService also
 * points the client's preferences root, patch.system.dir and consumer WSDL at that folder and
 * server, so most tests work through the shared PatchLoginManager, PatchSystem and
 * PatchPreferences instances. Each test that needs a session logs in itself, so none depends on
 * test order. stopService logs out, stops the server and deletes the folder.
 */
package com.bea.plateng.patch.ws;

import static org.junit.Assert.*;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.Checksum;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.patch.AuthenticationTypeEnum;
import com.bea.plateng.patch.CredentialsBean;
import com.bea.plateng.patch.DefaultPatchProducerServicesImpl;
import com.bea.plateng.patch.DefaultPatchConsumerServicesImpl;
import com.bea.plateng.patch.IPatchInstallInfo;
import com.bea.plateng.patch.PatchConsumerServices;
import com.bea.plateng.patch.PatchDownloader;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchLoginManager;
import com.bea.plateng.patch.PatchPreferences;
import com.bea.plateng.patch.PatchProducerServicesImpl;
import com.bea.plateng.patch.PatchServicesException;
import com.bea.plateng.patch.PatchServicesFactory;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.PatchValidator;
import com.bea.plateng.patch.VerifyCredentialsEnum;
import com.bea.plateng.patch.common.StoppableCall;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogFactory;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.patchservice.PatchServiceStub;

/**
 * The patch client's server jobs (login, catalog into the cache, downloads, conflict check)
 * against the stand-in patch service on 127.0.0.1.
 */
public class PatchServiceJobsTest
{
    /**
     * Shared by every test; set in startService and stopped in stopService.
     */
    private static SimpleAxisServer s_server;
    /**
     * Temporary root holding the data copy, the preferences, the patch system folder and
     * downloaded files; rm deletes all of it at the end.
     */
    private static File s_dir;
    /**
     * The folder the server serves; the publishing test changes it and then restores it.
     */
    private static File s_data;

    @BeforeClass
    public static void startService() throws Exception
    {
        s_dir = Files.createTempDirectory("patchws").toFile();
        // a copy of the service's data, which the publishing test changes
        s_data = new File(s_dir, "data");
        // cp -r copies the sample data so that the publishing test's changes never touch
        // example/patchservice; exit status 0 is asserted.
        assertEquals(0, new ProcessBuilder("cp", "-r", "example/patchservice", s_data.getPath()).start().waitFor());
        s_server = PatchServiceStub.start(0, s_data, true);
        // A fixed default locale keeps locale-dependent lookups the same on every machine.
        Locale.setDefault(Locale.US);
        // as Patch() does when the patch client starts
        ResourceBundleManager.manageBundle("public", "resources/patch-common/i18n_patch");
        System.setProperty("java.util.prefs.userRoot", new File(s_dir, "prefs").getPath());
        System.setProperty("patch.system.dir", s_dir.getPath());
        // The service factory reads its settings from these properties, so they have to be set
        // before any service is created.
        System.setProperty(PatchServicesFactory.WEB_SERVICES_PROPERTY, "resources/patch-client/ws.properties");
        System.setProperty(PatchServicesFactory.CONSUMER_WSDL_LOCATION_PROPERTY, "http://127.0.0.1:"
            + s_server.getServerSocket().getLocalPort() + "/axis/services/PatchConsumerService?wsdl");
    }

    @AfterClass
    public static void stopService() throws Exception
    {
        // The session is closed before the server that holds it goes away.
        PatchLoginManager.getInstance().logout();
        s_server.stop();
        rm(s_dir);
    }

    /**
     * Deletes a tree: in reverse sort order a child path comes before its parent, so each folder
     * is already empty when it is deleted; failed deletes are ignored.
     */
    static void rm(File dir) throws Exception
    {
        try (java.util.stream.Stream<java.nio.file.Path> s = Files.walk(dir.toPath()))
        {
            s.sorted(Collections.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    private static void login()
    {
        assertEquals(VerifyCredentialsEnum.success,
                     PatchLoginManager.getInstance().login("patcher", "welcome1", AuthenticationTypeEnum.consumer));
    }

    @Test
    public void loginWrongPasswordThenGoodThenLogout()
    {
        // A wrong password returns invalid_password and leaves the client logged out.
        assertEquals(VerifyCredentialsEnum.invalid_password,
                     PatchLoginManager.getInstance().login("patcher", "nope", AuthenticationTypeEnum.consumer));
        assertFalse(PatchLoginManager.getInstance().isLoggedIn());
        login();
        assertTrue(PatchLoginManager.getInstance().isLoggedIn());
        PatchLoginManager.getInstance().logout();
        assertFalse(PatchLoginManager.getInstance().isLoggedIn());
    }

    /** A proxy turned off in the preferences is off for the next call (Axis reads the settings each time). */
    @Test
    public void proxyTurnedOffIsNotUsed() throws Exception
    {
        // Binding port 0 and closing the socket gives a port number with nothing listening, so any
        // call routed through this proxy fails.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        PatchPreferences prefs = PatchPreferences.getInstance();
        prefs.setHTTPProxy(true);
        prefs.setHTTPProxyHost("127.0.0.1");
        prefs.setHTTPProxyPort(closed.getLocalPort());
        // checkProxy applies the preferences just set; the login through the dead proxy must then
        // not succeed.
        PatchHelper.checkProxy();
        try
        {
            assertNotEquals(VerifyCredentialsEnum.success,
                            PatchLoginManager.getInstance().login("patcher", "welcome1", AuthenticationTypeEnum.consumer));
        }
        finally
        {
            // The proxy is turned off in finally even if the assert fails; the login after it
            // shows that the next call no longer uses the proxy.
            prefs.setHTTPProxy(false);
            PatchHelper.checkProxy();
        }
        login();
    }

    @Test
    public void refreshFetchesCatalogProductInfoAndResourcesIntoCache() throws Exception
    {
        login();
        PatchSystem.getInstance().refresh();
        File cache = PatchSystem.getInstance().getCacheDir();
        for (String name : new String[] { "patch-catalog.xml", "prod-info.xml", "patch-en_US.xml" })
        {
            FileInputStream in = new FileInputStream(new File(cache, name));
            int first = in.read();
            in.close();
            // Cached files are stored with each byte XORed with 0x55, so undoing the first byte
            // must give the '<' that starts the XML; for example '<' is 0x3C and is stored as 0x3C
            // ^ 0x55 = 0x69.
            assertEquals(name + " is XOR-obscured", '<', first ^ 0x55);
        }
        // The refreshed base catalog must carry version 3.
        assertEquals(3, PatchSystem.getInstance().getBasePatchCatalog().getVersion());
    }

    @Test
    public void downloadsPublicAndPrivatePatchesAndRefusesWrongPasscode() throws Exception
    {
        login();
        PatchSystem.getInstance().refresh();
        Map<String, PatchDetail> all = PatchCatalogHelper.getEveryPatchDetail(PatchSystem.getInstance().getBasePatchCatalog());
        File cache = PatchSystem.getInstance().getCacheDir();
        // Removing the jars first makes the download fetch them from the server instead of finding
        // them in the cache.
        new File(cache, "AB12.jar").delete();
        new File(cache, "CD34.jar").delete();
        // download returns the patches that came through, so a size of 2 means both came down.
        List<PatchDetail> ok = PatchDownloader.download(Arrays.asList(all.get("AB12"), all.get("CD34")));
        assertEquals(2, ok.size());
        assertTrue(new File(cache, "AB12.jar").isFile());
        assertTrue(new File(cache, "CD34.jar").isFile());

        // A fresh consumer service; asking for CD34 with a wrong encoded passcode must throw
        // PatchServicesException.
        PatchConsumerServices ps = (PatchConsumerServices) PatchServicesFactory.create(CredentialsBean.PATCH_CONSUMER);
        try
        {
            ps.getPrivatePatch("CD34", StringUtil.encode("WRONG"), s_dir);
            fail("wrong passcode accepted");
        }
        catch (PatchServicesException expected)
        {
        }
    }

    /**
     * A download whose connection fails after an earlier call on the same service went through is
     * an error, not a download the user stopped (PatchMediator shows the error dialog only when
     * the call is not closed).
     */
    @Test
    public void failedDownloadIsNotTakenForAStoppedOne() throws Exception
    {
        login();
        PatchSystem.getInstance().refresh();
        PatchDetail ef56 = PatchCatalogHelper.getEveryPatchDetail(PatchSystem.getInstance().getBasePatchCatalog()).get("EF56");
        new File(PatchSystem.getInstance().getCacheDir(), "EF56.jar").delete();
        // The anonymous subclass's initializer runs once the constructor is done: it makes one
        // call so that _call has been used, then points it at port 1 so the next connection fails.
        DefaultPatchConsumerServicesImpl ps = new DefaultPatchConsumerServicesImpl(PatchServiceStub.NAMESPACE,
            "PatchConsumerService", "PatchConsumerService", System.getProperty(PatchServicesFactory.CONSUMER_WSDL_LOCATION_PROPERTY))
        {
            {
                try
                {
                    // Whether this call succeeds or throws PatchServicesException, the service has
                    // now made a call.
                    getPatch("AB12", s_dir); // goes through: not logged in on this session
                }
                catch (PatchServicesException expected)
                {
                }
                _call.setTargetEndpointAddress("http://127.0.0.1:1/axis/services/PatchConsumerService");
            }
        };
        try
        {
            // The download over the dead endpoint must throw PatchException.
            PatchDownloader.download(Collections.singletonList(ef56), ps);
            fail("downloaded through a closed port");
        }
        catch (PatchException expected)
        {
        }
        // The invoker must not be marked closed, so the failure counts as an error and not as a
        // download the user stopped.
        assertFalse(((StoppableCall) ps.getServiceInvokerInstance()).isClosed());
    }

    /**
     * The publisher's path through the library's producer service: a patch added (private), made public, another invalidated in its favour; the consumer
     * service then serves the new catalog and the patch jar.
     */
    @Test
    public void publishedPatchReachesTheConsumerSide() throws Exception
    {
        // The JDK's jar tool packs example/publisher/QR90 into QR90.jar, and the test asserts exit
        // status 0.
        File jar = new File(s_dir, "QR90.jar");
        assertEquals(0, new ProcessBuilder(new File(System.getProperty("java.home"), "bin/jar").getPath(), "cf",
            jar.getPath(), "-C", "example/publisher/QR90", ".").start().waitFor());
        try
        {
            String base = "http://127.0.0.1:" + s_server.getServerSocket().getLocalPort() + "/axis/services/";
            PatchProducerServicesImpl producer = new DefaultPatchProducerServicesImpl(PatchServiceStub.NAMESPACE,
                "PatchProducerService", "PatchProducerService", base + "PatchProducerService?wsdl");
            CredentialsBean credentials = new CredentialsBean("patcher", "welcome1");
            // The same credentials log in to the producer service with role 2 and, further down,
            // to the consumer service with role 1.
            credentials.setRole(2);
            assertTrue(producer.login(credentials).isSuccess());

            // addPatch returns the updated catalog, in which the new patch is still private until
            // makePatchPublic.
            PatchCatalog catalog = producer.addPatch("QR90", jar,
                PatchCatalogFactory.create(new File("example/publisher/patch-catalog.xml"), false));
            assertFalse(PatchCatalogHelper.isPublicPatch(catalog, "QR90"));
            assertTrue(PatchCatalogHelper.isPublicPatch(producer.makePatchPublic("QR90"), "QR90"));
            // Invalidating GH78 with QR90 makes QR90 its replacement in the returned catalog.
            catalog = producer.invalidatePatch("GH78", "QR90");
            assertEquals("QR90", PatchCatalogHelper.getReplacementPatch(PatchCatalogHelper.getPatchDetail(catalog, "GH78"), catalog));
            try
            {
                // A second add of the same patch id must be refused with PatchServicesException.
                producer.addPatch("QR90", jar, PatchCatalogFactory.create(new File("example/publisher/patch-catalog.xml"), false));
                fail("a patch added twice");
            }
            catch (PatchServicesException expected)
            {
            }

            DefaultPatchConsumerServicesImpl consumer = new DefaultPatchConsumerServicesImpl(PatchServiceStub.NAMESPACE,
                "PatchConsumerService", "PatchConsumerService", base + "PatchConsumerService?wsdl");
            credentials.setRole(1);
            assertTrue(consumer.login(credentials).isSuccess());
            catalog = consumer.getPatchCatalog(3);
            assertTrue(PatchCatalogHelper.isPublicPatch(catalog, "QR90"));
            assertTrue(PatchCatalogHelper.isPatchInvalid(catalog, "GH78"));
            File got = consumer.getPatch("QR90", s_dir);
            // The checksum recorded in the new catalog must match the jar the consumer side
            // downloaded.
            assertTrue(Checksum.compareFileChksum(PatchCatalogHelper.getPatchDetail(catalog, "QR90").getChecksum(), got));
        }
        finally
        {
            // the other tests see the service's data as it was
            Files.copy(new File("example/patchservice/patch-catalog.xml").toPath(), new File(s_data, "patch-catalog.xml").toPath(),
                       java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            new File(s_data, "patches/QR90.jar").delete();
        }
    }

    @Test
    public void conflictCheckBeforeDownload() throws Exception
    {
        login();
        PatchSystem.getInstance().refresh();
        final Map<String, PatchDetail> all = PatchCatalogHelper.getEveryPatchDetail(PatchSystem.getInstance().getBasePatchCatalog());
        // The install info reports only AB12 installed, under the Default profile, so conflicts
        // are judged against AB12.
        PatchValidator validator = new PatchValidator(new IPatchInstallInfo()
        {
            public List<PatchDetail> getInstalledPatches() { return Collections.singletonList(all.get("AB12")); }
            public String getProfile() { return "Default"; }
        });
        // Each validate gets a new list; GH78 must conflict with installed AB12, while EF56 must
        // not.
        validator.validate(new ArrayList<PatchDetail>(Arrays.asList(all.get("GH78"))));
        assertTrue(validator.hasDownloadConflict(all.get("GH78")));
        validator.validate(new ArrayList<PatchDetail>(Arrays.asList(all.get("EF56"))));
        assertFalse(validator.hasDownloadConflict(all.get("EF56")));
    }
}

package com.bea.plateng.patch.ws;

import static org.junit.Assert.*;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.patch.AuthenticationTypeEnum;
import com.bea.plateng.patch.DefaultPatchConsumerServicesImpl;
import com.bea.plateng.patch.IPatchInstallInfo;
import com.bea.plateng.patch.PatchConsumerServices;
import com.bea.plateng.patch.PatchDownloader;
import com.bea.plateng.patch.PatchHelper;
import com.bea.plateng.patch.PatchLoginManager;
import com.bea.plateng.patch.PatchPreferences;
import com.bea.plateng.patch.PatchServicesException;
import com.bea.plateng.patch.PatchServicesFactory;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.PatchValidator;
import com.bea.plateng.patch.VerifyCredentialsEnum;
import com.bea.plateng.patch.common.StoppableCall;
import com.bea.plateng.patch.dao.PatchException;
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
    private static SimpleAxisServer s_server;
    private static File s_dir;

    @BeforeClass
    public static void startService() throws Exception
    {
        s_dir = Files.createTempDirectory("patchws").toFile();
        s_server = PatchServiceStub.start(0, new File("example/patchservice"), true);
        Locale.setDefault(Locale.US);
        // as Patch() does when the patch client starts
        ResourceBundleManager.manageBundle("public", "resources/patch-common/i18n_patch");
        System.setProperty("java.util.prefs.userRoot", new File(s_dir, "prefs").getPath());
        System.setProperty("patch.system.dir", s_dir.getPath());
        System.setProperty(PatchServicesFactory.WEB_SERVICES_PROPERTY, "resources/patch-client/ws.properties");
        System.setProperty(PatchServicesFactory.CONSUMER_WSDL_LOCATION_PROPERTY, "http://127.0.0.1:"
            + s_server.getServerSocket().getLocalPort() + "/axis/services/PatchConsumerService?wsdl");
    }

    @AfterClass
    public static void stopService() throws Exception
    {
        PatchLoginManager.getInstance().logout();
        s_server.stop();
        rm(s_dir);
    }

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
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        PatchPreferences prefs = PatchPreferences.getInstance();
        prefs.setHTTPProxy(true);
        prefs.setHTTPProxyHost("127.0.0.1");
        prefs.setHTTPProxyPort(closed.getLocalPort());
        PatchHelper.checkProxy();
        try
        {
            assertNotEquals(VerifyCredentialsEnum.success,
                            PatchLoginManager.getInstance().login("patcher", "welcome1", AuthenticationTypeEnum.consumer));
        }
        finally
        {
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
            assertEquals(name + " is XOR-obscured", '<', first ^ 0x55);
        }
        assertEquals(3, PatchSystem.getInstance().getBasePatchCatalog().getVersion());
    }

    @Test
    public void downloadsPublicAndPrivatePatchesAndRefusesWrongPasscode() throws Exception
    {
        login();
        PatchSystem.getInstance().refresh();
        Map<String, PatchDetail> all = PatchCatalogHelper.getEveryPatchDetail(PatchSystem.getInstance().getBasePatchCatalog());
        File cache = PatchSystem.getInstance().getCacheDir();
        new File(cache, "AB12.jar").delete();
        new File(cache, "CD34.jar").delete();
        List<PatchDetail> ok = PatchDownloader.download(Arrays.asList(all.get("AB12"), all.get("CD34")));
        assertEquals(2, ok.size());
        assertTrue(new File(cache, "AB12.jar").isFile());
        assertTrue(new File(cache, "CD34.jar").isFile());

        PatchConsumerServices ps = (PatchConsumerServices) PatchServicesFactory.create(1);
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
        DefaultPatchConsumerServicesImpl ps = new DefaultPatchConsumerServicesImpl(PatchServiceStub.NAMESPACE,
            "PatchConsumerService", "PatchConsumerService", System.getProperty(PatchServicesFactory.CONSUMER_WSDL_LOCATION_PROPERTY))
        {
            {
                try
                {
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
            PatchDownloader.download(Collections.singletonList(ef56), ps);
            fail("downloaded through a closed port");
        }
        catch (PatchException expected)
        {
        }
        assertFalse(((StoppableCall) ps.getServiceInvokerInstance()).isClosed());
    }

    @Test
    public void conflictCheckBeforeDownload() throws Exception
    {
        login();
        PatchSystem.getInstance().refresh();
        final Map<String, PatchDetail> all = PatchCatalogHelper.getEveryPatchDetail(PatchSystem.getInstance().getBasePatchCatalog());
        PatchValidator validator = new PatchValidator(new IPatchInstallInfo()
        {
            public List<PatchDetail> getInstalledPatches() { return Collections.singletonList(all.get("AB12")); }
            public String getProfile() { return "Default"; }
        });
        validator.validate(new ArrayList<PatchDetail>(Arrays.asList(all.get("GH78"))));
        assertTrue(validator.hasDownloadConflict(all.get("GH78")));
        validator.validate(new ArrayList<PatchDetail>(Arrays.asList(all.get("EF56"))));
        assertFalse(validator.hasDownloadConflict(all.get("EF56")));
    }
}

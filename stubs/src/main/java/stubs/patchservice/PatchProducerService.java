// Stand-in for the remote BEA patch web service (producer side: the publisher's operations), which
// cannot be had here. Deployed beside the consumer service by PatchServiceStub; it changes the
// files of the same data folder, which the consumer service then serves.
package stubs.patchservice;

import com.bea.plateng.patch.DependencyException;
import com.bea.plateng.patch.MissingFileException;
import com.bea.plateng.patch.PatchServicesException;
import com.bea.plateng.patch.dao.bin.PatchBinaries;
import com.bea.plateng.patch.dao.bin.PatchBinariesFactory;
import com.bea.plateng.patch.dao.bin.PatchBinariesHelper;
import com.bea.plateng.patch.dao.cat.Enforcement;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogFactory;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDependency;
import com.bea.plateng.patch.dao.cat.PatchDetail;
import com.bea.plateng.patch.dependency.PatchDependencyGraphProducer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.CRC32;

import javax.activation.DataHandler;

/**
 * The producer operations of the patch service, on the consumer service's data folder (see
 * PatchConsumerService): a patch added goes into patch-catalog.xml (whose version goes up, so
 * that consumers fetch it again) with its jar in patches/; product info and locale resources
 * replace prod-info.xml and patch-&lt;locale&gt;.xml; binaries go into patch-binaries.xml, directory
 * and module info into dirinfo/ and modinfo/. A patch added is private until made public; an
 * invalidation is a patchDependency of rule invalidated. Catalogs are answered in full.
 */
public class PatchProducerService extends PatchConsumerService
{
    private static final String CATALOG = PatchCatalogHelper.PATCH_CATALOG;

    /** A patch id the catalog does not hold yet. */
    public String getID() throws PatchServicesException
    {
        checkLogin("getID");
        Set ids = PatchCatalogHelper.getEveryID(catalog(), true);
        int n = 1;
        while (ids.contains(String.format("P%03d", n)))
            n++;
        return String.format("P%03d", n);
    }

    public DataHandler getPatchBinaries() throws PatchServicesException
    {
        checkLogin("getPatchBinaries");
        return file(PatchBinariesHelper.PATCH_BINARIES);
    }

    public DataHandler getPatchBinaries(int version) throws PatchServicesException
    {
        checkLogin("getPatchBinaries");
        return newer(PatchBinariesHelper.PATCH_BINARIES, version);
    }

    public DataHandler addPatch(String id, DataHandler jar, DataHandler dependencies) throws PatchServicesException
    {
        checkLogin("addPatch");
        PatchCatalog catalog = catalog();
        if (PatchCatalogHelper.getEveryID(catalog, true).contains(id))
            throw new PatchServicesException("addPatch", "Patch " + id + " exists already");
        catalog = merge("addPatch", catalog, dependencies);
        PatchDetail detail = PatchCatalogHelper.getPatchDetail(catalog, id);
        if (detail == null)
            throw new DependencyException("addPatch", "The catalog sent holds no patch " + id);
        File stored = new File(s_dataDir, "patches/" + id + ".jar");
        long crc = save(jar, stored);
        detail.setArchiveName(stored.getName());
        detail.setSize(stored.length());
        detail.setChecksum(String.valueOf((int)crc));
        detail.setCreator((String)session().get(USER));
        detail.setCreateDateTime(Calendar.getInstance());
        return save(catalog);
    }

    public DataHandler addPatch(String id, DataHandler jar, DataHandler catalog, DataHandler binaries)
        throws PatchServicesException
    {
        DataHandler answer = addPatch(id, jar, catalog);
        try
        {
            File f = new File(s_dataDir, PatchBinariesHelper.PATCH_BINARIES);
            PatchBinaries sent = PatchBinariesFactory.create(binaries.getInputStream(), false);
            PatchBinaries all = f.isFile() ? PatchBinariesHelper.mergePatchBinaries(PatchBinariesFactory.create(f, false), sent) : sent;
            all.setVersion(all.getVersion() + 1);
            PatchBinariesHelper.savePatchBinaries(all, f, false);
        }
        catch (Exception e)
        {
            throw new PatchServicesException("addPatch", "Unable to store the binaries", e);
        }
        return answer;
    }

    public DataHandler addPatchSet(String id, DataHandler dependencies) throws PatchServicesException
    {
        checkLogin("addPatchSet");
        PatchCatalog catalog = catalog();
        if (PatchCatalogHelper.getEveryID(catalog, true).contains(id))
            throw new PatchServicesException("addPatchSet", "Patch set " + id + " exists already");
        catalog = merge("addPatchSet", catalog, dependencies);
        if (PatchCatalogHelper.getComboPatchDetail(catalog, id) == null)
            throw new DependencyException("addPatchSet", "The catalog sent holds no patch set " + id);
        return save(catalog);
    }

    /** The patch's entry and dependencies are replaced by those of the catalog sent. */
    public DataHandler modifyPatch(String id, DataHandler catalog) throws PatchServicesException
    {
        checkLogin("modifyPatch");
        PatchCatalog current = catalog();
        if (PatchCatalogHelper.getPatchDetail(current, id) == null && PatchCatalogHelper.getComboPatchDetail(current, id) == null)
            throw new MissingFileException("modifyPatch", "No patch " + id, id);
        List deps = current.getPatchDependencies();
        for (Iterator it = deps.iterator(); it.hasNext();)
        {
            PatchDependency d = (PatchDependency)it.next();
            if (id.equals(d.getPatchId1()) || id.equals(d.getPatchId2()))
                it.remove();
        }
        current.setPatchDependencies(deps);
        return save(merge("modifyPatch", current, catalog));
    }

    public DataHandler modifyPatchSet(String id, DataHandler catalog) throws PatchServicesException
    {
        return modifyPatch(id, catalog);
    }

    public DataHandler makePatchPublic(String id) throws PatchServicesException
    {
        checkLogin("makePatchPublic");
        PatchCatalog catalog = catalog();
        PatchDetail detail = detail(catalog, id, "makePatchPublic");
        detail.setExternal(true);
        detail.setPublisher((String)session().get(USER));
        detail.setPublishDateTime(Calendar.getInstance());
        return save(catalog);
    }

    public DataHandler invalidatePatch(String id) throws PatchServicesException
    {
        return invalidate(id, null);
    }

    public DataHandler invalidatePatch(String id, String replacementId) throws PatchServicesException
    {
        return invalidate(id, replacementId);
    }

    public DataHandler invalidatePatchSet(String id) throws PatchServicesException
    {
        return invalidate(id, null);
    }

    public DataHandler invalidatePatchSet(String id, String replacementId) throws PatchServicesException
    {
        return invalidate(id, replacementId);
    }

    public DataHandler getProductDirectoryInfo(String product, String version, Boolean isCommon) throws PatchServicesException
    {
        checkLogin("getProductDirectoryInfo");
        return file(info("dirinfo", product, version, isCommon));
    }

    public void addProductDirectoryInfo(String product, String version, Boolean isCommon, DataHandler info)
        throws PatchServicesException
    {
        checkLogin("addProductDirectoryInfo");
        save(info, new File(s_dataDir, info("dirinfo", product, version, isCommon)));
    }

    public DataHandler getProductModuleInfo(String product, String version, Boolean isCommon) throws PatchServicesException
    {
        checkLogin("getProductModuleInfo");
        return file(info("modinfo", product, version, isCommon));
    }

    public void addProductModuleInfo(String product, String version, Boolean isCommon, DataHandler info)
        throws PatchServicesException
    {
        checkLogin("addProductModuleInfo");
        save(info, new File(s_dataDir, info("modinfo", product, version, isCommon)));
    }

    public void addProductInfo(DataHandler info) throws PatchServicesException
    {
        checkLogin("addProductInfo");
        save(info, new File(s_dataDir, "prod-info.xml"));
    }

    public void addLocaleResources(DataHandler resources, String locale) throws PatchServicesException
    {
        checkLogin("addLocaleResources");
        if (locale.indexOf('/') >= 0 || locale.indexOf("..") >= 0)
            throw new PatchServicesException("addLocaleResources", "Bad locale " + locale);
        save(resources, new File(s_dataDir, "patch-" + locale + ".xml"));
    }

    private DataHandler invalidate(String id, String replacementId) throws PatchServicesException
    {
        checkLogin("invalidatePatch");
        PatchCatalog catalog = catalog();
        PatchDetail detail = detail(catalog, id, "invalidatePatch");
        if (replacementId != null)
            detail(catalog, replacementId, "invalidatePatch");
        detail.setInvalidator((String)session().get(USER));
        detail.setInvalidateDateTime(Calendar.getInstance());
        PatchDependency d = PatchCatalogFactory.createPatchDependency();
        d.setPatchId1(replacementId);
        d.setPatchId2(id);
        d.setRule(PatchDependency.PatchDependencyRuleEnum.invalidated);
        d.setEnforcement(Enforcement.mandatory);
        d.setDetectType(PatchDependency.PatchDependencyDetectTypeEnum.auto);
        List deps = catalog.getPatchDependencies();
        deps.add(d);
        catalog.setPatchDependencies(deps);
        return save(catalog);
    }

    /** A patch or patch set of the catalog; MissingFileException when there is none. */
    private static PatchDetail detail(PatchCatalog catalog, String id, String operation) throws MissingFileException
    {
        PatchDetail detail = PatchCatalogHelper.getPatchDetail(catalog, id);
        if (detail == null)
            detail = PatchCatalogHelper.getComboPatchDetail(catalog, id);
        if (detail == null)
            throw new MissingFileException(operation, "No patch " + id, id);
        return detail;
    }

    /** The catalog sent merged into the given one; refused when it makes the precedence circular. */
    private static PatchCatalog merge(String operation, PatchCatalog catalog, DataHandler sent) throws PatchServicesException
    {
        PatchCatalog merged;
        try
        {
            merged = PatchCatalogHelper.mergePatchCatalogs(catalog, PatchCatalogFactory.create(sent.getInputStream(), false));
        }
        catch (Exception e)
        {
            throw new PatchServicesException(operation, "Unable to read the catalog sent", e);
        }
        List circular = new PatchDependencyGraphProducer(merged).getPrecedenceCircularVertices(null, null);
        if (!circular.isEmpty())
            throw new DependencyException(operation, "Circular precedence: " + circular);
        return merged;
    }

    private static String info(String dir, String product, String version, Boolean isCommon) throws PatchServicesException
    {
        if ((product + version).indexOf('/') >= 0 || (product + version).indexOf("..") >= 0)
            throw new PatchServicesException("Bad product " + product + " " + version);
        return dir + "/" + product + "_" + version + (Boolean.TRUE.equals(isCommon) ? "_common" : "") + ".txt";
    }

    private static PatchCatalog catalog() throws PatchServicesException
    {
        try
        {
            return PatchCatalogFactory.create(new File(s_dataDir, CATALOG), false);
        }
        catch (Exception e)
        {
            throw new PatchServicesException("Unable to read " + CATALOG, e);
        }
    }

    /** Writes the catalog with its version one up and answers it. */
    private static DataHandler save(PatchCatalog catalog) throws PatchServicesException
    {
        catalog.setVersion(catalog.getVersion() + 1);
        try
        {
            PatchCatalogHelper.savePatchCatalog(catalog, new File(s_dataDir, CATALOG), false);
        }
        catch (Exception e)
        {
            throw new PatchServicesException("Unable to write " + CATALOG, e);
        }
        return file(CATALOG);
    }

    /** Stores the data in the file; answers its CRC32 (the catalog's checksum). */
    private static long save(DataHandler data, File f) throws PatchServicesException
    {
        try
        {
            f.getParentFile().mkdirs();
            InputStream in = data.getInputStream();
            OutputStream out = new FileOutputStream(f);
            CRC32 crc = new CRC32();
            try
            {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1;)
                {
                    out.write(buf, 0, n);
                    crc.update(buf, 0, n);
                }
                return crc.getValue();
            }
            finally
            {
                in.close();
                out.close();
            }
        }
        catch (Exception e)
        {
            throw new PatchServicesException("Unable to store " + f.getName(), e);
        }
    }
}

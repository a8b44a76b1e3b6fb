package com.bea.plateng.patch;

import com.bea.plateng.common.util.Checksum;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.cat.ComboPatchDetail;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches patch archives into the cache directory and checks their checksums. Patch sets are
 * expanded into their constituent patches for downloading, and a set counts as done only when
 * every constituent archive is in the cache.
 */
public class PatchDownloader
{
    private static Log s_log = LogFactory.getLog(PatchDownloader.class);

    /**
     * Passes a null services instance, so a new consumer services instance is created for each
     * archive that must be downloaded.
     */
    public static List<PatchDetail> download(List<PatchDetail> patches)
            throws IOException, AuthenticationException, PatchException
    {
        return download(patches, null);
    }

    // If "given_ps" is null, a new consumer services instance is created
    // for each patch that has to be downloaded.
    public static List<PatchDetail> download(List<PatchDetail> patches,
            PatchConsumerServices given_ps)
            throws IOException, AuthenticationException, PatchException
    {
        PatchConsumerServices ps = given_ps;
        List<PatchDetail> downloads = new ArrayList<PatchDetail>();

        // Convert any PatchSet to its constituent patches.
        // Make note of any PatchSets in the initial list -
        // so we can verify that all of their constituent patches
        // have downloaded successfully.
        //
        Map<ComboPatchDetail, List<PatchDetail>> patchSets = new HashMap<ComboPatchDetail, List<PatchDetail>>();

        // Duplicates are dropped with contains(), so a patch listed on its own and also inside a
        // patch set is fetched once.
        for (PatchDetail patch : patches)
        {
            if (patch.isPatchSet())
            {
                // This cast holds only while isPatchSet() is true just for ComboPatchDetail
                // instances.
                ComboPatchDetail patchSet = (ComboPatchDetail) patch;

                List<PatchDetail> constituents = PatchCatalogHelper.getConstituentPatchDetails(
                        PatchSystem.getInstance().getBasePatchCatalog(), patchSet);

                for (PatchDetail constituent : constituents)
                {
                    if (!downloads.contains(constituent))
                    {
                        downloads.add(constituent);
                    }
                }

                // The constituents are kept so the final pass can check that each set is complete.
                patchSets.put(patchSet, constituents);
            }
            else
            {
                if (!downloads.contains(patch))
                {
                    downloads.add(patch);
                }
            }
        }

        // Check if the patch archives already exist in the cache.
        //
        Map<PatchDetail, File> needDownload = new HashMap<PatchDetail, File>();

        for (PatchDetail patch : downloads)
        {
            File archive = new File(PatchSystem.getInstance().getCacheDir(),
                    patch.getArchiveName());

            if (archive.exists())
            {
                // Verify the archive validity.
                //
                try
                {
                    // A cached archive whose checksum does not match is deleted, so the check
                    // below queues it for download again. If the stored checksum is not an
                    // integer, the cached archive is kept without being verified.
                    if (!Checksum.compareFileChksum(
                            Integer.parseInt(patch.getChecksum()), archive))
                    {
                        s_log.debug("Checksum failure for " + archive.getName());

                        archive.delete();
                    }
                }
                catch (NumberFormatException nfx)
                {
                    s_log.debug("Invalid checksum stored in patch detail for: " +
                            patch.getId() + "<" + patch.getChecksum() + ">");
                }
            }

            if (!archive.exists())
            {
                needDownload.put(patch, archive);
            }
        }

        // Download the missing archives and verify their checksums.
        //
        List<PatchDetail> successful = new ArrayList<PatchDetail>();

        // HashMap order is unspecified, so archives are not downloaded in the order of the input
        // list.
        for (PatchDetail pd : needDownload.keySet())
        {
            File downloadedPatchArchive = null;

            try
            {
                if (given_ps == null)
                {
                    // Create a consumer services instance.
                    //
                    ps = (PatchConsumerServices) PatchServicesFactory.create(CredentialsBean.PATCH_CONSUMER);
                }

                // Retrieve the archive into the cache directory.
                //
                if (pd.getExternal())
                {
                    s_log.debug("Attempting to download public patch id <" + pd.getId() + ">");

                    downloadedPatchArchive = ps.getPatch(pd.getId(),
                            PatchSystem.getInstance().getCacheDir());
                }
                else
                {
                    s_log.debug("Attempting to download private patch id <" + pd.getId() + ">");
                    downloadedPatchArchive = ps.getPrivatePatch(
                            pd.getId(), StringUtil.encode(pd.getPrivateCode()),
                            PatchSystem.getInstance().getCacheDir());
                }

                // Verify the archive validity.
                //
                if (!Checksum.compareFileChksum(pd.getChecksum(), downloadedPatchArchive))
                {
                    s_log.debug("Checksum failure for " + downloadedPatchArchive.getName());

                    downloadedPatchArchive.delete();
                }
                else
                {
                    successful.add(pd);
                }
            }
            catch (AuthenticationException ae)
            {
                s_log.error("User is not authenticated", ae);
                // An authentication or service failure ends the whole run. Archives already
                // downloaded stay in the cache, but no list is returned.
                throw ae;
            }
            catch (PatchServicesException psx)
            {
                s_log.error("Unable to download archive for patch: " + pd.getId(), psx);
                throw new PatchException(psx);
            }
        }

        // Now examine the initial set of patches for the presence of PatchSet objects and
        // verify that all the constituent patches exist.
        //
        for (ComboPatchDetail patchSet : patchSets.keySet())
        {
            boolean savePatchSet = true;

            List<PatchDetail> constituents = patchSets.get(patchSet);

            for (PatchDetail pd : constituents)
            {
                // If the patch archive doesn't exist in the cache directory,
                // then we dont have the other component patches, and the patchset can
                // not be applied.
                //
                if (!new File(PatchSystem.getInstance().getCacheDir(), pd.getArchiveName()).exists())
                {
                    savePatchSet = false;
                    break;
                }
            }

            if (savePatchSet)
            {
                PatchHelper.savePatchSet(patchSet);
                successful.add(patchSet);
            }
        }

        // Holds only patches downloaded and verified in this call, plus complete patch sets.
        // Patches that were already valid in the cache are not included.
        return successful;
    }
}

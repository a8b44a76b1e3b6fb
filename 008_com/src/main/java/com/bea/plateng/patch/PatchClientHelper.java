/*
 * Looks up patch catalog details for a target by querying the shared catalog once for each of the
 * target's product identities. For the three map methods, the results for each product are merged
 * into one map. When two products return the same key, the entry from the product iterated later
 * overwrites the earlier one. getPatchDetail instead stops at the first product whose catalog
 * entry for the id is not null. It returns null when nothing matches or when the target has no
 * identities.
 */
package com.bea.plateng.patch;

import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class PatchClientHelper
{
    public static Map<String, PatchDetail> getPublicPatchDetails(IPatchTarget target)
    {
        Collection<ProductIdentity> cols = target.getProductIdentities();
        Map<String, PatchDetail> allPubPatchDetails = new HashMap<String, PatchDetail>();
        for (ProductIdentity pNameAndVer : cols)
        {
            // putAll overwrites entries, so a key returned for more than one product keeps the
            // value from the last product in iteration order.
            allPubPatchDetails.putAll(PatchCatalogHelper.getPublicPatchDetails(PatchSystem.getInstance()
                .getPatchCatalog(), pNameAndVer.getProductName(), pNameAndVer.getVersion()));
        }
        return allPubPatchDetails;
    }

    public static Map<String, PatchDetail> getPrivatePatchDetails(IPatchTarget target)
    {
        Collection<ProductIdentity> cols = target.getProductIdentities();
        Map<String, PatchDetail> allPrivatePatchDetails = new HashMap<String, PatchDetail>();
        for (ProductIdentity pNameAndVer : cols)
        {
            allPrivatePatchDetails.putAll(PatchCatalogHelper.getPrivatePatchDetails(PatchSystem.getInstance()
                .getPatchCatalog(), pNameAndVer.getProductName(), pNameAndVer.getVersion()));
        }
        return allPrivatePatchDetails;
    }

    public static Map<String, PatchDetail> getAllPatchDetails(IPatchTarget target)
    {
        Collection<ProductIdentity> pNameVersionCol = target.getProductIdentities();

        Map<String, PatchDetail> allPatchDetailMap = new HashMap<String, PatchDetail>();
        for (ProductIdentity pNameAndVer : pNameVersionCol)
        {
            // Same merge rule as the public and private lookups, but using the catalog's full
            // detail set for each product.
            allPatchDetailMap.putAll(PatchCatalogHelper.getPatchDetails(PatchSystem.getInstance().getPatchCatalog(),
                pNameAndVer.getProductName(), pNameAndVer.getVersion()));
        }
        return allPatchDetailMap;
    }

    public static PatchDetail getPatchDetail(IPatchTarget target, String id)
    {
        Collection<ProductIdentity> colls = target.getProductIdentities();

        PatchDetail detail = null;
        for (ProductIdentity pNameAndVer : colls)
        {
            detail = PatchCatalogHelper.getPatchDetail(PatchSystem.getInstance().getPatchCatalog(),
                pNameAndVer.getProductName(), pNameAndVer.getVersion(), id);
            // The search stops at the first product that has this id. Products later in the
            // collection are not consulted.
            if (detail != null)
                break;
        }
        return detail;

    }

}

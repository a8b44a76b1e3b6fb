/*
 * Builds PatchReport and PatchDesc wrappers over handlers from a DataHandlerSpi, which is looked
 * up through this class's class loader. Every document uses the same namespace, with REPORT_ID or
 * PATCH_DESC_ID as the root id. The report can start empty or be loaded from a file, a URL or a
 * stream. Each loading overload checks its input first, then wraps any provider exception in a
 * PatchException that keeps the cause.
 */
package com.bea.plateng.patch.dao.rep;

import com.bea.cie.common.dao.AbstractDaoFactory;
import com.bea.cie.common.dao.DataHandlerSpi;
import com.bea.plateng.patch.dao.PatchException;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class PatchReportFactory extends AbstractDaoFactory
{
    public static final String NAMESPACE = "http://www.bea.com/ns/weblogic/90/patchreport";

    public static final String REPORT_ID = "patchReport";

    public static final String PATCH_DESC_ID = "patchDesc";

    protected static DataHandlerSpi getProvider()
    {
        // Uses this class's loader, so the provider must be visible to it.
        return getProvider(PatchReportFactory.class.getClassLoader());
    }

    public static PatchReport create()
    {
        return new PatchReport(getProvider().create(NAMESPACE, REPORT_ID));
    }

    public static PatchReport create(File f) throws PatchException
    {
        // Rejects null, missing paths and directories before the provider is called.
        if (f == null || !f.isFile())
            throw new PatchException("A valid file must be provided!");
        try
        {
            return new PatchReport(getProvider().create(NAMESPACE, REPORT_ID, f));
        }
        catch (Exception x)
        {
            throw new PatchException("Unable to create PatchRegistry from file: " + f.getName(), x);
        }
    }

    public static PatchReport create(URL url) throws PatchException
    {
        // Only null is rejected here; an unreachable URL fails inside the provider and is wrapped
        // below.
        if (url == null)
            throw new PatchException("A valid url must be provided!");
        try
        {
            return new PatchReport(getProvider().create(NAMESPACE, REPORT_ID, url));
        }
        catch (Exception x)
        {
            throw new PatchException("Unable to create PatchReport from url: "
                    + url.toExternalForm(), x);
        }
    }

    public static PatchReport create(InputStream is) throws PatchException
    {
        // Only null is checked; unreadable content fails inside the provider.
        if (is == null)
            throw new PatchException("A valid stream must be provided!");
        try
        {
            return new PatchReport(getProvider().create(NAMESPACE, REPORT_ID, is));
        }
        catch (Exception x)
        {
            throw new PatchException("Unable to create PatchReport from stream!", x);
        }
    }

    public static PatchDesc createPatchDesc()
    {
        // A standalone description with its own root, which can later be attached through
        // PatchProfileInfo.addPatchDesc(PatchDesc).
        return new PatchDesc(getProvider().create(NAMESPACE, PATCH_DESC_ID));
    }
}

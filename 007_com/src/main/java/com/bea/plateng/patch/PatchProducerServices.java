/*
 * Extends the consumer patch services with producer operations: adding, modifying, publishing and
 * invalidating patches and patch sets, fetching patch binaries, and uploading or retrieving
 * product directory, module, product info and locale resource data. Every method declares
 * AuthenticationException and PatchServicesException, and every method that returns a PatchCatalog
 * also declares DependencyException. Calls that change the catalog hand back a PatchCatalog rather
 * than changing the one passed in through a void method.
 */
package com.bea.plateng.patch;

import com.bea.plateng.patch.dao.bin.PatchBinaries;
import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.pio.ProductInfo;
import com.bea.plateng.patch.dao.res.PatchResources;

import java.io.File;

public interface PatchProducerServices extends PatchConsumerServices
{
    public String getID() throws AuthenticationException, PatchServicesException;
    
    public PatchBinaries getPatchBinaries() throws AuthenticationException, PatchServicesException;
    
    /**
     * The overload without an argument takes no binaries id, while this one selects binaries by
     * the given int.
     */
    public PatchBinaries getPatchBinaries(int binariesId) throws AuthenticationException, PatchServicesException;
    
    /**
     * Takes p, an input file and a catalog and returns a PatchCatalog; the four-argument form also
     * passes PatchBinaries.
     */
    public PatchCatalog addPatch(String p, File patchInput, PatchCatalog catalog) 
        throws AuthenticationException, DependencyException, PatchServicesException;
    
    public PatchCatalog addPatch(String p, File patchInput, PatchCatalog catalog, PatchBinaries binaries) 
        throws AuthenticationException, DependencyException, PatchServicesException;
    
    public PatchCatalog addPatchSet(String p, PatchCatalog catalog)
        throws AuthenticationException, DependencyException, PatchServicesException;   
        
    public PatchCatalog modifyPatch(String p, PatchCatalog catalog) 
        throws AuthenticationException, DependencyException, PatchServicesException;
    
    public PatchCatalog modifyPatchSet(String p, PatchCatalog catalog)
        throws AuthenticationException, DependencyException, PatchServicesException;   
    
    /**
     * Takes only p, with no catalog argument, unlike addPatch and modifyPatch.
     */
    public PatchCatalog makePatchPublic(String p) 
        throws AuthenticationException, DependencyException, PatchServicesException;
    
    public PatchCatalog invalidatePatch(String p) 
        throws AuthenticationException, DependencyException, PatchServicesException;

    /**
     * The reason overloads mirror invalidatePatch and invalidatePatchSet with an extra reason
     * string.
     */
    public PatchCatalog invalidatePatch(String p, String reason)
        throws AuthenticationException, DependencyException, PatchServicesException;

    public PatchCatalog invalidatePatchSet(String p)
        throws AuthenticationException, DependencyException, PatchServicesException;

    public PatchCatalog invalidatePatchSet(String p, String reason)
        throws AuthenticationException, DependencyException, PatchServicesException;

    /**
     * The get forms return a File from a directoryPath string, while the matching add forms upload
     * a File; each takes p_id, p_version and an isLive flag.
     */
    public File getProductDirectoryInfo(String p_id, String p_version, boolean isLive, String directoryPath) 
    throws AuthenticationException, PatchServicesException;

    public void addProductDirectoryInfo(String p_id, String p_version, boolean isLive, File inputFile) 
    throws AuthenticationException, PatchServicesException;

    public File getProductModuleInfo(String p_id, String p_version, boolean isLive, String directoryPath) 
    throws AuthenticationException, PatchServicesException;

    public void addProductModuleInfo(String p_id, String p_version, boolean isLive, File inputFile) 
    throws AuthenticationException, PatchServicesException;

    /**
     * Product info can be sent either as a ProductInfo object or as a file.
     */
    public void addProductInfo(ProductInfo s) throws AuthenticationException, PatchServicesException;
    public void addProductInfo(File inputFile) throws AuthenticationException, PatchServicesException;
    
    public void addLocaleResources(PatchResources stringResources)
    throws AuthenticationException, PatchServicesException;
    /**
     * The file form needs the locale named explicitly, while the PatchResources form takes none.
     */
    public void addLocaleResources(File inputFile, String locale)
    throws AuthenticationException, PatchServicesException;
}

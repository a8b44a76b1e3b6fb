package com.bea.plateng.patch.dao.cat;

import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.common.dao.IDataHandler;
import com.bea.plateng.common.util.io.XorOutputStream;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.AuthenticationException;
import com.bea.plateng.patch.CredentialsBean;
import com.bea.plateng.patch.LegacyDataConverter;
import com.bea.plateng.patch.PatchConsumerServices;
import com.bea.plateng.patch.PatchLoginManager;
import com.bea.plateng.patch.PatchServicesException;
import com.bea.plateng.patch.PatchServicesFactory;
import com.bea.plateng.patch.PatchSystem;
import com.bea.plateng.patch.dao.PatchException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;

/**
 * Helper class that provides static methods for various common manipulations of
 * PatchCatalogs and its child DataHandles.
 */
public class PatchCatalogHelper {

	/**
	 * The name of the patch catalog to recover from the patchsystem
	 * directory.
	 */
	public static final String PATCH_CATALOG  = "patch-catalog.xml";

	/**
	 * The name of the directory holding the patch catalog.
	 */
    public static final String PATCH_CATALOG_DIR  = "catalog";

    /**
     * The string used to describe a patch that is not replaced by any other
     * patch
     */
    public static final String NO_REPLACEMENT = "No replacement.";

    /**
     * A system property to indicate that patch-catalog.xml file should be 
     * saved in plaintext rather than scrambled
     */
    public static final String PLAIN_TEXT_CATALOG_PROPERTY = "com.bea.plateng.patch.dao.cat.PatchCatalogHelper.plaintext";
	
	/**
	 * Product names mapped by patch id for quick retrieval.
	 */
	private static Map<String,String> patchIdToProductMap = new WeakHashMap<String,String>();
	
	private static Log _log = LogFactory.getLog(PatchCatalogHelper.class);
	
	/**
	 * Convenience method for getting the PatchCatalog for the current
	 * SmartUpdate Patching system, assuming that there is one.  Currently
	 * does not validate but if the file is not XMLBeans valid, an exception
	 * will be thrown.
	 * 
	 * @param catalogDir	A File pointing at the "catalog" directory as
	 * provided by <code>PatchSystem.getCacheDirectory()</code>.
	 * 
	 * @return The configured PatchCatalog if available or an empty {@code
	 * PatchCatalog} otherwise
	 * 
	 * @throws PatchException Thrown if the PatchCatalog is not XMLBeans valid
	 */
	public static PatchCatalog getPatchCatalog(File catalogDir)
		throws PatchException
	{
		_log.debug("getting patchcatalog for " + catalogDir);
		PatchCatalog pcat = null;
		File f = new File(catalogDir, PATCH_CATALOG);
		if (f.exists()) {
			_log.debug("getting patchcatalog for " + catalogDir + " and file available");
			// Legacy conversion runs before parsing so the factory reads the converted file. It is
			// given the same scramble setting that saving uses, taken from the plaintext system
			// property.
			LegacyDataConverter.convertLegacyCatalog(f, !(Boolean.getBoolean(PLAIN_TEXT_CATALOG_PROPERTY)));
			pcat = PatchCatalogFactory.create(f);
		} else {
			_log.debug("getting patchcatalog for " + catalogDir + " and file not available");
			// A missing file gives a new empty catalog, never null.
			pcat = PatchCatalogFactory.create();
		}
		return pcat;
	}

	/**
	 * Retrieves the authoritative patch catalog from Smartupdate.  If a base catalog
     * is passed in, that catalog instances version number is passed to the server.
     * 
	 * @param currentCatalog The current patch catalog.  May be null
     * 
	 * @return The catalog returned by the SmartUpdate servers, or null if not
     * logged in
     * 
	 * @throws PatchException Thrown if the retrieved catalog cannot be parsed,
	 * i.e. it is invalid
	 */
	public static PatchCatalog downloadPatchCatalog(PatchCatalog currentCatalog)
		throws PatchException, AuthenticationException
	{
		PatchCatalog catalog = null;
		// When not logged in, the method returns null without contacting the server, rather than
		// throwing.
		if (PatchLoginManager.getInstance().isLoggedIn()) {
			try {
				PatchConsumerServices svc = (PatchConsumerServices)
					PatchServicesFactory.create(CredentialsBean.PATCH_CONSUMER);
				// Without a current catalog the full catalog is requested, and null is an error.
				// With one, its version is sent and the server's result, including null, is
				// returned as is.
				if (currentCatalog == null) {
					catalog = svc.getPatchCatalog();
					if (catalog == null) {
						throw new PatchException("Null catalog returned from server.");
					}				
				} else {
					catalog = svc.getPatchCatalog(currentCatalog.getVersion());
				}
			} catch (AuthenticationException ae) {
				// Rethrown unwrapped so callers can tell a login failure apart from an unavailable
				// service.
				throw ae;
			} catch (PatchServicesException psx) {
				throw new PatchException("Remote services not available!", psx);
			}
			_log.debug("downloaded patchcatalog ");
		}
		return catalog;		
	}
	
	/**
	 * Save a patch catalog to the given OutputStream.  This will scramble
     * the catalog to obscure data contained in it.  It is left up to caller
     * to ensure that the stream get flushed and closed.
	 * 
	 * @param cat The catalog to save
	 * @param os the stream to save it to
	 * @throws PatchException thrown if there is a problem saving the catalog
	 */
	public static void savePatchCatalog(PatchCatalog cat, OutputStream os)
			throws PatchException {
		// Scrambling is the default; Boolean.getBoolean turns it off only when the plaintext
		// property is "true", ignoring case.
		savePatchCatalog(cat,os,!Boolean.getBoolean(PLAIN_TEXT_CATALOG_PROPERTY));
	}

	/**
	 * Save a patch catalog to the given OutputStream.  It is left up to caller
     * to ensure that the stream get flushed and closed.
	 * 
	 * @param catalog The catalog to save
	 * @param os the stream to save it to
    * @param obscure boolean value indicating whether we need to scramble the
    * catalog contents in the saved file
	 * @throws PatchException thrown if there is a problem saving the catalog
	 */
	public static void savePatchCatalog(PatchCatalog catalog, OutputStream os, boolean obscure)
			throws PatchException {
        XorOutputStream xos = null;
            
        if (obscure) {
            // With obscure set, every byte goes through XorOutputStream over the caller's stream;
            // otherwise the data handler writes to os directly.
            xos = new XorOutputStream(os,(byte)85);
        }
		try {
			catalog.getDataHandler().save(xos == null ? os : xos);
		} catch (DataHandlerException e) {
			throw new PatchException(e);
		}
	}
	
	/**
	 * Save a catalog to disk, scrambling its contents unless the plaintext
	 * system property is set.
	 * 
	 * @param catalog The catalog to save
	 * @param file The file to save it to
	 * @throws PatchException
	 * @throws FileNotFoundException
	 */
	public static void savePatchCatalog(PatchCatalog catalog, File file)
	throws PatchException, FileNotFoundException {
		savePatchCatalog(catalog, file, !Boolean.getBoolean(PLAIN_TEXT_CATALOG_PROPERTY));
	}

	/**
	 * Save a catalog to disk, optionally scrambling its contents to prevent
	 * people looking at product/version info that is not purchased.
	 * 
	 * @param catalog The catalog to save
	 * @param file The file to save it to.  If this is a directory, it will
     * be saved under the name {@code patch-catalog.xml}
     * @param obscure boolean value indicating whether we need to scramble the
     * catalog contents in the saved file
	 * @throws PatchException
	 * @throws FileNotFoundException
	 */
	public static void savePatchCatalog(PatchCatalog catalog, File file, boolean obscure)
	throws PatchException, FileNotFoundException {
		File f;
		// A directory target gets PATCH_CATALOG inside it. Any other path, existing or not, is
		// written as given.
		if (file.isDirectory()) {
			f = new File(file, PATCH_CATALOG);
		} else {
			f = file;
		}
		// Missing parent directories are created first.
		if (f.getParentFile() != null)
			f.getParentFile().mkdirs();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
			savePatchCatalog(catalog, fos, obscure);
		} finally {
            // Flush and close errors are swallowed so they cannot hide a PatchException from
            // saving. fos is null only when opening the file failed.
            if (fos != null) {
                try { fos.flush(); } catch (IOException iox) { /* Shouldn't throw */}
                try { fos.close(); } catch (IOException iox) { /* Shouldn't throw */}
                
            }
		}
	}
	
	/**
	 * Convert catalog to its XML representation using the catalog's
	 * DataHandler.
	 * 
	 * @param catalog The catalog to convert to XML
	 * @return The catalog as an XML String
	 */
	public static String toXML(PatchCatalog catalog) {
		StringBuffer sb = new StringBuffer();
		// Unlike savePatchCatalog, this never scrambles; the XML comes straight from the data
		// handler.
		catalog.getDataHandler().save(sb);
		return sb.toString();
	}
	
	/**
	 * Map of each PatchSequence in a combo patch keyed by its patch id.
	 * 
	 * @param comboPatchDetail The combo patch to get the mapped 
	 * PatchSequences for.
	 * 
	 * @return A map of each PatchSequence in a combo patch keyed by its
	 * patch id 
	 */
	public static Map<String,PatchSequence> getPatchSequences(ComboPatchDetail comboPatchDetail) {
		Map<String,PatchSequence> patchSequenceMap = new LinkedHashMap<String,PatchSequence>();
		
		IDataHandler[] patchSequenceDataHandlers =
		comboPatchDetail.getDataHandler().getComplexValue(ComboPatchDetail.ComboPatchDetailEnum.patchSequence.name());		
		// Sequences are ordered by getSequence ascending. When the comparator returns 0, the
		// TreeSet keeps the first entry added and drops the other, so two entries with the same
		// sequence number yield only one.
		TreeSet<PatchSequence> treeset = new TreeSet<PatchSequence>(new Comparator<PatchSequence>() {
			public int compare(PatchSequence o, PatchSequence o1) {
				if (o.getSequence() == o1.getSequence()) {
					return 0;
				} else { 
					return o.getSequence() < o1.getSequence() ? -1 : 1;
				}
			}
		});
		
		for (IDataHandler patchSequenceDH : patchSequenceDataHandlers) {
			treeset.add(new PatchSequence(patchSequenceDH));
		}
		
		// The LinkedHashMap keeps that ascending order. A repeated patch id keeps its first
		// position but takes the later value.
		for(PatchSequence patchSequence :treeset){
			patchSequenceMap.put(patchSequence.getPatchId(),patchSequence);
		}
		
		return patchSequenceMap;
	}
	
	/**
	 * Map of each ComboPatchDetail in a Version keyed by its patch id.
	 * 
	 * @param version The Version to get the mapped ComboPatchDetail for.
	 * 
	 * @return A map of each ComboPatchDetail in a Version keyed by its
	 * patch id 
	 */
	public static Map<String,ComboPatchDetail> getComboPatchDetails(Version version) {
		Map<String,ComboPatchDetail> comboPatchDetailMap = new LinkedHashMap<String,ComboPatchDetail>();
		
		if (version != null) {
			IDataHandler[] comboPatchDetailDataHandlers =
			version.getDataHandler().getComplexValue(Version.VersionEnum.comboPatchDetail.name());		
			ComboPatchDetail comboPatchDetail = null;
			
			for (IDataHandler comboPatchDetailDH : comboPatchDetailDataHandlers) {
				 comboPatchDetail = new ComboPatchDetail( comboPatchDetailDH );
				 comboPatchDetailMap.put( comboPatchDetail.getId(), comboPatchDetail );
			}
		}
		return comboPatchDetailMap;
	}
	
	/**
	 * Map of each ComboPatchDetail in the PatchCatalog for a product and its
	 * version applied in a patch keyed by its patch id.
	 * 
	 * @param catalog The current PatchCatalog
	 * @param product The product to get ComboPatchDetail for
	 * @param version The version of the product that is applied
	 */
	public static Map<String,ComboPatchDetail> getComboPatchDetails(
			PatchCatalog catalog, String product, String version ) {
		return getComboPatchDetails( getVersion( catalog, product, version ) );
	}
	
	public static ComboPatchDetail getComboPatchDetail(Version version, String id){
	    return (getComboPatchDetails(version)).get(id);
	}
	public static ComboPatchDetail getComboPatchDetail(PatchCatalog catalog, String id) {
		ComboPatchDetail cpd = null; 
        Map<String, Product> products = catalog.getProducts();
        
        
        // The first version holding the id wins; null when none does.
        for (Product p : products.values() ) {
            for (Version v : p.getVersion() ) {
                Map<String,ComboPatchDetail> details = v.getComboPatchDetails();
				cpd = details.get(id);
				if (null != cpd) {
					return cpd;
				}
            }
        }
        return cpd; 
	}
	public static ComboPatchDetail getComboPatchDetail(PatchCatalog catalog, String product, String version, String id) {
        return (getComboPatchDetails(catalog, product, version)).get(id);
    }

	/**
	 * Return the patch dependencies for a single patch id.
	 */
	public static List<PatchDependency> getPatchDependencies(PatchCatalog catalog, String id) {
		List<PatchDependency> patchDependencyList = new ArrayList<PatchDependency>();
        
        if (catalog != null) {           
            IDataHandler[] patchDependencyDataHandlers =
                catalog.getDataHandler().getComplexValue(PatchCatalog.PatchCatalogEnum.patchDependency.name());
                   
            for (IDataHandler  patchDependencyDH : patchDependencyDataHandlers) {
            	PatchDependency dep = new PatchDependency(patchDependencyDH);
            	// A null or empty id keeps every dependency; otherwise a dependency is kept when
            	// id is on either side. A null catalog gives an empty list.
            	if ( (null == id) ||
            			("".equals(id)) || (id.equals(dep.getPatchId1())) || (id.equals(dep.getPatchId2()))){

            		patchDependencyList.add( new PatchDependency(patchDependencyDH) );
            	}
            }
        }
        return patchDependencyList;
	}

	/**
	 * List of each PatchDependency in a PatchCatalog.
	 * 
	 * @param catalog The PatchCatalog to get PatchDependencies for.
	 * 
	 * @return A list of each PatchDependency in a PatchCatalog. 
	 */
	public static List<PatchDependency> getPatchDependencies(PatchCatalog catalog) {
		return getPatchDependencies(catalog, null);
	}
	
	/**
	 * List of each Version for a product in a PatchCatalog.
	 * 
	 * @param product The product to get Versions for
	 * 
	 * @return A List of Version objects for the passed in product
	 */
	public static List<Version> getVersions(Product product) {
		if (null == product) {
			throw new IllegalArgumentException("Product must be non-null!");
		}
		List<Version> versionList = new ArrayList<Version>();
		IDataHandler[] versionDataHandlers = 
			product.getDataHandler().getComplexValue(Product.ProductEnum.version.name());
		
		for (IDataHandler versionDH : versionDataHandlers) {
			versionList.add(new Version(versionDH));
		}
		return versionList;
	}

    /**
     * Returns a {@code List} of all versions for a given catalog, regardless
     * of what product that version is under
     */
    public static List<Version> getAllVersions(PatchCatalog catalog) {
        List<Version> versions = new ArrayList<Version>();
        
        Map<String,Product> products = catalog.getProducts();
        for (Product product : products.values()) {
            versions.addAll(product.getVersion());
        }
        
        return versions;
    }

	/**
	 * Get a subset of the given catalog pruned to only contain information for
	 * the product and version indicated.
	 */
	public static PatchCatalog getSubCatalog(PatchCatalog catalog, String product, String version) {
		if (null == catalog) {
			throw new IllegalArgumentException("Catalog must be non-null!");
		}
		if (null == version) {
			throw new IllegalArgumentException("Version must be non-null!");
		}
		if (null == product) {
			throw new IllegalArgumentException("Product must be non-null!");
		}
		
		// The source catalog's version number is carried over. A product without the requested
		// version gets a new Version, so the sub-catalog still names the requested version.
		Version v = getVersion(catalog, product, version);

		PatchCatalog subCatalog = PatchCatalogFactory.create();
		subCatalog.setVersion(catalog.getVersion());
		Product p = PatchCatalogFactory.createProduct(subCatalog);
		p.setName(product);
		if (null == v) {
			v = PatchCatalogFactory.createVersion(p);
			v.setVersion(version);
		} else {
			p.setVersion(new Version[] { v });
		}
		return subCatalog;
	}

	
	/**
	 * Returns the Version record for product and version from the catalog
	 */
	public static Version getVersion(PatchCatalog catalog, String product, 
			String version) {
		return getVersion(getProduct(catalog,product),version);
	}
	/**
	 * Returns the Version record for version from the catalog
	 */
	public static Version getVersion(Product product, String version) {
		List<Version> versions;
		// A null product gives null. With a product, version must be non-null, since it is the
		// receiver of equals. The first match wins.
		if (product != null) {
			versions = getVersions(product);
			for (Version v : versions) {
				if (version.equals(v.getVersion())) { return v; }
			}
		}
		return null;
	}

	/**
	 * List of each Platform for a PatchDetail in a PatchCatalog.
	 * 
	 * @param detail The PatchDetail to get Platforms for
	 * 
	 * @return A List of Platform objects for the passed in PatchDetail
	 */
	public static List<Platform> getPlatforms(PatchDetail detail) {
		List<Platform> platformList = new ArrayList<Platform>();
		IDataHandler[] platformDataHandlers = 
			detail.getDataHandler().getComplexValue(PatchDetail.PatchDetailEnum.platform.name());
		
		for (IDataHandler platformDH : platformDataHandlers) {
			platformList.add(new Platform(platformDH));
		}
		return platformList;
	}
	
	/**
	 * Map of each Product in the PatchCatalog keyed by its name.
	 * 
	 * @param catalog The PatchCatalog to get Products for
	 * 
	 * @return A Map of each Product in the PatchCatalog keyed by its name
	 */
	public static Map<String,Product> getProducts(PatchCatalog catalog) {
		Map<String,Product> productMap = new LinkedHashMap<String,Product>();
		IDataHandler[] productDataHandlers = 
			catalog.getDataHandler().getComplexValue(PatchCatalog.PatchCatalogEnum.product.name());
		Product product = null;
		// A repeated product name keeps its first position but takes the later Product.
		for (IDataHandler productDH : productDataHandlers) {			
			product = new Product(productDH);	
			productMap.put(product.getName(), product );
		}
		return productMap;
	}
	
	/**
	 * Gets the Product record for given product name from the catalog
	 */
	public static Product getProduct(PatchCatalog catalog, String product) {
		return getProducts(catalog).get(product);
	}
	
	public static boolean patchForThisPlatform( PatchDetail detail ) {
		List<Platform> platforms = getPlatforms(detail);
		// A patch with no platform list suits every OS. Otherwise the lowercased os.name must
		// start with some platform's lowercased OS, so "Mac OS X" matches a platform "Mac".
		if ( (platforms != null) && (platforms.size() > 0) ) {
			String platformOS = System.getProperty("os.name").toLowerCase();
			for ( Platform platform : platforms ) {
				String supportedOS = platform.getOS().toLowerCase();
				if ( platformOS.startsWith( supportedOS ) ) {
					return true;
				}
			}
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Map of each PatchDetail in the PatchCatalog for a product and its
	 * version applied in a patch keyed by its patch id.
	 * 
	 * @param catalog The current PatchCatalog
	 * @param product The product to get PatchDetails for
	 * @param version The version of the product that is applied
	 * 
	 * @return A Map of each PatchDetail in the PatchCatalog for a product and its
	 * version applied in a patch keyed by its patch id 
	 */
	public static Map<String,PatchDetail> getPatchDetails(PatchCatalog catalog, 
			String product, String version) {
		return getPatchDetails(catalog,new PatchCatalogFilter(product,version));
	}
	  
	/**
	 * Get a Map of each PatchDetail in the PatchCatalog for a version applied
	 * in a patch keyed by its patch id.
	 * 
	 * @param version The Version to get PatchDetails for
	 * 
	 * @return A Map of each PatchDetail in the version applied
	 * in a patch keyed by its patch id
	 */
	static Map<String,PatchDetail> getPatchDetails(Version version) {
		Map<String,PatchDetail> patchDetailMap = new LinkedHashMap<String,PatchDetail>();
		
		if (version != null) {
			IDataHandler[] patchDetailDataHandlers =
			version.getDataHandler().getComplexValue(Version.VersionEnum.patchDetail.name());		
			PatchDetail patchDetail = null;	
			
			for (IDataHandler patchDetailDH : patchDetailDataHandlers) {
				patchDetail = new PatchDetail(patchDetailDH);
				patchDetailMap.put(patchDetail.getId(), patchDetail);
			}
		}
		return patchDetailMap;
	}
	
	public static PatchDetail getPatchDetail(Version version, String id){
	    return (getPatchDetails(version)).get(id);
	}
	
	/**
	 * Get a Map of only public PatchDetails in the PatchCatalog for a product and its
	 * version applied in a patch keyed by its patch id.  See {@link #getPatchDetails(PatchCatalog, PatchCatalogFilter)}
     * for more details about what this method returns
	 * 
	 * @param catalog The current PatchCatalog
	 * @param product The product to get PatchDetails for
	 * @param version The version of the product that is applied
	 * 
	 * @return A Map of each PatchDetail in the PatchCatalog for a product and its
	 * version applied in a patch keyed by its patch id 
	 */
	public static Map<String,PatchDetail> getPublicPatchDetails(PatchCatalog catalog, 
			String product, String version) {
		return getPatchDetails(catalog,new PatchCatalogFilter(product, version).setExternal(PatchCatalogFilter.ExternalEnum.PUBLIC));
	}
	  
	/**
	 * Get a Map of only private PatchDetails in the PatchCatalog for a product and its
	 * version applied in a patch keyed by its patch id.  See {@link #getPatchDetails(PatchCatalog, PatchCatalogFilter)}
	 * for more details about what this method returns
	 * 
	 * @param catalog The current PatchCatalog
	 * @param product The product to get PatchDetails for
	 * @param version The version of the product that is applied
	 * 
	 * @return A Map of each PatchDetail in the PatchCatalog for a product and its
	 * version applied in a patch keyed by its patch id 
	 */
	public static Map<String,PatchDetail> getPrivatePatchDetails(PatchCatalog catalog, 
			String product, String version) {
		return getPatchDetails(catalog,new PatchCatalogFilter(product, version).setExternal(PatchCatalogFilter.ExternalEnum.PRIVATE));
	}
	
	/**
	 * Get a Map of every PatchDetail contained in a PatchCatalog keyed by
	 * their patch id.  See {@link #getPatchDetails(PatchCatalog, PatchCatalogFilter)}
     * for more details about what this method returns
	 * 
	 * @param catalog The PatchCatalog to get PatchDetails for
	 * 
	 * @return A Map of every PatchDetail contained in a PatchCatalog keyed by
	 * their patch id
	 */
	public static Map<String,PatchDetail> getEveryPatchDetail(PatchCatalog catalog) {
		return getPatchDetails(catalog, (PatchCatalogFilter) null);
	}
	
	/**
	 * Gathers and returns a set of all the patch ids in a PatchCatalog.  Can optionall
	 * choose whether or not to include the IDs of PatchSets in the returned
	 * result.
	 * 
	 * @param catalog the base Patch Catalog to find patch IDs from
	 * @param includePatchSets if true, a {@code String} will be returned
	 * for all patch and patch set ids.  if false, only IDs for patches
	 * (and not patch sets) will be returned
	 * @return a {@code Set} of {@code String}s representing the patch IDs
	 */
	public static Set<String> getEveryID(PatchCatalog catalog, boolean includePatchSets) {
		Set<String> ids = new HashSet<String>();
		PatchCatalogFilter filter = new PatchCatalogFilter();
		if (!includePatchSets) {
			filter.setType(PatchCatalogFilter.TypeEnum.PATCH);			
		}
		Map<String,PatchDetail> details = getPatchDetails(catalog,filter);
		for (PatchDetail pd : details.values()) {
			ids.add(pd.getId());
		}
		return ids;
	}
	
	/**
	 * Returns a {@code Set} of {@code String}s containing all of the archive
	 * names for patches contained in the catalog passed in.
	 */
	public static Set<String> getEveryArchiveName(PatchCatalog catalog) {
		Set<String> arcNames = new HashSet<String>();
		PatchCatalogFilter filter = new PatchCatalogFilter();
		filter.setType(PatchCatalogFilter.TypeEnum.PATCH);
		Map<String,PatchDetail> details = getPatchDetails(catalog,filter);
		for (PatchDetail pd : details.values()) {
			arcNames.add(pd.getArchiveName());
		}
		return arcNames;
	}
	
	/**
	 * Returns a {@code Set} of {@code String}s containing all of the archive
	 * names in the second patch catalog which are not contained by the first
	 * catalog
	 * @param catalog1 the base catalog these names should be checked against
	 * @param catalog2 the catalog the method works over
	 * @return a {@code Set} of {@code String}s containing the names of all
	 * new patches not present in the base catalog
	 */
	public static Set<String> getUniqueArchiveNames(PatchCatalog catalog1,
			PatchCatalog catalog2){
		Set<String> arcNames1 = getEveryArchiveName(catalog1);
		Set<String> arcNames2 = getEveryArchiveName(catalog2);

		// This is a set difference on fresh sets: names {a,b,c} in catalog2 and {b} in catalog1
		// give {a,c}. Patch sets are excluded, since getEveryArchiveName filters on the PATCH
		// type.
		arcNames2.removeAll(arcNames1);

		return arcNames2;
	}
	
	/**
	 * Returns a {@code Set} of patch IDs which are present in one patch catalog
	 * but not another.
	 * 
	 * @param catalog1 the base catalog that should be compared against
	 * @param catalog2 the catalog this method will search through
	 * @param includePatchSets if this boolean is set to true, a {@code String}
	 * will be returned for all patch or patch set IDs.  If only IDs for patches
	 * should be returned (NOT PatchSets) set this boolean to false.
	 * @return {@code Set} of {@code String}s containing patch IDs
	 */
	public static Set<String> getUniquePatchIds(PatchCatalog catalog1, 
			PatchCatalog catalog2, boolean includePatchSets) {
		Set<String> ids1 = getEveryID(catalog1, includePatchSets);
		Set<String> ids2 = getEveryID(catalog2, includePatchSets);
		
		ids2.removeAll(ids1);
		
		return ids2;
	}
		
	/**
	 * Map of every ComboPatchDetail in the PatchCatalog keyed by its
	 * patch id.
	 * 
	 * @param catalog The PatchCatalog to get ComboPatchDetails for
	 * 
	 * @return A map of every ComboPatchDetail in the PatchCatalog keyed by its
	 * patch id
	 */
	public static Map<String,ComboPatchDetail> getEveryComboPatchDetail
	    (PatchCatalog catalog) {
		
		if (null == catalog) {
			throw new IllegalArgumentException("Catalog must be non-null!");
		}
		
		Map<String,ComboPatchDetail> map = new HashMap<String,ComboPatchDetail>();
		// An id present in several versions keeps the last one visited, and the HashMap gives no
		// order.
		for (Product p : catalog.getProducts().values()) {
			for (Version v : p.getVersion()) {
				map.putAll(v.getComboPatchDetails());				
			}
		}
		
		return map;
	}

	/**
	 * Returns the PatchDetail for product:version for patch id from the catalog
	 */
	public static PatchDetail getPatchDetail(PatchCatalog catalog, 
			String product, String version, String id) {
		return getPatchDetails(catalog,product,version).get(id);
	}

	/**
	 * List of ComboPatchDetails containing the passed in patchId in their
	 * sequence.
	 * 
	 * @param catalog The PatchCatalog to get ComboPatchDetails for
	 * @param patchId The id of the patch to see if it is in a combo patch
	 * 
	 * @return A List of ComboPatchDetails containing the passed in patchId in their
	 * sequence
	 */
	public static List<PatchDetail> getPatchSetListForPatch( PatchCatalog catalog, String patchId ) {
		return getPatchSetListForPatch(catalog,patchId,false);
	}
	
	/**
	 * List of ComboPatchDetails containing the passed in patchId in their
	 * sequence.  This is the same as {@link #getPatchSetListForPatch(PatchCatalog, String)} but
	 * {@code boolean includeInvalid} indicates whether patch sets that are
	 * themselves invalidated should be returned.  If false, invalidated patch
	 * sets are left out.
	 * 
	 * @param catalog The PatchCatalog to get ComboPatchDetails for
	 * @param patchId The id of the patch to see if it is in a combo patch
	 * @param includeInvalid boolean value indicating if we should include invalid patches.
	 * 
	 * @return A List of ComboPatchDetails containing the passed in patchId in their
	 * sequence
	 */
	public static List<PatchDetail> getPatchSetListForPatch( PatchCatalog catalog, String patchId, boolean includeInvalid ) {
		Map<String,PatchDetail> invalidPatches = null;
		if (!includeInvalid) {
			// The invalidated map looks ids up through getEveryPatchDetail, which includes patch
			// sets, so an invalidated patch set is skipped below.
			invalidPatches = getInvalidatedPatchMap(catalog);
		}
        Iterator<Product> productsIterator = catalog.getProducts().values().iterator();
        ArrayList<PatchDetail> comboList = new ArrayList<PatchDetail>();
        while (productsIterator.hasNext()) {
            Iterator<Version> versionIterator = productsIterator.next().getVersion().iterator();
            while (versionIterator.hasNext()) {
				Iterator<ComboPatchDetail> comboIter = versionIterator.next().
						getComboPatchDetails().values().iterator();
				while ( comboIter.hasNext() ) {
					ComboPatchDetail cpd = comboIter.next();
					if (invalidPatches != null && 
							invalidPatches.containsKey(cpd.getId())) {
						// the patch set itself is invalidated
						continue;
					}
					PatchSequence[] psArray = cpd.getPatchSequenceArray();
					for (int i = 0; i < psArray.length; i++) {
						if (psArray[i].getPatchId().equals(patchId)) {
							// if patch exists as patch in the combo patch, add the combo patch to the list
							comboList.add( cpd );
						}
					}
				}
            }
        }
        comboList.trimToSize();
        return comboList;		
	}
	
	/**
	 * Look up the product and version for a patch given its id.  Returns
	 * empty strings for both if the patch id is not found in the catalog.
	 */
	public static String[] getProductNameAndVersion(PatchCatalog catalog, 
                                                    String id)
	{
		return getProductNameAndVersion(catalog, 
										getEveryPatchDetail(catalog).get(id));
	}
	
	/**
     * Look up the product and version for a patch.  Returns empty strings for
     * both if the patch detail is not found in the catalog.
     * Note that we check the PatchDetail id and not reference to see if it equals
     * the PatchDetail record in the catalog
	 */
	public static String[] getProductNameAndVersion(PatchCatalog catalog, 
	                                                PatchDetail detail)
    {
        // Both entries stay "" when catalog or detail is null or the id is in no version. The
        // first product and version holding the id, as a patch or a patch set, wins.
        String[] nameAndVersion = {"",""};
        
        if (catalog != null && detail != null) {
            String id = detail.getId();
            Map<String,Product> products = catalog.getProducts();
            
            for (Product product : products.values()) {
                List<Version> versions = product.getVersion();
            
                for (Version version : versions)
                {
                    if (getPatchDetails(version).containsKey(id) ||
                        getComboPatchDetails(version).containsKey(id))
                    {
                        nameAndVersion[0] = product.getName();
                        nameAndVersion[1] = version.getVersion();
                        return (nameAndVersion);
                    }
                }
            }
        }
        return (nameAndVersion);
    }

	public static PatchCatalog mergePatchCatalogs(PatchCatalog catalog1, PatchCatalog catalog2) {
        // The result starts from a copy of catalog1's data handler and catalog2's entries are
        // copied in. On the same product, version and patch id, catalog2's entry replaces
        // catalog1's.
        PatchCatalog catalog = new PatchCatalog(catalog1.getDataHandler().copy());
        Map<String, Product> newProducts = catalog.getProducts();
        Map<String, Product> products2 = catalog2.getProducts();
        for (String name : products2.keySet()) {
        	Product product2 = products2.get(name);
        	if (newProducts.containsKey(name)) {
        		// we see this one, combine versions, etc
        		Product product1 = newProducts.get(name);
        		List<Version> newVersions = product1.getVersion();
        		List<Version> versions2 = product2.getVersion();
        		for (Version v2 : versions2) {
        			// Versions are matched with contains and indexOf, that is, by Version.equals.
        			if (newVersions.contains(v2)) {
        				// we've got this version, so lets do stuff
        				Version v1 = newVersions.get(newVersions.indexOf(v2));
        				// combine patchdetail maps...
        				Map<String, PatchDetail> details1 = v1.getPatchDetails();
        				Map<String,PatchDetail> details2 = v2.getPatchDetails();
        				for (String id : details2.keySet()) {
        					details1.put(id, new PatchDetail(details2.get(id).getDataHandler().copy()));
        				};
        				// set the merged map back on the version1 object
        				v1.setPatchDetails(details1);
        				// combine combopatchdetail maps...
        				Map<String,ComboPatchDetail> comboDetails1 = v1.getComboPatchDetails();
        				Map<String,ComboPatchDetail> comboDetails2 = v2.getComboPatchDetails();
        				for (String id : comboDetails2.keySet()) {
        					comboDetails1.put(id, new ComboPatchDetail(comboDetails2.get(id).getDataHandler().copy()));
        				};        				
        				comboDetails1.putAll(v2.getComboPatchDetails());
        				// set the merged  map back on the version1 object
        				v1.setComboPatchDetails(comboDetails1);
        			} else {
        				// we don't have this version, so we tack it onto the list.
        				newVersions.add(new Version(v2.getDataHandler().copy()));
        			}
        		}
        		product1.setVersion(newVersions.toArray(new Version[newVersions.size()]));
        	} else {
        		// we don't have this product, so add a copy of it
        		newProducts.put(product2.getName(), new Product(product2.getDataHandler().copy()));
        	}
        }
        List<PatchDependency> deps = catalog.getPatchDependencies();
        // copy deps changing any null patch id1 references to ""
        List<PatchDependency> deps2 = catalog2.getPatchDependencies();
        // Dependencies from catalog2 are appended without checking for duplicates already in
        // catalog1.
        for ( PatchDependency dep2 : deps2 ) {
        	PatchDependency depCopy = copyPatchDependency(dep2);
        	if ( null == depCopy.getPatchId1() ) {
        		depCopy.setPatchId1("");
        	}
            deps.add( depCopy );
        }
        catalog.setPatchDependencies(deps);
        // pop the products into the new root catalog
        catalog.setProducts(newProducts.values().toArray(new Product[newProducts.size()]));
        // all merged and ready to go.
        resyncClonedPatchInfo(catalog);
        return catalog;
	}

	/*
	 * fix all patch/clonedPatch references to be in sync within the catalog
	 */
	private static void resyncClonedPatchInfo(PatchCatalog catalog) {
		// compute all masterPatchId -> clone map.
		Map<String, List<String>> clonedMap = new HashMap<String, List<String>>();
        // First pass: for every patch that names a master, record its id under that masterPatchId.
        // For example, B and C both naming master A gives A -> [B, C].
        for (Product product : catalog.getProducts().values()) {
            for (Version version : product.getVersion()) {
            	for (PatchDetail patchDetail : version.getPatchDetails().values()) {
            		String masterPatchId = patchDetail.getMasterPatchId();
            		if (masterPatchId != null && masterPatchId.length() > 0) {
            			// This is indeed a clone
            			List<String> clonedPatches = clonedMap.get(masterPatchId);
            			if (clonedPatches == null) {
            				clonedPatches = new ArrayList<String>();
            				clonedMap.put(masterPatchId, clonedPatches);
            			}
            			clonedPatches.add(patchDetail.getId());
            		}
            	}
            }
        }
        // reset clone refs on all patches that have a matching master patch
        String[] emptyPatchIdArr = new String[0];
        for (Product product : catalog.getProducts().values()) {
            for (Version version : product.getVersion()) {
            	for (PatchDetail patchDetail : version.getPatchDetails().values()) {
            		String patchId = patchDetail.getId();
            		// remove() takes each master's list out as it is used, so what remains
            		// afterwards are masters not found among the catalog's patch details. Only
            		// PatchDetails are scanned, not patch sets.
            		List<String> clonedPatches = clonedMap.remove(patchId);
            		String[] currClonedPatchIds = patchDetail.getClonedPatchId();
            		// A master gets its clone list replaced outright. A non-master with leftover
            		// clone ids has them cleared, and a patch with neither is left untouched.
            		if (clonedPatches != null && !clonedPatches.isEmpty())
            		{
            			// Patch is a master, refresh clone refs
            			_log.warn("Setting clonedPatchId references for patch " + patchId);
            			patchDetail.setClonedPatchId(clonedPatches.toArray(new String[clonedPatches.size()]));
            		} else if (currClonedPatchIds != null && currClonedPatchIds.length != 0) {
            			// Patch is not a master but has unmatched clone ref (patch being cloned is gone away)
            			_log.warn("Removing unsatisfied clonedPatchId references from patch " + patchId);
            			// no clones but has stale refs. Clear list
            			patchDetail.setClonedPatchId(emptyPatchIdArr);
            		}
            	}
            }
        }
        if (!clonedMap.isEmpty()) {
        	// still got an unsatisfied map with masterPatchIds pointing to non-existent patches!
        	for (String key : clonedMap.keySet()) {
        		_log.warn("Patches [" + clonedMap.get(key) + "] contain unsatisfied reference to the masterPatchId " + key);
        	}
        }
	}

	private static Map<String, Product> getFilteredProductMap( PatchCatalog catalog, PatchCatalogFilter filter ){
		Map<String, Product> products = catalog.getProducts();
        // Products are narrowed by name by clearing and refilling the map returned by getProducts.
        // An unknown name leaves the map empty, so no details are found.
        if (filter.isProductNameSet()) {
            // there must exist a product
            Product p = products.get(filter.getProductName());
            products.clear();
            if (p != null) {
                products.put(p.getName(),p);
            }
        }
        return products;
	}
	
	private static List<Version> getFilteredVersionList( Map<String, Product> products, PatchCatalogFilter filter ){
		// get versions
        ArrayList<Version> versions = new ArrayList<Version>();
        for (Product p : products.values()) {
            if (filter.isProductVersionSet()) {
                // there must exist a version
                for (Version v : p.getVersion()) {
                    for (String v1 : filter.getProductVersion()) {
                        if (v1.equals(v.getVersion())) { versions.add(v); }
                    }
                }
            } else {
                // no version specified, so lets just get all of them
                versions.addAll(p.getVersion());
            }
        }
        return versions;
	}
	
	private static Map<String, PatchDetail> getFilteredPatchDetailMap( List<Version> versions, PatchCatalogFilter filter ){
		// now our versions are collected for the catalog, lets loop over them and collect all the details we want
        HashMap<String,PatchDetail> filteredDetails = new HashMap<String,PatchDetail>();
        for (Version v : versions) {
            // Type PATCH skips patch sets, PATCHSET skips single patches, and any other value
            // takes both. Patch sets are put first, so on a shared id the single PatchDetail
            // replaces the patch set. A later version also replaces an earlier one with the same
            // id.
            if (filter.getType() != PatchCatalogFilter.TypeEnum.PATCH)
            { filteredDetails.putAll(v.getComboPatchDetails()); }
            if (filter.getType() != PatchCatalogFilter.TypeEnum.PATCHSET)
            { filteredDetails.putAll(v.getPatchDetails()); }
        }
        return filteredDetails;
	}
	
	/**
	 * PUBLIC keeps only external patches and PRIVATE only non-external ones; any other value keeps
	 * all.
	 */
	private static void filterMapByExternal( Map<String, PatchDetail> filteredDetails, PatchCatalogFilter filter ){
		// if we are looking only at public patches, lets remove out the extras
        if (filter.getExternal() == PatchCatalogFilter.ExternalEnum.PUBLIC) {
            // lets prun back the details to ones that are public
            Object[] ids = filteredDetails.keySet().toArray(new String[filteredDetails.size()]);
            for (int x=0;x<ids.length;x++) {
                if (!filteredDetails.get(ids[x]).getExternal()) 
                { filteredDetails.remove(ids[x]); }
            }
        } else 
        	if (filter.getExternal() == PatchCatalogFilter.ExternalEnum.PRIVATE) {
        		Object[] ids = filteredDetails.keySet().toArray(new String[filteredDetails.size()]);
        		for (int x=0;x<ids.length;x++) {
        			if (filteredDetails.get(ids[x]).getExternal()) 
        				{ filteredDetails.remove(ids[x]); }
        		}
        	}
	}
	
	private static void filterMapByPlatformArch( Map<String, PatchDetail> filteredDetails, PatchCatalogFilter filter ){
		// Keys are copied to an array first so entries can be removed from the map inside the loop
		// without a ConcurrentModificationException. The other filter steps do the same.
		if (filter.isPlatformSet() || filter.isArchSet()) {
            // now we remove all entries that do not match the platform specified
            Object[] ids = filteredDetails.keySet().toArray();
            for (int x=0;x<ids.length;x++) {
                List<Platform> platforms = 
                    filteredDetails.get(ids[x]).getPlatform();
                if (platforms == null || platforms.isEmpty()) { 
                    // patches without any platform listed do not match
                    filteredDetails.remove(ids[x]);
                } else {
                    // lets browse over them
                    boolean matched = false;
                    for (Platform p : platforms) {
                        // A patch stays when at least one of its platform entries matches the set
                        // OS and arch values. Comparison is exact and case-sensitive.
                        if ((!filter.isPlatformSet() || filter.getPlatform().equals(p.getOS()))
                                && (!filter.isArchSet() || filter.getArch().equals(p.getArch()))) {
                            matched = true;
                            break;
                        }
                    }
                    if (!matched) {
                        filteredDetails.remove(ids[x]);
                    }
                }
            }
        }
	}
	
	private static void filterMapByCategory( Map<String, PatchDetail> filteredDetails, PatchCatalogFilter filter ){
		 if (filter.isCategorySet()) {
	            // now we remove all entries that do not match the categories specified
	            Object[] ids = filteredDetails.keySet().toArray();
	            String[] filterCats = filter.getCategory();
	            for (int x=0;x<ids.length;x++) {
	                ArrayList<String> patchCats = new ArrayList<String>(Arrays.asList(
	                        filteredDetails.get(ids[x]).getCategory()));
	                if (patchCats.size() == 0) {
                        // if there are no categories, the patch should only show
                        // up for empty string searches
                        if (!(filterCats.length == 1 && filterCats[0].trim().length() == 0))
                        {
                            filteredDetails.remove(ids[x]);
                        }
                    } else {
                        // Every filter category must appear among the patch's categories, compared
                        // exactly. Missing any one removes the patch.
                        for (int c = 0; c < filterCats.length; c++) {
                            if (!patchCats.contains(filterCats[c]))
                            { filteredDetails.remove(ids[x]); }
                        }
                    }
	            }
	        }
	}
	
	private static void filterMapByCR( Map<String, PatchDetail> filteredDetails, PatchCatalogFilter filter ){
		 if (filter.isCrSet()) {
	            // now we remove all entries that do not match the CRs specified
	            Object[] ids = filteredDetails.keySet().toArray();
	            String[] filterCrs = filter.getCr();
	            for (int x=0;x<ids.length;x++) {
	                ArrayList<String> patchCrs = new ArrayList<String>(Arrays.asList(
	                        filteredDetails.get(ids[x]).getCr()));
	                // if it does not have a cr this wont match!
	                if (patchCrs.size() == 0) {
	                    filteredDetails.remove(ids[x]);
	                } else {
		                // Every CR in the filter must match one of the patch's CRs by wildcard, by
		                // number without prefix, or exactly. A single miss removes the patch, and
		                // removing an id already removed does nothing.
		                for (int c=0;c<filterCrs.length;c++) {
		                    // if it doesnt contain the cr, we wont match!
		                    if ( !(checkAsterisk(patchCrs, filterCrs[c])) &&
		                    		!(checkWithoutCR(patchCrs, filterCrs[c])) &&
		                    		!(patchCrs.contains(filterCrs[c])) ) 
		                    { filteredDetails.remove(ids[x]); }
		                }
	                }
	            }
	        }		
	}
	
	private static void filterMapByInvalidatedPatch( PatchCatalog catalog, PatchCatalogFilter filter, Map<String, PatchDetail> filteredDetails ){
		// remove invalidated patches if the filter asks for it
        if (filter.isFilterInvalidPatches()) {
            // The invalidated map is built from the whole catalog, so an invalidation recorded
            // outside the selected product or version still removes the patch.
            Map<String, PatchDetail> invalids = getInvalidatedPatchMap(catalog);
            Object[] ids = filteredDetails.keySet().toArray();
            for (Object id : ids) {
                if (invalids.containsKey(id))
                { filteredDetails.remove(id); }
            }
		}
	}
	
	/**
	 * Map of each PatchDetail in the PatchCatalog for a Filter
	 * 
	 * @param catalog The current PatchCatalog
	 * @param filter A filter to match the entities against.  
	 * If filter is null every PatchDetail in the PatchCatalog
	 * will be returned.  Note that there is AND operation for all the fields
	 * set in the filter.  If none of the fields of the filter are set,
	 * this will essentially match all the PatchDetails.
	 * 
	 */
	public static Map<String,PatchDetail> getPatchDetails(PatchCatalog catalog, 
			PatchCatalogFilter filter) {
        
        // A null catalog gives an empty map rather than an exception.
        if (catalog == null) { return new HashMap<String,PatchDetail>(); }
        // A null filter becomes a default one, which matches every patch and patch set.
        if (filter == null) { filter = new PatchCatalogFilter(); }
        
        // Each step below only removes entries from this one map, so the result is the AND of
        // every criterion set in the filter.
        Map<String, Product> products = getFilteredProductMap( catalog, filter );
        List<Version> versions = getFilteredVersionList( products, filter ); 
        Map<String, PatchDetail> filteredDetails = getFilteredPatchDetailMap( versions, filter );
        filterMapByExternal( filteredDetails, filter );
        filterMapByPlatformArch( filteredDetails, filter );
        filterMapByCategory( filteredDetails, filter );
        filterMapByCR( filteredDetails, filter );
        filterMapByInvalidatedPatch( catalog, filter, filteredDetails );
        
        return filteredDetails;
	}
	
	/*
	 * Returns true if a CR without the "CR" or "BUG" phrase matches with one
	 * with the "CR" or "BUG" phrase.
	 * 
	 * E.g. 1234567 equals CR1234567
	 * 		CR1234567 equals 1234567
	 */
	private static boolean checkWithoutCR(ArrayList<String> patchCrs, String filter){
		filter = removeCRWord(filter);
		
		for (String str : patchCrs) {
			str = removeCRWord(str);
			
			if (str.equals(filter))
				return true;
		}
		
		return false;
	}
	
	/*
	 * Returns true if a CR wildcard expression without the "CR" or "BUG" phrase
	 * matches with one with the "CR" phrase.
	 * 
	 * E.g. *1234567* equals CR1234567
	 * 		*1234 equals CR1231234
	 */
	private static boolean checkAsterisk(ArrayList<String> patchCrs, String filter){
		// The CR or BUG prefix is dropped from both sides before comparing, so "*CR1234*" and
		// "*1234*" behave alike. For example, "*1234" matches "CR1231234", and "bug12*" matches
		// "BUG1299".
		filter = removeCRWord(filter);
		
		// The three wildcard forms are tried in turn, and each one strips its stars from filter
		// before the next test. So "*12*" is tried as the substring "12", then as a suffix and
		// prefix "12" with no star left. A lone "*" fails the length test, is cut to an empty
		// suffix, and so matches any patch that has at least one CR.
		if (filter.startsWith("*") && filter.endsWith("*") && filter.length()>1){			
			filter = filter.substring(1, filter.length()-1);
			
			for (String str : patchCrs) {
				str = removeCRWord(str);
				
				if (str.indexOf(filter) > -1)
					return true;
			}
		}
		
		if (filter.startsWith("*")){
			filter = filter.substring(1, filter.length());
			
			for (String str : patchCrs) {
				str = removeCRWord(str);
				
				if (str.endsWith(filter))
					return true;
			}
		}
		
		if (filter.endsWith("*")){			
			filter = filter.substring(0, filter.length()-1);
			
			for (String str : patchCrs) {
				str = removeCRWord(str);
				
				if (str.startsWith(filter))
					return true;
			}
		}
		
		return false;
	}
	
	/*
	 * Remove "CR" or "BUG" word from input String, with case insensitive.
	 */
	private static String removeCRWord(String str){
		// Prefixes are matched case-insensitively and only at the start, and a leading star is
		// kept: "cr123" gives "123" and "*Bug42" gives "*42". CR is checked before BUG, and any
		// string starting with those letters is cut, so "Crash" becomes "ash".
		if (str.toUpperCase().startsWith("CR"))
			return str.substring(2);
		if (str.toUpperCase().startsWith("*CR"))
			return "*"+str.substring(3);
		
		if (str.toUpperCase().startsWith("BUG"))
			return str.substring(3);
		if (str.toUpperCase().startsWith("*BUG"))
			return "*"+str.substring(4);
		
		return str;
	}
	
	private static String getInfoFromInvalidation( PatchDetail pDetail, PatchCatalog catalog, boolean replaces ){
		// replaces selects the direction. True lists the patches this one invalidates; false finds
		// the patch that invalidates it. Example: with dependencies A invalidates B and A
		// invalidates C (A as patchId1, B and C as patchId2), getReplacedPatch(A) gives "B,C" and
		// getReplacementPatch(B) gives "A". No match gives an empty string.
		boolean replaced = !replaces;
		String patchId = pDetail.getId();
        List<PatchDependency> pDependencies = getPatchDependencyListForPatch( pDetail, catalog );
        StringBuilder sb = new StringBuilder();
        for ( PatchDependency pDep : pDependencies ) {
        	if ( pDep.getRule() != PatchDependency.PatchDependencyRuleEnum.invalidated){
        		continue;
        	}
        	String patchId1 = pDep.getPatchId1();
        	String patchId2 = pDep.getPatchId2();
        	
        	if (replaces && patchId1 != null && patchId1.equals(patchId)){
        		sb.append(patchId2).append(",");
        	} else if (replaced && patchId2.equals(patchId) && patchId1 != null){
        		sb.append(patchId1);
        		break;
        	} else if (replaced && patchId2.equals(patchId) && patchId1 == null){        		
        		sb.append( NO_REPLACEMENT );
        		break;
        	} 
        }
        
        // Only the trailing separator added by the replaces branch is removed.
        if (sb.lastIndexOf(",") > -1)
        	sb.deleteCharAt(sb.lastIndexOf(","));
		
        return sb.toString();
	}
	
	public static String getReplacementPatch( PatchDetail pDetail, PatchCatalog catalog ){
        return getInfoFromInvalidation(pDetail, catalog, false);
	}
	
	public static String getReplacedPatch( PatchDetail pDetail, PatchCatalog catalog ){
        return getInfoFromInvalidation(pDetail, catalog, true);
	}
	
	public static List<PatchDependency> getPatchDependencyListForPatch( PatchDetail pDetail, PatchCatalog catalog ){
		List<PatchDependency> pDepList = new ArrayList<PatchDependency>();
		String id = pDetail.getId();
		List<PatchDependency> pdepsList = catalog.getPatchDependencies();
		for ( PatchDependency pdep : pdepsList ) {
			// patchId1 may be null for an invalidation with no replacement, so it is null-checked.
			// patchId2 is expected on every dependency.
			if ((pdep.getPatchId1() != null && pdep.getPatchId1().equals(id)) || pdep.getPatchId2().equals(id)) {
				pDepList.add(pdep);
			}
		}
		return pDepList;
	}
	
	/**
	 * Get the Version for given patch id.
	 */
	public static Version getPatchVersion(PatchCatalog catalog, String id) {
		// Only single patches are found here; a patch set id gives a null detail and so empty
		// product and version strings.
		PatchDetail pd = getPatchDetail(catalog, id);
		return getPatchVersion(catalog, pd);
	}

	/**
	 * Get the Version for given patch.
	 */
	public static Version getPatchVersion(PatchCatalog catalog, PatchDetail pd) {
		String[] prodAndVersion = PatchCatalogHelper.getProductNameAndVersion(catalog, pd);
		return getVersion(catalog, prodAndVersion[0], prodAndVersion[1]);
	}

    /**
     * Checks to see if the given single-patch id is marked as invalid in the
     * given catalog by another patch (i.e. some other patch invalidates
     * this one)
     * 
     * @param catalog the base patch catalog to work with
     * @param id the patch id to run the method with
     * @return boolean value indicating whether the patch is invalid or not
     * @throws IllegalArgumentException if the patch id passed in is not valid
     */
    public static boolean isPatchInvalid(PatchCatalog catalog, String id) {
        boolean invalid = false;
        PatchDetail pd = getPatchDetail(catalog, id);
        
        // Patch sets are looked up too, so any id known to the catalog is accepted. An unknown id
        // throws rather than returning false.
        if (pd == null) {
            pd = getComboPatchDetail(catalog, id);
        	if (pd == null){
        		throw new IllegalArgumentException("Patch id " + id + " does not exist!");
        	}
        }
        
        List<PatchDependency> dependencies = catalog.getPatchDependencies();
        for (PatchDependency dep : dependencies)
        {
            // Only dependencies where this id is patchId2 with rule invalidated count; as patchId1
            // the patch is the one invalidating others.
            if (dep.getPatchId2().equals(id) && 
               PatchDependency.PatchDependencyRuleEnum.invalidated == dep.getRule())
            { invalid = true; break; }
        }
        
        return invalid;
    }
    
	public static Map<String,PatchDetail> getInvalidatedPatchMap(PatchCatalog catalog) {
        Map<String, PatchDetail> invalidatedPatchMap = new HashMap<String, PatchDetail>(); 
        List<PatchDependency> pdepsList = catalog.getPatchDependencies();
        Map<String, PatchDetail> details = getEveryPatchDetail(catalog);
		for ( PatchDependency pdep : pdepsList ) {
			if (pdep.getRule() == PatchDependency.PatchDependencyRuleEnum.invalidated) {
				// Keys are the patchId2 side of every invalidated rule. The value is null when
				// that id is not in the catalog, so containsKey, not get, tells whether a patch is
				// invalidated.
				String id = pdep.getPatchId2();
    			invalidatedPatchMap.put(id, details.get(id));
				
			}
		}
        return invalidatedPatchMap;
    }
    
	public static boolean isInPatchSet(ComboPatchDetail cDetail, PatchDetail pDetail) {
		if (cDetail == null || pDetail == null) {
			return false;
		}		
		PatchSequence[] pSeqs = cDetail.getPatchSequenceArray();
		
		for (int i = 0; i < pSeqs.length; i++) {
			// Membership is decided by patch id, not by reference.
			if (pSeqs[i].getPatchId().equals(pDetail.getId())) {
				return true;
			}
		}
    	
    	return false;
    }

	/**
	 * Find the PatchDetail for the given patch id in any product and version
	 * of the catalog.
	 * 
	 * @param catalog The PatchCatalog to search
	 * @param id The patch id to look up
	 * 
	 * @return The matching PatchDetail, or null if none is found
	 */
	public static PatchDetail getPatchDetail(PatchCatalog catalog, String id) {
		PatchDetail pd = null;
		Map<String, Product> products = catalog.getProducts();
        
        for (Product p : products.values() ) {
            for (Version v : p.getVersion() ) {
            	Map<String,PatchDetail> details = v.getPatchDetails();
            	 pd = details.get(id);
            	if (null != pd) {
            		return pd;
            	}
            }
        }
        return pd;
	}
	

	public static boolean isPublicPatch(PatchCatalog catalog, String id) {
		PatchDetail pd = getPatchDetail(catalog, id);
		return (null != pd) && pd.getExternal();
    }

	public static Set<PatchDetail> getPatchDetails(PatchCatalog catalog, PatchDetailIdFilter filter) {
		Set<PatchDetail> pds = new HashSet<PatchDetail>();
		Map<String, Product> products = catalog.getProducts();
        
        for (Product p : products.values() ) {
            for (Version v : p.getVersion() ) {
            	PatchDetail pd = null;
            	Map<String, PatchDetail> details = v.getPatchDetails();
            	for (String id : filter.getIds()) {
            		pd = details.get(id);
            		if (null != pd) {
            			pds.add(pd);
            		}
            	}
            	// The search stops once one detail per requested id has been found; ids not
            	// present force a full scan. Only single patches are searched, not patch sets.
            	if (pds.size() == filter.getIds().size()) {
            		return pds;
            	}
            }
        }
        return pds;
	}

	public static boolean isValid(PatchCatalog catalog) {
		return catalog.getDataHandler().validate();
	}

	public static String getPatchSets(String patchId) {
		StringBuilder patchSetsBuilder = new StringBuilder();
		String patchSets = "";
		List<PatchDetail> comboLists = PatchCatalogHelper.getPatchSetListForPatch(	
				PatchSystem.getInstance().getBasePatchCatalog(), patchId);
		// Ids are joined by commas with none trailing, and the result is "" when the patch is in
		// no patch set. Invalidated patch sets are left out by the two-argument overload.
		if (comboLists.size() > 0) {	
			for (int i = 0; i < comboLists.size() - 1; i++) {
				patchSetsBuilder.append(comboLists.get(i).getId()).append(",");
			}
			patchSetsBuilder.append(comboLists.get(comboLists.size() - 1).getId());			
			patchSets = patchSetsBuilder.toString();
		}
		return patchSets;
	}
	
	public static String getOS(PatchDetail pDetail){
		List<Platform> platforms = pDetail.getPlatform();
		if (platforms == null || platforms.isEmpty()) {
			return "";
		} else {
			StringBuilder sb = new StringBuilder();
			Iterator<Platform> it = platforms.iterator();
			// The output is "OS arch" per platform, joined by commas with no space after them,
			// e.g. "Linux x86,SunOS sparc". No platforms gives "".
			Platform platform = it.next();
			sb.append(platform.getOS()).append(" ").append(platform.getArch());
			while (it.hasNext()) {
				sb.append(",").append(getOSString(it.next()));
			}
			return sb.toString();
		}
	}
	
	public static String getOSString(Platform platform){
		return platform.getOS() + " " + platform.getArch();
	}
	
	public static Platform getPlatform(String osarch){
		// This is the inverse of getOSString for single-word OS names. It splits on a single space
		// and uses at most the first two tokens, so "Linux" gives arch "" and "Sun OS sparc" gives
		// OS "Sun", arch "OS".
		String[] osa = osarch.split(" ");
		String os = osa[0];
		String arch = "";
		if (osa.length > 1) {
			arch = osa[1];
		}
		return PatchCatalogFactory.createPlatform(os, arch);
	}
	
	public static List<PatchDetail> getConstituentPatchDetails(PatchCatalog catalog, ComboPatchDetail detail)
		throws PatchException
	{
		Map<String,PatchSequence> sequence = detail.getPatchSequences();
		Map<String,PatchDetail> details = getEveryPatchDetail(catalog);
		List<PatchDetail> constituents = new ArrayList<PatchDetail>();
		
		// look up each patch of the sequence in the catalog
		for (String id : sequence.keySet()) {
			PatchDetail constituent = details.get(id);
			if (constituent != null) {
				constituents.add(constituent);
			} else {
				throw new PatchException("Unable to locate constituent patch " + id + " of " +
						"patch set " + detail.getId());
			}
		}
		return constituents;
	}
	
	/**
	 * Given a list of PatchDetails (which could be a mix of just patches or patch sets, or 
	 * combination of both) we expand out all references to patch sets into their
	 * constituent patches.
	 * 
	 * @param catalog The catalog to look up the constituent patches in.
	 * @param details The set of PatchDetails to massage down to a flat list of patches
	 * 
	 * @return A flat list of PatchDetails with the patch sets replaced by their constituents.
	 */
	public static List<PatchDetail> expandAndRemovePatchSets(PatchCatalog catalog, List<PatchDetail> details)
		throws PatchException
	{
		List<PatchDetail> noPatchSets = new ArrayList<PatchDetail>();
		
		for (PatchDetail detail : details) {
			if (detail.isPatchSet()) {				
				List<PatchDetail> constituents = getConstituentPatchDetails(catalog, (ComboPatchDetail)detail);
				
				// add each constituent only once
				for (PatchDetail constituent : constituents) {
					// Only constituents are checked against the list, by equals. A plain patch
					// given directly is added as is, even if already present. Order of first
					// appearance is kept.
					if (!noPatchSets.contains(constituent)) {
						noPatchSets.add(constituent);
					}
				}
			} else {
				noPatchSets.add(detail);
			}
		}
		return noPatchSets;
	}
	
	/**
	 * Gets the product name for a specified patch ID.
	 * 
	 * @param patchId patch id to be retrieve the product name for
	 * @param catalog catalog to use when gathering the product name
	 * @return Returns the product name for the specified patch id.
	 */
	public static String getProductNameForPatchId( String patchId, PatchCatalog catalog ) {
		// The cache is shared by all catalogs and keyed only by patch id, so a hit returns the
		// product recorded from whichever catalog filled it. Being a WeakHashMap, its entries can
		// disappear once the key strings are no longer referenced elsewhere, which only forces a
		// rescan.
		String prodName = patchIdToProductMap.get(patchId);
		if ( prodName != null ) { return prodName; }
		
		Collection<Product> products = catalog.getProducts().values();
		
		// A miss records every patch and patch set id in the catalog, not just the requested one,
		// so later lookups hit. An id found nowhere still returns null.
		for ( Product product : products ) {			
			List<Version> versionList = product.getVersion(); 			
			
			for (Version version : versionList) {				
				Collection<PatchDetail> pDetails = version.getPatchDetails().values();
				
				for ( PatchDetail pDetail : pDetails ) {					
					patchIdToProductMap.put(pDetail.getId(), product.getName());
				}
				
				Collection<ComboPatchDetail> comboPDetails = version.getComboPatchDetails().values();
				Iterator comboPDetailsIterator = comboPDetails.iterator();
				
				while (comboPDetailsIterator.hasNext()) {
					PatchDetail pDetail = (ComboPatchDetail) comboPDetailsIterator.next();
					patchIdToProductMap.put(pDetail.getId(), product.getName());
				}
			}
		}
		return patchIdToProductMap.get(patchId);
	}
	
	public static PatchDependency copyPatchDependency( PatchDependency dep ) {
		return new PatchDependency(dep.getDataHandler().copy());
	}

	/**
	 * Validates whether a patch is a cloned patch or not.
	 * 
	 * @param detail
	 *            The patch detail to be validated
	 * @return true if this is a cloned patch (indicates it has a masterPatchId set)
	 */
	public static boolean isClonedPatch(PatchDetail detail) {
		String masterPatchId = detail.getMasterPatchId();
		// A null or zero-length masterPatchId means the patch is not a clone;
		// resyncClonedPatchInfo uses the same test.
		return masterPatchId != null && masterPatchId.length() > 0;
	}
	
	public static void main(String[] args) throws Exception {
		PatchCatalog catalog1 = PatchCatalogFactory.create(
				new File("C:\\depot\\code\\patch\\base\\cache_dir\\patch-catalog.xml"), false);
		PatchCatalog catalog2 = PatchCatalogFactory.create(new File("c:\\patch-catalog.xml"), false);
		System.out.println(toXML(mergePatchCatalogs(catalog1, catalog2)));
	}
}

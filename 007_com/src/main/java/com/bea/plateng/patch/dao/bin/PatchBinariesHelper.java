package com.bea.plateng.patch.dao.bin;

import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.common.dao.IDataHandler;
import com.bea.plateng.common.util.io.XorOutputStream;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.AuthenticationException;
import com.bea.plateng.patch.CredentialsBean;
import com.bea.plateng.patch.PatchProducerServices;
import com.bea.plateng.patch.PatchServicesException;
import com.bea.plateng.patch.PatchServicesFactory;
import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.cat.ComboPatchDetail;
import com.bea.plateng.patch.dao.cat.PatchSequence;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper - Retrieve patch/product installation binaries either from a local,
 * cached, file, or when necessary, from the services.  All binaries, once
 * retrieved, will be stored in the binaries directory (local cache).
 */
public class PatchBinariesHelper {

    /**
     * Non-final and static: every caller shares one logger.
     */
    private static Log _log = LogFactory.getLog(PatchBinariesHelper.class);

    // Internal cache of patch binaries.
    private static PatchBinaries _cachedBinaries = null;


    /** Patch catalog file name. */
    public static final String PATCH_BINARIES = "patch-binaries.xml";


    /** Data file write format - plain text or obscured (obscured by default) **/
    public static final String PLAIN_TEXT_BINARIES_PROPERTY =
        "com.bea.plateng.patch.dao.bin.PatchBinariesHelper.plaintext";


    /**
     * Returns the PatchBinaries document containing all of the information
     * for all products/product versions available.
     *
     * Each of these binaries describes a particular patch/patch bundle for a
     * specific platform
     *
     * @param binariesDir Location of local patch-binaries.xml catalog
     * artifact.
     * @return a PatchBinaries object
     * @throws PatchException
     * @throws AuthenticationException
     */
     public static PatchBinaries getPatchBinaries(File binariesDir)
         throws AuthenticationException, PatchException {

        // Load the local file only when nothing is held in memory yet. A parse failure is only
        // logged, and the code falls through to a full download.
        File f = new File(binariesDir, PATCH_BINARIES);
        if (_cachedBinaries == null && f.exists()) {
            try {
                _cachedBinaries = PatchBinariesFactory.create(f);
            } catch (PatchException e) {
                _log.warn("Error parsing binaries at location " + f);
            }
        }

        try {
            // Get a new copy, or a newer version of the cached copy, from the
            // producer services.
            PatchProducerServices service =
                (PatchProducerServices)PatchServicesFactory.create(CredentialsBean.PATCH_PRODUCER);

            // With no cached copy, a null reply is an error. With a cached copy, its version is
            // sent and a null reply keeps the cached copy.
            if (_cachedBinaries == null) {
                _cachedBinaries = service.getPatchBinaries();
                if (_cachedBinaries == null) {
                    throw new PatchException("Null binaries returned from server.");
                }
            } else {
                PatchBinaries pb = service.getPatchBinaries(
                    _cachedBinaries.getVersion());
                if (pb != null) {
                    _cachedBinaries = pb;
                }
            }

            // The result is written back to the binaries file on every successful call, even when
            // the server sent nothing newer.
            if (_cachedBinaries != null) {
                savePatchBinaries(_cachedBinaries, f,
                                  !Boolean.getBoolean(PLAIN_TEXT_BINARIES_PROPERTY));
            }
        } catch (AuthenticationException ae) {
            // Rethrown unchanged so callers can tell a login failure from the wrapped service and
            // write errors below.
            throw ae;
        } catch (PatchServicesException psx) {
            throw new PatchException("Remote services not available!", psx);
        } catch (IOException e) {
            throw new PatchException("Error writing binaries.", e);
        }

        return _cachedBinaries;
    }

    public static void savePatchBinaries(PatchBinaries binaries, OutputStream os)
            throws PatchException {
        savePatchBinaries(binaries, os, ! Boolean.getBoolean(PLAIN_TEXT_BINARIES_PROPERTY));
    }

    public static void savePatchBinaries(PatchBinaries binaries, OutputStream os, boolean obscure)
            throws PatchException {
        OutputStream stream = os;
        // When obscuring, the stream is wrapped in an XorOutputStream with a fixed single byte. A
        // reader must use the same byte.
        if (obscure) {
            stream = new XorOutputStream(stream, (byte)0x55);
        }

        try {
            binaries.getDataHandler().save(stream);
        } catch (DataHandlerException e) {
            throw new PatchException(e);
        }
    }

    public static void savePatchBinaries(PatchBinaries binaries, File file)
            throws PatchException, FileNotFoundException {
        savePatchBinaries(binaries, file, ! Boolean.getBoolean(PLAIN_TEXT_BINARIES_PROPERTY));
    }

    public static void savePatchBinaries(PatchBinaries binaries, File file, boolean obscure)
            throws PatchException, FileNotFoundException {
        File f = null;
        // A directory gets PATCH_BINARIES written inside it. Any other path is used as the file
        // name itself.
        if (file.isDirectory()) {
            f = new File(file, PATCH_BINARIES);
        } else {
            f = file;
        }

        // Create directory if it doesn't exist.
        File parent = f.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }

        FileOutputStream fos = new FileOutputStream(f);
        try {
            savePatchBinaries(binaries, fos, obscure);
            fos.close();
        } catch (IOException e) {
            throw new PatchException("Error writing binaries.", e);
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                // Already reported or superseded by an earlier error.
            }
        }
    }

    public static String toXML(PatchBinaries binaries) {
        StringBuffer sb = new StringBuffer();
        binaries.getDataHandler().save(sb);
        return sb.toString();
    }


    /**
     * Return the map of PatchBinary for the product/version provided.
     * @param binaries of containing binaries
     * @param product name
     * @param version of interest
     * @return a map of PatchBinary for the product/version provided
     */
    public static Map<String, PatchBinary> getPatchBinaries(PatchBinaries binaries, String product, String version) {
        return getPatchBinaries(getVersion(binaries, product,version));
    }


    /**
     * Return the map of PatchBinary for the Version argument
     * @param version of interest
     * @return the map of PatchBinary for the Version argument
     */
    public static Map<String, PatchBinary> getPatchBinaries(Version version) {
        // LinkedHashMap keyed by path keeps document order. If a path repeats, the later binary
        // replaces the earlier one but keeps the first position. A null version gives an empty
        // map.
        Map<String,PatchBinary> patchBinaryMap = new LinkedHashMap<String, PatchBinary>();
        PatchBinary patchBinary = null;
        if(null != version) {
            IDataHandler patchBinaryDataHandlers[] = version.getDataHandler().getComplexValue(Version.VersionEnum.patchBinary.name());
            for(IDataHandler patchBinaryDH : patchBinaryDataHandlers) {
                patchBinary = new PatchBinary(patchBinaryDH);
                patchBinaryMap.put(patchBinary.getPath(),patchBinary);
            }
        }
        return patchBinaryMap;
    }

    public static List<Version> getVersions(Product product) {

        if(null == product) {
            throw new IllegalArgumentException("Product must be non-null!");
        }
        // A new list on every call. Adding to or removing from it changes nothing in the document
        // until Product.setVersion is called.
        List<Version> versionList = new ArrayList<Version>();
        IDataHandler[] versionDataHandlers = product.getDataHandler().getComplexValue(Product.ProductEnum.version.name());
        for(IDataHandler versionDH : versionDataHandlers) {
            versionList.add(new Version(versionDH));
        }
        return versionList;
        
    }
    
    public static List<Version> getAllVersions(PatchBinaries binaries) {
        
        // Versions of every product are concatenated. The same version string under two products
        // appears twice.
        List<Version> versions = new ArrayList<Version>();
        Map<String, Product> products = binaries.getProducts();
        for(Product product : products.values()) {
            versions.addAll(product.getVersion());
        }
        return versions;
    }
    
    
    /**
     * Return the Version for the give product/version argument
     * @param binaries of containing binaries
     * @param product name of the product
     * @param version of the product
     * @return the Version object for the product and version, otherwise null
     */
    public static Version getVersion(PatchBinaries binaries, String product, String version) {
        return getVersion(getProduct(binaries,product), version);
    }
    
    /**
     * Returns the Version for the given product
     * @param product of interest
     * @param version of interest
     * @return the matching Version, otherwise null
     */
    public static Version getVersion(Product product, String version) {
        
        // A null product gives null. Matching is exact string equality, and the first match wins.
        if(null != product) {
            List<Version> versions = getVersions(product);
            for(Version v : versions) {
               if(version.equals(v.getVersion())) {
                   return v;
               }
            }
        }
        return null;
    }
    
    

	 /**
     * Return a map of Product in the patch binaries argument
     * @param binaries
     * @return a map of Product in the patch binaries argument or an empty map
     */
    public static Map<String, Product> getProducts(PatchBinaries binaries) {
        // Keyed by name, in document order. If a name repeats, the last product wins but keeps the
        // first position.
        Map<String,Product> productMap = new LinkedHashMap<String, Product>();
        IDataHandler[] productDataHandlers = binaries.getDataHandler().getComplexValue(PatchBinaries.PatchBinariesEnum.product.name());
        Product product = null;
        for(IDataHandler productDH : productDataHandlers) {
            product = new Product(productDH);
            productMap.put(product.getName(),product);
        }
        return productMap;
    }


    /**
     * Return the product contained in the argument PatchBinaries object
     * @param binaries
     * @param product name
     * @return the product contained in the argument PatchBinaries object
     */
	public static Product getProduct(PatchBinaries binaries, String product) {
		// Null when no product has that name.
		return getProducts(binaries).get(product);
	}
	
	/**
	 * Merge contents of binaries1 and binaries2 into a new binaries
	 * @param binaries1
	 * @param binaries2
	 * @return the merged patch binaries
	 */
	public static PatchBinaries mergePatchBinaries(PatchBinaries binaries1, PatchBinaries binaries2) {
		
		//create a new deep copy of binaries1
		PatchBinaries binaries = new PatchBinaries(binaries1.getDataHandler().copy());
		
		//check if product in binaries2 is available in binaries1
		Map<String,Product> newProducts = binaries.getProducts();
		// Products match by name and versions by version string through Version.equals. Binaries
		// match by path. Everything taken from binaries2 is copied, so binaries2 is never changed.
		Map<String,Product> products2 = binaries2.getProducts();
		Product product1, product2;
		List<Version> newVersions, versions2;
		for(String name :  products2.keySet()) {
			
			product2 = products2.get(name);
			
			if(newProducts.containsKey(name)) {
				
                product1 = newProducts.get(name);
				
				newVersions = product1.getVersion();
				versions2 = product2.getVersion();
				for(Version v2 : versions2) {
					// Uses Version.equals, which compares only the version string.
					if(newVersions.contains(v2)) {
						//get the version from product1 object and add the patch binaries map from product2 to the product1			
						Version v1 = newVersions.get(newVersions.indexOf(v2));
						Map<String,PatchBinary> binary1 = v1.getPatchBinaries();						
						Map<String,PatchBinary> binary2 = v2.getPatchBinaries();
						for(String path : binary2.keySet()) {
							PatchBinary binary = binary1.get(path);
							if(binary == null) {
								binary = new PatchBinary(binary2.get(path).getDataHandler().copy());
							} else {
								//add patch ids from binary2 to binary1
								ArrayList<String> idList = new ArrayList<String>();
								String[] ids1 = binary.getPatchId();
								if(ids1 != null && ids1.length > 0) {
									// Union of patch ids: binaries1's ids first, then unseen ids
									// from binaries2. Example: [a, b] merged with [b, c] gives [a,
									// b, c].
									idList.addAll(Arrays.asList(ids1));
								}
								String[] ids2 = binary2.get(path).getPatchId();
								if(ids2 != null && ids2.length > 0) {
									for(String id :ids2) {
										if(!idList.contains(id)) {
											idList.add(id);
										}
									}
								}
								binary.setPatchId(idList.toArray(new String[idList.size()]));
							}
							// Put is needed only for new paths. An existing binary already wraps a
							// handler in the copy and was updated in place.
							binary1.put(path, binary);
						}
						// getPatchBinaries returns a fresh map, so new paths reach the document
						// only through this write.
						v1.setPatchBinaries(binary1);
					} else {
						newVersions.add(new Version(v2.getDataHandler().copy()));
					}
				}
				// getVersion returns a fresh list, so versions added above are kept only through
				// this write.
				product1.setVersion(newVersions.toArray(new Version[newVersions.size()]));
			} else {
				newProducts.put(product2.getName(), new Product(product2.getDataHandler().copy()));
			}
			
		}
		// Writes back the product list, including any products added above.
		binaries.setProducts(newProducts.values().toArray(new Product[newProducts.size()]));
		return binaries;
	}
	
	/**
	 * Checks is given patch binaries are in the correct format
	 * @param binaries
	 * @return true if the binaries validate
	 */
	public static boolean isValid(PatchBinaries binaries) {
		return binaries.getDataHandler().validate();		
	}
	
	public static PatchBinaries addPatchSetBinaries(
	    PatchBinaries binaries, String product, String version, ComboPatchDetail patchset) {
	    
	    // An unknown product or version gives an empty map, and binaries comes back unchanged.
	    Map<String, PatchBinary> newBinaries = getPatchBinaries(binaries, product, version);
	    
	    // locate binaries that contain constituent patches and set new id
	    List<String> constituents = new ArrayList<String>();
	    for(PatchSequence seq : patchset.getPatchSequenceArray()){
	        constituents.add(seq.getPatchId());
	    }
	    
	    String patchId = patchset.getId();
	    // The wrappers share the document's handlers, so the ids added here change the binaries
	    // argument itself.
	    for (PatchBinary binary : newBinaries.values()) {
	        for (String id : binary.getPatchId()) {
	            if (constituents.contains(id)) {
	                binary.addPatchId(patchId);
	                // Stop after the first matching constituent so the patch set id is added at
	                // most once per binary.
	                break;
	            }
	        }
	    }
	    
	    // return updated binaries
	    return binaries;
	}
}

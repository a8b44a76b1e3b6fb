/*
 * Loads, downloads, queries and saves product info documents. getProductInfo reads prod-info.xml
 * from a directory after passing it to LegacyDataConverter. It then uses the copy bundled on the
 * class path instead when that copy has a higher version. With no file it falls back to the
 * bundled copy, and with neither it returns an empty document. The query methods search products
 * and their platforms by name and version. The save methods write the document XOR-encoded unless
 * the plain-text system property is true, the same choice the factory makes when reading.
 */
package com.bea.plateng.patch.dao.pio;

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
import com.bea.plateng.patch.dao.PatchException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PatchProductInfoHelper {
	
	public static final String PRODINFO = "prod-info.xml";
	public static final String PRODINFO_RESOURCE = "resources/patch-common/prod-info.xml";

    /**
     * Both this class and the factory read this property through Boolean.getBoolean; a value of
     * true makes reads and writes use plain XML.
     */
    public static final String PLAIN_TEXT_PRODINFO_PROPERTY = 
            "com.bea.plateng.patch.dao.pio.PatchProductInfoHelper.plaintext";

    private static Log _log = LogFactory.getLog(PatchProductInfoHelper.class);
    
	public static ProductInfo getProductInfo(File prodInfoDir) throws PatchException {
        ProductInfo prodinfo = null;
		_log.debug("Getting product info from prodInfoDir: " + prodInfoDir);
		File prodinfoFile = new File(prodInfoDir, PRODINFO);
        if (prodinfoFile.exists()) {
            _log.debug("prod-info file path: " + prodinfoFile.getAbsolutePath());          
            LegacyDataConverter.convertLegacyProdInfo(prodinfoFile,
                    !Boolean.getBoolean(PLAIN_TEXT_PRODINFO_PROPERTY));
    		prodinfo = PatchProductInfoFactory.create(prodinfoFile);
            // prefer the bundled product info when it is newer than the cached one
            int cachedVersion = prodinfo.getVersion();
            // If the cached file is at version 3 and the bundled resource at version 5, the
            // bundled one is returned. With equal versions the cached file is kept.
            ProductInfo prodInfoFromJar = getProdInfoFromJar();
            if (prodInfoFromJar != null && prodInfoFromJar.getVersion() > cachedVersion) {
                prodinfo = prodInfoFromJar;
            }       
        } else {
            prodinfo = getProdInfoFromJar();
        }
        // Reached when neither a file nor a bundled resource exists, so every path returns a
        // non-null document.
        if (prodinfo == null) {
            prodinfo = PatchProductInfoFactory.create();
        }
        return prodinfo;
	}

    /**
     * Returns null when the resource is absent. Otherwise the stream LegacyDataConverter returns
     * is parsed as plain text, with obscure set to false.
     */
    private static ProductInfo getProdInfoFromJar() throws PatchException {
        _log.debug("Getting product info from resource");
        // The URL is looked up only for logging; the data is read through getResourceAsStream
        // below.
        URL resource = PatchProductInfoHelper.class.getClassLoader().getResource(PRODINFO_RESOURCE);
        if (resource != null) {
            _log.debug("prod-info file: " + resource.getFile());
        }
        InputStream is = PatchProductInfoHelper.class.getClassLoader().getResourceAsStream(PRODINFO_RESOURCE);
        if(is!=null) {
            _log.debug("Getting product info from resource and resource avialable");
            // Keeping the raw stream lets both it and the converted stream be closed, because the
            // converter may return a different stream object.
            InputStream raw = is;
            try {
                is = LegacyDataConverter.getLegacyProdInfoConvertedStream(is);
                return PatchProductInfoFactory.create(is,false);
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                }
                try {
                    raw.close();
                } catch (IOException e) {
                }
            }
        } else {
            return null;
        }
    }
    
    /**
     * Returns null without contacting the server when no one is logged in. With no current
     * document the full product info is requested, and a null reply is an error. Otherwise the
     * current version is sent, and the server's reply, even null, is returned as is.
     */
    public static ProductInfo downloadPatchProductInfo(ProductInfo currentProdInfo) throws
        PatchException, AuthenticationException  {
    	ProductInfo prodinfo = null;
        if(PatchLoginManager.getInstance().isLoggedIn()) {
            try {
                PatchConsumerServices service = (PatchConsumerServices) 
                    PatchServicesFactory.create(CredentialsBean.PATCH_CONSUMER);
                if (currentProdInfo == null) {
                    prodinfo = service.getProductInfo();
                    if (prodinfo == null) {
                        throw new PatchException("Null prodinfo returned from server.");
                    }
                } else {
                    prodinfo = service.getProductInfo(currentProdInfo.getVersion());
                }
            } catch(AuthenticationException ae) {
                // Rethrown unchanged so login failures stay separate from service failures, which
                // are wrapped as PatchException.
                throw ae;
            } catch(PatchServicesException psx) {
                throw new PatchException("Remote services not available!",psx);
            }
        } 
        _log.debug("Got downloaded product info");
        return prodinfo;
    }

	/**
	 * Wraps each product element in a new Product. A null info yields an empty list.
	 */
	public static List<Product> getProducts(ProductInfo productInfo) {
		List<Product> productList = new ArrayList<Product>();
        if(productInfo!=null) {
			IDataHandler[] productDataHandlers = productInfo.getDataHandler().getComplexValue(ProductInfo.ProductInfoEnum.product.name());
			for (IDataHandler productDH : productDataHandlers) {
				productList.add(new Product(productDH));
			}		
		}
		return productList;
	}
	
	/**
	 * Both name and version must match exactly; the first matching product is returned, and a null
	 * prodinfo gives null.
	 */
	public static Product getProduct(ProductInfo prodinfo, String productName, String productVersion) {
        if(prodinfo!=null) {
            for (Product p: prodinfo.getProductList()) {
                if (productName.equals(p.getName()) && productVersion.equals(p.getVersion())) {
                    return p;
                }
            }
        }
		return null;
	}

    public static Product getProduct(ProductInfo prodinfo, String productName) {
        if(prodinfo!=null) {
            for(Product p: prodinfo.getProductList()) {
                if (productName.equals(p.getName())) {
                    return p;
                }
            }
        }
        return null;
    }
    
	/**
	 * Wraps each platform child of the product in a new Platform, in document order.
	 */
	public static List<Platform> getPlatforms(Product product) {
		List<Platform> platformList = new ArrayList<Platform>();
		IDataHandler [] versionDataHandlers = product.getDataHandler().getComplexValue(Product.ProductEnum.platform.name());
		for(IDataHandler platformDH : versionDataHandlers) {
			platformList.add(new Platform(platformDH));
		}
		return platformList;
	}
	
	public static List<Platform> getPlatforms(ProductInfo prodinfo, String productName, String productVersion)  {
        return getPlatforms(getProduct(prodinfo, productName, productVersion));
	}

	/**
	 * A product counts as supported when prodinfo has an entry with exactly that name and version.
	 */
	public static boolean isSupported(ProductInfo prodinfo, String productName, String productVersion) {
		return getProduct(prodinfo, productName, productVersion) != null;		
	}

    public static boolean isSupportedProductName(ProductInfo prodinfo, String productName) {
        return getProduct(prodinfo, productName) != null;       
    }

	public static void saveProductInfo(ProductInfo prodInfo, File file) throws PatchException, FileNotFoundException {
        saveProductInfo(prodInfo,file,!Boolean.getBoolean(PLAIN_TEXT_PRODINFO_PROPERTY));
    }
        
	/**
	 * When file is a directory, prod-info.xml inside it is written; otherwise file itself is the
	 * target. Missing parent directories are created before the stream is opened.
	 */
	public static void saveProductInfo(ProductInfo prodInfo, File file, boolean obscure) throws PatchException, FileNotFoundException  {
        File f=null;
        if (file.isDirectory()) {
        	_log.debug("Saving product info");
            f = new File(file,PRODINFO);
        } else {
            f=file;
		}
	
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // In finally, the stream is flushed and closed with errors ignored, so the file handle
            // is released even when the save fails.
            saveProductInfo(prodInfo,fos,obscure);
        } finally {
        	if(fos!=null) {
        		try {
					fos.flush();
				} catch (IOException e) {
				}
        		try {
					fos.close();
				} catch (IOException e) {
				}
        	}
        }
    }
        
    public static void saveProductInfo(ProductInfo prodInfo, OutputStream os, boolean obscure) throws PatchException {
        XorOutputStream xos = null;
        // This uses the same fixed byte that PatchProductInfoFactory reads with, so files saved
        // this way load through create with the default setting.
        if (obscure) {
            xos = new XorOutputStream(os,(byte) 85);
        } 
        try {
            // The caller's stream is not closed here; the file overload above closes its own
            // stream.
            prodInfo.getDataHandler().save(xos==null?os:xos);
        } catch(DataHandlerException x) {
            throw new PatchException(x);
        }
    }

	/**
	 * Serialises the whole document into a string, with no encoding applied.
	 */
	public static String toXML(ProductInfo pinfo) {
		StringBuffer sb = new StringBuffer();
		pinfo.getDataHandler().save(sb);
		return sb.toString();
	}
 
    /**
     * Collects the locales of all products in first-seen order, without duplicates. Products with
     * [en, fr] and [fr, de] give [en, fr, de].
     */
    public static String[] getAllLocales(ProductInfo productInfo) {
        ArrayList<String> locales=new ArrayList<String>();
        List<Product> products=getProducts(productInfo);
        for(Product product : products) {
            String [] locs = product.getLocales();
            for(String l :locs) {
                if(!locales.contains(l)) {
                    locales.add(l);
                }
            }
        }
        return locales.toArray(new String[locales.size()]);
    }

}

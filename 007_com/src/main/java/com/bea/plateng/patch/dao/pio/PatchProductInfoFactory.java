/*
 * Builds ProductInfo, Product and Platform wrappers around data handlers that come from a provider
 * looked up by class name, all in the prodinfo namespace. The File and URL overloads open a
 * stream, pass it to the InputStream overload and close it afterwards. That overload can wrap the
 * stream in an XorInputStream before the handler parses it. The default is read from the
 * plain-text system property on each call: when the property is unset or false, the input is
 * decoded. Products and platforms are added as complex values under a parent handler, while the
 * no-argument forms start a standalone handler.
 */
package com.bea.plateng.patch.dao.pio;

import com.bea.cie.common.dao.AbstractDaoFactory;
import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.common.dao.DataHandlerSpi;
import com.bea.cie.common.dao.IDataHandler;
import com.bea.plateng.common.util.io.XorInputStream;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.PatchException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class PatchProductInfoFactory extends AbstractDaoFactory {

	public static final String NAMESPACE     = "http://www.bea.com/ns/weblogic/100/prodinfo";
	public static final String PRODUCT_INFO_ID = "productInfo";

    private static Log _log = LogFactory.getLog(PatchProductInfoFactory.class);
	
	/**
	 * The provider class is found through this class's loader, so the XBean implementation must be
	 * reachable from that loader.
	 */
	protected static DataHandlerSpi getProvider() {
        return getProvider(PatchProductInfoFactory.class.getClassLoader(),
                "com.bea.cie.common.dao.xbean.XBeanDataHandlerSpiImpl");
    }
	
    /**
     * Yields an empty handler whose root element is named by id.
     */
    protected static IDataHandler createDataHandler(String id) {
        return getProvider().create(NAMESPACE, id, PatchProductInfoFactory.class.getClassLoader());
    }
    
    /**
     * Parses the stream as a document rooted at id; parse failures surface as
     * DataHandlerException.
     */
    protected static IDataHandler createDataHandler(String id, InputStream is) throws DataHandlerException {
        return getProvider().create(NAMESPACE, id, is, PatchProductInfoFactory.class.getClassLoader());
    }
    
    public static ProductInfo create() {
        return new ProductInfo(createDataHandler(PRODUCT_INFO_ID));
    }
	
    public static ProductInfo create(File f) throws PatchException {
        // Boolean.getBoolean is true only when the property's value is "true". Any other value, or
        // no property, means the file is decoded.
        return create(f,!Boolean.getBoolean(PatchProductInfoHelper.PLAIN_TEXT_PRODINFO_PROPERTY));
    }
    
	public static ProductInfo create(File f, boolean obscure) throws PatchException {
        _log.debug("Creating ProductInfo from file: " + f + " and obscure " + obscure);
		ProductInfo info;
		
		// A directory or a missing file is rejected here, before any stream is opened.
		if(f == null || !f.isFile())
			throw new PatchException("A valid file must be provided!");
		
		InputStream is=null;
		try {
		    is = new FileInputStream(f);
			// The stream is closed in finally after parsing, whether or not parsing succeeded. A
			// close failure is ignored so it cannot hide the result or the parse error.
			info=create(is, obscure);
		} catch(FileNotFoundException x) {
			throw new PatchException("Unable to create ProductInfo from file: " + f.getName(),x);
		} finally {
            if(is!=null) {
                try {
                    is.close();
                } catch(IOException iox) {
                    /* ignore */
                }
            }
        }

		return info;
	}
	
	public static ProductInfo create(URL url) throws PatchException {
        _log.debug("Creating ProductInfo from url: " + url);
        return create(url,!Boolean.getBoolean(PatchProductInfoHelper.PLAIN_TEXT_PRODINFO_PROPERTY));
    }
    
	public static ProductInfo create(URL url, boolean obscure) throws PatchException {
        _log.debug("Creating ProductInfo from url: " + url + " and obscure " + obscure);
		ProductInfo info;
		
		if(url == null)
			throw new PatchException("A valid url must be provided!");

        InputStream is=null;
		try {
		    is=url.openStream();
			info=create(is,obscure);
		} catch(IOException x) {
			// Failures to open or read the URL both become a PatchException that names the URL.
			throw new PatchException("Unable to create ProductInfo from url: " + url.toExternalForm(),x);
		} finally {
            if(is!=null) {
                try {
                    is.close();
                } catch(IOException iox) {
                    /* ignore */
                }
            }
        }
		return info;
	}

    public static ProductInfo create(InputStream is) throws PatchException {
        return create(is,!Boolean.getBoolean(PatchProductInfoHelper.PLAIN_TEXT_PRODINFO_PROPERTY));
    }

	public static ProductInfo create(InputStream is, boolean obscure) throws PatchException {
        _log.debug("Creating ProductInfo from inputStream: " + is + " and obscure " + obscure);
		ProductInfo info=null;
		if(is == null)
			throw new PatchException("A valid stream must be provided!");

		try {
            // PatchProductInfoHelper writes with the same fixed byte, so a file it saved obscured
            // must be read with obscure set to true.
            if(obscure) {
                is = new XorInputStream(is,(byte) 85);
            }
			info = new ProductInfo(createDataHandler(PRODUCT_INFO_ID,is));
		} catch(Exception x) {
			throw new PatchException("Unable to create ProductInfo from stream!",x);
		}
		
		return info;
	}
	
	public static Product createProduct() {
		return new Product(createDataHandler(ProductInfo.ProductInfoEnum.product.name()));	
	}

	public static Product createProduct(ProductInfo info) {
		// The new product element is created inside the given info's document, so it is saved
		// along with that document.
		return new Product(info.getDataHandler().addComplexValue(ProductInfo.ProductInfoEnum.product.name()));	
	}

    public static Platform createPlatform() {
        return new Platform(createDataHandler(Product.ProductEnum.platform.name()));	
    }
	
	public static Platform createPlatform(Product product) {
		// Adds the platform element under the given product's handler, inside the same document.
		return new Platform(product.getDataHandler().addComplexValue(Product.ProductEnum.platform.name()));	
	}
}

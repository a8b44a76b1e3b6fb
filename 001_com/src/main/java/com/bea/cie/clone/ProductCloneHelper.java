/*
 * Reads the product entries of a parsed clone XML and answers lookups over them. Each lookup
 * fetches the "product" elements again from the Cloning data handler and wraps each one in a
 * Product. It then either gathers name#release keys into a set or returns the first match. Names
 * and releases match case-insensitively, except in getCloneVersionForProductAlias, which needs
 * exact matches. saveCloning writes the data back to a file.
 */
package com.bea.cie.clone;

import com.bea.cie.clone.dao.Clone;
import com.bea.cie.clone.dao.Cloning;
import com.bea.cie.clone.dao.Product;
import com.bea.cie.clone.dao.ProductAlias;
import com.bea.cie.clone.dao.ProductCloneFactory;
import com.bea.cie.common.dao.DataHandlerException;
import com.bea.cie.common.dao.IDataHandler;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class ProductCloneHelper {

	// Delimiting character between name and version
	private static final String DELIMETER = "#";

	private static final String PRODUCT="product";
	
	public static Cloning getCloning(File cloneXML) throws CloningException {
		return ProductCloneFactory.create(cloneXML);
		
	}
	
	/**
	 * Creates missing parent directories before saving; a save failure is wrapped in
	 * CloningException with its cause.
	 */
	public static void saveCloning(Cloning cloning, File cloneXML)
			throws CloningException {
		try {
			File parent = cloneXML.getParentFile();
			if (parent != null && !parent.exists())
				parent.mkdirs();
			cloning.getDataHandler().save(cloneXML);
		} catch (DataHandlerException e) {
			throw new CloningException(e);
		}
	}
	/*
	 * Fetch productAliases name#version
	 */
	public static Set getProductAliasInfos(Cloning cloning) {
		IDataHandler[] productDataHandlers = cloning.getDataHandler()
				.getComplexValue(PRODUCT);
		// A set, so products sharing an alias give one entry; e.g. two products under alias Server
		// 10.3 give just "Server#10.3".
		Set productAliasInfoSet = new HashSet();
		for (int i = 0; i < productDataHandlers.length; i++) {
			Product product = new Product(productDataHandlers[i]);
			ProductAlias pa = product.getProductAlias();
			productAliasInfoSet.add(pa.getName() + DELIMETER + pa.getRelease());
		}
		return productAliasInfoSet;
	}

	/*
	 * Fetch productName#version
	 */
	public static Set getProductInfos(Cloning cloning) {
		IDataHandler[] productDataHandlers = cloning.getDataHandler()
				.getComplexValue(PRODUCT);
		Set productInfoSet = new HashSet();
		for (int i = 0; i < productDataHandlers.length; i++) {
			Product product = new Product(productDataHandlers[i]);
			productInfoSet.add(product.getName() + DELIMETER
					+ product.getRelease());
		}
		return productInfoSet;
	}

	/**
	 * Keys of products whose alias matches; restore uses these to choose what goes into
	 * silent.xml. No match gives an empty set.
	 */
	public static Set getProductInfos(Cloning cloning, 
			String productAliasName, String productAliasVers) {
		IDataHandler[] productDataHandlers = cloning.getDataHandler()
				.getComplexValue(PRODUCT);
		Set productInfoSet = new HashSet();
		for (int i = 0; i < productDataHandlers.length; i++) {
			Product product = new Product(productDataHandlers[i]);
			ProductAlias pAlias = product.getProductAlias();
			if (pAlias.getName().equalsIgnoreCase(productAliasName)
			     && pAlias.getRelease().equalsIgnoreCase(productAliasVers))
				productInfoSet.add(product.getName() + DELIMETER
						+ product.getRelease());
		}
		return productInfoSet;
	}

	/**
	 * Stops at the first product with the alias; if that product has no clone element, it returns
	 * null without looking at later products.
	 */
	public static String getCloneVersionForProductAlias(Cloning cloning,
			String prodAliasName, String prodAliasVers) {
		IDataHandler[] productDataHandlers = cloning.getDataHandler()
				.getComplexValue(PRODUCT);
		
		for (int i = 0; i < productDataHandlers.length; i++) {
			Product product = new Product(productDataHandlers[i]);
			ProductAlias pa = product.getProductAlias();
			if(pa.getName().equals(prodAliasName) && pa.getRelease().equals(prodAliasVers)){
				Clone clone = product.getClone();
				if(clone!=null)
						return clone.getVersion();
				break;
			}
		}
		return null;

	}
	public static Product[] getProducts(Cloning cloning) {
		IDataHandler[] productDataHandlers = cloning.getDataHandler()
				.getComplexValue(PRODUCT);
		Product[] prod = new Product[productDataHandlers.length];
		for (int i = 0; i < productDataHandlers.length; i++) {
			prod[i] = new Product(productDataHandlers[i]);
		}
		return prod;
	}
	/**
	 * Returns the raw comma-separated optional-files string of the first matching product, or null
	 * when none matches.
	 */
	public static String getOptionalFiles(Cloning cloning, 
			String  productName,String version){
		IDataHandler[] productDataHandlers = cloning.getDataHandler()
						.getComplexValue(PRODUCT);
		Product [] products=new Product[productDataHandlers.length];
		for (int i = 0; i < productDataHandlers.length; i++) {
			products[i] = new Product(productDataHandlers[i]);
			if(products[i].getName().equalsIgnoreCase(productName)
					&& products[i].getRelease().equalsIgnoreCase(version)){
				return products[i].getOptionalFiles();
			}
		}
		return null;
	}
	/**
	 * Same lookup as getOptionalFiles but for required files; addFilesToList treats a null result
	 * as no entries.
	 */
	public static String getRequiredFiles(Cloning cloning, 
			String  productName,String version){
		IDataHandler[] productDataHandlers = cloning.getDataHandler()
						.getComplexValue(PRODUCT);
		Product [] products=new Product[productDataHandlers.length];
		for (int i = 0; i < productDataHandlers.length; i++) {
			products[i] = new Product(productDataHandlers[i]);
			if(products[i].getName().equalsIgnoreCase(productName)
					&& products[i].getRelease().equalsIgnoreCase(version)){
				return products[i].getRequiredFiles();
			}
		}
		return null;
	}

}

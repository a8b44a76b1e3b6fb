/*
 * Command-line tool that reads a resources file and a catalog file, both as plain text, and writes
 * a regrouped copy next to the resources file with the suffix ".new". It walks every resource
 * under every product and version, asks the catalog for the product name of each resource id, and
 * collects the ids under a "productName#version" key. It then builds a fresh document with one
 * product per catalog name, one version entry per key, and resource entries copied from the
 * source. Resources the catalog gives no product name for are left out of the output.
 */
package com.bea.plateng.patch.dao.res;

import com.bea.plateng.patch.dao.cat.PatchCatalog;
import com.bea.plateng.patch.dao.cat.PatchCatalogFactory;
import com.bea.plateng.patch.dao.cat.PatchCatalogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

/**
 * Reads a PatchResources file and a patch catalog file and generates a new PatchResources
 * file whose resources are grouped by the product names found in the catalog.
 *
 */
public class PatchResourcesConverter {

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        // Both paths are required; any further arguments are ignored.
        if (args.length < 2) {
            System.out.println("usage: PatchResourcesConverter resourceFile catalogFile");
            return;
        }
        
        String resourceFile = args[0];
        String catalogFile = args[1];
        
        if (! (new File(resourceFile).exists())) {
            System.out.println(resourceFile + " does not exist.");
            return;
        }
        
        if (! (new File(catalogFile).exists())) {
            System.out.println(catalogFile + " does not exist.");
            return;
        }
        
        PatchResources pr = PatchResourcesFactory.create(new File(resourceFile), false);
        PatchCatalog pc = PatchCatalogFactory.create(new File(catalogFile), false);
        
        Map<String, Product> prods = pr.getProducts();
        Collection<Product> prodCol = prods.values();
        // idToResMap keeps only the last Resource seen for an id, so an id listed under several
        // versions keeps one description, date and publisher. prodToPatchesListMap groups ids
        // under keys such as "Tools#1.0", built from the catalog product name and the version
        // string of the resources file.
        Map<String, Resource> idToResMap = new HashMap<String, Resource>();
        Map<String, List> prodToPatchesListMap = new HashMap<String, List>();
        for (Product prod : prodCol) {
            List <Version> vers = prod.getVersion();
            Iterator<Version> iterator = vers.iterator();
            while (iterator.hasNext()) {
                Version version = iterator.next();
                Collection<Resource> l = version.getPatchResources().values();
                for (Resource res : l) {
                    idToResMap.put(res.getId(), res);
                    // Only the first element of the catalog lookup is used; the version half of
                    // the key comes from the resources file, not from the catalog.
                    String prodName = PatchCatalogHelper.getProductNameAndVersion(pc, res.getId())[0];
                    // The id is already in idToResMap, but without a product name it joins no
                    // group and so is not written to the new file.
                    if (prodName == null || prodName.equals("")) {
                        continue;
                    }
                    // The first id for a key creates the list and later ids append to it, so ids
                    // keep the order in which they were met.
                    if (prodToPatchesListMap.get(prodName + "#" + version.getVersion()) == null) {
                        List list = new ArrayList<String>();
                        list.add(res.getId());
                        prodToPatchesListMap.put(prodName + "#" + version.getVersion(),
                                list);
                        continue;
                    }
                    prodToPatchesListMap.get(prodName + "#" + version.getVersion()).
                        add(res.getId());
                }
            }
        }
        
        // mapNameProd lets keys with the same product name, such as "Tools#1.0" and "Tools#2.0",
        // share one product element. Keys come out of a HashMap, so product and version order in
        // the output need not follow the input.
        Map<String, Product> mapNameProd = new HashMap<String, Product>();
        // The factory starts the new document with version 0; it then takes the source's version
        // and locale.
        PatchResources pr1 = PatchResourcesFactory.create();
        pr1.setVersion(pr.getVersion());
        pr1.setLocale(pr.getLocale());
        Set<String> keys = prodToPatchesListMap.keySet();
        Iterator<String> it = keys.iterator();
        List<String> patches;
        while (it.hasNext()) {
            String key = it.next();
            // Splits the key at the '#' back into the product name and the version string.
            Scanner sc = new Scanner(key);
            sc.useDelimiter("#");
            String prod = sc.next(); 
            String vers = sc.next(); 
            Product product;
            Product productOld = mapNameProd.get(prod);
            if (productOld == null) {
                product = new Product(pr1.getDataHandler().addComplexValue(
                    "product"));
            } else {
                product = productOld;
            }
            mapNameProd.put(prod, product);
            product.setName(prod);
            // Every key is a distinct name and version pair, so each key adds its own version
            // element under the shared product.
            Version version = 
                   new Version(product.getDataHandler().addComplexValue("version"));
            version.setVersion(vers);
            patches = prodToPatchesListMap.get(key);
            for (String patch : patches) {
                Resource res = 
                    new Resource(version.getDataHandler().addComplexValue("resource"));
                res.setId(patch);
                // Description, date and publisher are copied from idToResMap, which holds every id
                // that was put into the lists above.
                res.setDescription(idToResMap.get(patch).getDescription());
                res.setPublishDateTime(idToResMap.get(patch).getPublishDateTime());
                res.setPublisher(idToResMap.get(patch).getPublisher());
            }
        }
        
        pr1.getDataHandler().save(new File(resourceFile + ".new"));        
    }
}

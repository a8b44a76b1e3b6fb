/*
 * Wraps one registry product alias in a home directory as a set of patch targets and offers
 * lookups over them. The constructor builds the target list once from the registry and indexes it
 * by target name. getPatchTarget, the profile methods and addNewProductProfile then read that list
 * or index, which is not changed afterwards. The active profile name starts as Default and, when
 * set, is pushed to each target that already has that profile.
 */
package com.bea.plateng.patch;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.gpr.ProductRef;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.PatchException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeSet;

public class ProductAliasTarget
{
  /**
   * Built once in the constructor. It holds one target for a legacy alias, or one per installed
   * product that has an install directory, and it is empty for an alias that is not installed.
   */
  private List<IPatchTarget> _patchTargetList;
  /**
   * Keyed by getPatchTargetName(). If two targets share a name, the later one wins here while both
   * stay in the list.
   */
  private Map<String, IPatchTarget> _prodNameToPatchTargetHM = new HashMap<String, IPatchTarget>();
  private ProductAlias _productAlias;
  private String _profileName;
  private static Log _log = LogFactory.getLog(ProductAliasTarget.class);
  private File _beaHome;
  
  public ProductAliasTarget(ProductAlias productAlias, File beaHome) throws PatchException, RegistryException
  {
    if ((productAlias == null) || (beaHome == null))
      throw new IllegalArgumentException(" ProductAlias found null.");
    _beaHome = beaHome;

    _patchTargetList = constructPatchTargetList(beaHome, productAlias);
    for (IPatchTarget target: _patchTargetList)
    {
        _prodNameToPatchTargetHM.put(target.getPatchTargetName(), target);
    }
    _productAlias = productAlias;
    // Only the name is recorded here; no target is switched until setActiveProfileName runs.
    _profileName = "Default";
  }

  public List<IPatchTarget> getPatchTargetList()
  {
    return _patchTargetList;
  }

  /**
   * A failure creating a single target is logged and that product is skipped, so one bad product
   * leaves the rest of the alias usable.
   */
  private List<IPatchTarget> constructPatchTargetList(File beaHome, ProductAlias pAlias) throws RegistryException
  {
    List<IPatchTarget> patchTargetList = new ArrayList<IPatchTarget>();

    GprModelFactory factory = GprModelFactory.getFactory();
    Registry registry = factory.getRegistryHandler(beaHome).getRegistry();

    if (pAlias.getStatus().isInstalled())
    {
      // A legacy alias becomes a single target of its own instead of one target per product.
      if (pAlias.isLegacy())
      {
        try
        {
          patchTargetList.add(PatchTargetFactory.create(beaHome, pAlias));
        } catch (IOException ioe) {
          _log.error(ioe.toString());
        }
        catch (PatchException pe) {
          _log.error(pe.toString());
        }
      }
      else
      {
        List productList = RegistryHelper.getHelper().getInstalledProducts(registry, pAlias);
        Iterator prodIt = productList.iterator();

        while (prodIt.hasNext())
        {
          Product product = (Product)prodIt.next();
          _log.debug("product id: " + product.getId());
          _log.debug("product release: " + product.getRelease());
          _log.debug("product is installed: " + product.getStatus().isInstalled());
          // Products that are not installed, or that lack an install directory, are left out
          // instead of producing a target.
          if ((product.getStatus().isInstalled()) && (product.getInstallInfo().getInstallDir() != null))
          {
            try
            {
              patchTargetList.add(PatchTargetFactory.create(beaHome, product));
            }
            catch (IOException ioe)
            {
              _log.error(ioe.toString());
            }
            catch (PatchException pe) {
              _log.error(pe.toString());
            }
          }
        }
      }
    }
    return patchTargetList;
  }

  public ProductAlias getProductAlias()
  {
    return _productAlias;
  }

  /**
   * For a legacy alias the name is ignored and the one stored target is returned. Otherwise an
   * unknown name is rejected with IllegalArgumentException rather than returning null.
   */
  public IPatchTarget getPatchTarget(String prodName)
  {
    if (_productAlias.isLegacy()) {
      return (IPatchTarget)_prodNameToPatchTargetHM.values().toArray()[0];
    }
    if (!_prodNameToPatchTargetHM.keySet().contains(prodName)) {
      throw new IllegalArgumentException("Invalid Product Name: " + prodName + " for this bundle.");
    }
    return _prodNameToPatchTargetHM.get(prodName);
  }

  /**
   * The TreeSet gives a sorted union with duplicates removed. For example, targets with {Default,
   * p1} and {Default} yield [Default, p1].
   */
  public Collection<String> getProfileNames()
  {
    Collection profileNameSet = new TreeSet();

    for (IPatchTarget pTarget: _patchTargetList)
    {
        profileNameSet.addAll(pTarget.getProfiles().keySet());
    }
    return profileNameSet;
  }

  public File getBeaHomeDir()
  {
    return _beaHome;
  }

  /**
   * Both the product name and the release must match one of the alias's product references, and
   * each is compared ignoring case.
   */
  public boolean isProductInThisAlias(String productName, String productVersion)
  {
    List prodRefs = _productAlias.getProductRefs();
    for (Object objRef: prodRefs)
    {
      ProductRef prodRef = (ProductRef)objRef;
      if ((prodRef.getProduct().equalsIgnoreCase(productName)) && 
        (prodRef.getRelease().equalsIgnoreCase(productVersion))) {
        return true;
      }
    }
    return false;
  }

  /**
   * The name is stored even if no target has it. Only targets that already define the profile
   * switch to it; the others keep their current profile.
   */
  public void setActiveProfileName(String profileName)
  {
    _profileName = profileName;

    List<IPatchTarget> pTargetList = getPatchTargetList();
    for (IPatchTarget target: pTargetList)
      if (target.getProfiles().keySet().contains(profileName))
        target.setProfile(profileName);
  }

  public String getActiveProfileName()
  {
    return _profileName;
  }

  public PatchProfile addNewProductProfile(String productName, String profileName) throws PatchException {
    return getPatchTarget(productName).addNewProfile(profileName);
  }

  /**
   * Expects a version with at least three dot-separated parts, otherwise Scanner.next throws. For
   * example, 10.3.2 gives " Release: 10.3 MP2" and 10.3.0 gives " Release: 10.3".
   */
  public String toString()
  {
    String version = this._productAlias.getVersion();

    Scanner verScan = new Scanner(version);
    verScan.useDelimiter("\\.");
    String major = verScan.next();
    String minor = verScan.next();
    String mp = verScan.next();

    if (!mp.equals("0"))
    {
      mp = "MP" + mp;
      return " Release: " + major + "." + minor + " " + mp;
    }

    return " Release: " + major + "." + minor;
  }
}

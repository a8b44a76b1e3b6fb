/*
 * Wraps the registry root node: products and profiles are stored as complex child values under the
 * enum names. Each access wraps the child handlers in Product or Profile objects, and the keyed
 * maps are built by PatchRegistryHelper.
 */
package com.bea.plateng.patch.dao.reg;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.Map;

public class PatchRegistry implements IDataHandlerWrapper {
  private IDataHandler _dataHandler = null;

  PatchRegistry(IDataHandler dataHandler) {
    _dataHandler = dataHandler;
  }

  public IDataHandler getDataHandler() {
    return _dataHandler;
  }

  public Map<String, Product> getProducts() {
    return PatchRegistryHelper.getProducts(this);
  }

  public Product addNewProduct() {
    return new Product(_dataHandler.addComplexValue(PatchRegistryEnum.product
        .name()));
  }

  public Map<String, Profile> getProfiles() {
    return PatchRegistryHelper.getProfiles(this);
  }

  public void setProfiles(Profile[] profile) {
    IDataHandler[] handlers = new IDataHandler[profile.length];
    for (int x = 0; x < profile.length; x++)
      handlers[x] = profile[x].getDataHandler();
    // Replaces the whole profile child list with the given profiles' handlers in array order. An
    // empty array leaves no profiles, and a null array throws before this line.
    _dataHandler.setComplexValue(PatchRegistryEnum.profile.name(), handlers);
  }

  public Profile addNewProfile() {
    return new Profile(_dataHandler
        .addComplexValue(PatchRegistryEnum.profile.name()));
  }

  enum PatchRegistryEnum {
    product, profile
  }
}

/*
 * Wraps a product node, holding its name as a simple value and its versions as complex children
 * that are looked up through PatchRegistryHelper.
 */
package com.bea.plateng.patch.dao.reg;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.Map;

public class Product implements IDataHandlerWrapper {
  private IDataHandler _dataHandler = null;

  Product(IDataHandler dataHandler) {
    _dataHandler = dataHandler;
  }

  public IDataHandler getDataHandler() {
    return _dataHandler;
  }

  public String getName() {
    return (String) _dataHandler.getSimpleValue(ProductEnum.name.name());
  }

  public void setName(String name) {
    _dataHandler.setSimpleValue(ProductEnum.name.name(), name);
  }

  public Map<String, Version> getVersion() {
    return PatchRegistryHelper.getVersions(this);
  }

  public Version addNewVersion() {
    return new Version(_dataHandler.addComplexValue(ProductEnum.version.name()));
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(500);
    sb.append("[");
    sb.append(Product.class.getName());
    sb.append(" @").append(hashCode()).append(" ");
    for (ProductEnum pd : ProductEnum.values()) {
      sb.append(pd.toString()).append("='");
      // Each enum constant becomes key='value'. The name is cast to Object so both branches of the
      // conditional share a type. The version key prints the map of versions keyed by version
      // string, which is rebuilt on each call.
      sb.append(pd == ProductEnum.name ? (Object) getName() : getVersion());
      sb.append("' ");
    }
    sb.append("]");
    return sb.toString();
  }

  enum ProductEnum {
    name, version
  }
}

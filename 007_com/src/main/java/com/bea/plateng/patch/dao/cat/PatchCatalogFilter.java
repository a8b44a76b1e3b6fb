/*
 * Collects optional search criteria for a patch catalog query, built by chaining setters that each
 * return this. Each isXSet method tells a consumer whether a criterion applies: string criteria
 * count only when non-null and non-empty, category and cr only when they hold at least one
 * element, and product version whenever the array is non-null. external and type default to BOTH
 * and filterInvalidPatches to false, so a freshly built filter matches public and private patches
 * and both patches and patch sets.
 */
package com.bea.plateng.patch.dao.cat;

public class PatchCatalogFilter {
  
  public PatchCatalogFilter() {
    
  }
  
  /**
   * A single version is wrapped in a one-element array; a null version leaves the field null, so
   * isProductVersionSet stays false.
   */
  public PatchCatalogFilter(String productName,
      String productVersion) {
    this._productName = productName;
    if (productVersion != null) {
      this._productVersion = new String[] {productVersion};
    }
  }
  
  public String getProductName() {
    return _productName;
  }

  public PatchCatalogFilter setProductName(String productName) {
    this._productName = productName;
    return this;
  }
  
  /**
   * An empty string is treated the same as null, so setProductName("") turns the criterion off.
   */
  public boolean isProductNameSet() {
    return _productName != null && !"".equals(_productName);
  }

  public String[] getProductVersion() {
    return _productVersion;
  }

  public PatchCatalogFilter setProductVersion(String[] productVersion) {
    this._productVersion = productVersion;
    return this;
  }
  
  /**
   * Unlike category and cr, an empty array still counts as set here, so new String[0] makes this
   * return true.
   */
  public boolean isProductVersionSet() {
    return this._productVersion != null;
  }

  public String[] getCategory() {
    return _category;
  }

  public PatchCatalogFilter setCategory(String[] category) {
    this._category = category;
    return this;
  }
  
  /**
   * Both null and a zero-length array mean no category criterion.
   */
  public boolean isCategorySet() {
    return _category != null && _category.length > 0;
  }
  
  public String[] getCr() {
    return _cr;
  }

  public PatchCatalogFilter setCr(String[] cr) {
    this._cr = cr;
    return this;
  }
  
  public boolean isCrSet() {
    return _cr != null && _cr.length > 0;
  }

  public String getPlatform() {
    return _platform;
  }

  public PatchCatalogFilter setPlatform(String platform) {
    this._platform = platform;
    return this;
  }
  
  public boolean isPlatformSet() {
    return _platform != null && !"".equals(_platform);
  }
  
  public String getArch() {
    return _arch;
  }

  public PatchCatalogFilter setArch(String arch) {
    this._arch = arch;
    return this;
  }
  
  public boolean isArchSet() {
    return _arch != null && !"".equals(_arch);
  }
  
  public ExternalEnum getExternal() {
    return _external;
  }

  public PatchCatalogFilter setExternal(ExternalEnum external) {
    this._external = external;
    return this;
  }

  public TypeEnum getType() {
    return _type;
  }

  public PatchCatalogFilter setType(TypeEnum type) {
    this._type = type;
    return this;
  }

  public boolean isFilterInvalidPatches() {
    return _filterInvalidPatches;
  }

  public PatchCatalogFilter setFilterInvalidPatches(
      boolean filterInvalidPatches) {
    this._filterInvalidPatches = filterInvalidPatches;
    return this;
  }
  
  /**
   * BOTH in either enum means the criterion does not narrow the result.
   */
  public enum ExternalEnum { PUBLIC, PRIVATE, BOTH };
  public enum TypeEnum { PATCH, PATCHSET, BOTH };
  
  private String _productName;
  private String[] _productVersion;
  private String[] _category;
  private String[] _cr;
  /**
   * Held as a string here, while PatchDetail stores bug ids as long.
   */
  private String _bugId;
  private String _platform;
  private String _arch;
  /**
   * Defaults make an untouched filter select public and private patches and both patches and patch
   * sets, and keep invalid patches.
   */
  private ExternalEnum _external = ExternalEnum.BOTH;
  private TypeEnum _type = TypeEnum.BOTH;
  private boolean _filterInvalidPatches = false;
  
  public String getBugId() {
    return _bugId;
  }

  public PatchCatalogFilter setBugId(String id) {
    this._bugId = id;
    return this;
  } 
  
  public boolean isBugIdSet() {
    return _bugId != null && !"".equals(_bugId);
  }  
}

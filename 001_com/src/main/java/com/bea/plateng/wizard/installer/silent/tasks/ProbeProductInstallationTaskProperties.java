/*
 * String setters for ProbeProductInstallationTask: the product name, version pattern and result
 * key, plus flags that choose which directory, version and Java values are stored for a matching
 * product.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

public interface ProbeProductInstallationTaskProperties
{
   public void setProdName(String flag);
   public void setVersionPattern(String flag);
   public void setKey(String flag);
   public void setJavaHome(String javaHome);
   public void setJavaVendor(String javaVendor);
   public void setJavaVersion(String javaVersion);
   public void setJreHome(String jreHome);
   public void setDependentProductDir(String depedentProdDir);
   public void setDependentProductVersion(String depedentProdVersion);
   public void setProductSymbolDir(String productSymbolDir);
}

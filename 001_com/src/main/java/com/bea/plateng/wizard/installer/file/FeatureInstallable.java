/*
 * Contract for one product feature's install data: its definition, target features directory,
 * items to copy, total size and space map.
 */
package com.bea.plateng.wizard.installer.file;

import com.bea.cie.gpr.feature.ProductFeature;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface FeatureInstallable {
   ProductFeature getProductFeature();

   File getFeaturesDir();

   List getInstallables();

   long getTotalSize();

   Map getSpaceMap();
}

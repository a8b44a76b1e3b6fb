/*
 * Holds four install collections passed in together: file definitions, feature installables,
 * per-feature file definitions and copy files. The getters return the stored references, not
 * copies.
 */
package com.bea.plateng.wizard.installer.file;

import java.util.List;
import java.util.Map;

public class InstallArtifacts {
   private List _fileDefs;
   private List _featureInstallables;
   private Map _featureFileDefs;
   private Map _copyFiles;

   public InstallArtifacts(List fileDefs, List featureInstallables, Map featureFileDefs, Map copyFiles) {
      this._fileDefs = fileDefs;
      this._featureInstallables = featureInstallables;
      this._featureFileDefs = featureFileDefs;
      this._copyFiles = copyFiles;
   }

   public List getFileDefs() {
      return this._fileDefs;
   }

   /**
    * Each is*Empty check treats a null collection the same as an empty one, so callers need not
    * test for null first.
    */
   public boolean isFileDefsEmpty() {
      return this._fileDefs == null || this._fileDefs.isEmpty();
   }

   public List getFeatureInstallables() {
      return this._featureInstallables;
   }

   public boolean isFeatureInstallablesEmpty() {
      return this._featureInstallables == null || this._featureInstallables.isEmpty();
   }

   public Map getFeatureFileDefs() {
      return this._featureFileDefs;
   }

   public boolean isFeatureFileDefsEmpty() {
      return this._featureFileDefs == null || this._featureFileDefs.isEmpty();
   }

   public boolean isCopyFilesEmpty() {
      return this._copyFiles == null || this._copyFiles.isEmpty();
   }

   public Map getCopyFiles() {
      return this._copyFiles;
   }
}

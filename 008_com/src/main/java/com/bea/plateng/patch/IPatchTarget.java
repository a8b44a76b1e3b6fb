package com.bea.plateng.patch;

import com.bea.plateng.patch.dao.PatchException;
import com.bea.plateng.patch.dao.reg.PatchRegistry;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * This interface is implemented by any target that can be patched.
 * 
 * The interface provides access to the PatchRegistry for the target and provides context information
 * for the target installation.
 */
public interface IPatchTarget 
{
	/**
	 * Returns the isLegacy value
	 */
	boolean isLegacy();
  /**
   * Get the root directory of the installation.
   * 
   * @return The root directory of the installation.
   */
  File getBeaHomeDir();

  /**
   * Get a list of components that are installed in this target
   * 
   * @return List of components that are installed in this target, null if none.
   */
  List<String> getInstalledComponents();

  /**
   * Get the product directory for the patch target. This may be the same as the BEA_HOME
   * directory returned by getBeaHomeDir().
   * 
   * @return The product directory to patch.
   */
  File getProdDir();

  /**
   * Get the path to the Java home directory.
   */
  String getJavaHome();

  /**
   * Get the version of Java installed with Weblogic.
   */
  String getJavaVersion();

  /**
   * Get the vendor of Java installed with Weblogic.
   * 
   * @return The vendor of the installed Java.
   */
  String getJavaVendor();

  /**
   * Get the platform properties for the target.
   * 
   * @return The platform properties.
   */
  Properties getPlatformProps();  

  /**
   * Get the patch directory for this target.
   * 
   * @return The patch directory.
   */
  File getPatchDir();

  /**
   * Get the profiles directory for this target.
   * 
   * @return The profiles directory.
   */
  File getProfilesDir();

  /**
   * Get the directory that contains the codelines.
   * 
   * @return The jars directory.
   */
  File getPatchJarDir();

  /**
   * Get the directory that contains the backups.
   * 
   * @return The backup directory.
   */
  File getBackupDir();

  /**
   * Get the archive the contains the backups.
   * 
   * @return The backup archive.
   */
  File getBackupArchive();

  /**
   * Get the profiles associated with this target. These primarily manage the file location associated with the given
   * profile.
   * 
   * @return A map of PatchProfiles keyed by their name.
   */
  Map<String, PatchProfile> getProfiles();

  /**
   * Get the patch profile currently associated with the target. The profile is used when retrieving the native libraries
   * associated with a patch.
   */
  PatchProfile getProfile();

  /**
   * Get the current profile name.
   * 
   * @return The profile name.  Returns null if no name is set.
   */
  String getProfileName();

  /**
   * Set the current patch profile name for this target. Setting this value will automatically set the PatchProfile to the
   * PatchProfile for this name (if it is known).
   * 
   * @param profileName The profile name to select.
   */
  void setProfile( String profileName );

  /**
   * Get the PatchRegistry associated with this target.
   * 
   * @return The PatchRegistry of the target.
   */
  PatchRegistry getPatchRegistry();

  /**
   * Get the name of the target that this API is for.
   * 
   * @return The name of the target.
   */
  String getPatchTargetName();

  /**
   * Get the version of the target that this API is for.
   * 
   * @return The version of the target.
   */
  String getPatchTargetVersion();

  /**
   * Get the ProductIdentities associated with this target.
   * 
   * @return A list of ProductIdentity objects associated with the target.
   */
  Collection<ProductIdentity> getProductIdentities();

  /**
   * Add a new profile to the target with the given name.
   * 
   * @param name
   *          The name of the profile to add.
   * @return The new profile.
   * @throws PatchException
   *           Thrown if the new profile is created but the registry cannot be updated.
   */
  PatchProfile addNewProfile(String name) throws PatchException;

  /**
   * Get the current profile from the target. If it was added, then remove it from the registry. If it was not added, then
   * remove it from the registry file.
   * 
   * This is a brutal operation. Can only be performed if the profile was just added and it has nothing else in it.
   * 
   * Throws a PatchException if the remove fails.
   * 
   * @throws PatchException
   *           Throws if the profile cannot be removed. All the PatchExceptions except RollbackException can be ignored.
   *           RollbackExceptions means we failed to restore the prior state both in memory and in the backing store.
   * @throws NullPointerException
   *           Throws if the currently selected profile is null.
   */
  void removeCurrentProfile() throws PatchException;
  
  /**
   * toString method for this interface
   * 
   * @return String representation of this class. Used predominately for debugging.
   */
  String toString();
}

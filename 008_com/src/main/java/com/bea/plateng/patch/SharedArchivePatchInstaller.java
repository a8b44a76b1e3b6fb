/*
 * Installs the shared archives that a patch descriptor lists into a target, either into one
 * substituted path for the Default profile or into each chosen profile's archives directory.
 * getFileMap decides the destinations and records each one's description and profile. install then
 * extracts each source entry to a temporary file and either merges it into the existing archive,
 * rebuilds the archive with a profile-specific manifest, or renames it into place. Manifest values
 * marked unique are rewritten per profile by getManifest and getManifestValue, so copies of one
 * archive in different profiles differ.
 */
package com.bea.plateng.patch;

import com.bea.plateng.common.util.JarHelper;
import com.bea.plateng.patch.dao.arc.PatchDescriptor;
import com.bea.plateng.patch.dao.arc.SharedArchiveDescription;
import com.bea.plateng.patch.dao.arc.UniqueValue;
import com.bea.plateng.patch.dao.arc.UniqueValueAction;
import com.bea.plateng.patch.dao.arc.UniqueValueType;
import com.bea.plateng.patch.dao.bak.PatchBackupManifest;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class SharedArchivePatchInstaller extends FilePatchInstaller
  implements IPatchInstaller
{
  /**
   * Both maps are filled by getFileMap under the same destination keys as the file map it returns,
   * and install looks up every destination in them.
   */
  private Map<File, SharedArchiveDescription> _sharedArchiveMap;
  private Map<File, String> _profileMap;

  public SharedArchivePatchInstaller(IPatchTarget target, PatchArchive archive, Collection<String> profiles, PatchBackupManifest manifest)
  {
    super(target, archive, profiles, manifest);
  }

  public void install()
    throws PatchInstallationException
  {
    JarHelper jarHelper = null;
    JarHelper destJar = null;

    JarHelper tmpDestJar = null;
    try
    {
      for (File dest : this._fileMap.keySet())
      {
        String src = this._fileMap.get(dest);
        SharedArchiveDescription desc = this._sharedArchiveMap.get(dest);
        String profile = this._profileMap.get(dest);
        // The patch jar is opened once and reused for every entry, then closed in the finally
        // block.
        if (jarHelper == null)
          jarHelper = new JarHelper(this._archive.getPatchJar());
        // Extracting to a temporary file first leaves the destination untouched if extraction
        // fails.
        File tmpDest = PatchHelper.getTemporaryFile(dest, ".tmp");

        notify(PatchInstallState.extracting_file.setText(tmpDest.getPath()));
        tmpDest.getParentFile().mkdirs();
        jarHelper.extract(src, tmpDest);
        addCreatedFile(tmpDest);

        Manifest manifest = null;
        // The Default profile keeps the extracted archive's own manifest. Other profiles may get
        // unique manifest values, and a null manifest here selects the plain rename path below.
        if (!"Default".equals(profile))
        {
          manifest = getManifest(tmpDest, desc, profile);
        }

        // When replace is off, an existing archive is backed up and the new entries are merged
        // into it, applying any profile manifest.
        if ((!desc.getReplace()) && (dest.exists()))
        {
          addRenamedFile(dest, PatchHelper.backupFile(dest, true));
          notify(PatchInstallState.merging_archives.setText(tmpDest.getPath()).setText2(dest.getPath()));
          destJar = new JarHelper(dest, JarHelper.MERGE, manifest);
          destJar.merge(tmpDest);

          destJar.close();
          tmpDest.delete();
        }
        else
        {
          if (dest.exists())
          {
            addRenamedFile(dest, PatchHelper.backupFile(dest, false));
          }
          notify(PatchInstallState.updating_file.setText(tmpDest.getPath()).setText2(dest.getPath()));
          // A profile manifest means rebuilding the destination with that manifest and copying the
          // extracted content in, rather than renaming the temporary file.
          if (manifest != null)
          {
            destJar = new JarHelper(dest, JarHelper.CREATE, manifest);
            tmpDestJar = new JarHelper(tmpDest);
            destJar.append(tmpDestJar);


            destJar.close();
            tmpDestJar.close();
            tmpDest.delete();
          }
          else if (!tmpDest.renameTo(dest))
          {
            throw new IOException("Unable to rename tmp shared archive " + tmpDest + " to " + dest);
          }
        }
      }
    }
    catch (Exception e)
    {
      // Any failure, including a failed rename, is wrapped in PatchInstallationException.
      throw new PatchInstallationException(e);
    }
    finally
    {
      if (jarHelper != null) jarHelper.close();
      if (destJar != null) destJar.close();
      if (tmpDestJar != null) tmpDestJar.close();
    }
  }

  /**
   * Returns null when the description has no unique values. Otherwise it starts from the extracted
   * archive's main attributes. If the archive has no manifest, each unique name is seeded with the
   * archive file name for the string type, the target version for the version type, or an empty
   * string otherwise. Each value is then rewritten for the profile.
   */
  private Manifest getManifest(File srcJar, SharedArchiveDescription desc, String profile) throws IOException, PatchInstallationException
  {
    Manifest manifest = null;
    Map<String, UniqueValue> uniqueValues = desc.getUniqueManifestValues();
    if ((uniqueValues != null) && (!uniqueValues.isEmpty()))
    {
      JarHelper existingJar = new JarHelper(srcJar, JarHelper.READ);
      manifest = existingJar.getManifest();
      existingJar.close();
      Attributes attr = null;
      if (manifest != null)
      {
        attr = manifest.getMainAttributes();
      }
      else
      {
        attr = new Attributes();
        UniqueValue uv;
        for (String name : uniqueValues.keySet())
        {
          uv = uniqueValues.get(name);
          String value = "";
          if (uv.getType() == UniqueValueType.string)
            value = srcJar.getName();
          else if (uv.getType() == UniqueValueType.version) {
            value = this._target.getPatchTargetVersion();
          }
          attr.putValue(name, value);
        }
      }

      for (String name : uniqueValues.keySet())
      {
        String manValue = getManifestValue(attr.getValue(name), uniqueValues.get(name), profile);

        if (manValue != null)
          attr.putValue(name, manValue);
      }
      manifest = PatchInstallationHelper.getManifest(attr);
    }
    return manifest;
  }

  /**
   * String values gain "_" plus the profile name when append_profile is set, so MyLib becomes
   * MyLib_p1 for profile p1; other actions leave strings unchanged.
   */
  private String getManifestValue(String origValue, UniqueValue uniqueValue, String profile) throws PatchInstallationException
  {
    notify(PatchInstallState.old_manifest_value.setText(uniqueValue.getName()).setText2(origValue == null ? "" : origValue));
    String value = origValue == null ? "" : origValue;

    UniqueValueType type = uniqueValue.getType();
    List actions = uniqueValue.getActions();
    if (UniqueValueType.string == type)
    {
      if (actions.contains(UniqueValueAction.append_profile))
      {
        value = value + "_" + profile;
      }
    }
    else if (UniqueValueType.version == type)
    {
      // An empty version falls back to the target version before parsing.
      if ("".equals(value))
        value = this._target.getPatchTargetVersion();
      // The version is normalised to four numeric parts, padding missing parts with zeros and
      // failing on a non-numeric part, so 10.3.2 becomes 10,3,2,0.
      String[] split = value.split("\\.");
      int[] ver = new int[4];
      int x;
      for (x = 0; x < ver.length; x++)
      {
        if (split.length > x)
          try {
            ver[x] = Integer.valueOf(split[x]).intValue();
          }
          catch (NumberFormatException nfe) {
            throw new PatchInstallationException(nfe);
          }
        else
          ver[x] = 0;
      }
      if ((actions.contains(UniqueValueAction.raise_version)) && 
        (ver[3] < 9)) {
        ver[3] += 1;
      }
      if ((actions.contains(UniqueValueAction.lower_version)) && 
        (ver[3] > 0)) {
        ver[3] -= 1;
      }
      value = "";
      for (x = 0; x < ver.length; x++)
      {
        if (x > 0) value = value + ".";
        value = value + ver[x];
      }
      if (actions.contains(UniqueValueAction.append_profile))
      {
        value = value + "." + this._target.getProfiles().get(profile).getId();
      }
    }
    notify(PatchInstallState.new_manifest_value.setText(uniqueValue.getName()).setText2(value));
    return value;
  }

  /**
   * Descriptions whose rules fail are skipped. If Default is among the profiles, each archive goes
   * only to its substituted destination and the other requested profiles are ignored. Otherwise it
   * is placed once per profile, in that profile's archives directory.
   */
  protected Map<File, String> getFileMap()
  {
    Map filesMap = new HashMap();
    this._sharedArchiveMap = new HashMap();
    this._profileMap = new HashMap();
    PatchDescriptor descriptor = this._archive.getDescriptor();
    List<SharedArchiveDescription> sharedArchives = descriptor.getSharedArchiveDescriptions();
    boolean defaultProfile = this._profiles.contains("Default");

    for (SharedArchiveDescription desc : sharedArchives)
    {
      if (evalRule(desc.getRules()))
      {
        if (defaultProfile)
        {
          File dest = new File(this._objstr.substitute(desc.getDest()));
          filesMap.put(dest, desc.getSrc());
          this._sharedArchiveMap.put(dest, desc);
          this._profileMap.put(dest, "Default");
        }
        else
        {
          for (String profileName : this._profiles)
          {
            String destName = desc.getDest();
            // Only the last path segment is kept, so lib/ext/foo.jar lands as foo.jar in the
            // profile's archives directory.
            int index = destName.lastIndexOf('/');
            if (index > -1)
              destName = destName.substring(index + 1);
            File dest = new File(this._target.getProfiles().get(profileName).getArchivesDir(), destName);

            filesMap.put(dest, desc.getSrc());
            this._sharedArchiveMap.put(dest, desc);
            this._profileMap.put(dest, profileName);
          }
        }
      }
    }
    return filesMap;
  }
}

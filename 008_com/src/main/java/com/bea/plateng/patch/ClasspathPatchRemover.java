/*
 * Strips a patch's content jars back out of the Class-Path of profile control jars and, on a full
 * removal, queues those content jars for backup and removal. prepare() reads the patch info from
 * the backup manifest and fills _controlJarUpdates with the jar names to strip from each control
 * jar, so it must run before remove(). The inherited remove() first backs up the queued content
 * jars, then calls removePatch(), which backs up each control jar and rewrites or deletes it. The
 * backups are kept in the base class's renamed-file map, so rollback() can restore them and
 * cleanup() can delete them.
 */
package com.bea.plateng.patch;

import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.patch.dao.bak.InfoDesc;
import com.bea.plateng.patch.dao.bak.PatchBackupHelper;
import com.bea.plateng.patch.dao.bak.PatchBackupManifest;
import com.bea.plateng.patch.dao.bak.PatchInfo;
import com.bea.plateng.patch.dao.cat.PatchDetail;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class ClasspathPatchRemover extends AbstractPatchRemover {
	private static Log _log = LogFactory.getLog(ClasspathPatchRemover.class);	

	private final IPatchTarget _target;
	private final PatchDetail _detail;
	private final Collection<PatchProfile> _profiles;
    private final PatchBackupManifest _manifest;
    private final boolean _fullyRemove;
	
    /**
     * Maps each profile's control jar file to every content jar name that must be stripped from
     * its Class-Path; filled by prepare() and read by removePatch().
     */
    private HashMap<File, String[]> _controlJarUpdates = new HashMap<File, String[]>();
	
	public ClasspathPatchRemover(IPatchTarget target, PatchDetail detail, Collection<PatchProfile> profiles, PatchBackupManifest manifest, boolean fullyRemove) {
		_target = target;
		_detail = detail;
		_profiles = profiles;
		_manifest = manifest;
        _fullyRemove = fullyRemove;
	}
	
	@Override
	public void prepare() throws PatchRemovalException {
		// With no patch info in the manifest nothing is queued, so removePatch() later does
		// nothing.
		PatchInfo info = PatchBackupHelper.getPatchInfoForPatch(_manifest, _detail);
        if (info != null) {
            for (InfoDesc desc : info.getInfoDescs().values()) {
                String[] jars = desc.getContentJars();

                for (PatchProfile profile : _profiles) {
                    File controlJar = PatchInstallationHelper.getControlJarPath(profile.getProfileDir(), desc.getType(), desc.getControlJar());
                    // Several info entries can resolve to the same control jar, so their jar lists
                    // are joined: {a.jar} then {b.jar} gives {a.jar, b.jar}.
                    if (_controlJarUpdates.containsKey(controlJar)) {
                        String[] allJars = _controlJarUpdates.get(controlJar);
                        String[] newArray = new String[allJars.length + jars.length];
                        System.arraycopy(allJars, 0, newArray, 0, allJars.length);
                        System.arraycopy(jars, 0, newArray, allJars.length, jars.length);
                        _controlJarUpdates.put(controlJar, newArray);
                    } else {
                        _controlJarUpdates.put(controlJar, jars);
                    }
                }

                // Only content jars that still exist in the patch jar directory are queued;
                // renameFiles() moves them aside before removePatch() runs.
                if (_fullyRemove) {
                    for (String jar : jars) {
                        File j = new File(_target.getPatchJarDir(), jar);
                        if (j.exists()) {
                            addFileToRename(j);
                        }
                    }
                }
            }

            //  if we are fully removing we will remove the patch info and jars for
            //  the patch.
            if (_fullyRemove) {
                // This changes the shared manifest object, which the caller owns and saves.
                _manifest.removePatchInfo(info);
            }
		}
	}

	@Override
	public void removePatch() throws PatchRemovalException {
		if (_controlJarUpdates != null && !_controlJarUpdates.isEmpty()) {
			for (File controlJar : _controlJarUpdates.keySet()) {
                File backupControlJar = null;
                // The backup is registered before the jar is edited, so rollback() deletes the
                // edited jar and renames the backup back into place.
                try {
                    //  back up the control jar before we remove anything from it.
                    backupControlJar = PatchHelper.backupFile(controlJar, true);
                    addRenamedFile(controlJar, backupControlJar);
                } catch (Exception e) {
                    if (backupControlJar != null) {
                        backupControlJar.delete();
                    }
                    _log.error("Unable to backup classpath manifest control jar " + controlJar + " to " + backupControlJar);

                    throw new PatchRemovalException(e);
                }

                try {
				    removeManifestClasspath(controlJar, _controlJarUpdates.get(controlJar));
				} catch (Exception e) {
                    // When the edit fails, the backup is deleted and unregistered, so rollback()
                    // will not try to restore this jar.
                    if (backupControlJar != null) {
                        backupControlJar.delete();
                        removeRenamedFile(controlJar);
                    }

					_log.error("Error updating classpath manifest control jar " + controlJar);
					throw new PatchRemovalException(e);
				}
			}
		}
	}

	@Override
	public boolean fileWillBeRemoved(File file) {
		// Returning true makes renameFiles() report remove_file for every queued content jar.
		return true;
	}

	private void removeManifestClasspath(File controlJar, String[] items) throws IOException {	
		if (controlJar.exists()) {
			notify(PatchInstallState.update_manifest.setText(controlJar.getPath()));

			//  read in existing manifest classpath
			JarFile jar = new JarFile(controlJar);
			String classpath;
			try {
				Manifest manifest = jar.getManifest();
				Attributes attributes = manifest.getMainAttributes();
				String value = attributes.getValue(Attributes.Name.CLASS_PATH);
				// A missing Class-Path leaves classpath null, and the jar is not changed. The
				// leading space only produces an empty first token, which the trim check below
				// skips.
				classpath = (value != null) ? " " + value : null;
			} finally {
				jar.close();
			}

			notify(PatchInstallState.old_manifest_value.setText(Attributes.Name.CLASS_PATH.toString()).setText2(classpath));
			
			if (classpath != null && classpath.length() > 0) {
				String[] split = classpath.split(" ");
				List<String> cpList = new ArrayList<String>();
				for (int x = 0; x < split.length; x++) {
					if (split[x] != null && split[x].trim().length() > 0) {
						boolean found = false;
						for (String item : items) {
							// This is a substring match: for items {a.jar}, the value
							// "../jars/a.jar ../jars/b.jar" keeps only "../jars/b.jar".
							if (split[x].contains(item)) {
								found = true;
								break;
							}
						}
						
						if (!found) {
							cpList.add(split[x]);
						}
					}
				}
				
				// When no entries remain, the control jar is deleted instead of being left with an
				// empty Class-Path. If the delete fails, an IOException is thrown.
				if (cpList.isEmpty()) {
					notify(PatchInstallState.new_manifest_value.setText(Attributes.Name.CLASS_PATH.toString()).setText2(""));
					if (!controlJar.delete()) {
						throw new IOException(ResourceBundleManager.getString("PatchRemover.exception.delete.controljar")
								+ " " + controlJar);
					}
				} else {
					classpath = StringUtil.separateArray(" ", cpList.toArray());
					notify(PatchInstallState.new_manifest_value.setText(Attributes.Name.CLASS_PATH.toString()).setText2(
							classpath));
					PatchInstallationHelper.updateManifestClasspath(controlJar, classpath);
				}
			}
		}
	}
}

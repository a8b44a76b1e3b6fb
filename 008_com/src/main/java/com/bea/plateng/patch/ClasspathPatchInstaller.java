package com.bea.plateng.patch;

import com.bea.plateng.common.util.JarHelper;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.patch.dao.arc.ClasspathDescription;
import com.bea.plateng.patch.dao.arc.PatchArchiveHelper;
import com.bea.plateng.patch.dao.arc.PatchDescriptor;
import com.bea.plateng.patch.dao.bak.InfoDesc;
import com.bea.plateng.patch.dao.bak.PatchBackupHelper;
import com.bea.plateng.patch.dao.bak.PatchBackupManifest;
import com.bea.plateng.patch.dao.bak.PatchInfo;
import com.bea.plateng.patch.dao.reg.PatchRegistryHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Extracts the patch's content jars into the target patch jar directory and prepends them to the
 * Class-Path of each profile's control jar. A patch that is already registered is not extracted
 * again; its jar names are taken from the backup manifest.
 */
public class ClasspathPatchInstaller extends AbstractPatchInstaller {
	private final IPatchTarget _target;
	private final PatchArchive _archive;
	/**
	 * Holds entries made by copyClasspathDescription. install rewrites their content jar names in
	 * place.
	 */
	private final List<ClasspathDescription> _cpList;

    //  the patch bakcup manifest that contains information about installed controljars. this manifest
    //  is used for when a patch is removed or updated to have the proper information about what was
    //  installed originally.
    private PatchBackupManifest _manifest = null;

    //  names of the profiles whose control jars are updated.
	private final Collection<String> _profiles;

    private static final String DEFAULT = "default";
    /**
     * On Unix this is "/default/sys_manifest_classpath/weblogic_patch.jar".
     */
    private static final String DEFAULT_CONTROL_JAR_PATH = File.separator + 
                                                            DEFAULT + File.separator + 
                                                            "sys_manifest_classpath" + File.separator +
                                                            "weblogic_patch.jar";


	public ClasspathPatchInstaller(IPatchTarget target, PatchArchive archive, Collection<String> profiles, PatchBackupManifest manifest) {
		_target = target;
		_archive = archive;
		_profiles = profiles;

        //  do not create a new manifest, we need to use the manifest that has been created if one exists.
    	_manifest = manifest;

		PatchDescriptor descriptor = _archive.getDescriptor();
		_cpList = new ArrayList<ClasspathDescription>();
		for (ClasspathDescription desc : descriptor.getClasspathDescriptions()) {
			_cpList.add(PatchArchiveHelper.copyClasspathDescription(desc));
		}
	}

    @Override
	public void install() throws PatchInstallationException {
		JarHelper jarHelper = null;
		try {
			// An empty list extracts nothing and leaves the control jars and backup manifest
			// unchanged.
			if (!_cpList.isEmpty()) {
                if (PatchRegistryHelper.isPatchInstalled(_target, _archive.getId(), null)) {
                    /*
                     * if the patch exists these jars have already been extracted from the patch. we need to determine
                     * the name of the jar files that were extracted previously from the backup manifest.
                     */

                    PatchBackupManifest manifest = PatchBackupHelper.getPatchBackupManifest(_target);
                    PatchInfo info = PatchBackupHelper.getPatchInfoForPatch(manifest, _archive.getId());
                    if (info == null) {
                        // Thrown before any file is touched in this branch, so rollback has
                        // nothing to undo.
                        throw new PatchInstallationException("Unable to locate patch info in backup manifest for already installed patch: " + _archive.getId());
                    }

                    for (ClasspathDescription desc : _cpList) {
                        if (desc.hasContentJars()) {
                            String controlJar = desc.getControlJarName();
                            Map<String, InfoDesc> infodescs = info.getInfoDescs();
                            String[] existingContentJars = infodescs.get(controlJar).getContentJars();
                            boolean stripped = false;
                            String[] stripedNumberJars = new String[existingContentJars.length];

                            //  check if the original jar name has a [1] numbering attached to the jar name either then
                            //  strip off the number for comparison and back up issues.
                            for (int x = 0; x < existingContentJars.length; x++) {
                                int index1 = -1;
                                int index2 = -1;
                                // Only the first bracket pair is stripped, e.g. "foo[2].jar" gives
                                // index1 3, index2 5, and "foo.jar".
                                if ((index1 = existingContentJars[x].indexOf('[')) != -1 && ((index2 = existingContentJars[x].indexOf(']', index1)) != -1)) {
                                    //  if the jar name has a [] in it then extract the original name from the value by removing
                                    //  the number between the brackets.
                                    stripedNumberJars[x] = existingContentJars[x].substring(0, index1) + existingContentJars[x].substring(index2 + 1);
                                    stripped = true;
                                } else {
                                    //  this jar name did not have a [] number in it, save the value and leave it as is.
                                    stripedNumberJars[x] = existingContentJars[x];
                                }
                            }

                            // When no stored name was numbered, the descriptor names are used as
                            // they are, without matching.
                            if (stripped) {
                                String[] contentJars = desc.getContentJarName();
                                for (int x = 0; x < contentJars.length; x++) {
                                    boolean found = false;

                                    //  attempt to locate and match the content jar value in the patch descriptor to the one stored
                                    //  in the content control jar backup manifest. the value in the descriptor might have numbered
                                    //  brackets in the value so check both.
                                    for (String existingJar : existingContentJars) {
                                        // An exact match is tried first because the descriptor may
                                        // already carry the numbered name.
                                        if (contentJars[x].equals(existingJar)) {
                                            found = true;
                                        }
                                    }

                                    if (!found) {
                                        for (int y = 0; y < stripedNumberJars.length; y++) {
                                            if (contentJars[x].equals(stripedNumberJars[y])) {
                                                // The descriptor name is replaced by the numbered
                                                // name on disk, e.g. "foo.jar" becomes "foo[2].jar",
                                                // so the classpath points at the extracted file.
                                                contentJars[x] = existingContentJars[y];
                                                // There is no break, so when several stripped names
                                                // match, the last one wins.
                                                found = true;
                                            }
                                        }
                                    }

                                    if (!found) {
                                        throw new PatchInstallationException("Unable to locate content jar entry in patch info for " + contentJars[x]);
                                    }
                                }

                                desc.setContentJarName(contentJars);
                            }

                        }
                    }

				    //  update the composite system jars so they are using the same class definition.
                    Map<File, List<ClasspathDescription>> jarMap = getControlJarMap();
                    // The backup manifest is not updated here because it already holds these jar
                    // names.
                    updateControlJars(jarMap);
                } else {
                    jarHelper = new JarHelper(_archive.getPatchJar());

    				for (ClasspathDescription desc : _cpList) {
                        if (desc.hasContentJars()) {
        					String[] contentJars = desc.getContentJarName();

                            boolean modifiedJarNames = false;
                            for (int i = 0; i < contentJars.length; i++) {
                                String contentJar = contentJars[i];
                                // Zip entries use '/' and always sit under "jars/". The entry
                                // keeps the original name even when the destination is renumbered.
                                String jarEntry = "jars/" + contentJars[i];
                                File destFile = new File(_target.getPatchJarDir(), contentJar);
					
                                // Starting at -1 makes the first collision produce [0].
                                int x = -1;
                                int index = contentJar.lastIndexOf(".");
                                while (destFile.exists()) {
                                    //  if the destination file exists then rename so we do not override an already installed jar.
                                    x++;
                                    if (index != -1) {
                                        // Built from the unchanged contentJar, so suffixes never
                                        // stack: "foo.jar" becomes "foo[0].jar", then
                                        // "foo[1].jar", until the name is free. A name without a
                                        // dot becomes "foo[0]".
                                        contentJars[i] = contentJar.substring(0, index) + "[" + x + "]" + contentJar.substring(index, contentJar.length());
                                    } else {
                                        contentJars[i] = contentJar + "[" + x + "]";
                                    }
    
                                    destFile = new File(_target.getPatchJarDir(), contentJars[i]);
    
                                    modifiedJarNames = true;
                                }

						        notify(PatchInstallState.extracting_classpath.setText(destFile.getPath()));
						        jarHelper.extract(jarEntry, destFile);
						
                                // Tracked so that rollback deletes the extracted jar.
                                addCreatedFile(destFile);
                            }

						    if (modifiedJarNames) {
                                // Written back so that the control jar classpath and the backup
                                // manifest reference the numbered names.
                                desc.setContentJarName(contentJars);
                            }

                        }
					}

                    //  update the composite system jars so they are using the same class definition.
                    Map<File, List<ClasspathDescription>> jarMap = getControlJarMap();
                    updateControlJars(jarMap);

                    //  now that all control jars have been update we need to update the backup manifest with what
				    //  updates we have made.
                    updateBackupManifest(jarMap);
                }
			}
		} catch (Exception e) {
			// Every failure is wrapped. Undoing partial work is left to rollback.
			throw new PatchInstallationException(e);
		} finally {
			if (jarHelper != null) {
				jarHelper.close();
			}
		}
	}

    /**
     * Control jars are backed up in updateControlJars, just before each one is changed.
     */
    public void backup() throws PatchInstallationException {
        //  do nothing because backup of control jar is done here. when update occurs.
    }

    private Map<File, List<ClasspathDescription>> getControlJarMap() {
		Map<File, List<ClasspathDescription>> jarMap = new HashMap<File, List<ClasspathDescription>>();
		for (ClasspathDescription desc : _cpList) {
			if (desc.hasContentJars()) {
                //  group the classpath descriptions by the control jar file of each profile.
				for (String profileName : _profiles) {
					// Each name in _profiles must be a key of the target's profile map.
					File controlJar = PatchInstallationHelper.getControlJarPath(_target.getProfiles().get(profileName)
							.getProfileDir(), desc.getType(), desc.getControlJarName());

					// Several descriptions can share one control jar, and each description appears
					// once per profile's control jar.
					List<ClasspathDescription> cps = jarMap.get(controlJar);
					if (cps == null) {
						cps = new ArrayList<ClasspathDescription>();
					}

					cps.add(desc);
					jarMap.put(controlJar, cps);
				}
			}
		}

        return jarMap;
    }

	private void updateControlJars(Map<File, List<ClasspathDescription>> jarMap) throws IOException {
		for (File controlJar : jarMap.keySet()) {
			String relativePath = StringUtil.getRelativePath(controlJar.getParentFile().getAbsolutePath(), _target
					.getPatchJarDir().getAbsolutePath());
			// Manifest Class-Path entries are URLs, so '/' is required even on Windows.
			relativePath = relativePath.replace('\\', '/');

			//  build classpath additions
			StringBuilder classpath = new StringBuilder();

			List<ClasspathDescription> cps = jarMap.get(controlJar);
			for (ClasspathDescription desc : cps) {
				String[] jars = desc.getContentJarName();
				for (int x = 0; x < jars.length; x++) {
					if (classpath.length() > 0) {
						classpath.append(" ");
					}

					// Example: relative path "../lib" and jar "foo.jar" give "../lib/foo.jar".
					classpath.append(relativePath).append("/").append(jars[x]);
				}
			}

			//  if control jar exist then copy it before change it
			if (!controlJar.exists()) {
                //  we will need to track the creation of the control jar file incase there
                //  is an error, the file will need to be deleted.
                addCreatedFile(controlJar);
            } else if (!hasRenamedFile(controlJar) && !hasCreatedFile(controlJar)) {
                //  we will need to update this control jar so we want to keep a backup in case
                //  there is an error and a restore needs to occur.
                addRenamedFile(controlJar, PatchHelper.backupFile(controlJar, true));
            }
						
			// The backup or creation is recorded before the write, so a failed write can still be
			// rolled back.
			updateControlJar(controlJar, classpath.toString());
		}
	}

	private void updateControlJar(File controlJar, String cp) throws IOException {
		notify(PatchInstallState.update_manifest.setText(controlJar.getPath()));

		// This stays empty when the control jar does not exist yet.
		String classpath = "";

        //  if the control jar does not exist yet it will be created with the new classpath only.
        if (controlJar.exists()) {
			//  read in existing manifest classpath
			JarFile jar = new JarFile(controlJar);
			Manifest manifest = jar.getManifest();
			Attributes attributes = manifest.getMainAttributes();
			classpath = attributes.getValue(Attributes.Name.CLASS_PATH);
			// Closed before updateManifestClasspath rewrites the same file.
			jar.close();
		}
		
		notify(PatchInstallState.old_manifest_value.setText(Attributes.Name.CLASS_PATH.toString()).setText2(classpath));

		// The patch jars go first, e.g. new "a/x.jar" and old "b/y.jar" give "a/x.jar b/y.jar".
		if (classpath != null && classpath.trim().length() > 0) {
	        //  put new classpath at the front
            classpath = cp + " " + classpath;
		} else {
			classpath = cp;
		}

		notify(PatchInstallState.new_manifest_value.setText(Attributes.Name.CLASS_PATH.toString()).setText2(classpath));

		PatchInstallationHelper.updateManifestClasspath(controlJar, classpath);
	}

	private boolean isDefaultProfile(File controlJar) {
		if (controlJar != null && controlJar.isFile()) {
			return controlJar.getParent().endsWith(
					DEFAULT_CONTROL_JAR_PATH.replace("\\", "/"));
		} else {
			return false;
		}
	}

	private void updateBackupManifest(Map<File, List<ClasspathDescription>> jarMap) {
		for (File controlJar : jarMap.keySet()) {
			for (ClasspathDescription desc : jarMap.get(controlJar)) {
                // Only the control jar's file name is stored. Removal rebuilds the full path per
                // profile with getControlJarPath.
                PatchBackupHelper.insertPatchInfo(_manifest, _archive.getId(), controlJar.getName(), desc.getContentJarName(), desc.getType());
			}
		}
	}
}

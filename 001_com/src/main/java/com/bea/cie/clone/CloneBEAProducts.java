/*
 * Command-line tool that packs installed products into a jar archive or restores them into a new
 * middleware home, driven by a clone XML file. main parses the arguments, takes the home as two
 * levels above the clone XML's directory, and hands off to clone or restore. clone collects each
 * installed product's install directory plus its optional and required entries, and writes them as
 * jar entries relative to the home. restore writes silent.xml for each product alias and runs the
 * silent wizard in the alias's uninstall directory. It then checks the registry and uninstall.xml
 * to confirm the run worked.
 */
package com.bea.cie.clone;

import com.bea.cie.clone.dao.Cloning;
import com.bea.cie.clone.dao.ProductCloneFactory;
import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.RegistryHandler;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.common.util.Chmod;
import com.bea.plateng.common.util.FileCopy;
import com.bea.plateng.common.util.JarHelper;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.RuntimeExec;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CloneBEAProducts {
	
	// Delimiting character between name and version
	private static final String DELIMETER = "#";

	/**
	 * Argument prefixes; main keeps a value only when text follows the '=', so a bare "-option="
	 * leaves the option null.
	 */
	public static final String OPTION_ARG = "-option=";
	public static final String CLONEXML_ARG = "-cloneXML=";
	public static final String ARCHIVE_ARG = "-archive=";

	/**
	 * The only two values main accepts for -option; anything else, including no option at all,
	 * ends in errorExit.
	 */
	public static final String OPTION_CLONE = "clone";
	public static final String OPTION_RESTORE = "restore";

	/**
	 * Writes each file into the jar under its path relative to mwHome, with backslashes turned to
	 * '/'; e.g. home /mw and file /mw/wlserver/lib/a.jar give entry wlserver/lib/a.jar. A null
	 * archiveFile does nothing. Each file's canonical path must start with mwHome plus one
	 * separator, since the entry name is cut at mwHome.length() + 1, so mwHome must itself be
	 * canonical.
	 */
	private static void archiveFiles(File files[], File archiveFile, 
									 String mwHome) throws IOException {
		if (archiveFile == null)
			{return;}

		// Creates missing parent directories so the jar file can be created.
		File parentFile = archiveFile.getParentFile();
		if (parentFile != null)
			{parentFile.mkdirs();}

		JarHelper jarHelper = new JarHelper(archiveFile, 1);
		// The finally closes the jar even when an append throws.
		try {
		
		for (int i = 0; i < files.length; i++) {
			String path = files[i].getCanonicalPath();
			int length = mwHome.length() + 1;
			String jarEntry = path.substring(length).replace('\\', '/');
			jarHelper.append(jarEntry, files[i]);
		}
		} finally {
			jarHelper.close();
		}
	}
	
	/*
	 * Main program
	 * Valid parameters
	 * -option=restore/clone
	 * -cloneXML=java.io.File path of the clone.xml file
	 * -archive=java.io.File archive path to archive the cloned files. Not applicable 
	 * for restore operation 
	 */
	public static void main(String[] args) {

		String option = null;
		String cloneXML = null;
		String archive = null;

		// Arguments match by prefix in any order; a repeated one keeps its last value and unknown
		// ones are ignored. The value is everything after the first '=', so a path may itself
		// contain '='.
		if (args.length > 0) {
			for (int x = 0; x < args.length; x++) {
				if (args[x].startsWith(OPTION_ARG) && 
					args[x].length() > OPTION_ARG.length())
					{option = args[x].substring(args[x].indexOf("=") + 1);
				} else if (args[x].startsWith(CLONEXML_ARG) && 
						   args[x].length() > CLONEXML_ARG.length())
					{cloneXML = args[x].substring(args[x].indexOf("=") + 1);					
				} else if ((args[x].startsWith(ARCHIVE_ARG)) && 
						   (args[x].length() > ARCHIVE_ARG.length()))
					{archive = args[x].substring(args[x].indexOf("=") + 1);
				}
			}
		}

		// Checked before cloneXML, so a bad option is reported first; errorExit never returns.
		if ((!OPTION_CLONE.equals(option)) && (!OPTION_RESTORE.equals(option)))
			{errorExit("Required arg \"" + OPTION_ARG + 
			           "\" must be either \"" + OPTION_CLONE +
			           "\" or \"" + OPTION_RESTORE + "\"");}

		if (cloneXML == null)
			{errorExit(("Required arg \"" + CLONEXML_ARG + "\" not provided."));}

		File cloneXMLFile = new File(cloneXML);
		if (!cloneXMLFile.exists())
			{errorExit("Clone XML file did not exist:" + cloneXML);}

		try {
			// The home is two levels above the clone XML's directory, e.g.
			// /mw/utils/clone/clone.xml gives /mw. With no parent directory, File resolves "../.."
			// against the working directory instead.
			String mwHome = new File(cloneXMLFile.getParentFile(), 
				"../..").getCanonicalPath();
			if (mwHome != null) {
				if (OPTION_RESTORE.equals(option))
					{restore(mwHome, cloneXMLFile);
				} else if (OPTION_CLONE.equals(option)) {
				    // The archive is needed only for clone; restore ignores it.
				    if (archive == null)
						{errorExit("The \"" + ARCHIVE_ARG + 
						           "\" arg is required for when using " + 
						           "the \"" + OPTION_CLONE +  "\" option.");}
					clone(new File(archive), new File(mwHome), cloneXMLFile);
				}
			}
		} catch (Exception e) {
			// Any failure, including a CloningException from clone or restore, becomes an error
			// log and exit status -1.
			errorExit(e.toString());
		}
	}
	
	/**
	 * Writes the command text, with no trailing newline, to file, replacing any earlier content.
	 * Write errors are only printed, so the caller goes on to run whatever script is there.
	 */
	private static void storeCommand(String command, String file) {
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new FileWriter(file));
			out.write(command);
			out.flush();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			try {
				if (out != null)
					{out.close();}
			} catch (IOException ioe) {
			}
		}
	}
	
	/**
	 * Writes the message to error<currentTimeMillis>.log in the working directory, then calls
	 * System.exit(-1), so it never returns to its caller. If the log cannot be written, the stack
	 * trace is printed and the exit still happens.
	 */
	private static void errorExit(String message) {

		BufferedWriter out = null;

		try {
			out = new BufferedWriter(new FileWriter("error" +
				System.currentTimeMillis() + ".log"));
			out.write(message + "\n");
			out.flush();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			try {
				if (out != null)
					{out.close();}
			} catch (IOException ioe) {
			}
		}

		System.exit(-1);
	}

	/*
	 * Generate silent.xml in the uninstall directory, and return the productinfo (name#version)
	 * to be installed.
	 *  
	 */
	public  static Set writeSilentXML(String installBitDir, String newMwHome, String productAliasName, String productAliasVersion,Set productInfoSet)
			throws RegistryException, IOException {
		// Collects name#release for each selected product with at least one installed component;
		// restore later checks these against the registry.
		Set installProductSet = new HashSet();

		// The registry is read from the new home, so only components recorded there as installed
		// reach silent.xml.
		RegistryHandler registryHandler = GprModelFactory.getFactory()
				.getRegistryHandler(new File(newMwHome));
		Registry registry = registryHandler.getRegistry();
		List productAliasList = registry.getProductAliases();
		Iterator prodAliasIt = productAliasList.iterator();
		StringBuffer compPathBuf = new StringBuffer();
		// remove silent.xml
		(new File(installBitDir, "silent.xml")).delete();

		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(
				new File(installBitDir, "silent.xml"))));
				
		out.write("<bea-installer>\n");
		out.write(" <input-fields>\n");
		out.write("   <data-value name=\"BEAHOME\" value=\"" + newMwHome
				+ "\"\n/>");
		// prepend is empty before the first component path and '|' afterwards, giving values like
		// prodA/comp1|prodA/comp2|prodB/comp3.
		String prepend = "";
		while (prodAliasIt.hasNext()) {
			ProductAlias prodAlias = (ProductAlias) prodAliasIt.next();
			// Alias id and version are matched exactly here, while ProductCloneHelper matches the
			// clone XML case-insensitively.
			if (prodAlias.getId().equals(productAliasName)
					&& prodAlias.getVersion().equals(productAliasVersion)) {
				List prodList = RegistryHelper.getHelper().getAvailableProducts(registry, prodAlias);
				Iterator prodIt = prodList.iterator();
				while (prodIt.hasNext()) {
					Product product = (Product) prodIt.next();
					// Only products listed in the clone XML for this alias, as name#release keys,
					// are considered.
					if (productInfoSet.contains(product.getId()
							+ DELIMETER + product.getRelease())) {
						List componentList = product.getComponents();
						Iterator compIt = componentList.iterator();
						while (compIt.hasNext()) {
							Component comp = (Component) compIt.next();
							if(comp.getStatus()!=null && comp.getStatus().isInstalled()){
								// The set drops duplicates, so a product with several installed
								// components is added once.
								installProductSet.add(product.getId() + DELIMETER + product.getRelease());
								compPathBuf.append(prepend + product.getId() + "/" + comp.getId());
								prepend = "|";
							}

						}
					}
				}
			}
		}
		
		String compPath = compPathBuf.toString().trim();
		// With no installed component, COMPONENT_PATHS is left out and the returned set is empty.
		if(compPath.length()>0) {
			out.write("   <data-value name=\"COMPONENT_PATHS\" value=\"" + compPath
					+ "\"\n/>");
		}
		
		out.write(" </input-fields>\n");
		out.write("</bea-installer>\n");
		out.flush();
		out.close();
		return installProductSet;
	}
	
	/**
	 * Prepares, runs and checks a silent restore in the uninstall directory of each product alias
	 * in the clone XML under newMwHome; aliases without that directory are skipped. Throws
	 * CloningException if an old uninstall.xml cannot be deleted, or if a product or uninstall.xml
	 * is missing afterwards. IO and registry errors while preparing end the process through
	 * errorExit.
	 */
	public static void restore(String newMwHome, File cloneXML)
			throws CloningException {
		// Check if the Clone XML File does exist
		if (!cloneXML.exists())
			{throw new CloningException(cloneXML + " does not exist.");}

		Cloning cloning = ProductCloneFactory.create(cloneXML);
		Set prodAliasInfoSet = ProductCloneHelper
				.getProductAliasInfos(cloning);
		Iterator it = prodAliasInfoSet.iterator();
		while (it.hasNext()) {
			String prodAliasInfo = (String) it.next();
			// Each entry is name#version as built by ProductCloneHelper.getProductAliasInfos.
			String[] prodAlias = prodAliasInfo.split(DELIMETER);
			String prodAliasName = prodAlias[0];
			String prodAliasVers = prodAlias[1];
			Set productInfoSet = ProductCloneHelper.getProductInfos(cloning,
					prodAliasName, prodAliasVers);

			// E.g. alias "My Server" release 10.3 under /mw gives
			// /mw/utils/uninstall/My_Server_10.3.
			String installBitDir = 
				newMwHome + File.separator + "utils" +
				File.separator + "uninstall" + File.separator + 
				prodAliasName.replace(' ', '_') + "_" + prodAliasVers;

			// If the install bit directory does not exist, no need to install
			if (!(new File(installBitDir)).exists())
				{continue;}
			//Given old uninstall.xml shall not exists, as we are restoring a fresh installation
			File uninstallXML = new File(installBitDir,
					"uninstall.xml");
			// Removed so that, in step 5, the presence of uninstall.xml shows that this run wrote
			// a new one.
			if (uninstallXML.exists()) {
				boolean deleted = uninstallXML.delete();
				if (!deleted)
					{throw new CloningException("Unable to delete old uninstall.xml");}
			}

			// Copies .dll, .so and .sl files from the shared uninstall directory into the alias
			// directory by name; a copy failure ends the process.
			File uninstallDir =	new File(installBitDir).getParentFile();
			if (uninstallDir != null) {
				File nativeFiles[] = uninstallDir
						.listFiles(new NativeFileFilter());

				if (nativeFiles != null && nativeFiles.length > 0) {
					for (int i = 0; i < nativeFiles.length; i++) {
						try {
							FileCopy.copy(nativeFiles[i], new File(installBitDir, nativeFiles[i].getName()));
						} catch (IOException ioe) {
							errorExit(ioe.toString());
						}
					}
				}
			} 

			// Null when the alias has no clone element, which puts the text "null" into the jar
			// name below.
			String cloneVers = ProductCloneHelper
					.getCloneVersionForProductAlias(cloning, prodAliasName,
							prodAliasVers);
			// The classpath names installer.jar relative to the working directory, which is
			// installBitDir when the command is run. The clone feature jar comes first: its
			// wizard.xml (the restore) wins over the uninstaller's one in installer.jar.
			String command = 
					"\"" + System.getProperty("java.home") + 
					File.separator + "bin" +
					File.separator + "java\"" +
					" -cp \"" +
					newMwHome + File.separator + "modules" + 
					File.separator + "features" + File.separator +
					"com.bea.cie.clone_" + cloneVers + ".jar" +
					File.pathSeparator + "installer.jar\"" +
					" -DlaunchDir=\"" + installBitDir + "\"" +
					" com.bea.plateng.wizard.WizardController" +
					" -mode=silent -log=debug.log";
			// Stays null only if errorExit runs, and errorExit does not return.
			Set installProductSet=null;
			// 2. prepare silent.xml
			try {
				installProductSet=writeSilentXML(installBitDir, newMwHome,
						prodAliasName, prodAliasVers, productInfoSet);
			} catch (IOException ioe) {
				errorExit(ioe.toString());
			}
			catch(RegistryException re){
				errorExit(re.toString());
			}

			System.out.println("command: " + command);
				// 3. Run the jar and wait for execution
				if(Platform.getPlatform().toUpperCase().indexOf("WIN")>=0){
					RuntimeExec.exec(command,new File(installBitDir),null,true);
				}else{
					String scriptFile=installBitDir+File.separator+"runRestore.sh";
					storeCommand(command,scriptFile);
					Chmod.chmod(scriptFile,"755",false);
					// by its bare name in installBitDir: a path with a space would split
					RuntimeExec.exec("sh runRestore.sh &",new File(installBitDir),null,true);
				}
	
				//4. Make sure the execution of jar was successful by doing a registry
				assertProductInstallation(installProductSet,newMwHome,installBitDir);
				//5 Make sure the required files were restored
				File newUninstallXML = new File(installBitDir,
					"uninstall.xml");
				// The uninstall.xml deleted earlier must exist again, written by the wizard run.
				if (!newUninstallXML.exists()){
					throw new CloningException(
							"Cloning failed. Please check " + installBitDir
									+ File.separator + "debug.log");
				}
		}
	}

	/**
	 * Reloads the registry from newMwHome and throws CloningException, pointing at installBitDir's
	 * debug.log, if any product in the set is absent or not installed. An empty set passes.
	 */
	private static void assertProductInstallation(Set installProductSet,
			String newMwHome, String installBitDir) throws CloningException {
		try {
			RegistryHandler registryHandler = GprModelFactory.getFactory()
					.getRegistryHandler(new File(newMwHome));
			Registry registry = registryHandler.getRegistry();
			Iterator prodIt = installProductSet.iterator();
			while (prodIt.hasNext()) {
				String productInfo = (String) prodIt.next();
				String[] prodInfo = productInfo.split(DELIMETER);
				Product product = RegistryHelper.getHelper().getProduct(
						registry, prodInfo[0], prodInfo[1]);
				if (product == null || product.getStatus() == null
						|| !product.getStatus().isInstalled())
					{throw new CloningException(
							"Cloning failed. Please check " + installBitDir
									+ File.separator + "debug.log");}
			}
		} catch (RegistryException re) {
			throw new CloningException(re.toString() + "\n" + "Please check "
					+ installBitDir + File.separator + "debug.log");
		}

	}

	/**
	 * Accepts paths ending in .dll, .so or .sl, compared case-sensitively; a directory with such a
	 * name passes too.
	 */
	static class NativeFileFilter implements FileFilter {
		public boolean accept(File pathname) {
			return pathname != null && 
			       (pathname.getAbsolutePath().endsWith(".dll") || 
				    pathname.getAbsolutePath().endsWith(".so") ||
					pathname.getAbsolutePath().endsWith(".sl"));
		}
	}

	/**
	 * Archives the products in the clone XML that mwHome's registry records as installed; other
	 * products are skipped without error. For each product it takes every file under the install
	 * directory, then its optional and required entries, where a directory entry adds all files
	 * below it. Throws CloningException if an installed product has no files, a required entry is
	 * missing, nothing was collected, or the jar cannot be written.
	 */
	public static void clone(File archiveFile, File mwHome, File cloneXML)
			throws CloningException {
		// List<File> to add through wls
		List fileList = new ArrayList();
		// Check if the ClonezXML does exist
		if (!cloneXML.exists()) {
			throw new CloningException(cloneXML.getAbsolutePath()
					+ " does not exist.");
		}
		if (mwHome == null || !mwHome.exists()) {
			throw new CloningException(mwHome + " does not exist.");
		}
		Registry registry=null;
		try{
		RegistryHandler registryHandler = GprModelFactory.getFactory()
				.getRegistryHandler(mwHome);
		registry = registryHandler.getRegistry();
		}catch(RegistryException re){
			throw new CloningException(re.toString());
		}
		List mwHomeFileList = new ArrayList();
		// Top-level names in mwHome, used to expand missing optional entries by prefix.
		if(mwHome.list()!=null)
			mwHomeFileList = Arrays.asList(mwHome.list());
		Cloning cloning = ProductCloneFactory.create(cloneXML);
		Set prodInfoSet = ProductCloneHelper.getProductInfos(cloning);
		Iterator prodInfoIt = prodInfoSet.iterator();
		while (prodInfoIt.hasNext()) {
			String prodInfo = (String) prodInfoIt.next();
			String[] prod = prodInfo.split(DELIMETER);
			String prodName = prod[0];
			String prodVers = prod[1];
			Product product = RegistryHelper.getHelper().getProduct(registry,
					prodName, prodVers);
			if (product == null || product.getStatus() == null
					|| !product.getStatus().isInstalled())
				{continue;}
			try {
				ProductFiles prodFiles = new ProductFiles(prodName, prodVers,
						mwHome.getCanonicalPath());
				if (prodFiles.getFiles() == null || prodFiles.getFiles().isEmpty())
					{throw new CloningException("No file found for Product "
							+ prodName + " Version " + prodVers);}
				fileList.addAll(prodFiles.getFiles());
			} catch (RegistryException re) {
				throw new CloningException(re.toString());
			} catch (IOException re) {
				throw new CloningException(re.toString());
			}
			// Paths relative to mwHome, optional entries before required ones.
			List productFileList = new ArrayList();
			String optionalFiles = ProductCloneHelper.getOptionalFiles(cloning,
					prodName, prodVers);
			// Collecting optional files, you should not throw exception
			productFileList.addAll(addFilesToList(optionalFiles, 
				mwHome, mwHomeFileList,false));
			String requiredFiles = ProductCloneHelper.getRequiredFiles(cloning,
					prodName, prodVers);
			// Collecting required files, you should throw exception if the path
			// does not exits
			productFileList.addAll(addFilesToList(requiredFiles, 
				mwHome, mwHomeFileList, true));
			Iterator prodFileIt = productFileList.iterator();
			while (prodFileIt.hasNext()) {
				String file = (String) prodFileIt.next();
				File prodFile = new File(mwHome, file);
				if (prodFile.exists()) {
					if (prodFile.isDirectory())	{
						fileList.addAll((new SimpleFolder(mwHome
								+ File.separator + file)).getFiles());
					} else if (prodFile.isFile()) {
						fileList.add(new File(mwHome, file));
					}
				}
			}
		}
		if (fileList.isEmpty())
			{throw new CloningException("No file to archive.");}
		try {
			File totalFiles[] = (File[]) fileList.toArray(new File[fileList
					.size()]);
			archiveFiles(totalFiles, archiveFile, mwHome.getCanonicalPath());
		} catch (IOException ioe) {
			// A partly written jar is only marked for deletion at JVM exit, not removed at once.
			if (archiveFile != null && 
				archiveFile.exists())
				{archiveFile.deleteOnExit();}
			throw new CloningException(ioe.toString());
		}
	}
	/**
	 * Splits a comma-separated list of paths relative to mwHome and returns the ones that exist;
	 * null or blank input gives an empty list. For a missing entry, mustExist makes it throw.
	 * Otherwise it takes each top-level name in mwHome that starts with the entry, e.g. "user_"
	 * picks up user_projects and user_templates. Entries are not trimmed, so "a, b" looks for "
	 * b".
	 */
	private static List addFilesToList(String fileListString,
			File mwHome, List mwHomeFileList, boolean mustExist) throws CloningException{
		List productFileList = new ArrayList();
		if (fileListString == null || fileListString.trim().length()<=0)
			{return productFileList;}
		String[] fileArray = fileListString.split(",");
		for (int i = 0; i < fileArray.length; i++) {
			if(new File(mwHome,fileArray[i]).exists()){
				productFileList.add(fileArray[i]);
			}else{
				if(mustExist){
					throw new CloningException(fileArray[i]+" is not available in MiddlewareHome");
				}else{
					Iterator mwHomeFileIt=mwHomeFileList.iterator();
					while(mwHomeFileIt.hasNext()){
						String file=(String)mwHomeFileIt.next();
						if(file.startsWith(fileArray[i])){
							productFileList.add(file);
						}
					}
				}
			}
		}
		return productFileList;
		
	}
	/**
	 * Lists every regular file below _folder, recursing through subdirectories; subclasses only
	 * set _folder.
	 */
	private static abstract class AbstractWLSFiles {
		protected String _folder;

		/**
		 * listFiles gives null for an unreadable directory, which this check treats as no files.
		 */
		void addFiles(File[] files, List fileList) {
			if (files == null || files.length == 0)
				{return;}
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile())
					{fileList.add(files[i]);
				} else if (files[i].isDirectory()) {
					addFiles(files[i].listFiles(), fileList);
				}
			}
		}

		public List getFiles() {
			// A null or missing folder yields an empty list rather than an error.
			if (_folder == null || !(new File(_folder)).exists())
				{return new ArrayList();}
			File installDir = new File(_folder);
			List fileList = new ArrayList();
			addFiles(installDir.listFiles(), fileList);
			return fileList;
		}
	}

	static class SimpleFolder extends AbstractWLSFiles {

		SimpleFolder(String folder) {
			_folder = folder;
		}
	}

	/**
	 * Sets _folder to the product's install directory from mwHome's registry when the product is
	 * installed; otherwise _folder stays null and getFiles returns an empty list.
	 */
	static class ProductFiles extends AbstractWLSFiles {
		ProductFiles(String productName, String productVersion, String mwHome)
				throws RegistryException {
			RegistryHandler rh = GprModelFactory.getFactory()
					.getRegistryHandler(new File(mwHome));
			Registry reg = rh.getRegistry();
			Product product = RegistryHelper.getHelper().getProduct(reg,
					productName, productVersion);
			if (product.getStatus().isInstalled()) {
				_folder = product.getInstallInfo().getInstallDir();
			}
		}
	}
}

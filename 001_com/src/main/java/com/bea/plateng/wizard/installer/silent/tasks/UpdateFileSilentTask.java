/*
 * Rewrites installed text files by replacing old string values with new ones, and records the
 * touched files for the uninstaller. execute reads an old-to-new map from the wizard's shared
 * store and turns each pair into one or more IUInputData entries. It then either processes the
 * configured file or directory, or, when no location is set, reads list files under the home's
 * utils/uninstall area that name files per product alias and per product component. A static list
 * of processed files is shared by every instance in the JVM, so a recorded file is skipped by
 * later passes. Caught failures are logged, and every return path sets _okNext and calls goNext.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.plateng.common.util.FileCopy;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.instinfo.UninstallFileEntryI;
import com.bea.plateng.wizard.installer.utils.IUInputData;
import com.bea.plateng.wizard.installer.utils.InstallFileIOException;
import com.bea.plateng.wizard.installer.utils.InstallUtility;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UpdateFileSilentTask extends AbstractSilentTask 
	implements UpdateFileSilentTaskProperties {
	/**
	 * Path of a file or directory to process; it may contain placeholders that execute expands.
	 * The list-file passes also overwrite it with each listed path, so after such a run it holds
	 * the last path tried.
	 */
	private String _fileLoc;
	private boolean _swapSlashes;
	
	/**
	 * Defaults to true, but setUninstall with null or any value other than "true" (in any case)
	 * turns it off.
	 */
	private boolean _uninstall = true;
	/**
	 * Product and component names; registerUninstall files an entry under them only when both are
	 * set.
	 */
	private String   _product = null;
	private String   _component = null;
	
	private  Log  _log = LogFactory.getLog(UpdateFileSilentTask.class);

	// files that have already been string substituted
	private static List _updatedFileList = new ArrayList();

	public void setFileLoc(String fileLoc){
		_fileLoc = fileLoc;
	}
	
	public void setSwapSlashes(String swapslashes){
		// Only "true" in any case enables swapping; null or any other text leaves it off.
		_swapSlashes = (swapslashes != null && swapslashes.equalsIgnoreCase("TRUE"));
	}

	public void setProduct(String product){
		_product = product;
	}
	public void setComponent(String component){ 
		_component = component;
	}
	public void setUninstall(String uninstall){
		_uninstall = (uninstall != null && uninstall.equalsIgnoreCase("TRUE"));
    }
    
	public int execute() {
		// Keys and values of this map must be Strings, or the casts in the loop below fail.
		Map oldToNewMap = (Map)_iProxy.retrieveObject(_namespace, "old.to.new.map");
		
		// An absent or empty map means there is nothing to substitute, so the step is skipped
		// rather than failed.
		if (oldToNewMap==null || oldToNewMap.isEmpty()) {
			_log.error("Null file location or Empty Map encountered....");
			_okNext = true;
			return goNext();
		}
		
		Set keys = oldToNewMap.keySet();
		
		List inputDataList = new LinkedList();
		
		for (Iterator it=keys.iterator(); it.hasNext(); ) {
			String origValue = (String)it.next();
			String newValue = (String)oldToNewMap.get(origValue);
			IUInputData changeData = null;
			
			// Example: origValue "C:\app" yields a "C:/app" entry and a "C:\app" entry. A value
			// with no slashes yields one entry. A mixed value "C:\app/x" yields the forward,
			// backward and original forms.
			if (_swapSlashes){
				// substitute the forward slash form, the backslash form and the original form
				changeData = new IUInputData();
			
				_log.debug("_oldValue[0]: " + origValue.replace('\\', '/'));
				changeData.setOrigString(origValue.replace('\\', '/'));
				_log.debug("_newValue[0]: " + newValue.replace('\\', '/'));
				changeData.setNewString(newValue.replace('\\', '/'));
				inputDataList.add(changeData);
				
				// Adds the backslash form only if it differs from the forward-slash form, which
				// happens when the value holds at least one slash.
				if (! origValue.replace('\\', '/').equals(origValue.replace('/', '\\'))) {
					changeData = new IUInputData();
					_log.debug("_oldValue[1]: " + origValue.replace('/', '\\'));
					changeData.setOrigString(origValue.replace('/', '\\'));
					_log.debug("_newValue[1]: " + newValue.replace('/', '\\'));
					changeData.setNewString(newValue.replace('/', '\\'));
					inputDataList.add(changeData);
				}
				// The original form is added only when it mixes both slash kinds, because
				// otherwise it already equals one of the two entries above.
				if (! origValue.equals(origValue.replace('\\', '/')) &&
					! origValue.equals(origValue.replace('/', '\\')) ) {
                	changeData = new IUInputData();
					changeData.setOrigString(origValue);
					changeData.setNewString(newValue);
					inputDataList.add(changeData);
				}
			} else {
				changeData = new IUInputData();
				changeData.setOrigString(origValue);
				_log.debug("origValue: " + origValue);
				changeData.setNewString(newValue);
				_log.debug("new value: " + newValue);
				inputDataList.add(changeData);
			}
		}
		     
		try {
			// do the string replace on the change file list
			if (_fileLoc != null){
				// Placeholders in the configured location are expanded before the existence check.
				_fileLoc = _iProxy.substitute(_namespace, _fileLoc);
				_log.debug("_fileLoc:  " + _fileLoc);
				
				if (!(new File(_fileLoc)).exists()) {
					_log.warn(_fileLoc + " does not exist.....");
					_okNext = true;
					return goNext();
				}
				
				try{
					stringSubFiles(inputDataList, _fileLoc);
				} catch (IOException ioe){
					_log.error("String sub excepiton: ",ioe);
				}
			}else{
				try{
					HomeTarget target = (HomeTarget)_iProxy.retrieveObject(_namespace, 
						"BEAHOME_TARGET");
				
					// InstallInfoManager must hold the target before the list-file passes register
					// entries and before save writes them.
					InstallInfoManager.setHomeTarget(target);
				
					File beaHome = target.getRegistryHandler().getHome();
			 	
					_log.debug("beaHome: " + beaHome);
			
					// Example: alias id "My Suite" with version "1.0" gives "My_Suite_1.0", so the
					// alias list file is utils/uninstall/My_Suite_1.0/My_Suite_1.0.txt under the
					// home.
					String pAliasPart = target.getProductAlias().getId().replace(' ', '_') 
						+ "_" + target.getProductAlias().getVersion();
				
					String installBitDir = beaHome.getCanonicalPath() + File.separator 
						+ "utils" + File.separator + "uninstall" + File.separator 
						+ pAliasPart;
			
					//Get the product alias specific str-subs
					stringSubProductAliasSpecificFiles(inputDataList, beaHome, 
						installBitDir, pAliasPart);

					//Get the product specific str-subs
				
					stringSubProductSpecificFiles(inputDataList, target, installBitDir, 
						beaHome);
				
					// Persists the uninstall entries gathered by both passes; it is not reached if
					// either pass throws IOException.
					InstallInfoManager.save();
				} catch (IOException ioe) {
					_log.error("Exception caught",ioe);
				}
			}
		} catch (InstallFileIOException ifioe) {
			_log.error("String replacement failed: ", ifioe);
		}
			
		_okNext = true;
		return goNext();
	}
	
	/**
	 * A directory is expanded into all files beneath it, while a single file is taken as is; a
	 * missing location does nothing.
	 */
	private void stringSubFiles(List inputDataList, String fileLoc) throws IOException, InstallFileIOException{
		if(fileLoc == null || ! new File(fileLoc).exists()) return ;
			
		List fileList = new ArrayList();
		
		if(new File(fileLoc).isDirectory()) fileList = getFiles(fileLoc);
		
		else if(new File(fileLoc).isFile()) fileList.add(new File(fileLoc));
		
        for (Iterator it=fileList.iterator(); it.hasNext();) {
			

			File fileL = (File)it.next();
			String canonicalPath = fileL.getCanonicalPath();
       
			// Skips files already handled by this or an earlier instance. Canonical paths make
			// different spellings of one file match.
			if ( _updatedFileList.contains(new File(canonicalPath)) ) {
	            continue;
			}
             
            // Only names not ending in .class, .gif, .jar, .java or .jpg are recorded as done. The
            // substitution below runs either way, so an excluded file is not skipped on a later
            // pass.
            if ( stringSubstitutableFile(canonicalPath) )
            {
               // track the updated files
               _log.debug("Adding file to updateList: " 
                                                      + canonicalPath);
               _updatedFileList.add( new File(canonicalPath) );
            }     
            
            // Do the actual string substitution
            InstallUtility.globalStrSubst( fileL.getCanonicalPath(), (IUInputData[]) inputDataList.toArray(new IUInputData[0]), 
                                   _iProxy.getLocale() );       
             
            // Register the file with the uninstaller
            registerUninstall( fileL.getCanonicalPath(), _product, _component, _uninstall );
        
		}    
    }
    
    
	/**
	 * Collects regular files depth-first into fileList. A null array, which listFiles returns for
	 * an unreadable directory, is treated as empty.
	 */
	private void addFiles(File[] files, List fileList) {
	    if (files == null || files.length == 0)
	    	return;
	    
	    for (int i=0;i<files.length;i++) {
	    	if (files[i].isFile()) {
	    		fileList.add(files[i]);
	    	} else if (files[i].isDirectory()) {
	    		File[] ff = files[i].listFiles();
	    		addFiles(ff,fileList);
	    	}
	    }
    }
    
    /**
     * Returns every regular file under folder, recursively, without the directories themselves. A
     * missing folder or a plain file yields an empty list, since listFiles gives null for a file.
     */
    public List getFiles(String folder) {
	    if (folder==null || !(new File(folder)).exists())
	    	return new ArrayList();
	    	
	    File dir = new File(folder);
	    List fileList = new ArrayList();
	    
	    addFiles(dir.listFiles(),fileList);
	    return fileList;
	}
	    
		
    

	/**
	 * For each component of each product in the target, reads the list file
	 * <productId>_<release>_<componentId>.txt in installBitDir, with spaces turned into
	 * underscores (e.g. "Core_Server_2.1_Docs.txt"). Each line is a path relative to the home.
	 */
	private void stringSubProductSpecificFiles(List inputDataList, HomeTarget target, String installBitDir, File beaHome) throws IOException{			
		Iterator prodTargetIt = target.getProductTargets().iterator();
		while (prodTargetIt.hasNext()) {
			ProductTarget pTarget = (ProductTarget)prodTargetIt.next();
			
			Product product = pTarget.getProduct();
			List comps = product.getComponents();
			Iterator compIt = comps.iterator();
			while(compIt.hasNext()) {
				Component comp = (Component)compIt.next();
				File compStrngSubFile = new File(installBitDir, 
					product.getId().replace(' ', '_')+"_"+product.getRelease()+"_"+comp.getId().replace(' ','_')+".txt");
				
				_log.debug("compStrngSubFile: " + compStrngSubFile);
				
				if (compStrngSubFile.exists()){
					_log.debug("compStrngSubFile.exists(): " + compStrngSubFile.exists());
					BufferedReader in = new BufferedReader(new FileReader(
                        compStrngSubFile));
                    
					String line = in.readLine();
                    
        	    	while(line != null)
        	    	{	
        	    		_log.debug("line -- ;"+line);
        	    		// Each line is resolved against the home's canonical path and stored in
        	    		// the _fileLoc field.
        	    		_fileLoc = beaHome.getCanonicalPath() + File.separator + line;
        	    		_log.debug("_fileLoc: " + _fileLoc);
                            
        	    		// An error on one listed file is logged, and the loop goes on with the
        	    		// next line.
        	    		try{
        	    			if (new File(_fileLoc).exists()) {
        	    				// The match uses the path as built here, without canonicalizing
        	    				// it.
        	    				if (_updatedFileList.contains(new File(_fileLoc)) ) {
        	    					line = in.readLine();
        	            			continue;
        	    				}
                             
        	    			    if ( stringSubstitutableFile(_fileLoc) )
        	    			    {
        	    		               // track the updated files
        	    				_log.debug("Adding file to updateList: " + _fileLoc);
        	    				_updatedFileList.add( new File(_fileLoc) );
        	    			    }     
            
        	    			    // Do the actual string substitution
        	    			    InstallUtility.globalStrSubst( _fileLoc, (IUInputData[]) inputDataList.toArray(new IUInputData[0]), 
        	    			                          _iProxy.getLocale() );       
        	    			}
        	    		} catch (Exception e) {
        	    			_log.error(e);
        	    		}
        	    		line = in.readLine();
        	    	}
        	    	
        	    	// After the list is read, every file entry the installer already holds for
        	    	// this component is passed back to updateFileEntry with its own path, whether
        	    	// or not that file was listed.
        	    	List uninstallFileEntries = InstallInfoManager.getCompFileEntries(pTarget.getProduct().getId(), comp.getId());
			
        	    	for (Iterator it=uninstallFileEntries.iterator(); it.hasNext(); ) 
        	    	{
        	    	    UninstallFileEntryI ufei = (UninstallFileEntryI)it.next();
			    		String path = ufei.getPath();
			    			
			    		//Update the file entries of the component
			    		InstallInfoManager.updateFileEntry(pTarget.getProduct().getId(), 
			    			comp.getId(), path);
        	    	}
        	    in.close();
			}
		}
	}
}


/**
 * Reads <alias>.txt in installBitDir, whose lines are paths relative to the home. Each existing,
 * not yet processed file is substituted and then registered for uninstall without product or
 * component names.
 */
private void stringSubProductAliasSpecificFiles(List inputDataList, File beaHome, String installBitDir, String pAliasPart) throws IOException{

	File stringSubFile = new File(installBitDir, pAliasPart +".txt");
		

	_log.debug("stringSubFile 1: " + stringSubFile);
	
	if (stringSubFile.exists()){
        _log.debug("stringSubFile.exists(): " + stringSubFile.exists());
        BufferedReader in = new BufferedReader(new FileReader(
                stringSubFile));
                
        String line = in.readLine();
                
        while(line != null)
    	{	    	
    		_log.debug("line: " + line);
    		_fileLoc = beaHome.getCanonicalPath() + File.separator + line;
    		_log.debug("_fileLoc: " + _fileLoc);
            
    		// Lines that name missing files are skipped without a log message.
    		if (new File(_fileLoc).exists()) {
    	    	try{
        			
    	    		if (_updatedFileList.contains(new File(_fileLoc)) ) {
    					line = in.readLine();
            			continue;
    				}
                             
    				 if ( stringSubstitutableFile(_fileLoc) )
    				 {
    	    		        // track the updated files
    				 	_log.debug("Adding file to updateList: " 
                                                      + _fileLoc);
    				 	_updatedFileList.add( new File(_fileLoc) );
    				 }     
            
    				// Do the actual string substitution
    				 InstallUtility.globalStrSubst( _fileLoc, (IUInputData[]) inputDataList.toArray(new IUInputData[0]), 
                                   _iProxy.getLocale() );       
            
        	    		//Register the file with the uninstaller, without product and component names.
        	    		registerUninstall( _fileLoc, null, null, _uninstall );
        	    	} catch (Exception e) {
        	    		_log.error(e);
        	    	}	
    	    	}
    	    	line = in.readLine();
    		}
    	in.close();
    }
}

/**
 * The suffix test is case-sensitive, so "A.JAR" counts as substitutable; null does not.
 */
private static boolean stringSubstitutableFile(String _fileLoc){

	return (_fileLoc != null 
                 && !_fileLoc.endsWith(".class") 
                 && !_fileLoc.endsWith(".gif") 
                 && !_fileLoc.endsWith(".jar") 
                 && !_fileLoc.endsWith(".java") 
                 && !_fileLoc.endsWith(".jpg"));	
}

/**
 * Does nothing when uninstall is false. With both names set, the path is added as an entry of that
 * component; otherwise it gets a file definition of its own.
 */
private void registerUninstall(String path, String prod, String comp, boolean uninstall) {
	
	if(!uninstall) return;
	
	if (prod != null && comp != null) {
		//Add a file entry to the file's definition
		InstallInfoManager.updateFileEntry( prod, comp, path );
	} else {
		//Add a file definition for the file
		InstallInfoManager.updateFileDef( path);
	}
}
		
	private void backup() {
		String wlsTmpDir = (String)_iProxy.retrieveObject(_namespace, "WLS_CLONING_TMP");
		String beaHome = (String)_iProxy.retrieveObject(_namespace, "BEAHOME");
		String destFile = null;
		if (wlsTmpDir!=null && beaHome!=null) {
			destFile = wlsTmpDir + File.separator+_fileLoc.substring(beaHome.length());
			if ((new File(destFile)).getParentFile() != null &&
				!(new File(destFile)).getParentFile().exists()) 
				{
					(new File(destFile)).getParentFile().mkdirs();
				}
		}
		
		try {
			if (destFile!=null) {
				File parentFile = (new File(destFile)).getParentFile();
				if (parentFile != null) {
					parentFile.mkdirs();
					FileCopy.copy(new File(_fileLoc), new File(destFile));
				}
			}
		} catch (IOException ioe) {
			_log.warn("Unable to copy: " + _fileLoc + " to " + destFile);
		}
	}

}

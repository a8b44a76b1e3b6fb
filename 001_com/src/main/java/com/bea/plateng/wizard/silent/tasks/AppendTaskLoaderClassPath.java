/*
 * Builds a list of files from a comma- or semicolon-separated jar string and from a list stored
 * under a key, then has the controller proxy add each usable file to the task loader classpath.
 * Setters fill the fields before execute runs. The keyed list's elements are turned into files
 * according to the key type. Anything that is neither a directory nor a file ending in ".jar" is
 * logged and skipped, and the task always moves on to the next task.
 */
package com.bea.plateng.wizard.silent.tasks;

import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Appends a set of jar files to the task loader classpath
 */
public class AppendTaskLoaderClassPath extends AbstractSilentTask
							implements AppendTaskLoaderClassPathProperties {

	public static final int STRING_TYPE = 0;
	public static final int FILE_TYPE = 1;
	public static final int URI_TYPE = 2;
	public static final int DOWNLOAD_FILE_TYPE = 3;
	
	/**
	 * Each name sits at the index of its type constant above, so a name's position is its type
	 * code.
	 */
	public static final String[] TYPE_STRINGS = {"String","File","URI","DownloadFile"};
	
	protected String _jarFiles = null;
	protected String _key = null;
	protected int _keyType = STRING_TYPE;
	
	
	/**
	 * @param jars comma or semicolon seperated list of jar file
	 */
	public void setJarFiles(String jars) {
		this._jarFiles = jars;
	}
	
	/**
	 * @param key the ArrayList of values to add to the classpath
	 */
	public void setKey(String key) {
		this._key = key;
	}
	
	/**
	 * @param type The type of the data values with key
	 */
	public void setKeyType(String type) {
		// Matching ignores case, so "file" gives FILE_TYPE (1), while a name with no match leaves
		// the current type unchanged.
		for(int x = 0;x<TYPE_STRINGS.length; x++) {
			if(TYPE_STRINGS[x].equalsIgnoreCase(type)) {
				this._keyType = x;
				break;
			}
		}
	}
	
	/**
	 * Appends the set of files to the classpath
	 * @return returns the next task
	 */
	public int execute() {
		
		ArrayList files = new ArrayList();
		
		if(this._jarFiles != null) {
			// The pattern also removes whitespace around each separator, so "a.jar ; b.jar,c.jar"
			// yields three names.
			String[] jars = this._jarFiles.split("\\s*[,;]\\s*");
			
			for(int i = 0;i<jars.length;i++) {
				String jarname = _iProxy.substitute(_namespace,jars[i]);
				files.add(new File(jarname));
			}
		}

		if(_key != null) {
			// The key is substituted before the lookup, the stored value must be an ArrayList, and
			// a missing value adds nothing.
			ArrayList list = (ArrayList)_iProxy.retrieveObject(_namespace,_iProxy.substitute(_namespace,this._key));
			if(list != null) {
				if(STRING_TYPE == _keyType) {
					for(int i = 0;i<list.size();i++) {
						files.add(new File((String) list.get(i)));
					}
				}
				else if(FILE_TYPE == _keyType) {
					// FILE_TYPE lists are added as they are, so their elements must already be
					// File objects.
					files.addAll(list);
				}
				else if(URI_TYPE == _keyType) {
					for(int i = 0;i<list.size();i++) {
						files.add(new File((URI) list.get(i)));
					}
				}
				else if(DOWNLOAD_FILE_TYPE == _keyType) {
					for(int i = 0;i<list.size();i++) {
						files.add(((DownloadFile) list.get(i)).getFile());
					}
				}
			}
		}
		if((files != null) &&
				(files.size() > 0)) {
			Iterator it = files.iterator();
			while(it.hasNext()) {
				File f = (File)it.next();
				// A directory passes whatever its name is, but a file passes only if it ends in
				// ".jar".
				if((!f.isFile() || !f.getName().endsWith(".jar")) && !f.isDirectory()){
					LogFactory.getLog(AppendTaskLoaderClassPath.class).
					warn("Unable to locate: "+f);
					continue;
				}
				addToClasspath(f);
			}
		}
		else {
			LogFactory.getLog(AppendTaskLoaderClassPath.class).
				warn("No files added to classpath!");
		}
		_okNext = true;
		return goNext();
	}
	
	private void addToClasspath(File f) {
		Log log = LogFactory.getLog(AppendTaskLoaderClassPath.class);
		if(log.isDebugEnabled())
			log.debug("Adding "+f+" to classpath!");
		try {
			// A failed URL conversion is only logged, so the rest of the files are still added.
			_iProxy.addJarToClassPath(f.toURI().toURL());
		}
		catch(MalformedURLException mux) {
			log.error("Unable to create url for: "+f);
		}
	}
}

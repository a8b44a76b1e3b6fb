/*
 * Acts as one IInstallHandler that passes every lifecycle call on to a list of delegate handlers,
 * which initialize builds. When the weblogic.home system property names a directory, initialize
 * loads platform.properties from below it. It then copies the bundled wsih.jar into that directory
 * if needed and loads PLAT_HANDLER_CLASS through a WSIHClassLoader. After that it adds each class
 * named in the handlers.list resource. Every delegate that extends BEAInstallHandlerAdapter is
 * given its own copy of the properties before its initialize runs. Each later callback calls the
 * delegates in list order, logs every failure, keeps going, and afterwards rethrows the first
 * failure as a CoreException, so initialize must run before any of them.
 */
package com.bea.plateng.wsih;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.update.core.IFeature;
import org.eclipse.update.core.IFeatureContentConsumer;
import org.eclipse.update.core.IInstallHandler;
import org.eclipse.update.core.IInstallHandlerEntry;
import org.eclipse.update.core.INonPluginEntry;
import org.eclipse.update.core.IPluginEntry;
import org.eclipse.update.core.IVerificationListener;
import org.eclipse.update.core.InstallMonitor;
import org.eclipse.update.core.Utilities;
import org.eclipse.update.internal.core.UpdateCore;

/**
 * Custom Eclipse Install Handler
 *
 */
@SuppressWarnings("deprecation")
public class InstallHandlerProxy
implements IInstallHandler {

    /**
     * The value is used as the platform home; the paths below start with '/' and are joined
     * directly onto it as strings.
     */
    private static final String WS_WEBLOGIC_HOME_PROP = "weblogic.home";
    private static final String PLAT_PROPES_PATH = "/common/lib/platform.properties";

	/**
	 * Native BEA WSIH jar inclusion, installation and loading elements.
	 */
    private static final String PLAT_HANDLER_INCLUDED_JAR = "wsih.jar";
    /**
     * Destination of the bundled jar under the platform home; installBEAHandlerJar overwrites it
     * whenever it decides to install.
     */
    private static final String PLAT_HANDLER_INSTALL_PATH = "/common/lib/wsih.jar";
    /**
     * Loaded from the installed jar through WSIHClassLoader and cast to IInstallHandler on
     * creation, so it must implement that interface and have a no-argument constructor.
     */
    private static final String PLAT_HANDLER_CLASS = "com.bea.plateng.wsih.impl.InstallHandlerImpl";
	
	
        
    /**
     * Delegates in the order they were added: the platform handler first when it exists, then the
     * handlers.list entries. Every callback walks this list in that order.
     */
    private List<IInstallHandler> handlers = new ArrayList<IInstallHandler>();
 
    
	/**
	 * Handler manifest location
	 */
	private static final String HANDLER_LIST = "handlers.list";
	
	
	

	
	
    public static void log(String msg) {
    	log(msg, null);
    }
    public static void log(String msg, Exception ex) {
    	UpdateCore.log(msg, ex);
    }

	
	/**
	 * Builds the delegate list, then initializes each delegate. If the platform properties fail to
	 * load, or the platform handler cannot be created, this throws at once, before handlers.list
	 * is read. A bad handlers.list line is only logged. A missing or non-directory home skips the
	 * platform step entirely.
	 */
	@SuppressWarnings("unchecked")
	public void initialize(int type, IFeature feature,
			IInstallHandlerEntry entry, InstallMonitor monitor)
	throws CoreException {

        String weblogicHome= getWeblogicHome(); 
        Properties platenv = null;
        // platenv stays null unless the home is an existing directory, and a null platenv later
        // means setBEAEnvironment is called on no delegate.
        if (weblogicHome != null && new File(weblogicHome).isDirectory()) {
	        platenv = new Properties();
	        try {        
	        	// With home /opt/wl this reads /opt/wl/common/lib/platform.properties; a missing
	        	// file raises FileNotFoundException, which is wrapped into a CoreException below.
	        	FileInputStream fileStream = new FileInputStream(weblogicHome + PLAT_PROPES_PATH);
	        	try {
	        		platenv.load(fileStream);
	        	}
	        	finally {
	        		fileStream.close();
	        	}
	        }
	        catch(Exception ex) {
	        	throw Utilities.newCoreException("Unable to load BEA platform properties: "+ ex.getMessage(), 4, ex); 
	        }

	        
	        try {
		        // The jar is copied or kept before the loader is built, so the loader always reads
		        // the file at the install path.
		        File handlerJar = installBEAHandlerJar(type, weblogicHome);
		        // The loader's parent is the loader of this proxy's classes, so shared types such
		        // as IInstallHandler come from the parent and the cast below matches.
		        ClassLoader platformLoader = new WSIHClassLoader(handlerJar);
		        // Because WSIHClassLoader asks its parent first, a copy of this class that the
		        // parent can see is used instead of the one in the jar.
		        Class clazz = platformLoader.loadClass(PLAT_HANDLER_CLASS);
				handlers.add((IInstallHandler) clazz.newInstance());
	        }
	        catch(Exception ex) {
	        	throw Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
	        }
        }
        else
        	log("Weblogic home is not set, or is not a directory.");
        

        /*
         * traditional handler list
         */
		ClassLoader classLoader = this.getClass().getClassLoader();
		// Resolved as a resource of this class's loader. After trimming, each line that is not
		// blank and does not start with '#' names a class to create through its no-argument
		// constructor.
		InputStream stream = classLoader.getResourceAsStream(HANDLER_LIST);
		if (stream == null)
			log("Handler list [" + HANDLER_LIST + "] does not exist");
		else {
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			String line = null;
			try {
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					if (line.length() == 0 || line.charAt(0) == '#')
						continue;
					// A failing entry is logged and skipped, so later entries still load.
					try {
						Class clazz = classLoader.loadClass(line);
						handlers.add((IInstallHandler) clazz.newInstance());
					}
					catch (Exception ex) {
						log("Error processing handler list", ex);
					}
				}
			} 
			catch (java.io.IOException ex) {
				log("Error reading handler list", ex);
			}
			finally {
				try { reader.close(); }
				catch (java.io.IOException ex) { }
			}
		}
		

        // call initialize() on each handler
		CoreException e = null;
		// Every delegate is initialized even if an earlier one failed; only the first failure is
		// kept.
		for (IInstallHandler ih : handlers) {
			// Each adapter gets its own clone, so changes one delegate makes to its Properties do
			// not reach another. This call sits outside the try, so an IllegalStateException from
			// it is not caught here and leaves the loop.
			if (platenv != null && BEAInstallHandlerAdapter.class.isAssignableFrom(ih.getClass()))
				 ((BEAInstallHandlerAdapter) ih).setBEAEnvironment((Properties)platenv.clone());
    		try {
                ih.initialize(type, feature, entry, monitor);
            }
            catch (CoreException ex) {
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
                if (e == null)
                    e = ex;
            }
            catch(Exception ex) {
            	// Exceptions other than CoreException are wrapped, so the method still throws only
            	// CoreException.
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
            	if (e == null)
            		e = Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
            }
        }        
		// If, say, the 2nd and 4th delegates fail, both failures are logged but only the 2nd one's
		// exception is thrown.
		if (e != null)
	       	throw e;
	}

    /**
     * The same pattern is used by every callback below: delegates are called in list order, each
     * failure is logged, and the first is rethrown only after all delegates have run.
     */
    @SuppressWarnings("deprecation")
    public void installInitiated()
    throws CoreException {
		CoreException e = null;
        for (IInstallHandler ih : handlers) {
    		try {
                ih.installInitiated();
            }
            catch (CoreException ex) {
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
                if (e == null)
                    e = ex;
            }
    		catch(Exception ex) {
    			log("Install Handler " + ih.getClass() + " failed: ", ex);
            	if (e == null)
            		e = Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
    		}
        }        
		if (e != null)
	       	throw e;
    }
    
    /**
     * Every delegate receives the same array reference, so a change one delegate makes to it is
     * seen by the ones after it.
     */
    public void pluginsDownloaded(IPluginEntry[] plugins) 
    throws CoreException {
		CoreException e = null;
        for (IInstallHandler ih : handlers) {
    		try {
                ih.pluginsDownloaded(plugins);
            }
            catch (CoreException ex) {
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
                if (e == null)
                    e = ex;
            }
    		catch(Exception ex) {
    			log("Install Handler " + ih.getClass() + " failed: ", ex);
            	if (e == null)
            		e = Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
    		}
        }        
		if (e != null)
	       	throw e;
    }

    /**
     * The array and the listener are shared by all delegates, in list order.
     */
    public void nonPluginDataDownloaded(INonPluginEntry[] nonPluginData, IVerificationListener listener) 
    throws CoreException {
		CoreException e = null;
        for (IInstallHandler ih : handlers) {
    		try {
                ih.nonPluginDataDownloaded(nonPluginData, listener);
            }
            catch (CoreException ex) {
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
                if (e == null)
                    e = ex;
            }
    		catch(Exception ex) {
    			log("Install Handler " + ih.getClass() + " failed: ", ex);
            	if (e == null)
            		e = Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
    		}
        }        
		if (e != null)
	       	throw e;
    }

    /**
     * When the platform handler was loaded it completes first, because it sits at the head of the
     * list.
     */
    public void completeInstall(IFeatureContentConsumer consumer) 
    throws CoreException {
		CoreException e = null;
        for (IInstallHandler ih : handlers) {
    		try {
                ih.completeInstall(consumer);
            }
            catch (CoreException ex) {
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
                if (e == null)
                    e = ex;
            }
    		catch(Exception ex) {
    			log("Install Handler " + ih.getClass() + " failed: ", ex);
            	if (e == null)
            		e = Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
    		}
        }        
		if (e != null)
	       	throw e;
    }

    /**
     * success is passed through unchanged; a delegate that throws here does not stop later
     * delegates from being told.
     */
    public void installCompleted(boolean success) 
    throws CoreException { 
		CoreException e = null;
        for (IInstallHandler ih : handlers) {
    		try {
                ih.installCompleted(success);
            }
            catch (CoreException ex) {
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
                if (e == null)
                    e = ex;
            }
    		catch(Exception ex) {
    			log("Install Handler " + ih.getClass() + " failed: ", ex);
            	if (e == null)
            		e = Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
    		}
        }        
		if (e != null)
	       	throw e;
    }
    
    /**
     * Runs even if an earlier delegate threw during install callbacks, because the list is fixed
     * after initialize.
     */
    public void configureInitiated() 
    throws CoreException {
		CoreException e = null;
        for (IInstallHandler ih : handlers) {
    		try {
                ih.configureInitiated();
            }
            catch (CoreException ex) {
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
                if (e == null)
                    e = ex;
            }
    		catch(Exception ex) {
    			log("Install Handler " + ih.getClass() + " failed: ", ex);
            	if (e == null)
            		e = Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
    		}
        }        
		if (e != null)
	       	throw e;
    }

    /**
     * A failure from one delegate is only reported after the remaining delegates have completed.
     */
    public void completeConfigure() 
    throws CoreException {
		CoreException e = null;
        for (IInstallHandler ih : handlers) {
    		try {
                ih.completeConfigure();
            }
            catch (CoreException ex) {
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
                if (e == null)
                    e = ex;
            }
    		catch(Exception ex) {
    			log("Install Handler " + ih.getClass() + " failed: ", ex);
            	if (e == null)
            		e = Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
    		}
        }        
		if (e != null)
	       	throw e;
    }

    /**
     * The same success flag reaches every delegate.
     */
    public void configureCompleted(boolean success) 
    throws CoreException {
		CoreException e = null;
        for (IInstallHandler ih : handlers) {
    		try {
                ih.configureCompleted(success);
            }
            catch (CoreException ex) {
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
                if (e == null)
                    e = ex;
            }
    		catch(Exception ex) {
    			log("Install Handler " + ih.getClass() + " failed: ", ex);
            	if (e == null)
            		e = Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
    		}
        }        
		if (e != null)
	       	throw e;
    }

    /**
     * Same ordering as install: the platform handler first, then the handlers.list entries.
     */
    public void unconfigureInitiated() 
    throws CoreException {
		CoreException e = null;
        for (IInstallHandler ih : handlers) {
    		try {
                ih.unconfigureInitiated();
            }
            catch (CoreException ex) {
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
                if (e == null)
                    e = ex;
            }
    		catch(Exception ex) {
    			log("Install Handler " + ih.getClass() + " failed: ", ex);
            	if (e == null)
            		e = Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
    		}
        }        
		if (e != null)
	       	throw e;
    }

    /**
     * The first failure wins; later failures are only logged.
     */
    public void completeUnconfigure() 
    throws CoreException {
		CoreException e = null;
        for (IInstallHandler ih : handlers) {
    		try {
                ih.completeUnconfigure();
            }
            catch (CoreException ex) {
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
                if (e == null)
                    e = ex;
            }
    		catch(Exception ex) {
    			log("Install Handler " + ih.getClass() + " failed: ", ex);
            	if (e == null)
            		e = Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
    		}
        }        
		if (e != null)
	       	throw e;
    }

    /**
     * The flag is forwarded as given to each delegate.
     */
    public void unconfigureCompleted(boolean success) 
    throws CoreException {
		CoreException e = null;
        for (IInstallHandler ih : handlers) {
    		try {
                ih.unconfigureCompleted(success);
            }
            catch (CoreException ex) {
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
                if (e == null)
                    e = ex;
            }
    		catch(Exception ex) {
    			log("Install Handler " + ih.getClass() + " failed: ", ex);
            	if (e == null)
            		e = Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
    		}
        }        
		if (e != null)
	       	throw e;
    }

    /**
     * Delegates are notified in list order, with no reversal for removal.
     */
    public void uninstallInitiated() 
    throws CoreException {
		CoreException e = null;
        for (IInstallHandler ih : handlers) {
    		try {
                ih.uninstallInitiated();
            }
            catch (CoreException ex) {
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
                if (e == null)
                    e = ex;
            }
    		catch(Exception ex) {
    			log("Install Handler " + ih.getClass() + " failed: ", ex);
            	if (e == null)
            		e = Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
    		}
        }        
		if (e != null)
	       	throw e;
    }

    /**
     * Every delegate runs even after an earlier one fails.
     */
    public void completeUninstall() 
    throws CoreException {
		CoreException e = null;
        for (IInstallHandler ih : handlers) {
    		try {
                ih.completeUninstall();
            }
            catch (CoreException ex) {
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
                if (e == null)
                    e = ex;
            }
    		catch(Exception ex) {
    			log("Install Handler " + ih.getClass() + " failed: ", ex);
            	if (e == null)
            		e = Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
    		}
        }        
		if (e != null)
	       	throw e;
    }

    /**
     * Last callback of the uninstall sequence; it uses the same collect-and-rethrow pattern.
     */
    public void uninstallCompleted(boolean success) 
    throws CoreException {
		CoreException e = null;
        for (IInstallHandler ih : handlers) {
    		try {
                ih.uninstallCompleted(success);
            }
            catch (CoreException ex) {
            	log("Install Handler " + ih.getClass() + " failed: ", ex);
                if (e == null)
                    e = ex;
            }
    		catch(Exception ex) {
    			log("Install Handler " + ih.getClass() + " failed: ", ex);
            	if (e == null)
            		e = Utilities.newCoreException("Unable to create BEA Install Handler: " + ex.getMessage(), 4, ex);
    		}
        }        
		if (e != null)
	       	throw e;
    }

     
	/**
	 * Returns null when the property is unset; initialize reads it only once.
	 */
	private String getWeblogicHome()
	{
		return System.getProperty(WS_WEBLOGIC_HOME_PROP);
	}
	
    /**
     * Returns the jar path under the home after deciding whether to copy the bundled jar over it.
     * If no file exists there, the jar is copied. An existing file is replaced only when type is 1
     * and the version check allows it; for any other type the existing file is kept.
     */
    @SuppressWarnings("resource")
	private File installBEAHandlerJar(int type, String weblogicHome)
    throws Exception {
    	
        File wsihJar = new File (weblogicHome + PLAT_HANDLER_INSTALL_PATH);
        boolean install = true;
        
        if (wsihJar.isFile()) {
        	
        	// on an install action, only replace the jar if the bundled one is newer
        	if (type == 1) {
				try {
		            // An IOException while reading either manifest is swallowed below, which
		            // leaves install true so the bundled jar gets copied.
		            JarFile installedJar = new JarFile(wsihJar);
		            String installedVersion;
		            try {
		            	installedVersion = installedJar.getManifest().getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION);
		            }
		            finally {
		            	installedJar.close();
		            }
		            
		       		// The bundled copy is read as a jar stream from this class's loader, and its
		       		// Implementation-Version is taken from its manifest.
		       		InputStream stream = this.getClass().getClassLoader().getResourceAsStream(PLAT_HANDLER_INCLUDED_JAR);
		       		JarInputStream jarStream = new JarInputStream(stream);
		       		String currentVersion;
		       		try {
		       			currentVersion = jarStream.getManifest().getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION);
		       		}
		       		finally {
		       			jarStream.close();
		       		}
		        	

		        	// If either version is missing, no comparison happens and install stays true.
		        	if (installedVersion != null && currentVersion != null) {
		        		// Anything from the first '-' is dropped, then dotted parts are compared
		        		// as integers up to the first that differs. Installed 10.3.0-b2 against bundled 10.3.1 compares 10.3.0
		        		// with 10.3.1 and copies. Installed 10.4 against bundled 10.3.5 keeps the
		        		// installed jar.
		        		int extraIndex;
		        		if ((extraIndex = installedVersion.indexOf('-')) >= 0)
			        		installedVersion = installedVersion.substring(0, extraIndex);
		        		if ((extraIndex = currentVersion.indexOf('-')) >= 0)
			        		currentVersion = currentVersion.substring(0, extraIndex);

			        	String [] installedParts = installedVersion.split("\\.");
			        	String [] currentParts = currentVersion.split("\\.");
			        	boolean allEqual = true;
			        	for (int i = 0; i < installedParts.length && i < currentParts.length; i++) {
				        	// A part that is not a number throws NumberFormatException. That is
				        	// not an IOException, so it leaves this method, and initialize wraps
				        	// it as a creation failure.
				        	int installedPart = Integer.parseInt(installedParts[i]);
				        	int currentPart = Integer.parseInt(currentParts[i]);
				        	
				        	allEqual = allEqual && (installedPart == currentPart);
				        	if (installedPart > currentPart) {
				        		install = false;
				        		break;
				        	}
				        	// The bundled part is higher: stop with install still true.
				        	if (installedPart < currentPart)
				        		break;
			        	}
			        	// When the common parts are equal, the installed jar is kept unless the
			        	// bundled version has more parts. Installed 10.3 against bundled 10.3.1
			        	// copies; 10.3.1 against 10.3 keeps; 10.3 against 10.3 keeps.
			        	if (allEqual && currentParts.length <= installedParts.length)
			        		install = false;
		        	}
				}
				catch (IOException ex) { }
    		}
    		else
    			install = false;
        }

        if (install) {
            FileOutputStream fos = new FileOutputStream(wsihJar);
       		InputStream stream = this.getClass().getClassLoader().getResourceAsStream(PLAT_HANDLER_INCLUDED_JAR);

       		// When the bundled jar is absent this throws, and initialize turns that into a
       		// CoreException.
       		if (stream == null)
        		throw new Exception("No bundled " + PLAT_HANDLER_INCLUDED_JAR);

       		try {
       			for (int b = stream.read(); b != -1; b = stream.read())
       				fos.write(b);
       			fos.flush();
       		}
       		finally {
       			try {
       				fos.close();
       			}
       			finally {
       				stream.close();
       			}
       		}
        }
       	// Returned whether or not the file was rewritten.
       	return wsihJar;
    }

    /**
     * A URLClassLoader that starts empty and adds each given file. For a jar it also adds,
     * recursively, the entries of its manifest Class-Path, taken relative to the jar's directory.
     * Lookups go to the parent first.
     */
    private class WSIHClassLoader extends URLClassLoader {
    	
    	WSIHClassLoader(File file) { 
    		this(new File [] { file }); 
    	}

    	WSIHClassLoader(File [] files) {
    		// Files are added one at a time after construction so duplicates and Class-Path
    		// entries can be checked.
    		super(new URL[0], WSIHClassLoader.class.getClassLoader());
    		if (files != null) {
    			for (File f : files)
    				addFileToPath(f);
    		}
    	}

    	private void addFileToPath(File f) {
    		// Missing files are skipped without notice, including Class-Path entries that do not
    		// exist.
    		if (!f.exists())
    			return;
    		try {
    			// The canonical form gives equal paths equal URLs for the duplicate check below;
    			// the absolute path is used when canonicalizing fails.
    			f = f.getCanonicalFile();
    		}
    		catch (IOException ex) { 
    			f = f.getAbsoluteFile(); 
    		}
    		URL url = null;
    		try {
    			url = f.toURL();
    		}
    		catch (MalformedURLException ex) {
    			return;
    		}
    		// Skipping URLs already present also stops Class-Path cycles: if jar A lists B and B
    		// lists A, each is added once, because A's URL is added before its entries are
    		// followed.
    		URL [] urls = this.getURLs();
    		for (URL u : urls) {
    			if (u.equals(url))
    				return;
    		}
    		this.addURL(url);
    		// Directories are added as they are; only regular files are opened as jars. If such a
    		// file fails to open, it stays on the path but its Class-Path is not followed.
    		if (f.isFile()) {
    			String classPath = null;
    			try {
    				JarFile jar = new JarFile(f);
    				try {
    					Manifest manifest = jar.getManifest();
    					classPath = manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
    				}
    				finally {
    					jar.close();
    				}
    			}
    			catch (IOException ex) {
    				return;
    			}
    			if (classPath == null || classPath.trim().length() == 0)
    				return;
    			String parentDir = f.getParent();
    			// Entries are split on whitespace and joined onto the jar's directory; e.g.
    			// lib/x.jar listed in /opt/wl/common/lib/wsih.jar becomes
    			// /opt/wl/common/lib/lib/x.jar.
    			for (String entry : classPath.split("\\s")) 
    				addFileToPath(new File(parentDir + File.separator + entry.trim()));
    		}
    	}

		/**
		 * Tries the parent first and falls back to this loader's own URLs, without resolving, only
		 * when the parent throws ClassNotFoundException.
		 */
		@Override
		public synchronized Class<?> loadClass(String name)
		throws ClassNotFoundException {
			Class c = null;
	        try {
	        	ClassLoader parent = this.getParent();
	        	if (parent != null)
	        		c = parent.loadClass(name); 
	        }
	        catch (ClassNotFoundException ex) { }
	        if (c != null)
	        	return c;
	        else
	        	return super.loadClass(name, false);
		}
		
		@Override
		 protected synchronized Class<?> loadClass(String name, boolean resolve)
		 throws ClassNotFoundException {
			// For a class not yet loaded here, the parent is asked once and the result discarded;
			// URLClassLoader's usual parent-first lookup then returns the class.
			if (this.findLoadedClass(name) == null) {
				if (this.getParent() != null) {
					try { this.getParent().loadClass(name); }
					catch (ClassNotFoundException e) {}
				}
			}
			return super.loadClass(name, resolve);
		}

    }
}

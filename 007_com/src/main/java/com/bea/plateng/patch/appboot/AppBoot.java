package com.bea.plateng.patch.appboot;

import com.bea.plateng.common.Version;
import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.net.DownloadRequest;
import com.bea.plateng.common.util.logging.Destination;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.common.util.threads.OutputThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * AppBoot is a class used to make sure that certain jar files that are required for
 * the application are up-to-date.
 */
public class AppBoot extends Observable {

	public final static Log s_logger = LogFactory.getLog(AppBoot.class);
	
	public final static String MODE_CLKEY				= "-mode";
	public final static String LOGFILE_CLKEY			= "-log";
	public final static String VERSION_SERVER_CLKEY		= "-vhost";
	public final static String VERSION_APPNAME_CLKEY	= "-vapp";
	public final static String LOGPRIORITY_CLKEY		= "-log_priority";
	public final static String FEATURE_LIST_CLKEY		= "-features";
	public final static String HOME_CLKEY				= "-home";
	public final static String APPLICATION_COMMAND_FILE_CLKEY = "-cmd";

	public final static String WIN_APPLICATION_COMMAND_FILE = "/win_command.txt";
	public final static String UNIX_APPLICATION_COMMAND_FILE = "/unix_command.txt";

	public final static String SILENT_MODE				= "silent";
	public final static String    CONSOLE_MODE			= "console";
	    	
	private Map<String, String> _config = new HashMap<String, String>();
    private boolean _silent = false;
    private static List<DownloadFile> _downList = null;
    private static String _beahome = null;

    /**
     * This is the extension that will be used when an update file
     * is downloaded.
     */
    public final static String UPDATE_EXTENSION = ".upd";
    	
    /**
     * Constructor
     * @param config Settings to configure the application.
     */
    public AppBoot(Map<String, String> config) {
    	_config = config;

    	String mode = _config.get(MODE_CLKEY);
    	_silent = (mode != null) && mode.equalsIgnoreCase(SILENT_MODE);
    	_beahome = _config.get(HOME_CLKEY);
    }

    /**
     * This method checks to see whether or not an update is available on
     * the version server.  Also sets up the download request.
     * @return True if at least one file can be updated.
     */
    public boolean isUpdateAvailable() throws IOException {        
        if ((_beahome == null) || (_beahome.length() < 1)) {
        	throw new IOException("Home directory not set!");
        }

        log("Checking if update is required from "+ _config.get(VERSION_SERVER_CLKEY) + "...");

        log("Checking for feature updates...");
        
        String features = _config.get(FEATURE_LIST_CLKEY);
        
        log("features: " + features);
        
        List<String> listOfFeatures = new ArrayList<String>();
        
        if (features != null && features.length() > 0) {
	        for (String feature : features.split(","))
	        	listOfFeatures.add(feature);
        }
        
        log(" --> listOfFeatures: " + listOfFeatures);
        log(" --> Located " + listOfFeatures.size() + " features.");
        if (listOfFeatures.isEmpty()) {
            return false;
        }
        
        log("Collecting version information...");
        List<DownloadFile> dlist = null;
        File f = null;
        String id = null;
        String version = null;
        DownloadFile dlf = null;
        _downList = new ArrayList<DownloadFile>();
        
        ListIterator<String> lit = listOfFeatures.listIterator();
        
        while (lit.hasNext()) {
        	String feature = lit.next();
                
            int index = feature.lastIndexOf('_');
            if (index <= -1)
                throw new IOException("Unable to parse feature name:"+ feature);
                    
            id = feature.substring(0,index);
            version = feature.substring(index + 1);        
            log(" --> id: " + id);
            log(" --> version:  " + version);
            dlist = getListOfFilesToDownload(id, version);  
                
            if (!dlist.isEmpty()) {
	            ListIterator<DownloadFile> lit2 = dlist.listIterator();
	            while (lit2.hasNext() ) {
	                boolean addFile = true;
	                dlf = lit2.next();
	                f = new File(stripExtension(dlf.getFile().getAbsolutePath()));  // here is where we strip the '.upd'                
	                
	                //
	                // Check for existing jar; other existing files are overwritten.
	                if ( f.exists() ) {
	                    if (f.getName().endsWith(".jar")) {
	                        try {                
		                        // Check for update version.
		                        Version v1 = new Version(getVersionFromJar(f.getAbsolutePath()));
		                        Version v2 = new Version(dlf.getVersion());
		                                                    
		                        if (v2.isSameOrEarlier(v1)) {
		                                addFile = false;	// Current version.
		                        }
	                        } catch (Exception e) {
	                            //
	                            // Bad version? bad jar?  Yes, update it.
	                            s_logger.warn("Encountered invalid version in download file: " + dlf, e);
	                        }
	                    }
	                }
	                
	                File parent = f.getParentFile();
	                if ((parent != null) && !parent.exists()) parent.mkdirs();
	                
	                if (addFile) {
	                    if (!_downList.contains(dlf)) {
	                        log(" --> " + f + " update available.");
	                        _downList.add(dlf);
	                    }
	                }
	            }
            }
        }
        if (_downList.isEmpty()) {
	        log(" --> No archives to update.");
	        return false;
        }
        return true;
    }

    /**
     * This method performs the download and verification.
     * Will check for update first if it has not already been done.
     * @return True if all is good.
     */
    public boolean downloadAndVerifyArchives() throws IOException {

        if (_downList == null) {
            if (!isUpdateAvailable()) {
                return true;
            }
        }
        
        log("Creating download request...");
        // Allow download to start while this thread waits.
        DownloadRequest dlRequest = new DownloadRequest("BIDS Archive Update");
        dlRequest.addDownloadListener(new BootStrapDownloadListener(_config));
    	
        long totalBytes = 0;
        DownloadFile df = null;
        for (int i=0; i<_downList.size(); i++) {
            df = _downList.get(i);
            try {                
                dlRequest.addMember(df);
                totalBytes += df.getExpectedFileSize();
            } catch (IOException iox) {
                log("*** Error scheduling request for " + df.getFilename() + " ***");
                s_logger.error("Unable to add to download: " + df.toString(), iox);
                return false;
            }            
        }

        if (dlRequest.getDownloadCount() <= 0) {
            log("*** Error scheduling downloads for required files. ***");
            return false;
        }

        log("Attempting to download " + dlRequest.getDownloadCount() + " files (" + totalBytes + " bytes)...");
        // started under the lock, so that a download ending at once cannot notify before the wait
        synchronized (_config) {
            try {
            	dlRequest.download();
            } catch (Exception iox) {
                log("*** Error attempting to start download. ***");
                s_logger.error("Unable to download required updates.", iox);
                return false;
            }
            try {
                _config.wait();
            } catch (InterruptedException ix) {
                
            }        
        }
        
        return verifyDownloadedArchives(_downList);
    }
    
    /**
     * This method will verify if all the files were downloaded.
     * @param downList List of DownloadFile objects:  All of the files that were scheduled for download.
     * @return true If all of the files were downloaded and verfied.
     */
    protected boolean verifyDownloadedArchives(List downList) {
    	String result = _config.get("download.result");
    	if ((result == null) || (!result.equals("SUCCESS"))) {
    		return false;
    	}
    	
        log("Attempting to verify downloaded archives...");
        int invalidCount = 0;

        DownloadFile df = null;
        String msg = null;
        ListIterator lit = downList.listIterator();
        while (lit.hasNext()) {
            df = (DownloadFile)lit.next();

            msg = " --> Verifying " + df.getFilename() + " ... ";        		
          	log(msg);

          	if (df.isLocal()) {
            	log(" PASSED");                        
            } else {
                invalidCount++;                
                log(" FAILED ");
                //
                // Try to remove the tmp file.
                df.removeLocal();  
            }
        }

        if (invalidCount > 0) {
            log("*** There were " + invalidCount + " files that failed verification. ***");
        }
        return invalidCount == 0;
    }
    
    /** A method to log a message.
     * @param msg A message to be logged
     */
    private void log(String msg) {
    	
    	s_logger.info(msg);
    	if (!_silent) {
    		System.out.println(msg);
    	} 
    	setChanged();        
    	notifyObservers(msg);    	            
	}

    /**
     * Reads the implementation version from the manifest of a jar file.
     * @param jarFilename Filename for the jar file.
     * @return Version of the jar file without any '-' suffix, e.g. 1.0.1.1, or
     *            0.0.0.0, if an error occurs.
     */
    protected String getVersionFromJar(String jarFilename) {
    	if (s_logger.isDebugEnabled()) 
    		s_logger.debug("Checking archive version: modules= " + jarFilename);
        
        String verStr = "0.0.0.0";
        JarFile jar = null;
        
        try {   
            jar = new JarFile(jarFilename);
                    
            if (jar != null) { 
                Manifest mf = jar.getManifest();
                
                if (mf != null) {
                    Attributes attrs = mf.getMainAttributes();
                    if (attrs != null) {
                        // First, try to get version.
                        verStr = attrs.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
                        if (verStr != null) {
                        		int index = -1;
								if ((index = verStr.indexOf('-')) > -1)
                        			verStr = verStr.substring(0, index);
                        	} 
		                	} else {
		       	            //
		           	        // The jar file was not built correctly.  Assume update.
		                    s_logger.debug("No attributes found for module: " + jarFilename);
                	}
            	}else {
	           		s_logger.debug("Manifest not found for jar "+ jarFilename);
        			}
        		}
        } catch (Exception x) {
            s_logger.error("Unable to extract version info from jar: " + jarFilename, x);
        } finally {
            try {
            	jar.close();
            } catch (Exception x) { }
        }
        
        s_logger.debug("Version extracted: " + verStr);
        
        return verStr;        
    }
    
    /**
     * This method will return the contents of the http response as a
     * string.  This method can handle redirects.
     * @param url
     * @throws IOException
     * @return The contents of the url's response body.   
     */
    protected String getHttpResponse(URL url) throws IOException {
            
        InputStream is = null;
        StringBuffer sb = new StringBuffer();
        try {
            //
            // Create a buffer large enough to read small files.
            char buff[] = new char[2048];  
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setInstanceFollowRedirects(true);
            
            is = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            
            //
            // Read the content from the connection, decoded as one stream.
            // Should be small.  Will return for every
            // packet.
            int bytesRead = -1;
            while ((bytesRead = isr.read(buff)) != -1)
            	sb.append(buff, 0, bytesRead);
        } finally {
        	try {
        		is.close();
        	} catch (Exception x) { }
        }
        return sb.toString();    
    }
    
    /**
     * Method to return a list of files to update.
     * @param id Id of the library/jar we are looking for.
     * @param version Version of the library that we want.
     * @exception IOException Thrown when there is a connection error.
     * @return list of DownloadFile objects.
     */
    protected List<DownloadFile> getListOfFilesToDownload(String id, String version) throws IOException {
        
    	List<DownloadFile> list = new ArrayList<DownloadFile>(5);
        String urlStr = "";
        
    	urlStr = _config.get(VERSION_SERVER_CLKEY) +"/"+ _config.get(VERSION_APPNAME_CLKEY) +"?feature="+ id +"&version="+ version;

    	try {
        	urlStr += "&os.name="+ URLEncoder.encode(System.getProperty("os.name"),"UTF8") +
        			"&os.arch="+ URLEncoder.encode(System.getProperty("os.arch"),"UTF8") +
        			"&os.version="+ URLEncoder.encode(System.getProperty("os.version"), "UTF-8") + 
        			"&java.version="+ URLEncoder.encode(System.getProperty("java.version"), "UTF-8") +
        			"&locale="+ URLEncoder.encode(Locale.getDefault().toString(), "UTF-8"); 
    	} catch (UnsupportedEncodingException uex) { }

    	URL url = new URL(urlStr);
    	String versionResponse = getHttpResponse(url);
    	int start = versionResponse.indexOf("<downloads>");
    	int end = versionResponse.indexOf("</downloads>");

    	if ((start != -1) && (end != -1) && (end > start)) {
    		list = makeDownloadFiles(versionResponse.substring(start, end));		            
    	}
    	
        return list;
    }
    
    /**
     * This method makes the DownloadFile objects that we will need for
     * the update.
     * @param str The downloads section of the version server's response.
     * @return ArrayList of DownloadFile objects.
     */
    protected ArrayList<DownloadFile> makeDownloadFiles(String str) {
        
        int start = 0, end = 0;
        URL url = null;
        long size = 0L;
        String version = null, checksum = null;
        ArrayList<DownloadFile> list = new ArrayList<DownloadFile>();

        do {
            start = str.indexOf("url=\"", start);
            if (start == -1) {                
                break;
            }
            start += 5;
            end = str.indexOf('\"', start);

            String urlStr = str.substring(start, end);
            try {
                url = new URL(urlStr);
            } catch (MalformedURLException mfux) {
                s_logger.error("Unable to create url: " + str.substring(start, end), mfux);
                return list;
            }
            if (s_logger.isDebugEnabled())
            	s_logger.debug("  URL="+ url);
            
            //
            // localfilename
            start = str.indexOf("localfilename=\"", end);
            if (start == -1) {                
                break;
            }
            start += 15;
            end = str.indexOf('\"', start);
            if (s_logger.isDebugEnabled())
            	s_logger.debug("  localfilename="+ str.substring(start, end));
            
            //
            // Size
            start = str.indexOf("size=\"", end);
            if (start == -1) {            
                break;
            }

            start += 6;
            end = str.indexOf('\"', start);
            try {
                size = Long.parseLong(str.substring(start, end));
            } catch (NumberFormatException nfx) {
                s_logger.error("Unable to interperate size.", nfx);
                return list;
            }
            if (s_logger.isDebugEnabled())
            	s_logger.debug("  Size="+ size);

            //
            // Version
            start = str.indexOf("version=\"", end);
            if (start == -1) {
                break;
            }
            start += 9;
            end = str.indexOf('\"', start);
            version = str.substring(start, end);
            if (s_logger.isDebugEnabled())
            	s_logger.debug("  Version="+ version);

            //
            // Checksum
            start = str.indexOf("checksum=\"", end);
            if (start == -1) {
            	break;
            }
            start += 10;
            end = str.indexOf('\"', start);
            checksum = str.substring(start, end);
            if (s_logger.isDebugEnabled())
            	s_logger.debug("  Checksum="+ checksum);
            
            //
            // Filename
            start = str.indexOf("name=\"", end);
            if (start == -1) {
                break;
            }
            start += 6;
            end = str.indexOf('\"', start);
            
            String name = str.substring(start, end);
            
            if (hasParentReference(name)) {
                s_logger.error("Invalid file name in download list: " + name);
                continue;
            }
            
            //
            // Substitute base directories.
            File f = getSubstitutedFileLocation(name, UPDATE_EXTENSION);
            
            if (f == null) {
            	if (new File(name).isAbsolute() || name.startsWith("/") || name.startsWith("\\")) {
            		s_logger.error("Invalid file name in download list: " + name);
            		continue;
            	}
            	f = new File(name + UPDATE_EXTENSION);
            }
            	
            if (s_logger.isDebugEnabled())
            	s_logger.debug("  File="+ f.toString());
            	            
            // Create a DownloadFile object.
            DownloadFile df = new DownloadFile(f, url, checksum, size);
            df.setVersion(version);
            
            // Remove the local file.
            df.removeLocal();
            
            //
            // Add to list.
            list.add(df);
        } while (start > -1);

        return list;
    }
    
	/**
	 * Substitute the BEAHOME in a file string for the configured home directory
	 * (or the working directory for the bsu utilities) and append the given extension.
	 * @param path Possible file name with BEAHOME..
	 * @param append Append this string to the substituted path.
	 * @return File object with substituted path or null if there is no match.
	 */
	public static File getSubstitutedFileLocation(String path, String append) {

		int index = path.indexOf("/BEAHOME/utils/bsu/");
		
		if (index != -1) {
			return new File(System.getProperty("user.dir"), path.substring(index + 19) + append);
		}
		
		index = path.indexOf("/BEAHOME/");
		if (index != -1) {
			return new File(_beahome, path.substring(index + 9) + append);
		}		
		return null;
	}
    
    /**
     * This method will return the file map to the calling instance.
     * The first param is the source, the second is the destination.
     * Should be used once the files have been downloaded and verified.
     * @return Map<File, File> object with source and destination files.
     */
    public Map<File, File> getDownloadFileMap() {
        Map<File, File> map = new HashMap<File, File>();
        
        if (_downList != null && !_downList.isEmpty()) {
	        File srcFile = null;
	        File destFile = null;
		    
	        for (DownloadFile dlf : _downList) {
	            srcFile = dlf.getFile();
	            destFile = new File(stripExtension(srcFile.getAbsolutePath()));  // here is where we strip the '.upd'
	            
	            map.put(srcFile, destFile);
	        }
        }
        return map;
    }
    
    /**
     * Checks whether a path contains a parent directory reference.
     * @param path Path to examine.
     * @return True if any element of the path is "..".
     */
    private static boolean hasParentReference(String path) {
        for (String part : path.split("[/\\\\]")) {
            if (part.equals("..")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Strip the extension from a path.
     * @param path Filename.
     * @return Filename withuot the extension.
     */
    private String stripExtension(String path) {        
        return path.substring(0, path.lastIndexOf('.'));
    }

	private static void makeClKey(Map<String, String> map, String clKey, String value) {	    
	    value = (value == null) ? map.get(clKey) : value;		    	    
	    value = (value == null) ? "" : value;

	    map.put(clKey, value);
	}

	public static Map<String,String> getArgMap(String[] args) {
	    Map<String, String> clParams = getDefaultConfig();

	    if (args != null) {
	        if (args.length > 0) {			
	            int eqIdx = -1;
	            for (int i=0; i<args.length; i++) {
	                eqIdx = args[i].indexOf('=');
	          	
	                if ((eqIdx == -1) || (eqIdx == args[i].length() - 1)) {
	                	System.out.println("Illegal argument: " + args[i]);
	                	continue;	                	
	                }
	
	                makeClKey(clParams, args[i].substring(0, eqIdx), args[i].substring(eqIdx + 1));
	            }
	          }
	    }
	    return clParams;
	}
    
	/**
	 * <b>main</b> updates the archives and then starts the application.
	 * 
	 * @param args
	 */
    public static void main(String args[]) {
        //
        // Show usage if requested -h
        if (args.length > 0 && args[0].equalsIgnoreCase("-h")) {
            System.out.println(getUsageInfo());
            System.exit(0);
        }
        
        //
        // Parse command line arguments.
        Map<String, String> clParams = getArgMap(args);
        
        //
        // Set up logging.
        AppBoot.setupLogging(LogFactory.getLog("com.bea"), clParams.get(LOGFILE_CLKEY), clParams.get(LOGPRIORITY_CLKEY));
        
        AppBoot bsu = new AppBoot(clParams);
        
        try {
        	if (!bsu.downloadAndVerifyArchives()) {
                System.out.println("\nUnable to verify archives.");
                System.exit(1);
            } 
        } catch (Exception x) {
            String msg = "*** Error retrieving update information from BEA ***";
            s_logger.error(msg, x);
            System.out.println(msg);
            System.exit(1);
        }
        
        // Now get the application command from the text files.
        String command = AppBoot.loadApplicationCommand(clParams);
        
        if (command != null && command.length() > 0) {
        	
            command = command.replaceFirst("javaw -jar", "javaw "+ getProxySettings() +" -jar");
        	command = command.replaceFirst("java -jar", "java "+ getProxySettings() +" -jar");
        	
        	// Set defaults for bsu.
        	if (command.indexOf("bsu.jar") != -1) {
        		if (command.indexOf("-log") == -1)
        			command += " -log=bsu.log ";
        		if (command.indexOf("-log_priority") == -1 && clParams.get(LOGPRIORITY_CLKEY) != null)
        			command += " -log_priority=" + clParams.get(LOGPRIORITY_CLKEY) + " ";
        	}
            System.out.println("\nStarting the application.");
            // Mask proxy passwords before logging the command.
            s_logger.info("Starting the application.  Command: " + command.replaceAll("(proxyPassword=)\\S*", "$1****"));                            
            try {
                final Process p = Runtime.getRuntime().exec(command);
                //
                // Pump any messages from the app's System.out
                // to this System.out
                final InputStream is = p.getInputStream();
                
                Thread outThread = new Thread(new Runnable() {  
                    public void run() {
                        try {
                            InputStreamReader isr = new InputStreamReader(is);
                            BufferedReader br = new BufferedReader(isr);
                            String input = null;                      
                            while ((input = br.readLine()) != null){
                                System.out.println(input);
                            }
                        } catch (IOException iox) {
                        	iox.printStackTrace();
                        }
                }});
                
                outThread.start();
                
                //
                // Pump any messages from the app's System.err
                // to this System.err
                new OutputThread(p.getErrorStream(), "err", System.err).start();
            } catch (Exception x) {
                s_logger.fatal("Unable to start application!", x);
                x.printStackTrace();
            }
        }
    }
    
	/**
	 * The command files are text files in the same jar.  They have different names, depending
	 * on the os.name.  This method will load the command from these files, to support different
	 * flags for different OSes.
	 * 
	 * @param clParams settings; may name the command file to open
	 * @return java command from file or null, if there is a problem.
	 */
	private static String loadApplicationCommand(Map clParams) {
	    
	    String command = null;

        try {
            String filename = (String) clParams.get(AppBoot.APPLICATION_COMMAND_FILE_CLKEY);
            if (filename != null) {  // use the clParamster supplied name
            	File f = new File(filename);
            	if (f.exists()) {
            		BufferedReader in = new BufferedReader(new FileReader(f));
            		command = in.readLine();
            		in.close();
            	} 
            } else { // else, use its default name

	            filename = UNIX_APPLICATION_COMMAND_FILE;
	    		if (System.getProperty("os.name", "unix").startsWith("Win"))
	    			filename = WIN_APPLICATION_COMMAND_FILE;

                InputStream is = AppBoot.class.getResourceAsStream(filename);
	            if (is != null) {
	                BufferedReader bin = new BufferedReader(new InputStreamReader(is));
	                command = bin.readLine();
	                bin.close();
	            } else {
	                s_logger.warn("No application command found.");
	            }
	        }
        } catch (IOException iox) {
            s_logger.error("Unable to read application command.  Using default: " + command, iox);
        }
        
        /**
         * Try adding the java.home + /bin/ to the command.
         * i.e. java -jar would become: /path/to/java/bin/java -jar
         */
        if (command != null && command.startsWith("java")) {
            String javaHome = System.getProperty("java.home");
            if (javaHome != null && javaHome.length() > 1) {
                command = javaHome +File.separator+ "bin"+ File.separator+ command;
            }
        }
        
        return command;
	}
	
	public static final String BIDS_VERSION_SERVER_PROPERTY
		= "AppBoot.bids.version.server.url";
	public static final String BIDS_VERSION_SERVER			
		= System.getProperty(BIDS_VERSION_SERVER_PROPERTY,
			"http://versions.example");
	public static final String BIDS_VERSION_APPNAME		= "bids/version";

    public static final String  BIDS_KNOWN_JARS = "knownjars.properties";
    
    public static final String LOGFILE = "appboot.log";

    /**
     * This method will create a map for the defaults.
     * @return HashMap defaults.
     */
    public static HashMap<String, String> getDefaultConfig() {
	
    	HashMap<String, String> clParams = new HashMap<String, String>();
	
	makeClKey(clParams, VERSION_SERVER_CLKEY, BIDS_VERSION_SERVER);
	makeClKey(clParams, VERSION_APPNAME_CLKEY, BIDS_VERSION_APPNAME);
		    
	return clParams;
    }

    /** Method to return the proxy settings required by lauch the client.
     */
    public static String getProxySettings() {
    	StringBuffer vmArgs = new StringBuffer();
    	
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        String proxySet = System.getProperty("http.proxySet");
        if (proxyHost != null) {
        	vmArgs.append("-Dhttp.proxyHost=");
        	vmArgs.append(proxyHost);
        	vmArgs.append(" ");
        }
        if (proxyPort != null) {
        	vmArgs.append("-Dhttp.proxyPort=");
        	vmArgs.append(proxyPort);
        	vmArgs.append(" ");        	
        }
        if (proxySet != null) {
        	vmArgs.append("-Dhttp.proxySet=");
        	vmArgs.append(proxySet);
        	vmArgs.append(" ");        	
        }
        
        proxyHost = System.getProperty("https.proxyHost");
        proxyPort = System.getProperty("https.proxyPort");
        proxySet = System.getProperty("https.proxySet");
        if (proxyHost != null) {
        	vmArgs.append("-Dhttps.proxyHost=");
        	vmArgs.append(proxyHost);
        	vmArgs.append(" ");
        }
        if (proxyPort != null) {
        	vmArgs.append("-Dhttps.proxyPort=");
        	vmArgs.append(proxyPort);
        	vmArgs.append(" ");        	
        }
        if (proxySet != null) {
        	vmArgs.append("-Dhttps.proxySet=");
        	vmArgs.append(proxySet);
        	vmArgs.append(" ");        	
        } 
           
        String proxyUser = System.getProperty("http.proxyUser");
        String proxyPass = System.getProperty("http.proxyPassword");
          if (proxyUser != null) {
          	vmArgs.append("-Dhttp.proxyUser=");
          	vmArgs.append(proxyUser);
          	vmArgs.append(" ");
          }
          if (proxyPass != null) {
          	vmArgs.append("-Dhttp.proxyPassword=");
          	vmArgs.append(proxyPass);
          	vmArgs.append(" ");        	
          }

          proxyUser = System.getProperty("https.proxyUser");
          proxyPass = System.getProperty("https.proxyPassword");
          if (proxyUser != null) {
          	vmArgs.append("-Dhttps.proxyUser=");
          	vmArgs.append(proxyUser);
          	vmArgs.append(" ");
          }
          if (proxyPass != null) {
          	vmArgs.append("-Dhttps.proxyPassword=");
          	vmArgs.append(proxyPass);
          	vmArgs.append(" ");        	
          }

    	return vmArgs.toString();
    }    
    
    /**
     * This method will return a message for the command line.
     * @return String usage text.
     */
    private static String getUsageInfo() {
        StringBuffer sb = new StringBuffer(200);
    	
        sb.append("AppBoot Options:\n");
        sb.append("\t").append(HOME_CLKEY).append("=<home>\tThe bea home dir. *required*\n");
        sb.append("\t").append(LOGFILE_CLKEY).append("=<filename>\tLog file.\n");
        sb.append("\t").append(VERSION_SERVER_CLKEY).append("=<hostname>\tThe server name for url.\n");
        sb.append("\t").append(VERSION_APPNAME_CLKEY).append("=<appname>\tThe application name on url.\n");
        sb.append("\t").append(MODE_CLKEY).append("=[").append(CONSOLE_MODE).append(" | ").append(SILENT_MODE)
        	.append("]  default=").append(CONSOLE_MODE).append("\n");
        sb.append("\t").append(LOGPRIORITY_CLKEY).append("=[debug | info | warn | error | fatal]  default=info\n");
        sb.append("\t").append(FEATURE_LIST_CLKEY).append("=<features>\tCommas seperated list of features to update.\n");        
        sb.append("\t");
        return sb.toString();
    }
    
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ix){ }
    }


	public static void setupLogging(Log patchLog, String logFilename, String logLevel ) {
		Destination dest	= null;
		if (logFilename == null)
			dest = Destination.createNullDestination();
		else if (logFilename.equalsIgnoreCase("stdout"))
			dest = Destination.createSystemOutDestination();
		else if (logFilename.equalsIgnoreCase("stderr"))
			dest = Destination.createSystemErrDestination();
		else {
			dest = Destination.createFileDestination(logFilename);
			File logFile = new File(logFilename);
			File parent = logFile.getParentFile();
			if((parent != null) && !parent.exists()) parent.mkdirs();
		}

		patchLog.addDestination(dest);	
		patchLog.setLevel((logLevel != null)?logLevel:"DEBUG");
	}

}

/*
 * Prepares and fills in the download descriptions (DownloadFile) needed to upgrade an
 * installation. getInputParams reads the build id, home target, cache and extraction directories
 * and the platform from the controller, and the two list builders turn registry queries into
 * DownloadFile entries placed under the cache directory. updateDownloadCacheDir can move those
 * entries to another root directory. MediaRequestData sorts the entries by type into maps keyed by
 * file name and builds one request string for each non-empty group. getHttpResponse sends such a
 * string and returns the server's text, and updateDownloadFiles parses that text to set the URL,
 * expected size and checksum on the matching entries in a group map.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.cie.gpr.api.Module;
import com.bea.cie.gpr.model.GprModelHelper;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.RegistryException;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.builder.helpers.InstallArtifactHelper;
import com.bea.plateng.common.comdev.BasicAuthenticator;
import com.bea.plateng.common.net.DownloadFile;
import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * This class contains declrations and helper functions for the registryhelper
 */

public class ModulesDownloadHelper {

	/**
	 * The four type tags are stored on each DownloadFile. They decide which install subdirectory
	 * the file goes to and which request group it is sent in; a file whose type is none of them is
	 * handled as plain media.
	 */
	public static final String MODULE_TYPE = "module.type";
	public static final String PRODUCT_MODULE_TYPE = "product.module.type";
	public static final String LEGACY_MEDIA_TYPE = "legacy.media.type";
	public static final String JDK_TYPE = "jdk.type";
	
	public static final String MODULES_REQUEST_STRING = "modules";
	public static final String MEDIA_REQUEST_STRING = "media";
	public static final String LEGACY_REQUEST_STRING = "filelist";
	/**
	 * This has the same value as LEGACY_REQUEST_STRING, and the JDK request string is built with
	 * LEGACY_REQUEST_STRING.
	 */
	public static final String JDKS_REQUEST_STRING = "filelist";
	public static final String BUILD_ID_REQUEST_STRING = "buildid";
	
	private static Log _log = LogFactory.getLog(ModulesDownloadHelper.class);
	
    /**
     * Delta upgrades
     */
    public static List getModulesDeltaList(IControllerProxy proxy, String namespace) throws RegistryException {

        // The map uses the keys "buildid", "hometarget", "cachedir", "moduledir", "platform" and
        // "arch", as filled by getInputParams.
        Map params = getInputParams(proxy, namespace);

        HomeTarget hometarget = (HomeTarget) params.get("hometarget");
        String moduledir = (String) params.get("moduledir");
        String cachedir = (String) params.get("cachedir");

        Module[] deltaList = RegistryHelper.getHelper().getUpgradedModules(hometarget, moduledir, null, null);

        _log.debug("upgradable delta module list size: " + deltaList.length);
        List moduleList = new ArrayList();
        for (int i = 0; i < deltaList.length; i++) {

            File location;
            // For a directory module the registry's actual location is used, and the relative path
            // later gets ".jar" appended, so the cache entry is a file named after the directory
            // plus ".jar".
            if (deltaList[i].isDirectory()) {
                location = GprModelHelper.getHelper().getActualModuleLocation(deltaList[i]);
            } else {
                location = deltaList[i].getModuleLocation();
            }

            String type = MODULE_TYPE;
            String relativePath;

            // Modules of a common feature go flat into the install modules directory under their
            // own name, while other modules keep their last three path segments through
            // getRelativeProductModulePath.
            if (deltaList[i].getParentFeature().isCommon()) {
                relativePath = InstallArtifactHelper.getInstallModulesDir() + File.separator + location.getName();
            } else {
                type = PRODUCT_MODULE_TYPE;

                relativePath = getRelativeProductModulePath(location);
            }

            if (deltaList[i].isDirectory()) {
                relativePath = relativePath + ".jar";
            }

            File localFile = new File(cachedir, relativePath);
            DownloadFile df = new DownloadFile();
            df.setType(type);
            df.setFile(localFile);

            // Duplicates are dropped as judged by DownloadFile.equals, so the first entry for a
            // given file is kept.
            if (!moduleList.contains(df)) {
                moduleList.add(df);
            }
        }

        return moduleList;
    }

    public static String getRelativeProductModulePath(File location) {
        String path;
        try {
            // The canonical path resolves "." and ".." segments; if that fails the absolute path
            // is used instead.
            path = location.getCanonicalPath();
        } catch (IOException e) {
            path = location.getAbsolutePath();
        }
        // Backslashes are normalized so the segment search below works the same on Windows paths.
        path = path.replace('\\', '/');
        // Example: "/h/prod/modules/a.jar" has its last three slashes found before a.jar, modules
        // and prod, giving "prod/modules/a.jar". With fewer than three slashes the search reaches
        // -1, and the whole path is returned.
        int index = path.lastIndexOf("/");
        index = path.lastIndexOf("/", index - 1);
        index = path.lastIndexOf("/", index - 1);
        return path.substring(index + 1);
    }

    public static Map getInputParams(IControllerProxy proxy, String namespace) {
        Map params = new HashMap();

        // buildid
        String buildid = proxy.getString(namespace, "installer.build");
        // The build id is stored under "buildid", the same key used in request strings.
        params.put(ModulesDownloadHelper.BUILD_ID_REQUEST_STRING, buildid);

        // home directories for archive information
        HomeTarget hometarget = (HomeTarget) proxy.retrieveObject(namespace, "BEAHOME_TARGET");
        params.put("hometarget", hometarget);

        // get cache dir.
        String cachedir = FileDefinitionHelper.getCacheDir(namespace);
        params.put("cachedir", cachedir);

        // get self extraction dir
        String moduledir = FileDefinitionHelper.getSelfExtractionDir(namespace);
        params.put("moduledir", moduledir);
        _log.debug("moduledir = " + moduledir);

        // platform
        String platform = proxy.getString(namespace, "installer.platform");
        String arch = proxy.getString(namespace, "installer.arch");
        params.put("platform", platform);
        params.put("arch", arch);

        return params;
    }

    /**
     * The registry returns plain file names. Each becomes a DownloadFile under the cache
     * directory's media subdirectory with no type set, so the type checks elsewhere treat it as
     * media.
     */
    public static List getExtFeatureMediaList(IControllerProxy proxy, String namespace) throws RegistryException {

        Map params = getInputParams(proxy, namespace);

        HomeTarget hometarget = (HomeTarget) params.get("hometarget");
        String moduledir = (String) params.get("moduledir");
        String cachedir = (String) params.get("cachedir");
        String platform = (String) params.get("platform");
        String arch = (String) params.get("arch");

        // call registyhelper method to get all the files needed for upgrade or
		// install
        List mediaDeltaList = RegistryHelper.getHelper().getUpgradableDeltaExtendedFeatureMedia(hometarget, moduledir, null, null, platform, arch);

        _log.debug("media file delta list size = " + mediaDeltaList.size());

        List outList = new ArrayList();
        for (int i = 0; i < mediaDeltaList.size(); i++) {
            String fileName = (String) mediaDeltaList.get(i);
            _log.debug("extended feature media: " + fileName);

            File localFile = new File(cachedir, InstallArtifactHelper.getInstallMediaDir() + File.separator + fileName);
            DownloadFile df = new DownloadFile();
            df.setFile(localFile);
            if (!outList.contains(df)) {
                outList.add(df);
            }
        }
        return outList;
    }

    /**
     * The list is updated in place, and a null list does nothing. Each file keeps its
     * type-specific subdirectory but is re-rooted under directoryChoice; product modules take
     * their last three path segments from their current location.
     */
    public static void updateDownloadCacheDir(List downloadFiles, String directoryChoice) {
        if (downloadFiles != null) {
            for (int i = 0; i < downloadFiles.size(); i++) {
                DownloadFile df = (DownloadFile) downloadFiles.get(i);
                File localFile;
                if (MODULE_TYPE.equals(df.getType())) {
                    localFile = new File(directoryChoice, InstallArtifactHelper.getInstallModulesDir() + File.separator + df.getFilename());
                } else if (PRODUCT_MODULE_TYPE.equals(df.getType())) {
                    localFile = new File(directoryChoice, getRelativeProductModulePath(df.getFile()));
                } else if (JDK_TYPE.equals(df.getType())) {
                    localFile = new File(directoryChoice, InstallArtifactHelper.getInstallJdksDir() + File.separator + df.getFilename());
                } else {
                    localFile = new File(directoryChoice, InstallArtifactHelper.getInstallMediaDir() + File.separator + df.getFilename());
                }
                df.setFile(localFile);
            }
        }
    }

    /**
     * The response is split on the marker "< file ". Empty pieces are skipped, but any non-empty
     * piece without localfilename=" stops parsing with false, including text before the first
     * marker.
     */
    public static boolean updateDownloadFiles(Map dfs, String str) {
        boolean result = true;
        String[] entries = str.split("< file ");
        for (int x = 0; x < entries.length; x++) {
            if (entries[x].length() < 1)
                continue;
            // generate and strip the filename
            int start = entries[x].indexOf("localfilename=\"");
            if (start == -1) {
                return false;
            } else {
                // 15 is the length of the prefix localfilename=" so start lands on the first
                // character of the name.
                start += 15;
            }
            int end = entries[x].indexOf('"', start);
            if (end == -1) {
                return false;
            }
            String fileName = entries[x].substring(start, end);

            // match it up with an existing download file
            DownloadFile df = (DownloadFile) dfs.get(fileName);
            if (df != null) {
                result = updateDownloadFile(df, entries[x]);
            }
            // The first failed update stops processing. Entries updated before it stay updated.
            if (!result) {
                return false;
            }
        }
        return result;
    }

    /**
     * Attributes are searched for in the fixed order url, localfilename, size, version and
     * checksum, each search starting after the previous value's closing quote, so they must appear
     * in that order. Because the URL is set before the later checks, a false result can leave df
     * partly updated.
     */
    public static boolean updateDownloadFile(DownloadFile df, String str) {

        // strip out the url
        int start = 0;
        start = str.indexOf("url=\"", start);
        if (start == -1) {
            return false;
        } else {
            // 5, 15, 6, 9 and 10 are the lengths of the prefixes url=", localfilename=", size=",
            // version=" and checksum=", so start points just past the opening quote.
            start += 5;
        }
        int end = str.indexOf('"', start);

        URL url;
        try {
            url = new URL(str.substring(start, end));
            df.setUrl(url);
        } catch (MalformedURLException mfux) {
            _log.error("Unable to create url: " + str.substring(start, end), mfux);
            return false;
        }
        if (_log.isDebugEnabled())
            _log.debug("  URL=" + url);

        // strip out the local file name
        start = str.indexOf("localfilename=\"", end);
        if (start == -1) {
            return false;
        } else {
            start += 15;
        }
        end = str.indexOf('"', start);
        File f = new File(str.substring(start, end));
        if (_log.isDebugEnabled())
            _log.debug("  File=" + f.toString());

        // strip out the file size
        start = str.indexOf("size=\"", end);
        if (start == -1) {
            return false;
        } else {
            start += 6;
        }
        end = str.indexOf('"', start);
        long size;
        try {
            // For example size="10" sets an expected size of 10; a value that is not a whole
            // number fails the entry.
            size = Long.parseLong(str.substring(start, end));
            df.setExpectedFileSize(size);
        } catch (NumberFormatException nfx) {
            _log.error("Unable to interperate size.", nfx);
            return false;
        }
        if (_log.isDebugEnabled())
            _log.debug("  Size=" + size);

        // strip out the version
        start = str.indexOf("version=\"", end);
        if (start == -1) {
            return false;
        } else {
            start += 9;
        }
        end = str.indexOf('"', start);
        String version = str.substring(start, end);
        if (_log.isDebugEnabled())
            _log.debug("  Version=" + version);

        // strip out the checksum
        start = str.indexOf("checksum=\"", end);
        if (start == -1) {
            return false;
        } else {
            start += 10;
        }
        end = str.indexOf('"', start);
        String checksum = str.substring(start, end);
        // The checksum is stored exactly as text, with no format check.
        df.setChecksum(checksum);
        if (_log.isDebugEnabled())
            _log.debug("  Checksum=" + checksum);
        return true;
    }

    /**
     * Example: names [a, b], sep "|" and prefix "jdks/" give "jdks/a|jdks/b"; an empty collection
     * gives "". The order is the collection's iteration order, which is unspecified for HashMap
     * key sets.
     */
    public static String getDelimitedString(Collection names, String sep, String prefix) {
        String s = "";
        boolean addSep = false;
        for (Iterator it = names.iterator(); it.hasNext();) {
            if (addSep) {
                s += sep;
            } else {
                addSep = true;
            }
            if (prefix != null) {
                s += (prefix + it.next());
            } else {
                s += it.next();
            }
        }
        return s;
    }

    public static String getHttpResponse(URL url, String postData, String namespace) throws IOException {
        // The proxy settings are read from the object store of the given namespace.
        return getHttpResponse(url, postData, ObjectStoreManager.getObjectStore(namespace));
    }
    
	/**
	 *  This will take an HttpURL and if postData is not null, 
	 *  will post to that URL else will do a get.
	 *  It will return the String output from the server.
	 *  Mostly used with formatted XML.
	 */
	public static String getHttpResponse(URL url, String postData, IObjectStore objstr) throws IOException {
		
		Object val = objstr.retrieveObject("common.download.proxy.authen");
		// Only the exact string "true" turns on proxy authentication.
		boolean authEnabled = "true".equals(val);
	  if (authEnabled) {
		String id = (String) objstr.retrieveObject("common.download.proxy.username");
		String pw = (String) objstr.retrieveObject("common.download.proxy.password");	    
	    Authenticator myAuthen = new BasicAuthenticator(id, pw);
	    // Authenticator.setDefault is JVM-wide, so these credentials apply to every later
	    // connection in the process, and they are not cleared when a later call has authentication
	    // off.
	    Authenticator.setDefault(myAuthen);
	  }	    
		
		StringBuffer sb = new StringBuffer();
		InputStream is = null;
		HttpURLConnection con = null;
		try {
			if (_log.isDebugEnabled())
			    _log.debug("Making Server Info Request: " + url.toString() + " postData: " + postData);

			char[] buff = new char[2048];
			// The cast needs an http or https URL; any other scheme fails here with
			// ClassCastException.
			con = (HttpURLConnection)url.openConnection();
			con.setInstanceFollowRedirects(true);
			// With postData the body is written and closed before the response is read, using the
			// platform default charset.
			if (postData != null) {
				con.setRequestMethod("POST");
				con.setDoOutput(true);
				OutputStream rawOutStream = con.getOutputStream();
				PrintWriter pw = new PrintWriter(rawOutStream);
				pw.print(postData);
				pw.flush();
				pw.close();
			} else {
				con.setRequestMethod("GET");
			}
			is = con.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			int bytesRead = 0;
			while ((bytesRead = isr.read(buff))!=-1) {
				// The response is decoded as one stream with the platform default charset and
				// read in 2048-char chunks.
				sb.append(buff, 0, bytesRead);
			}
		} catch (java.io.IOException iox) {
			_log.error("URL: " + url.toString(), iox);
			String msg = "*** Error retrieving information from BEA ***";
			// The server's error body, if any, is added to the fatal log message line by line, and
			// then the original exception is rethrown unchanged.
			InputStream errorStream = (con != null) ? con.getErrorStream() : null;
			if (errorStream != null) {
			    BufferedReader br = new BufferedReader(new InputStreamReader(errorStream));
			    for (String s = null; (s = br.readLine()) != null;) {
			        msg += ("\n" + s);
			    }
			    br.close();
			}
			_log.fatal(msg);
			throw iox;
		} finally {
			try {
				// Close failures are ignored so they cannot hide the result or the rethrown
				// exception.
				if (is != null) is.close();
			} catch (Exception x) {

			}
		}
		if (_log.isDebugEnabled())
		    _log.debug("Response from Archive Info Request: " + sb.toString());
		return sb.toString();
	}
    
    public static MediaRequestData getMediaRequestData(List reqFiles, String buildid) {
        return new MediaRequestData(reqFiles, buildid);
    }
    
    /**
     * Sorts the requested files by type into four maps keyed by file name and builds one request
     * string for each non-empty map. For a map that stays empty, the request string stays null.
     */
    public static class MediaRequestData {
        
        Map mediaArtifacts = new HashMap();
        Map moduleArtifacts = new HashMap();
        Map legacyArtifacts = new HashMap();
        Map jdkArtifacts = new HashMap();
        String mediaRequestData = null;
        String moduleRequestData = null;
        String legacyRequestData = null;
        String jdkRequestData = null;

        public MediaRequestData(List reqFiles, String buildid) {
            ListIterator lit = reqFiles.listIterator();
            while (lit.hasNext()) {
                DownloadFile df = (DownloadFile) lit.next();
                String type = df.getType();
                // Both module types share one map and one request. A later file with the same name
                // replaces the earlier one in its map.
                if (MODULE_TYPE.equals(type) || PRODUCT_MODULE_TYPE.equals(type))
                    moduleArtifacts.put(df.getFilename(), df);
                else if (LEGACY_MEDIA_TYPE.equals(type))
                    legacyArtifacts.put(df.getFilename(), df);
                else if (JDK_TYPE.equals(type))
                    jdkArtifacts.put(df.getFilename(), df);
                else
                    mediaArtifacts.put(df.getFilename(), df);
            }

            if (!mediaArtifacts.isEmpty()) {
                // Example: buildid "123" with media a and b gives "buildid=123&media=a|b", with
                // the names in HashMap key order.
                mediaRequestData = BUILD_ID_REQUEST_STRING + "=" + buildid + "&" + MEDIA_REQUEST_STRING + "="
                        + getDelimitedString(mediaArtifacts.keySet(), "|", null);
            }

            if (!moduleArtifacts.isEmpty()) {
                moduleRequestData = BUILD_ID_REQUEST_STRING + "=" + buildid + "&" + MODULES_REQUEST_STRING + "="
                        + getDelimitedString(moduleArtifacts.keySet(), "|", null);
            }
            if (!legacyArtifacts.isEmpty()) {
                // The legacy request has no build id, only "filelist=" and the names.
                legacyRequestData = LEGACY_REQUEST_STRING + "=" + getDelimitedString(legacyArtifacts.keySet(), "|", null);
            }

            if (!jdkArtifacts.isEmpty()) {
                // JDK names are sent with the "filelist" key and the "jdks/" prefix, for example
                // "buildid=123&filelist=jdks/x|jdks/y".
                jdkRequestData = BUILD_ID_REQUEST_STRING + "=" + buildid + "&" + LEGACY_REQUEST_STRING + "="
                        + getDelimitedString(jdkArtifacts.keySet(), "|", "jdks/");
            }
        }

        public boolean hasMediaArtifacts() {
            return !mediaArtifacts.isEmpty();
        }

        public boolean hasModuleArtifacts() {
            return !moduleArtifacts.isEmpty();
        }

        public boolean hasLegacyArtifacts() {
            return !legacyArtifacts.isEmpty();
        }

        public boolean hasJdkArtifacts() {
            return !jdkArtifacts.isEmpty();
        }

        /**
         * The live map is returned, not a copy. It is the map to pass to updateDownloadFiles,
         * since its keys are the file names the response's localfilename values are matched
         * against.
         */
        public Map getMediaArtifacts() {
            return mediaArtifacts;
        }

        public Map getModuleArtifacts() {
            return moduleArtifacts;
        }

        public Map getLegacyArtifacts() {
            return legacyArtifacts;
        }

        public Map getJdkArtifacts() {
            return jdkArtifacts;
        }

        public String getMediaRequestData() {
            return mediaRequestData;
        }

        public String getModuleRequestData() {
            return moduleRequestData;
        }

        public String getLegacyRequestData() {
            return legacyRequestData;
        }

        public String getJdkRequestData() {
            return jdkRequestData;
        }
    }

}

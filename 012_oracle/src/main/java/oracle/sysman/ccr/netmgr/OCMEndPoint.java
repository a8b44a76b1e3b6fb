package oracle.sysman.ccr.netmgr;

import HTTPClient.HTTPConnection;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;
import HTTPClient.ParseException;
import HTTPClient.ProtocolNotSuppException;
import HTTPClient.URI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import javax.net.ssl.SSLPeerUnverifiedException;

import oracle.sysman.ccr.collector.Collector;
import oracle.sysman.ccr.collector.SystemConsole;
import oracle.sysman.ccr.collector.cmd.CollectionXMLFileParser;
import oracle.sysman.ccr.collector.util.Hostname;
import oracle.sysman.ccr.collector.util.UplinkHomeConfig;
import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.util.FileSpec;
import oracle.sysman.ccr.util.UplinkPath;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;
import org.xml.sax.SAXException;

/** The interface to OCM. This class handles all the transport needed to upload the Configuration Collection file
 *  and get OCM Updates requests to OCM
 */
public class OCMEndPoint
{
	// cached class object of EndPoint, used for the logger
	static Class endPointClass;

	/**
	 * The logger is keyed to EndPoint, not to this class, so its level and output follow
	 * EndPoint's logger settings. loadClass turns a missing class into NoClassDefFoundError while
	 * this class initializes.
	 */
	private static Logger s_logger = Logger.getInstance(endPointClass != null ? endPointClass
			: (endPointClass = loadClass("oracle.sysman.ccr.netmgr.EndPoint")));

	// the response header checked after uploads
	private static final String UPLOAD_RESPONSE_HEADER_NAME = "EM_UPLOAD_NOTIF_RESPONSE";

	// the uri used for the registration web service
	private static final String REGISTRATION_URI = "/emccr/registerUser";

	// the URI used for a conventional upload to OCM
	public static final String UPLOAD_URI = "/em/upload";

	// the URI used for getUpdate requests to OCM
	public static final String GETUPDATES_URI = "/emccr/contentServer/getUpgrades";

	// the URI used for starting uploads to OCM's diagnostic server
	public static final String DIAG_START_UPLOAD_URI = "/emdiag/upload";

	// the URI used for restarting uploads with the diagnostic server
	public static final String DIAG_RESTART_UPLOAD_URI = "/emdiag/restartUpload";

	// the URI used for continuing the upload to OCM's diagnostic server
	public static final String DIAG_CONTINUE_UPLOAD_URI = "/emdiag/continuation";

	// the mask used in the logger to mask the password
	private static final String PWD_MASK = "************";
	/**
	 * Set by the public sendContent from the file length before the stream is opened. The private
	 * overload sends it as the content length, and it keeps the value of the last upload.
	 */
	private long m_collFileSize = 0;

	// embedded EndPoint used to manage internal state
	private EndPoint m_endPoint = null;
	private OCMHTTPConnection m_ocmConnection = null;

	private static MessageBundle s_msgBundle = MessageBundle.getInstance("oracle.sysman.ccr.netmgr.NetMgr");

	private static final String CONFIG_CCR = "configCCR";

	/* Logging Message format. */
	private static final MessageFormat s_loggerMsg = new MessageFormat(
			"Oracle Configuration Manager failed to establish a connection to Oracle. Reconfigure using {0}");

	/** Static initialization of the HTTP client defaults */
	static
	{
		// default it to allow any calls made to have authentication callbacks
		HTTPConnection.setDefaultAllowUserInteraction(true);

		// check if the auth handler is set. If it is not set it to our callback
		if (EndPoint.getAuthorizationHandler() == null)
		{
			// only overwrite if not already set so interested parties can set them
			EndPoint.setAuthorizationHandler(new CCRProxyAuthorization());
		}

		// set the read timeout for the lib to use this value
		HTTPConnection.setDefaultTimeout(getReadTimeout());

		// set the connection timeout for the lib
		HTTPConnection.setDefaultConnectionTimeout(getConnectionTimeout());
	}

	/**  RegEx object used to determine the name of the unknown host which was causing the trouble */
	private static RE s_unknownHostRE = null;

	/**  RegEx object used to determine what the port number was which was a problem */
	private static RE s_portOutOfRangeRE = null;

	/** used to set a lower timeout this is used in case of timeouts during registration */
	private static int DEFAULT_REGISTER_TIMEOUT = 60000;

	public static final String DEFAULT_OCM_SERVICE_ENDPOINT = "https://ccr.oracle.com";

	/**  Collector protocol version sent to the server */
	private static final String COLLECTOR_PROTOCOL_VER = "10.3.0.0.0";

	/** initialize objects used for data extraction */
	static
	{
		try
		{
			// Group 1 is the text before the first colon, or the whole message when there is none:
			// "badhost: Name or service not known" gives "badhost". Both parts may be empty, so
			// any message on a single line matches.
			s_unknownHostRE = new RE("^(.*?)(:.*)?$");
			// Expects exactly "port out of range:" followed by digits, e.g. "port out of
			// range:70000" gives 70000. Any other IllegalArgumentException message goes to
			// ILLEGAL_CONNECT_INFO.
			s_portOutOfRangeRE = new RE("^port out of range:(\\d+)$");
		}
		catch (RESyntaxException e)
		{
			// We are confident the expression is correct
		}
	}

	/**
	 * Constructor accepting a server URL for OCM and setting up the connection to the server.
	 *
	 * @param    serviceEndPoint  the URI of the server to connect to
	 *
	 * @exception  NetworkException
	 */
	public OCMEndPoint(URI serviceEndPoint)
			throws NetworkException
	{
		// The failure is written to the system console with the configCCR path, then rethrown
		// unchanged so the caller still gets the NetworkException.
		try
		{
			// just attempt the connection and let the exceptions misroute out
			initialize(serviceEndPoint, new Properties(), false);
		}
		catch (NetworkException n)
		{
			logConnectFailure();
			throw n;
		}
	}

	/**
	 * dummy is passed through as the isRepeater flag.
	 */
	public OCMEndPoint(URI serviceEndPoint, boolean dummy)
			throws NetworkException
	{
		try
		{
			// just attempt the connection and let the exceptions misroute out
			initialize(serviceEndPoint, new Properties(), dummy);
		}
		catch (NetworkException n)
		{
			logConnectFailure();
			throw n;
		}
	}

	public OCMEndPoint(URI serviceEndPoint, Properties props)
			throws NetworkException
	{
		try
		{
			// just attempt the connection and let the exceptions misroute out
			initialize(serviceEndPoint, props, false);
		}
		catch (NetworkException n)
		{
			logConnectFailure();
			throw n;
		}
	}

	/**
	 * Reuses the given EndPoint and its HTTPConnection, so both objects share one connection and
	 * its timeouts. Unlike the other constructors, a failure here is not reported through
	 * logConnectFailure.
	 */
	public OCMEndPoint(EndPoint endPointParam)
			throws NetworkException
	{

		// just attempt the connection and let the exceptions misroute out
		m_endPoint = endPointParam;
		m_ocmConnection = OCMHTTPConnection.createConnection(m_endPoint.getConnection(), m_endPoint.getIsRepeater());
	}

	public OCMEndPoint(EndPointAddr epAddr)
			throws NetworkException
	{
		try
		{
			// just attempt the connection and let the exceptions misroute out and set isRepeater parm as appropriate
			initialize(epAddr.getURI(), new Properties(), epAddr.getIsRepeater());
		}
		catch (NetworkException n)
		{
			logConnectFailure();
			throw n;
		}
	}

	/**
	 * Method to authenticate with CSI credentials for OCM
	 *
	 * @param      username is the oracle email or metalink userid supplied by the user
	 * @param      csi is the CSI number presented by the user
	 * @param      sitecode is the three digit country code where the user is located.
	 *
	 * @return     returns a String representing the cipher or throws an exception
	 *
	 * @exception  NetworkException
	 */
	public String authenticateUser(String username, String csi, int sitecode)
			throws NetworkException
	{

		// build up the parameters for security check
		NVPair[] params =
		{
				new NVPair("cmd", "authenticate"), new NVPair("form", "CSI"), new NVPair("X-ORCL-META", username),
				new NVPair("X-ORCL-CUST", csi), new NVPair("X-ORCL-CTRY", Integer.toString(sitecode)),
				new NVPair("X-ORCL-CCRCOLLPROT", COLLECTOR_PROTOCOL_VER) };

		// Logged before sending. This form carries no password, so nothing is masked.
		dumpRegistrationNVPairs("CSI authentication", params);

		// go post it to OCM and return whatever it gives back
		return (postAuthenticationRequest(params));
	}

	/**
	 * Method to authenticate with email and password credentials for OCM
	 *
	 * @param      email is the email address supplied by the user
	 * @param      pwd is the password supplied by the user
	 *
	 * @return     returns a String representing the cipher or throws an exception
	 *
	 * @exception  NetworkException
	 */
	public String authenticateUser(String email, byte[] pwd)
			throws NetworkException
	{

		// build up the parameters for security check
		NVPair[] params =
		{
				new NVPair("cmd", "authenticate"), new NVPair("form", "MLIDPW"), new NVPair("X-ORCL-METAEML", email),
				new NVPair("X-ORCL-METAPWD", new String(pwd)), new NVPair("X-ORCL-CCRCOLLPROT", COLLECTOR_PROTOCOL_VER) };

		// The password bytes are decoded with the platform default charset.
		dumpRegistrationNVPairs("email authentication", params);
		// go post it to OCM and return whatever it gives back
		return (postAuthenticationRequest(params));
	}

	/** Loads the class with the given name. */
	static Class loadClass(String class_name)
	{
		try
		{
			return Class.forName(class_name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Writes the pairs as name=value joined by "&", e.g.
	 * "cmd=authenticate&form=MLIDPW&X-ORCL-METAEML=...&X-ORCL-METAPWD=************". Only
	 * X-ORCL-METAPWD is masked, and X-ORCL-REGCIPHER and all other values are logged as is.
	 * Nothing happens unless debug is enabled.
	 */
	private void dumpRegistrationNVPairs(String string, NVPair[] params)
	{
		// dump all of the parameters passed in if we are in debug mode
		if (s_logger.isDebugEnabled())
		{

			String PWD_MASK1 = PWD_MASK;
			StringBuffer paramStr = new StringBuffer();
			for (int i = 0; i < params.length; i++)
			{

				if (i > 0)
				{

					paramStr.append("&");
				}
				paramStr.append(params[i].getName());
				paramStr.append("=");

				// make sure the etp pwd is not in the logs in plain text
				if (params[i].getName().equals("X-ORCL-METAPWD"))
				{

					paramStr.append(PWD_MASK1);
				}
				else
				{

					paramStr.append(params[i].getValue());
				}
			}

			// issue log entry for offline parameter debugging
			s_logger.debug(new StringBuffer("Sending ").append(string).append(" request to ").append(
					m_endPoint.getConnectionURL().toExternalForm()).toString());
			s_logger.debug(new StringBuffer("\tParams = ").append(paramStr.toString()).toString());
		}

	}

	/**
	 * Method to deal with the retrieval of a ccr setup kit.
	 *
	 * @param      downloadName is the URI part string used to retrieve the kit
	 * @return     an Inputstream ready to be read from with the content of the file
	 * @exception  FileNotFoundException - if the file is not found
	 * @exception  NetworkException -  if there is another network error occurs
	 */
	public InputStream getFile(String downloadName)
			throws FileNotFoundException, NetworkException
	{

		OCMHTTPResponse response = null;

		try
		{
			// download the file from the URL specified and return back an input stream to it
			response = getOCMConnection().Get(downloadName);

			// analyze response code to throw out proper exception
			final int respCode = response.getStatusCode();
			// Any status of 300 or more fails, redirects included. 500 gives KIT_DOWNLOAD_ERR, 404
			// gives FileNotFoundException with the effective URI, and anything else gives
			// KIT_DOWNLOAD_IERR with the URI and the code.
			if (respCode >= 300)
			{

				switch (respCode)
				{

					case HttpURLConnection.HTTP_INTERNAL_ERROR:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.KIT_DOWNLOAD_ERR, false,
								new Integer[]
								{ new Integer(respCode) }));
					case HttpURLConnection.HTTP_NOT_FOUND:
						throw new FileNotFoundException(s_msgBundle.getMessage(NetMgrMsgID.KIT_NOTFOUND, false,
								new String[]
								{ response.getEffectiveURI().toExternalForm() }));

					default:
					{
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.KIT_DOWNLOAD_IERR, false,
								new Object[]
								{ response.getEffectiveURI().toExternalForm(), new Integer(respCode) }));
					}
				}

			}
			else
			{

				// The caller owns this stream and must close it.
				return (response.getInputStream());
			}

		}
		catch (FileNotFoundException fnfe)
		{
			throw fnfe;
		}
		catch (IOException ioe)
		{
			throw new NetworkException(processSendingError(ioe));
		}
		catch (ModuleException e)
		{
			throw new NetworkException(processSendingError(e), e);
		}
		catch (GeneralSecurityException e)
		{
			throw new NetworkException(processSendingError(e), e);
		}
	}

	/**
	 * Null only when no connection was built.
	 */
	OCMHTTPConnection getOCMConnection()
	{
		if (m_ocmConnection != null)
		{
			return (m_ocmConnection);
		}
		else
		{
			return null;
		}
	}

	/**
	 * The HTTPConnection of the embedded EndPoint. The registration methods change its timeouts
	 * through this.
	 */
	HTTPConnection getConnection()
	{

		if (m_endPoint != null)
		{

			return (m_endPoint.getConnection());
		}
		else
		{

			return null;
		}
	}

	/** used to calculate the connection timeout value */
	static int getConnectionTimeout()
	{
		// Reads ccr.netmgr.timeout.connect. EndPoint.DEFAULT_CONNECT_TIMEOUT applies when the key
		// is absent or the config is not available yet (IllegalStateException); only that
		// exception is caught. This also runs from the static initializer, so the library-wide
		// default is fixed when the class loads.
		int connTimeout = EndPoint.DEFAULT_CONNECT_TIMEOUT;
		UplinkHomeConfig config = null;

		// grab the connection timeout out of the config file if set
		// this is defaulted to the defaults if no config present
		try
		{
			config = UplinkHomeConfig.getInstance();
			connTimeout = config.getProperty("ccr.netmgr.timeout.connect", EndPoint.DEFAULT_CONNECT_TIMEOUT);
		}
		catch (IllegalStateException i)
		{
			connTimeout = EndPoint.DEFAULT_CONNECT_TIMEOUT;
		}
		return connTimeout;
	}

	/** used to calculate the read timeout value */
	static int getReadTimeout()
	{
		// Same rule for ccr.netmgr.timeout.read, with EndPoint.DEFAULT_READ_TIMEOUT as the
		// fallback.
		int readTimeout = EndPoint.DEFAULT_READ_TIMEOUT;
		UplinkHomeConfig config = null;

		// grab the read timeout out of the config file if set
		// this is defaulted to the defaults if no config present
		try
		{
			config = UplinkHomeConfig.getInstance();
			readTimeout = config.getProperty("ccr.netmgr.timeout.read", EndPoint.DEFAULT_READ_TIMEOUT);
		}
		catch (IllegalStateException i)
		{
			readTimeout = EndPoint.DEFAULT_READ_TIMEOUT;
		}

		return readTimeout;

	}

	/** 
	 * get the list of updates available from the ccr configuration server
	 * @param params_v the list of parameters to be uploaded to the server for further filtering
	 * @param hostname the host name sent as X-ORCL-HOST
	 * @param installdir the installation directory sent as X-ORCL-HOME
	 * @param orgi the value sent as X-ORCL-ORGI
	 * @param regkey the registration key sent as X-ORCL-REGKEY
	 * @param configHome the configuration home sent as X-ORCL-CFGHOME
	 * @return the xml string describing the list of updates or null if the response text could not be parsed
	 * @throws NetworkException if a problem happened trying to retrieve the updates from OCM
	 */
	public String getUpdates(Vector params_v, String hostname, String installdir, String orgi,
			String regkey, String configHome)
			throws NetworkException
	{
		String result = null;

		try
		{

			// copy the caller's parameters so the passed in list is not modified
			Vector extraParamVector = new Vector();
			// The copy leaves the caller's Vector untouched, and the fixed pairs below go after
			// the caller's pairs. Every element must be an NVPair, because copyInto throws
			// ArrayStoreException otherwise. A null params_v throws NullPointerException.
			extraParamVector.addAll(params_v);

			// load the extra name value pairs onto the end of the list
			// the are needed for the post request
			extraParamVector.add(new NVPair("X-ORCL-ORGI", orgi));
			extraParamVector.add(new NVPair("X-ORCL-HOST", hostname));
			extraParamVector.add(new NVPair("X-ORCL-HOME", installdir));

			String osname = System.getProperty("os.name");
			// Any Windows variant, e.g. "Windows 10", is sent as "Windows". Other platforms send
			// os.name unchanged.
			if (osname.startsWith("Windows"))
			{

				osname = "Windows";
			}
			extraParamVector.add(new NVPair("X-ORCL-PLAT", osname));

			extraParamVector.add(new NVPair("X-ORCL-CFGHOME", configHome));
			extraParamVector.add(new NVPair("X-ORCL-REGKEY", regkey));
			extraParamVector.add(new NVPair("X-ORCL-PLVR", System.getProperty("os.version")));
			extraParamVector.add(new NVPair("X-ORCL-ARCH", System.getProperty("os.arch")));
			extraParamVector.add(new NVPair("X-ORCL-CCRCOLLPROT", COLLECTOR_PROTOCOL_VER));

			NVPair[] params = new NVPair[extraParamVector.size()];
			extraParamVector.copyInto(params);

			// dump all of the inbound parameters if we are in debug mode
			if (s_logger.isDebugEnabled())
			{
				// Unlike the registration dump, nothing is masked here, so X-ORCL-REGKEY appears
				// in the debug log as is.
				StringBuffer paramStr = new StringBuffer();
				String u_param;
				for (int i = 0; i < params.length; i++)
				{
					if (i > 0)
					{
						paramStr.append("&");
					}

					paramStr.append(params[i].getName());
					paramStr.append("=");
					u_param = params[i].getValue();
					paramStr.append(u_param);
				}

				// issue log entry for parameter debugging
				s_logger.debug(new StringBuffer("Sending getUpdates request to ").append(
						m_endPoint.getConnectionURL().toExternalForm()).toString());
				s_logger.debug(new StringBuffer("\tParams = ").append(paramStr.toString()).toString());

			}

			// issue request and receive response from server
			OCMHTTPResponse response = getOCMConnection().Post(GETUPDATES_URI, params);

			int resp_status = response.getStatusCode();
			if (resp_status >= 300)
			{
				switch (resp_status)
				{

					case HttpURLConnection.HTTP_INTERNAL_ERROR:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.INVENTORY_SEND_FAILURE, false,
								new Integer[]
								{ new Integer(resp_status) }));

					// Building this message reads the body. A ParseException thrown there is
					// caught below, and the method then returns null instead of throwing.
					default:
					{
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.HTTP_FAILURE, false, new Object[]
						{ new Integer(resp_status), response.getReasonLine(), response.getText() }));
					}

				}

			}
			// A ParseException here also ends in a null return, so callers must handle null as
			// well as NetworkException.
			result = response.getText();
			if (s_logger.isDebugEnabled())
			{
				s_logger.debug(new StringBuffer("Result from the getUpdates() request is: ").append(result).toString());

			}
			return (result);

		}
		catch (IOException ioe)
		{
			throw new NetworkException(processSendingError(ioe));
		}
		catch (ModuleException e)
		{
			throw new NetworkException(processSendingError(e), e);
		}
		catch (GeneralSecurityException e)
		{
			throw new NetworkException(processSendingError(e), e);
		}
		catch (ParseException p)
		{
			// the response text could not be parsed; fall through and return null
		}

		// Reached only through the ParseException catch.
		return null;
	}

	/**
	 * Builds the EndPoint, then the OCMHTTPConnection over its HTTPConnection. Every setup failure
	 * becomes a NetworkException with a user-facing message. MalformedURLException,
	 * SSLPeerUnverifiedException and UnknownHostException are IOExceptions, so their catches must
	 * stay ahead of the IOException catch.
	 */
	private void initialize(URI serviceEndPoint, Properties props, boolean isRepeater)
			throws NetworkException
	{

		if (s_logger.isDebugEnabled())
		{

			s_logger.debug(new StringBuffer("OCMEndPoint() : with URI of ").append(serviceEndPoint).append(
					", isRepeater of ").append(isRepeater).toString());
		}

		try
		{
			EndPointAddr ep = new EndPointAddr(null, isRepeater, serviceEndPoint);

			m_endPoint = new EndPoint(ep, props);
			m_ocmConnection = OCMHTTPConnection.createConnection(m_endPoint.getConnection(), m_endPoint.getIsRepeater());
		}
		catch (MalformedURLException e)
		{
			// The URL is incorrectly formed. Message this.
			throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.URL_FORMAT_ERR, false, new String[]
			{ serviceEndPoint.toExternalForm() }), e);
		}
		catch (ProtocolNotSuppException e)
		{
			// If the protocol is not supported
			throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.PROTOCOL_TYPE_UNK, false, new String[]
			{ serviceEndPoint.toExternalForm() }), e);
		}
		catch (SSLPeerUnverifiedException e)
		{
			// The most likely cause would be because the server presented an invalid certificate.
			// Since we can't get into any detail in HTTPClient, throw a generic message
			throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.CONNECT_ERROR, false), e);
		}
		catch (UnknownHostException ue)
		{
			// If the host name cannot be resolved
			if (s_logger.isDebugEnabled())
			{

				s_logger.debug(ue);
			}

			// get the error message from the exception
			String msg = ue.getMessage();

			// declare an object to place the message string in for the exception to throw
			String emsg = null;
			if (s_unknownHostRE.match(msg))
			{

				// use HTTPConnection and the configCCR command for the default
				String emgrCfg = s_msgBundle.getMessage(NetMgrMsgID.CCR_ENDPOINT_CONFIG, false);

				// go retrieve the paren containing the host name out of the message
				String invHost = s_unknownHostRE.getParen(1);
				String proxyHost = System.getProperty("http.proxyHost");
				// A case-insensitive match with http.proxyHost means the proxy name itself could
				// not be resolved, so the proxy configuration is named instead. Only the system
				// property is consulted here, not the EndPoint's proxy.
				if (proxyHost != null)
				{

					// if the host indicated in the property is the same as the bad host, the user needs to configure the proxy server
					if (invHost.equalsIgnoreCase(proxyHost))
					{

						emgrCfg = s_msgBundle.getMessage(NetMgrMsgID.CCR_PROXY_CONFIG, false);
					}
				}

				emsg = s_msgBundle.getMessage(NetMgrMsgID.UNKNOWN_HOST, false, new String[]
				{ emgrCfg, invHost });

			}
			else
			{
				// generate a different error message
				emsg = s_msgBundle.getMessage(NetMgrMsgID.UNKNOWN_HOST_UNCATEGORIZED, false, new String[]
				{ msg });
			}

			// throw the exception with the message
			throw new NetworkException(emsg);

		}
		catch (IllegalArgumentException ue)
		{

			// get the message from the exception so that it can be deciphered
			String msg = ue.getMessage();

			// declare an object to store the message from the exception in
			// to pass onto the message bundle
			String emsg = null;

			// If the rejected port equals http.proxyPort (80 when the property is unset), the
			// message points to the proxy configuration instead of the endpoint one. A non-numeric
			// http.proxyPort makes parseLong throw NumberFormatException, which leaves initialize
			// without being wrapped.
			if (s_portOutOfRangeRE.match(msg))
			{

				// use HTTPConnection and the configCCR command for the default
				String emgrCfg = s_msgBundle.getMessage(NetMgrMsgID.CCR_ENDPOINT_CONFIG, false);

				// go check and see what the proxy server is set to to see if that
				// is the bad port the user entered
				String proxyPort = System.getProperty("http.proxyPort");
				long port = 80;
				if (proxyPort != null)
				{

					port = Long.parseLong(proxyPort);
				}

				// go retrieve the paren containing the port number out of the message
				long invPort = Long.parseLong(s_portOutOfRangeRE.getParen(1));
				if (invPort == (port))
				{

					// message the user that they need to configure the proxy
					emgrCfg = s_msgBundle.getMessage(NetMgrMsgID.CCR_PROXY_CONFIG, false);
				}

				emsg = s_msgBundle.getMessage(NetMgrMsgID.INVALID_PORT, false, new Object[]
				{ emgrCfg, new Long(invPort) });
			}
			else
			{

				// generate a different error message
				emsg = s_msgBundle.getMessage(NetMgrMsgID.ILLEGAL_CONNECT_INFO, false, new String[]
				{ msg });
			}

			// throw the exception with the message
			throw new NetworkException(emsg);
		}
		catch (IOException ie)
		{
			// An error occurred during the IO processes to check connection
			// generate generic message and put in io exception
			throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.CONNECT_ERROR, false), ie);
		}
		catch (ParseException pe)
		{

			// get the message from the exception and use it to report the url in error
			throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.URL_FORMAT_ERR, false, new String[]
			{ serviceEndPoint.toExternalForm() }), pe);
		}
	}

	/**
	 * Routine to log the fact that we couldn't connect, naming the configuration
	 * utility to use for reconfiguration.
	 */
	public static void logConnectFailure()
	{

		// build the config utility name and message
		String cfgUtility = FileSpec.catfile(new String[]
		{ Collector.getOracleHome(), UplinkPath.BIN_PATH, CONFIG_CCR });
		// The message names the configCCR path built from Collector.getOracleHome() and
		// UplinkPath.BIN_PATH.
		String logMsg = s_loggerMsg.format(new String[]
		{ cfgUtility });

		// log the message
		SystemConsole.logMessage(SystemConsole.LEVEL_WARNING, logMsg);

	}

	private String postAuthenticationRequest(NVPair[] params)
			throws NetworkException
	{

		OCMHTTPResponse response = null;
		int timeOut = 0;
		UplinkHomeConfig config = null;

		// grab the registration timeout out of the config file if set
		// this is defaulted to the defaults if no config present
		try
		{
			// The value is in milliseconds, with DEFAULT_REGISTER_TIMEOUT (60000) used when the
			// key is absent or the config is unavailable.
			config = UplinkHomeConfig.getInstance();
			timeOut = config.getProperty("ccr.netmgr.timeout.register", DEFAULT_REGISTER_TIMEOUT);
		}
		catch (IllegalStateException i)
		{
			timeOut = DEFAULT_REGISTER_TIMEOUT;
		}

		// The read timeout is set on the HTTPConnection owned by m_endPoint and is never restored.
		// Every later request on this instance, uploads included, keeps the registration timeout:
		// 60000 ms by default, or ccr.netmgr.timeout.register.
		getConnection().setTimeout(timeOut);
		if (s_logger.isDebugEnabled())
		{

			s_logger.debug(new StringBuffer("Authenticating with a read timeout of ").append(timeOut).append("ms.")
					.toString());
		}

		// go set the real connection timeout
		getConnection().setConnectionTimeout(getConnectionTimeout());

		try
		{
			// try the OCM server
			response = getOCMConnection().Post(REGISTRATION_URI, params);

			// get the response status code--resulting from the call
			int respCode = response.getStatusCode();

			if (s_logger.isDebugEnabled())
			{

				s_logger.debug(new StringBuffer("return code is: ").append(respCode).toString());
			}
			if (respCode >= 300)
			{
				switch (respCode)
				{

					case HttpURLConnection.HTTP_INTERNAL_ERROR:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.REGISTRATION_COMMS_ERR, false,
								new Integer[]
								{ new Integer(respCode) }));
					case HttpURLConnection.HTTP_PROXY_AUTH:
						throw new NetworkException(s_msgBundle.getMessage(
								NetMgrMsgID.REGISTRATION_PROXYAUTH_FAILURE, false));
					default:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.HTTP_FAILURE, false,
								new Object[]
								{ new Integer(respCode), response.getReasonLine(), response.getText() }));
				}

			}
			String result = response.getText();
			if (s_logger.isDebugEnabled())
			{
				s_logger.debug(new StringBuffer("Result from the authenticateUser() request is: ").append(result)
						.toString());

			}
			AuthenticationXMLParse parser = new AuthenticationXMLParse();
			try
			{
				WebsvcResponse resp = new WebsvcResponse(response, parser);
				if (s_logger.isDebugEnabled())
				{

					// The cipher text is written to the debug log unmasked.
					s_logger.debug(new StringBuffer("Received cipherText of: ").append(parser.cipherText()).toString());
				}
				// Success means HTTP status below 300 and service status 202, after which the
				// cipher text is returned. Code 1005 is mapped only here; postRegistrationRequest
				// has no case for it.
				int status = resp.getRequestStatusCode();
				switch (status)
				{

					case 1001:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.INV_REGISTRATION_CREDS, false));
					case 202:
						break;
					case 1002:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.REGISTRATION_SQLERR, false,
								new String[]
								{ resp.getRequestResponseMessage() }));
					case 1004:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.BAD_REGISTRATION_PARAMS, false));
					case 1005:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.REGISTRATION_AUTH_ATTACK, false));

					default:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.UNKNOWN_ERR, false, new String[]
						{ new Integer(resp.getRequestStatusCode()).toString(), resp.getRequestResponseMessage() }));

				}
			}
			catch (SAXException dcx)
			{
				throw new NetworkException(dcx.toString());
			}
			return (parser.cipherText());
		}
		catch (InterruptedIOException io)
		{
			// This catch covers read and connect timeouts, since SocketTimeoutException is an
			// InterruptedIOException, and it must stay ahead of the IOException catch. The
			// response stream is closed if one exists, and any failure while closing is ignored so
			// the timeout is what gets reported.
			InputStream ins = null;
			try
			{
				if (response != null)
				{
					ins = response.getInputStream();
					if (ins != null)
					{
						ins.close();
					}
				}
			}
			catch (Exception ignore)
			{
			}
			throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.REGISTRATION_COMMS, false), io);
		}
		catch (IOException ie)
		{

			// for test that needs to move to be more generic!
			if (ie.getMessage() != null
					&& ie.getMessage().startsWith("Bug in authorization handling: server refused the given info"))
			{

				// The rejected-proxy-credentials case is recognised only by this exact message
				// prefix. Any other wording is reported as REGISTRATION_COMMS.
				throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.REGISTRATION_PROXYAUTH_FAILURE, false));
			}
			else
			{

				throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.REGISTRATION_COMMS, false), ie);
			}
		}
		catch (GeneralSecurityException gse)
		{

			throw new NetworkException(gse.getMessage(), gse);

		}
		catch (ModuleException me)
		{

			// Most likely this is a wrapper of a SocketException
			throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.LINK_ERR, false));

		}
		catch (ParseException pe)
		{

			// this is extremely unlikely to happen--if it does it implies a problem with the message format text
			// that is a developer error and not an internal one.
			throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.REGISTRATION_RESPONSE_ERR, false), pe);

		}

	}

	private RegistrationKeyDoc postRegistrationRequest(NVPair[] params)
			throws NetworkException
	{

		// Holds the body only for the debug log.
		String result = "";
		OCMHTTPResponse response = null;
		int timeOut = 0;
		UplinkHomeConfig config = null;

		// grab the registration timeout out of the config file if set
		// this is defaulted to the defaults if no config present
		try
		{
			config = UplinkHomeConfig.getInstance();
			timeOut = config.getProperty("ccr.netmgr.timeout.register", DEFAULT_REGISTER_TIMEOUT);
		}
		catch (IllegalStateException i)
		{
			timeOut = DEFAULT_REGISTER_TIMEOUT;
		}

		getConnection().setTimeout(timeOut);
		if (s_logger.isDebugEnabled())
		{

			s_logger.debug(new StringBuffer("Registering with a read timeout of ").append(timeOut).append("ms.")
					.toString());
		}

		// go set the real connection timeout
		getConnection().setConnectionTimeout(getConnectionTimeout());

		try
		{
			// try the OCM server
			response = getOCMConnection().Post(REGISTRATION_URI, params);

			// get the response status code--resulting from the call
			int respCode = response.getStatusCode();

			if (s_logger.isDebugEnabled())
			{

				s_logger.debug(new StringBuffer("return code is: ").append(respCode).toString());
			}
			if (respCode >= 300)
			{
				switch (respCode)
				{

					case HttpURLConnection.HTTP_INTERNAL_ERROR:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.REGISTRATION_COMMS_ERR, false,
								new Integer[]
								{ new Integer(respCode) }));
					case HttpURLConnection.HTTP_PROXY_AUTH:
						throw new NetworkException(s_msgBundle.getMessage(
								NetMgrMsgID.REGISTRATION_PROXYAUTH_FAILURE, false));
					default:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.HTTP_FAILURE, false,
								new Object[]
								{ new Integer(respCode), response.getReasonLine(), response.getText() }));
				}

			}
			result = response.getText();
			if (s_logger.isDebugEnabled())
			{
				s_logger.debug(new StringBuffer("Result from the registerUser() request is: ").append(result).toString());

			}
			RegistrationXMLParse parser = new RegistrationXMLParse();
			try
			{
				WebsvcResponse resp = new WebsvcResponse(response, parser);
				// Service status 202 returns the registration document. 1003 (duplicate
				// registration ID) is reported only here. Unknown codes, 1005 included, end in
				// UNKNOWN_ERR with the code and the service message.
				int status = resp.getRequestStatusCode();
				switch (status)
				{

					case 1003:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.DUP_REG_ID, false));
					case 1001:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.INV_REGISTRATION_CREDS, false));
					case 202:
					{
						return (parser.getRegistrationDoc());
					}
					// For 1002 this reports the HTTP reason line, whereas
					// postAuthenticationRequest reports the service response message.
					case 1002:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.REGISTRATION_SQLERR, false,
								new String[]
								{ response.getReasonLine() }));
					case 1004:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.BAD_REGISTRATION_PARAMS, false));

					default:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.UNKNOWN_ERR, false, new String[]
						{ new Integer(resp.getRequestStatusCode()).toString(), resp.getRequestResponseMessage() }));

				}
			}
			catch (SAXException dcx)
			{
				throw new NetworkException(dcx.toString());
			}
		}
		catch (InterruptedIOException io)
		{
			InputStream ins = null;
			try
			{
				if (response != null)
				{
					ins = response.getInputStream();
					if (ins != null)
					{
						ins.close();
					}
				}
			}
			catch (Exception ignore)
			{
			}
			throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.REGISTRATION_COMMS, false), io);
		}
		catch (IOException ie)
		{

			// for test that needs to move to be more generic!
			if (ie.getMessage() != null
					&& ie.getMessage().startsWith("Bug in authorization handling: server refused the given info"))
			{

				throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.REGISTRATION_PROXYAUTH_FAILURE, false));
			}
			else
			{

				throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.REGISTRATION_COMMS, false), ie);
			}
		}
		catch (GeneralSecurityException gse)
		{

			throw new NetworkException(gse.getMessage(), gse);

		}
		catch (ModuleException me)
		{

			// Most likely this is a wrapper of a SocketException
			throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.LINK_ERR, false));

		}
		catch (ParseException pe)
		{

			// this is extremely unlikely to happen--if it does it implies a problem with the message format text
			// that is a developer error and not an internal one.
			throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.REGISTRATION_RESPONSE_ERR, false), pe);

		}

	}

	/**
	 * Logs the proxy host and port at INFO, only when the connection has a proxy host.
	 */
	protected void preConnect()
	{

		if (s_logger.isEnabledFor(Logger.INFO))
		{
			if (getConnection().getProxyHost() != null)
			{

				s_logger.info(NetMgrMsgID.PROXY_CONFIG, new Object[]
				{ getConnection().getProxyHost(), new Long(getConnection().getProxyPort()) });
			}
		}

	}

	/**
	 * send a test to the repeater to test the communications setup
	 *
	 * @return the message from the repeater, or an empty string if the response is not from a repeater
	 */
	public String processRepeaterTestRequest()
			throws NetworkException
	{

		// Stays empty when the reply did not come through a repeater.
		String message = "";

		try
		{

			// This relative name is posted as the request path, with no parameters.
			String emccrBaseTestRequest = "EMCCR_TEST_CMD";

			// go post the message to the repeater
			OCMHTTPResponse response = getOCMConnection().Post(emccrBaseTestRequest, null);

			// check the return code and react to any problems
			int respCode = response.getStatusCode();
			if (respCode >= 300)
			{
				switch (respCode)
				{

					case HttpURLConnection.HTTP_INTERNAL_ERROR:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.REPEATER_UNAVAILABLE_ERR, false,
								new Integer[]
								{ new Integer(respCode) }));
					default:
						throw new NetworkException(s_msgBundle.getMessage(NetMgrMsgID.HTTP_FAILURE, false,
								new Object[]
								{ new Integer(respCode), response.getReasonLine(), response.getText() }));
				}

			}

			// if it's a repeater return the message from the repeater
			if (response instanceof OCMRepeaterHTTPResponse)
			{
				message = ((OCMRepeaterHTTPResponse) response).getRepeaterMessage();
			}

			// go return the message from the repeater
			return (message);
		}
		catch (Exception e)
		{
			// Every failure, including the NetworkExceptions thrown above, is rewrapped with its
			// message only, and the cause is not kept.
			throw new NetworkException(e.getMessage());
		}

	}

	/**
	 * Logs the failure at error level and returns the user message. Both carry the endpoint URL
	 * and e.getMessage(), so m_endPoint must be set.
	 */
	private String processSendingError(Exception e)
	{
		String msg = s_msgBundle.getMessage(NetMgrMsgID.ERROR_SENDING, false, new String[]
		{ m_endPoint.getConnectionURL().toString(), e.getMessage() });
		s_logger.error(NetMgrMsgID.INVALID_RESPONSE, new String[]
		{ m_endPoint.getConnectionURL().toString(), e.getMessage() });
		return msg;
	}

	/**
	 * Method to perform email anonmous type Registration
	 * @param email the email address if present. this is the original email entered into the configuration utility
	 * @param hostname the host name of the installation
	 * @param installdir the installation directory
	 * @param oracleHome the configuration home
	 * @return the registration key document from the anonymous registration
	 *
	 * @exception  NetworkException if the registration fails
	 */
	public RegistrationKeyDoc registerAnonymous(String email, String hostname, String installdir, String oracleHome)
			throws NetworkException
	{

		// A null oracleHome or email becomes "" so those pairs always carry a value. hostname and
		// installdir are sent as given.
		String oh = oracleHome;
		if (oh == null)
		{
			oh = "";
		}
		String eml = email;
		if (eml == null)
		{
			eml = "";
		}

		// build up the parameters for registration
		NVPair[] params =
		{

				new NVPair("cmd", "register"), new NVPair("form", "ANONYMOUS"), new NVPair("X-ORCL-METAEML", eml),
				new NVPair("X-ORCL-HOST", hostname), new NVPair("X-ORCL-HOME", installdir),
				new NVPair("X-ORCL-CFGHOME", oh), new NVPair("X-ORCL-CCRCOLLPROT", COLLECTOR_PROTOCOL_VER) };

		dumpRegistrationNVPairs("Anonymous registration", params);
		// go post it to OCM and return whatever it gives back
		return (postRegistrationRequest(params));
	}

	/**
	 * Method to handle registration of a previously anonymously registered target.
	 *
	 * @param       regkey is the registration key that needs re-validation
	 * @param       email is the value sent as X-ORCL-ORGI
	 * @param       hostname is the installation's hostname found by CCR
	 * @param       installdir is the installation directory
	 * @param       oracleHome is the configuration home
	 *
	 * @return      the registration key document from the anonymous re-registration
	 *
	 * @exception   NetworkException if the registration fails
	 */
	public RegistrationKeyDoc registerAnonymous(String regkey, String email, String hostname, String installdir,
			String oracleHome)
			throws NetworkException
	{

		String oh = oracleHome;
		if (oh == null)
		{
			oh = "";
		}
		// Here email goes out as X-ORCL-ORGI, not X-ORCL-METAEML, and is not defaulted when null.
		NVPair[] params =
		{

				new NVPair("X-ORCL-REGKEY", regkey), new NVPair("X-ORCL-ORGI", email),
				new NVPair("cmd", "register"), new NVPair("form", "ANONYMOUS"), new NVPair("X-ORCL-HOST", hostname),
				new NVPair("X-ORCL-HOME", installdir), new NVPair("X-ORCL-CFGHOME", oh),
				new NVPair("X-ORCL-CCRCOLLPROT", COLLECTOR_PROTOCOL_VER) };

		dumpRegistrationNVPairs("Anonymous re-registration", params);
		// go post it to OCM and return whatever it gives back
		return (postRegistrationRequest(params));
	}

	/**
	 * Method to handle validation of a user during registration for which a CSI is available.
	 *
	 * @param      cipher is the cipher string from CSI registration
	 * @param      hostname is the installation's hostname
	 * @param      installdir is the installation directory
	 * @param      oracleHome is the configuration home
	 *
	 * @return     the registration key document from validated registration
	 *
	 * @exception  NetworkException
	 */
	public RegistrationKeyDoc registerUser(String cipher, String hostname, String installdir, String oracleHome)
			throws NetworkException
	{
		String oh = oracleHome;
		if (oh == null)
		{
			oh = "";
		}
		NVPair[] params =
		{

				new NVPair("cmd", "register"), new NVPair("form", "VALIDATED"), new NVPair("X-ORCL-HOST", hostname),
				new NVPair("X-ORCL-HOME", installdir), new NVPair("X-ORCL-CFGHOME", oh),
				new NVPair("X-ORCL-CCRCOLLPROT", COLLECTOR_PROTOCOL_VER), new NVPair("X-ORCL-REGCIPHER", cipher) };

		// cipher is the text returned by authenticateUser, sent as X-ORCL-REGCIPHER.
		dumpRegistrationNVPairs("Validated RegisterUser", params);

		// go post it to OCM and return whatever it gives back
		return (postRegistrationRequest(params));

	}

	/**
	 * Method to send content to the secure endpoint
	 *
	 * @param       data is the collection file to be uploaded as part of the configuration upload
	 * @param       registrationKey is the registration cipherText obtained from registration with he webservice
	 *
	 * @exception   NetworkException  if the upload operation fails
	 */
	public void sendContent(File data, String registrationKey, String orgi, String hostname, String installdir,
			String oracleHome)
			throws NetworkException
	{

		m_collFileSize = data.length();
		String oh = oracleHome;
		if (oh == null || oh.length() == 0)
		{
			oh = "";
		}
		CollectionInputStream collin = new CollectionInputStream(data);
		try
		{
			sendContent(collin, registrationKey, orgi, hostname, installdir, oh);
		}
		finally
		{
			// The stream is closed whether or not the upload succeeds. A failure on close is
			// ignored so it cannot hide the upload result.
			try
			{
				if (collin != null)
				{
					collin.close();
				}
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * The collection file is parsed only to decide the proxy-target headers. The body sent is the
	 * stream itself, with m_collFileSize as its length.
	 */
	private void sendContent(CollectionInputStream data, String registrationKey, String orgi, String hostname,
			String installdir, String oracleHome)
			throws NetworkException
	{

		if (oracleHome == null)
		{

			oracleHome = "";
		}

		OCMHTTPResponse response = null;

		CollectionXMLFileParser cmdColl = null;

		try
		{

			cmdColl = new CollectionXMLFileParser(data.getCollectionFile());

			NVPair[] params = setupConfigUploadHeaders(cmdColl, registrationKey, orgi, hostname, installdir, oracleHome);

			// dump all of the parameters passed in if we are in debug mode
			String url = UPLOAD_URI;
			// url only feeds the debug log; the parameters travel separately in Post.
			if (s_logger.isDebugEnabled())
			{

				String paramStr = EndPoint.getURLParamString(params);

				// make sure there is a parameter string for the debug message
				if (paramStr != null && paramStr.length() > 0)
				{
					url = new StringBuffer(UPLOAD_URI).append("?").append(paramStr).toString();
				}

				// issue log entry for parameter debugging
				s_logger.debug(new StringBuffer("Sending load request to ").append(
						m_endPoint.getConnectionURL().toExternalForm()).toString());
				s_logger.debug(new StringBuffer("\tParams = ").append(url).toString());
			}

			// issue request and receive response from server
			response = getOCMConnection().Post(UPLOAD_URI, data, m_collFileSize, params);

			// parse out the EMRS header and check it. It should be "Success"
			String respid = response.getHeader("X-ORCL-EMRS");
			if (respid != null)
			{
				// X-ORCL-EMRS is optional and the check is skipped when it is absent. When present
				// it must equal "SUCCESS" ignoring case, unlike the prefix test on the next
				// header.
				if (!(respid.equalsIgnoreCase("SUCCESS")))
				{

					String emsg = s_msgBundle.getMessage(NetMgrMsgID.HANDSHAKE_FAILED, false, new Object[]
					{ m_endPoint.getConnectionURL().toString(), respid });
					s_logger.error(NetMgrMsgID.HANDSHAKE_FAILED, new Object[]
					{ m_endPoint.getConnectionURL().toString(), respid });
					throw new NetworkException(emsg);

				}
			}

			// check for the header returned from the server to indicate success or failure
			String ch = response.getHeader(UPLOAD_RESPONSE_HEADER_NAME);
			String chStr = ch;
			// Success needs EM_UPLOAD_NOTIF_RESPONSE to be present and to start with "SUCCESS",
			// compared case-sensitively. "SUCCESS" and "SUCCESSFUL" pass, "success" fails. The
			// HTTP status code is never checked, so these headers alone decide the outcome.
			if ((ch == null) || (!ch.startsWith("SUCCESS")))
			{
				if (chStr == null)
				{
					// Without the header, the HTTP reason line is reported instead.
					chStr = response.getReasonLine();
				}
				String emsg = s_msgBundle.getMessage(NetMgrMsgID.INVALID_RESPONSE, false, new Object[]
				{ m_endPoint.getConnectionURL().toString(), chStr });
				s_logger.error(NetMgrMsgID.INVALID_RESPONSE, new Object[]
				{ m_endPoint.getConnectionURL().toString(), chStr });
				throw new NetworkException(emsg);
			}

			// success
			return;
		}
		catch (SAXException dcx)
		{
			throw new NetworkException(dcx.toString());
		}
		catch (IOException ioe)
		{

			// the connection was dropped so tell the programmer
			throw new NetworkException(processSendingError(ioe));
		}
		catch (ModuleException e)
		{
			throw new NetworkException(processSendingError(e), e);
		}
		catch (GeneralSecurityException e)
		{
			throw new NetworkException(processSendingError(e), e);
		}
	}

	/**
	 * send a request to OCM's diagnostic server
	 *
	 * @param       uri the URI to post the request to
	 * @param       data the bytes to send with the request
	 * @param       params the parameters to send with the request
	 * @return      the data of the server's response
	 *
	 * @exception   NetworkException
	 */
	public byte[] sendDiagnosticRequest(String uri, byte data[], NVPair params[])
			throws NetworkException
	{

		OCMHTTPResponse response = null;
		byte resp[] = null;

		try
		{

			// dump all of the parameters passed in if we are in debug mode
			String url = uri;
			if (s_logger.isDebugEnabled())
			{

				String paramStr = EndPoint.getURLParamString(params);

				// make sure there is a parameter string for the debug message
				if (paramStr != null && paramStr.length() > 0)
				{
					url = new StringBuffer(uri).append("?").append(paramStr).toString();
				}

				// issue log entry for parameter debugging
				s_logger.debug("Sending upload request to diagnostic server. ");
				s_logger.debug(new StringBuffer("URI: ").append(url).toString());
			}

			// issue request and receive response from server
			response = getOCMConnection().Post(uri, data, params);

			// check the status code of the response
			int statusCode = response.getStatusCode();
			if (s_logger.isDebugEnabled())
			{

				s_logger.debug(new StringBuffer("Server response code for diagnostic request:  ")
						.append(statusCode).toString());
			}

			// Any status of 300 or more fails, and this message carries only the endpoint URL.
			if (statusCode >= 300)
			{

				String emsg = s_msgBundle.getMessage(NetMgrMsgID.ERROR_SENDING, false, new Object[]
				{ m_endPoint.getConnectionURL().toString() });

				NetworkException exc = new NetworkException(emsg);

				// log the failure
				s_logger.error(NetMgrMsgID.ERROR_SENDING, new Object[]
				{ m_endPoint.getConnectionURL().toString() });
				throw exc;
			}
			else
			{

				if (s_logger.isDebugEnabled())
				{

					s_logger.debug("Response received from server: ");
					// The debug output decodes the body with the platform default charset, but the
					// returned bytes are raw.
					s_logger.debug(new String(response.getData()));
				}

				resp = response.getData();
			}

			return (resp);

		}
		catch (IOException ioe)
		{

			// the connection was dropped so tell the programmer
			throw new NetworkException(processSendingError(ioe));
		}
		catch (ModuleException e)
		{
			throw new NetworkException(processSendingError(e), e);
		}
		catch (GeneralSecurityException e)
		{
			throw new NetworkException(processSendingError(e), e);
		}
	}

	private NVPair[] setupConfigUploadHeaders(CollectionXMLFileParser cmdColl, String registrationKey, String orgi,
			String hostname, String installdir, String oracleHome)
			throws NetworkException
	{

		String proxyName;

		NVPair[] params = null;
		ArrayList headerParams = new ArrayList();
		String host = Hostname.getHostname();

		headerParams.add(new NVPair("type", "data"));
		headerParams.add(new NVPair("X-ORCL-EMCV", "4.0.0.0.0"));
		headerParams.add(new NVPair("X-ORCL-EMSV", "4.0.0.0.0"));
		headerParams.add(new NVPair("X-ORCL-EMOV", "4.0.0.0.0"));
		headerParams.add(new NVPair("EMD_URL", new StringBuffer().append("http://").append(host).append("/CCR/")
				.toString()));
		headerParams.add(new NVPair("X-ORCL-EMUR", new StringBuffer().append("http://").append(host).append("/CCR/")
				.toString()));
		headerParams.add(new NVPair("X-ORCL-CCRCOLLPROT", COLLECTOR_PROTOCOL_VER));
		headerParams.add(new NVPair("X-ORCL-HOST", hostname));
		headerParams.add(new NVPair("X-ORCL-ORGI", orgi));
		headerParams.add(new NVPair("X-ORCL-HOME", installdir));
		headerParams.add(new NVPair("X-ORCL-CFGHOME", oracleHome));

		if (cmdColl.isProxyTarget())
		{
			proxyName = cmdColl.getProxyHost();
			// Always "true", since this branch runs only for proxy targets.
			headerParams.add(new NVPair("X-ORCL-PROXY", new Boolean(cmdColl.isProxyTarget()).toString()));
			headerParams.add(new NVPair("X-ORCL-PHOST", proxyName));
			headerParams.add(new NVPair("X-ORCL-PHOME", cmdColl.getProxyHome()));
			headerParams.add(new NVPair("X-ORCL-PCFGHOME", cmdColl.getProxyCfgHome()));
		}

		// only set if not null (this is an optional header)
		if (registrationKey != null)
		{
			// X-ORCL-EMAK is left out entirely when registrationKey is null.
			headerParams.add(new NVPair("X-ORCL-EMAK", registrationKey));
		}
		params = new NVPair[headerParams.size()];
		headerParams.toArray(params);
		return params;

	}
}

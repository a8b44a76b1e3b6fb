/*
 * Resolves a set of configuration values against the installer namespace and writes them out as a
 * domain-creation script. Setters called before execute replace the default templates. execute
 * then passes each field through _iProxy.substitute with _namespace and logs each resolved value,
 * with passwords masked. It then prints the script to the resolved _script path. The script reads
 * the template, configures the server named asiAdminServer, creates one user and writes the domain
 * to _domainDir; a write failure calls goExit, otherwise the task sets _okNext and returns
 * goNext().
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 *  Seville Installer Silent Install :
 *  writes the silent configuration script that creates the ASI domain
 */
public class SevilleCreateASIDomainSilentScriptTask extends AbstractSilentTask {
    private Log _log = LogFactory.getLog(
            SevilleCreateASIDomainSilentScriptTask.class);

    /**
     * These defaults are templates with $...$ placeholders that execute resolves, so a value given
     * to a setter may also carry placeholders.
     */
    private String _script = "$user.dir$$/$asi.txt";
    private String _domainDir = "$USER_INSTALL_DIR$$/$asiDomain";
    private String _user = "weblogic";
    private String _password = "weblogic";
    private String _port = "7001";
    private String _sslport = "7002";
    /**
     * _host has no default; while it stays null, execute skips its substitution and the script
     * gets no ListenAddress line.
     */
    private String _host = null;
    private String _startMode = "dev";
    private String _template = "$user.dir$$/$asi.jar";
    private String _dbDriver = null;
    private String _dbURL = null;
    private String _dbUser = null;
    private String _dbPass = null;

    public void setScript(String scriptFile) {
        _script = scriptFile;
    }

    public void setDomainDir(String domainDir) {
        _domainDir = domainDir;
    }

    public void setUser(String user) {
        _user = user;
    }

    public void setPassword(String password) {
        _password = password;
    }

    public void setPort(String port) {
        _port = port;
    }

    public void setSSLPort(String port) {
        _sslport = port;
    }

    public void setHost(String host) {
        _host = host;
    }

    public void setStartMode(String mode) {
        _startMode = mode;
    }

    public void setTemplate(String templateJar) {
        _template = templateJar;
    }

    public void setDbDriver(String dbDriver) {
        _dbDriver = dbDriver;
    }

    public void setDbURL(String dbURL) {
        _dbURL = dbURL;
    }

    public void setDbUser(String dbUser) {
        _dbUser = dbUser;
    }

    public void setDbPass(String dbPass) {
        _dbPass = dbPass;
    }

    /**
     * @see AbstractSilentTask#execute
     */
    public int execute() {
        // Each field is overwritten in place with its resolved value, so a second call to execute
        // would substitute text that is already resolved.
        _script = _iProxy.substitute(_namespace, _script);

        if (_log.isDebugEnabled()) {
            _log.debug(getClass() + " script is " + _script);
        }

        _domainDir = _iProxy.substitute(_namespace, _domainDir);

        if (_log.isDebugEnabled()) {
            _log.debug(getClass() + " domain dir is " + _domainDir);
        }

        _user = _iProxy.substitute(_namespace, _user);

        if (_log.isDebugEnabled()) {
            _log.debug(getClass() + " user is " + _user);
        }

        _password = _iProxy.substitute(_namespace, _password);

        if (_log.isDebugEnabled()) {
            // Only "****" or "null" is logged here, so the resolved password text does not reach
            // the debug log; dbPass below is masked the same way.
            _log.debug(getClass() + " password is " + (_password == null ? "null" : "****"));
        }

        _port = _iProxy.substitute(_namespace, _port);

        if (_log.isDebugEnabled()) {
            _log.debug(getClass() + " port is " + _port);
        }

        _sslport = _iProxy.substitute(_namespace, _sslport);

        if (_log.isDebugEnabled()) {
            _log.debug(getClass() + " sslport is " + _sslport);
        }

        // The null check keeps a null _host null, which makes the script below leave out the
        // ListenAddress line.
        if (_host != null) {
            _host = _iProxy.substitute(_namespace, _host);
        }

        if (_log.isDebugEnabled()) {
            _log.debug(getClass() + " host is " + _host);
        }

        _startMode = _iProxy.substitute(_namespace, _startMode);

        if (_log.isDebugEnabled()) {
            _log.debug(getClass() + " startMode is " + _startMode);
        }

        _template = _iProxy.substitute(_namespace, _template);

        if (_log.isDebugEnabled()) {
            _log.debug(getClass() + " template is " + _template);
        }

        _dbDriver = _iProxy.substitute(_namespace, _dbDriver);

        if (_log.isDebugEnabled()) {
            _log.debug(getClass() + " dbDriver is " + _dbDriver);
        }

        _dbURL = _iProxy.substitute(_namespace, _dbURL);

        if (_log.isDebugEnabled()) {
            _log.debug(getClass() + " dbURL is " + _dbURL);
        }

        _dbUser = _iProxy.substitute(_namespace, _dbUser);

        if (_log.isDebugEnabled()) {
            _log.debug(getClass() + " dbUser is " + _dbUser);
        }

        _dbPass = _iProxy.substitute(_namespace, _dbPass);

        if (_log.isDebugEnabled()) {
            _log.debug(getClass() + " dbPass is " + (_dbPass == null ? "null" : "****"));
        }

        try {
            // FileWriter truncates any existing file at _script, so each run replaces the whole
            // script rather than appending to it.
            PrintWriter pw = new PrintWriter(new FileWriter(_script));
	
	    // Lines are written in a fixed order: template first, then the server bound as s1 and its
	    // settings, the user bound as u1, the domain options, and last write domain and close
	    // template.
	    pw.println("read template from \"" + _template + "\";");
	    pw.println("find Server \"asiAdminServer\" as s1;");
	    if (_host != null) {
	        pw.println("set s1.ListenAddress \"" + _host + "\";");
	    }
	    // Port values are written as quoted text exactly as substitution returned them; no numeric
	    // check is made here.
	    pw.println("set s1.ListenPort \"" + _port + "\";");
	    pw.println("set s1.SSL.Enabled \"true\";");
	    pw.println("set s1.SSL.ListenPort \"" + _sslport + "\";");
	    pw.println("set s1.SSL.HostnameVerificationIgnored \"true\";");
	    pw.println("create User \"" + _user + "\" as u1;");
	    pw.println("set u1.password \"" + _password + "\";");
	    // OverwriteDomain is set to true so that the script permits an existing domain at
	    // _domainDir to be replaced.
	    pw.println("set OverwriteDomain \"true\";");
	    pw.println("set CreateStartMenu \"false\";");
	    pw.println("set ServerStartMode \"" + _startMode + "\";");
	    pw.println("write domain to \"" + _domainDir + "\";");
	    pw.println("close template;");
	    pw.flush();
	    pw.close();
	    } 
        catch (IOException ioe) {
            // A write failure is logged and ends the install with exit code -1.
            _log.warn(getClass() + " failed to create silent script, exception is " + ioe);
            _iProxy.goExit(getClass() + " failed to create silent script, exception is " + ioe, -1, false);
            return 0;
        }

        // This is set only once the script was written.
        _okNext = true;

        return goNext();
    }
}

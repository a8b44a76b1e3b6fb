/*
 * Fetches product package data and size data from two configured server URLs and saves them in a
 * "sizeinfo" folder of the installer cache, reporting progress as a percentage. execute runs its
 * steps in a fixed order, each needing the one before. It reads the URLs, product name and product
 * version from the namespace's object store, posts the same request data to each server, and
 * writes each response to a file. getCurrent and cancel are meant for another thread, so the
 * fields behind them are volatile. A cancel is checked between steps and makes execute stop early
 * and return true. setNamespace must be called before execute.
 */
package com.bea.plateng.wizard.installer.utils;

import com.bea.cie.gpr.services.delegation.DelegationService;
import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.file.FileDefinitionHelper;
import com.bea.plateng.wizard.installer.helpers.ModulesDownloadHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class SizeInfoRequestor implements ProgressProvider
{
    private Log _log = LogFactory.getLog( SizeInfoRequestor.class );

    private String _namespace;

    /**
     * Set by cancel; each checkpoint in execute that sees it returns true without doing further
     * work.
     */
    private volatile boolean _canceled;

    /**
     * Percent done, moving through 15, 35, 50, 65, 85 and 100 as the steps finish.
     */
    private volatile int _current = 0;

    /**
     * Filled from the resource bundle before any network work, so a later false result has a
     * message to show.
     */
    private String _failureMessage;

    private String _failureTitle;


    public int getCurrent()
    {
        return _current;
    }


    public boolean execute()
    {
        // Without a namespace there is no store or bundle, so a fixed English message is used
        // instead.
        if ( _namespace == null || _namespace.length() < 1 )
        {
            _failureMessage = "Namespace was not set!";
            _failureTitle = "Configuration Error";
            _log.error( _failureMessage );
            return false;
        }

        _failureMessage = ResourceBundleManager.getString( _namespace, "SizeInfoRequestor.failure.message.text" );
        _failureTitle = ResourceBundleManager.getString( _namespace, "SizeInfoRequestor.failure.title.text" );

        IObjectStore objstr = ObjectStoreManager.getObjectStore( _namespace );

        String gprUrlString = ( String ) objstr.retrieveObject( "installer.gpr.server.url" );
        URL gprURL;

        try
        {
            gprURL = new URL( gprUrlString );
        }
        catch ( MalformedURLException ex )
        {
            _log.error( "Bad URL: " + gprUrlString, ex );
            return false;
        }

        String version = DelegationService.getService().getGprImplVersion();
        _log.debug( "gpr-impl version=" + version );

        if ( version == null || version.length() < 1 )
        {
            _log.error( "Unable to detemine gpr-impl version." );
            return false;
        }

        String aliasId = objstr.getString( "installer.product.name" );
        _log.debug( "aliasId=" + aliasId );

        if ( aliasId == null || aliasId.length() < 1 )
        {
            _log.error( "Unable to detemine aliasId." );
            return false;
        }

        String aliasVersion = objstr.getString( "installer.product.version" );
        _log.debug( "aliasVersion=" + aliasVersion );

        if ( aliasVersion == null || aliasVersion.length() < 1 )
        {
            _log.error( "Unable to detemine aliasVersion." );
            return false;
        }

        File sizeinfoDir = new File( FileDefinitionHelper.getCacheDir( objstr ), "sizeinfo" );

        // Example: values V, A and R give "version=V&aliasId=A&aliasVersion=R"; the values are
        // joined as they are, without URL encoding, and the same string is sent to both servers.
        String requestData = "version=" + version + "&aliasId=" + aliasId + "&aliasVersion=" + aliasVersion;

        // First cancel check, after all inputs are validated but before any network call.
        if ( _canceled == true )
        {
            return true;
        }

        _current = 15;

        _log.debug( "Download gpr request url: " + gprURL + " data:" + requestData );

        String response;
        try
        {
            // The same helper is used for both servers; an IOException ends execute with false.
            response = ModulesDownloadHelper.getHttpResponse( gprURL, requestData, objstr );
        }
        catch ( IOException iox )
        {
            _log.error( "Error contacting gpr servlet.", iox );
            return false;
        }

        if ( _canceled == true )
        {
            return true;
        }

        _current = 35;

        // Creates the cache subfolder if needed; if it cannot be made, opening the writer below
        // fails and execute returns false.
        sizeinfoDir.mkdirs();
        File gprFile = new File( sizeinfoDir, "gpr.xml" );

        try
        {
            FileWriter fw = new FileWriter( gprFile );
            try
            {
                fw.write( response );
            }
            finally
            {
                // Closed in finally, so the file handle is released even when the write fails.
                fw.close();
            }
        }
        catch ( IOException e )
        {
            _log.error( "Error writing gpr to " + gprFile, e );
            return false;
        }

        if ( _canceled == true )
        {
            return true;
        }

        _current = 50;

        // The second URL is read only after gpr.xml is written, so a bad sizeinfo URL still leaves
        // that file behind.
        String sizeinfoUrlString = ( String ) objstr.retrieveObject( "installer.sizeinfo.server.url" );
        URL sizeinfoURL;

        try
        {
            sizeinfoURL = new URL( sizeinfoUrlString );
        }
        catch ( MalformedURLException ex )
        {
            _log.error( "Bad URL: " + sizeinfoUrlString, ex );
            return false;
        }

        if ( _canceled == true )
        {
            return true;
        }

        _current = 65;

        _log.debug( "Download sizeinfo request url: " + sizeinfoURL + " data:" + requestData );

        try
        {
            response = ModulesDownloadHelper.getHttpResponse( sizeinfoURL, requestData, objstr );
        }
        catch ( IOException iox )
        {
            _log.error( "Error contacting sizeinfo servlet.", iox );
            return false;
        }

        if ( _canceled == true )
        {
            return true;
        }

        _current = 85;

        // Same folder as gpr.xml; FileWriter writes the response with the platform's default
        // encoding.
        File sizeinfoFile = new File( sizeinfoDir, "size.properties" );

        try
        {
            FileWriter fw = new FileWriter( sizeinfoFile );
            try
            {
                fw.write( response );
            }
            finally
            {
                fw.close();
            }
        }
        catch ( IOException e )
        {
            _log.error( "Error writing sizeinfo to " + sizeinfoFile, e );
            return false;
        }

        // Only reached when both files are written and no cancel was seen.
        _current = 100;

        return true;
    }


    /**
     * Meaningful only after execute has run; before that it is null.
     */
    public String getFailureMessage()
    {
        return _failureMessage;
    }


    public String getFailureTitle()
    {
        return _failureTitle;
    }


    /**
     * Only sets the flag; a request already under way runs to its end before the next check sees
     * it.
     */
    public void cancel()
    {
        _canceled = true;
    }


    public boolean isCanceled()
    {
        return _canceled;
    }


    public void setNamespace( String namespace )
    {
        _namespace = namespace;
    }

}

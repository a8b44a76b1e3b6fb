/*
 * Copies the uninstaller's display name, caption and product names for the admin, SCM and SSM
 * components from the object store into the UninstallDefinition stored under "UNINSTALLER". When
 * that definition is absent, only a warning is logged and the task moves on unchanged.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

public class SevilleUninstallDefTask extends AbstractSilentTask 
{	
    private Log _log = LogFactory.getLog( SevilleUninstallDefTask.class );
    
    /**
     * Constructor
     */
    public SevilleUninstallDefTask(){
    }

    public int execute(){
        
    	String title		= null;
    	String caption		= null;
    	String adminSuite	= null;
    	String ssmSuite		= null;
        String scmSuite		= null;

        title = (String)_iProxy.retrieveObject( _namespace, "seville.uninstall.display.name" );
        if( _log.isDebugEnabled() ) {
            _log.debug( "Retrieved installer display name: "+title );
        }

    	caption = (String)_iProxy.retrieveObject( _namespace, "seville.uninstall.caption" );

        if( _log.isDebugEnabled() ) {
            _log.debug( "Retrieved installer title: "+caption );
        }

        adminSuite = (String)_iProxy.retrieveObject( _namespace, "seville.admin.product.names" );
        if( _log.isDebugEnabled() ) {
            _log.debug( "Retrieved installer admin name: "+adminSuite );
        }
        
        // Missing product names become empty strings, here and for the SCM and SSM names below, so
        // every attribute slot is set to a non-null value.
        if( adminSuite == null ) adminSuite = "";

        scmSuite = (String)_iProxy.retrieveObject( _namespace, "seville.scm.product.names" );

        if( _log.isDebugEnabled() ) {
            _log.debug( "Retrieved installer scm name: "+scmSuite );
        }
        
        if( scmSuite == null ) scmSuite = "";

        ssmSuite = (String)_iProxy.retrieveObject( _namespace, "seville.ssm.product.names" );

        if( _log.isDebugEnabled() ) {
            _log.debug( "Retrieved installer scm name: "+ssmSuite );
        }

        if( ssmSuite == null ) ssmSuite = "";

        UninstallDefinition ud = (UninstallDefinition) 
            _iProxy.retrieveObject( _namespace, "UNINSTALLER" );

        if( ud == null ) {
            _log.warn( "Can not retrieve UnistallDefinition from object store" );
        } else {

            // The display name and title are only overwritten by non-empty values, so the
            // definition keeps its existing names when the store has none.
            if( title != null && title.length() > 0 ) {
                ud.setDisplayName( title );
	    }

        if( caption != null && caption.length() > 0 ) {
            ud.setTitle( caption );
	    }

        // attribute slots: 2 = admin, 0 = ssm, 1 = scm
        ud.setInstAttr( 2, adminSuite );
        ud.setInstAttr( 0, ssmSuite );
        ud.setInstAttr( 1, scmSuite );
    }

        // The task moves on in every case, including when no definition was found.
        _okNext = true;

        return goNext();
    }

}

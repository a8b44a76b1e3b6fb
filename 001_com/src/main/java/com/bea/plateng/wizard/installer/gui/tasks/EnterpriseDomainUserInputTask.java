/*
 * Wizard step that collects five text values: enterprise domain name, logical name, admin port,
 * primary server URL and an optional backup server URL. setupUI builds the labelled grid. okNext
 * runs SevilleSCMInputHelper validators in a fixed order, stops at the first error and hands it to
 * SevilleInstallerGuiHelper.errMsg with the failing field; only if every check passes does it
 * store the values. Raw field text is also kept in the proxy's object store under class-name-based
 * keys: saveFieldValues writes it from okPrev and from a successful okNext, and restoreFieldValues
 * reads it back after setupUI rebuilds the fields. The validators read fields that setupUI
 * creates, so setupUI must run first.
 */
package com.bea.plateng.wizard.installer.gui.tasks;

import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.gui.tasks.AbstractGUITask;
import com.bea.plateng.wizard.installer.helpers.SevilleInstallerGuiHelper;
import com.bea.plateng.wizard.installer.helpers.SevilleSCMInputHelper;
import com.bea.plateng.wizard.plaf.basic.gui.BasicGUITaskPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Composite to get enterprise Domain properties  from the user.
 * This can help setting up configuration information 
 * upto two Administration Servers for SCM:
 * <UL>
 * <LI>Enterprise Domain name    
 * <LI>Logical Name (Administration Server name)
 * <LI>Primary Administration Servier      
 * <LI>Backup Administratior Server (Optional)
 * </UL>
 *
 */

public class EnterpriseDomainUserInputTask extends AbstractGUITask
{


    //  DATA MEMBERS

    private
        BasicGUITaskPanel               _taskPanel;
    private
        JPanel                          _mainPanel      = null;

    private 
        JTextField				        _adminPort = null;
    private JTextField				    _enterpriseDomain = null;
    private JTextField				    _logicalName = null;
    private JTextField					_primaryAdmin = null;
    private JTextField					_backupAdmin = null;
    
    
    
    /**
     * _isScrollable is passed to every errMsg call and, in setupUI, decides whether the main panel
     * is wrapped in a scroll pane sized from _pages.
     */
    private boolean             _isScrollable       = false;
    private int                 _pages              = 1;
    private JScrollPane         _scrollPane         = null;


	/**
	 * When set, execute steps back through goPrevious and setupUI returns null without building a
	 * panel.
	 */
	private boolean				_goPrevious         = false;




    //  CONSTRUCTORS


    public EnterpriseDomainUserInputTask()
    {
        super();
    }



	/**
 	* <p>Returns the trigger status.
	*
    * @return	The trigger status value.
	**/

    public int execute()
    {
        // Both flags are reset on every call, before the possible early return.
        _okNext = false;
        _okPrev = true;
		if ( _goPrevious )
		{
			return goPrevious();
		}
        return 0;
    }



    //  CONFIGURABLE ACTION PHASES


    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);
        // Always reports success once the superclass hook has run.
        return true;
    }




    //  WIZARD CONTROL FUNCTIONS


	public boolean okPrev()
	{
        // Saves without validating, so partly entered or invalid text reappears when the step is
        // shown again.
        saveFieldValues();
		return true;
	}


    /**
     * Validates the entered values and stores them when all are valid.
     */

	public boolean okNext() 
	{
        // errmsg is reused across all checks, and the backup check depends on that.
        String  errmsg;

               
		// Validate the enterprise domain name
        String pd_name = _enterpriseDomain.getText().trim();
        // Checks run in the order domain, logical name, port, primary URL, backup URL; with an
        // empty domain and a bad port, only the domain error is shown.
        errmsg = SevilleSCMInputHelper.validate_enterprise_domain_name
                 (_proxy, _namespace,pd_name);

		if ( errmsg != null ) {
            SevilleInstallerGuiHelper.errMsg
                (_enterpriseDomain, errmsg, 
                 _isScrollable, _mainPanel, _proxy, _namespace );
            return false;
        }


		// Validate the "Logical Name" (Administration Server name) 
        String logicalName = _logicalName.getText().trim();
        errmsg = SevilleSCMInputHelper.validate_admin_scm_pd_name
                 (_proxy, _namespace,logicalName);
		if ( errmsg != null ) {
            SevilleInstallerGuiHelper.errMsg
                (_logicalName, errmsg, 
                 _isScrollable, _mainPanel, _proxy, _namespace );
            return false;
        }

		// Validate the admin port
        String port = _adminPort.getText().trim();
        errmsg = SevilleSCMInputHelper.validate_admin_scm_admin_port
                 (_proxy, _namespace,port);
		if ( errmsg != null ) {
            SevilleInstallerGuiHelper.errMsg
                (_adminPort, errmsg, 
                 _isScrollable, _mainPanel, _proxy, _namespace );
            return false;
        }

		// Validate primary admin server url
        String primaryAdmin = _primaryAdmin.getText().trim();
        errmsg = SevilleSCMInputHelper.validate_scm_pdurl
                 (_proxy, _namespace,primaryAdmin);
		if ( errmsg != null ) {
            SevilleInstallerGuiHelper.errMsg
                (_primaryAdmin, errmsg, 
                 _isScrollable, _mainPanel, _proxy, _namespace );
            return false;
        }


		// Validate backup admin server url
        String backupAdmin = _backupAdmin.getText().trim();
		// trim never returns null, so only the blank test matters. A blank backup skips
		// validation, and errmsg still holds the primary URL's result, which is null by this
		// point, so the check below passes.
		if (backupAdmin != null && !"".equals(backupAdmin)) 
        {
        	errmsg = SevilleSCMInputHelper.validate_scm_pdurl
                 (_proxy, _namespace,backupAdmin);
		}

		if ( errmsg != null ) {
            SevilleInstallerGuiHelper.errMsg
                (_backupAdmin, errmsg, 
                 _isScrollable, _mainPanel, _proxy, _namespace );
            return false;
        }

        
        // These steps run only after every check has passed.
        _proxy.enablePrevious(true);
        _proxy.enableNext   (true);
        // saveFieldValues stores the untrimmed text for redisplay, while
        // storeEnterpriseDomainInput receives the trimmed values.
        saveFieldValues();
       

		// store input
		
		SevilleSCMInputHelper.storeEnterpriseDomainInput
						(_proxy, _namespace,pd_name,logicalName,port,
                         primaryAdmin,backupAdmin);

        return true;
	}



    //  PANEL CONSTRUCTION METHODS


    /**
     * Builds the input panel for the enterprise domain settings.
     */
    public JPanel setupUI( JPanel panel ) 
    {

		// VARIABLES TO DETERMINE MAIN PANEL SIZE

		int		              y			  = 0;
        // maxWidth ends up as the widest preferred label width and is passed to every addField
        // call so the labels line up; for example, widths 120, 95 and 60 give 120.
        double                w;
        double                maxWidth 	  = 0;
		Dimension 			  d;
        


        // No panel is built when the step is about to go back.
        if ( _goPrevious )
        {
        	return null;
        }
        
        
        // Add the label and fields 

        JLabel                enterpriseDomainLabel;
        JLabel                primaryAdminLabel;
        JLabel                logicalNameLabel;
        JLabel                adminPortLabel;
        JLabel                backupAdminLabel;
               

        // PANEL AND BORDER TITLES

        String title    	  = _proxy.subI18nString
                (_namespace, "seville.SCM.EnterpriseDomain.title" );
        String instruction1 = _proxy.subI18nString
                (_namespace, "seville.SCM.EnterpriseDomain.inst1" );
        String instruction2 = _proxy.subI18nString
                (_namespace, "seville.SCM.EnterpriseDomain.inst2" );

        _taskPanel = new BasicGUITaskPanel( title );
        _taskPanel.setInstruction1( instruction1 );
        _taskPanel.setInstruction2( instruction2 );
        // Fields go into this panel inside the task panel, which is also the object returned.
        JPanel                myPanel = _taskPanel.getMainPanel();



        // LAYOUTS AND GBCS

        Component             panelFiller   =
                                SevilleInstallerGuiHelper.getPanelFiller();

		_mainPanel     = new JPanel();                          // Main Panel.

        // Stacks the bordered field grid above the two filler components.
        _mainPanel.setLayout( new BoxLayout ( _mainPanel, BoxLayout.Y_AXIS ) );

        // The same GridBagLayout instance is set on adminPanel and passed to each addField call,
        // so the constraints apply to that panel.
        GridBagLayout gridbag = new GridBagLayout();

        
        enterpriseDomainLabel = new JLabel ( _proxy.subI18nString
				(_namespace, "seville.SCM.UserInput." +
					    "LABEL4.gui"));
       
       w = enterpriseDomainLabel.getPreferredSize().getWidth();
 
       
        if ( w > maxWidth ) { maxWidth = w; }

		logicalNameLabel = new JLabel ( _proxy.subI18nString
				(_namespace, "seville.SCM.LogicalName.LABEL.gui"));
        
			w = logicalNameLabel.getPreferredSize().getWidth();
	        if ( w > maxWidth ) { 
	        	maxWidth = w; 
	        }
		
		adminPortLabel = new JLabel ( _proxy.subI18nString
					(_namespace, "seville.SCM.Port.LABEL.gui"));
		    w = adminPortLabel.getPreferredSize().getWidth();
		    if ( w > maxWidth ) { 
		    	maxWidth = w; 
		    }
		
			
			primaryAdminLabel = new JLabel ( _proxy.subI18nString
					(_namespace, "seville.SCM.PrimaryAdminServerURL.LABEL.gui"));
			
			w = primaryAdminLabel.getPreferredSize().getWidth();
		        if ( w > maxWidth ) { 
		        	maxWidth = w;
		        }
	        
			backupAdminLabel = new JLabel ( _proxy.subI18nString
					(_namespace, "seville.SCM.BackupAdminServerURL.LABEL.gui"));
			    w = backupAdminLabel.getPreferredSize().getWidth();
			    if ( w > maxWidth ) { 
			    	maxWidth = w; 
			    }
			
		            

       


       //LABELS AND BORDER
        
        JPanel adminPanel = new JPanel();
       
        adminPanel.setBorder(BasicGUITaskPanel.makeTitledBorder(
       	_proxy.subI18nString(_namespace,"seville.SCM.EnterpriseDomain.BORDER"),
        		     null));
       
        adminPanel.setLayout(gridbag); 
        
       
        


        
        // GUI Objects-  input fields

        _enterpriseDomain 	= new JTextField();
        // y++ gives each field its own row: domain 0, logical name 1, port 2, primary 3, backup 4.
        SevilleInstallerGuiHelper.addField (
        			adminPanel, gridbag, enterpriseDomainLabel,null,null, _enterpriseDomain, 
        				null, null, y++,maxWidth );
        
        
        _logicalName 	= new JTextField();
        SevilleInstallerGuiHelper.addField (
        			adminPanel, gridbag, logicalNameLabel,null,null,_logicalName, 
        				null, null, y++,maxWidth );
        		
		_adminPort	= new JTextField();
		   	
		SevilleInstallerGuiHelper.addField (
		   			adminPanel, gridbag, adminPortLabel,null, null,_adminPort, 
						null, null, y++,maxWidth );
		// The default port is set before restoreFieldValues runs, so a value saved earlier
		// replaces it and "7005" only shows on a first visit.
		_adminPort.setText("7005");
		
		_primaryAdmin 	= new JTextField();
        SevilleInstallerGuiHelper.addField (
        			adminPanel, gridbag, primaryAdminLabel,null,null,_primaryAdmin, 
        				null, null, y++,maxWidth );
        
        _backupAdmin 	= new JTextField();
        SevilleInstallerGuiHelper.addField (
    			adminPanel, gridbag, backupAdminLabel,null,null,_backupAdmin, 
    				null, null, y++,maxWidth );
        
        // ADD PANELS TO MAIN PANEL
        _mainPanel.add (adminPanel);
       
       
        _mainPanel.add (panelFiller);
        _mainPanel.add (SevilleInstallerGuiHelper.getDefaultBoxFiller());

        

        // Has to run after all five fields exist, because restoreFieldValues skips null fields and
        // would leave them empty.
        restoreFieldValues();


        // MAIN PANEL SIZING AND LAYOUT

        myPanel.removeAll();
        // Earlier content was cleared, so rebuilding the step does not stack a second copy of the
        // fields.
        myPanel.setLayout (new BorderLayout());

        if ( _isScrollable ) {
            // Pinning minimum, preferred and maximum size to the same value gives the scroll pane
            // a fixed content height to scroll vertically; horizontal scrolling is turned off.
            d = SevilleInstallerGuiHelper.getPanelSize(_pages);
            _mainPanel.setMinimumSize(d);
            _mainPanel.setPreferredSize(d);
            _mainPanel.setMaximumSize(d);
            _scrollPane = new JScrollPane (_mainPanel, 
                               JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                               JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            myPanel.add (_scrollPane, BorderLayout.CENTER);
        } else {
            myPanel.add (_mainPanel, BorderLayout.CENTER);  
        }

        _proxy.enablePrevious(true);
        _proxy.enableNext   (true);

        return _taskPanel;
    }



    //  FIELD VALUE PROCESSING METHODS


    public void saveFieldValues()
    {
        // Keys are built from the runtime class name plus a suffix, so a subclass gets its own
        // keys. The suffixes must match those in restoreFieldValues exactly, including
        // "._admin_port".
        String				clsName     = getClass().getName();

        
		// The null checks let this run before setupUI; in that case nothing is stored.
		if ( _adminPort != null ) 
        _proxy.storeObject( _namespace, clsName + "._admin_port",
                                                _adminPort.getText() );
		
		if ( _enterpriseDomain != null ) 
        _proxy.storeObject( _namespace, clsName + "._enterpriseDomain",
                                                _enterpriseDomain.getText() );
		
		if ( _logicalName != null ) 
        _proxy.storeObject( _namespace, clsName + "._logicalName",
	                                                _logicalName.getText() );
			
		if ( _primaryAdmin != null ) 
        _proxy.storeObject( _namespace, clsName + "._primaryAdmin",
	                                                _primaryAdmin.getText() );
			
		if ( _backupAdmin != null ) 
        _proxy.storeObject( _namespace, clsName + "._backupAdmin",
	                                                _backupAdmin.getText() );
		
	
    }



    public void restoreFieldValues()
    {
        String              clsName     = getClass().getName();
        String				tmp	    = null;

      
		
		// A value that was never stored comes back null and leaves the field as it is, such as the
		// default port. A field not yet created is skipped as well.
		tmp = (String) _proxy.retrieveObject(_namespace,  clsName + "._admin_port" );
        if ((tmp != null) && 
                (_adminPort != null)) { _adminPort.setText(tmp);}


       
		tmp = (String) _proxy.retrieveObject(_namespace,  clsName + "._enterpriseDomain" );
        if ((tmp != null) && 
                (_enterpriseDomain != null)) { _enterpriseDomain.setText(tmp);}


       	
		 tmp = (String) _proxy.retrieveObject(_namespace,  clsName + "._logicalName" );
		 if ((tmp != null) && 
		                (_logicalName != null)) { _logicalName.setText(tmp);}
		
		tmp = (String) _proxy.retrieveObject(_namespace,  clsName + "._primaryAdmin" );
		if ((tmp != null) && 
		                (_primaryAdmin != null)) { _primaryAdmin.setText(tmp);}
		
		tmp = (String) _proxy.retrieveObject(_namespace,  clsName + "._backupAdmin" );
        if ((tmp != null) && 
                (_backupAdmin != null)) { _backupAdmin.setText(tmp);}
       
		

    }


}

/*
 * Runs a console wizard step in which the user picks a JVM across three pages: a list of JVM
 * categories, then the JVMs in the chosen category (or a directory prompt), then a yes/no
 * confirmation. doBefore must run first, because it fetches the home target and its
 * JvmTargetManager, which supplies every list and remembers the default category and index.
 * Selection listeners swap the current widget from page to page. While m_inDialog is true, okNext
 * fires those listeners by hand and keeps the wizard in this task. doAfter publishes JAVA_HOME,
 * JDKVersion, JAVA_VENDOR and, when a key is set, the archive names. okPrev walks back one page at
 * a time.
 */
package com.bea.plateng.wizard.installer.console.tasks;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.JvmTarget;
import com.bea.cie.gpr.model.JvmTargetManager;
import com.bea.cie.gpr.model.dao.gpr.Archive;
import com.bea.cie.gpr.model.dao.gpr.JvmType;
import com.bea.cie.gpr.model.dao.reg.Jvm;
import com.bea.cie.gpr.model.dao.reg.RegistryFactory;
import com.bea.plateng.common.ui.console.ConsoleActionEvent;
import com.bea.plateng.common.ui.console.ConsoleActionListener;
import com.bea.plateng.common.ui.console.ConsoleWidget;
import com.bea.plateng.common.ui.console.ListConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputConsoleWidget;
import com.bea.plateng.common.ui.console.TextInputValidator;
import com.bea.plateng.common.util.JRockitDetector;
import com.bea.plateng.common.util.JdkVersion;
import com.bea.plateng.common.util.ManifestInfo;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.console.tasks.ConsoleInteractTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarFile;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Console task to choose one between a "BEA"-published, or customer supplied jvm.
 */
public class ChooseJdkConsoleTask
        extends ConsoleInteractTask
        implements ChooseJdkConsoleTaskProperties
{
	// -------------------------------------------------------------------------
	//   P R I V A T E   V A R I A B L E S
	// -------------------------------------------------------------------------
	private Log _log = LogFactory.getLog(ChooseJdkConsoleTask.class);
    /**
     * Set in doBefore; every widget-building method reads its lists, so none of them may run
     * before doBefore. It also carries the default type and index between pages.
     */
    private JvmTargetManager _manager;
    /**
     * Stays null until setJdkVersion is called; the directory validator compares against it in the
     * "greater" and "equals" modes.
     */
    private JdkVersion _requiredVersion;
    /**
     * Compared ignoring case by the validator; doBefore replaces it with "none" when the override
     * property is "true", which falls into the no-check branch.
     */
    private java.lang.String _jdkEval = "greater";
    /**
     * Key under which doAfter stores _downloadFiles; when it is null or empty, nothing is stored.
     */
    private java.lang.String _key = "";
    /**
     * Names of the confirmed target's archives, rebuilt by each confirmation; it is null when that
     * target has no archives.
     */
    private java.util.ArrayList _downloadFiles = null;

    /**
     * Positions of each category in the type list. A category with no JVMs is not added and keeps
     * -1, which a real selection index never equals.
     */
    private int _jrockitIndex = -1;
    private int _otherIndex = -1;
    private int _existingIndex = -1;
    private int _chosenIndex = -1;
    /**
     * The page widgets; okPrev compares getWidget() with them by identity to decide which page to
     * go back to.
     */
    private ListConsoleWidget _jvmTypeWidget = null;
    private ConsoleWidget _jvmWidget = null;
    private ConsoleWidget _chooseWidget = null;
    private ListConsoleWidget _jvmConfirmWidget = null;
    /**
     * Copy of the list shown on the JVM page; setConfirmationWidget indexes into it, so it must
     * keep the same order as that page's model.
     */
    private ArrayList _jvmList = null;
    private String _javaHome = "";
    private String _javaVersion = "";
    /**
     * True only while the "chosen" category is shown. It adds the "choose another" row, and it
     * routes okNext to the text-input branch.
     */
    private boolean _choice = false;
    /**
     * Index returned by addChosen for the directory last accepted by the validator; the prompt's
     * listener and okNext confirm this entry.
     */
    private int _cachedIndex = -1;
    /**
     * Category currently shown; when it changes, the manager's default index is reset.
     */
    private JvmType _type;
    private String _javaVendor = "";
    private HomeTarget _target = null;

	// -------------------------------------------------------------------------
	//   P U B L I C   M E T H O D S
	// -------------------------------------------------------------------------
    // *******************************
    // ChooseJdkConsoleTaskProperties
    // *******************************
    public void setJdkVersion( java.lang.String jdkVersion )
    {
        // The version string is parsed here, once, not on each validation.
        _requiredVersion = new JdkVersion( jdkVersion );
    }

    /**
     * @param jdkEval expected to be "equals" or "greater". Any other value disables the version check.
     */
    public void setJdkEval( java.lang.String jdkEval )
    {
        _jdkEval = jdkEval;
    }

    public void setKey( java.lang.String key )
    {
        _key = key;
    }

    @Override
    public boolean doBefore(IControllerProxy proxy)
    {
        super.doBefore(proxy);

        // Assumes an object was stored under BEAHOME_TARGET before this step; the cast and the
        // next call depend on it.
        _target = (HomeTarget) _proxy.retrieveObject(_namespace, "BEAHOME_TARGET");
        _manager = _target.getJvmTargetManager();
        //check if we do an override of checks.
        java.lang.String override = _proxy.substitute(_namespace, "$jdk.version.override$");
        // Any value other than "true", ignoring case, leaves the configured comparison mode as it
        // is.
        if ( "true".equalsIgnoreCase( override ) )
        {
            _jdkEval = "none";
        }
        // This only logs; without a key, doAfter simply skips storing the archive list.
        if ( _key == null || _key.equals( "" ) )
        {
            _log.debug("WARNING: _key not set to store jdk archives...");
        }

        return true;
    }

    @Override
    public ConsoleWidget buildWidget()
    {
        // Built on the first call only, so returning to this task keeps the earlier category
        // indices and selection.
        if (_jvmTypeWidget == null)
        {
           createJvmTypeSelectionWidget();
        }
        // Makes okNext drive the page changes inside this task instead of leaving it.
        m_inDialog = true;
        return _jvmTypeWidget;
    }

	// -------------------------------------------------------------------------
	//   P R I V A T E   M E T H O D S
	// -------------------------------------------------------------------------


    /**
     * This method generates the page showing the four types of jvm
     * to select, defaulting to the first one found in the order jrockit, beajvm, existing, choose;
     * and adds a listener to the selection model
     */
    private void createJvmTypeSelectionWidget()
    {
        DefaultListModel model = new DefaultListModel();
        DefaultListSelectionModel sel = new DefaultListSelectionModel();
        sel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Only categories that have entries take a position. For example, with no JRockit JVMs,
        // some other JVMs and no existing ones, other=0 and chosen=1, while jrockit and existing
        // stay -1.
        int index = 0;
        // use jrockit widget if available
        if ( !_manager.getJRockitList().isEmpty() )
        {
            model.addElement( _proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.jrockit.text" ) + '\n');
            _jrockitIndex = index++;
        }
        if ( !_manager.getOtherList().isEmpty() )
        {
            model.addElement( _proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.other.text" ) + '\n');
            _otherIndex = index++;
        }
        if ( !_manager.getExistingList().isEmpty() )
        {
            model.addElement( _proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.existing.text" ) + '\n');
            _existingIndex = index++;
        }
        // The "choose" entry is always added, and always last, so _chosenIndex is always valid.
        model.addElement( _proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.choose.text" ) + '\n');
        _chosenIndex = index;

        //now apply some logic on what the preferred selection should be
        JvmType pDef = _manager.getDefaultType();
        // A default type remembered by the manager from an earlier confirmation wins over the
        // fixed order below.
        if ( JvmType.JROCKIT_TYPE == pDef)
        {
            sel.setSelectionInterval( _jrockitIndex, _jrockitIndex);
        }
        else if ( JvmType.OTHER_TYPE == pDef)
        {
            sel.setSelectionInterval( _otherIndex, _otherIndex);
        }
        else if ( JvmType.EXISTING_TYPE == pDef)
        {
            sel.setSelectionInterval( _existingIndex, _existingIndex);
        }
        else if ( JvmType.CHOSEN_TYPE == pDef)
        {
            sel.setSelectionInterval( _chosenIndex, _chosenIndex);
        }
        else
        {
            //select the first one in order jrockit, beajvm(other), existing
            if ( _jrockitIndex != -1 )
            {
                sel.setSelectionInterval( _jrockitIndex, _jrockitIndex);
            }
            else if ( _otherIndex != -1 )
            {
                sel.setSelectionInterval( _otherIndex, _otherIndex);
            }
            else if ( _existingIndex != -1 )
            {
                sel.setSelectionInterval( _existingIndex, _existingIndex);
            }
            else // otherwise select 'chosen'
            {
                sel.setSelectionInterval( _chosenIndex, _chosenIndex);
            }
        }
        //add action listener depending on selection
        //need to add an action listener to the selection model
        sel.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // Ignores intermediate adjusting events, so each selection switches the page only
                // once.
                if (e.getValueIsAdjusting())
                    return;

                // Reads the index from the widget that is current when the event fires, rather
                // than from sel, so it matches what okNext passes in.
                ListConsoleWidget w = (ListConsoleWidget) getWidget();
                ListSelectionModel lsm = w.getSelectionModel();
                int index = lsm.getMinSelectionIndex();
                if (index == -1)
                    return;
                // Each present category has its own index, so at most one of these branches
                // matches.
                if (index == _jrockitIndex)
                {
                    setJvmSelectionWidget( JvmType.JROCKIT_TYPE );
                }
                if (index == _otherIndex)
                {
                    setJvmSelectionWidget( JvmType.OTHER_TYPE );
                }
                if (index == _existingIndex)
                {
                    setJvmSelectionWidget( JvmType.EXISTING_TYPE );
                }
                if (index == _chosenIndex)
                {
                    setJvmSelectionWidget( JvmType.CHOSEN_TYPE );
                }
            }
        });
        _jvmTypeWidget = new ListConsoleWidget(model, sel);
    }

    /**
     * This method generates the page showing the JVM associated with the selected JVM type
     * in the previous page, defaulting to using the config file preferred index to determine
     * which one should be selected, ideally resulting in one of the first items in the list be
     * selected. _type is set to the given type.
     * @param type The {@link JvmType} selected in the previous page
     * @see JvmTargetManager
     * @see com.bea.cie.gpr.model.dao.gpr.JvmType
     */
    private void setJvmSelectionWidget(JvmType type)
    {
    	DefaultListModel model = new DefaultListModel();
        DefaultListSelectionModel sel = new DefaultListSelectionModel();
        sel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_choice = false;
		// Going to a different category resets the remembered index to 0, because the old index
		// belongs to another list; the same category keeps it.
		if ( _type != null )
		{
			if ( !_type.equals( type ) )
			{
				_manager.setDefaultIndex(0);
			}
		}
		_type = type;
		if ( JvmType.JROCKIT_TYPE == type)
		{
			// Copied so that this page's rows and _jvmList keep the same order.
			_jvmList = new ArrayList(_manager.getJRockitList() );
            setMessage(_proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.jrockit.message.text" ));
		}
		else if ( JvmType.OTHER_TYPE == type)
		{
			_jvmList = new ArrayList(_manager.getOtherList() );
            setMessage(_proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.other.message.text" ));
		}
		else if ( JvmType.EXISTING_TYPE == type)
		{
			_jvmList = new ArrayList( _manager.getExistingList() );
            setMessage(_proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.existing.message.text" ));
		}
		else if ( JvmType.CHOSEN_TYPE == type)
		{
			_jvmList = new ArrayList( _manager.getChosenList() );
			_choice = true;
            setMessage(_proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.choose1.message.text" ));
            // With no chosen JVMs yet there is no list to show, so the page becomes the directory
            // prompt. It is stored as _jvmWidget, so okPrev from it returns to the category list.
            if ( _jvmList.isEmpty() )
            {
                setMessage(_proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.choose2.message.text" ));
                _jvmWidget = getChoiceWidget();
                setWidget(_jvmWidget);
                return;
            }
		}
		Iterator it = _jvmList.iterator();
		while( it.hasNext() )
		{
			JvmTarget target = ( JvmTarget ) it.next();
			model.addElement( target );
		}
        if ( _choice )
        {
            // Appended after all JVM rows, so its index equals _jvmList.size().
            model.addElement( _proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.choose.another.text" ));
        }
		//select the config set value
		int index = _manager.getDefaultIndex();
        sel.setSelectionInterval( index, index);

        //need to add an action listener to the selection model
        sel.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (e.getValueIsAdjusting())
                    return;

                ListConsoleWidget w = (ListConsoleWidget) getWidget();
                ListSelectionModel lsm = w.getSelectionModel();
                int index = lsm.getMinSelectionIndex();
                if (index == -1)
                    return;
                // For example, with two chosen JVMs, rows 0 and 1 are JVMs and row 2 gives 2+1 >
                // 2, which opens the directory prompt.
                if ( _choice && ( index + 1 > _jvmList.size() ) )
                {
                    //this is the 'Choose another...' selection
                    setMessage(_proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.choose2.message.text" ));
                    _chooseWidget  = getChoiceWidget();
                    setWidget(_chooseWidget);
                }
                else
                {
                    setConfirmationWidget(index);
                }
            }
        });
        _jvmWidget = new ListConsoleWidget(model, sel);
        setWidget(_jvmWidget);
    }

    //use File.getAbsolutePath() to choose a fully qualified path,
    //if there is one, else, error handle
    private TextInputConsoleWidget getChoiceWidget()
    {
        // The prompt starts empty.
        String defText = null;

        TextInputConsoleWidget chooseWidget = new TextInputConsoleWidget
            (_proxy.getI18nString(_namespace, "ChooseJdkConsoleTask.dirInput.prompt"), defText )
            {
                // Trims the input and makes it absolute, so a relative path resolves against the
                // process's working directory.
                @Override
                public void setText(String t)
                {
                    //sets the text to the file's absolute path
                    File f = new File( t.trim() );
                    super.setText(f.getAbsolutePath());
                }
            };
        // _cachedIndex is set by the validator through addChosenJvm, so this listener shows the
        // directory just accepted.
        chooseWidget.addActionListener( new ConsoleActionListener()
        {
            public void consoleActionPerformed( ConsoleActionEvent evt )
            {
                //confirmation widget
                setConfirmationWidget( _cachedIndex );
            }
        });

        chooseWidget.setValidator( new TextInputValidator()
        {
            // Returns null to accept and a message to reject. Accepting also registers the
            // directory as a chosen JVM, as a side effect.
            public String isValid(String val)
            {
                File javaHome = new File( val );
                if ( javaHome.exists() )
                {
                    // Looks for jre/lib/rt.jar first, then jre/lib/core.jar; the directory is
                    // accepted only if one of them exists.
                    File rtFile = new File( javaHome, "/jre/lib/rt.jar" );
                    if ( ! rtFile.exists() )
                    {
                        //try jrockit path
                        rtFile = new File( javaHome, "/jre/lib/core.jar" );
                    }
                    if ( rtFile.exists() )
                    {
                        JarFile rtJar = null;
                        try
                        {
                            rtJar = new JarFile( rtFile );
                            // The version comes from the jar manifest, not from the directory
                            // name.
                            String version = ManifestInfo.getAttributeValue( rtJar, "Implementation-Version");
                            _log.debug("Implementation-Version="+version);

                            JdkVersion jVersion = new JdkVersion( version );
                            // The three branches accept in the same way: the version must be
                            // greater, must be equal, or is not checked.
                            if ( _jdkEval.equalsIgnoreCase( "greater" ) )
                            {
                                //must be greater than
                                if ( ! jVersion.greaterThan( _requiredVersion ) )
                                {
                                    return _proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.error.jdk.notgreater" ) + " " + _requiredVersion.toString() + '.';
                                }
                                else
                                {
                                    // A detected JRockit is reported with company "BEA", which
                                    // makes addChosenJvm classify it as JROCKIT_TYPE.
                                    if ( JRockitDetector.isJrockit( val) )
                                    {
                                        addChosenJvm( val, version, "BEA" );
                                        return null;
                                    }
                                    else
                                    {
                                        // Otherwise the vendor comes from the manifest's
                                        // Implementation-Vendor.
                                        addChosenJvm( val, version, ManifestInfo.getAttributeValue( rtJar, "Implementation-Vendor") );
                                        return null;
                                    }
                                }
                            }
                            else if ( _jdkEval.equalsIgnoreCase( "equals" ) )
                            {
                                if ( jVersion.equals( _requiredVersion ) )
                                {
                                    if ( JRockitDetector.isJrockit( val) )
                                    {
                                        addChosenJvm( val, version, "BEA" );
                                        return null;
                                    }
                                    else
                                    {
                                        addChosenJvm( val, version, ManifestInfo.getAttributeValue( rtJar, "Implementation-Vendor") );
                                        return null;
                                    }
                                }
                                else
                                {
                                    return _proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.error.jdk.notequal" ) + " " + ( _requiredVersion.toString() ) + '.';
                                }
                            }
                            else // any other value means no version check, ie, an override.
                            {
                                if ( JRockitDetector.isJrockit( val) )
                                {
                                    addChosenJvm( val, version, "BEA" );
                                    return null;
                                }
                                else
                                {
                                    addChosenJvm( val, version, ManifestInfo.getAttributeValue( rtJar, "Implementation-Vendor") );
                                    return null;
                                }
                            }
                        }
                        catch ( IOException ioe )
                        {
                            _log.debug("Error getting version of jdk at "+val,ioe);
                            return _proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.error.jdk.invalid" );
                        }
                        finally
                        {
                            // Closes the jar on every path; a failure to close is only logged and
                            // does not change the result.
                            if ( rtJar != null )
                            {
                                try
                                {
                                    rtJar.close();
                                }
                                catch ( IOException closeEx )
                                {
                                    _log.debug("Error closing "+rtFile, closeEx);
                                }
                            }
                        }
                    }
                    else
                    {
                        return _proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.error.jdk.invalid" );
                    }
                }
                else
                {
                    return _proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.error.jdk.invalid" );
                }
            }
        });
        return chooseWidget;
    }

    private void addChosenJvm( String chosen, String version, String company )
    {
        String companyName = company;
        String desc;
        JvmType type;
        // Keeps only the first word of the vendor. For example, "Sun Microsystems Inc." becomes
        // "Sun", giving the description "Sun JDK 1.5.0" for version 1.5.0.
        if ( company != null && !company.equals("") && company.indexOf(" ") != -1 )
        {
            companyName = company.substring( 0, company.indexOf(" ") );
        }
        // Only "BEA", ignoring case, becomes a JRockit entry; every other vendor is typed
        // OTHER_TYPE.
        if ( "BEA".equalsIgnoreCase( companyName ))
        {
            desc = companyName + " JRockit " + version;
            type = JvmType.JROCKIT_TYPE;
        }
        else
        {
            desc = companyName  + " JDK " + version;
            type = JvmType.OTHER_TYPE;
        }
        Jvm jvm = RegistryFactory.getFactory().getJvm();
        //set the name of this Jvm
        jvm.setId( chosen.substring( chosen.lastIndexOf( File.separator ) + 1) );
        jvm.setCompany( companyName );
        jvm.setVersion( version );
        jvm.setDescription( desc );
        jvm.setType( type );
        jvm.getInstallInfo().setInstallDir( chosen );
        jvm.getInstallInfo().setInstallDate( Calendar.getInstance() );
        JvmTarget target = GprModelFactory.getFactory().getJvmTarget( jvm, _manager.getPlatform(), _manager.getArch(), _target.getRegistryHandler().getHome(), false);
        // The list is reloaded after the add, so _jvmList.get(_cachedIndex) in
        // setConfirmationWidget finds the new entry.
        _cachedIndex = _manager.addChosen( target );
        _jvmList = new ArrayList( _manager.getChosenList() );
    }

    /**
     * This method generates the page showing the confirmation of selection of jvm and calls
     * {@link #setWidget(ConsoleWidget)} with it
     * @param index The index of the selected jvm
     */
    private void setConfirmationWidget( int index)
    {
        DefaultListModel model = new DefaultListModel();
        DefaultListSelectionModel sel = new DefaultListSelectionModel();
        sel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // "Yes" is row 0 and "No" is row 1; "Yes" is preselected.
        model.addElement( _proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.console.confirm.yes" ) );
        model.addElement( _proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.console.confirm.no" ) );
        sel.setSelectionInterval( 0, 0);
        // Lets okNext return true on this page so the wizard can move on; choosing "No" sets it
        // back to true.
        m_inDialog = false;
        //need to add an action listener to the selection model
        sel.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (e.getValueIsAdjusting())
                    return;

                ListConsoleWidget w = (ListConsoleWidget) getWidget();
                ListSelectionModel lsm = w.getSelectionModel();
                int index = lsm.getMinSelectionIndex();
                if (index == -1)
                    return;
                // "Yes" advances the wizard; "No" redisplays the JVM list of the same category.
                if ( index == 0) //yes
                {
                    _proxy.goNext();
                }
                else //no
                {
                    m_inDialog = true;
                    setJvmSelectionWidget( _type );
                }
            }
        });
        // For the chosen category, index is _cachedIndex, which lines up because addChosenJvm
        // reloaded _jvmList.
        JvmTarget target = ( JvmTarget ) _jvmList.get( index );
        // Saves the category and position so that revisiting either list preselects this JVM.
        _manager.setDefaultType( _type );
        //now set the selected index
        _manager.setDefaultIndex( index );
        _javaHome = target.getJvm().getInstallInfo().getInstallDir();
        _javaVendor = target.getJvm().getCompany();
        // A target that is not installed yet gets a home built from the $BEAHOME$ substitution
        // followed by the target's name.
        if ( ( _javaHome == null ) || (_javaHome.equals("")) ) // no install dir yet, build it from the target name, ie, "$BEAHOME$/name"
        {
            _javaHome = _proxy.substitute(_namespace, "$BEAHOME$$/$" + target.getName() );
        }
        _javaVersion = target.getJvm().getVersion();
        java.util.List archives = target.getArchives();
        // With no archives, _downloadFiles is null.
        _downloadFiles = null;
        if ( ! archives.isEmpty() )
        {
            Iterator it = archives.iterator();
            _downloadFiles = new ArrayList();
            while ( it.hasNext() )
            {
                Archive archive = ( Archive ) it.next();
                _downloadFiles.add( archive.getName() );
            }
        }

        // Shows the target's toString and the resolved home, so the user confirms the exact path
        // that doAfter will store.
        setMessage(_proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.confirm.message.text" )
                   + " " + target.toString()
                   + "\n" + _proxy.getI18nString( _namespace, "ChooseJdkConsoleTask.label.choose.confirm.path.text" )
                   + " " + _javaHome);
        _jvmConfirmWidget = new ListConsoleWidget(model, sel);
        setWidget(_jvmConfirmWidget);
    }

    @Override
    public boolean okNext()
    {
        // While in the dialog, pressing next moves between this task's pages instead of leaving
        // the task.
        if (m_inDialog)
        {
            ConsoleWidget cw = getWidget();

            // On the directory prompt, this confirms the entry that the validator registered;
            // _okNext and the false return keep the wizard on this task.
            if ( _choice && (cw instanceof TextInputConsoleWidget ) )
            {
                TextInputConsoleWidget w = (TextInputConsoleWidget) cw;
                String dir = w.getText();
                if (dir != null)
                {
                    //set the confirmation widget
                    setConfirmationWidget( _cachedIndex );
                    updateScreen(true);
                }
                _okNext = false;
                return false;
            }
            else
            {
                // On list pages, every listener is fired with the current index, which builds the
                // next page as if the selection had just changed.
                ListConsoleWidget w = (ListConsoleWidget) cw;
                //if a selection was made, manually invoke the ListSelectionListener so the next page will appear.
                DefaultListSelectionModel dftlsm = (DefaultListSelectionModel) w.getSelectionModel();
			    int index = dftlsm.getMinSelectionIndex();
			    if (index != -1)
                {
                    ListSelectionListener[] l = dftlsm.getListSelectionListeners();
                    for (int x = 0; x < l.length; x++)
                    {
                        l[x].valueChanged( new ListSelectionEvent(l[x], index, index, false) );
                    }
                }
                // Redraws the screen, since the listener changed the widget and message.
                updateScreen(true);
                return false;
            }
        }
        _okNext = true;
        return true;
    }

    @Override
    public String doAfter()
    {
        // The home is trimmed before it is stored.
        _proxy.storeObject(_namespace, "JAVA_HOME", _javaHome.trim() );
        _proxy.storeObject(_namespace, "JDKVersion", _javaVersion );
        if ( ( _key != null ) && ( !_key.equals("") ) )
        {
            // Stores null when the confirmed target had no archives.
            _proxy.storeObject( _namespace, _key, _downloadFiles );
        }
        // The vendor "Hewlett-Packard" is shortened to "HP" before it is stored.
        if ( "Hewlett-Packard".equals( _javaVendor ) )
        {
            _javaVendor = "HP";
        }
        _proxy.storeObject(_namespace, "JAVA_VENDOR", _javaVendor );
        return "";
    }

    @Override
    public boolean okPrev()
    {
        //get back to the first screen
        ConsoleWidget w = getWidget();
        // From the JVM list (or from the first directory prompt, which is also held in
        // _jvmWidget), goes back to the category list and clears the message.
        if ( w == _jvmWidget )
        {
            _choice = false;
            setWidget( _jvmTypeWidget );
            setMessage("");
            updateScreen(true);
            return false;
        }
        else if ( ( w == _jvmConfirmWidget ) || ( w == _chooseWidget ) )
        {
            // The confirmation page cleared m_inDialog, so it is restored before the JVM list of
            // the same category is rebuilt.
            m_inDialog = true;
            setJvmSelectionWidget( _type );
            updateScreen(true);
            return false;
        }
        else
        {
            // On the category page, going back leaves this task.
            _okPrev = true;
        }
        return true;
    }

}

package com.bea.plateng.wizard.installer.jvm;

import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeVisitor;
import com.bea.plateng.common.util.JRockitDetector;
import com.bea.plateng.common.util.ManifestInfo;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.gpr.model.BEAHome;
import com.bea.plateng.gpr.model.GPRVisitor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.jar.JarFile;

/**
 * Helper class which holds the definition of the available jvms
 * for a given xml file.  It also provides lists of jrockit,
 * other, existing and already chosen jvms, and various methods
 * for updating all the lists.
 */
public class JvmDefinitionHelper {

    private static Log s_log               = LogFactory.getLog( JvmDefinitionHelper.class );
    private JvmDefinition _definition      = null;
    private String _product                = null;
    private String _version                = null;
    private String _architecture           = null;
    private String _platform               = null;
    private String _defaultType            = null;
    private File _beahome                  = null;
    private int _defaultIndex;
    private JvmPlatformElement _platformElement = null;
    private ArrayList _jRockitList         = new ArrayList();
    private ArrayList _otherList           = new ArrayList();
    private ArrayList _existingList        = new ArrayList();
    private ArrayList _chosenList          = new ArrayList();



    /**
     * Constructor for a Jvm helper which reads the definition
     * from an xml file.  The beahome is used to populate the
     * existing list.
     */
    public JvmDefinitionHelper( String xmlFile, String product,
                           String version, String beahome,
                           String architecture ) throws JvmDefinitionException {
        // First use the parser to get the definition (from a file).
        JvmDefinitionParser jdp = new JvmDefinitionParser(xmlFile);
        // The parser resolves xmlFile as a class path resource, not a filesystem path. Read and
        // parse failures arrive as JvmDefinitionException.
        _definition = jdp.getJvmDefinition();

        _architecture = architecture;
        _platform = Platform.getPlatform();
        // With no matching architecture or platform, _platformElement stays null. The jrockit and
        // other lists then stay empty, and only the existing list is filled.
        JvmArchitectureElement arch = _definition.getArchitecture( _architecture );
        if( arch != null )
            _platformElement = arch.getPlatform( _platform );

        _product = product;
        _version = version;
        // beahome must not be null: new File throws NullPointerException for it.
        _beahome = new File(beahome);

        // Now build the lists
        buildLists();
    }


    /**
     * Constructor for a Jvm helper which takes the definition (not
     * a file).
     */
    public JvmDefinitionHelper( JvmDefinition def, String product,
                           String version, String beahome,
                           String architecture ) {
        // Just use the definition passed into the constructor
        _definition = def;

        _architecture = architecture;
        _platform = Platform.getPlatform();
        JvmArchitectureElement arch = _definition.getArchitecture( _architecture );
        if( arch != null )
            _platformElement = arch.getPlatform( _platform );

        _product = product;
        _version = version;
        // beahome must not be null: new File throws NullPointerException for it.
        _beahome = new File(beahome);

        // Now build the lists
        buildLists();
    }

    /**
     * Get the list of known JRockit objects.
     */
    public Collection getJRockitList() {
        return _jRockitList;
    }

    /**
     * Get the list of known Other JVM objects.
     */
    public Collection getOtherList() {
        return _otherList;
    }

    /**
     * Get the list of known Existing objects.
     */
    public Collection getExistingList() {
        return _existingList;
    }

    /**
     * Add a chosen jdk and returns its index in the chosen list.
     */
    public int addChosen( JvmElement je ) {
        _chosenList.add( je );
        // indexOf returns the first equal entry. Adding an element already in the list returns its
        // earlier index, not the last one.
        return _chosenList.indexOf(je);
    }

    /**
     * Get the list of chosen JVM objects.
     */
    public Collection getChosenList() {
        return _chosenList;
    }


    /**
     * Get the default index of the appropriate type of jvm.
     */
    public int getDefaultIndex() {
        // An index into the jrockit list or the other list, chosen by getDefaultType. It is 0 and
        // the type is null when no matching product was marked default.
        return _defaultIndex;
    }

    /**
     * Get the default type of jvm (jrockit or other).
     */
    public String getDefaultType() {
        return _defaultType;
    }
    
    /**
     * Set the default index of the appropriate type of jvm.
     */
    public void setDefaultIndex( int index ) {
        _defaultIndex = index;
    }

    /**
     * Set the default type of jvm (jrockit or other).
     */
    public void setDefaultType( String type ) {
        _defaultType = type;
    }

    /**
     * This method builds the lists based on the
     * definition and the BEA home.
     */
    protected void buildLists() {

        // Only jvms listing a product whose name and version both equal _product and _version are
        // kept. Only the types "jrockit" and "other" are listed; any other type is dropped. A jvm
        // with several matching products is added once per match. When several defaults match, the
        // last one wins. The lists are never cleared, so a second call appends duplicates.
        JvmElement je = null;
        Iterator pit  = null;
        JvmProductElement jprod = null;


        // Now get the jvmElements using the available platform element
        if( _product != null && _version != null && _platformElement != null ) {
            Iterator it = _platformElement.getJvms().iterator();
            while( it.hasNext() ) {
                je = (JvmElement) it.next();
                pit = je.getProducts().iterator();
                while( pit.hasNext() ) {
                    jprod = (JvmProductElement)pit.next();
                    if( _product.equals(jprod.getName()) &&
                        _version.equals(jprod.getVersion()) ) {
                        // Changes the shared JvmElement inside the definition. Its flag reflects
                        // the last matching product.
                        je.setDefault( jprod.isDefault() );
                        if( "jrockit".equals( je.getType() ) ) {
                            _jRockitList.add( je );
                            if( jprod.isDefault() ) {
                                _defaultType  = je.getType();
                                // indexOf finds the first occurrence, so a jvm added twice reports
                                // its earlier position.
                                _defaultIndex = _jRockitList.indexOf(je);
                            }
                        } else if( "other".equals( je.getType() ) ) {
                            _otherList.add( je );
                            if( jprod.isDefault() ) {
                                _defaultType  = je.getType();
                                _defaultIndex = _otherList.indexOf(je);
                            }
                        }
                    }
                }
            }
        }

        // Create a list of existing jdk's
        if( _beahome != null ) {
            try {
                // Any exception while reading the home is only logged at debug. Entries added
                // before the failure stay in the existing list.
                Tree tree = BEAHome.buildHome(_beahome).getTree();
                TreeVisitor v = new GPRVisitor() {
                    protected void visitInstall() {
                        
                        String name, type, version, description, company;
                        String javahome = (String)_data.getAttributes().
                                              getAttribute("JavaHome");

                        s_log.debug( "Found Existing JavaHome=" + javahome );

                        if( (javahome != null) && 
                            !(javahome.trim().equals("")) ) {

                            File dir = new File( javahome );
                            if( dir.isDirectory() ) {
                                // The last path segment becomes the name; with "/" as separator,
                                // "/opt/jrockit81" gives "jrockit81". A trailing separator gives
                                // an empty name, which is typed "other".
                                name = javahome.substring( 
                                           javahome.lastIndexOf(File.separator)+1);
                                version = (String) _data.getAttributes().
                                              getAttribute("JavaVersion");
                                // Classification uses only the case-sensitive directory name
                                // prefix.
                                if( name.startsWith( "jrockit" ) ) {
                                    type = "jrockit";
                                    description = "BEA JRockit " + version;
                                    company = "BEA";
                                } else {
                                    type = "other";
                                    JarFile rtJar;
                                    try {
                                        // rt.jar is tried first, then core.jar. If neither exists,
                                        // the company stays empty.
                                        File rt = new File( javahome, 
                                              "/jre/lib/rt.jar" );
                                        if( !rt.exists() ) {
                                            rt = new File( javahome, 
                                                "/jre/lib/core.jar" );
                                        }
                                        if( !rt.exists() ) {
                                            company = "";    
                                        } else {
                                            rtJar = new JarFile(rt);
                                            try {
                                            // A detected JRockit overrides the manifest vendor,
                                            // even when the directory name does not start with
                                            // "jrockit".
                                            if( JRockitDetector.isJrockit(
                                                    javahome) ) {
                                                company = "BEA";
                                            } else {
                                                company = ManifestInfo.getAttributeValue(
                                                      rtJar,"Implementation-Vendor");
                                            }
    
                                            // A null or empty vendor becomes "". Otherwise the
                                            // first word is kept, e.g. "Example Vendor Inc." gives
                                            // "Example".
                                            if( company == null || company.equals("") ) {
                                                company = "";
                                            } else if( company.indexOf( " " ) >= 0 ) {
                                                // Keep only the first word of the vendor
                                                company = company.substring( 0, company.indexOf( " " ) );
                                            }
                                            } finally {
                                                rtJar.close();
                                            }
                                        }
                                    } catch( IOException ioe ) {

                                        s_log.debug("Error obtaining company info",ioe);
                                        // Falls back to an empty company, so the description still
                                        // gets built.
                                        company = "";

                                    } // end catch
                                    description = company + " JDK " + version;
                                } // end if type
                                // Existing jvms get no archives or products; the directory records
                                // where they were found.
                                JvmElement je = new JvmElement( 
                                                   name,  // jvmElement-name 
                                                   version,  
                                                   company, 
                                                   type );
                                // Removes the leading space left by an empty company, e.g. " JDK
                                // 1.4.2" becomes "JDK 1.4.2".
                                je.setDescription( description.trim() );
                                je.setDirectory( javahome );
                                _existingList.add( je );
                            } // end if isDirectory
                        } // end if javahome != null
                    } // end visitInstall
                };
                tree.accept( v, null ) ;

            } catch (Exception e) {
                s_log.debug("Error getting existing java homes",e);
            } // end catch
        }

    } // end buildLists

} // End class JvmDefinitionHelper

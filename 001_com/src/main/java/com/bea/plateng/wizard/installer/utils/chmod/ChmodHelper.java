package com.bea.plateng.wizard.installer.utils.chmod;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.util.Chmod;
import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.WildcardFileFilter;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.InstallerEvals;
import com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDefinitionDocument;
import com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodDocument;
import com.bea.plateng.wizard.installer.utils.chmod.xml.ChmodGroupDocument;
import com.bea.plateng.wizard.installer.utils.chmod.xml.ProductChmodDefinitionDocument;
import com.bea.plateng.wizard.installer.utils.chmod.xml.RuleDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.apache.xmlbeans.XmlException;

/**
 *  Utility class which can be used to chmod a file.
 */
public class ChmodHelper
{
    /**
     * String constant for default_chmod xml document.
     */
    public static final String DEFAULT_CHMOD =
        "<chmod xmlns=\"http://www.bea.com/ns/weblogic/90/bids/chmods\"\n" +
        "  file=\"\"\n" +
        "  mode=\"750\"\n" +
        "  recurse=\"false\"/>\n";

    /**
     * The logger.
     */
    private static final Log s_logger = LogFactory.getLog(ChmodHelper.class);

    /**
     * Performs chmod based on a definition of the older DOM form (ChmodDefinition): its file, mode,
     * recurse and wildcard go into the xml chmod definition, substituted through the namespace's
     * object store, the store the proxy substitutes through.
     */
    public static void chmodFromDefinition(ChmodDef sd, IControllerProxy proxy, String namespace)
    {
        ChmodDocument.Chmod def = ChmodDocument.Chmod.Factory.newInstance();
        def.setFile(sd.getFile());
        def.setMode(sd.getMode());
        def.setRecurse(sd.getRecurse());
        def.setWildcard(sd.getWildcard());
        chmodFromDefinition(def, ObjectStoreManager.getObjectStore(namespace));
    }

    /**
     * Performs chmod based on the predefined xml chmod definition.
     *
     * @param def The chmod definition provide the information about the path and mode.
     * @param ostore the object store.
     */
    public static void chmodFromDefinition(ChmodDocument.Chmod def, IObjectStore ostore)
    {
        // A null definition is a silent no-op; nothing is logged.
        if(def == null)
            return;

        String location = def.getFile();
        // The emptiness check runs on the raw attribute, before object store substitution is
        // applied.
        if (StringUtil.isNullOrEmpty(location))
        {
            s_logger.warn("File: " + location + " was empty/null!");
            return;
        }

        // From here on location holds the substituted path, so the warnings below report the
        // resolved form.
        location = ostore.substitute(location);

        String  mode    = def.getMode();
        String  attrib  = def.getAttrib();

        // Only the case where both values are absent is logged. An entry lacking just the value
        // for the current platform is skipped silently by the next two checks.
        if(null == mode && null == attrib)
        {
            s_logger.warn("Both mode and attrib are null for " + location);
            return;
        }

        // On Windows only attrib is applied and mode is ignored, so an entry with mode alone does
        // nothing here.
        if((ComdevHelper.cIsWin32) && (attrib == null || attrib.length() == 0))
            return;

        // On other platforms only mode is applied and attrib is ignored.
        if((!ComdevHelper.cIsWin32) &&  (mode == null || mode.length() == 0))
            return;

        // Existence is checked after the platform filter, so a missing path is reported only for
        // entries that would have been applied on this platform.
        File locFile = new File(location);
        if(!locFile.exists()){
        	s_logger.warn("File: " + location + " did not exist!");
        	return;
        }
        String  wildcard = def.getWildcard();

        if(ComdevHelper.cIsWin32)
        {
            // With a wildcard, recurse is handed to the filter rather than to the change call.
            if (wildcard != null && wildcard.length() != 0)
            {
                WildcardFileFilter filter = new WildcardFileFilter(wildcard, def.getRecurse());
                Chmod.wildcardAttrib(locFile, attrib, filter);
            }
            else
            {
                Chmod.attrib(locFile, attrib, def.getRecurse());
            }
        }
        else
        {
            // Null and empty wildcards are treated alike, as in the Windows branch.
            if (wildcard != null && !wildcard.equals(""))
            {
                WildcardFileFilter filter = new WildcardFileFilter(wildcard, def.getRecurse());
                Chmod.wildcardChmod(locFile, mode, filter);
            }
            else
            {
                Chmod.chmod(locFile.getPath(), mode, def.getRecurse());
            }
        }
    }

    /**
     * Performs the chmods defined in the product's chmods resource.
     *
     * @param ostore   The objectstore for the installer.
     */
    public static void execute(IObjectStore ostore)
    {
    
    	String              namespace       = ostore.getNamespace();
    	String				product			= (String)ostore.retrieveObject("installer.product.name");
    	String				version			= (String)ostore.retrieveObject("installer.product.version");
      
    	// Product name and version are joined with no separator. Namespace "ns", name "app" and
    	// version "10" give "/resources/ns/app10_chmods.xml". A missing name or version becomes
    	// the text "null" in the path.
    	String xmlFile = "/resources/" + namespace + "/" + product + version + "_chmods.xml";
    	
        if(s_logger.isDebugEnabled())
        {
            s_logger.debug("Getting chmods from file: " + xmlFile);
        }
        // Any failure here, including a missing resource or bad XML, is logged and swallowed, so
        // the caller carries on without chmods.
        try{
            InputStream           is = ChmodHelper.class.getResourceAsStream(xmlFile);
            try {
                execute( ostore, is );
            } finally {
                if (is != null)
                    is.close();
            }
        }catch(Exception x){
            s_logger.error("Error parsing xml file: " + xmlFile + ", Chmod execution skipped...", x );
        }
    }
    
    /**
     * Performs the chmods defined in the given file.
     *
     * @param ostore   The objectstore for the installer.
     * @param chmodsFile  The file/resource to read for chmod defs.
     */
    public static void execute(IObjectStore ostore, String chmodsFile )
    {
    	
        if(s_logger.isDebugEnabled())
        {
            s_logger.debug("Getting chmods from file: " + chmodsFile);
        }
        // Same handling as the resource variant. A relative path resolves against the working
        // directory.
        try{
            InputStream           is = new FileInputStream(chmodsFile);
            try {
                execute( ostore, is );
            } finally {
                is.close();
            }
        }catch(Exception x){
            s_logger.error("Error parsing xml file: " + chmodsFile + ", Chmod execution skipped...", x );
        }
    }
    
    
    /**
     * Performs the chmods defined in the given XML stream.
     *
     * @param ostore   The objectstore for the installer.
     * @param is  The input stream supposedly to XML Chmods.
     */
    public static void execute(IObjectStore ostore, InputStream is ) throws IOException, XmlException 
    {
        // Parse errors propagate to the caller; the two overloads above catch them.
        ProductChmodDefinitionDocument doc = ProductChmodDefinitionDocument.Factory.parse(is);
        ProductChmodDefinitionDocument.ProductChmodDefinition def = doc.getProductChmodDefinition();
        if(def.sizeOfChmodDefinitionArray() > 0)
        {
            execute( ostore, def.getChmodDefinitionArray() );
        }
        else
        {
            s_logger.warn("No ChmodDefinitions found, Chmod execution skipped...");
        }
    }
    
    
    
    /**
     * Performs the chmods of the given definitions for the selected components.
     *
     * @param ostore   The objectstore for the installer.
     * @param defs   The ChmodDefinitions from the xml document.
     */
    public static void execute(IObjectStore ostore, ChmodDefinitionDocument.ChmodDefinition[] defs)
    {

        // Without the home target nothing is changed, and the failure is only logged.
        HomeTarget target = (HomeTarget)ostore.retrieveObject("BEAHOME_TARGET");

        if(target == null)
        {
            s_logger.error("HomeTarget was NULL, Chmod execution skipped...");
            return;
        }

        
		List productTargets = target.getProductTargets();

		Iterator it = productTargets.iterator();
		while (it.hasNext())
		{
		    ProductTarget productTarget = (ProductTarget)it.next();

		    if (productTarget.isSelected())
		    {
		        String comp = productTarget.getName();

		        // Every definition is matched against every selected, not yet installed component
		        // of every selected product.
		        for(int z = 0; z < defs.length; ++z){

                    ChmodDefinitionDocument.ChmodDefinition currDef = defs[z];

                    s_logger.info("CreateShortcuts for top component " + comp);

		            List comps = productTarget.getComponents();
		            Iterator cit = comps.iterator();
		            while (cit.hasNext())
		            {
		                Component comp2 = (Component) cit.next();

		                // Only selected components that are not yet installed are chmodded.
		                if (comp2.isSelected() && !comp2.getStatus().isInstalled())
		                {
		                    String subComponent = comp2.getId();
		                    s_logger.info("Chmod for top sub component " + subComponent);

		                    String                      namespace       = ostore.getNamespace();
                            ChmodGroupDocument.ChmodGroup[]   groups = currDef.getChmodGroupArray();
                            for(int x=0; x<groups.length; x++){
                                // A group applies only when its name equals the component id
                                // exactly. Groups without chmod entries are skipped before their
                                // rules run.
                                if(subComponent.equals(groups[x].getName()) && (groups[x].sizeOfChmodArray() > 0)){
                                    // Group rules gate the whole group; each entry's own rules
                                    // then gate that entry alone.
                                    if(evaluateRules(groups[x].getRuleArray(),ostore, namespace)){
                                        ChmodDocument.Chmod[]   chmods = groups[x].getChmodArray();
                                        for(int y=0; y<chmods.length; y++){
                                            if(evaluateRules(chmods[y].getRuleArray(),ostore, namespace)){
                                                chmodFromDefinition(chmods[y], ostore);
                                            }
                                        }
                                    }
                                }
                            }
		                }
		            }
                }
		    }
		}
    }

    /**
     * Returns false if any condition is false. No condition means it will always return true.
     */
    private static boolean evaluateRules( RuleDocument.Rule[] rules, IObjectStore ostore, String namespace ){
        // Absent rules pass. XmlBeans array getters return an empty array rather than null when no
        // rule element exists.
        if(null == rules || 0 == rules.length)
            return true;

        // Rules are ANDed, and evaluation stops at the first false, so later rules are not
        // evaluated.
        for(int x=0; x< rules.length; x++){
            // Name and value are substituted before evaluation; the evaluation kind is passed
            // unchanged.
            boolean isOk =  InstallerEvals.evaluate( ostore.substitute(rules[x].getName()),
                                               ostore.substitute(rules[x].getValue()),
                                               rules[x].getEvaluation(),
                                               ostore, 
								               namespace);
            if(!isOk)
                return false;
        }

        return true;
    }
}

/*
 * Applies Windows file permissions by turning cacls XML definitions into argument lists for the
 * Cacls utility. One execute overload reads a classpath resource and another reads a file path.
 * Both pass their stream to the InputStream overload, which parses and validates the XML. The
 * array overload then walks the selected products and their selected, not-yet-installed
 * components, matches definitions and groups by name, checks their rules, and runs
 * caclsFromDefinition for each cacls element that passes. defaultCacls caches one document built
 * from DEFAULT_CACLS plus the current user, and points it at a new file on each call.
 */
package com.bea.plateng.wizard.installer.utils.cacls;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.plateng.common.CommonException;
import com.bea.plateng.common.comdev.ComdevHelper;
import com.bea.plateng.common.jni.JNIUtil;
import com.bea.plateng.common.util.Cacls;
import com.bea.plateng.common.util.IObjectStore;
import com.bea.plateng.common.util.Platform;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.WildcardFileFilter;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.installer.utils.InstallerEvals;
import com.bea.plateng.wizard.installer.utils.cacls.xml.ACLDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.CaclsDefinitionDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.CaclsDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.CaclsGroupDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.DenyDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.GrantDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.ProductCaclsDefinitionDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.ReplaceDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.RevokeDocument;
import com.bea.plateng.wizard.installer.utils.cacls.xml.RuleDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.xmlbeans.XmlException;

public class CaclsHelper 
{
    /**
     * Template for defaultCacls. The empty file attribute is filled in later through setFile.
     * Because edit is false, caclsFromDefinition sends a confirmation answer as input instead of
     * adding /e.
     */
    public static final String DEFAULT_CACLS = "<cacls xmlns=\"http://www.bea.com/ns/weblogic/90/bids/cacls\"\n"
        + "  file=\"\"\n"
        + "  edit=\"false\"\n"
        + "  recurse=\"false\">\n"
        + "  <ACL>\n"
        + "    <grant>\n"
        + "      <user-access name=\"administrators\" access=\"F\"/>\n"
        + "      <user-access name=\"creator owner\" access=\"F\"/>\n"
        + "      <user-access name=\"system\" access=\"F\"/>\n"
        + "    </grant>\n"
        + "  </ACL>\n"
        + "</cacls>\n";
    
    /**
     * Each argument list starts as a copy of this array, and the empty-ACL check compares against
     * its length. With it empty, an ACL that has no grant, revoke, replace or deny adds nothing,
     * and the method stops with a warning.
     */
    static final String[] stdArgs =
    	{
    	};

    /**
     * Runs cacls for a single cacls definition (Windows only).
     *
     * @param def the cacls definition
     * @param ostore the IObjectStore
     */
    public static void caclsFromDefinition(CaclsDocument.Cacls def,
    		IObjectStore ostore)
    {
    	// This is a silent no-op when def is null or ComdevHelper.cIsWin32 is false.
    	if(def != null && ComdevHelper.cIsWin32)
        {
    		String location = def.getFile();

            if(StringUtil.isNullOrEmpty(location))
    		{
    			log.warn("File: " + location + " was empty/null!");
    			return;
    		}

            // Placeholders are resolved through the object store before the existence check, so
            // that check tests the resolved path.
            location = ostore.substitute(location);
            
            File locFile = new File(location);

            // Don't die on bad file...
    		if(!(locFile.exists()))
    		{
    			log.warn("File: " + location + " did not exist!");
    			return;
    		}

    		boolean edit = def.getEdit();
            ACLDocument.ACL acl = def.getACL();
            GrantDocument.Grant grant = acl.getGrant();
    		DenyDocument.Deny deny = acl.getDeny();
			ReplaceDocument.Replace replace = acl.getReplace();
			RevokeDocument.Revoke revoke = acl.getRevoke();

    		// Arguments are appended in a fixed order: /g, /r, /p, then /d. For example, a grant
    		// of administrators:F and system:F alone gives ["/g", "administrators:F", "system:F"].
    		ArrayList args = new ArrayList(Arrays.asList(stdArgs));

    		String input = null;

        	// Add the Grant Args
            if(grant != null)
            {
                args.add("/g");
				GrantDocument.Grant.UserAccess[] grants = grant.getUserAccessArray();
	        	for(int i = 0; i < grants.length; i++)
	        	{
	    	    	args.add(grants[i].getName() + ":" + grants[i].getAccess());
	        	}
           }

            // Add the Revoke Args
            if(revoke != null)
            {
                // Revoking requires edit mode. This return drops the /g arguments already built,
                // so nothing runs for this file.
                if(edit == false)
                {
                    log.error("Edit flag must be true when revoking permissions.  File: " + location);
                    return;
                }

                args.add("/r");
                String[] users = revoke.getUserArray();
                // Revoke users are passed as bare names with no access suffix. The deny block
                // below does the same.
                args.addAll(Arrays.asList(users));
            }

			// Add the Replace Args
			if(replace != null)
			{
				args.add("/p");
				ReplaceDocument.Replace.UserAccess[] replaces = replace.getUserAccessArray();
				for(int i = 0; i < replaces.length; i++)
				{
					args.add(replaces[i].getName() + ":" + replaces[i].getAccess());
				}
			}

            // Add the Deny Args
        	if(deny != null)
        	{
            	args.add("/d");
                String[] users = deny.getUserArray();
            	args.addAll(Arrays.asList(users));
        	}

        	// This is true only when none of the four blocks added anything, since args began with
        	// exactly the stdArgs entries.
        	if(args.size() <= stdArgs.length)
        	{
        		log.warn("acl is empty: " + location);
        		return;
        	}

        	// In edit mode /e is appended and no input is sent. Otherwise the input is the
        	// "Cacls.yes" string from the namespace's bundle, or "Y" if none is found, followed by
        	// a newline.
        	if(edit == true)
    		{
            	args.add("/e");
    		}
        	else
        	{
            	input = ResourceBundleManager.getString(ostore.getNamespace(), "Cacls.yes");
            	if(input == null)
            	{
                	log.debug("Did not find Localized Yes");
                	input = "Y";
            	}
            	input += "\n";
        	}

        	String wildcard = def.getWildcard();

        	// A non-empty wildcard applies cacls to the files under locFile that the filter
        	// matches, with recurse passed to the filter. Without one, cacls runs on the path
        	// itself with the recurse flag.
        	if(wildcard != null && (!wildcard.equals("")))
        	{
        		WildcardFileFilter filter = new WildcardFileFilter(wildcard, def.getRecurse());
            	Cacls.wildcardCacls(locFile, args, filter, input);
        	}
        	else
        	{
            	Cacls.cacls(locFile.getPath(), args, def.getRecurse(), input);
        	}
        }
    }

    /**
     * This will load cacls.xml, parse it, and execute the
     * CaclsDefinitions.
     * 
     * @param ostore the IObjectStore
     */
    public static void execute(IObjectStore ostore)
    {
    	String namespace = ostore.getNamespace();
		String product = (String) ostore.retrieveObject("installer.product.name");
		String version = (String) ostore.retrieveObject("installer.product.version");
		// The product and version are joined with no separator. For example, namespace "ns",
		// product "p" and version "1.0" give "/resources/ns/p1.0_cacls.xml". A missing value is
		// concatenated as the text "null".
		String xmlFile = "/resources/" + namespace + "/" + product + version + "_cacls.xml";

		if(log.isDebugEnabled()) log.debug("Getting cacls from file: " + xmlFile);

		try
		{
			InputStream is = CaclsHelper.class.getResourceAsStream(xmlFile);
			// A missing resource is turned into FileNotFoundException so that it is logged at info
			// level and skipped, not treated as an error.
			if(is == null)
				throw new FileNotFoundException(xmlFile);

			try
			{
				execute(ostore, is);
			}
			finally
			{
				// The stream is closed even when parsing or validation throws.
				is.close();
			}
		}
		catch(FileNotFoundException fnfe)
		{
				log.info("cacls definition file not found."
				+ "  Cacls execution skipped.  File=" + xmlFile);
		}
	    catch(Exception x)
	    {
	        log.error("Error parsing xml file: " + xmlFile + ", Cacls execution skipped...", x);
	    }
    }

    /**
     * This will load a cacls xml file, parse it, and execute
     * the CaclsDefinitions.
     * 
     * @param caclsFile the xml file
     * @param ostore the IObjectStore
     */
    public static void execute(IObjectStore ostore, String caclsFile)
    {
    	if(log.isDebugEnabled()) log.debug("Getting cacls from file: " + caclsFile);

	    try
		{
	    	// Here a missing file throws FileNotFoundException from the constructor. The general
	    	// catch logs it as an error, unlike the resource overload, which logs it at info
	    	// level.
	    	InputStream is = new FileInputStream(caclsFile);
	    	try
	    	{
	    		execute(ostore, is);
	    	}
	    	finally
	    	{
	    		is.close();
	    	}
		}
	    catch(Exception x)
	    {
	        log.error("Error parsing xml file: " + caclsFile + ", Cacls execution skipped...", x);
	    }
    }

    /**
     * @param ostore the IObjectStore
     * @param is the InputStream pointing to the xml
     * 
     * @throws XmlException if an error parsing the xml occurs
     * @throws IOException if an error opening the file occurs
     */
    public static void execute(IObjectStore ostore, InputStream is) throws IOException, XmlException
    {
        ProductCaclsDefinitionDocument doc = ProductCaclsDefinitionDocument.Factory.parse(is);

        // A document that parses but fails schema validation is rejected before anything runs.
        // Both callers catch this exception, log it and skip execution.
        if(!doc.validate())
            throw new XmlException("Invalid XML detected parsing cacls.xml");

        ProductCaclsDefinitionDocument.ProductCaclsDefinition def = doc.getProductCaclsDefinition();
        if(def.sizeOfCaclsDefinitionArray() > 0)
            execute(ostore, def.getCaclsDefinitionArray());
        else
            log.warn("No CaclsDefinitions found, Cacls execution skipped...");
    }

    /**
     * Execute the Cacls using a HomeTarget.
     *
     * @param ostore the IObjectStore
     * @param definitions the CaclsDefinitions to execute
     */
    public static void execute(IObjectStore ostore,
    		CaclsDefinitionDocument.CaclsDefinition[] definitions)
    {
    	// The home target supplies the product and component selection. Without it, no definitions
    	// run at all.
    	HomeTarget target = (HomeTarget) ostore.retrieveObject("BEAHOME_TARGET");

        if(target == null)
        {
            log.error("HomeTarget was NULL, Cacls execution skipped...");
            return;
        }

        String namespace = ostore.getNamespace();

        List productTargets = target.getProductTargets();
        Iterator it = productTargets.iterator();

        while(it.hasNext())
        {
        	ProductTarget productTarget = (ProductTarget)it.next();

        	// Only selected products are processed. Every definition whose name equals the product
        	// name is run, so duplicate definitions are each applied.
        	if(productTarget.isSelected())
        	{
                String product = productTarget.getName();
                log.info("Cacls for product " + product);

                for(int i = 0; i < definitions.length; i++)
            	{
            		CaclsDefinitionDocument.CaclsDefinition currDef = definitions[i];

                    if(currDef.getName().equals(product))
            		{
            			List comps = productTarget.getComponents();
                        Iterator cit = comps.iterator();

                        while(cit.hasNext())
                    	{
                            Component comp = (Component)cit.next();
                    		// Components that are already installed are skipped. A component's id
                    		// must equal a group name for that group's cacls to run.
                    		if(comp.isSelected() && !comp.getStatus().isInstalled())
                        	{
                        		String component = comp.getId();
                                log.info("Cacls for component " + component);
                        		CaclsGroupDocument.CaclsGroup[] groups = currDef.getCaclsGroupArray();

                        		for(int j = 0; j < groups.length; j++)
                            	{
                            		if(component.equals(groups[j].getName()))
                            		{
                            			// Go through all the groups, looking for matches.
                                		// If a match is found, iterate the cacls looking for element matches
                                		// and execute one caclsFromDefinition for each cacls element
                                		if (groups[j].sizeOfCaclsArray() > 0)
                                		{
		                                    // Rules are checked at two levels. The group's rules
		                                    // gate all of its cacls elements, and then each
		                                    // element's own rules gate that element. Empty rule
		                                    // arrays pass.
		                                    if (evaluateRules(groups[j].getRuleArray(), ostore, namespace))
        		                            {
                		                    	CaclsDocument.Cacls[] cacls = groups[j].getCaclsArray();
                        		    	    	for(int k = 0; k < cacls.length; k++)
                                		    	{
		                                			if (evaluateRules(cacls[k].getRuleArray(), ostore, namespace))
        		                            		{
                		                    			caclsFromDefinition(cacls[k], ostore);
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
        }
    }

	/**
	 * Built on the first defaultCacls call and shared by all later calls. Its file attribute is
	 * overwritten on each call.
	 */
	private static CaclsDocument dfltCacls;

    /**
     * Execute the Cacls with the default ACL.
     *
     * @param file the file to set the acl
     * @param objstr the IObjectStore
     */
    public static void defaultCacls(java.io.File file, IObjectStore objstr) throws CommonException 
    {
	    // Only Platform.isWin gates this method. caclsFromDefinition then checks
	    // ComdevHelper.cIsWin32 separately.
	    if (Platform.isWin())
	    {
	        if (dfltCacls == null)
	        {
		        try
		        {
    		        CaclsDocument doc = CaclsDocument.Factory.parse(DEFAULT_CACLS);
        		    // The template already contains a grant, so the current user's entry is added
        		    // next to the three built-in entries. addNewGrant only covers a template
        		    // without one.
        		    GrantDocument.Grant grant = doc.getCacls().getACL().getGrant();
            		if (grant==null)
            		{
            		    grant = doc.getCacls().getACL().addNewGrant();
            		}
            		GrantDocument.Grant.UserAccess access = grant.addNewUserAccess();
	            	// Both values come from environment variables through JNIUtil. If the native
	            	// library cannot be linked, the UnsatisfiedLinkError is rethrown as
	            	// CommonException below.
	            	String user = JNIUtil.getEnvVariable("username");
					String domain = JNIUtil.getEnvVariable("userdomain");
		            // This fails when the user name is missing; a missing domain leaves the bare user name.
		            if (user==null)
		            {
		                throw new CommonException("Unable to get username or domain");
	    	        }
	            	
	            	access.setName(domain == null ? user : domain +"\\" +  user);
        	    	access.setAccess(GrantDocument.Grant.UserAccess.Access.F);
        	    	// The cache is assigned only after every step succeeds, so a failed build
        	    	// leaves it null and the next call tries again.
        	    	dfltCacls = doc;

	            }
    	        catch (XmlException xe)
        		{
            		throw new CommonException("Unable to parse default cacls:  "+xe.getMessage());
            	}
        	    catch (UnsatisfiedLinkError ule)
            	{
            		throw new CommonException("Unable to get username or domain:  "+ule.getMessage());
            	}
	        }
            
	        // An absolute path is set on the shared cached document before each run, so each call
	        // acts on its own file.
	        dfltCacls.getCacls().setFile(file.getAbsolutePath());
    	    caclsFromDefinition(dfltCacls.getCacls(), objstr);
	    }
    }

 	/**
    * Evaluate all the rules found in cacls.xml and
    * return the results as a boolean value.
    *
    * @param rules the rules to evaluate
    * @param ostore the IObjectStore
    * @param namespace the namespace
    * @return result of the evaluation
    */
    private static boolean evaluateRules(RuleDocument.Rule[] rules, IObjectStore ostore, String namespace)
    {
        // A null or empty rule array places no condition and evaluates to true.
        if(null == rules || 0 == rules.length)
            return true;

        // If any rules evaluate to false, then this product/component is not selected
        for(int i = 0; i < rules.length; i++)
        {
            // Rules are combined with AND, and the first false result stops the loop. The name and
            // value are substituted through the object store first, while the evaluation type is
            // passed unchanged.
            if(!InstallerEvals.evaluate(
                    ostore.substitute(rules[i].getName()),
                    ostore.substitute(rules[i].getValue()),
                    rules[i].getEvaluation(),
                    ostore, namespace))
            {
                return false;
            }
        }
        // If we made it to here, then everything evaluated to true
        return true;
    }

    /**
     * Static logger used by every method for warnings, errors and debug output.
     */
    private static final Log log = LogFactory.getLog(CaclsHelper.class);
}

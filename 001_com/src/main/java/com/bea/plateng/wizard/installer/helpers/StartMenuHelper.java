package com.bea.plateng.wizard.installer.helpers;

import com.bea.cie.gpr.model.GprModelFactory;
import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.RegistryHandler;
import com.bea.cie.gpr.model.dao.gpr.Dependency;
import com.bea.cie.gpr.model.dao.gpr.ReqGroup;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.RegistryHelper;
import com.bea.plateng.common.jni.Win32Shell;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Derives the Start menu program group to be used for an installation
 * into a BEA home.
 */
public class StartMenuHelper
{
	/**
	 * Log for the registry lookups below; their failures are logged as warnings and never
	 * rethrown.
	 */
	private static Log s_logger                    = LogFactory.getLog(StartMenuHelper.class);

	public final static String STARTMENU_DIR           = "startmenuDir";
	public final static String PROGRAM_GROUP           = "programGroup";

	public final static String STARTMENU_BYPASS_KEY    = "bypass.startmenu.location";

	public final static String STARTMENU_DEPENDENT_ALIAS_NAME_KEY    = "installer.startmenu.dependent.alias.name";
	public final static String STARTMENU_DEPENDENT_ALIAS_VERSION_KEY = "installer.startmenu.dependent.alias.version";
	public final static String STARTMENU_APPENDIX_KEY  = "BEAHOME";

	/**
	 * Mapping the registry <start-menu> to a list. Each element in the list is
	 * a "Properties", which belongs to the same product alias. The
	 * Properties will be simple, it will just contain two entries:
	 *  1. program-group
	 *  2. start-menu-path
	 */
	public static List getStartmenuList(HomeTarget target) {
		// Returns an empty list when the home has no readable registry. Only aliases with both a
		// start menu and a program group are included.
		List smList = new ArrayList();
		try{
		   File beaHome = target.getRegistryHandler().getHome();
		   RegistryHandler registryH = GprModelFactory.getFactory().getRegistryHandler(beaHome);
		   Registry registry = registryH.getRegistry();

		   List aliases = registry.getProductAliases();

		   ProductAlias alias = null;
		   /**
		    * Loop through all the product aliases
		    */
		   for(int i = 0; i < aliases.size() ; i++) {
			   alias = (ProductAlias)aliases.get(i);
			   String startmenuDir = alias.getInstallInfo().getStartMenu();
			   String programGroup = alias.getInstallInfo().getProgramGroup();

			   // Both values are required because Properties, like Hashtable, throws on a null
			   // value.
			   if (startmenuDir != null && programGroup != null) {
			   	   Properties prop = new Properties();
			   	   prop.setProperty(STARTMENU_DIR, startmenuDir);
			   	   prop.setProperty(PROGRAM_GROUP, programGroup);
			   	   smList.add(prop);
			   }
		   }
		}catch(Exception e){
			// Any failure ends the scan, and whatever was gathered so far is returned.
			s_logger.warn("This is a empty beahome, could not verify the gpr for smartmenu installation");
		}
		return smList;
	}

    public static List getAllInstalledProductList(HomeTarget target){
		List allInstalledProductList = new ArrayList();
		try{

		   File beaHome = target.getRegistryHandler().getHome();
		   RegistryHandler registryH = GprModelFactory.getFactory().getRegistryHandler(beaHome);
		   Registry registry = registryH.getRegistry();

		   List aliases = registry.getProductAliases();

		   ProductAlias alias = null;

		   for(int i = 0; i < aliases.size() ; i++) {
			   alias = (ProductAlias)aliases.get(i);
			   List installedProducts = RegistryHelper.getHelper().getInstalledProducts(target.getRegistryHandler().getRegistry(), alias);
			   // Aliases with no installed products add nothing.
			   if (null!=installedProducts && installedProducts.size()!=0){
			   	  allInstalledProductList.addAll(installedProducts);
			   }
		   }
		}catch(Exception e){
			s_logger.warn("The target beahome is a new one. we can not find the installed products.");
		}
		return allInstalledProductList;
	}

	/**
	 * For the to-be-installed products, if any of them dependent on the products already installed in this beahome,
	 * then if the program group is not specified from the product alias, then we need to re-use the one already installed.
	 */
	public static Product getDependentProductInstalledInThisBeaHome(HomeTarget target){

		// With nothing installed there is nothing to depend on, so null is returned without
		// looking at the selection.
		List allInstalledProductList = getAllInstalledProductList(target);
		if (null==allInstalledProductList || allInstalledProductList.size()==0)
			return null;
		List willBeInstalledProductList = new ArrayList();

		Collection prodTargets = target.getSelectedProductsTargets();
		Iterator it = prodTargets.iterator();
		while(it.hasNext()){
			ProductTarget productTarget = (ProductTarget)it.next();
			Product product = productTarget.getProduct();

			// Only selected products that are not yet installed are checked for dependencies.
			if (!product.getStatus().isInstalled()){
				willBeInstalledProductList.add(product);
			}
		}
		try{
		for (Iterator it1=willBeInstalledProductList.iterator(); it1.hasNext();){
			Product prod = (Product)it1.next();
			s_logger.debug("Checking will-be-installed product: prod = " + prod.getId() + ":" + prod.getVersion());
			List componentList = prod.getComponents();
			for (int i=0; i<componentList.size(); i++){
				Component comp = (Component)componentList.get(i);
				s_logger.debug("Checking Component: "+comp.getId());
				ReqGroup reqGrp = comp.getReqGroup();
				// Dependencies of the component's own group are merged with those of its direct
				// "and" and "or" subgroups. Groups nested deeper are not visited.
				List depList = reqGrp.getDependencies();
			    List reqGroups = reqGrp.getAnds();
			    reqGroups.addAll(reqGrp.getOrs());
			    for (Iterator it2=reqGroups.iterator(); it2.hasNext();){
			    	reqGrp = (ReqGroup)it2.next();
			    	depList.addAll(reqGrp.getDependencies());
			    }
			    for (Iterator iter=depList.iterator(); iter.hasNext();){
			    	Dependency dep = (Dependency)iter.next();
					String dependProd = dep.getProduct();
					String dependRel = dep.getRelease();
					// A dependency naming no product or release cannot match anything installed.
					if (null==dependProd || null==dependRel){
						s_logger.debug("Found no dependent products for this component.");
						continue;
					}
					s_logger.debug("dependent prod="+dependProd+" ..... release="+dependRel);

					for (int k=0; k<allInstalledProductList.size(); k++){
						Product installedProduct = (Product)allInstalledProductList.get(k);
						String installedName = installedProduct.getId();
						String installedVersion = installedProduct.getVersion();

						// Both id and version must match exactly. The first hit wins, in the order
						// of the selected products, then their components, then their
						// dependencies.
						if ((installedName.equals(dependProd) && installedVersion.equals(dependRel))){
							s_logger.debug("To be installed product: "+prod.getId() +":"+prod.getVersion() + " has dependency on the installed product: " + installedName + ":" + installedVersion);
							return installedProduct;
						}
					}
			    }
			}
		}
     }catch(Exception e){
     	s_logger.warn("No products installed in this beahome, could not verify the will-be-installed products dependencies on installed products.");
	 }
		return null;
	}

    /**
     * Returns the program group of the first alias that contains the product. Returns null when
     * there is no such alias, when that alias has no group, or when the registry cannot be read.
     */
    private static String getProgramGroupFromAlias(HomeTarget target, Product product){
    	String programGroup = null;
    	try{
			File beaHome = target.getRegistryHandler().getHome();
			RegistryHandler registryH = GprModelFactory.getFactory().getRegistryHandler(beaHome);
			Registry registry = registryH.getRegistry();
			List aliases = RegistryHelper.getHelper().getProductAliasesWithProduct(registry, product);
			ProductAlias alias = null;
			for (Iterator it=aliases.iterator(); it.hasNext();){
			   alias = (ProductAlias)it.next();
			   programGroup = alias.getInstallInfo().getProgramGroup();
			   break;
			}
		}catch(Exception e){
			s_logger.warn("Encountering problem in parsing the target beahome registry. It could be a new bea home or the registry is corrupted.");
		}
		return programGroup;
    }

	/**
	 * Steps run in a fixed order: explicit alias and version, then an installed dependency, then a
	 * matching existing start menu entry, then a new unused name. Reusing a group stores bypass
	 * "true" and a new name stores "false". Step 1 stores no bypass flag.
	 */
	public static String deriveProgramGroup(IControllerProxy proxy, String namespace, String defaultProgramGroup,
			String depAliasName, String depAliasVersion) {
	     HomeTarget target = (HomeTarget)proxy.retrieveObject(namespace, "BEAHOME_TARGET");
	     String programGroup = null;


	     /**
	      * Set 1: Obtain ProgramGroup info from Feature alias/version if it is specified"
	      */
	     programGroup = getWantedProgramGroup(target, depAliasName, depAliasVersion);
	     if (null!=programGroup){
	     	return programGroup;
	     }
	    /**
	     * Set 2: determine the program group to be used from the dependent products:
	     * For the to-be-installed products, if any of them dependent on the products already installed in this beahome,
		 * then if the program group is not specified from the product alias, then we need to re-use the one already installed.
		 */
	     Product foundInstalledProduct = getDependentProductInstalledInThisBeaHome(target);
	     if (null!=foundInstalledProduct){
	     	programGroup = foundInstalledProduct.getInstallInfo().getProgramGroup();

	     	if (null==programGroup){
	     		programGroup = getProgramGroupFromAlias(target, foundInstalledProduct);

	     	}
	     	if (null!=programGroup){
	     		// Bypass "true" marks that an existing program group is reused.
	     		proxy.storeObject(namespace, STARTMENU_BYPASS_KEY, "true");
	     		return programGroup;
	     	}
	     }

	     /**
	      * Set 3: determine the program group to be used from the start-menu, if this is a upgrade install, returns that start-menu.
	      */
	     List startmenuList = getStartmenuList(target);

     	 for (Iterator it=startmenuList.iterator(); it.hasNext(); ) {
     	 	 Properties prop = (Properties)it.next();
			 /**
			  * determines if this component's program group equal to the startmenu of this
			  * target beahome's startmenu list program group. If so, we can determine
			  * program group.
			  */
			 String pGroup = prop.getProperty(PROGRAM_GROUP);
			 /**
			  * In PF's installation, even a non-installation, it also creates a program group like
			  * "WebLogic 10g PF (BEAHOME 1)". So if this programGroup parsed from the gpr contains such
			  * wording surrounded by parenthesis, we must get rid of it.
			  */
			 int indexBracket=pGroup.indexOf("(");
			 // The check is > 0, so a name that begins with "(" is kept whole. For example
			 // "WebLogic 10g PF (BEAHOME 1)" becomes "WebLogic 10g PF".
			 if(indexBracket>0){
			    pGroup=pGroup.substring(0,indexBracket).trim();
			 }
			 // The comparison is exact and case sensitive against the default name.
			 if (pGroup.equals(defaultProgramGroup)) {
			 	programGroup = pGroup;
				proxy.storeObject(namespace, STARTMENU_BYPASS_KEY, "true");
				return programGroup;
			 }
     	 }

        // derive a program group name not yet used in the common, the current user's
        // or the target start menu folder
        File startMenu = target.getStartMenu();
        // Counter 0 tries the bare default name. Later tries give "<default> (BEAHOME 1)",
        // "<default> (BEAHOME 2)", and so on.
        int counter=0;
        File commonFolder = Win32Shell.getShellFolder(true, "Common Programs");
        File localFolder=Win32Shell.getShellFolder(false, "Programs");
        StringBuffer sb = null;

        File pgroupFile=null;
        // There is no upper bound. The loop ends only when a candidate exists in none of the
        // folders checked.
        while (true){
	        sb = new StringBuffer(defaultProgramGroup);
		    if(counter>0){
		       sb.append(" (").append(STARTMENU_APPENDIX_KEY).append(" ").append(counter).append(")");
		    }
			 counter++;
		    pgroupFile= new File(commonFolder, sb.toString());
		    if(pgroupFile.exists()){
		       continue;
		    }
		    pgroupFile= new File(localFolder, sb.toString());
		    if(pgroupFile.exists()){
		       continue;
		    }
		    // Without a target start menu the common folder is checked a second time.
		    if(startMenu!=null) {
		       pgroupFile = new File(startMenu, sb.toString());
		    }else {
		       pgroupFile = new File(commonFolder, sb.toString());
		    }
		    if(!pgroupFile.exists()){
		       // getName gives the last path element. This equals the candidate only while the
		       // name contains no separator.
		       programGroup = pgroupFile.getName();
			   proxy.storeObject(namespace, STARTMENU_BYPASS_KEY, "false");
			   break;
		    }
	     }
	     return programGroup;
   }

	/**
	 * depAliasVersion is a regular expression that must match the whole alias version, so
	 * "10\\.3.*" matches "10.3.0". An invalid pattern throws from Pattern.compile and is not
	 * caught here. Returns null when either argument is null, no alias matches, or the matching
	 * alias has no program group.
	 */
	public static String getWantedProgramGroup(HomeTarget target, String depAliasName, String depAliasVersion){
	   if  (null==depAliasName || null==depAliasVersion) {
		   s_logger.debug("No depAlias is specified.");
		   return null;
		}
	   String retProgramGroup = null;
	   Registry registry = target.getRegistryHandler().getRegistry();
	       List aliasList = registry.getProductAliases();
	              ProductAlias alias = null;
	              // One matcher is compiled once and reset for each alias version.
	              Matcher matcher = Pattern.compile(depAliasVersion).matcher("");
	              boolean found = false;
	              for (Iterator iter=aliasList.iterator(); iter.hasNext();) {
	              	alias = (ProductAlias)iter.next();
	                if (depAliasName.equals(alias.getId())) {
			                if (matcher.reset(alias.getVersion()).matches()) {
							    found = true;
			                    break;
			                }
	                }
	              }
			   // The flag is needed because alias still holds the last alias visited when nothing
			   // matched.
			   if (found){
				   retProgramGroup = alias.getInstallInfo().getProgramGroup();
			   }else{
				   s_logger.debug("Can not find the sharing Program Group from the specified alias/version.");
			   }

		   if (null!=retProgramGroup){
			   s_logger.debug("Found sharing Program Group "+retProgramGroup+" from the specified alias/version.");
		   }
		   return retProgramGroup;
	}
}

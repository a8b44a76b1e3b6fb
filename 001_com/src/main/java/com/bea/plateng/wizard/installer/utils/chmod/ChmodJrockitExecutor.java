/*
 * Applies file-permission definitions from a per-namespace XML resource to the subcomponents about
 * to be installed. The static execute method parses the definitions, gets the target home's
 * component tree from the controller proxy, and walks it through a filtered visit with a new
 * instance. Each visited node that is selected and not yet installed is looked up by name and
 * architecture, and each ChmodDef of a match goes to ChmodHelper. The proxy and namespace are
 * static fields that execute sets and visitTree reads, so execute must run first, and each call
 * replaces them.
 */
package com.bea.plateng.wizard.installer.utils.chmod;

import com.bea.plateng.common.comdev.AttributeDataTreeFilter;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.comdev.TreeFilter;
import com.bea.plateng.common.comdev.TreeVisitor;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.gpr.model.GPRData;
import com.bea.plateng.gpr.model.GPRTreeHelper;
import com.bea.plateng.wizard.IControllerProxy;

import java.util.Collection;
import java.util.Iterator;

public class ChmodJrockitExecutor extends TreeVisitor {

	private static final Log s_logger 		= LogFactory.getLog(ChmodJrockitExecutor.class);
	private ChmodDefinitionIndex _definitions = null;
	private ChmodDefinition _currDef		= null;
	private static IControllerProxy _proxy	= null;
	private static String _namespace		= null;
	
	public static void execute(IControllerProxy proxy, String namespace) {
		
		_proxy			= proxy;
		_namespace 		= namespace;
		// The resource path is built from the namespace. A parse exception, or an index that is
		// null or empty, ends the run with only a log entry.
		String xmlFile 	= "/resources/" + _namespace + "/jrockit_chmods.xml";
		if (s_logger.isDebugEnabled())
			s_logger.debug("Getting chmods from file: " + xmlFile);
		ChmodDefinitionParser cdp = null;
		ChmodDefinitionIndex definitions = null;
		try {
			cdp 			= new ChmodDefinitionParser(xmlFile);
			definitions 	= cdp.getChmodDefinitions();
			if ((definitions == null) || (! definitions.hasDefs())) {
				//NO DEFINITIONS FOUND ABORT...
				s_logger.warn("No ChmodDefinitions found in " + xmlFile + ", Chmod execution skipped...");
				return;
			}
		} catch (Exception e) {
			s_logger.error("Error parsing xml file: " + xmlFile + ", Chmod execution skipped...", e);
			return;
		}
		BEAHomeTarget target	= (BEAHomeTarget)_proxy.retrieveObject(_namespace, "BEAHOME_TARGET");
		Tree tree	= target.getHome().getTree();
		if ( tree == null) {
			s_logger.error("Component Tree was NULL, Chmod execution skipped...");
			return;
		}
		AttributeDataTreeFilter filter = new AttributeDataTreeFilter(tree, new int[]{9});
		tree.accept(new ChmodJrockitExecutor(definitions), filter);
	}
	private ChmodJrockitExecutor(ChmodDefinitionIndex defs) {
		_definitions 		= defs;
	}

	public void visitTree(Tree t, TreeFilter filter) {
		if (GPRTreeHelper.isInstalled(t)) return;
		if (! TreeAttrHelper.isSelected(t)) return;
		GPRData data 	= (GPRData)t.getKey();
		String name		= (String)data.getAttributes().getAttribute("name");
		String arch		= (String)data.getAttributes().getAttribute("Architecture");
		// The lookup key joins the name and the bit width: name Core with Architecture 64 gives
		// "Core (64bit)", and that string is the key passed to the index.
		name			= name + " (" + arch + "bit)";
		_currDef 		= _definitions.get(name);
		// A name and architecture with no definition get no chmod.
		if (_currDef == null) return;
		//A top level subcomponent is going to be installed, so PERFORM chmod...
		s_logger.info("Chmod for top sub component " + name);
		// The suffixed name goes on to the definition, and a null collection means there is
		// nothing to apply.
		Collection chmods	= _currDef.getAllChmods(name, _proxy, _namespace);
		if (chmods != null) {
			final Iterator it	= chmods.iterator();
			while (it.hasNext())
				ChmodHelper.chmodFromDefinition((ChmodDef)it.next(), _proxy, _namespace);
		}
	}
}

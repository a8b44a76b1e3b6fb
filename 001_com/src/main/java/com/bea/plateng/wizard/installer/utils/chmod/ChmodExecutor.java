/*
 * Applies chmod settings after an install by walking the selected component tree. execute stores
 * the proxy and namespace in static fields, loads the product's chmod definition file, and visits
 * the tree with a new instance. The visitor then calls ChmodHelper for each ChmodDef that applies
 * to a selected, available and not yet installed sub component. Parse errors, an empty index or a
 * null tree are logged and end the run without applying anything.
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

public class ChmodExecutor extends TreeVisitor
{
   private final static Log s_logger =
         LogFactory.getLog(ChmodExecutor.class);
   /**
    * Static so that visitTree, running on the visitor instance, can reach the values set by the
    * most recent execute call.
    */
   private static IControllerProxy _proxy;
   private static String _namespace;
   
   private ChmodDefinitionIndex _definitions;
   /**
    * Definition for the last non-leaf component visited. Leaf visits use it until the next
    * non-leaf visit replaces it, possibly with null.
    */
   private ChmodDefinition _currDef;
   
   public static void execute(IControllerProxy proxy, String namespace)
   {
      _proxy = proxy;
      _namespace = namespace;
      
      // create the xml file name
      String product = (String)_proxy.retrieveObject(_namespace, "installer.product.name");
      String version = (String)_proxy.retrieveObject(_namespace, "installer.product.version");
      // For example, namespace "ns", product "P" and version "1.0" give
      // "/resources/ns/P1.0_chmods.xml"; product and version are joined with no separator.
      String xmlFile = "/resources/" + _namespace + "/" + product + version + "_chmods.xml";
      
      if (s_logger.isDebugEnabled())
      {
         s_logger.debug("Getting chmods from file: " + xmlFile);
      }
         
      // create a parser and load all definitions
      ChmodDefinitionIndex definitions = null;
      
      try
      {
         ChmodDefinitionParser cdp = new ChmodDefinitionParser(xmlFile);
         definitions = cdp.getChmodDefinitions();
         
         if (definitions == null || !definitions.hasDefs())
         {
            s_logger.warn("No ChmodDefinitions found in " + xmlFile + ", Chmod execution skipped...");
            return;
         }
      }
      catch (Exception e)
      {
         s_logger.error("Error parsing xml file: " + xmlFile + ", Chmod execution skipped...", e);
         return;
      }
      
      // retrieve the top level component set
      BEAHomeTarget target = (BEAHomeTarget)_proxy.retrieveObject(_namespace, "BEAHOME_TARGET");
      // the tree
      Tree tree = target.getTree();
      
      if (tree == null)
      {
         s_logger.error("Component Tree was NULL, Chmod execution skipped...");
         return;
      }
      // create an attribute tree filter with SELECTED
      AttributeDataTreeFilter filter = new AttributeDataTreeFilter(tree, new int[] {4});
      
      // visit the tree
      tree.accept(new ChmodExecutor(definitions), filter);
   }
   
   private ChmodExecutor(ChmodDefinitionIndex defs)
   {
      _definitions = defs;
   }
   
   public void visitTree(Tree t, TreeFilter filter)
   {
      if (!TreeAttrHelper.isSelected(t) || !GPRTreeHelper.isAvailable(t)) // not selected or not available
      {
         return;
      }
      
      // get the name
      GPRData data = (GPRData)t.getKey();
      String name = (String)data.getAttributes().getAttribute("name");
      
      // root component, get the def that matches the name
      if (!filter.isLeaf(t))
      {
         // A non-leaf node only selects the definition whose name matches the component. A
         // component with no definition sets it to null, so the leaves visited after it are
         // skipped until another non-leaf sets a definition.
         s_logger.info("Chmod for top component " + name);
         
         _currDef = _definitions.get(name);
         return;
      }
      
      // sub-comp! get the chmod(s) for it. Don't even evaluate the installed stuff anymore!
      if (GPRTreeHelper.isInstalled(t))
      {
         // Sub components that are already installed are skipped, so their permissions are left
         // unchanged.
         return;
      }
      
      s_logger.info("Chmod for top sub component " + name);
      
      // no definition for the enclosing top component
      if (_currDef == null)
      {
         return;
      }
      
      // ok, get the chmods for it
      Collection chmods = _currDef.getAllChmods(name, _proxy, _namespace);
      
      // The single-component getAllChmods returns null only when the name is null or empty.
      // Otherwise it returns a possibly empty list.
      if (chmods != null)
      {
         Iterator it = chmods.iterator();
         
         while (it.hasNext())
         {
            ChmodDef sd = (ChmodDef)it.next();
            // chmod
            ChmodHelper.chmodFromDefinition(sd, _proxy, _namespace);
         }
      }
   }
   
   
}

/*
 * Walks the install component tree and creates shortcuts for each selected component that is not
 * yet installed. The static create method loads definitions from a per-namespace XML resource,
 * reads the install target from the controller proxy, and sends a new visitor over the filtered
 * tree. visitTree then matches each component to a definition by its name plus architecture, and
 * passes the shortcuts that definition yields to createFromDefinition. The proxy and namespace are
 * assigned inside a static method, so they are static fields that every visitor shares, holding
 * the values from the latest create call.
 */
package com.bea.plateng.wizard.installer.utils.shortcuts;

import com.bea.plateng.common.comdev.AttributeDataTreeFilter;
import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.comdev.TreeFilter;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.gpr.model.GPRData;
import com.bea.plateng.gpr.model.GPRTreeHelper;
import com.bea.plateng.wizard.IControllerProxy;

public class CreateJrockitShortcuts extends CreateShortcuts {

  private static final Log s_logger =  LogFactory.getLog(CreateJrockitShortcuts.class);

  private BEAHomeTarget _target;
  private ShortcutDefinitionIndex _definitions;
  private ShortcutsDefinition _currDef;
  private String _component;
  private String _subComponent;

  CreateJrockitShortcuts (ShortcutDefinitionIndex defs, BEAHomeTarget target) {
        _definitions = defs;
        _target = target;
  }

  /**
   * Only nodes that are selected and not installed are handled. The lookup key is the name
   * attribute with the architecture appended, so name "Foo" and Architecture "32" give "Foo
   * (32bit)". A node with no matching definition is logged and skipped.
   */
  public void visitTree(Tree t, TreeFilter filter) {    
    if ( !GPRTreeHelper.isInstalled(t) && (TreeAttrHelper.isSelected(t)) ) {
        GPRData data = ( GPRData )t.getKey();
        Attributes attr = data.getAttributes();
        String name = ( String )attr.getAttribute("name");
        String arch = ( String )attr.getAttribute("Architecture");
        String BeaProgramGroup = (String)attr.getAttribute("BeaProgramGroup");
        // A node with no BeaProgramGroup gets the target's program group name written into its
        // attributes, and this happens before the definition lookup.
        if (BeaProgramGroup == null) {
          attr.setAttribute("BeaProgramGroup", _target.getProgramGroup().getName());
        }
        name += " ("+arch+"bit)";
        s_logger.debug("name is " + name);
        _component = name;
        _currDef = _definitions.get(_component);
        s_logger.info("CreateShortcuts for top component " + _component);
        if (_currDef == null) return;
        _subComponent = name;
        s_logger.info("CreateShortcuts for top sub component "+_subComponent);
        createFromDefinition(new ShortcutsDefinitionHelper(_currDef, _proxy, _namespace).getShortcutsToCreate(_subComponent), _component, _subComponent);
    }
  }

  public static void create(IControllerProxy proxy, String namespace) {
  
    // These must be set before the visitor runs, because visitTree passes them to
    // ShortcutsDefinitionHelper.
    _proxy = proxy;
    _namespace = namespace;
    String xmlFile = "/resources/" + _namespace + "/jrockit_shortcuts.xml";
    if (s_logger.isDebugEnabled()) {
      s_logger.debug("Getting shortcuts from file: " + xmlFile);
    }

    ShortcutDefinitionIndex definitions = null;

    // A parse failure, or an index with no definitions, ends the run before the tree is read.
    try {
      ShortcutsDefinitionParser sdp = new ShortcutsDefinitionParser(xmlFile);
      definitions = sdp.getShortcutsDefinitions();
      if (definitions == null || !definitions.hasDefs()) {
        s_logger.warn("No ShortcutsDefinitions found in " + xmlFile + ", Shortcut creation skipped...");
        return;
      }
    } catch (Exception e) {
      s_logger.error("Error parsing xml file: " + xmlFile + ", Shortcut creation skipped...", e);
      return;
    }
    BEAHomeTarget target = (BEAHomeTarget)proxy.retrieveObject(namespace, "BEAHOME_TARGET");
    Tree tree = target.getHome().getTree();

    if (tree == null) {
      s_logger.error("Component Tree was NULL, Shortcut creation skipped...");
      return;
    }
    AttributeDataTreeFilter filter = new AttributeDataTreeFilter( tree, new int[]{ 9 } );
    CreateJrockitShortcuts visitor = new CreateJrockitShortcuts(definitions, target);
    tree.accept(visitor, filter);
  }
}

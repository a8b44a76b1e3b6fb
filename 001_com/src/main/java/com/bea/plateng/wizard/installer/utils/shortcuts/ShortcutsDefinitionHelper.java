/*
 * Chooses which shortcuts from one shortcuts definition apply to a component. Groups are matched
 * by name, and a group's rules must all pass before any of its shortcuts are considered. Each
 * shortcut then needs its own rules to pass as well. Rule names and values are run through
 * controller substitution before InstallerEvals judges them against the namespace's object store.
 */
package com.bea.plateng.wizard.installer.utils.shortcuts;

import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.InstallerEvals;
import com.bea.plateng.wizard.installer.utils.shortcuts.xml.RuleDocument;
import com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutDocument;
import com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutGroupDocument;
import com.bea.plateng.wizard.installer.utils.shortcuts.xml.ShortcutsDefinitionDocument;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ShortcutsDefinitionHelper {
  private Log _log = LogFactory.getLog(ShortcutsDefinitionHelper.class);
  private IControllerProxy _proxy = null;
  private String _namespace = null;
  private ShortcutsDefinitionDocument.ShortcutsDefinition _definition = null;

  /**
   * Nothing is checked here, and getShortcutsToCreate calls _definition directly, so the
   * definition must not be null.
   */
  public ShortcutsDefinitionHelper(ShortcutsDefinitionDocument.ShortcutsDefinition definition, IControllerProxy proxy, String namespace) {
    _definition = definition;
    _proxy = proxy;
    _namespace = namespace;
  }

  /**
   * A null or empty list returns null, not an empty collection. Otherwise the per-component
   * results are joined in list order, and a repeated name adds its shortcuts again.
   */
  public Collection getAllShortcutsToCreate(List components) {
    ArrayList shortcuts = new ArrayList();
    if(null == components || components.isEmpty()) {
      _log.error("No components specified!");
      return null;
    }
    Collection c = null;
    Iterator cit = components.iterator();
    while(cit.hasNext()) {
      String comp = (String)cit.next();
      c = getShortcutsToCreate(comp);
      if(c != null) shortcuts.addAll(c);
    }
    return shortcuts;
  }

  /**
   * Every group whose name matches contributes, not just the first. Two groups named "Common" that
   * both pass give the shortcuts of both.
   */
  public Collection getShortcutsToCreate(String componentName) {
    if(StringUtil.isNullOrEmpty(componentName)) {
      _log.error("No component specified!");
      return null;
    }
    ArrayList shortcuts = new ArrayList();
    ShortcutGroupDocument.ShortcutGroup[] scGroups = null;
    scGroups = _definition.getShortcutGroupArray();
    for(int i = 0; i < scGroups.length; ++i) {
      if(componentName.equals(scGroups[i].getName())) {
        // A group with no shortcuts is skipped before its rules are evaluated.
        if(scGroups[i].sizeOfShortcutArray() > 0) {
          RuleDocument.Rule rules[] = null;
          rules = scGroups[i].getRuleArray();
          if(evaluateRules(rules)) {
            ShortcutDocument.Shortcut[] sc = scGroups[i].getShortcutArray();
            //Now need to check each allowed shortcut for rules
            for(int j = 0; j<sc.length; ++j) {
              // Shortcut-level rules narrow a group that has already passed. A shortcut with no
              // rules is always kept.
              if(evaluateRules(sc[j].getRuleArray())) {
                shortcuts.add(sc[j]);
              }
            }
          }
        }
      }
    }
    return shortcuts;
  }

  /**
   * Combines the rules with AND and stops at the first failure. For rules pass, fail, pass, the
   * third is never evaluated and the result is false. A null or empty array gives true.
   */
  private boolean evaluateRules(RuleDocument.Rule[] rules) {
    if(null==rules){
      return true;
    }
    boolean result = true;
    for(int i = 0; i < rules.length; ++i) {
      // The name and value are substituted for the namespace before evaluation, so they may hold
      // controller variables.
      result = InstallerEvals.evaluate(
      _proxy.substitute(_namespace, rules[i].getName()),
      _proxy.substitute(_namespace, rules[i].getValue()),
      rules[i].getEvaluation(),
      ObjectStoreManager.getObjectStore(_namespace),
      _namespace);
      if(!result) break;
    }
    return result;
  }
}

/*
 * Groups chmod entries by component name and picks which entries apply for a given install. Each
 * ChmodGroup carries its own rules plus its ChmodDef entries. getAllChmods finds the group by
 * component name, requires all of the group's rules to pass, then keeps each entry whose own rules
 * also pass. Rules are evaluated through InstallerEvals after the controller proxy substitutes
 * variables in the rule's name and value for the given namespace. getElement serializes the
 * definition and its groups as a chmod-definition element.
 */
package com.bea.plateng.wizard.installer.utils.chmod;

import com.bea.plateng.common.util.ObjectStoreManager;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.utils.InstallerEvals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ChmodDefinition 
{ 
   private final Log _log = LogFactory.getLog(ChmodDefinition.class);
    
   private String _name = null;
   /**
    * Groups are kept in insertion order. setGroups replaces this with a copy of the given list,
    * while getGroups hands back the live list.
    */
   private ArrayList _groups = new ArrayList();
   
   public ChmodDefinition(String name)
   {
      _name = name;
   }
   
   public void setName(String name)
   {
      _name = name;
   }
   
   public String getName()
   {
      return _name;
   }
   
   public void addGroup(ChmodGroup group)
   {
      _groups.add(group);
   }
   
   public void setGroups(List groups)
   {
      _groups = new ArrayList(groups);
   }
   
   public boolean hasGroups()
   {
      return !_groups.isEmpty();
   }
   
   public List getGroups()
   {
      return _groups;
   }
   
   /**
    * Linear search that returns the first group whose name matches, so with duplicate names the
    * later groups are never found. Returns null if none match.
    */
   public ChmodGroup getGroup(String name)
   {
      Iterator it = _groups.iterator();
      while (it.hasNext())
      {
         ChmodGroup group  = (ChmodGroup)it.next();
         
         if (group.getName().equals(name))
         {
            return group;
         }
      }
      
      return null;
   }
   
   public int getGroupCount()
   {
      return _groups.size();
   }
   
   /**
    * Construct and return an XML representation of the ChmodDefinition.
    * 
    * @param doc the XML document being constructed
    * @return the XML element
    */
   public Element getElement(Document doc)
   {
      // <chmod-definition>
      Element el = doc.createElement("chmod-definition");

      el.setAttribute("name", _name);
      el.appendChild(doc.createTextNode("\n"));
      
      // For each ChmodGroup in the ChmodDefinition
      Iterator it = _groups.iterator();
      
      while (it.hasNext())
      {
         ChmodGroup group = (ChmodGroup)it.next();
         // Add the chmod-group
         Element rel = group.getElement(doc);
         
         el.appendChild(rel);
         el.appendChild(doc.createTextNode("\n"));
      }
      
      return el;
   }
   
   public String toString()
   {
      return _name;
   }
   
   // Evaluate a set of rules.
   private boolean evaluateRules(List rules, IControllerProxy proxy, String namespace)
   {
      // With no rules at all the condition counts as met, so groups and entries without conditions
      // are always included.
      if (rules == null || rules.isEmpty())
         return true;
      
      Iterator ruleIt = rules.iterator();
      String eval = "equals";
      boolean result = true;
      
      // iterate and evaluate all rules; each rule acts as an AND with each subsequent rule 
      while (ruleIt.hasNext())
      {
         // get the next rule
         ChmodRule rule = (ChmodRule)ruleIt.next();
         // get the evaluation
         eval = rule.getEvaluator();
         
         // evaluate
         result = InstallerEvals.evaluate(proxy.substitute(namespace, rule.getName()),
                                          proxy.substitute(namespace, rule.getValue()),
                                          eval,
                                          ObjectStoreManager.getObjectStore(namespace),
                                          namespace);
         // Rules combine as a logical AND. The first failing rule ends the check and returns false
         // without evaluating the rest; for rules A, B, C where B fails, C is never evaluated.
         if (!result)
            return result;
      } // while there are more rules
      
      // return result
      return result;
   }
   
   public Collection getAllChmods(List components, IControllerProxy proxy, String namespace)
   {
      ArrayList chmods = new ArrayList();
      
      // A null or empty component list is logged as an error and yields null instead of an empty
      // collection, so callers must check for null.
      if (components == null || components.isEmpty())
      {
         _log.error("No components specified!");
         return null;
      }
      
      Iterator componentIt = components.iterator();
      
      while (componentIt.hasNext())
      {
         String group = (String)componentIt.next();
         
         ChmodGroup sg = getGroup(group);
         
         // A component with no matching group is logged and skipped, and the remaining components
         // are still processed.
         if (sg == null)
         {
            _log.warn("ChmodDefinition: Warning, ChmodGroup " + group + " did not exist!");
            continue;
         }
         
         // Group-level rules gate every entry in the group. If they fail, none of the group's
         // entries are considered, whatever their own rules say.
         if (evaluateRules(sg.getRules(), proxy, namespace) == false)
         {
            // prequalification not met!
            continue;
         }
         
         if (sg.hasChmods())
         {
            Iterator chmodIt = sg.getChmods().iterator();
            
            while (chmodIt.hasNext())
            {
               ChmodDef sd = (ChmodDef)chmodIt.next();
               
               List allRules = sd.getRules();
               
               if (evaluateRules(allRules, proxy, namespace))
               {
                  chmods.add(sd);
               }
            }
         }
      }
      
      return chmods;
   }
   
   /**
    * Single-component form of the list version. A null or empty name gives null, while a missing
    * group or failed group rules give an empty list, so only the first case needs a null check.
    */
   public Collection getAllChmods(String component, IControllerProxy proxy, String namespace)
   {
      ArrayList shortcuts = new ArrayList();
      
      if (component == null || component.equals(""))
      {
         _log.error("No component specified!");
         return null;
      }
      
      ChmodGroup sg = getGroup(component);
      
      if (sg == null)
      {
         _log.warn("ChmodDefinition: Warning, ChmodGroup " + component + " did not exist!");
         
         return shortcuts;
      }
      
      if (evaluateRules(sg.getRules(), proxy, namespace) == false)
      {
         // prequalification not met!
         return shortcuts;
      }
      
      if (sg.hasChmods())
      {
         Iterator chmodIt = sg.getChmods().iterator();
         
         while (chmodIt.hasNext())
         {
            ChmodDef sd = (ChmodDef)chmodIt.next();
            
            List allRules = sd.getRules();
            
            if (evaluateRules(allRules, proxy, namespace))
            {
               shortcuts.add(sd);
            }
         }
      }
      
      return shortcuts;
   }
   
}

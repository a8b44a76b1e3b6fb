/*
 * Holds one chmod entry read from the definition XML: a target file, a mode string, an optional
 * recurse flag and wildcard, and a list of ChmodRule conditions. ChmodDefinition checks these
 * rules before the entry is used, and getElement writes the entry back out as a chmod element with
 * each rule's element as a child.
 */
package com.bea.plateng.wizard.installer.utils.chmod;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ChmodDef
{
   private String _file = null;
   private boolean _recurse = false;
   private String _mode = null;
   private String _wildcard = null;
   /**
    * Conditions attached to this entry, kept in the order added. getRules returns this same list,
    * so callers that change it change the entry.
    */
   private final ArrayList _rules = new ArrayList();

   public ChmodDef(String file, String mode)
   {
      _file = file;
      _mode = mode;
   }
   
   public void addRule(ChmodRule rule)
   {
      _rules.add(rule);
   }
   
   // accessors and mutators
   
   public void setFile(String file)
   {
      _file = file;
   }
   
   public void setRecurse(String recurse)
   {
      // Only a case-insensitive "true" turns recursion on. Any other text, such as "yes", turns it
      // off, and a null argument throws NullPointerException.
      _recurse = recurse.equalsIgnoreCase("true");
   }
   
   public void setMode(String mode)
   {
      _mode = mode;
   }
   
   public void setWildcard(String wildcard)
   {
      _wildcard = wildcard;
   }
   
   public String getFile()
   {
      return _file;
   }
   
   public String getMode()
   {
      return _mode;
   }
   
   public String getWildcard()
   {
      return _wildcard;
   }
   
   public boolean getRecurse()
   {
      return _recurse;
   }
   
   public boolean hasRules()
   {
      return !_rules.isEmpty();
   }
   
   public List getRules()
   {
      return _rules;
   }
   
   public int getRuleCount()
   {
      return _rules.size();
   }
   
   /**
    * Construct and return the ChmodDef XML element as
    * a part of an XML representation.
    * 
    * @param doc the XML document being constructed
    * @return the XML element
    */
   public Element getElement(Document doc)
   {
      // <chmod>
      Element el = doc.createElement("chmod");
      
      el.setAttribute("file", _file);
      el.setAttribute("mode", _mode);
      
      // The recurse attribute is written only when the flag is set, so a false flag leaves it out
      // rather than writing "false". A null wildcard is likewise left out.
      if (_recurse)
      {
         el.setAttribute("recurse", "true");
      }
      
      if (_wildcard != null)
      {
         el.setAttribute("wildcard", _wildcard);
      }
      
      el.appendChild(doc.createTextNode("\n"));
      
      // add rule children
      Iterator it = _rules.iterator();
      
      while (it.hasNext())
      {
         ChmodRule rule = (ChmodRule)it.next();
         // add
         Element rel = rule.getElement(doc);
         
         el.appendChild(rel);
         el.appendChild(doc.createTextNode("\n"));
      }
      
      return el;
   }
   
   public String toString()
   {
      if (_recurse)
         return "chmod -R " + _mode + " " + _file + " -- " + _wildcard;
      else
         return "chmod " + _mode + " " + _file + " -- " + _wildcard;
   }
}

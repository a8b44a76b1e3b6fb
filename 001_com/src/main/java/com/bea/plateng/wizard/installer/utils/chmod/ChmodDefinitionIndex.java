/*
 * Keeps an ordered list of ChmodDefinition objects under an index name and version, with lookup
 * and removal either by definition name or by object.
 */
package com.bea.plateng.wizard.installer.utils.chmod;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This class is a container for chmod definitions.
 * It provides methods for adding, retrieving, removing,
 * and accessing chmod definitions.
 */
public class ChmodDefinitionIndex 
{
   private String _name = null;
   private String _version = null;
   private ArrayList _defs = null;
   
   public ChmodDefinitionIndex(String name, String version)
   {
      _name = name;
      _version = version;
      _defs = new ArrayList();
   }
   
   public ChmodDefinitionIndex(String name, String version, Collection defs)
   {
      _name = name;
      _version = version;
      // Copies the given collection, so later changes to it do not affect the index. A null
      // collection throws NullPointerException.
      _defs = new ArrayList(defs);
   }
   
   public void add(ChmodDefinition def)
   {
      _defs.add(def);
   }
   
   public void remove(ChmodDefinition def)
   {
      // ChmodDefinition does not override equals, so this removes the first entry that is the same
      // object.
      if (_defs.contains(def))
      {
         _defs.remove(_defs.indexOf(def));
      }
   }
   
   public void remove(String def)
   {
      Iterator it = _defs.iterator();
      
      while (it.hasNext())
      {
         ChmodDefinition sd = (ChmodDefinition)it.next();
         
         // Unlike get, which returns the first match, this removes every definition with the given
         // name. Removal goes through the iterator to avoid ConcurrentModificationException.
         if (sd.getName().equals(def))
         {
            it.remove();
         }
      }
   }
   
   public ChmodDefinition get(String def)
   {
      // A null or empty name returns null without searching.
      if (def == null || def.equals(""))
         return null;
      
      Iterator it = _defs.iterator();
      
      while (it.hasNext())
      {
         ChmodDefinition sd = (ChmodDefinition)it.next();
         
         if (sd.getName().equals(def))
         {
            return sd;
         }
      }
      return null;
   }
   
   public boolean hasDefs()
   {
      return !_defs.isEmpty();
   }
   
   public void setName(String name)
   {
      _name = name;
   }
   
   public void setVersion(String version)
   {
      _version = version;
   }
   
   public String getVersion()
   {
      return _version;
   }
   
   public String getName()
   {
      return _name;
   }
}

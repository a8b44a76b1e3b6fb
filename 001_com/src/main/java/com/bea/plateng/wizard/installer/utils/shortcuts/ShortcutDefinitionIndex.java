/*
 * Holds a named, versioned list of ShortcutsDefinition objects and finds them by name.
 * CreateJrockitShortcuts calls get to pick the definition for each component.
 */
package com.bea.plateng.wizard.installer.utils.shortcuts;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ShortcutDefinitionIndex {

      private String _name = null;
      private String _version = null;

      private ArrayList _defs = null;


      public ShortcutDefinitionIndex( String name, String version ) {
          this._name = name;
          this._version = version;
          this._defs = new ArrayList();
      }

      /**
       * The given collection is copied, so later changes to it do not reach this index.
       */
      public ShortcutDefinitionIndex( String name, String version, Collection defs ) {
          this._name = name;
          this._version = version;
          this._defs = new ArrayList( defs );
      }


      public void add( ShortcutsDefinition def ) {
          this._defs.add( def );
      }

      /**
       * Removes only the first element equal to def, and does nothing if there is none.
       */
      public void remove( ShortcutsDefinition def ) {
          if ( this._defs.contains( def ) ) {
              this._defs.remove( this._defs.indexOf( def ) );
          }
      }

      /**
       * Unlike the other remove, this drops every definition whose name equals def. It removes
       * through the iterator so the loop stays valid.
       */
      public void remove( String def ) {
          for ( Iterator it = this._defs.iterator(); it.hasNext(); ) {
              if ( ( (ShortcutsDefinition)it.next() ).getName().equals( def ) ) {
                  it.remove();
              }
          }
      }

      /**
       * A null or empty name returns null without searching. Otherwise the first definition in
       * list order with that exact name wins, so a later duplicate is never returned.
       */
      public ShortcutsDefinition get( String def ) {
          if ( def == null || def.equals( "" ) ) {
              return null;
          }
          for ( Iterator it = this._defs.iterator(); it.hasNext(); ) {
              ShortcutsDefinition sd = ((ShortcutsDefinition)it.next() );
              if ( sd.getName().equals( def ) ) {
                  return sd;
              }
          }
          return null;
      }


      public boolean hasDefs() {
          return !this._defs.isEmpty();
      }

      public void setName( String name ) {
          this._name = name;
      }

      public void setVersion( String version ) {
          this._version = version;
      }

      public String getVersion() {
          return this._version;
      }

      public String getName() {
          return this._name;
      }
}

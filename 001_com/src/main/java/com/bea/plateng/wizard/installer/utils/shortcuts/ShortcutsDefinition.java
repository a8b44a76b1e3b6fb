/*
 * Names one shortcut definition and holds its ShortcutGroup list in order. ShortcutDefinitionIndex
 * finds it by name, and getElement nests each group's element inside a "shortcut-definition"
 * element.
 */
package com.bea.plateng.wizard.installer.utils.shortcuts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ShortcutsDefinition {

      private String _name = null;

      private ArrayList _groups = new ArrayList();

      public ShortcutsDefinition( String name ) {
          this._name = name;
      }

      public void setName( String name ) {
          this._name = name;
      }

      public String getName() {
          return this._name;
      }

      public void addGroup( ShortcutGroup group ) {
          this._groups.add( group );
      }


      /**
       * Replaces the groups with a copy of the given list, so later changes to that list do not
       * reach this definition.
       */
      public void setGroups( List groups ) {
          this._groups = new ArrayList( groups );
      }

      public boolean hasGroups() {
          return !this._groups.isEmpty();
      }

      /**
       * Returns the live list, so groups a caller adds to it show up in getElement.
       */
      public List getGroups() {
          return this._groups;
      }

      /**
       * Returns the first group in list order whose name equals name, or null if none matches.
       */
      public ShortcutGroup getGroup( String name ) {
          ShortcutGroup group;
          for ( Iterator it = this._groups.iterator(); it.hasNext(); ) {
              group = (ShortcutGroup) it.next();
              if ( group.getName().equals( name ) ) {
                  return group;
              }
          }
          return null;
      }

      public int getGroupCount() {
          return this._groups.size();
      }

      public Element getElement( Document doc ) {
          Element el = doc.createElement ( "shortcut-definition" );
          el.setAttribute ( "name", this._name );

          el.appendChild ( doc.createTextNode ( "\n" ) );
          Element tempel;
          for ( Iterator it = this._groups.iterator(); it.hasNext(); ) {
              tempel = ( (ShortcutGroup) it.next() ).getElement( doc );
              el.appendChild ( tempel );
              el.appendChild ( doc.createTextNode ( "\n" ) );
          }

          return el;
      }

      /**
       * Returns just the name, which is what log lines that concatenate a definition will show.
       */
      public String toString(){
        return this._name;
      }
}

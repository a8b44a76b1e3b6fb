/*
 * Groups a named set of Shortcut objects with the variable rules that apply to the group. It turns
 * them into a "shortcut-group" DOM element or a readable dump. Both lists keep insertion order and
 * are returned directly by their getters, so a caller's changes to them alter this group.
 */
package com.bea.plateng.wizard.installer.utils.shortcuts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ShortcutGroup {

      private String _name = null;

      /**
       * Rules attached at group level, separate from the rules each Shortcut carries.
       */
      private final ArrayList _varRules = new ArrayList();

      private final ArrayList _shortcutDefs = new ArrayList();

      public ShortcutGroup( String name ) {
          this._name = name;
      }


      public void addRule( ShortcutRule rule ) {
          this._varRules.add( rule );
      }

      public void addShortcut( Shortcut def ) {
          this._shortcutDefs.add( def );
      }

      /**
       * Removes only the first shortcut equal to def, and ignores one that is absent.
       */
      public void removeShortcut( Shortcut def ) {
          if ( this._shortcutDefs.contains( def ) ) {
              this._shortcutDefs.remove( this._shortcutDefs.indexOf( def ) );
          }
      }

      public String getName() {
          return this._name;
      }

      public List getShortcuts() {
          return this._shortcutDefs;
      }

      public boolean hasShortcuts() {
          return !this._shortcutDefs.isEmpty();
      }

      public int getShortcutsCount() {
          return this._shortcutDefs.size();
      }

      public boolean hasRules() {
          return !this._varRules.isEmpty();
      }

      public List getRules() {
          return this._varRules;
      }

      public int getRuleCount() {
          return this._varRules.size();
      }

      /**
       * Shortcut elements come first and rule elements after them. One newline text node comes
       * right after the opening tag and another follows each child, so one shortcut and one rule
       * give newline, shortcut, newline, rule, newline.
       */
      public Element getElement( Document doc ) {

          Element el = doc.createElement ( "shortcut-group" );
          el.setAttribute ( "name", this._name );

          // add shortcuts
          el.appendChild ( doc.createTextNode ( "\n" ) );
          Element file;
          for ( Iterator it = this._shortcutDefs.iterator ( ); it.hasNext ( ); ) {
              file = ( (Shortcut)it.next ( ) ).getElement( doc );
              el.appendChild ( file );
              el.appendChild ( doc.createTextNode ( "\n" ) );
          }

          // add rules
          Element rule;
          for ( Iterator it = this._varRules.iterator ( ); it.hasNext ( ); ) {
              rule = ( (ShortcutRule)it.next ( ) ).getElement( doc );
              el.appendChild ( rule );
              el.appendChild ( doc.createTextNode ( "\n" ) );
          }

          return el;
      }

      /**
       * Unlike getElement, this lists rules before shortcuts, and it leaves out either heading
       * when its list is empty. The 700 is only the buffer's starting size.
       */
      public String toString(){
        final StringBuffer sb = new StringBuffer(700);
        sb.append("[ShortcutGroup]\n");
        sb.append("name='"+_name+"' \n");

        if(hasRules()){
          sb.append("\t**rules**=\n");
          for(Iterator it=_varRules.iterator();it.hasNext();){
            sb.append("\t\t"+((ShortcutRule)it.next()).toString()+"\n");
          }
        }

        if(hasShortcuts()){
          sb.append("\t**shortcut**=\n");
          for(Iterator it=_shortcutDefs.iterator();it.hasNext();){
            sb.append("\t\t"+((Shortcut)it.next()).toString()+"\n");
          }
        }
        sb.append("[ShortcutGroup-end]\n");

        return sb.toString();
      }


}

/*
 * Holds one shortcut's settings (link name, directory, target program, arguments, icon, working
 * directory, and the uninstall and touch flags), plus its ShortcutRule list. It can write itself
 * out as a "shortcut" DOM element. Setters fill the fields after construction, and getElement
 * writes only the fields it covers.
 */
package com.bea.plateng.wizard.installer.utils.shortcuts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Shortcut {

      private String _link = null;
      private String _dir  = null;

      // property, defaults to true
      private boolean _uninstall = true;

      private String _program    = null;
      private String _args       = null;
      private String _icon       = null;
      private int    _iconIndex  = 0;

      private String _workingDir = null;

      // collection of var rules
      private final ArrayList _rules = new ArrayList();

      // touch shortcut property, default to false
      private boolean _touch = false;


      public Shortcut( String link, String dir, String program ) {
          this._link = link;
          this._dir = dir;
          this._program = program;
      }

      public void addRule( ShortcutRule rule ) {
          this._rules.add( rule );
      }

      public void setLink( String link ) {
          this._link = link;
      }

      /**
       * Only the exact string "false" changes the flag. Any other value leaves it as it was, so
       * once cleared it stays false. The argument must not be null, since equals is called on it.
       */
      public void setUninstall( String uninstall ) {
          if ( uninstall.equals( "false" ) ) {
              this._uninstall = false;
          }
      }

      public void setDir( String dir ) {
          this._dir = dir;
      }

      public void setProgram( String program ) {
          this._program = program;
      }

      public void setArgs( String args ) {
          this._args = args;
      }

      public void setIcon( String icon ) {
          this._icon = icon;
      }

      public void setIconIndex( int index ) {
          this._iconIndex = index;
      }

      public void setWorkingDir( String dir ) {
          this._workingDir = dir;
      }

      /**
       * The match ignores case, so "TRUE" sets the flag. Null or any other text clears it.
       */
      public void setTouch( String touch ) {
          if (touch != null && touch.equalsIgnoreCase("true")) {
              _touch = true;
          }
          else {
              _touch = false;
          }
      }


      public String getLink() {
          return this._link;
      }

      public String getDir() {
          return this._dir;
      }

      public String getProgram() {
          return this._program;
      }

      public String getArgs() {
          return this._args;
      }

      public boolean getUninstall() {
          return this._uninstall;
      }

      public String getIcon() {
          return this._icon;
      }

      public int getIconIndex() {
          return this._iconIndex;
      }

     public String getWorkingDir() {
          return this._workingDir;
      }

      public boolean hasRules() {
          return !this._rules.isEmpty();
      }

      /**
       * Returns the internal list itself, so changes a caller makes to it change this shortcut.
       */
      public List getRules() {
          return this._rules;
      }

      public int getRuleCount() {
          return this._rules.size();
      }

      public boolean isTouch() {
        return _touch;
      }


      /**
       * link, dir and program are always set. args, icon and workingDir are added only when they
       * are neither null nor empty. One newline text node comes right after the opening tag and
       * another follows each rule, so two rules give newline, rule, newline, rule, newline.
       */
      public Element getElement( Document doc ) {

          Element el = doc.createElement ( "shortcut" );
          el.setAttribute ( "link", this._link );
          el.setAttribute ( "dir", this._dir );
          el.setAttribute ( "program", this._program );

          // optional bits
          if ( this._args != null && !this._args.equals ( "" ) ) {
              el.setAttribute ( "args", this._args );
          }

          // default is true, only do something if false
          if ( !this._uninstall ) {
              el.setAttribute ( "uninstall", "false" );
          }

          if ( this._icon != null && !this._icon.equals ( "" ) ) {
              el.setAttribute ( "icon", this._icon );
          }

          if ( this._workingDir != null && !this._workingDir.equals ( "" ) ) {
              el.setAttribute ( "workingDir", this._workingDir );
          }

          // add rules
          el.appendChild ( doc.createTextNode ( "\n" ) );
          Element rule;
          for ( Iterator it = this._rules.iterator ( ); it.hasNext ( ); ) {
              rule = ( ( ShortcutRule )it.next ( ) ).getElement ( doc );
              el.appendChild ( rule );
              el.appendChild ( doc.createTextNode ( "\n" ) );
          }

          return el;
      }

      /**
       * For dir "C:\x", link "a.lnk" and no args this gives "C:\x\a.lnk null", because a null args
       * value is concatenated as the text null.
       */
      public String toString(){
          return getDir()+"\\"+getLink()+" "+getArgs();
      }
}

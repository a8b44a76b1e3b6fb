/*
 * Decides which files to exclude: accept returns false when a path's file name matches any kept
 * wildcard or regular-expression filter. The constructors keep only the filters whose platform and
 * arch attributes fit the given os and arch, then store them in two insertion-ordered maps keyed
 * by their FilterType. A child filter starts from fresh maps holding only its parent's entries
 * marked recurse, so recursive filters carry over to the child while the child's own additions
 * stay out of the parent.
 */
package com.bea.plateng.wizard.installer.file;

import com.bea.plateng.common.util.Platform;
import com.bea.plateng.wizard.installer.file.xml.FilterType;
import com.bea.plateng.wizard.installer.file.xml.FilterTypeEnum;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.apache.xmlbeans.XmlCursor;

public class FileDefinitionFilter {
   /**
    * Wildcard filters keyed by their FilterType, each mapped to a parsed WildcardFilterDef; the
    * regex map below maps each FilterType to its trimmed pattern text instead.
    */
   private LinkedHashMap _wildcards;
   private LinkedHashMap _regex = new LinkedHashMap();
   private String _os = null;
   private String _arch = null;

   public FileDefinitionFilter(FilterType[] filters, String os, String arch) {
      this._wildcards = new LinkedHashMap();
      this.setOsArch(os, arch);
      this.updateFilters(filters);
   }

   /**
    * A null parent gives the same starting state as the first constructor: two empty maps.
    */
   public FileDefinitionFilter(FileDefinitionFilter parentFilter, FilterType[] filters, String os, String arch) {
      this._wildcards = new LinkedHashMap();
      if (parentFilter != null) {
         this._regex = parentFilter.getRecursiveRegexFilters();
         this._wildcards = parentFilter.getRecursiveWildcardFilters();
      }

      this.setOsArch(os, arch);
      this.updateFilters(filters);
   }

   private void setOsArch(String os, String arch) {
      // An os of "generic" is replaced by the running platform from Platform.getPlatform(). The os
      // must not be null, since equals is called on it.
      this._os = os.equals("generic") ? Platform.getPlatform() : os;
      this._arch = arch;
   }

   /**
    * A filter with no platform and no arch is always kept. One that sets either is kept when its
    * platform equals the current os, or when it is "unix" while the os is not "win" (ignoring
    * case) and the host type is unix, or when its arch equals the current arch. Example: platform
    * "unix" with os "linux" on a unix host is kept. A null or empty array adds nothing.
    */
   private void updateFilters(FilterType[] filters) {
      if (filters != null && filters.length >= 1) {
         for(int x = 0; x < filters.length; ++x) {
            String plat = filters[x].getPlatform();
            String farch = filters[x].getArch();
            boolean platSet = plat != null && !"".equals(plat);
            boolean archSet = farch != null && !"".equals(farch);
            if (!platSet && !archSet) {
               this.addFilter(filters[x]);
            } else {
               boolean unix = platSet && plat.equals("unix") && !this._os.equalsIgnoreCase("win") && Platform.getOsType().equalsIgnoreCase("unix");
               if (platSet && archSet && (this._os.equals(plat) || unix) && this._arch.equals(farch)) {
                  this.addFilter(filters[x]);
               } else if (platSet && (this._os.equals(plat) || unix)) {
                  this.addFilter(filters[x]);
               } else if (archSet && this._arch.equals(farch)) {
                  this.addFilter(filters[x]);
               }
            }
         }

      }
   }

   /**
    * Public, so callers can add a filter directly without the platform checks. The element text is
    * read through an XmlCursor and trimmed, and the cursor is disposed afterwards. Adding the same
    * FilterType again replaces its value.
    */
   public void addFilter(FilterType filter) {
      XmlCursor cursor = filter.newCursor();
      if (FilterTypeEnum.REGEX == filter.getType()) {
         this._regex.put(filter, cursor.getTextValue().trim());
      } else {
         this._wildcards.put(filter, new WildcardFilterDef(cursor.getTextValue().trim()));
      }

      cursor.dispose();
   }

   /**
    * Only the name returned by FileDefinitionHelper.getFileName is tested. A null or empty path is
    * rejected, and the first match against any wildcard or regex returns false at once.
    */
   public boolean accept(String path) {
      if (path != null && !path.equals("")) {
         String name = FileDefinitionHelper.getFileName(path);
         Iterator it = this._wildcards.values().iterator();

         while(it.hasNext()) {
            WildcardFilterDef wdef = (WildcardFilterDef)it.next();
            // With no '*' in the pattern, only an exact name matches, or every name when the
            // pattern is the lone "*".
            if (wdef._before == null && wdef._after == null) {
               if (wdef._wildcard.equals("*") || name.equals(wdef._wildcard)) {
                  return false;
               }
            } else if (wdef._before != null && wdef._after != null) {
               // The length check stops the prefix and suffix from overlapping. With "ab*ba", the
               // name "aba" starts with "ab" and ends with "ba", but it has only 3 of the 4 needed
               // characters, so it is not excluded.
               if (name.length() >= wdef._before.length() + wdef._after.length()
                     && name.startsWith(wdef._before) && name.endsWith(wdef._after)) {
                  return false;
               }
            } else if (wdef._before != null) {
               if (name.startsWith(wdef._before)) {
                  return false;
               }
            } else if (wdef._after != null && name.endsWith(wdef._after)) {
               return false;
            }
         }

         Iterator it1 = this._regex.values().iterator();

         while(it1.hasNext()) {
            String regex = (String)it1.next();
            // String.matches needs the whole name to match, so "jar" does not exclude "a.jar" but
            // ".*\\.jar" does.
            if (name.matches(regex)) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Copies into a new map so that the child's own additions don't reach this filter; the
    * WildcardFilterDef values themselves are shared.
    */
   private LinkedHashMap getRecursiveWildcardFilters() {
      LinkedHashMap map = new LinkedHashMap();
      Iterator it = this._wildcards.keySet().iterator();

      while(it.hasNext()) {
         FilterType filter = (FilterType)it.next();
         if (filter.getRecurse()) {
            map.put(filter, this._wildcards.get(filter));
         }
      }

      return map;
   }

   private LinkedHashMap getRecursiveRegexFilters() {
      LinkedHashMap map = new LinkedHashMap();
      Iterator it = this._regex.keySet().iterator();

      while(it.hasNext()) {
         FilterType filter = (FilterType)it.next();
         if (filter.getRecurse()) {
            map.put(filter, this._regex.get(filter));
         }
      }

      return map;
   }

   /**
    * True when no filter passed the platform checks and none was inherited.
    */
   public boolean isEmpty() {
      return this._regex.isEmpty() && this._wildcards.isEmpty();
   }

   /**
    * Splits a wildcard at its first '*' into the text before and after it, with an empty side
    * stored as null. "*.jar" gives only after ".jar", "lib*" gives only before "lib", "a*b" gives
    * both, and a pattern without '*' leaves both null. Any later '*' stays in the text as a
    * literal character.
    */
   class WildcardFilterDef {
      public String _wildcard = null;
      public String _before = null;
      public String _after = null;

      public WildcardFilterDef(String wildcard) {
         this._wildcard = wildcard;
         int index = wildcard.indexOf("*");
         if (index == -1) {
            this._before = null;
            this._after = null;
         } else {
            this._before = wildcard.substring(0, index);
            this._after = wildcard.substring(index + 1, wildcard.length());
            if (this._before.equals("")) {
               this._before = null;
            }

            if (this._after.equals("")) {
               this._after = null;
            }
         }

      }
   }
}

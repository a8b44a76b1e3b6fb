/*
 * Parses a JDK version string into major, minor, micro and service numbers plus an optional
 * special suffix, then compares and formats the result. A static block loads the regex and its
 * group indexes from a managed resource bundle, and falls back to a built-in pattern if any lookup
 * or parse fails. Each constructor call matches its input against that shared pattern. Groups that
 * are absent leave their component at zero, and a non-null string that doesn't match marks the
 * instance invalid.
 */
package com.bea.plateng.common.util;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents a JDK version and can be compared with other
 * JDK versions.
 */
public class JdkVersion
{
	/**
	 * Major and minor are required and joined by a dot. Micro may follow after a dot, and service
	 * after a dot or underscore, but only when micro is present. Special may follow after a
	 * hyphen. For example, "1.4.2_05-b04" yields 1, 4, 2, 5 and "b04".
	 */
	private static final String DEFAULT_VERSION_PATTERN = "(\\d+)[.](\\d+)(?:\\.(\\d+)(?:[._](\\d+))?)?(?:-(.+))?";
	private static Log s_log = LogFactory.getLog(com.bea.plateng.common.util.JdkVersion.class);
	private static Pattern s_versionPattern;
	private static int s_major_pattern_group;
	private static int s_minor_pattern_group;
	private static int s_micro_pattern_group;
	private static int s_service_pattern_group;
	private static int s_special_pattern_group;

	static
	{
		// The bundle must be registered before the getString calls below can resolve its keys.
		ResourceBundleManager.manageBundle("comdev", "resources/comdev/comdev");

		// Any failure, such as a missing key or a non-numeric group index, goes to the catch
		// block, which resets the pattern and all five indexes together so they stay consistent.
		try
		{
			JdkVersion.s_versionPattern = Pattern.compile(ResourceBundleManager.getString("comdev", "jdkversion.pattern"));
			JdkVersion.s_major_pattern_group = Integer.parseInt(ResourceBundleManager.getString("comdev", "jdkversion.pattern_group.major"));
			JdkVersion.s_minor_pattern_group = Integer.parseInt(ResourceBundleManager.getString("comdev", "jdkversion.pattern_group.minor"));
			JdkVersion.s_micro_pattern_group = Integer.parseInt(ResourceBundleManager.getString("comdev", "jdkversion.pattern_group.micro"));
			JdkVersion.s_service_pattern_group = Integer.parseInt(ResourceBundleManager.getString("comdev", "jdkversion.pattern_group.service"));
			JdkVersion.s_special_pattern_group = Integer.parseInt(ResourceBundleManager.getString("comdev", "jdkversion.pattern_group.special"));
		}
		catch (Exception ex)
		{
			JdkVersion.s_versionPattern = Pattern.compile("(\\d+)[.](\\d+)(?:\\.(\\d+)(?:[._](\\d+))?)?(?:-(.+))?");
			JdkVersion.s_major_pattern_group = 1;
			JdkVersion.s_minor_pattern_group = 2;
			JdkVersion.s_micro_pattern_group = 3;
			JdkVersion.s_service_pattern_group = 4;
			JdkVersion.s_special_pattern_group = 5;
		}
	}


   /**
    * Only a non-matching, non-null string sets this to false; a null string leaves it true with
    * every component at zero.
    */
   private boolean _valid = true;
   private int _major = 0;
   private int _minor = 0;
   private int _micro = 0;
   private int _service = 0;
   private String _special = null;
   private String _jdk = null;


   public JdkVersion(String jdk)
   {
      _jdk = jdk;
      if (jdk != null)
      {
         Matcher m = JdkVersion.s_versionPattern.matcher(jdk);
         // matches() requires the whole string to fit the pattern, so "1.4.2 " with a trailing
         // space is rejected.
         if (m.matches())
         {
            // An optional group that did not take part in the match is null; for "1.5", micro and
            // service stay at 0.
            String group = m.group(s_major_pattern_group);
            if (group != null)
            {
               try
               {
                  // Digits too long for an int, such as "99999999999", throw here; the component
                  // stays 0 and the instance remains valid.
                  _major = Integer.parseInt(group);
               }
               catch (NumberFormatException ex)
               {
                  s_log.error("Unable to parse major version", ex);
               }
            }
            group = m.group(s_minor_pattern_group);
            if (group != null)
            {
               try
               {
                  _minor = Integer.parseInt(group);
               }
               catch (NumberFormatException ex)
               {
                  s_log.error("Unable to parse minor version", ex);
               }
            }
            group = m.group(s_micro_pattern_group);
            if (group != null)
            {
               try
               {
                  _micro = Integer.parseInt(group);
               }
               catch (NumberFormatException ex)
               {
                  s_log.error("Unable to parse micro version", ex);
               }
            }
            group = m.group(s_service_pattern_group);
            if (group != null)
            {
               try
               {
                  _service = Integer.parseInt(group);
               }
               catch (NumberFormatException ex)
               {
                  s_log.error("Unable to parse service version", ex);
               }
            }
            group = m.group(s_special_pattern_group);
            if (group != null)
            {
               _special = group;
            }
         }
         else
         {
            s_log.error((("Given JDK version [" + jdk) + "] doesn't match the jdk version pattern [") + s_versionPattern.pattern() + "]");
            _valid = false;
         }
      }
      else
      {
         s_log.error("JDK version is null.");
      }
   }


   /**
    * Special counts only when this instance has one, and then the other must have an equal one;
    * the numeric parts must always match.
    */
   public boolean equals(Object o)
   {
      if (this == o)
      {
         return (true);
      }

      // The exact-class check means a subclass instance never equals a plain JdkVersion.
      if ((o == null) || (o.getClass() != getClass()))
      {
         return (false);
      }

      JdkVersion version = (JdkVersion) o;

      return ((_major == version.getMajor()) && (_minor == version.getMinor()) && (_micro == version.getMicro()) &&
         (_service == version.getService()) &&
         ((_special != null) ? ((version.getSpecial() != null) && _special.equals(version.getSpecial())) : true));
   }


   /**
    * Components are summed before hashing, so 1.4.2 and 1.2.4 both give 217 + 7 = 224. The special
    * part is left out, because equals may ignore it.
    */
   public int hashCode()
   {
      int hash = 7;
      hash = 31 * hash + _major + _minor + _micro + _service;
      return hash;
   }


   /**
    * Compares major, then minor, micro and service, and stops at the first difference; special is
    * ignored. For 1.4.2_05 against 1.5.0, major ties and minor 4 < 5 gives false. Equal versions
    * return true, so this acts as greater-or-equal. A null argument throws NullPointerException.
    */
   public boolean greaterThan(JdkVersion version)
   {
      if (_major > version.getMajor())
      {
         return (true);
      }
      else if (_major < version.getMajor())
      {
         return (false);
      }
      if (_minor > version.getMinor())
      {
         return (true);
      }
      else if (_minor < version.getMinor())
      {
         return (false);
      }
      if (_micro > version.getMicro())
      {
         return (true);
      }
      else if (_micro < version.getMicro())
      {
         return (false);
      }
      if (_service > version.getService())
      {
         return (true);
      }
      else if (_service < version.getService())
      {
         return (false);
      }

      return true; // versions are equal
   }


   public int getMajor()
   {
      return (_major);
   }


   public int getMinor()
   {
      return (_minor);
   }


   public int getMicro()
   {
      return (_micro);
   }


   public int getService()
   {
      return (_service);
   }


   public String getSpecial()
   {
      return (_special);
   }


   public String getJdk()
   {
      return (_jdk);
   }


   /**
    * Always prints three numeric parts, so "1.5" prints as "1.5.0". A service of 0 is omitted, 5
    * becomes "_05" and 12 stays "_12".
    */
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append(_major).append(".").append(_minor).append(".").append(_micro);
      if (_service > 0)
      {
         sb.append("_");
         if (_service < 10)
         {
            sb.append("0");
         }
         sb.append(_service);
      }
      if (_special != null)
      {
         sb.append("-").append(_special);
      }
      return (sb.toString());
   }


   public boolean isVersionValid()
   {
      return (_valid);
   }

}

/*
 * Loads license agreement text from classpath resources for a locale. It first builds an ordered
 * list of candidate resource base names, from most to least specific: the requested locale, then
 * the JVM default locale, then the bare base name. It then appends ".txt" to each candidate and
 * returns the first one that can be opened and fully read, decoded as UTF-8. A missing or
 * unreadable candidate moves on to the next one, and if none succeeds the result is null.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.plateng.common.util.IOUtil;
import com.bea.plateng.common.util.StringUtil;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 *  Some helper functions for retrieving smart license agreement text
 *
 */
public class LicenseAgreementHelper
{
    private final static Log s_logger = LogFactory.getLog(LicenseAgreementHelper.class);

    public static String getLicenseText(Locale locale, String nameSpace ) {
        
        // The leading slash makes Class.getResourceAsStream look from the classpath root rather
        // than this class's package, so nameSpace "foo" gives the base "/resources/foo/license".
        return getLicenseText(locale,nameSpace,"/resources/"+nameSpace+"/"+"license");
        
    }
    
    public static String getLicenseText(Locale locale, String nameSpace, String baseName) {
  
      String result = null;
    
      // Candidates are tried strictly in list order, so a more specific locale file always wins
      // over a less specific one or the unlocalized file.
      String[] candidates = generateCandidateBundleNames(baseName, locale);
    
      for (int i = 0; i < candidates.length; i++) {
  
          s_logger.trace("Attempting to get stream for license resource: " + candidates[i] + ".txt");
            
          // getResourceAsStream yields null for a missing resource, which skips straight to the
          // next candidate without logging an error.
          InputStream is = LicenseAgreementHelper.class.getResourceAsStream(candidates[i] + ".txt");
            
          if (is != null) {
              
              s_logger.debug("Opened stream for license resource: " +  candidates[i] + ".txt");
                  
              try {
                                            
                  ByteArrayOutputStream bos = new ByteArrayOutputStream();
              
                  IOUtil.bufferedCopy(is, bos);
            
                  // The bytes are decoded as UTF-8 whatever the platform default charset is, so
                  // license files must be stored in that encoding.
                  result = new String(bos.toByteArray(), "UTF-8");
              
                  // The return still runs the finally block, so the stream is closed on success as
                  // well as on failure.
                  return result;
              
               } catch (IOException iox) {
                  
                  // After a read failure result stays null and the loop goes on to the next, less
                  // specific candidate.
                  s_logger.error("Unable to retrieve license agreement text from " + candidates[i] + ".txt", iox);
            
               } finally {
              
                  try {
                      is.close();
                  } catch (IOException iox) { }
          
               }
          }
      }
    
      /*
       * One of two things happened here.  Either the stream is null or an IOException occurred.
       */
      
       return result;
    
   }
    
    /**
     *  Generate a list of candidate locale specific resource names.
     */
    public static String[] generateCandidateBundleNames(String baseName, Locale locale) {

        // Example with baseName "b", locale fr_CA and default en_US: the result is b_fr_CA, b_fr,
        // b_en_US, b_en, b. Names are not de-duplicated, so a locale equal to the default lists
        // each of its names twice.
        ArrayList candidates = new ArrayList();
  
        String variant = locale.getVariant();
  
        boolean hasVariant = !StringUtil.isNullOrEmpty(variant);
  
        String country = locale.getCountry();

        boolean hasCountry = !StringUtil.isNullOrEmpty(country);

        String language = locale.getLanguage();

        boolean hasLanguage = !StringUtil.isNullOrEmpty(language);

        StringBuffer sb = new StringBuffer();

        // The default-locale names are added only when the requested locale has at least one
        // non-empty part; a locale with empty language, country and variant yields only baseName.
        if (hasVariant || hasCountry || hasLanguage) {

            if (hasVariant) {
                sb.setLength(0);
                // An empty country still gets its separator, so language fr with variant X and no
                // country gives "b_fr__X".
                candidates.add(sb.append(baseName).append('_').append(language).append('_').append(country).append('_').append(variant).toString());
            }

            if (hasCountry) {
                sb.setLength(0);
                candidates.add(sb.append(baseName).append('_').append(language).append('_').append(country).toString());
            }

            if (hasLanguage) {
                sb.setLength(0);
                candidates.add(sb.append(baseName).append('_').append(language).toString());
            }

            Locale defaultLocale = Locale.getDefault();
            
            String defaultVariant = defaultLocale.getVariant();
    
            String defaultCountry = defaultLocale.getCountry();
    
            String defaultLanguage = defaultLocale.getLanguage();

            if (!StringUtil.isNullOrEmpty(defaultVariant)) {
                sb.setLength(0);
                candidates.add(sb.append(baseName).append('_').append(defaultLanguage).append('_').append(defaultCountry).append('_').append(defaultVariant).toString());
            }

            if (!StringUtil.isNullOrEmpty(defaultCountry)) {
                sb.setLength(0);
                candidates.add(sb.append(baseName).append('_').append(defaultLanguage).append('_').append(defaultCountry).toString());
            }

            if (!StringUtil.isNullOrEmpty(defaultLanguage)) {
                sb.setLength(0);
                candidates.add(sb.append(baseName).append('_').append(defaultLanguage).toString());
            }
        }

        // The bare base name is always last and is the final fallback.
        candidates.add(baseName);
        
        return (String[])candidates.toArray(new String[0]);
        
    }
}

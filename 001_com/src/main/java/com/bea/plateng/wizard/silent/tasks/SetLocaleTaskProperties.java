package com.bea.plateng.wizard.silent.tasks;

/**
 * Only the first two underscores separate the parts. Everything after the second underscore,
 * further underscores included, becomes the variant.
 */
public interface SetLocaleTaskProperties {

    /** Sets the Locale to use. It is made up of a language and optionally
     * a country and a variant, separated by '_'. Below is the structure
     * of the locale argument: 
     *      en_US_test
     * The above is an example of a valid locale.  The base is 'en' which
     * represents the language, which is English.
     * 
     * 'US' is the country and 'test' the variant.
     * 
     * Defaults to 'en' (en) 
     * 
     * @param locale
     */ 
    void setLocale(String locale);
}

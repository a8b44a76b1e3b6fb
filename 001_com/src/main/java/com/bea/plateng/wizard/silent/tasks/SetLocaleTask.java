/*
 * Turns a template-substituted locale string into a java.util.Locale and hands it to the proxy
 * before moving the flow on.
 */
package com.bea.plateng.wizard.silent.tasks;

import java.util.Locale;

public class SetLocaleTask extends AbstractSilentTask implements SetLocaleTaskProperties {
        
    private String _locale = "en"; //Defaults to English
        
    /* (non-Javadoc)
     * @see com.bea.plateng.wizard.silent.tasks.SetLocaleTaskProperties#setLocale(java.lang.String)
     */
    public void setLocale(String locale) {
        _locale = locale;
    }

    public int execute() {
        _locale = _iProxy.substitute(_namespace, _locale);
        
        // A null or empty result skips setting the locale, but the flow still continues.
        if (_locale != null && _locale.length() > 0) {
            String lang = _locale;
            String country = "";
            String variant = "";
            
            int index = -1;
            // Splits at the first two underscores. "en_US_test" gives language en, country US and
            // variant test, and "en_US" leaves the variant empty. Any further underscores stay in
            // the variant, so "en_US_a_b" gives variant "a_b".
            if ((index = _locale.indexOf("_")) != -1) {
                lang = _locale.substring(0, index);
                country = _locale.substring(index + 1, _locale.length());
                if ((index = country.indexOf("_")) != -1) {
                    variant = country.substring(index + 1, country.length());
                    country = country.substring(0, index);
                }
            }
            _iProxy.setLocale(new Locale(lang, country, variant));
        }
        
        return goNext(true);
    }
}

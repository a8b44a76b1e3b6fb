package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is responsible for adding a key/value pair into the property map.
 * The map will reside in the ControllerProxy of the wizard.  The key will be 
 * the key passed in and the namespace of the ControllerProxy will be the 
 * value passed in.
 * The fields are:
 * <li>Key - the name of the key we're using when we store in a map</li>
 * <li>Value - the value of the poperty we are retrieving</li>
 * <li>Prepend - Used to determine if we prepend the product symbol to the
 *                 property key. Valid values are
 *                 - yes (default)
 *                 - no
 *                 - both</li>
 *
 */

public class SetMapPropertyTask extends AbstractSilentTask
    implements SetMapPropertyTaskProperties
{
    /**
     * A <code>Log</code> object for this class.
     */
    private Log _log = LogFactory.getLog(SetMapPropertyTask.class);

    private String _prodSymbol;

    private String _key;

    private String _value;

    public static String PROPERTIES_MAP = "PROPERTIES_MAP";

    private final static int YES    = 0;
    private final static String YES_TEXT = "YES";
    private final static int NO     = 1;
    private final static String NO_TEXT = "NO";
    private final static int BOTH   = 2;
    private final static String BOTH_TEXT = "BOTH";

    private int _prepend = YES;

    private final static String U = "_";
    private final static String COMMON = "COMMON";

    public void setProductSymbol(String prodSymbol)
    {
        _prodSymbol = prodSymbol;
    }

    public void setKey(String key)
    {
        _key = key;
    }

    public void setValue(String value)
    {
        _value = value;
    }

    /**
     * Matching ignores case. Null or YES leave the current setting, which starts as YES, and
     * unknown values are logged and ignored.
     */
    public void setPrepend(String prepend)
    {
        if (prepend == null )
            return;
        if (prepend.equalsIgnoreCase(YES_TEXT))
            return;
        if (prepend.equalsIgnoreCase(NO_TEXT))
        {
            _prepend = NO;
            return;
        }
        else if (prepend.equalsIgnoreCase(BOTH_TEXT))
        {
            _prepend = BOTH;
            return;
        }
        _log.error("Unknown attribute value for the prepend: " + prepend);
    }

    /**
     * Stores the value under PROPERTIES_MAP, then the upper-cased product symbol, then the key. A
     * value that is blank after substitution stores nothing and leaves any earlier entry.
     */
    public int execute()
    {
        // When the product symbol equals the common name (the stored value, or "COMMON" by
        // default), prefixing is switched off for this and any later run of this instance.
        String common = (String) _iProxy.retrieveObject(_namespace,
                                                        "properties.map.common");
        //if common is null then set it to the default value.
        if (common == null || common.trim().length() == 0)
        {
            common = COMMON;
        }
        //If the product symbol is the same as 'common' ,
        //The key will never be preceded by the product
        //symbol
        if (_prodSymbol.toUpperCase().equalsIgnoreCase(common))
            _prepend = NO;
        //Verify if someone has reset the value of the PROPERTIES_MAP
        String strMapKey = (String) _iProxy.retrieveObject(_namespace,
                                                        "product.properties.store.map.key");
        // PROPERTIES_MAP is static, so an override set here applies to every later instance in the
        // JVM, even if the stored key is later cleared.
        if (strMapKey != null && strMapKey.trim().length() > 0)
        {
            SetMapPropertyTask.PROPERTIES_MAP = strMapKey;
        }

        Map propMap = (Map) _iProxy.retrieveObject(_namespace, PROPERTIES_MAP);

        // The map is created and stored on first use, so later tasks add to the same instance.
        if (propMap == null)
        {
            propMap = new HashMap();
            _iProxy.storeObject(_namespace, PROPERTIES_MAP, propMap);
        }
        //get the properties map of the product
        Map prodPropMap = (Map) propMap.get(_prodSymbol.toUpperCase());
        if (prodPropMap == null)
        {
            prodPropMap = new HashMap();
            propMap.put(_prodSymbol.toUpperCase(), prodPropMap);
        }

        //Resolve the value
        _value = _iProxy.substitute(_namespace,_value);
        if (_value != null && _value.trim().length() > 0)
        {
            _log.debug("Storing key: " + _key + " value: " + _value +
                       " for " + _prodSymbol.toUpperCase() + " with Prepend: " + _prepend);

            //Store the value in the map;
            switch (_prepend)
            {
                case YES:
                    // With symbol "wls" and key "HOME", YES stores "WLS_HOME", NO stores "HOME",
                    // and BOTH stores both.
                    prodPropMap.put(_prodSymbol.toUpperCase() + U + _key, _value);
                    break;
                case NO:
                    prodPropMap.put(_key, _value);
                    break;
                case BOTH:
                    prodPropMap.put(_prodSymbol.toUpperCase() + U + _key, _value);
                    prodPropMap.put(_key, _value);
                    break;
                default:
                    break;
            }
        }
        _okNext = true;
        return goNext();
    }
}

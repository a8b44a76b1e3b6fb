package com.bea.plateng.gpr.model;

import com.bea.plateng.common.comdev.AttributeData;
import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.util.ResourceBundleManager;

/**
 * Class representing a GPR element
 */
public class GPRData extends AttributeData
{
    /**
     * @param name is the element name, from which the type is derived
     */
    public GPRData(String name)
    {
        // An element name not in TYPE_NAMES gets UNKNOWN_TYPE rather than failing.
        super(name, GPRConstants.getType(name));
    }

    /**
     * @param type is the attribute type
     */
    public GPRData(int type)
    {
        // type must be 0..UNKNOWN_TYPE, or the array lookup throws.
        super(GPRConstants.TYPE_NAMES[type], type);
    }

    /**
     * String form of this object, used when it is the key of a tree entry
     */
    @Override
    public String toString()
    {
        String result = null;
        Attributes attrs = getAttributes();
        result = (String)attrs.getAttribute("displayName");
        // A display name starting with '$' is a bundle key: the first and last characters are
        // dropped, so "$abc$" looks up "abc" in "comdev". The minimum length of 3 keeps the key
        // from being empty.
        if (result != null && result.length() >= 3 && result.charAt(0) == '$')
        {
            result = result.substring(1, result.length()-1);
            result = ResourceBundleManager.getString("comdev", result);
        }
        if (result == null)
        {
            result = (String)attrs.getAttribute("name");
        }
        if (result == null)
        {
            result = getName();
        }
        // JDK entries get their architecture appended, e.g. "jdk (64 bit)".
        if (getType() == GPRConstants.INSTALLED_JDK_TYPE)
        {
            String arch = (String)attrs.getAttribute("Architecture");
            result = result + " (" + arch + " bit)";
        }
        return result;
    }
}

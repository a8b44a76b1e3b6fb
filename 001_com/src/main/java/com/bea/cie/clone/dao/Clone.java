package com.bea.cie.clone.dao;

import com.bea.cie.common.dao.IDataHandler;

/**
 *
 * @state exp
 */
public class Clone
{
    private IDataHandler _iDataHandler;

    public Clone(IDataHandler iDataHandler) 
    {
        _iDataHandler=iDataHandler;
    }


    /**
     * Attribute key used by both getVersion and setVersion, so a value set here is read back under
     * the same name.
     */
    private static final String VERSION = "version";

    
    /**
     * Get the version of the clone.
     * <p>
     * Version number for the clone
     * @label Clone Version
     * @icon
     */
    public String getVersion()
    {
      // The raw attribute value is cast to String, so a value of any other type fails with
      // ClassCastException here.
      return (String)this._iDataHandler.getAttributeValue(VERSION);
    }

    public void setVersion(String release)
    {
      this._iDataHandler.setAttributeValue(VERSION,release);
    }
}

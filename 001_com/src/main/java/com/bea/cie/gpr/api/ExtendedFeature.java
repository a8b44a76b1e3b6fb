package com.bea.cie.gpr.api;

/**
 * Code a feature brings along to find out, before install, how it fits what is on the machine
 * (e.g. an Eclipse home), loaded from the class its definition's extension names.
 */
public interface ExtendedFeature
{
    /**
     * Finds what the feature needs on the machine.
     * @throws ExtendedFeatureException if it is not there or does not fit
     */
    public void discover() throws ExtendedFeatureException;

    /**
     * @return a value discover() found, or null
     */
    public String getProperty(String name);
}

package com.bea.plateng.common.util;

/**
 * Marks objects that are handed to a proxy (wizard tasks).
 */
public interface IProxyTarget
{
    /**
     * Gives the object the proxy that wraps it, so calls it makes on itself go through the proxy.
     */
    public void setSelf(Object self);
}

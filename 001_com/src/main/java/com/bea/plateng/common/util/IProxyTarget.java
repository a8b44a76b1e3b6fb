package com.bea.plateng.common.util;

/**
 * Marks objects that are handed to a proxy (wizard tasks).
 */
public interface IProxyTarget
{
}

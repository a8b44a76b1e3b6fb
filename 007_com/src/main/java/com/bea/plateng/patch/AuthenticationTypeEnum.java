/*
 * Authentication kinds, with lowercase constant names used exactly as written.
 */
package com.bea.plateng.patch;

public enum AuthenticationTypeEnum {
    consumer, producer, administrator,
}

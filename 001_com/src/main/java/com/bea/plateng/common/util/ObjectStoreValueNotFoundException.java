/*
 * Unchecked exception whose four constructors hand an optional message and cause straight to
 * RuntimeException, so callers need not declare it.
 */
package com.bea.plateng.common.util;

public class ObjectStoreValueNotFoundException extends RuntimeException {

    public ObjectStoreValueNotFoundException() { }
    public ObjectStoreValueNotFoundException(String message) { super(message); }
    public ObjectStoreValueNotFoundException(String message, Throwable cause) { super(message, cause); }
    public ObjectStoreValueNotFoundException(Throwable cause){ super(cause); }
}

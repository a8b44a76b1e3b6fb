/*
 * Classpath kinds the factory sets on classpath and module descriptions, with identity-test
 * predicates.
 */
package com.bea.plateng.patch.dao.arc;

public enum Type {
    system,
    app,
    ext;

    public boolean isSystemType() {
        return this == system;
    }

    public boolean isAppType() {
        return this == app;
    }

    public boolean isExtType() {
        return this == ext;
    }

}

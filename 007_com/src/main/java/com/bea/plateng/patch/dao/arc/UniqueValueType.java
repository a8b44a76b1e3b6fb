/*
 * The two kinds of unique value, stored by name through UniqueValue.setType.
 */
package com.bea.plateng.patch.dao.arc;

public enum UniqueValueType {
    string,
    version;

    public boolean isStringType() {
        return this == string;
    }

    public boolean isVersionType() {
        return this == version;
    }
}

/*
 * Actions a unique manifest value can carry; UniqueValue stores them by constant name, so renaming
 * a constant changes the stored text.
 */
package com.bea.plateng.patch.dao.arc;

public enum UniqueValueAction {
    none,
    append_profile,
    raise_version,
    lower_version;

    public boolean isNoneAction() {
        return this == none;
    }

    public boolean isAppendProfileAction() {
        return this == append_profile;
    }

    public boolean isRaiseVersionAction() {
        return this == raise_version;
    }

    public boolean isLowerVersionAction() {
        return this == lower_version;
    }

}

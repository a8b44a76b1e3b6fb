/*
 * Wraps a handler storing a unique manifest value's name, type and actions; enums are stored as
 * their constant names and turned back into enums on read.
 */
package com.bea.plateng.patch.dao.arc;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

import java.util.List;

public class UniqueValue implements IDataHandlerWrapper {
    protected IDataHandler _dataHandler = null;

    UniqueValue(IDataHandler dh) {
        _dataHandler = dh;
    }

    public IDataHandler getDataHandler() {
        return _dataHandler;
    }

    public String getName() {
        return (String)_dataHandler.getSimpleValue(UniqueValueEnum.name.name());
    }

    public void setName(String name) {
        _dataHandler.setSimpleValue(UniqueValueEnum.name.name(), name);
    }

    public UniqueValueType getType() {
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
        // when no type is stored.
        return UniqueValueType.valueOf((String)_dataHandler.getSimpleValue(UniqueValueEnum.type.name()));
    }

    public void setType(UniqueValueType type) {
        _dataHandler.setSimpleValue(UniqueValueEnum.type.name(), type.name());
    }

    public List<UniqueValueAction> getActions() {
        // Hands the stored String array to PatchArchiveHelper to turn into actions.
        return PatchArchiveHelper.getUniqueActions((String[])_dataHandler.getSimpleValue(UniqueValueEnum.action.name()));
    }

    public void setActions(UniqueValueAction...actions) {
        // For example setActions(raise_version, none) stores {"raise_version", "none"}; calling it
        // with no arguments stores an empty array.
        String[] actionStrings = new String[actions.length];
        for (int x=0; x<actions.length; ++x) {
            actionStrings[x] = actions[x].name();
        }
        _dataHandler.setSimpleValue(UniqueValueEnum.action.name(), actionStrings);
    }

    enum UniqueValueEnum {
        name,
        type,
        action;
    }

}

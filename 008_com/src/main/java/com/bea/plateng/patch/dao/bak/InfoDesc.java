/*
 * Provides a typed view of one descriptor node, holding a control jar, its content jars and a
 * Type. Each accessor reads or writes a simple value on the wrapped data handler, keyed by the
 * name of an InfoDescEnum constant. The Type is stored as its enum name string.
 */
package com.bea.plateng.patch.dao.bak;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;
import com.bea.plateng.patch.dao.arc.Type;

public class InfoDesc implements IDataHandlerWrapper {
    private IDataHandler _dataHandler = null;

    InfoDesc(IDataHandler dataHandler) {
        this._dataHandler = dataHandler;
    }

    public IDataHandler getDataHandler() {
        return _dataHandler;
    }

    public String getControlJar() {
        return (String) _dataHandler.getSimpleValue(InfoDescEnum.controlJarName.name());
    }

    public void setControlJar(String jar) {
        _dataHandler.setSimpleValue(InfoDescEnum.controlJarName.name(), jar);
    }

    public String[] getContentJars() {
        return (String[]) _dataHandler.getSimpleValue(InfoDescEnum.contentJarName.name());
    }

    public void setContentJars(String[] jars) {
        _dataHandler.setSimpleValue(InfoDescEnum.contentJarName.name(), jars);
    }

    public Type getType() {
        // Enum valueOf throws IllegalArgumentException for a stored name that matches no Type
        // constant, and NullPointerException when no name is stored.
        return Type.valueOf((String) _dataHandler.getSimpleValue(InfoDescEnum.type.name()));
    }

    public void setType(Type type) {
        _dataHandler.setSimpleValue(InfoDescEnum.type.name(), type.name());
    }

    /**
     * The constant names are the stored keys, so renaming a constant changes which value is read
     * and written.
     */
    enum InfoDescEnum {
        controlJarName,
        contentJarName,
        type
    }
}

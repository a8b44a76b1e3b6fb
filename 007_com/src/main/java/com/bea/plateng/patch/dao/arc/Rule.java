/*
 * Read-only view of a rule's name, value and eval strings, taken from its handler under the
 * RuleEnum constant names; it has no setters.
 */
package com.bea.plateng.patch.dao.arc;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

public class Rule implements IDataHandlerWrapper {
    private IDataHandler _dataHandler = null;

    Rule(IDataHandler dh) {
        _dataHandler = dh;
    }

    public IDataHandler getDataHandler() {
        return _dataHandler;
    }

    public String getName() {
        // Each getter casts to String, so a non-string stored value throws ClassCastException.
        return (String)_dataHandler.getSimpleValue(RuleEnum.name.name());
    }

    public String getValue() {
        return (String)_dataHandler.getSimpleValue(RuleEnum.value.name());
    }

    public String getEval() {
        return (String)_dataHandler.getSimpleValue(RuleEnum.eval.name());
    }

    enum RuleEnum {
        name,
        value,
        eval;
    }
}

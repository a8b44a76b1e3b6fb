/*
 * Models one dependency between two patches, identified by patchId1 and patchId2, with a rule, an
 * enforcement level and a detection type. Every value lives in the wrapped data handler under the
 * key named by a PatchDependencyEnum constant. The three enum-typed properties are stored as the
 * constant's name and turned back into constants with valueOf on read.
 */
package com.bea.plateng.patch.dao.cat;

import com.bea.cie.common.dao.IDataHandler;
import com.bea.cie.common.dao.IDataHandlerWrapper;

public class PatchDependency implements IDataHandlerWrapper {

    public static enum PatchDependencyEnum {
        patchId1, patchId2, rule, enforcement, detectType
    };

    /**
     * The allowed rule values; getRule returns only these and fails on any other stored string.
     */
    public static enum PatchDependencyRuleEnum {
        prereq, invalidated, bilateral, unilateral, defer
    };

    public static enum PatchDependencyDetectTypeEnum {
        auto, manual
    };

    private IDataHandler _dataHandler = null;

    /**
     * Package-private: instances come from the factory, which supplies either a detached handler
     * or one added inside a version.
     */
    PatchDependency(IDataHandler dataHandler) {
        _dataHandler = dataHandler;
    }

    public IDataHandler getDataHandler() {
        return _dataHandler;
    }

    public String getPatchId1() {
        return (String) _dataHandler.
                getSimpleValue(PatchDependencyEnum.patchId1.name());
    }

    public void setPatchId1(String patchId1) {
        _dataHandler.setSimpleValue(PatchDependencyEnum.patchId1.name(),
                              patchId1);
    }

    public String getPatchId2() {
        return (String) _dataHandler.
                getSimpleValue(PatchDependencyEnum.patchId2.name());
    }

    public void setPatchId2(String patchId2) {
        _dataHandler.setSimpleValue(PatchDependencyEnum.patchId2.name(),
                              patchId2);
    }

    /**
     * Enum.valueOf throws IllegalArgumentException if the stored string is not exactly one of the
     * constant names, and NullPointerException if no rule is stored and the handler returns null.
     */
    public PatchDependencyRuleEnum getRule() {
        return PatchDependencyRuleEnum.
                valueOf((String) _dataHandler.getSimpleValue(PatchDependencyEnum.
                rule.
                name()));
    }

    /**
     * Stores rule.name(), so bilateral becomes the string "bilateral", which getRule maps back; a
     * null rule throws NullPointerException.
     */
    public void setRule(PatchDependencyRuleEnum rule) {
        _dataHandler.setSimpleValue(PatchDependencyEnum.rule.name(),
                              rule.name());
    }

    /**
     * Reads the same way as getRule, so an unset or unknown value fails rather than defaulting to
     * optional.
     */
    public Enforcement getEnforcement() {
        return Enforcement.
                valueOf((String) _dataHandler.getSimpleValue(PatchDependency.
                PatchDependencyEnum.
                enforcement.name()));
    }

    public void setEnforcement(Enforcement enforcement) {
        _dataHandler.setSimpleValue(PatchDependencyEnum.enforcement.name(),
                              enforcement.name());
    }

    /**
     * Names must match case exactly: a stored "AUTO" would not map to auto.
     */
    public PatchDependencyDetectTypeEnum getDetectType() {
        return PatchDependencyDetectTypeEnum.
                valueOf((String) _dataHandler.getSimpleValue(PatchDependency.
                PatchDependencyEnum.
                detectType.name()));
    }

    public void setDetectType(PatchDependencyDetectTypeEnum detectType) {
        _dataHandler.setSimpleValue(PatchDependency.PatchDependencyEnum.
                              detectType.name(), detectType.name());
    }

}

package com.bea.plateng.wizard.silent.tasks;

/**
 *
 * <P>Attributes:<dl>
 * <dt> evalClass <dd> The name of the class which implements the IEvaluator interface.
 * </dl>
 */

public interface EvaluateTaskProperties {

    /**
     * The named class must implement IEvaluator and have a public no-argument constructor.
     */
    public void setEvalClass(String classname);
}

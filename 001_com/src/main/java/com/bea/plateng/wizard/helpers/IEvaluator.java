package com.bea.plateng.wizard.helpers;

import com.bea.plateng.wizard.IControllerProxy;

/**
 * Description: Interface for an evaluator, which decides between
 * two outcomes for the controller.
 */

public interface IEvaluator {

    /**
     * Returns true or false to indicate to the controller which
     * task's id to flow to.
     * 
     * @param namespace this evaluator's UI namespace
     * @param model the controller
     * @return true or false depending on result of an evaluation
     */
    public boolean evaluate(final String namespace,final IControllerProxy model);
    
    

} // end Interface IEvaluator

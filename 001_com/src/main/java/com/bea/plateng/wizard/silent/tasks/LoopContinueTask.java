package com.bea.plateng.wizard.silent.tasks;

/**
 * A LoopContinueTask is used to indicate that the loop should continue for another iteration
 */
public class LoopContinueTask extends AbstractSilentTask
    implements LoopContinueTaskProperties {
        
    public int execute() {
        _okNext = true;
        return goNext();
    }
    
    /**
     * Always returns the !continue tag, regardless of what execute did.
     */
    public String doAfter() {
        return "!continue";
    }
}

package com.bea.plateng.wizard.silent.tasks;

/**
 * A LoopBreakTask is used to indicate that a loop has completed
 */
public class LoopBreakTask extends AbstractSilentTask
    implements LoopBreakTaskProperties {
    
    public int execute() {
        _okNext = true;
        return goNext();
    }
    
    /**
     * Always returns the !break tag, whatever execute did.
     */
    public String doAfter() {
        return "!break";
    }
}

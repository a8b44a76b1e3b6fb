package com.bea.plateng.wizard.silent.tasks;

/**
 * This task blocks the user from going previous in the wizard.  This
 * generally is inserted into the middle of a wizard to prevent users from 
 * going further back.
 */
public class BlockPreviousTask extends AbstractSilentTask
                                implements BlockPreviousTaskProperties {

    /**
     * This task just skips to the next task.
     *
     * @return int new position in array.
     */
    public int execute() {
        // Does no work of its own. It only allows, and takes, the next transition.
        _okNext = true;
        return goNext();
    }
}

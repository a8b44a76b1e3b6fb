package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.wizard.silent.tasks.FileExistsTask;

/**
 * <code>non-interactive task</code> designed to check if
 * a file is present and, based upon that check, run the
 * content of tasks specified while continuing onward.
 */
public class ForwardFileExistsTask extends FileExistsTask implements ForwardFileExistsTaskProperties
{
	
    /**
     * Behaves exactly like FileExistsTask; this override only delegates.
     */
    public String doAfter()
    {
    	return super.doAfter();
    }

} // end ForwardFileExistsTask

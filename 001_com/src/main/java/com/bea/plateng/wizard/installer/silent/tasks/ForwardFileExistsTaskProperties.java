package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.wizard.silent.tasks.FileExistsTaskProperties;

/**
 * Properties of the <code>non-interactive task</code> designed
 * to check if a file is present and, based upon that check, run
 * the content of tasks specified while continuing onward.
 */
public interface ForwardFileExistsTaskProperties extends FileExistsTaskProperties
{
}

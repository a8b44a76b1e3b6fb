package com.bea.plateng.wizard.installer.utils;

/**
 * SwingWorker-like helper for console tasks: construct() runs on its own thread, started by
 * start(), so the caller's thread stays free.
 */
public abstract class NonGuiWorker
{
    private Thread _thread;

    public NonGuiWorker()
    {
        _thread = new Thread(new Runnable()
        {
            public void run()
            {
                construct();
            }
        });
    }

    /**
     * The work to be done on the worker thread.
     */
    public abstract Object construct();

    public void start()
    {
        _thread.start();
    }
}

package com.bea.plateng.wizard.tasks;

/**
 * <p>An <code>InvalidTaskException</code> is thrown
 *     when a task cannot be created.</p>
 *  
 */

public class InvalidTaskException extends Exception {
    
	// string containing info about the task associated with this exception
    private String _taskName = null;
    /**
     * Either name may be null. getMessage then prints the text "null" in its place.
     */
    private String _clazzName = null;

	/**
     * <p>Construct a new exception with the specified
     * message string.</p>
     *
     * @param message Message describing this
     *  exception's circumstances.
     */
    public InvalidTaskException(String taskName, String clazzName, String message) {
        // The plain message is kept by the superclass. getMessage wraps it in a banner.
        super(message);
        _taskName = taskName;
        _clazzName = clazzName;
    }

    /**
     * <p>Construct a new exception with the specified
     * message string and exception.</p>
     *
     * @param message Message describing this
     *  exception's circumstances.
     * @param cause the original exception
     */
    public InvalidTaskException(String taskName, String clazzName, String message, Throwable cause) {
        super(message, cause);
        _taskName = taskName;
        _clazzName = clazzName;
    }

    /**
     * Returns the name of the task being processed when this
     * exception was thrown
     * 
     * @return the name or <code>null</code> if the name
     *  was not set.
     */
	public String getTaskName(){
		return _taskName;
	}

    /**
     * Returns the class-name of the task being processed when this
     * exception was thrown
     * 
     * @return the class-name or <code>null</code> if the class-name
     *  was not set.
     */
	public String getClassName(){
		return _clazzName;
	}
    
    // -------------------------------------------------------------------------------------------------------
    /**
     * <p>Returns a string representation of the report.</p>
     * 
     * @return a string representation of the report.
     */
    @Override
    public String getMessage() {
    	// Because getMessage is overridden, toString and printed stack traces show this multi-line
    	// block rather than the bare message.
    	StringBuffer sb = new StringBuffer();
    	sb.append("------------------------------- InvalidTaskException -------------------------------\n");
    	sb.append("WCF Task Name: ");  sb.append(this.getTaskName()); sb.append("\n");
    	sb.append("Class: "); 		   sb.append(this.getClassName()); sb.append("\n");
    	// The message as given to the constructor.
    	sb.append(super.getMessage());sb.append("\n");
    	Throwable cause = super.getCause();
    	if (cause != null)
        {
    		// Only the cause's toString is appended, not its stack trace.
    		sb.append(cause.toString()); sb.append("\n");
        }
    	sb.append("------------------------------------------------------------------------------------\n");
    	return sb.toString();
    }
    
    
}

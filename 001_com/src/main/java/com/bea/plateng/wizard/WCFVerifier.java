/*
 * Checks a wizard control file offline. First, each task definition is instantiated, and its class
 * is compared with the definition by reflection. Then each target's task entries are walked
 * recursively and compared with those definitions and tasks. verifyWCFTarget drives the run;
 * verifyTaskDefinitions fills a name-to-ITask map that verifyTaskEntry resolves entries against,
 * so definitions must be verified before targets. All progress and problem messages go through the
 * shared static s_logWriter, which main may redirect to a file. Most checks log their findings and
 * carry on, returning a boolean or an array of InvalidTaskException instead of stopping at the
 * first problem.
 */
package com.bea.plateng.wizard;

import com.bea.plateng.wizard.tasks.ITask;
import com.bea.plateng.wizard.tasks.InvalidTaskException;
import com.bea.plateng.wizard.tasks.TaskDefinition;
import com.bea.plateng.wizard.tasks.TaskFactory;
import com.bea.plateng.wizard.tasks.TaskHelper;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WCFVerifier
{

    /**
     * Exit status main uses when verification completes but reports problems.
     */
    public static final int VERIFICATION_FAILED = -4;
    public final static String DEFAULT_WCF = "wizard.xml";
    /**
     * Shared destination for every log message: by default an autoflushing PrintWriter on standard
     * error, replaced by a FileWriter when main receives -log.
     */
    public static Writer s_logWriter = new PrintWriter(System.err, true);

    /**
     * Verifies the entire WCF file.
     * 
     * @param wcfName
     * @return
     * @throws WizardDefinitionException
     */
    public static boolean verifyWCF(String wcfName)
        throws WizardDefinitionException
    {
        // A null target name makes verifyWCFTarget check every target the parser finds.
        return verifyWCFTarget(wcfName, null);
    }

    public static boolean verifyWCFTarget(String wcfName, String targetName)
        throws WizardDefinitionException
    {

        boolean retval = true;

        StringBuffer sb = new StringBuffer("Verifying WCF <");
        sb.append(wcfName).append(">  Target <");
        if(targetName == null)
            sb.append("All");
        else
            sb.append(targetName);

        sb.append("> ...");
        log(sb.append("\n").toString());

        WizardDefinitionParser parser =
            new WizardDefinitionParser(wcfName);

        Collection targetNames = null;
        if(targetName == null)
            targetNames = parser.extractTargetNames();
        else
        {
            targetNames = new ArrayList();
            targetNames.add(targetName);
        }

        Target target = null;
        // Each target is extracted once here, before the task definition map is read, and is
        // extracted again for verification below.
        for(Iterator it = targetNames.iterator(); it.hasNext();)
            target = parser.extractTarget((String) it.next());

        Map taskDefMap = parser.getTaskDefinitionMap();

        //Verify all the task definitions first
        Map taskImplementations = new HashMap();
        // Definitions go first because the implementation map they fill is what task entries are
        // resolved against; if any definition fails, no target is checked.
        retval = verifyTaskDefinitions(taskDefMap, taskImplementations);

        if(retval)
        {
            for(Iterator it = targetNames.iterator();
                it.hasNext();
                )
            {
                target =
                    parser.extractTarget((String) it.next());
                // retval is only ever cleared, so one failing target fails the whole run, while
                // the remaining targets are still verified and logged.
                if(!verifyTarget(target, taskDefMap, taskImplementations))
                    retval = false;
            }

            // Reuses the buffer for the closing line; when definitions failed, this block is
            // skipped, and the buffer still holds the opening text, which is then followed by
            // Failed!.
            sb.setLength(0);
            sb.append("WCF <");
            sb.append(wcfName).append(">  Target <");
            if(targetName == null)
                sb.append("All");
            else
                sb.append(targetName);
            sb.append(">");
        }

        if(retval)
            sb.append(" Verified!");
        else
            sb.append(" Failed!");

        log(sb.append("\n\n").toString());

        return retval;
    }

    /**
     * @param taskDefMap
     * @param taskImplMap
     *            map of ITask implementations
     * @return
     */
    public static boolean verifyTaskDefinitions(
        Map taskDefMap,
        Map taskImplMap)
    {
        boolean retval = true;

        ITask task = null;
        TaskDefinition taskDef = null;
        for(Iterator it = taskDefMap.values().iterator(); it.hasNext();)
        {
            try
            {
                // The task is created through TaskFactory with this class's loader; an
                // InvalidTaskException from creation jumps to the catch below, and no
                // implementation is registered for that definition.
                taskDef = (TaskDefinition) it.next();

                log(
                    "Verifying Task Definition <"
                        + taskDef.getName()
                        + "> ... ");

                //Create the ITask object
                task =
                    com
                        .bea
                        .plateng
                        .wizard
                        .tasks
                        .TaskFactory
                        .createTask(
                            WCFVerifier.class.getClassLoader(),
                            taskDef);

                //Verify the produced Task vs. the TaskDefinition
                InvalidTaskException[] problems =
                    verifyTaskVsDefinition(task, taskDef);

                // A null or empty problems array counts as verified; either way the task is then
                // registered in taskImplMap under its own name, so entries naming it can still be
                // checked.
                if(problems != null && problems.length > 0)
                {
                    retval = false;
                    log("Failed!\n");
                    try
                    {
                        logInvalidTaskExceptions(
                            problems,
                            s_logWriter);
                    } catch(IOException iox)
                    {
                    // never mind
                    }
                } else
                {
                    log("Verified!\n");
                }

                //Add the task to the implementation map
                taskImplMap.put(task.getName(), task);

            } catch(InvalidTaskException itx)
            {
                // A failing definition does not stop the loop, and later definitions are still
                // verified; because nothing was registered for it, entries naming it later fail
                // with Task Definition Not Found.
                try
                {
                    retval = false;
                    log("Failed!\n");
                    logInvalidTaskException(itx, s_logWriter);
                } catch(IOException iox)
                {
                // never mind
                }
            }
        }

        return retval;
    }

    /**
     * @param target
     * @param taskDefMap
     * @param taskImplMap
     *            map of ITask implementations
     * @return
     */
    public static boolean verifyTarget(
        Target target,
        Map taskDefMap,
        Map taskImplMap)
    {
        boolean retval = true;

        log(
            "\nVerifying Target <"
                + target.getName()
                + "> ... \n");

        TaskEntry taskEntry = null;
        // Every entry is checked even after a failure, so the log shows all problems in the
        // target.
        for(int i = 0; i < target.size(); i++)
        {
            taskEntry = target.getEntry(i);
            if(!verifyTaskEntry(taskEntry, taskDefMap, taskImplMap))
                retval = false;
        }

        log("... Target <" + target.getName() + "> ");
        log((retval) ? "Verified!\n" : "Failed!\n");

        return retval;
    }

    /**
     * @param taskEntry
     * @param taskDefMap
     * @param taskImplMap
     *            map of ITask implementations
     * @return
     */
    public static boolean verifyTaskEntry(
        TaskEntry taskEntry,
        Map taskDefMap,
        Map taskImplMap)
    {
        boolean retval = true;

        try
        {

            //Get the task reference by name
            String taskRef = taskEntry.getName();

            log(
                "Verifying Task Reference <"
                    + taskRef
                    + "> ... \n");

            //Get the task implementation object from te map
            ITask task = (ITask) taskImplMap.get(taskRef);

            // Entries resolve by name through taskImplMap; the exception thrown here is caught at
            // the end of this method and only marks this entry, not the whole target, as failed.
            if(task == null)
            {
                throw new InvalidTaskException(
                    taskRef,
                    "unknown",
                    "Task Definition Not Found");
            }

            //Verify the task entry vs. the task definition for the task
            if(!verifyTaskDefVsTaskEntry(
                (TaskDefinition) taskDefMap.get(task.getName()),
                taskEntry))
            {
                // Unknown attributes are logged and counted, but checking still goes on to
                // configuration and branches.
                retval = false;
            }

            //Set ID/Reference Id, attributes
            configureTask(task, taskEntry);

            //Does the task entry have branches?
            List branches = taskEntry.getListKeys();

            // configureTask has already applied the id and attributes to the task object;
            // taskImplMap holds one object per definition, so every entry naming that task
            // reconfigures the same object. A setter failure there throws InvalidTaskException and
            // skips these branch checks. Branch keys come from the entry's child lists and must be
            // results of the definition.
            if(!branches.isEmpty()) 
            {
            	if (!verifyTaskDefResultsVsBranches(branches,(TaskDefinition)taskDefMap.get(taskRef)))
            		retval = false;
            }
                
            String methodName = null;
            //Enter each of the branches and verify task entries in branch
            for(Iterator it = branches.iterator();
                it.hasNext();
                )
            {
                // The child entries of each branch are verified recursively against their own
                // definitions, so a failure anywhere in the subtree fails this entry.
                methodName = (String) it.next();
                log(
                    " Begin Branch <"
                        + methodName
                        + "> of Task Reference <"
                        + taskRef
                        + ">\n");

                List branchEntryList =
                    taskEntry.getTaskEntryList(methodName);
                for(Iterator it2 = branchEntryList.iterator();
                    it2.hasNext();
                    )
                {
                    //Recursive call
                    if(!verifyTaskEntry(
                        (TaskEntry) it2.next(),
                        taskDefMap,
                        taskImplMap))
                        retval = false;
                }

                log(
                    " End Branch <"
                        + methodName
                        + "> of Task Reference <"
                        + taskRef
                        + ">\n");

            }

            //We reach the end of a task entry branch
            if(branches.isEmpty())
            {
                // Only leaf entries repeat their name before the verdict; entries with branches
                // print the verdict right after their last End Branch line.
                log(
                    "... Task Reference <"
                        + taskRef
                        + "> ");
            }

            log((retval) ? "Verified!\n" : "Failed!\n");
        } catch(InvalidTaskException itx)
        {
            try
            {
                // Any InvalidTaskException from lookup or configuration is logged once, and this
                // entry counts as failed.
                retval = false;
                log("Failed!\n");
                logInvalidTaskException(itx);
            } catch(IOException iox)
            {
            // never mind
            }
        }

        return retval;
    }


    /**
     * Verifies that the branches used for a task entry are results
     * defined in the task definition, unless the task definition
     * declares dynamic results, in which case this verification is skipped.
     * 
     * @param branches
     * @param taskDef
     * @return
     */
    public static boolean verifyTaskDefResultsVsBranches(
        List branches,
        TaskDefinition taskDef)
    {
        ArrayList problems = new ArrayList();
        
        // With dynamic results, any branch name is allowed, problems stays empty, and the method
        // returns true.
        if (!taskDef.isDynamicResults()) 
        {
	        String branch = null;
	        for(Iterator it = branches.iterator(); it.hasNext();)
	        {
	            branch = (String) it.next();
	            // Each branch name absent from the definition's results becomes one problem, and
	            // all of them are logged together below.
	            if(!taskDef.containsResult(branch))
	            {
	                problems.add(
	                    new InvalidTaskException(taskDef.getName(), taskDef.getClassName(), "Branch <" + branch + "> is not defined in task definition!"));
	            }
	        }
	
	        try
	        {
	            if(!problems.isEmpty())
	            {
	                logInvalidTaskExceptions((InvalidTaskException[]) problems.toArray(new InvalidTaskException[0]));
	            }
	        } catch(IOException iox)
	        {
	        // never mind
	        }
        }
        return problems.isEmpty();
    }

    /**
     * @param taskDef
     * @param taskEntry
     * @return true if verified
     */
    public static boolean verifyTaskDefVsTaskEntry(
        TaskDefinition taskDef,
        TaskEntry taskEntry)
    {
        boolean retval = true;

        // Only names supplied as attributes are checked, so a defined property the entry omits is
        // not a problem here; id and refid never appear because TaskEntry.addAttribute diverts
        // them.
        Collection definedProperties = taskDef.getPropertyNames();

        Collection suppliedProperties =
            taskEntry.getAttributeMap().keySet();

        String property = null;
        for(Iterator it = suppliedProperties.iterator(); it.hasNext();)
        {
            property = (String) it.next();
            // Each unknown property is logged separately, and the loop continues, so all of them
            // are reported.
            if(!definedProperties.contains(property))
            {
                //Property <foo> is used but not defined in task defintion
                try
                {
                    logInvalidTaskException(
                        new InvalidTaskException(
                            taskDef.getName(),
                            taskDef.getClassName(),
                            "Property <"
                                + property
                                + "> is used but not defined in task definition!"));
                } catch(IOException x)
                {
                // never mind
                }

                retval = false;
            }

        }

        return retval;
    }

    public static void configureTask(ITask task, TaskEntry taskEntry)
        throws InvalidTaskException
    {
        // The buffer keeps set as its first three characters; each pass truncates back to them and
        // capitalises the key's first letter, so attribute title becomes setTitle. The entry's id
        // is given to the task before any attribute.
        StringBuffer sb = new StringBuffer("set");
        Class taskClass = task.getClass();
        Method meth = null;

        //Set IDs,etc.
        task.setId(taskEntry.getId());

        String key = null;
        //Set attributes using bean introspection
        for(Iterator it =
            taskEntry.getAttributeMap().keySet().iterator();
            it.hasNext();
            )
        {
            sb.setLength(3);
            key = (String) it.next();
            sb.append(key);
            sb.setCharAt(3, Character.toUpperCase(sb.charAt(3)));
            //we know each mutator uses the same signature
            try
            {
                // Only a public method taking exactly one String is accepted. A missing one
                // becomes Property not supported, and any other reflective failure, including an
                // exception from the setter itself, is wrapped as Unknown problem setting
                // attribute. The first failure stops configuration and leaves earlier attributes
                // applied.
                meth =
                    taskClass.getMethod(
                        sb.toString(),
                        new Class[] { String.class });

                meth.invoke(
                    task,
                    new Object[] { taskEntry.getAttribute(key)});
            } catch(NoSuchMethodException nsmx)
            {
                throw new InvalidTaskException(
                    task.getName(),
                    task.getClass().getName(),
                    "Property not supported: " + key,
                    nsmx);
            } catch(Exception x)
            {
                throw new InvalidTaskException(
                    task.getName(),
                    task.getClass().getName(),
                    "Unknown problem setting attribute: " + key,
                    x);
            }
        }
    }

    public static InvalidTaskException[] verifyTaskVsDefinition(
        ITask task,
        TaskDefinition taskDef)
    {
        // Null arguments throw instead of being reported as problems.
        if(task == null)
            throw new IllegalArgumentException("Task must be non-null!");

        if(taskDef == null)
            throw new IllegalArgumentException(
                "Task definition must be non-null!");

        String taskName = "";
        ArrayList problems = new ArrayList();

        // Any unexpected exception in the checks below adds one Unable to verify task problem, and
        // problems gathered before it are kept.
        try
        {
            //Grab the task name
            taskName = task.getName();

            //Verify the name
            if(!taskName.equals(taskDef.getName()))
            {
                problems.add(
                    new InvalidTaskException(
                        taskName,
                        taskDef.getClassName(),
                        "Task name < "
                            + taskName
                            + "> different than definition name <"
                            + taskDef.getName()
                            + ">"));
            }

            //Verify the form bean class name
            if(task.getFormBeanClassName() == null)
            {
                // Two null form bean class names count as a match; a null task value against a
                // non-null definition value is a mismatch.
                if(taskDef.getFormBeanClassName() != null)
                    problems.add(
                        new InvalidTaskException(
                            taskName,
                            taskDef.getClassName(),
                            "Task form bean class different than definition!"));
            } else
            {
                // equals is called on the task's non-null value, so a null definition value here
                // is also a mismatch.
                if(!task
                    .getFormBeanClassName()
                    .equals(taskDef.getFormBeanClassName()))
                    problems.add(
                        new InvalidTaskException(
                            taskName,
                            taskDef.getClassName(),
                            "Task form bean class different than definition!"));
            }

            //Verify the has ui flag
            if(task.hasUI() != taskDef.hasUI())
            {
                problems.add(
                    new InvalidTaskException(
                        taskName,
                        taskDef.getClassName(),
                        "Task has ui different than definition!"));
            }

            //Verify the reusable flag
            if(task.isReusable() != taskDef.isReusable())
            {
                problems.add(
                    new InvalidTaskException(
                        taskName,
                        taskDef.getClassName(),
                        "Task reusablity different than defintion!"));
            }

            //Verify that the properties in the task definition have matching
            //setter methods
            problems.addAll(
                Arrays.asList(verifyProperties(task, taskDef)));

            //Verify that the class does not have undeclared properties
            problems.addAll(
                Arrays.asList(hasUndeclaredMutators(task, taskDef)));

            //if we define results, make sure the method is implemented
            if(taskDef.hasResults())
                problems.addAll(
                    Arrays.asList(verifyResults(task, taskDef)));
        } catch(Exception x)
        {
            problems.add(
                new InvalidTaskException(
                    taskName,
                    taskDef.getClassName(),
                    "Unable to verify task!",
                    x));
        }

        return (InvalidTaskException[]) problems.toArray(
            new InvalidTaskException[0]);
    }

    public static InvalidTaskException[] verifyProperties(
        ITask task,
        TaskDefinition taskDef)
    {

        ArrayList problems = new ArrayList();
        Class taskClass = task.getClass();
        // Setters must be declared on one of the interfaces TaskHelper.getAllInterfaces returns,
        // not only on the class.
        Class[] interfazes = TaskHelper.getAllInterfaces(taskClass);

        //Use "set" when we look for mutators by convention
        StringBuffer sb = new StringBuffer("set");

        String propName = null;

        //For each property defined in the task definition
        for(Iterator it = taskDef.getPropertyNames().iterator();
            it.hasNext();
            )
        {
            propName = (String) it.next();
            //Build mutator 'set<Prop>'
            sb.setLength(3);
            sb.append(propName);
            // Property foo gives setFoo, the same name configureTask later invokes.
            sb.setCharAt(3, Character.toUpperCase(sb.charAt(3)));

            try
            {
                // The public String setter must exist on the class first; only then are the
                // interfaces searched with getDeclaredMethod, which sees just the methods each
                // interface itself declares.
                taskClass.getMethod(
                    sb.toString(),
                    new Class[] { String.class });

                //Ensure the method is declared in the interface(s)
                boolean found = false;

                for(int i = 0; i < interfazes.length; i++)
                {
                    try
                    {
                        interfazes[i].getDeclaredMethod(
                            sb.toString(),
                            new Class[] { String.class });
                        found = true;
                        break;
                    } catch(NoSuchMethodException nsmx)
                    {
                    //Keep looking if we can break out if we
                    //find the dec on an interface
                    }
                }

                // A setter present on the class but declared on no listed interface is one
                // problem; a setter missing from the class is reported by the catch below instead.
                if(!found)
                {
                    problems.add(
                        new InvalidTaskException(
                            task.getName(),
                            taskDef.getClassName(),
                            "Task implementation does not declare property <"
                                + propName
                                + "> in an interface!"));
                }

            } catch(NoSuchMethodException nsmx)
            {
                problems.add(
                    new InvalidTaskException(
                        task.getName(),
                        taskDef.getClassName(),
                        "Task implementation does not support property <"
                            + propName
                            + "> as defined in task definition!",
                        nsmx));
            }
        }

        return (InvalidTaskException[]) problems.toArray(
            new InvalidTaskException[0]);

    }

    public static InvalidTaskException[] hasUndeclaredMutators(
        ITask task,
        TaskDefinition taskDef)
    {
        ArrayList problems = new ArrayList();
        Class taskClass = task.getClass();
        Collection propertyNames = taskDef.getPropertyNames();

        //Grab all public methods from the class
        java.lang.reflect.Method[] methods =
            taskClass.getMethods();

        //Build up a list of methods that look like setters
        //with a String argument - we exclude the setName
        //method since it is not a setter b/c we didn't declare
        //name, but we named our property
        ArrayList methodList = new ArrayList();

        for(int i = 0; i < methods.length; i++)
        {
            // Candidates are public void set methods with a single String parameter, excluding
            // setName; getMethods includes inherited public methods as well.
            if(methods[i].getName().startsWith("set")
                && methods[i].getReturnType() == void.class)
            {
                Class[] paramTypes =
                    methods[i].getParameterTypes();

                if(paramTypes.length == 1
                    && paramTypes[0] == String.class
                    && !methods[i].getName().equals("setName"))
                {
                    methodList.add(methods[i]);
                }
            }
        }

        //Now for each property declared in the task def
        //find a corresponding mutator method and remove
        //it from the method list
        String mutatorMethodName = "";
        String propName = "";
        for(Iterator it = propertyNames.iterator(); it.hasNext();)
        {
            propName = (String) it.next();
            //Build method name by convention
            mutatorMethodName =
                "set" + Character.toUpperCase(propName.charAt(0));
            if(propName.length() > 0)
                mutatorMethodName +=
                    propName.substring(1);

            // Each declared property removes at most one matching method from the candidates.
            for(int i = 0; i < methodList.size(); i++)
            {
                java.lang.reflect.Method method =
                    (Method) methodList.get(i);

                if(method.getName().equals(mutatorMethodName))
                {
                    methodList.remove(i);
                    break;
                }
            }
        }

        //Anything left in the method list are undeclared mutators
        if(!methodList.isEmpty())
        {
            // All leftover setters are reported as one problem whose cause text lists them; for
            // example, with public setTitle and setColor and only title declared, setColor is
            // reported.
            problems.add(
                new InvalidTaskException(
                    task.getName(),
                    taskDef.getClassName(),
                    "Task implementation has public mutators not defined in task definition!",
                    new Exception(methodList.toString())));
        }

        return (InvalidTaskException[]) problems.toArray(
            new InvalidTaskException[0]);
    }

    public static InvalidTaskException[] verifyResults(
        ITask task,
        TaskDefinition taskDef)
    {

        ArrayList problems = new ArrayList();

        Class taskClass = task.getClass();

        try
        {
            // getDeclaredMethod finds only a no-argument doAfter declared by the task's own class,
            // so one inherited from a superclass does not satisfy this check; a null parameter
            // array means no parameters.
            taskClass.getDeclaredMethod("doAfter", null);
        } catch(NoSuchMethodException nsmx)
        {
            problems.add(
                new InvalidTaskException(
                    task.getName(),
                    taskDef.getClassName(),
                    "Task does not implement <doAfer()> to support results!",
                    nsmx));
        }

        return (InvalidTaskException[]) problems.toArray(
            new InvalidTaskException[0]);

    }

    public static void logInvalidTaskException(InvalidTaskException tx)
        throws IOException
    {
        logInvalidTaskException(tx, s_logWriter);
    }

    public static void logInvalidTaskException(
        InvalidTaskException tx,
        Writer writer)
        throws IOException
    {
        // Writes the message as it is, with no separator, and flushes at once.
        writer.write(tx.getMessage());
        writer.flush();
    }

    public static void logInvalidTaskExceptions(InvalidTaskException[] txs)
        throws IOException
    {
        logInvalidTaskExceptions(txs, s_logWriter);
    }

    public static void logInvalidTaskExceptions(
        InvalidTaskException[] txs,
        Writer writer)
        throws IOException
    {
        for(int i = 0; i < txs.length; i++)
        {
            writer.write(txs[i].getMessage());
        }
        writer.flush();
    }
    
 	private static void log(String msgString)
    {
        try
        {
            // Flushing after each write keeps the log current; write errors are ignored, so
            // logging never interrupts verification.
            s_logWriter.write(msgString);
            s_logWriter.flush();
            
        } catch(IOException iox)
        {
            //not much to be done here
        }
    }
    
    private static void makeClKey(Map map, String clKey, String value)
    {
    	// Keys are stored with a WizardController. prefix; a null value keeps any value already
    	// stored under that key, or else becomes the empty string.
    	value = (value == null) ? (String) map.get("WizardController." + clKey) : value;
    	value = (value == null) ? "" : value;
    	map.put("WizardController." + clKey, value);
    }

    private static Map processCommandLine(String[] args)
    {
    	HashMap rKey = new HashMap();

    	int eqIdx = -1;
    	for (int i=0; i < args.length; i++)
    	{
    		eqIdx = args[i].indexOf('=');
    		// An argument without = or ending with = is printed as illegal and skipped;
    		// -file=wcf.xml has = at index 5, so it yields key -file and value wcf.xml, stored as
    		// WizardController.-file.
    		if ((eqIdx == -1) || (eqIdx == (args[i].length()-1)))
    		{
    			System.out.println("Illegal argument: " + args[i]);
    		}
    		else
    		{
    			makeClKey(rKey, args[i].substring(0, eqIdx), args[i].substring(eqIdx + 1));
    		}
    	}
    	
    	return rKey;
    }
    
    /**
     * Lists -file and -log; main also reads an optional -target, which is null when absent and
     * then selects every target.
     */
    private static String getUsageInfo()
    {
    	StringBuffer sb = new StringBuffer(200);
    	
    	sb.append("WCFVerifier Options:\n");
    	sb.append('\t').append("-file").append("=<filename>").append('\t').append("Wizard control file.\n");
    	sb.append('\t').append("-log").append("=<filename>").append('\t').append('\t').append("verification log file.\n");
    	sb.append('\t');
    	
    	return sb.toString();
    }

    public static final void main(String[] args)
    {    	
    	// Help is honoured only as the first argument and exits with -1.
    	if (args.length > 0 && args[0].equalsIgnoreCase("-h"))
    	{
    		System.out.println(getUsageInfo());
    		System.exit(-1);
    	}
    	Map clParams = processCommandLine(args);
    	
    	String filename = (String) clParams.get("WizardController.-file");
    	
    	// Without a -file argument main exits with -2 before any verification.
    	if (filename == null)
    	{
    		System.out.println("You must supply a WCF filename!");
    		System.exit(-2);
    	}

    	try
    	{     				
    		String logFile = (String) clParams.get("WizardController.-log");
    		// If the log file cannot be opened, s_logWriter keeps its standard error default.
    		if (logFile != null) s_logWriter = new FileWriter(logFile);

    	} catch (IOException iox) {
			// Wizard Log blew up, so set to console by default
					
		}
    	
    	
        try
        {        
            // Exits with VERIFICATION_FAILED when problems are reported, and with -3 when the
            // control file cannot be processed; a clean run simply returns.
            boolean verified =
                WCFVerifier.verifyWCFTarget(filename,(String)clParams.get("WizardController.-target"));
            
            if(!verified)
            {
                System.exit(VERIFICATION_FAILED);
            }
        } catch(WizardDefinitionException wdx)
        {
            wdx.printStackTrace();
            System.exit(-3);
        }        
    }

}

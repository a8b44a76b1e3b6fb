/*
 * Runs configuration actions that an XML resource assigns to the selected, not yet installed
 * components, and records with InstallInfoManager the files those runs create or change. Each
 * site's launcher method is loaded through its own class loader and run inside this JVM.
 * initialize must run first: it reads the resource, resolves each component's actions and nested
 * action groups, and files them by site id into ordered sets, with environment and argument
 * properties inherited from enclosing groups. execute then walks the sites, snapshots the
 * configuration and -data directories, calls the launcher once per action, and compares the
 * directories afterwards. Around each call, system properties and console streams are put back to
 * the snapshot taken before the first action, URL handler factories are cleared, and progress
 * listeners receive the running count of finished actions.
 */
package com.bea.plateng.wizard.installer.helpers;

import com.bea.cie.gpr.model.HomeTarget;
import com.bea.cie.gpr.model.ProductTarget;
import com.bea.cie.gpr.model.dao.reg.Component;
import com.bea.cie.gpr.model.dao.reg.Product;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.instinfo.InstallInfoManager;
import com.bea.plateng.wizard.installer.workshop.WorkshopConfigurationHelper;
import com.bea.plateng.wizard.installer.workshop.xml.Action;
import com.bea.plateng.wizard.installer.workshop.xml.ActionGroup;
import com.bea.plateng.wizard.installer.workshop.xml.ArgEntry;
import com.bea.plateng.wizard.installer.workshop.xml.ComponentConfiguration;
import com.bea.plateng.wizard.installer.workshop.xml.EnvEntry;
import com.bea.plateng.wizard.installer.workshop.xml.EnvScope;
import com.bea.plateng.wizard.installer.workshop.xml.ExecScope;
import com.bea.plateng.wizard.installer.workshop.xml.SiteDefinition;
import com.bea.plateng.wizard.installer.workshop.xml.WorkshopConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * One instance serves one namespace; initialize fills the fields that execute, getNumberOfActions
 * and hasActions read.
 */
public class WorkshopConfigTaskHelper {
    /**
     * Stored as the value of an argument declared without a value, because a Properties entry
     * cannot hold null; executeAction then passes only the key, so an argument whose real value is
     * exactly one space loses it the same way.
     */
    private static final String DUMMY_PROP_VALUE = " ";

    /**
     * System property whose value in the site environment names the directory scanned for changed
     * files after each action.
     */
    private static final String OSGI_CONFIGURATION_AREA_ENV = "osgi.configuration.area";

    /**
     * Resolved against the launcher jar's parent directory when the site environment sets no
     * configuration area.
     */
    private static final String DEFAULT_ECLIPSE_CONFIGURATION_LOC = "eclipse/configuration";

    /**
     * Key, already dash-prefixed by createArgsProperites, whose value names a second directory
     * scanned around each launcher call.
     */
    private static final String ECLIPSE_DATA_ARG = "-data";

    private IControllerProxy _proxy;

    private String _namespace;

    private HomeTarget _target;

    private WorkshopConfiguration _workshopConfig;

    /**
     * Site id to a TreeSet of ActionHolder ordered by ActionHolder.compareTo; stays null when the
     * resource is missing or fails to parse, which makes execute return at once and hasActions
     * return false.
     */
    private Map _siteActions;

    /**
     * Filled by the first saveVMState call and never replaced, so every restore returns to the
     * state before the first action.
     */
    private JVMState _originalJVMState = null;

    private List _listeners = new ArrayList();

    /**
     * Only stores its arguments; nothing is read from the proxy until initialize.
     */
    public WorkshopConfigTaskHelper(IControllerProxy proxy, String namespace) {
        _proxy = proxy;

        _namespace = namespace;
    }

    /**
     * Returns null both on success and when no resource exists; only a parse failure returns a
     * non-null, localized message. A missing BEAHOME_TARGET object throws IllegalStateException
     * before any resource is read.
     */
    public String initialize() {
        _target = (HomeTarget) _proxy.retrieveObject(_namespace, "BEAHOME_TARGET");

        if (_target == null) {
            throw new IllegalStateException("Unable to locate BEAHomeTarget...");
        }

        String product = _proxy.getString(_namespace, "installer.product.name");
        String version = _proxy.getString(_namespace, "installer.product.version");

        // For namespace "ns", product "P" and version "1.0" this yields
        // "/resources/ns/P1.0_wsconfig.xml".
        String xmlFile = "/resources/" + _namespace + "/" + product + version + "_wsconfig.xml";
        InputStream is = WorkshopConfigurationHelper.class.getResourceAsStream(xmlFile);

        // A missing resource is not an error: _siteActions stays null and later calls run nothing.
        if (is == null) {
            LogFactory.getLog(getClass()).info(xmlFile + "is not available. Nothing to configure.");

            return null;
        }

        try {
            _workshopConfig = WorkshopConfigurationHelper.getWorkshopConfiguration(is);
        }
        catch (Exception ex) {
            LogFactory.getLog(getClass()).error("Unable to parse configuration file: " + xmlFile, ex);

            return _proxy.subI18nString(_namespace, "WorkshopConfigTaskHelper.error.xml.parse");
        }

        // Only components that will be installed by this run get actions; already installed ones
        // are skipped.
        Map compMap = getSelectedSubComponentList();

        _siteActions = getSiteActionsMap(compMap);

        return null;
    }

    /**
     * Maps each component that is selected and not yet installed to the product of the target that
     * lists it, across every product target of the home.
     */
    private Map getSelectedSubComponentList() {
        Map compMap = new HashMap();

        List productTargets = _target.getProductTargets();

        for (Iterator it = productTargets.iterator(); it.hasNext();) {
            ProductTarget productTarget = (ProductTarget) it.next();

            List components = productTarget.getComponents();
            for (Iterator cit = components.iterator(); cit.hasNext();) {
                Component comp = (Component) cit.next();

                if (comp.isSelected() && !comp.getStatus().isInstalled()) {
                    compMap.put(comp, productTarget.getProduct());
                }
            }
        }

        return compMap;
    }

    /**
     * Builds the site map from the component map; the product and component ids passed down are
     * the ones later recorded against files the actions create.
     */
    private Map getSiteActionsMap(Map comps) {
        Map m = new HashMap();
        ComponentConfiguration cg;
        Component c;
        Product parent;

        for (Iterator iter = comps.keySet().iterator(); iter.hasNext();) {
            c = (Component) iter.next();

            parent = (Product) comps.get(c);

            cg = WorkshopConfigurationHelper.getSitesForComponent(_workshopConfig, parent, c);

            // A component with no configuration in the resource contributes nothing.
            if (cg == null) {
                continue;
            }

            Action[] actions = cg.getActionArray();

            for (int i = 0; i < actions.length; i++) {
                // Top-level actions get no inherited environment or arguments, so their properties
                // hold only their own entries.
                registerAction(parent.getId(), c.getId(), m, actions[i], null, null);
            }

            ActionGroup[] agroups = cg.getActionGroupArray();

            for (int i = 0; i < agroups.length; i++) {
                registerActionGroup(parent.getId(), c.getId(), m, agroups[i], null, null);
            }
        }

        return m;
    }

    /**
     * Layers the group's own environment and arguments over those inherited from enclosing groups,
     * then registers its actions and recurses into nested groups with the layered sets, so any
     * depth of nesting inherits every outer entry.
     */
    private void registerActionGroup(String prodName, String compName, Map map, ActionGroup agroup, Properties pEnv,
            Properties pArgs) {

        Properties env = createEnvProperites(agroup, pEnv);
        Properties args = createArgsProperites(agroup, pArgs);

        Action[] actions = agroup.getActionArray();

        for (int i = 0; i < actions.length; i++) {
            registerAction(prodName, compName, map, actions[i], env, args);
        }

        ActionGroup[] agroups = agroup.getActionGroupArray();

        for (int i = 0; i < agroups.length; i++) {
            registerActionGroup(prodName, compName, map, agroups[i], env, args);
        }
    }

    /**
     * Wraps one action with its layered properties and adds it to the set for the site the action
     * names, creating the set on first use.
     */
    private void registerAction(String prodName, String compName, Map map, Action action, Properties pEnv,
            Properties pArgs) {

        Properties env = createEnvProperites(action, pEnv);
        Properties args = createArgsProperites(action, pArgs);

        ActionHolder ah = new ActionHolder(prodName, compName, action, env, args);

        String siteId = action.getSiteId();
        Set actionSet = (Set) map.get(siteId);
        if (actionSet == null) {
            actionSet = new TreeSet();
            map.put(siteId, actionSet);
        }

        // TreeSet uses ActionHolder.compareTo, so an action comparing equal to one already in the
        // set is not added.
        actionSet.add(ah);
    }

    /**
     * Runs every registered action, site by site; a failure in one site is logged and the next
     * site still runs.
     */
    public void execute() {
        if (_siteActions == null) {
            LogFactory.getLog(getClass()).warn("No SiteActions Configured...");

            return;
        }

        // Track the number of actions to determine total percent complete.
        int actionsComplete = 0;
        // Sites come from a HashMap, so their order is not defined; only actions within one site
        // are ordered.
        Iterator iter = _siteActions.keySet().iterator();
        while (iter.hasNext()) {
            String siteId = (String) iter.next();

            Set actions = (Set) _siteActions.get(siteId);
            if (actions.size() == 0) {
                continue;
            }

            try {
                SiteDefinition sd = WorkshopConfigurationHelper.getSiteDefinition(_workshopConfig, siteId);

                Properties siteEnv = createEnvProperites(sd, null);

                // The jar path may contain variables, resolved through the proxy in this helper's
                // namespace.
                String jarLoc = _proxy.substitute(_namespace, sd.getJar());

                File jar = new File(jarLoc);

                if (!jar.exists() || !jar.isFile()) {
                    throw new FileNotFoundException("Couldn't find startup.jar at " + jar.getAbsolutePath());
                }

                // Each site gets a fresh loader whose parent is the system class loader, so the
                // launcher classes are loaded from the site's jar alone unless the parent already
                // has them.
                URLClassLoader cl = new URLClassLoader(new URL[] { jar.toURL() });

                Class c = cl.loadClass(sd.getLauncherClass());

                // The launcher class needs a public no-argument constructor, and the method must
                // be public and take one String[]; otherwise an exception ends this site.
                Object o = c.newInstance();

                Method m = c.getMethod(sd.getLauncherMethod(), new Class[] { String[].class });

                /*
                 * The osgi.configuration.area system property locates the configuration
                 * of the eclipse-based product. Without it, the default configuration
                 * directory next to the launcher jar is watched for changes.
                 */
                String configLoc = siteEnv.getProperty(OSGI_CONFIGURATION_AREA_ENV);
                // For a jar at /opt/x/startup.jar with no configuration area set, the scanned
                // directory is /opt/x/eclipse/configuration.
                if (configLoc == null) {
                    configLoc = jar.getParent() + File.separator + DEFAULT_ECLIPSE_CONFIGURATION_LOC;
                }

                File configDir = new File(configLoc);

                /*
                 * Put all the current files into a set for lookup
                 * later.
                 */
                Set fset = listFiles(configDir);

                Iterator it = actions.iterator();
                while (it.hasNext()) {
                    // Taken before the action runs, so any file written during it has a later
                    // modification time.
                    long timestamp = new Date().getTime();

                    ActionHolder ah = (ActionHolder) it.next();

                    executeAction(siteId, o, m, siteEnv, ah);

                    /*
                     * After execution of the action, walk through all the files for
                     * any list of changes.
                     */
                    if (configDir.isDirectory()) {
                        // The same file set is shared by all actions of the site; files an earlier
                        // action added are now known, so later actions only report them again if
                        // modified after their own start.
                        updateUninstallDefs(ah.getProdName(), ah.getCompName(), configDir, fset, timestamp);
                    }

                    actionsComplete++;
                    // The count grows across all sites, so listeners see a running total rather
                    // than a per-site count.
                    actionsComplete(actionsComplete);
                }
            }
            catch (Exception ex) {
                // Any failure here, such as a missing jar or launcher class, skips the remaining
                // actions of this site; the completion count then never reaches
                // getNumberOfActions.
                LogFactory.getLog(getClass()).error("Couldn't perform workshop configuration action", ex);
            }
        }
    }

    /**
     * Runs one action: snapshot JVM state, capture console output, set system properties, build
     * arguments, call the launcher, record file changes in the -data directory, log output and
     * exit code, then restore state.
     */
    private void executeAction(String siteId, Object o, Method m, Properties siteEnv, ActionHolder ah) {

        /* Keep a snapshot of the current state *before* executing the command. */
        saveVMState();

        /*
         * The following all are redirections of the console to buffer
         * locations so all output from this script will be captured
         * as messages in the log file as opposed to anything writting to
         * console.
         */
        StringBuffer sb = new StringBuffer();

        ByteArrayOutputStream localOut = new ByteArrayOutputStream();
        // Output written by the launcher during the call goes into these buffers and is logged
        // afterwards instead of reaching the console.
        System.setOut(new PrintStream(localOut));

        ByteArrayOutputStream localErr = new ByteArrayOutputStream();
        System.setErr(new PrintStream(localErr));

        /*
         * Create the System property definition as follows:
         * -Dprop.name=value
         * If a site property is overridden by the action environment, it is
         * skipped here.
         */
        Properties actionEnv = ah.getEnv();
        sb.append("System Properties [");
        for (Enumeration e = siteEnv.propertyNames(); e.hasMoreElements();) {
            String prop = (String) e.nextElement();

            // getProperty also sees entries inherited from enclosing action groups, so a
            // group-level value shadows the site value too.
            if (actionEnv.getProperty(prop) != null) {
                continue;
            }

            // The site environment has no parent defaults, so a direct get finds every name
            // propertyNames returns.
            String val = (String) siteEnv.get(prop);

            System.setProperty(prop, val);
            sb.append("-D").append(prop).append("=").append(val).append(' ');
        }

        /*
         * Overwrite any previously defined properties from the environment
         * with the defined properties from the action.
         */
        for (Enumeration e = actionEnv.propertyNames(); e.hasMoreElements();) {
            String prop = (String) e.nextElement();

            String val = actionEnv.getProperty(prop);

            // Includes entries inherited from enclosing groups, because propertyNames walks the
            // defaults chain.
            System.setProperty(prop, val);
            sb.append("-D").append(prop).append("=").append(val).append(' ');
        }

        sb.append("] ");

        /*
         * Create a list of arguments to be passed into the main method
         * of the application.
         */
        Properties actionArgs = ah.getArgs();
        // Properties enumeration order is not guaranteed, so the arguments reach the launcher in
        // no fixed order; each key stays next to its own value.
        List argList = new ArrayList();
        sb.append("Command Parameters [");
        for (Enumeration e = actionArgs.propertyNames(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            String value = actionArgs.getProperty(key);

            argList.add(key);
            sb.append(key);

            // A "-data" entry with value "/ws" becomes "-data", "/ws", while a "-clean" entry with
            // no value becomes just "-clean".
            if (!DUMMY_PROP_VALUE.equals(value)) {
                argList.add(value);
                sb.append(" ").append(value);
            }

            sb.append(' ');

        }

        String[] margs = new String[argList.size()];
        margs = (String[]) argList.toArray(margs);
        sb.append("] ");

        // A relative path here is resolved by File against the process working directory.
        String dataLoc = actionArgs.getProperty(ECLIPSE_DATA_ARG);
        File dataDir = (dataLoc == null) ? null : new File(dataLoc);

        /*
         * Put all the current files into a set for lookup
         * later.
         */
        Set fset = listFiles(dataDir);
        // Taken after the snapshot and before the call, so files the launcher changes are newer
        // than it.
        long ts = new Date().getTime();

        /*
         * Invoke the launcher method with the collected arguments.
         */
        int exitCode;

        Action action = ah.getAction();

        LogFactory.getLog(getClass()).info("Processing " + action.getDescription() + " for site " + siteId);
        LogFactory.getLog(getClass()).info(sb.toString());

        try {
            // The launcher must return an Integer; any other result, a null or a thrown exception
            // ends in the catch.
            Object result = m.invoke(o, new Object[] { margs });
            exitCode = ((Integer) result).intValue();
        }
        catch (Exception ex) {
            LogFactory.getLog(getClass()).error("Error executing workshop action...", ex);
            // Marks a call that failed or returned no usable code, and is logged as an error
            // below.
            exitCode = Integer.MIN_VALUE;
        }

        /*
         * After execution of the action, walk through all the files for
         * any list of changes.
         */
        if (dataDir != null) {
            // Skipped when the action has no -data argument; a -data directory created by the
            // launcher is scanned in full and every file in it is new.
            updateUninstallDefs(ah.getProdName(), ah.getCompName(), dataDir, fset, ts);
        }

        if (localOut.size() > 0) {
            LogFactory.getLog(getClass()).info("Command stdout: [" + localOut.toString() + "]");
        }

        if (localErr.size() > 0) {
            LogFactory.getLog(getClass()).warn("Command stderr: [" + localErr.toString() + "]");
        }

        // Zero counts as success; every other code, including the failure marker, is logged at
        // error level.
        if (exitCode == 0) {
            LogFactory.getLog(getClass()).info("Exit Code: " + exitCode);
        }
        else {
            LogFactory.getLog(getClass()).error("Exit Code: " + exitCode);
        }

        /*
         * Reset the VM to the previously saved state.
         */
        restoreVMState();
    }

    /**
     * Walks dir recursively after an action: known files modified strictly after ts are updated,
     * unknown files are added with their size and put in fs, and an unknown directory is added
     * after its contents, so later scans do not record them twice.
     */
    private void updateUninstallDefs(final String prodName, final String compName, File dir, Set fs, long ts) {
        // A directory that does not exist, perhaps because the action never created it, records
        // nothing.
        if (!dir.isDirectory()) {
            return;
        }

        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            File f = files[i];

            if (f.isDirectory()) {
                updateUninstallDefs(prodName, compName, f, fs, ts);
            }
            else if (f.isFile()) {
                /*
                 * If it already contains the file in our list, then
                 * we need to check the timestamp of that file to see
                 * if it was modified.
                 */
                if (fs.contains(f)) {
                    /*
                     * If the file was modified later than our timestamp,
                     * update its definition.
                     */
                    if (f.lastModified() > ts) {
                        // The entry already exists from an earlier action or install, so only its
                        // definition is refreshed.
                        InstallInfoManager.updateFileDef(f.getAbsolutePath());
                    }
                }
                else {
                    InstallInfoManager.addFileEntry(prodName, compName, f.getAbsolutePath(), f.length());
                    fs.add(f);
                }
            }
        }

        if (!fs.contains(dir)) {
            InstallInfoManager.addDirEntry(prodName, compName, dir.getAbsolutePath());
            fs.add(dir);
        }
    }

    /**
     * Returns every directory and file under configLoc, the root included; a null or non-directory
     * root gives an empty set, so every file found later counts as new.
     */
    private Set listFiles(File configLoc) {
        Set s = new HashSet();

        addFilesToSet(configLoc, s);

        return s;
    }

    private void addFilesToSet(File dir, Set s) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }

        // The root goes in too, so updateUninstallDefs does not record a directory that already
        // existed.
        s.add(dir);

        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                addFilesToSet(files[i], s);
            }
            else if (files[i].isFile()) {
                s.add(files[i]);
            }
        }
    }

    /**
     * Holds the system properties, stdout and stderr captured before the first action.
     */
    class JVMState {
        private Properties systemProps;

        private PrintStream systemOut;

        private PrintStream systemErr;
    }

    /**
     * Does nothing after the first call, so later actions never snapshot changes made by earlier
     * ones.
     */
    private void saveVMState() {
        if (_originalJVMState == null) {
            _originalJVMState = new JVMState();

            // A copy is kept because the live object keeps changing as executeAction sets
            // properties.
            _originalJVMState.systemProps = (Properties) System.getProperties().clone();
            _originalJVMState.systemOut = System.out;
            _originalJVMState.systemErr = System.err;
        }
    }

    /**
     * Called at the end of each action; does nothing if no snapshot exists.
     */
    private void restoreVMState() {
        if (_originalJVMState != null) {
            // Installs a fresh copy each time, so setProperty calls in later actions cannot change
            // the saved snapshot.
            System.setProperties((Properties) _originalJVMState.systemProps.clone());

            System.setOut(_originalJVMState.systemOut);
            System.setErr(_originalJVMState.systemErr);

            // The JDK lets these factories be set only once per JVM and throws an Error on a
            // second attempt, so clearing them lets the next launcher install its own.
            uninstallURLStreamHandlerFactory();
            uninstallContentHandlerFactory();
        }
    }

    /**
     * Clears the static URLStreamHandlerFactory field of URL and empties its static handler
     * Hashtable; any reflection failure is ignored.
     */
    private static void uninstallURLStreamHandlerFactory() {
        try {
            Field factoryField = getStaticField(java.net.URL.class, java.net.URLStreamHandlerFactory.class);
            if (factoryField == null) {
                return;
            }

            Object lock;

            try {
                // Locking on the same object URL uses when it sets the factory keeps the reset
                // from racing a concurrent set.
                Field streamHandlerLockField = URL.class.getDeclaredField("streamHandlerLock");
                streamHandlerLockField.setAccessible(true);
                lock = streamHandlerLockField.get(null);
            }
            catch (NoSuchFieldException noField) {
                // Falls back to the class object when URL has no such lock field.
                lock = URL.class;
            }

            synchronized (lock) {
                factoryField.set(null, null);

                // Cached handlers created by the cleared factory would still serve their
                // protocols, so the cache is emptied too.
                Field handlersField = getStaticField(java.net.URL.class, Hashtable.class);
                if (handlersField != null) {
                    java.util.Hashtable handlers = (Hashtable) handlersField.get(null);
                    if (handlers != null) {
                        handlers.clear();
                    }
                }
            }
        }
        catch (Exception e) { /* ignore */
        }
    }

    /**
     * Same reset for URLConnection's ContentHandlerFactory and its static handler cache, locked on
     * the class object.
     */
    private static void uninstallContentHandlerFactory() {
        try {
            Field factoryField = getStaticField(java.net.URLConnection.class, java.net.ContentHandlerFactory.class);
            if (factoryField == null) {
                return;
            }

            java.lang.Object lock = java.net.URLConnection.class;
            synchronized (lock) {
                factoryField.set(null, null);

                Field handlersField = getStaticField(java.net.URLConnection.class, Hashtable.class);
                if (handlersField != null) {
                    java.util.Hashtable handlers = (Hashtable) handlersField.get(null);
                    if (handlers != null) {
                        handlers.clear();
                    }
                }
            }
        }
        catch (Exception e) { /* ignore */
        }
    }

    /**
     * Returns the first static field declared by clazz whose type is exactly type, made
     * accessible, or null when none matches; subtypes do not match.
     */
    private static Field getStaticField(Class clazz, Class type) {
        Field[] fields = clazz.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (java.lang.reflect.Modifier.isStatic(fields[i].getModifiers()) && fields[i].getType().equals(type)) {
                fields[i].setAccessible(true);
                return fields[i];
            }
        }
        return null;
    }

    /**
     * Sums the set sizes of all sites, giving the total that the running count passed to listeners
     * can reach; 0 before a successful initialize.
     */
    public int getNumberOfActions() {
        int totalActions = 0;

        if (_siteActions != null) {
            for (Iterator i = _siteActions.keySet().iterator(); i.hasNext();) {
                totalActions += ((Set) _siteActions.get(i.next())).size();
            }
        }

        return totalActions;
    }

    /**
     * True once initialize has registered at least one action, since a site entry is only created
     * together with its first action.
     */
    public boolean hasActions() {
        return _siteActions != null && _siteActions.size() > 0;
    }

    /**
     * Notified once after each completed action, on the thread running execute.
     */
    public static interface ProgressListener extends EventListener {
        public void actionExecuted(ProgressEvent e);
    }

    /**
     * Carries the running count of completed actions, which is what actionsComplete passes as
     * percentComplete.
     */
    public static class ProgressEvent extends EventObject {
        private int _actionsComplete;

        public ProgressEvent(Object source, int percentComplete) {
            super(source);
            _actionsComplete = percentComplete;
        }

        public int getActionsComplete() {
            return _actionsComplete;
        }
    }

    /**
     * Listeners sit in a plain list, so adding one twice makes it notified twice.
     */
    public void addProgressListener(ProgressListener l) {
        _listeners.add(l);
    }

    /**
     * Removes only the first matching entry.
     */
    public void removeProgressListener(ProgressListener l) {
        _listeners.remove(l);
    }

    /**
     * One event object is built and shared by all listeners, which are called in the order they
     * were added.
     */
    private void actionsComplete(int actionsCompleted) {
        ProgressEvent e = new ProgressEvent(this, actionsCompleted);

        for (int i = 0; i < _listeners.size(); i++) {
            ((ProgressListener) _listeners.get(i)).actionExecuted(e);
        }
    }

    /**
     * Builds an environment whose own entries shadow parent's; lookups fall through to parent,
     * which may be null at the top.
     */
    private Properties createEnvProperites(EnvScope es, Properties parent) {
        Properties p = new Properties(parent);

        EnvEntry[] envs = es.getEnvArray();

        for (int i = 0; i < envs.length; i++) {
            // Both name and value go through the proxy's variable substitution in this namespace.
            String k = _proxy.substitute(_namespace, envs[i].getName());
            String v = _proxy.substitute(_namespace, envs[i].getValue());

            p.setProperty(k, v);
        }

        return p;
    }

    /**
     * Builds the argument set the same way as the environment, but names get a leading dash and a
     * missing value is stored as DUMMY_PROP_VALUE.
     */
    private Properties createArgsProperites(ExecScope es, Properties parent) {
        Properties p = new Properties(parent);

        ArgEntry[] args = es.getArgArray();

        for (int i = 0; i < args.length; i++) {
            String k = _proxy.substitute(_namespace, args[i].getName());

            String v = args[i].getValue();

            // A name "clean" becomes "-clean", while "-data" is kept as it is.
            if (!k.startsWith("-")) {
                k = '-' + k;
            }

            if (v != null) {
                v = _proxy.substitute(_namespace, v);
            }

            p.setProperty(k, (v == null) ? DUMMY_PROP_VALUE : v);
        }

        return p;
    }

    /**
     * Copies every name, inherited defaults included, with its effective value into a map sorted
     * by name, giving compareProperties a fixed order.
     */
    private static TreeMap flattenProperties(Properties p) {
        TreeMap m = new TreeMap();
        for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
            String k = (String) e.nextElement();
            m.put(k, p.getProperty(k));
        }
        return m;
    }

    /**
     * Compares two property sets entry by entry in sorted name order, first by name and then by
     * value; when one runs out first it sorts lower.
     */
    private static int compareProperties(Properties a, Properties b) {
        Iterator ia = flattenProperties(a).entrySet().iterator();
        Iterator ib = flattenProperties(b).entrySet().iterator();
        while (ia.hasNext() && ib.hasNext()) {
            Map.Entry ea = (Map.Entry) ia.next();
            Map.Entry eb = (Map.Entry) ib.next();
            int c = ((String) ea.getKey()).compareTo((String) eb.getKey());
            if (c == 0) {
                c = ((String) ea.getValue()).compareTo((String) eb.getValue());
            }
            if (c != 0) {
                return c;
            }
        }
        // For a={-a=1} and b={-a=1, -b=2} the first entries match, a runs out first, and the
        // result is -1.
        return ia.hasNext() ? 1 : (ib.hasNext() ? -1 : 0);
    }

    /**
     * Pairs an action with its product id, component id and layered properties, and orders actions
     * inside a site's TreeSet.
     */
    private class ActionHolder implements Comparable {
        private Properties _env, _args;

        private String _prodName, _compName;

        private Action _action;

        private ActionHolder(String prodName, String compName, Action action, Properties env, Properties args) {
            _prodName = prodName;
            _compName = compName;
            _action = action;
            _env = env;
            _args = args;
        }

        public int compareTo(Object o) {
            // Any other object sorts as lower than this holder.
            if (o == null || !(o instanceof ActionHolder)) {
                return 1;
            }

            ActionHolder that = (ActionHolder) o;

            // Lower order first; ties are broken by site id, then args, then env, including
            // inherited entries. An action whose order, site id, args and env all equal another's
            // compares as 0, so the TreeSet keeps only the first one registered and the duplicate
            // never runs.
            if (that.getAction().getOrder() != getAction().getOrder()) {
                return getAction().getOrder() > that.getAction().getOrder() ? 1 : -1;
            }
            // Every holder in one set was filed under its own site id, so within a set this step
            // always gives 0 and the decision falls to args and env.
            int c = getAction().getSiteId().compareTo(that.getAction().getSiteId());
            if (c == 0) {
                c = compareProperties(getArgs(), that.getArgs());
            }
            if (c == 0) {
                c = compareProperties(getEnv(), that.getEnv());
            }
            return c;
        }

        private Properties getEnv() {
            return _env;
        }

        private Properties getArgs() {
            return _args;
        }

        /**
         * Product id recorded with each file entry the action creates.
         */
        public String getProdName() {
            return _prodName;
        }

        public String getCompName() {
            return _compName;
        }

        private Action getAction() {
            return _action;
        }
    }
}

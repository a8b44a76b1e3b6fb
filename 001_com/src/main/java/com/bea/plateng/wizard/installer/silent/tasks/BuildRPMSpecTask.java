/*
 * Generates an RPM spec file from the uninstall definition kept in the controller's object store.
 * doBefore does all the work: it stops unless GENERATE_RPM_SPEC is "true", an output dir is set
 * and an UNINSTALLER object exists, then calls create. create sorts each file group's existing
 * files and directories by component and looks up product and component symbols in the
 * BEAHOME_TARGET tree through SymbolVisitor. It also finds inter-component dependencies through
 * getDepSymbols and getDependencies, then builds one preamble plus one subpackage section per
 * component before writeSpec saves the text. execute only sets _okNext and calls goNext.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.comdev.Graph;
import com.bea.plateng.common.comdev.GraphHelper;
import com.bea.plateng.common.comdev.PrePostVisitorAdapter;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.comdev.TreeVisitor;
import com.bea.plateng.common.comdev.Vertex;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.gpr.model.DependencyCheck;
import com.bea.plateng.gpr.model.GPRData;
import com.bea.plateng.gpr.model.GPRVisitor;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.installer.uninstall.UninstallDefinition;
import com.bea.plateng.wizard.installer.uninstall.UninstallDirectoryDef;
import com.bea.plateng.wizard.installer.uninstall.UninstallFileDef;
import com.bea.plateng.wizard.installer.uninstall.UninstallFileGroup;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class BuildRPMSpecTask extends AbstractSilentTask {

    private Log _log = LogFactory.getLog(BuildRPMSpecTask.class);
    /**
     * Output directory, set through setDir before doBefore runs; doBefore substitutes placeholders
     * in it and stops without writing when it is null or empty.
     */
    private String _dir = null;
    /**
     * Default spec name; a non-empty RPM_SPEC_NAME value in the object store replaces it in
     * doBefore.
     */
    private String _specFile = "platformRPM.spec";
    /**
     * RPM_SPEC_EXCLUDES entries after substitution; split does not trim, so a space after a comma
     * stays part of the next entry.
     */
    private String[] _excludesArray = null;
    private UninstallDefinition _ud = null;


    public BuildRPMSpecTask() {
    }

    public void setDir(String s) {
	_dir = s;
    }

    public void setSpecName(String s) {
	_specFile = s;
    }

    public boolean doBefore(IControllerProxy iproxy) {
	super.doBefore(iproxy);

	String s = (String)_iProxy.retrieveObject(_namespace, 
	    "GENERATE_RPM_SPEC");
	// Only the text "true", in any letter case, turns generation on; a missing value is null and
	// also stops here.
	if(!"true".equalsIgnoreCase(s)) {
	    return false;
	}

	s = (String)_iProxy.retrieveObject(_namespace, "RPM_SPEC_NAME");
	if(s != null && !s.equals("")) {
	    _specFile = s;
	}

	s = (String)_iProxy.retrieveObject(_namespace, "RPM_SPEC_EXCLUDES");
	if(s != null) {
	    s = _iProxy.substitute(_namespace, s);
	    _excludesArray = s.split(",");
	}
	
	if (_dir != null && !_dir.equals("")) {
	    _dir = _iProxy.substitute(_namespace, _dir);
	} else {
	    _log.debug("RPM Spec output dir not set.");
	    return false;
	}

	_ud = (UninstallDefinition) _iProxy.retrieveObject(_namespace, 
	    "UNINSTALLER");
	if(_ud == null) {
	    _log.debug("UninstallDefinition in ObjectStore " + 
		"(UNINSTALLER) was NULL, RPM Spec not generated!");
	    return false;
	}

	// doBefore returns false on every path, including after create has written the spec.
	create();

	return false;
    }

    /**
     * Matching is by plain prefix with no path boundary, so an entry /opt/x/jdk excludes
     * /opt/x/jdk/bin and also /opt/x/jdk150.
     */
    private boolean isExclude(String dest) {
	if(_excludesArray == null || dest == null) {
	    return false;
	}

	for(int x=0 ; x<_excludesArray.length ; x++) {
	    if (dest.equals(_excludesArray[x]) || 
		dest.startsWith(_excludesArray[x])) {
		return true;
	    }
	}
	
	return false;
    }
	
    public void create() {
	
	//gather FileGroups
	HashMap m = new HashMap();
	// m maps a component name to its regular file paths and dirs to its directory paths; lists are
	// fetched per key and written back after each group, so several groups with the same component
	// merge into one entry.
	HashMap dirs = new HashMap();
	String dest = null;
	
	// Install directory stored earlier, for example by CheckRequiredProductTask; it is spliced
	// into the java classpath of the %post and %postun scripts.
	String _installDir = (String) _iProxy.retrieveObject(
	    _namespace, "USER_INSTALL_DIR");
	
	for (Iterator i = _ud.getFileGroups().iterator() ; i.hasNext() ; ) {
	    
	    UninstallFileGroup f=(UninstallFileGroup) i.next();
	    
	    String key = f.getComponent();

            // Common file groups take the key of the component they are remapped to, so they land
            // in that subpackage instead of one of their own.
            if("Common".equals(key)) {
                key = "WebLogic Server";
            }

	    ArrayList l=null;
	    l = (ArrayList)m.get(key);
	    if (l == null)
		l = new ArrayList();
	    
	    ArrayList d=null;
	    d = (ArrayList)dirs.get(key);
	    if (d == null)
		d = new ArrayList();
	    
	    if ( f.hasEntries()) {
		Iterator i2 = f.getEntries().iterator();
		while (i2.hasNext()) {
		    dest = ((UninstallFileDef)i2.next()).getDest();
		    
		    if(isExclude(dest)) {
			continue;
		    }

		    File destFile = new File(dest);
		    // Paths are checked on the local disk: directories go to d, other existing files go to
		    // l, and a path that does not exist is dropped; the contains checks keep each path
		    // once per component.
		    if (destFile.isDirectory() && !d.contains(dest)) 
			d.add(dest);
		    else if (destFile.exists() && !l.contains(dest)) 
			l.add(dest);
		}	
	    }
	    
	    if (f.hasDirectoryDef()) {
		Iterator i2 = f.getDirectoryDefs().iterator();
		while (i2.hasNext()) {
		    dest = ((UninstallDirectoryDef) 
			i2.next()).getDest();
		    
		    if(isExclude(dest)) {
			continue;
		    }

		    // Directory definitions are kept only when the path currently exists as a directory.
		    if (new File(dest).isDirectory() && !d.contains(dest))
			d.add(dest);
		}
	    }
	    
	    m.put(key,l);
	    dirs.put(key,d);
	    
	}
	
        //figure out beahome dir, and target
        BEAHomeTarget target = (BEAHomeTarget)
            _iProxy.retrieveObject(_namespace, "BEAHOME_TARGET");
	String beahome = (String)_iProxy.retrieveObject(_namespace, "BEAHOME");
	String javaHome = (String)_iProxy.retrieveObject(_namespace,"JAVA_HOME");
	File beaparent = new File(beahome);
	// The parent of BEAHOME roots the build area, so BEAHOME /opt/x gives BuildRoot /opt/rpmbuild.
	String beahome_parent = beaparent.getParent();

	String pName = _ud.getName();
	String pVer = _ud.getVersion();
	// The product node sits two levels above the target's tree node; if no product there carries
	// name pName with a symbol, the product name itself becomes the package name and group suffix.
	String pSym = getSymbol(pName, target.getTree().getParent().getParent(),
				"product");
	String group = "bea/" + pSym;
	
	//Preable:
	StringBuffer fileBuf = new StringBuffer(100);
	fileBuf.append("Name: ");
	fileBuf.append(pSym);
	fileBuf.append("\n");
	fileBuf.append("Version: ");
	fileBuf.append(pVer);
	fileBuf.append("\n");
	fileBuf.append("Release: 1\n");
	fileBuf.append("CopyRight: Example Vendor\n");
	fileBuf.append("URL: http://www.vendor.example\n");
	fileBuf.append("Packager: Example Vendor <support@vendor.example>\n");
	fileBuf.append("Summary: This is the RPM installation for ");
	fileBuf.append(pName);
	fileBuf.append(".\n");
	fileBuf.append("Group: ");
	fileBuf.append(group);
	fileBuf.append("\n");
	fileBuf.append("BuildRoot: ");
	fileBuf.append(beahome_parent);
	fileBuf.append("/rpmbuild");
	fileBuf.append("\n");
	fileBuf.append("AutoReqProv: no\n"); //no automatic requires/provides
	fileBuf.append("%description\n");
	fileBuf.append("This is the RPM installation for ");
	fileBuf.append(pName);
	fileBuf.append(".\n");
	fileBuf.append("\n");
	fileBuf.append("%files\n");
	// The main package lists no files, so all payload lives in the per-component subpackages
	// below.
	fileBuf.append("\n");//an empty main file list

        for (Iterator i=m.keySet().iterator() ; i.hasNext();) {

            // Keys come from a HashMap, so the order of the subpackage sections is unspecified.
            String key = (String)i.next();
            // The component symbol names the subpackage; a component named Core with no symbol
            // attribute yields the line %package Core.
            String s = getSymbol(key, target.getTree(), "component");
	    fileBuf.append("%package ");
	    fileBuf.append(s);
	    fileBuf.append("\n");
	    fileBuf.append("Summary: ");
	    fileBuf.append(key);
	    fileBuf.append("\n");
	    fileBuf.append("Group: ");
	    fileBuf.append(group);
	    fileBuf.append("\n");
            //list dependencies.
            //ex:
            //Requires: kodo-ALL = 4.0
            //Requires: dataservices = 5.0.0.0
	    Collection dep_list = getDepSymbols(target.getTree(), key);
	    // RPM names a %package section as main name, dash, suffix, and each Requires line is built
	    // in that form at the same version; with pSym wls and dependency symbol core it reads
	    // Requires: wls-core followed by = and pVer.
	    if (dep_list != null && !dep_list.isEmpty()) {
		//write deps
                for (Iterator it = dep_list.iterator(); it.hasNext() ; ) {
                    fileBuf.append("Requires: ");
		    fileBuf.append(pSym);
		    fileBuf.append("-");
                    fileBuf.append((String)it.next());
                    fileBuf.append(" = ");
		    fileBuf.append(pVer);
                    fileBuf.append("\n");
                }
            }
	    //no automatic requires/provides
	    fileBuf.append("AutoReqProv: no\n"); 
	    fileBuf.append("%description ");
	    fileBuf.append(s);
	    fileBuf.append("\n");
	    fileBuf.append("This is the RPM installation for ");
	    fileBuf.append(key);
	    fileBuf.append(".\n");
	    fileBuf.append("\n");
	    // After install each subpackage runs BEAHomeCreator install with BEAHOME, install dir,
	    // product name, version and component as quoted arguments.
	    fileBuf.append("%post ");
	    fileBuf.append(s);
	    fileBuf.append("\n");
	    fileBuf.append(javaHome);
	    fileBuf.append("/bin/java -cp ");
	    fileBuf.append(_installDir);
	    fileBuf.append("/common/lib:");
	    fileBuf.append(_installDir);
	    fileBuf.append("/common/lib/3rdparty.jar:");
	    fileBuf.append(_installDir);
	    fileBuf.append("/common/lib/comdev.jar ");
	    fileBuf.append("com.bea.plateng.gpr.model.BEAHomeCreator "+
			   "install ");
	    fileBuf.append("\"");
	    fileBuf.append(beahome);
	    fileBuf.append("\" \"");
	    fileBuf.append(_installDir);
	    fileBuf.append("\" \"");
	    fileBuf.append(pName);
	    fileBuf.append("\" \"");
	    fileBuf.append(pVer);
	    fileBuf.append("\" \"");
	    fileBuf.append(key);
	    fileBuf.append("\"\n");
	    fileBuf.append("\n");
	    // The uninstall call needs the java binary under JAVA_HOME; when it is gone the script
	    // deletes registry.xml under BEAHOME instead.
	    fileBuf.append("%postun ");
	    fileBuf.append(s);
	    fileBuf.append("\n");
	    fileBuf.append("if [ -f ");
	    fileBuf.append(javaHome);
	    fileBuf.append("/bin/java ] ; then\n");
	    fileBuf.append(javaHome);
	    fileBuf.append("/bin/java -cp ");
	    fileBuf.append(_installDir);
	    fileBuf.append("/common/lib:");
	    fileBuf.append(_installDir);
	    fileBuf.append("/common/lib/3rdparty.jar:");
	    fileBuf.append(_installDir);
	    fileBuf.append("/common/lib/comdev.jar ");
	    fileBuf.append("com.bea.plateng.gpr.model.BEAHomeCreator "+
	                   "uninstall ");
	    fileBuf.append("\"");
	    fileBuf.append(beahome);
	    fileBuf.append("\" \"");
	    fileBuf.append(pName);
	    fileBuf.append("\" \"");
	    fileBuf.append(pVer);
	    fileBuf.append("\" \"");
	    fileBuf.append(key);
	    fileBuf.append("\"\n");
	    fileBuf.append("else\n");
	    fileBuf.append("rm ");
	    fileBuf.append(beahome);
	    fileBuf.append("/registry.xml\nfi\n");
	    fileBuf.append("\n");
	    fileBuf.append("%files ");
	    fileBuf.append(s);
	    fileBuf.append("\n");

	    //list files
	    ArrayList a = (ArrayList) m.get(key);
            // Paths containing a space are wrapped in double quotes so the %files parser reads
            // them as one entry; no other characters are escaped.
            if (a != null ) {
                Iterator it = a.iterator();
                while (it.hasNext()) {
		    String file = (String) it.next();
		    //Account for filenames with spaces
                    if(file.indexOf(" ") == -1) {
			fileBuf.append(file);
		    } else {
			fileBuf.append("\"");
			fileBuf.append(file);
			fileBuf.append("\"");
		    }
		    fileBuf.append("\n");
                }
            }
	    
	    //list directories
	    a = (ArrayList) dirs.get(key);
            // Directories are listed with %dir so the subpackage owns the directory entry itself
            // rather than everything beneath it.
            if (a != null ) {
		Iterator it = a.iterator();
		while (it.hasNext()) {
		    String dir = (String) it.next();
		    //Account for dirs with spaces
                    if(dir.indexOf(" ") == -1) {
			fileBuf.append("%dir ");
			fileBuf.append(dir);
		    } else {
			fileBuf.append("%dir \"");
			fileBuf.append(dir);
			fileBuf.append("\"");
		    }
		    fileBuf.append("\n");
	        }
            }
	    fileBuf.append("\n");
	}
        //now create the spec file..
	writeSpec(fileBuf.toString());
    }

    /**
     * All generation happens in doBefore; execute only marks the task ready to move on.
     */
    public int execute() {
        _okNext=true;
        return goNext();
    }

    private void writeSpec(String spec) {
	// The target is _dir plus the spec name; parent directories are created first so a fresh
	// output directory works.
	File specFile = new File(_dir + File.separator + _specFile);
	specFile.getParentFile().mkdirs();

        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
	    fw = new FileWriter(specFile);
	    bw = new BufferedWriter(fw);
	    _log.debug("Creating RPM Spec:\"" + specFile.getPath() + "\"");
	    bw.write(spec);
        } catch (Exception e) {
            _log.error("Error encountered writing rpm spec!! " , e);
        } finally {
            // Flush and close errors are swallowed one by one so that closing the FileWriter is
            // still attempted.
            try { if (bw != null) bw.flush(); } catch (IOException ioe) {}
            try { if (bw != null) bw.close(); } catch (IOException ioe) {}
            try { if (fw != null) fw.close(); } catch (IOException ioe) {}
        }
    }

    /** Returns the symbols of the parents of every component that the named
     *  component depends on, directly or indirectly, leaving out the symbol
     *  of the component's own parent.
     */

    private Collection getDepSymbols(Tree tree, final String component) {
        // depsList is shared across visits, so several matching component nodes add to one list,
        // and the contains check keeps each symbol once.
        final ArrayList depsList = new ArrayList();

        final Graph g = DependencyCheck.parseDependencyGraph(tree);
        TreeVisitor visitor = new GPRVisitor() {
            protected void visitComponent() {
                // The name and symbol read here belong to the visited component's parent node, not
                // to the component itself.
                GPRData data = (GPRData)_tree.getParent().getKey();
                String comp = (String)(data.getAttributes()
                    .getAttribute("name"));

                String parentSymbol = (String)data.getAttributes().getAttribute("symbol");

                if (component.equals(comp)) {
                    // A null result, meaning the component has no vertex in the dependency graph,
                    // simply adds nothing.
                    Collection deps = getDependencies(g, _tree);
                    if (deps != null) {
                        Iterator it = deps.iterator();
                        while (it.hasNext()) {
                            Tree parent = ((Tree) it.next()).getParent();
                            data = (GPRData)parent.getKey();
			    String symbol = (String)data.getAttributes()
				.getAttribute("symbol");
				    
			    // Dependencies that share the component's own parent symbol produce no Requires
			    // line.
			    if (!depsList.contains(symbol) && 
				!parentSymbol.equals(symbol))
				depsList.add(symbol);
                        }
                    }
                }
            }
        };
        tree.accept(visitor, null);
        return depsList;
    }

    /** Returns a Collection with all of the dependencies of the specified tree node. */
    private Collection getDependencies(final Graph g, final Tree t) {
        // A tree node with no vertex in the graph has no recorded dependencies; null is returned
        // and getDepSymbols treats it as none.
        Vertex start = g.getVertex(t);
        if (start == null) {
            return null;
        }

        final LinkedList ts = new LinkedList();
        PrePostVisitorAdapter visitor = new PrePostVisitorAdapter() {
            public void postVisit(Object o, Object filter) {
                // Get the tree.
                Vertex v = (Vertex)o;
                Tree visited = (Tree)v.getKey();
                // nothing is collected while the start node is disabled
                if (TreeAttrHelper.isDisabled(t)) {
                    return;
                }

                // Add it.
                ts.addLast(visited);
            }
        };
        // Traversal starts at the vertex for t; each vertex handed to postVisit is appended to ts
        // in that order.
        GraphHelper.depthFirstTraversal(g, visitor, start);
        return ts;
    }

    /** Gets the symbol for the specified object. */
    private String getSymbol(String component, Tree tree, String type) {
        SymbolVisitor visitor = new SymbolVisitor(component, type);
        tree.accept(visitor, null);
        String symbol = visitor.getSymbol();
        // An empty or missing symbol falls back to the passed name, so callers get a usable
        // package name even when the tree has no symbol.
        if (symbol == null || "".equals(symbol)) {
            symbol = component;
        }
        return symbol;
    }

    /**
     * Walks a GPR tree and keeps the symbol attribute of a node whose name equals the given
     * component; the type chooses whether component or product nodes are examined.
     */
    class SymbolVisitor extends GPRVisitor {

        private String symbol = "";
	private String component = "";
        // 0 looks up a component, 1 a product
        private int type = 0;

        /** Constructor. */
        public SymbolVisitor(String component, String type) {
	    this.component = component;
	    // Any type other than "product", including null, selects component lookup.
	    if("product".equals(type)) {
		this.type = 1;
	    }
        }

        protected void visitComponent() {

            if (type == 0) {
                setSymbol((GPRData)_tree.getKey());
            }
        }

        protected void visitProduct() {
            if (type == 1) {
                setSymbol((GPRData)_tree.getKey());
            }
        }

        private void setSymbol(GPRData data) {
	    String comp = (String)(data.getAttributes().getAttribute("name"));
            
	    // Each match overwrites symbol, so the last matching node in visit order wins; a match
	    // lacking a symbol attribute sets null, which getSymbol replaces with the name.
	    if(component.equals(comp)) {
		symbol = (String)data.getAttributes().getAttribute("symbol");
	    }
        }

        /** Gets the symbol. */
        public String getSymbol() {
            return symbol;
        }
    }
}

/*
 * Finds a product from another release that the install target's top selected components depend
 * on, then copies settings from that product's installed maintenance record into the proxy's store
 * under the task's namespace. execute reads BEAHOME, calls updateProperties, logs whether it
 * succeeded and then returns goNext() either way. Five flags, which only the string setters can
 * turn on, choose which values are stored, so the setters must run before execute for anything to
 * be written.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.util.logging.Log;
import com.bea.plateng.common.util.logging.LogFactory;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.gpr.model.GPRConstants;
import com.bea.plateng.gpr.model.GPRData;
import com.bea.plateng.gpr.model.GPRTreeHelper;
import com.bea.plateng.wizard.IControllerProxy;
import com.bea.plateng.wizard.silent.tasks.AbstractSilentTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class StorePropertiesTask extends AbstractSilentTask
{
    private Log _log = LogFactory.getLog(StorePropertiesTask.class);
    /**
     * Each flag starts false and is only ever set to true by its setter, so once on it stays on
     * for the life of the task.
     */
    private boolean _storeJavaHome = false;
    private boolean _storeJavaVendor = false;
    private boolean _storeJavaVersion = false;
    private boolean _storeDependentProdDir = false;
    private boolean _storeJreHome = false;

    public int execute()
    {
        String home = (String) _iProxy.retrieveObject(_namespace, "BEAHOME");
        if(updateProperties(home, _iProxy, _namespace))
            _log.debug("Successful in setting the properties");
        else
            _log.debug("Unsuccessful in setting the properties");
        // The result of updateProperties only changes the log message, and _okNext is set to true
        // whether the lookup succeeded or not.
        _okNext = true;
        return goNext();
    }

    /**
     * Returns true when no product from another release is found, or when a release of that
     * product has an installed maintenance with an install tree. Returns false only when a product
     * name was found but no such release supplied values.
     */
    private boolean updateProperties(String homedir, IControllerProxy proxy, String namespace)
    {
        // The proxy must hold a BEAHOME_TARGET for this namespace, because the next calls use it
        // without a null check.
        BEAHomeTarget target = (BEAHomeTarget)proxy.retrieveObject(namespace, "BEAHOME_TARGET");
        // Overwritten by every dependency found outside its component's release, so the last one
        // seen across all components and requirements decides the product searched for.
        String _prodName = null;
        boolean success = true;
        // Scratch collection that parsePath fills and the loop below reads back.
        Collection deps = new ArrayList();
        Collection comp = target.getTopSelectedComponents();
        // Find the product of another release that the selected components depend on
        for(Iterator compIter = comp.iterator(); compIter.hasNext();)
        {
            Tree tree = (Tree)compIter.next();
            // The selected component's release ancestor, compared by reference against each
            // dependency's release ancestor.
            Tree releaseTree = GPRTreeHelper.getParentTree(tree, GPRConstants.RELEASE_TYPE);
            deps.clear();
            // Each requirement group under the component, whose subtrees carry GPRData with a path
            // attribute naming what is required.
            Collection col = GPRTreeHelper.getTreesByType(tree, GPRConstants.REQ_GROUP_TYPE);
            for(Iterator it = col.iterator(); it.hasNext();)
            {
                Tree req = (Tree)it.next();
                // The requirement group's parent is the tree that parsePath resolves each path
                // from.
                Tree component = req.getParent();
                for(int i = 0; i < req.getDegree(); i++)
                {
                    GPRData d = (GPRData)req.getSubtree(i).getKey();
                    String path = (String)d.getAttributes().getAttribute("path");
                    GPRTreeHelper.parsePath(component, path, deps, false);
                }

                // An entry in deps is either a single Tree or a Tree[]; any other type is passed
                // over. deps is emptied for each component, so entries gathered for earlier
                // requirements of this component are walked again here.
                Iterator depsIter = deps.iterator();
                // The hasNext check at the top is the only way out of this while(true) loop.
                do
                {
                    if(!depsIter.hasNext())
                        break;
                    Object o = depsIter.next();
                    if(o instanceof Tree)
                    {
                        Tree dep = (Tree)o;
                        Tree depReleaseTree = GPRTreeHelper.getParentTree(dep, GPRConstants.RELEASE_TYPE);
                        Tree prodNameTree = GPRTreeHelper.getParentTree(dep, GPRConstants.PRODUCT_TYPE);
                        // Comparison is by reference, so a dependency under the same release
                        // object is ignored, and one under any other release sets _prodName to its
                        // product ancestor's name attribute.
                        if(releaseTree != depReleaseTree)
                            _prodName = (String)((GPRData)prodNameTree.getKey()).getAttributes().getAttribute("name");
                        // Goes to the loop test and so to the next entry, skipping the Tree[]
                        // branch.
                        continue;
                    }
                    if(o instanceof Tree[])
                    {
                        Tree depTree[] = (Tree[])o;
                        for(int i = 0; i < depTree.length; i++)
                        {
                            Tree dep = depTree[i];
                            Tree depReleaseTree = GPRTreeHelper.getParentTree(dep, GPRConstants.RELEASE_TYPE);
                            Tree prodNameTree = GPRTreeHelper.getParentTree(dep, GPRConstants.PRODUCT_TYPE);
                            if(releaseTree != depReleaseTree)
                                _prodName = (String)((GPRData)prodNameTree.getKey()).getAttributes().getAttribute("name");
                        }

                    }
                } while(true);
            }

        }

        _log.debug("The product to be searched is " + _prodName);
        // A null or empty name means no dependency on another release, so success stays true and
        // nothing is stored.
        if(_prodName != null && _prodName.length() > 0)
        {
            // Stays false unless some matching release below yields an install tree.
            success = false;
            Tree mytree = target.getHome().getTree();
            // Every product in the home tree is checked by name, and each product with a matching
            // name is processed.
            List list = GPRTreeHelper.getTreesByType(mytree, GPRConstants.PRODUCT_TYPE);
            for(int i = 0; i < list.size(); i++)
            {
                Tree t = (Tree)list.get(i);
                GPRData d = (GPRData)t.getKey();
                String name = (String)d.getAttributes().getAttribute("name");
                if(name != null && name.equals(_prodName))
                {
                    List list1 = GPRTreeHelper.getTreesByType(t, GPRConstants.RELEASE_TYPE);
                    for(int i1 = 0; i1 < list1.size(); i1++)
                    {
                        Tree t1 = (Tree)list1.get(i1);
                        // Only releases carrying an installedMaint Tree attribute count as
                        // installed, and that maintenance must also have an install tree.
                        Tree maint = (Tree)t1.getAttributes().getAttribute("installedMaint");
                        if(maint != null)
                        {
                            Tree installTree = GPRTreeHelper.getInstallTree(maint);
                            if(installTree != null)
                            {
                                GPRData d2 = (GPRData)installTree.getKey();
                                Attributes attr = d2.getAttributes();
                                // When several releases qualify, each one stores again under the
                                // same keys, so the last release processed sets the stored values.
                                if(_storeDependentProdDir)
                                {
                                    String dir = (String)attr.getAttribute("dir");
                                    _log.debug("The directory is " + dir);
                                    proxy.storeObject(namespace, "DEPENDENT_PRODUCT_DIR", dir);
                                }
                                if(_storeJavaHome)
                                {
                                    String javahome = (String)attr.getAttribute("JavaHome");
                                    _log.debug("The java home is " + javahome);
                                    proxy.storeObject(namespace, "JAVA_HOME", javahome);
                                }
                                if(_storeJreHome)
                                {
                                    // Built from JavaHome plus the separator and "jre", so
                                    // "/opt/java" gives "/opt/java/jre" on Unix. A missing
                                    // JavaHome gives "null/jre", because a null is appended as the
                                    // text "null".
                                    String jrehome = (String)attr.getAttribute("JavaHome") + File.separator + "jre";
                                    _log.debug("The jre home is " + jrehome);
                                    proxy.storeObject(namespace, "JRE_HOME", jrehome);
                                }
                                if(_storeJavaVendor)
                                {
                                    String javaVendor = (String)attr.getAttribute("JavaVendor");
                                    _log.debug("The javaVendor is " + javaVendor);
                                    proxy.storeObject(namespace, "JAVA_VENDOR", javaVendor);
                                }
                                if(_storeJavaVersion)
                                {
                                    String javaVersion = (String)attr.getAttribute("JavaVersion");
                                    _log.debug("The javaVersion is " + javaVersion);
                                    proxy.storeObject(namespace, "JDKVersion", javaVersion);
                                }
                                // Set even when every flag is false and nothing was stored.
                                success = true;
                            }
                        }
                    }

                }
            }

        }
        return success;
    }

    /**
     * This setter and the four below act alike: only "true" or "yes", in any case, turns the flag
     * on. Any other value leaves it unchanged, so "false" cannot turn it back off, and a null
     * argument throws NullPointerException.
     */
    public void setJavaHome(String javaHome)
    {
        if(javaHome.equalsIgnoreCase("true") || javaHome.equalsIgnoreCase("yes"))
            _storeJavaHome = true;
    }

    public void setJavaVendor(String javaVendor)
    {
        if(javaVendor.equalsIgnoreCase("true") || javaVendor.equalsIgnoreCase("yes"))
            _storeJavaVendor = true;
    }

    public void setJavaVersion(String javaVersion)
    {
        if(javaVersion.equalsIgnoreCase("true") || javaVersion.equalsIgnoreCase("yes"))
            _storeJavaVersion = true;
    }

    public void setJreHome(String jreHome)
    {
        if(jreHome.equalsIgnoreCase("true") || jreHome.equalsIgnoreCase("yes"))
            _storeJreHome = true;
    }

    public void setDependentProductDir(String depedentProdDir)
    {
        if(depedentProdDir.equalsIgnoreCase("true") || depedentProdDir.equalsIgnoreCase("yes"))
            _storeDependentProdDir = true;
    }
}

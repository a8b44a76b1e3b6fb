package com.bea.plateng.gpr.model;

import com.bea.plateng.common.Version;
import com.bea.plateng.common.comdev.AttributeDataTreeFilter;
import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.comdev.TreeFilter;
import com.bea.plateng.common.comdev.TreeVisitor;
import com.bea.plateng.common.util.StringUtil;

import external.org.apache.log4j.Logger;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Static helper class to help locate unique trees entries for gpr related apps
 */
public class GPRTreeHelper
{
    private static Logger s_logger = Logger.getLogger(GPRTreeHelper.class);
    
	/**
	 * Dumps the tree path in debug mode
	 * @param t is the tree to dump the path of
	 * @param root is the starting root tree
	 */
	public static void dumpTreePath(Tree t, Tree root)
	{
		// A null root means the path is taken from the tree's own root.
		if (root == null)
		{
			root = getRoot(t);
		}
		GPRData d = (GPRData)t.getKey();
		StringBuffer sb = new StringBuffer();
		sb.append(GPRConstants.TYPE_NAMES[d.getType()] + " Path: ");
		Tree[] path = t.getPath(root);
		for (int x = 0; x < path.length; x++)
		{
			d = (GPRData)path[x].getKey();
			String version = (String)d.getAttributes().getAttribute("version");
			sb.append(path[x] + " " +
				((version == null) ? "" : version ) + "/");
		}
		s_logger.debug(sb.toString());
	}
	
	/**
	 * Dumps the attributes on the tree in debug mode
	 * @param t is the tree to dump the attributes of 
	 */
	public static void dumpAttributes(Tree t)
	{
		Attributes attrs = t.getAttributes();
		Object[] keys = attrs.getKeys();
		Object[] values = attrs.getValues();
		for (int x = 0; x < keys.length; x++)
		{
			s_logger.debug(keys[x].toString() + " = " + values[x]);
		}
		// Tree-level attributes are logged first, then those held on the GPRData key.
		Object k = t.getKey();
		if (k instanceof GPRData)
		{
			attrs = ((GPRData)k).getAttributes();
			keys = attrs.getKeys();
			values = attrs.getValues();
			for (int x = 0; x < keys.length; x++)
			{
				s_logger.debug(keys[x].toString() + " = " + values[x]);
			}
		}
	}
	
	/**
	 * Merges src attributes onto dest
	 * @param dest is the destination
	 * @param src is the source
	 */
    public static void mergeAttributes(Attributes dest, Attributes src)
    {
        // Keys already in dest are overwritten; keys only in dest are kept.
        Object[] srcKeys = src.getKeys();
        Object[] srcValues = src.getValues();
        for (int x = 0; x < srcKeys.length; x++)
        {
            dest.setAttribute(srcKeys[x], srcValues[x]);
        }
    }

	/**
	 * Sets the installed attribute
	 * @param t is the tree to set to be installed
	 * @param installed is the installed value
	 */
	public static void setInstalled(Tree t, boolean installed)
	{
		TreeAttrHelper.setBooleanAttribute(t, GPRConstants.INSTALLED_ATTR, installed);
	}

	/**
	 * Sets installed from start to upto
	 * @param start is the start tree to set
	 * @param upto is the ending tree branch to set
	 * @param installed is the installed value
	 */
	public static void setInstalledUpto(Tree start, Tree upto, boolean installed)
	{
		// upto itself is left unchanged and must be an ancestor of start, or null to mark the
		// whole chain.
		while (start != upto)
		{
			setInstalled(start, installed);
			start = start.getParent();
		}
	}

	/**
	 * Whether the tree is installed
	 * @param t is the tree to read
	 * @return true if the tree is marked as installed, else false
	 */
	public static boolean isInstalled(Tree t)
	{
		return TreeAttrHelper.getBooleanAttribute(t, GPRConstants.INSTALLED_ATTR);
	}

	/**
	 * Whether the tree is available, returns true even if not component
	 */
	public static boolean isAvailable(Tree t)
	{
		// Only components can be unavailable; any other entry counts as available.
		Object key = t.getKey();
		if (key instanceof GPRData)
		{
			GPRData d = (GPRData)key;
			if (d.getType() == GPRConstants.COMPONENT_TYPE)
			{
				String available = (String)(d.getAttributes()).getAttribute(GPRConstants.AVAILABLE);
				// Only a case-insensitive "false" makes it unavailable; a missing attribute counts
				// as available.
				return !("false".equalsIgnoreCase(available));
			}
		}
		return true;
	}

	/**
	 * Whether the tree or any of its parents up to the product is marked as locally installed
	 * @param t is the current tree 
	 * @return true if the tree or one of its parents below the root is marked local
	 */
	public static boolean isLocal(Tree t)
	{
		GPRData d = (GPRData)t.getKey();
		int type = d.getType();
		// The recursion ends at the root, which is never treated as local.
		if (type < GPRConstants.PRODUCT_TYPE)
		{
			return false;
		}
		if (TreeAttrHelper.getBooleanAttribute(t, GPRConstants.LOCAL_ATTR))
		{
			return true;
		}
		return isLocal(t.getParent());
	}
		
	/**
	 * Locate the unique type tree from the current upwards
	 * @param child is the tree to begin the search at, upwards 
	 * @param type is the type target
	 * @return the unique type tree
	 */
	public static Tree getParentTree(Tree child, int type)
	{
		// Returns child itself if it already has the type, and null if it reaches the top or a key
		// that is not GPRData.
		while (child != null)
		{
			Object k = child.getKey();
			if (!(k instanceof GPRData))
			{
				return null;
			}
			GPRData d = (GPRData)k;
			if (d.getType() == type)
			{
				break;
			}
			child = child.getParent();
		}
		return child;
	}

	/**
	 * Locate the root tree
	 * @param t is the tree to begin searching upward for the root
	 * @return is the root tree
	 */
	public static Tree getRoot(Tree t)
	{
		return getParentTree(t, GPRConstants.ROOT_TYPE);
	}

	/**
	 * Locates all for leaf level components
	 * @param maintenance is the maintenance to locate the trees for
	 * @return a Collection of Components
	 */
	public static Collection getLeafComponents(Tree maintenance)
	{
		Collection col = new ArrayList();
		TreeVisitor v = new TreeVisitor()
		{
			public void visitTree(Tree currTree, TreeFilter filter)
			{
				//check whether it is leaf here
				if (currTree==getRoot())
				{
					return;
				}
				// When a filter is given, leafness is judged through it rather than by the raw
				// tree.
				boolean leaf = filter==null?currTree.isLeaf():filter.isLeaf(currTree);
				if (!leaf)
				{
					return;
				}
				col.add(currTree);
			}
		};
		// The filter limits the walk to component entries.
		TreeFilter typeFilter = new AttributeDataTreeFilter(maintenance, new int[]{GPRConstants.COMPONENT_TYPE});
		maintenance.accept(v, typeFilter);
		return col;
	}
	/**
	 * Get the install tree object of th eserach tree
	 * @param the tree to dearch from
	 * @return the install tree
	 */
	public static Tree getInstallTree(Tree maintenance)
	{
		Tree installTree = null;
		// Only direct children are examined; the first install child is returned, or null if there
		// is none.
		for(int i=0;i<maintenance.getDegree();i++){
			Tree c = maintenance.getSubtree(i);
			GPRData d = (GPRData)c.getKey();
			if ( d.getType() == GPRConstants.INSTALL_TYPE){
				installTree = c;
				break;
			}
		}
		return installTree;
	}
	/**
	 * Get trees by a specific type
	 * @param root the search root
	 * @param type the type to searh for
	 * @return not null list of trees
	 */
	public static List getTreesByType(Tree root,final int type){
		final List col = new ArrayList();
		TreeVisitor v = new TreeVisitor(){
			public void visitTree(Tree t,TreeFilter f){
				GPRData d = (GPRData)t.getKey();
				// The contains check keeps a tree from being added twice, at the cost of a linear
				// scan per match.
				if ( d.getType() == type && !col.contains(t)){
					col.add(t);
				}				
			}		
		};
		root.accept(v,null);
		return col;
	}
	/**
	 * Locates the version of the selected maintenance
	 * @param maintenance is the maintenance to locate the version
	 *        of the service pack referred to
	 * @return the version string
	 */
	public static Version getVersion(Tree maintenance, boolean installed)
	{
		/**
		 * Version string consists of:
		 * <release>.<service pack>.<patch>
		 */
		Tree patch = null;
		// maintenance may be a service pack (parent is the release) or a patch (parent is a
		// service pack), so the shape is resolved from the parent's type.
		Tree p = maintenance.getParent();
		GPRData d = (GPRData)p.getKey();
		Tree sp, release;
		if (d.getType() == GPRConstants.MAINTENANCE_TYPE)
		{
			patch = maintenance;
			sp = patch.getParent();
			release = sp.getParent();
		}
		else
		{
			sp = maintenance;
			release = sp.getParent();
		}
		if (installed)
		{
			// When installed is set, the installed maintenance recorded on the release replaces
			// the given one; null is returned if none is recorded.
			maintenance = (Tree)release.getAttributes().getAttribute(GPRConstants.MAINT_INSTALLED_ATTR);
			if (maintenance == null)
			{
				return null;
			}
			p = maintenance.getParent();
			d = (GPRData)p.getKey();
			if (d.getType() == GPRConstants.MAINTENANCE_TYPE)
			{
				patch = maintenance;
				sp = patch.getParent();
			}
			else
			{
				patch = null;
				sp = maintenance;
			}
		}
		d = (GPRData)release.getKey();
		String relVersion = (String)d.getAttributes().getAttribute("version");
		d = (GPRData)sp.getKey();
		String maintVersion = (String)d.getAttributes().getAttribute("version");
		String patchVersion = "0";
		if (patch != null)
		{
			d = (GPRData)patch.getKey();
			patchVersion = (String)d.getAttributes().getAttribute("version");
		}
		return new Version(relVersion + '.' + maintVersion + '.' + patchVersion);
	}

	/**
	 * Whether the root is installed
	 * @param root is the root maintenance
	 * @return true if the entire tree is installed
	 */
	public static boolean checkProductInstalled(Tree maintenance, final boolean fullyInstall)
	{
		// traverse, as soon as one is false, return false
		TreeFilter filter = new AttributeDataTreeFilter(maintenance, new int[]{GPRConstants.COMPONENT_TYPE});
		// The result lives in a one-element array so the visitor can update it. It starts at
		// fullyInstall, so a tree with no components returns fullyInstall.
		final boolean[] b = new boolean[]{fullyInstall};
		TreeVisitor v = new TreeVisitor()
		{

			public void visitTree(Tree t, TreeFilter filter)
			{
				if (t == getRoot())
				{
					return;
				}
				// In full-install mode, unavailable components do not count against the result.
				if (fullyInstall && !isAvailable(t))
				{
					return;
				}
				b[0] = isInstalled(t);

			}

			public boolean isDone()
			{
				// Full-install mode stops at the first uninstalled component (all installed?);
				// otherwise it stops at the first installed one (any installed?).
				return fullyInstall ? !b[0] : b[0];
			}
		};
		maintenance.accept(v, filter);
		return b[0];
	}

	/**
	 * Find a maintenance tree
	 * @param global is the root tree to search from
	 * @param product is the labelKey of the product
	 * @param v is the version to find
	 * @return the maintenance tree or null if no tree found
	 */
	public static Tree findMaintenance(Tree global, String product, Version v)
	{
		StringBuffer sb = new StringBuffer();
		sb.append('/').append(product).append('/');
		sb.append(v.getMajor()).append('.').append(v.getMinor()).append('/');
		sb.append(v.getBuild());
		if (v.getPatch() != 0)
		{
			sb.append('/').append(v.getPatch());
		}
		return locateTree(global, sb.toString());
	}

	/**
	 * A component is returned only if each flag equals its state; ignoreInstalled skips the
	 * installed check. depth is passed to the component filter.
	 */
	public static Collection getComponents(Tree root, final boolean selected,
            final boolean installed, final boolean ignoreInstalled,
            final boolean available, int depth)
	{
        AttributeDataTreeFilter filter = new AttributeDataTreeFilter(root, new int[]{GPRConstants.COMPONENT_TYPE}, depth);
        
        final Collection result = new ArrayList();
		TreeVisitor v = new TreeVisitor()
		{

			public void visitTree(Tree t, TreeFilter filter)
			{
				if (t.equals(getRoot()))
				{
					return;
				}
				boolean isInst = isInstalled(t);
				boolean isSel = TreeAttrHelper.isSelected(t);
                boolean isAvail = isAvailable(t);
				// Each XOR is true on a mismatch, which rejects the entry.
				if (((ignoreInstalled) ? false : installed ^ isInst) || selected ^ isSel || available ^ isAvail)
				{
					return;
				}
				result.add(t);
			}
		};
		root.accept(v, filter);
		return result;
	}

	/**
	 * Parses a path and returns the corresponding matching Trees 
	 * @param root is the root tree to search from
	 * @param path is the path to parse
	 * @param result is the collection of matching trees
     * @param flattenWildcards whether wildcard matches are added one by one or as a single array
	 */
	public static void parsePath(Tree root, String path, Collection result, boolean flattenWildcards)
	{
        // normalizePath needs to be done first
		path = normalizePath(root, path);
		// The normalized path is absolute, so wildcard matching always starts from the global
		// root. Unflattened matches are added as one Tree[] element, which may be empty.
		if (isWildCard(path))
        {
            Collection paths = GPRTreeHelper.doWildCard(GPRTreeHelper.getRoot(root), path);
            if (flattenWildcards)
            {
                result.addAll(paths);
            }
            else
            {
                result.add(paths.toArray(new Tree[paths.size()]));
            }
        }
        else
        {
            GPRTreeHelper.locateTrees(root, path, result);
        }
    }

	/**
	 * Locates the corresponding tree from a path starting at the root
	 * @param t is the base tree to locate trees from
	 * @param path is the path that is relative to t
	 * @return the corresponding tree or null if no such tree is located
	 */
	public static Tree locateTree(Tree t, String path)
	{
		return locateTree(t, path, true);
	}
	/**
	 * Locates the corresponding tree from a path from the current
	 * @param t is the base tree to locate trees from
	 * @param path is the path that is relative to t
	 * @param fromRoot is whether the path starts from root
	 * @return the corresponding tree or null if no such tree is located
	 */
	public static Tree locateTree(Tree t, String path, boolean fromRoot)
	{
		if (s_logger.isDebugEnabled()) s_logger.debug("\tPath = " + path + ", Tree = " + t);

		// An absolute path splits with an empty first element; a path not starting with '/'
		// therefore returns null.
		String[] array = path.split("/");
		if (array[0].length() != 0)
		{
			return null;
		}
		Tree currTree = t;
		if (fromRoot)
		{
			currTree = getRoot(t);
		}
		int i = 1;
		while (currTree != null && i < array.length)
		{
			Tree found = null;
			for (int j = 0; j < currTree.getDegree(); j++)
			{
				Tree c = currTree.getSubtree(j);
				GPRData d = (GPRData)c.getKey();
				int type = d.getType();
				// Releases and maintenance are matched on version and everything else on name,
				// e.g. "/prod/10.3/2".
				String attrName = "name";
				if (type == GPRConstants.RELEASE_TYPE ||
					type == GPRConstants.MAINTENANCE_TYPE)
				{
					attrName = "version";
				}
				Object attrVal = d.getAttributes().getAttribute(attrName);
				if (array[i].equals(attrVal))
				{
					found = c;
					break;
				}
			}
			if (s_logger.isDebugEnabled()) s_logger.debug("At " + array[i] + " found " + found);
			currTree = found;
			i++;
		}

		// Succeeds only if every segment was consumed and none failed to match.
		if (i == array.length && currTree != null)
		{
			return currTree;
		}
		return null;

	}

    /**
     * Forces the component's value
     */
    public static void forceComponentSelect(BEAHomeTarget target, Tree origin, Tree depFailed, Object key, Object value)
    {
        // Dependencies are cleared before the value is set; value must be a Boolean.
        DependencyCheck.clearDependencies(target.getDependency(false),
            target.getDependency(true), target.getTreeDataModel(),
            depFailed, key, (Boolean)value);
        try
        {
            // A vetoed change is ignored and leaves the attribute as it was.
            target.getTreeDataModel().setAttribute(origin, key, value);
        }
        catch (PropertyVetoException re)
        {
        }
    }
    
	private static void locateTrees(Tree t, String path, Collection col)
	{
        Tree found = locateTree(t, path);
        if (found != null)
        {
            col.add(found);
        }
	}

    public static String normalizePath(Tree t, String path)
    {
        StringBuffer sb = new StringBuffer();
        // A relative path is prefixed with t's own path, e.g. t at /prod/10.3 and "x" give
        // "/prod/10.3/x" before StringUtil.normalize. An empty path throws here.
        if (path.charAt(0)!='/')
        {
            Tree[] ps = t.getPath(getRoot(t));
            // Starts at 1 to skip the root, which has no segment in a path.
            for (int x = 1; x < ps.length; x++)
            {
                GPRData d = (GPRData)ps[x].getKey();
                int type = d.getType();
                String attrName = "name";
                if (type == GPRConstants.RELEASE_TYPE ||
                    type == GPRConstants.MAINTENANCE_TYPE)
                {
                    attrName = "version";
                }
                Object attrVal = d.getAttributes().getAttribute(attrName);
                sb.append('/').append(attrVal);
            }
            sb.append('/');
        }
        sb.append(path);
        if (s_logger.isDebugEnabled()) s_logger.debug("Before normalize: " + sb.toString());
        String s = StringUtil.normalize(sb.toString());
        if (s_logger.isDebugEnabled()) s_logger.debug("After normalize: " + s);
        return s;
    }
    
    private static Collection doWildCard(Tree t, String path)
    {
        s_logger.debug("\tWildcard Path = " + path + ", Tree = " + t);
        Collection result = new ArrayList();
        // Position 1 skips the empty element in front of the leading '/'.
        doWildCard(t, path.split("/"), 1, result);
        return result;
    }
    private static void doWildCard(Tree currTree, String[] array, int pos, Collection result)
    {
        // Only absolute paths are searched; otherwise nothing is added.
        if (array[0].length() == 0 && result != null)
        {
            for (int j = 0; j < currTree.getDegree(); j++)
            {
                Tree c = currTree.getSubtree(j);
                GPRData d = (GPRData)c.getKey();
                int type = d.getType();
                String attrName = "name";
                if (type == GPRConstants.RELEASE_TYPE ||
                    type == GPRConstants.MAINTENANCE_TYPE)
                {
                    attrName = "version";
                }
                String attrVal = (String)d.getAttributes().getAttribute(attrName);
                // A backquoted segment such as "`10\..*`" is a regex that must match the whole
                // attribute value.
                if (isRegEx(array[pos]))
                {
                    String regex = array[pos].substring(1,array[pos].length()-1);
                    s_logger.debug("Regex="+regex+" attrVal="+attrVal);
                    if (attrVal.matches(regex))
                    {
                        s_logger.debug("MATCH!");
                        // A match on the last segment is collected; earlier segments descend into
                        // the matched child.
                        if (pos == array.length-1)
                        {
                            result.add(c);
                        }
                        else
                        {
                            doWildCard(c, array, pos+1, result);
                        }
                    }
                }
                else
                {
                    if (array[pos].equals(attrVal))
                    {
                        if (pos == array.length-1)
                        {
                            result.add(c);
                        }
                        else
                        {
                            doWildCard(c, array, pos+1, result);
                        }
                    }
                }
            }
        }
    }
    private static boolean isWildCard(String path)
    {
        String[] s = path.split("/");
        for (int x = 0; x < s.length; x++)
        {
            if (isRegEx(s[x]))
            {
                return true;
            }
        }
        return false;
    }
    public static boolean isRegEx(String s)
    {
        return s.startsWith("`") && s.endsWith("`");
    }
}

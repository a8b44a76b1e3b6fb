/*
 * Builds the whole registry document in memory and only then writes it to disk. write walks the
 * direct children of the home tree: products go to writeProduct, installed JDKs go to
 * writeJavaInstallation, and any other type is ignored. writeProduct takes each release's
 * installed maintenance and passes it to writeRelease, which recurses through writeComponent. Each
 * level renders its children into a separate buffer first, so an element whose buffer stays empty
 * is either left out (product, release) or written as an empty element (component,
 * java-installation). The only state is the tree given at construction, so every call to write
 * rereads it and replaces the file.
 */
package com.bea.plateng.gpr.model;

import com.bea.plateng.common.comdev.Attributes;
import com.bea.plateng.common.comdev.Tree;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Writes the installed part of a BEA Home tree back to <code>&lt;home&gt;/registry.xml</code>, in
 * the registry file format v1 that the new model (com.bea.cie.gpr) and the older readers share:
 * <pre>
 * bea-product-information@home
 *   product@name
 *     release@version,status,InstallDir,InstallTime,... (from the maintenance's install tree)
 *       component@name,version,symbol,status,InstallDir (else the release's on the top
 *                components),directoryType,hidden,installSet,release,legacy
 *         component ...
 *   java-installation@name,JavaHome,JavaVersion,... ,status
 *     dependent-product@name,version
 * </pre>
 * A release is the installed maintenance of a release tree, written with its full version
 * (e.g. 10.3.0.0); only installed components are written, and a release without any is left
 * out. registry.xslt reads this format back into the tree.
 */
public class RegistryWriterV1
{
    /**
     * Written as the status of releases, components and java-installations. The tree's own
     * "status" attributes are skipped where attributes are copied, so these elements carry exactly
     * one status. Dependent-product elements get none.
     */
    private static final String INSTALLED = "installed";

    /**
     * The target pattern for InstallTime, used with SimpleDateFormat in toFileTime.
     */
    private static final String FILE_TIME = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Component attributes of the file format kept from the registry read (see registry.xslt).
     */
    private static final String[] COMPONENT_ATTRS =
    {
        "directoryType", "hidden", "installSet", "release", "legacy"
    };

    /**
     * Only its direct children are examined, and they are expected to carry GPRData keys.
     */
    private Tree _homeTree;

    public RegistryWriterV1(Tree homeTree)
    {
        _homeTree = homeTree;
    }

    /**
     * The file is opened only after the document is complete, so an exception while walking the
     * tree leaves any existing registry.xml untouched.
     */
    public void write(File homeDir) throws IOException
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<bea-product-information home=\"")
          .append(escape(homeDir.getAbsolutePath())).append("\">\n");
        for (int i = 0; i < _homeTree.getDegree(); i++)
        {
            Tree t = _homeTree.getSubtree(i);
            int type = ((GPRData)t.getKey()).getType();
            if (type == GPRConstants.PRODUCT_TYPE)
            {
                writeProduct(t, sb);
            }
            else if (type == GPRConstants.INSTALLED_JDK_TYPE && GPRTreeHelper.isInstalled(t))
            {
                writeJavaInstallation(t, sb);
            }
        }
        sb.append("</bea-product-information>\n");

        // The explicit UTF-8 encoding matches the encoding declared in the header. With the
        // platform default encoding, non-ASCII paths or names could contradict that declaration.
        Writer w = new OutputStreamWriter(new FileOutputStream(new File(homeDir, BEAHomeBuilder.REGISTRY_XML)), "UTF-8");
        try
        {
            w.write(sb.toString());
        }
        finally
        {
            // Closing in finally releases the file handle even when the write fails.
            w.close();
        }
    }

    private void writeProduct(Tree product, StringBuffer sb)
    {
        // Releases are collected separately so the product element is written only if at least one
        // release produced output.
        StringBuffer releases = new StringBuffer();
        for (int i = 0; i < product.getDegree(); i++)
        {
            Tree release = product.getSubtree(i);
            // Children that are not releases, and releases with no attributes, are skipped because
            // the installed maintenance is looked up among the release's attributes.
            if (((GPRData)release.getKey()).getType() != GPRConstants.RELEASE_TYPE
                    || !release.hasAttributes())
            {
                continue;
            }
            // This attribute holds the maintenance Tree itself, not a string.
            Tree maint = (Tree)release.getAttributes().getAttribute(GPRConstants.MAINT_INSTALLED_ATTR);
            if (maint == null || !GPRTreeHelper.isInstalled(maint))
            {
                continue;
            }
            writeRelease(maint, releases);
        }
        if (releases.length() > 0)
        {
            sb.append("  <product name=\"").append(escape(getAttr(product, "name"))).append("\">\n");
            sb.append(releases);
            sb.append("  </product>\n");
        }
    }

    private void writeRelease(Tree maint, StringBuffer sb)
    {
        // This single version is written on the release and on every component beneath it.
        String version = GPRTreeHelper.getVersion(maint, false).toString();
        String installDir = null;
        StringBuffer attrs = new StringBuffer();
        // Install-tree attributes become release attributes with these rules: null values are
        // dropped; dir becomes InstallDir and also serves as the default directory for top
        // components; time becomes InstallTime and is reformatted; BeaProgramGroup becomes
        // ProgramGroup; version and status are dropped because they are written from other
        // sources. All other attributes are copied under their own names.
        Tree installTree = GPRTreeHelper.getInstallTree(maint);
        if (installTree != null)
        {
            Attributes a = ((GPRData)installTree.getKey()).getAttributes();
            Object[] keys = a.getKeys();
            Object[] values = a.getValues();
            for (int x = 0; x < keys.length; x++)
            {
                if (values[x] == null)
                {
                    continue;
                }
                String key = keys[x].toString();
                if ("dir".equals(key))
                {
                    key = "InstallDir";
                    installDir = values[x].toString();
                }
                else if ("time".equals(key))
                {
                    key = "InstallTime";
                    // The reformatted text replaces the entry in the local values array, which is
                    // what the attr call below reads.
                    values[x] = toFileTime(values[x].toString());
                }
                else if ("BeaProgramGroup".equals(key))
                {
                    key = "ProgramGroup";
                }
                else if ("version".equals(key) || "status".equals(key))
                {
                    continue;
                }
                attr(attrs, key, values[x].toString());
            }
        }

        StringBuffer comps = new StringBuffer();
        for (int i = 0; i < maint.getDegree(); i++)
        {
            // Only top-level components receive the release's installDir as a fallback. Their
            // indent is six spaces, one level under the release's four.
            writeComponent(maint.getSubtree(i), version, installDir, "      ", comps);
        }
        // Even with an install tree, a release with no installed component writes nothing.
        // writeProduct then sees an empty buffer for it.
        if (comps.length() == 0)
        {
            return;
        }
        sb.append("    <release");
        attr(sb, "version", version);
        attr(sb, "status", INSTALLED);
        // The copied install attributes follow version and status in the output.
        sb.append(attrs).append(">\n");
        sb.append(comps);
        sb.append("    </release>\n");
    }

    private void writeComponent(Tree comp, String version, String installDir, String indent, StringBuffer sb)
    {
        GPRData d = (GPRData)comp.getKey();
        // Returning here skips the whole subtree. An installed component nested under an
        // uninstalled one is therefore never written.
        if (d.getType() != GPRConstants.COMPONENT_TYPE || !GPRTreeHelper.isInstalled(comp))
        {
            return;
        }
        sb.append(indent).append("<component");
        attr(sb, "name", getAttr(comp, "name"));
        // The release's version is written, not any version attribute the component holds.
        attr(sb, "version", version);
        String symbol = getAttr(comp, "symbol");
        if (symbol != null)
        {
            attr(sb, "symbol", symbol);
        }
        attr(sb, "status", INSTALLED);
        // a component's own directory, else the release's for the top components
        String dir = getAttr(comp, "InstallDir");
        // When neither the component nor the caller supplies a directory, InstallDir is omitted
        // entirely.
        if (dir != null || installDir != null)
        {
            attr(sb, "InstallDir", dir != null ? dir : installDir);
        }
        for (int i = 0; i < COMPONENT_ATTRS.length; i++)
        {
            String value = getAttr(comp, COMPONENT_ATTRS[i]);
            if (value != null)
            {
                attr(sb, COMPONENT_ATTRS[i], value);
            }
        }
        StringBuffer children = new StringBuffer();
        for (int i = 0; i < comp.getDegree(); i++)
        {
            // Nested components pass null, so they get InstallDir only from their own attribute.
            // Each level of nesting adds two spaces of indent.
            writeComponent(comp.getSubtree(i), version, null, indent + "  ", children);
        }
        // With no installed children, the element is closed as self-closing.
        if (children.length() == 0)
        {
            sb.append("/>\n");
        }
        else
        {
            sb.append(">\n").append(children).append(indent).append("</component>\n");
        }
    }

    private void writeJavaInstallation(Tree jdk, StringBuffer sb)
    {
        sb.append("  <java-installation");
        // All JDK attributes except status are copied, then a single status="installed" is added.
        writeAttributes(jdk, sb);
        attr(sb, "status", INSTALLED);
        StringBuffer deps = new StringBuffer();
        for (int i = 0; i < jdk.getDegree(); i++)
        {
            Tree dep = jdk.getSubtree(i);
            // Only installed dependent-product children are written. Any other child type is
            // ignored.
            if (((GPRData)dep.getKey()).getType() == GPRConstants.JDK_DEPENDENT_PRODUCT_TYPE
                    && GPRTreeHelper.isInstalled(dep))
            {
                deps.append("    <dependent-product");
                writeAttributes(dep, deps);
                deps.append("/>\n");
            }
        }
        if (deps.length() == 0)
        {
            sb.append("/>\n");
        }
        else
        {
            sb.append(">\n").append(deps).append("  </java-installation>\n");
        }
    }

    /**
     * Attributes come out in the order returned by getKeys, with null values and the status key
     * skipped.
     */
    private static void writeAttributes(Tree t, StringBuffer sb)
    {
        Attributes a = ((GPRData)t.getKey()).getAttributes();
        Object[] keys = a.getKeys();
        Object[] values = a.getValues();
        for (int x = 0; x < keys.length; x++)
        {
            if (values[x] != null && !"status".equals(keys[x]))
            {
                attr(sb, keys[x].toString(), values[x].toString());
            }
        }
    }

    /**
     * The file format keeps times as yyyy-MM-dd'T'HH:mm:ss; the tree holds them as
     * BEAHomeTarget.postProcess stamps them (the default date-time format). A time in neither
     * form is written as it is.
     */
    private static String toFileTime(String time)
    {
        try
        {
            // DateFormat.getDateTimeInstance uses the default style and locale, so parsing
            // succeeds only for text stamped in that same format. Any other text throws
            // ParseException.
            return new SimpleDateFormat(FILE_TIME).format(DateFormat.getDateTimeInstance().parse(time));
        }
        catch (ParseException e)
        {
            return time;
        }
    }

    private static String getAttr(Tree t, String name)
    {
        // The attribute is cast to String, so a non-string value raises ClassCastException, and a
        // missing one yields null.
        return (String)((GPRData)t.getKey()).getAttributes().getAttribute(name);
    }

    private static void attr(StringBuffer sb, String name, String value)
    {
        // The value is escaped, so a null value is written as name="". For that reason, callers
        // check for null first wherever the attribute should be omitted.
        sb.append(' ').append(name).append("=\"").append(escape(value)).append('"');
    }

    static String escape(String s)
    {
        // Returning an empty string lets attr accept null without failing.
        if (s == null)
        {
            return "";
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // These four characters are enough inside a double-quoted attribute value. For
            // example, a"b&c becomes a&quot;b&amp;c, while an apostrophe passes through unchanged.
            switch (c)
            {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }
}

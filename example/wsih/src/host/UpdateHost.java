/*
 * Runs an InstallHandlerProxy without a running platform. startUpdateCore gives the update core
 * plug-in a dynamic proxy to use as its bundle and bundle context. site and feature then build a
 * site model and a one-plug-in feature from id_version directory names. main calls startUpdateCore
 * before any update object is made, and it calls the handler's lifecycle methods around the file
 * work. Install copies the feature and plug-in directories from the source into the site, and
 * uninstall deletes them from the site.
 */
package host;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.internal.runtime.RuntimeLog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.update.core.ArchiveReference;
import org.eclipse.update.core.Feature;
import org.eclipse.update.core.IFeature;
import org.eclipse.update.core.IFeatureReference;
import org.eclipse.update.core.IInstallHandler;
import org.eclipse.update.core.PluginEntry;
import org.eclipse.update.core.Site;
import org.eclipse.update.core.SiteFeatureReference;
import org.eclipse.update.internal.core.FeatureExecutableContentConsumer;
import org.eclipse.update.internal.core.FeatureExecutableContentProvider;
import org.eclipse.update.internal.core.SiteFileContentProvider;
import org.eclipse.update.internal.core.UpdateCore;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.bea.plateng.wsih.InstallHandlerProxy;

/**
 * Does the update manager's part for a feature whose install handler is InstallHandlerProxy:
 * starts the update core plug-in, builds the feature objects and calls the handler's lifecycle
 * methods in the host's order, copying or removing the feature's files in between.
 *
 * usage: UpdateHost install|uninstall <feature source dir> <target site dir>
 * (the feature source holds features/ and plugins/ as an update site does;
 * -Dweblogic.home names the home whose platform handler records the files)
 */
public class UpdateHost {

    /**
     * Only the first name that File.list returns under features/ and under plugins/ is used, and
     * File.list does not fix an order, so the source should hold one feature directory and one
     * plug-in directory. If either directory is missing, list returns null. Any first argument
     * other than install takes the uninstall branch.
     */
    public static void main(String[] args) throws Exception {
        startUpdateCore();
        File source = new File(args[1]);
        File siteDir = new File(args[2]);
        String fid = new File(source, "features").list()[0];
        String pid = new File(source, "plugins").list()[0];
        Site site = site(siteDir, pid);
        Feature f = feature(site, fid, pid);
        IInstallHandler h = new InstallHandlerProxy();
        if (args[0].equals("install")) {
            h.initialize(IInstallHandler.HANDLER_ACTION_INSTALL, f, null, null);
            h.installInitiated();
            h.pluginsDownloaded(f.getPluginEntries());
            h.nonPluginDataDownloaded(f.getNonPluginEntries(), null);
            // The files reach the site after the handler has seen the downloaded entries, so
            // completeInstall runs with them already in place.
            copy(new File(source, "features/" + fid), new File(siteDir, "features/" + fid));
            copy(new File(source, "plugins/" + pid), new File(siteDir, "plugins/" + pid));
            FeatureExecutableContentConsumer consumer = new FeatureExecutableContentConsumer();
            consumer.setFeature(f);
            h.completeInstall(consumer);
            h.installCompleted(true);
        } else {
            h.initialize(IInstallHandler.HANDLER_ACTION_UNINSTALL, f, null, null);
            h.uninstallInitiated();
            // The files are removed before completeUninstall, in the same position the copy takes
            // on install.
            delete(new File(siteDir, "features/" + fid));
            delete(new File(siteDir, "plugins/" + pid));
            h.completeUninstall();
            h.uninstallCompleted(true);
        }
        // Prints installed or uninstalled, followed by the feature's versioned identifier.
        System.out.println(args[0] + "ed " + f.getVersionedIdentifier());
    }

    /** The framework starts the runtime and the update core plug-in; their log goes to the console. */
    static void startUpdateCore() throws Exception {
        // A second call returns here once the update core plug-in is present.
        if (UpdateCore.getPlugin() != null)
            return;
        // One proxy stands for both the bundle and its context. getBundle returns the proxy
        // itself, equality is identity and the bundle id is 1. getProperty answers only the
        // osgi.os, osgi.ws, osgi.arch and osgi.nl keys. Any other key, and every method not
        // listed, gets null.
        Object framework = Proxy.newProxyInstance(UpdateHost.class.getClassLoader(),
            new Class[] { Bundle.class, BundleContext.class }, (p, m, a) -> {
                switch (m.getName()) {
                case "hashCode": return 1;
                case "equals": return p == a[0];
                case "getBundle": return p;
                case "getBundleId": return 1L;
                case "getSymbolicName": return "org.eclipse.update.core";
                case "getProperty": return a[0].equals("osgi.os") ? Platform.OS_LINUX
                    : a[0].equals("osgi.ws") ? Platform.WS_GTK : a[0].equals("osgi.arch") ? Platform.ARCH_X86
                    : a[0].equals("osgi.nl") ? "en_US" : null;
                default: return null;
                }
            });
        set(InternalPlatform.class, "context", InternalPlatform.getDefault(), framework);
        set(Plugin.class, "bundle", new UpdateCore(), framework);
        // Only the status message is printed, so severity, plug-in id and any exception are
        // dropped.
        RuntimeLog.addLogListener((IStatus s, String plugin) -> System.err.println("[log] " + s.getMessage()));
    }

    /**
     * Writes private fields, such as the platform's bundle context and a new UpdateCore's bundle.
     * getDeclaredField sees only fields declared by c itself, which is why Plugin, the declaring
     * class, is passed rather than UpdateCore. A name that c does not declare throws
     * NoSuchFieldException.
     */
    static void set(Class<?> c, String name, Object target, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** The local site the feature goes to; its plug-in is kept unpacked in a directory. */
    static Site site(File dir, String pid) throws Exception {
        // For an existing directory, File.toURI ends the URL with a slash, so relative paths such
        // as features/ resolve inside the site directory.
        URL url = dir.getAbsoluteFile().toURI().toURL();
        Site site = new Site();
        site.setLocationURLString(url.toExternalForm());
        // The archive path plugins/<pid>.jar is mapped onto the unpacked plugins/<pid>/ directory.
        ArchiveReference plugin = new ArchiveReference();
        plugin.setPath("plugins/" + pid + ".jar");
        plugin.setURLString("plugins/" + pid + "/");
        site.addArchiveReferenceModel(plugin);
        site.resolve(url, null);
        SiteFileContentProvider content = new SiteFileContentProvider(url);
        content.setSite(site);
        site.setSiteContentProvider(content);
        return site;
    }

    /** The feature as the site holds it: id_version directories under features/ and plugins/. */
    static Feature feature(Site site, String fid, String pid) throws Exception {
        Feature f = new Feature();
        // Names are split at their last underscore, so com.example.feature_1.0.0 gives the id
        // com.example.feature and the version 1.0.0. A name without an underscore makes
        // lastIndexOf return -1, and substring then throws.
        f.setFeatureIdentifier(fid.substring(0, fid.lastIndexOf('_')));
        f.setFeatureVersion(fid.substring(fid.lastIndexOf('_') + 1));
        PluginEntry p = new PluginEntry();
        p.setPluginIdentifier(pid.substring(0, pid.lastIndexOf('_')));
        p.setPluginVersion(pid.substring(pid.lastIndexOf('_') + 1));
        // Unpacked, to match the plug-in directory that the site's archive reference points to.
        p.setUnpack(true);
        f.addPluginEntryModel(p);
        URL url = new URL(site.getURL(), "features/" + fid + "/");
        f.setSite(site);
        f.setFeatureContentProvider(new FeatureExecutableContentProvider(url));
        f.getFeatureContentProvider().setFeature(f);
        // getFeature is overridden to return this same f, so code that reaches the feature through
        // the site gets the object that main drives.
        SiteFeatureReference ref = new SiteFeatureReference() {
            protected IFeature getFeature(IFeatureReference r, org.eclipse.core.runtime.IProgressMonitor m) {
                return f;
            }
        };
        ref.setSite(site);
        site.addFeatureReferenceModel(ref);
        return f;
    }

    public static void copy(File from, File to) throws IOException {
        // Files.walk lists a directory before its contents, so each target directory exists before
        // files are copied into it. REPLACE_EXISTING lets a repeated install overwrite earlier
        // files.
        try (Stream<Path> s = Files.walk(from.toPath())) {
            // A plain loop is used instead of forEach with a lambda, so the checked IOException
            // from createDirectories and copy can leave the method.
            for (Path p : (Iterable<Path>) s::iterator) {
                // Each path keeps its place relative to from: from/a/b.txt becomes to/a/b.txt.
                Path t = to.toPath().resolve(from.toPath().relativize(p));
                if (Files.isDirectory(p))
                    Files.createDirectories(t);
                else
                    Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    public static void delete(File dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir.toPath())) {
            // In reverse order a/b sorts before a, so children are deleted before their directory,
            // which is then empty. If dir does not exist, Files.walk throws NoSuchFileException.
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}

/*
 * Drives JarHelper through one jar's life. The jar is created with a manifest and two entries,
 * then updated by replacing one entry and removing the other. A patch jar is then merged over it
 * with a changed manifest, and the jar is reopened to read entries back. The number given to each
 * constructor is read back by getCurrent after the last write.
 */
package com.bea.plateng.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarHelperTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File file(String name, String text) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    /**
     * Extracts under x/, which does not exist beforehand, so extract is expected to create the
     * parent directories of an entry such as x/lib/a.txt.
     */
    private String read(JarHelper jar, String entry) throws Exception {
        File out = new File(tmp.getRoot(), "x/" + entry);
        jar.extract(entry, out);
        return new String(Files.readAllBytes(out.toPath()), "UTF-8");
    }

    @Test
    public void createUpdateAndMergeKeepTheRightEntries() throws Exception {
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        mf.getMainAttributes().putValue("Bundle-Version", "1.0");
        File jarFile = new File(tmp.getRoot(), "a.jar");

        JarHelper jar = new JarHelper(jarFile, 1, mf);
        jar.append("lib/a.txt", file("a.txt", "A"));
        jar.append("lib/b.txt", file("b.txt", "B"));
        jar.close();

        // update: replace one entry, remove another (null file)
        jar = new JarHelper(jarFile, 2);
        Map<String, File> changes = new HashMap<String, File>();
        changes.put("lib/a.txt", file("a2.txt", "A2"));
        // A null file in the change map removes that entry, so after update only the manifest and
        // lib/a.txt remain, in that order.
        changes.put("lib/b.txt", null);
        jar.update(changes);
        assertEquals("[META-INF/MANIFEST.MF, lib/a.txt]", jar.getEntries().toString());
        jar.close();

        // merge: the patch jar's entries win, the given manifest is written
        File patch = new File(tmp.getRoot(), "patch.jar");
        JarHelper p = new JarHelper(patch, 1);
        p.append("lib/a.txt", file("a3.txt", "A3"));
        p.append("lib/c.txt", file("c.txt", "C"));
        p.close();
        mf.getMainAttributes().putValue("Bundle-Version", "1.1");
        // Opening with 3 and the edited manifest stamps both on the merged jar; lib/a.txt takes
        // the patch's A3 over A2, lib/c.txt is added, and lib/b.txt stays gone.
        jar = new JarHelper(jarFile, 3, mf);
        jar.merge(patch);
        jar.close();

        jar = new JarHelper(jarFile);
        assertEquals("A3", read(jar, "lib/a.txt"));
        assertEquals("C", read(jar, "lib/c.txt"));
        assertNull(jar.getJarEntry("lib/b.txt"));
        assertEquals(3L, jar.getCurrent());
        jar.close();
        JarFile jf = new JarFile(jarFile);
        assertEquals("1.1", jf.getManifest().getMainAttributes().getValue("Bundle-Version"));
        jf.close();
    }
}

/*
 * Builds a one-entry jar whose StoreInfoTask.JAR_ENTRY holds older text. It then checks that
 * WriteInfoTask, pointed at that jar through setClasspath, replaces the entry's content with the
 * bytes a controller proxy returns for StoreInfoTask.ISV_INFO_KEY. doBefore receives the proxy and
 * must return true before execute is called.
 */
package com.bea.plateng.wizard.installer.silent.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.zip.CRC32;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bea.plateng.wizard.IControllerProxy;

/** WriteInfoTask puts the stored ISV information into the jar. */
public class WriteInfoTaskTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theInfoEntryTheJarHasGetsTheStoredBytes() throws Exception {
        File jar = tmp.newFile("utils.jar");
        byte[] old = "information of the new release".getBytes("UTF-8");
        JarEntry e = new JarEntry(StoreInfoTask.JAR_ENTRY);   // stored, as in an uncompressed jar
        // A STORED entry needs its size and CRC-32 set before putNextEntry, or JarOutputStream
        // throws a ZipException. A deflated entry would compute them itself.
        e.setMethod(JarEntry.STORED);
        e.setSize(old.length);
        CRC32 crc = new CRC32();
        crc.update(old);
        e.setCrc(crc.getValue());
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        out.putNextEntry(e);
        out.write(old);
        out.close();
        IControllerProxy proxy = (IControllerProxy) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {IControllerProxy.class}, new InvocationHandler() {
                public Object invoke(Object p, Method m, Object[] a) throws Exception {
                    // The second argument of retrieveObject is the key. Only the ISV key gets
                    // bytes, the three of "ISV".
                    if (m.getName().equals("retrieveObject") && StoreInfoTask.ISV_INFO_KEY.equals(a[1]))
                        return "ISV".getBytes("UTF-8");
                    // substitute hands back its second argument unchanged, so any path the task
                    // passes through it stays as given. Every other call returns null.
                    return m.getName().equals("substitute") ? a[1] : null;
                }
            });
        WriteInfoTask task = new WriteInfoTask();
        task.setClasspath(jar.getPath());
        assertTrue(task.doBefore(proxy));
        task.execute();
        try (JarFile back = new JarFile(jar)) {
            // The buffer holds ten bytes. If the older 30-byte text were still there, the read
            // would fill the buffer and the string would not equal ISV.
            byte[] b = new byte[10];
            int n = back.getInputStream(back.getJarEntry(StoreInfoTask.JAR_ENTRY)).read(b);
            assertEquals("ISV", new String(b, 0, n, "UTF-8"));
        }
    }
}

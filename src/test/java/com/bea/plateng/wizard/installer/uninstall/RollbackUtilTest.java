/*
 * Builds a product directory with a changed config/demo.properties and an
 * uninstall/sp_demo_backup.jar holding backup.xml and the older copy of that file. It then drives
 * RollbackUtil.main in print, restore and gui modes. The product directory reaches RollbackUtil
 * only through the prod.props.file system property, which names a properties file holding
 * USER_INSTALL_DIR. Print output is captured by swapping System.out. The GUI tests press Restore
 * through the shared clicker on the event thread, then wait. They dispose the RollbackUtil frame
 * before asserting, so a failed assertion leaves no window open.
 */
package com.bea.plateng.wizard.installer.uninstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.plateng.wizard.installer.InstallerPagesGuiTest;
import com.bea.plateng.wizard.installer.uninstall.utils.RollbackUtil;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * RollbackUtil print, restore and gui on the backup jar an upgrade leaves in the product's uninstall
 * directory (sp_&lt;symbol&gt;_backup.jar with backup.xml), as the README command runs it.
 */
public class RollbackUtilTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** A product directory whose config/demo.properties (1.0.1) has a 1.0 backup; returns that file. */
    private File backedUpProduct() throws Exception {
        File dir = tmp.newFolder("demo_1.0");
        File props = new File(dir, "config/demo.properties");
        props.getParentFile().mkdirs();
        Files.write(props.toPath(), "demo.version=1.0.1\n".getBytes("UTF-8"));
        new File(dir, "uninstall").mkdirs();
        // The entry name is media/ followed by the dest path. With props at
        // /tmp/j/demo_1.0/config/demo.properties, the entry on Unix is
        // media//tmp/j/demo_1.0/config/demo.properties.
        String entry = "media/" + props.getPath();
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(dir, "uninstall/sp_demo_backup.jar")))) {
            jar.putNextEntry(new JarEntry("backup.xml"));
            // Size 19 is the length of the 1.0.1 text on disk (demo.version=1.0.1 plus a newline),
            // not of the 17-byte backup copy.
            jar.write(("<backup-definition name=\"Demo\" version=\"1.0.1\"><backup-group component=\"Demo Product\" name=\"Core\" version=\"1.0.1\">"
                + "<file dest=\"" + props.getPath() + "\" jarentry=\"" + entry + "\" size=\"19\"/>"
                + "</backup-group></backup-definition>").getBytes("UTF-8"));
            jar.putNextEntry(new JarEntry(entry));
            jar.write("demo.version=1.0\n".getBytes("UTF-8"));
        }
        File rb = tmp.newFile("rb.properties");
        // Backslashes become forward slashes because a properties file reads a backslash as an
        // escape, which would drop the separators of a Windows path.
        Files.write(rb.toPath(), ("USER_INSTALL_DIR=" + dir.getPath().replace('\\', '/') + "\n").getBytes("UTF-8"));
        // The property is set for the whole JVM. Each test calls backedUpProduct, which points it
        // at that test's own file.
        System.setProperty("prod.props.file", rb.getPath());
        return props;
    }

    @Test
    public void printsTheBackedUpFilesThenRestoresOne() throws Exception {
        File props = backedUpProduct();
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // An autoflush PrintStream over a buffer. The finally block restores the console even if
        // print throws.
        System.setOut(new PrintStream(buf, true));
        try {
            RollbackUtil.main(new String[] {"print"});
        } finally {
            System.setOut(out);
        }
        // The message argument is the whole captured output, shown if the file name is missing
        // from it.
        assertTrue(buf.toString(), buf.toString().contains("demo.properties"));

        // The file now holds the 17-byte 1.0 text from the jar in place of the 1.0.1 text.
        RollbackUtil.main(new String[] {"restore", props.getPath()});
        assertEquals("demo.version=1.0\n", new String(Files.readAllBytes(props.toPath()), "UTF-8"));
    }

    /** GUI mode (needs a display): the file named on the command line is pre-selected; Restore restores it. */
    @Test
    public void guiRestoresThePreselectedFile() throws Exception {
        // Skips rather than fails where no display is available.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        File props = backedUpProduct();
        // main has to return with the window showing, or the click on the event thread below never
        // runs.
        RollbackUtil.main(new String[] {"gui", props.getPath()});
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                InstallerPagesGuiTest.Clicker.play("click:Restore");
            }
        });
        // Polls up to 50 times at 200 ms each, about ten seconds, while the file still holds
        // 1.0.1. The restore may finish only after the click has returned.
        for (int n = 0; n < 50 && new String(Files.readAllBytes(props.toPath()), "UTF-8").contains("1.0.1"); n++)
            Thread.sleep(200);
        for (Frame f : Frame.getFrames())
            if ("RollbackUtil".equals(f.getTitle())) f.dispose();
        assertEquals("demo.version=1.0\n", new String(Files.readAllBytes(props.toPath()), "UTF-8"));
    }

    /** GUI mode: a restore into a location that is a plain file fails, and the progress dialog still closes. */
    @Test
    public void guiClosesTheProgressWhenARestoreFails() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        File props = backedUpProduct();
        // The third argument is a path to an ordinary file, given as the location to restore into,
        // so the restore fails.
        RollbackUtil.main(new String[] {"gui", props.getPath(), tmp.newFile("not-a-dir").getPath()});
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                InstallerPagesGuiTest.Clicker.play("click:Restore");
            }
        });
        // A fixed two-second wait for the failure to be handled before looking for open dialogs.
        Thread.sleep(2000);
        boolean open = false;
        for (Window w : Window.getWindows())
            open |= w instanceof Dialog && w.isShowing();
        for (Frame f : Frame.getFrames())
            if ("RollbackUtil".equals(f.getTitle())) f.dispose();
        assertFalse("the progress dialog is still open", open);
        // The failed restore leaves the 1.0.1 text in place.
        assertEquals("demo.version=1.0.1\n", new String(Files.readAllBytes(props.toPath()), "UTF-8"));
    }
}

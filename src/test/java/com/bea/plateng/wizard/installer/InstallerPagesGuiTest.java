package com.bea.plateng.wizard.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The example installer's GUI pages (example/installer/wizard-console-gui.xml) clicked through in
 * a child JVM. Needs a display: run under xvfb-run; skipped when headless.
 */
public class InstallerPagesGuiTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Licence, home (a file is rejected with a dialog), install set, components, product
     * directory, JDK selection (the running JVM listed, it becomes the product's Java home), JDK
     * chosen with the directory chooser, summary, install progress (copy, string substitution,
     * chmod, patches), final page.
     */
    @Test
    public void installsByClickingThrough() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        File home = new File(tmp.getRoot(), "home");
        File jdk = tmp.newFolder("jdk");
        new File(jdk, "jre/lib").mkdirs();
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        mf.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, "1.8.0_401");
        mf.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VENDOR, "Example");
        new JarOutputStream(new FileOutputStream(new File(jdk, "jre/lib/rt.jar")), mf).close();

        File out = new File(tmp.getRoot(), "out.txt");
        ProcessBuilder pb = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Duser.home=" + tmp.newFolder().getPath(),
            "-cp", System.getProperty("java.class.path") + File.pathSeparator + "example/installer",
            Clicker.class.getName(),
            "click:Yes", "click:Next", "text:/etc/passwd", "click:Next", "label", "click:OK",
            "text:" + home, "click:Next", "click:Next", "click:Next", "list", "click:Next",
            "wait:Location:", "click:Browse...", "enter:" + jdk, "click:Next", "click:Next", "label",
            "--", "-mode=gui", "-file=example/installer/wizard-console-gui.xml",
            "-log=" + new File(tmp.getRoot(), "install.log").getPath());
        pb.redirectErrorStream(true);
        pb.redirectOutput(out);
        assertEquals(0, pb.start().waitFor());
        String text = new String(Files.readAllBytes(out.toPath()), "UTF-8");

        assertTrue(text, text.contains("LABEL The path /etc/passwd is a file, not a directory."));
        assertTrue(text, text.contains("LABEL Choose the Home Directory"));
        assertTrue(text, text.contains("LIST " + System.getProperty("java.vendor")));
        File dir = new File(home, "demo_1.0");
        assertTrue(text, text.contains("LABEL The Demo Product has been installed in " + dir.getPath()));
        // the silent definition's post-install steps: the Delete class the uninstaller runs
        assertTrue(new File(home, "utils/utils.jar").exists());
        String props = new String(Files.readAllBytes(new File(dir, "config/demo.properties").toPath()), "UTF-8");
        assertTrue(props, props.contains("demo.dir=" + dir.getPath()));
        String product = new String(Files.readAllBytes(new File(dir, ".product.properties").toPath()), "UTF-8");
        assertTrue(product, product.contains("DEMO_JAVA_HOME=" + System.getProperty("java.home")));
        // the progress page's last step applied the patches
        assertTrue(new String(Files.readAllBytes(new File(dir, "lib/demo-lib.txt").toPath()), "UTF-8").contains("patched by DP01"));
        assertFalse("chmod 750", Files.getPosixFilePermissions(new File(dir, "bin/demo.sh").toPath())
                    .contains(PosixFilePermission.OTHERS_READ));
    }

    /**
     * The step pages (pages/progress.xml): one progress page for backup, files, string
     * substitution, samples copy, uninstaller, shortcut and workshop settings, the check, the
     * ISO directory, the security update declined, then the ISO image and final page.
     */
    @Test
    public void stepPagesInstallCopyTheSamplesAndWriteTheIsoImage() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        File home = new File(tmp.getRoot(), "home");
        String text = click(home, "pages/progress.xml", "wait:Directory:", "click:Next",
            "click:Receive security updates through the support account", "click:Yes", "click:Next",
            "wait:Installation Complete", "label", "click:Done");
        assertTrue(text, text.contains("LABEL The Demo Product has been installed in " + new File(home, "demo_1.0")
                   + "; its samples were copied to " + new File(home, "demo_samples") + "."));
        assertTrue(new File(home, "demo_samples/hello.txt").exists());
        assertTrue(new File(home, "demo_1.0/config/installed-1.0.0.0.ok").exists());
        assertTrue(new File(tmp.getRoot(), "wlsve_iso/demo-1.0.iso").exists());
        String records = new String(Files.readAllBytes(new File(home, "demo_1.0/uninstall/demo_uninstall.xml").toPath()), "UTF-8");
        assertTrue("the copy is recorded for the uninstaller", records.contains("demo_samples"));
    }

    /**
     * The option pages (pages/options.xml): welcome with host information, samples copied to a
     * directory typed on the path page, start options, existing Eclipse home, which the Eclipse
     * options offer for the plug-in install, node manager; the choices reach the home.
     */
    @Test
    public void optionPagesApplyTheirChoicesToTheHome() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        File home = new File(tmp.getRoot(), "home");
        File samples = new File(tmp.getRoot(), "my-samples");
        File eclipse = tmp.newFolder("eclipse", "features", "org.eclipse.platform_3.2.0").getParentFile().getParentFile();
        assertTrue(new File(eclipse, "features/org.eclipse.wst_1.5.0").mkdir());
        String text = click(home, "pages/options.xml", "label", "click:Next",
            "click:Also copy them into a directory of my own", "click:Next", "text:" + samples, "click:Next",
            "click:Next", "text:" + eclipse, "click:Next", "click:Next", "click:Next",
            "wait:Installation Complete", "click:Done");
        assertTrue(text, text.contains("IP address"));
        assertTrue(new File(samples, "hello.txt").exists());
        String options = new String(Files.readAllBytes(new File(home, "demo_1.0/config/options.properties").toPath()), "UTF-8");
        assertTrue(options, options.contains("pages.start.readme=true") && options.contains("nodeMgrSvc.install=true")
                   && options.contains("ECLIPSE32_HOME=" + eclipse));
        String tools = new String(Files.readAllBytes(new File(home, "tools/tools.properties").toPath()), "UTF-8");
        assertTrue(tools, tools.contains("INSTALL_ECLIPSE_TYPE=plugin"));
    }

    /**
     * The installed-SDK page (pages/sdk.xml) on the patch examples' home: Next with its JDK
     * selected opens the home's delete list.
     */
    @Test
    public void sdkPageOpensTheDeleteList() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        File home = tmp.newFolder("phome");
        assertEquals(0, new ProcessBuilder("sh", "example/patch/make-home.sh", home.getPath()).start().waitFor());
        String text = click(home, "pages/sdk.xml", "label", "click:Next", "-p:demo:BEAHOME=" + home);
        assertTrue(text, text.contains("LABEL Choose the JDKs"));
        assertTrue(new File(home, "utils/uninstall/toBeDeleted").exists());
    }

    /**
     * Runs a page definition of example/installer with silent answers for the home, playing the
     * steps (those starting with -p: go to the wizard); returns what the run printed.
     */
    private String click(File home, String definition, String... steps) throws Exception {
        File silent = new File(tmp.getRoot(), "silent.xml");
        Files.write(silent.toPath(), ("<bea-installer><input-fields>"
            + "<data-value name=\"BEAHOME\" value=\"" + home.getPath() + "\"/>"
            + "<data-value name=\"DEMO_INSTALL_DIR\" value=\"" + new File(home, "demo_1.0").getPath() + "\"/>"
            + "</input-fields></bea-installer>").getBytes("UTF-8"));
        List cmd = new ArrayList(java.util.Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Duser.home=" + tmp.newFolder().getPath(),
            "-cp", System.getProperty("java.class.path") + File.pathSeparator + "example/installer",
            Clicker.class.getName()));
        List extra = new ArrayList();
        for (int i = 0; i < steps.length; i++) (steps[i].startsWith("-p:") ? extra : cmd).add(steps[i]);
        cmd.addAll(java.util.Arrays.asList("--", "-mode=gui", "-file=example/installer/" + definition,
            "-silent_xml=" + silent, "-log=" + new File(tmp.getRoot(), "install.log").getPath()));
        cmd.addAll(extra);
        File out = new File(tmp.getRoot(), "out.txt");
        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.redirectErrorStream(true);
        pb.redirectOutput(out);
        assertEquals(0, pb.start().waitFor());
        return new String(Files.readAllBytes(out.toPath()), "UTF-8");
    }

    /**
     * Runs the wizard and plays the steps given before "--" on its windows, one every three
     * seconds: wait:TEXT (until a label shows TEXT), click:TEXT (a button, dialogs first), text:VALUE (first text field),
     * enter:VALUE (first text field, then Enter), label (prints the labels shown), list (prints the
     * rows of the lists shown), end (waits for the wizard to end by itself: its exit code is the
     * run's), field:N:VALUE (N-th text field), combo:N (N-th item of the first combo box),
     * select:N (N-th row of the first list).
     */
    public static class Clicker {
        public static void main(String[] args) throws Exception {
            int sep = java.util.Arrays.asList(args).indexOf("--");
            final String[] wizardArgs = new String[args.length - sep - 1];
            System.arraycopy(args, sep + 1, wizardArgs, 0, wizardArgs.length);
            Thread wizard = new Thread() {
                public void run() {
                    com.bea.plateng.wizard.WizardController.main(wizardArgs);
                }
            };
            wizard.start();
            Thread.sleep(3000);
            for (int i = 0; i < sep; i++) {
                final String step = args[i];
                if (step.equals("end")) wizard.join();
                for (int n = 0; step.startsWith("wait:") && n < 60 && !showing(step.substring(5)); n++) {
                    Thread.sleep(500);
                }
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        play(step);
                    }
                });
                Thread.sleep(3000);
            }
            System.exit(0);
        }

        public static void play(String step) {
            String value = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("click:")) {
                for (Object o : shown(AbstractButton.class)) {
                    if (value.equals(((AbstractButton)o).getText())) {
                        ((AbstractButton)o).doClick();
                        return;
                    }
                }
            } else if (step.startsWith("text:") || step.startsWith("enter:")) {
                JTextField t = (JTextField)shown(JTextField.class).get(0);
                t.setText(value);
                if (step.startsWith("enter:")) t.postActionEvent();
            } else if (step.startsWith("field:")) {
                String[] p = step.split(":", 3);
                ((JTextComponent)shown(JTextComponent.class).get(Integer.parseInt(p[1]))).setText(p[2]);
            } else if (step.startsWith("combo:")) {
                ((JComboBox)shown(JComboBox.class).get(0)).setSelectedIndex(Integer.parseInt(value));
            } else if (step.startsWith("select:")) {
                ((JList)shown(JList.class).get(0)).setSelectedIndex(Integer.parseInt(value));
            } else if (step.equals("label")) {
                for (Object o : shown(JLabel.class)) System.out.println("LABEL " + ((JLabel)o).getText());
            } else if (step.equals("list")) {
                for (Object o : shown(JList.class)) {
                    for (int i = 0; i < ((JList)o).getModel().getSize(); i++) System.out.println("LIST " + ((JList)o).getModel().getElementAt(i));
                }
            }
        }

        static boolean showing(String label) {
            for (Object o : shown(JLabel.class)) {
                if (label.equals(((JLabel)o).getText())) return true;
            }
            return false;
        }

        static List shown(Class type) {
            List l = new ArrayList();
            for (int pass = 0; pass < 2; pass++) {
                Window[] ws = Window.getWindows();
                for (int i = 0; i < ws.length; i++) {
                    if (ws[i].isShowing() && (ws[i] instanceof Dialog) == (pass == 0)) find(ws[i], type, l);
                }
            }
            return l;
        }

        static void find(Component c, Class type, List l) {
            if (!c.isShowing()) return;
            if (type.isInstance(c)) l.add(c);
            if (c instanceof Container) {
                Component[] k = ((Container)c).getComponents();
                for (int i = 0; i < k.length; i++) find(k[i], type, l);
            }
        }
    }
}

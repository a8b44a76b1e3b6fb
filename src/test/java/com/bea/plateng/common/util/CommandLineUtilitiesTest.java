/*
 * Runs each small utility through its main and checks the files or text it produced. Some run in
 * this JVM through Mains.call, which captures standard output. Others run as a child java through
 * Mains.run or runJava, which set the working directory and JVM options and return the exit code
 * with merged output. The file and text helpers use ISO-8859-1, so each char is one byte and the é
 * in the line-end test is a single non-ASCII byte. Several tests call sh, echo or touch and so
 * expect a Unix-like system.
 */
package com.bea.plateng.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The small command-line utilities of common.util, each run from its main as users run it. */
public class CommandLineUtilitiesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File file(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
        return f;
    }

    private String text(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }

    @Test
    public void dos2unixThenUnix2dosConvertLineEnds() throws Exception {
        // The input mixes CRLF lines with a final bare LF after a non-ASCII byte, so the
        // conversion must leave that byte alone and keep an ending that is already Unix-style.
        File dos = file("dos.txt", "a\r\nb\r\n\u00e9\n");
        File unix = new File(tmp.getRoot(), "unix.txt");
        Dos2Unix.main(new String[] {dos.getPath(), unix.getPath()});
        assertEquals("a\nb\n\u00e9\n", text(unix));
        // With a single argument the file is rewritten in place, and the lone LF after é must
        // become CRLF like the others.
        Unix2Dos.main(new String[] {unix.getPath()});
        assertEquals("a\r\nb\r\n\u00e9\r\n", text(unix));
    }

    @Test
    public void zipCreatorZipsTheFourFiles() throws Exception {
        // The first four arguments are the input files and the fifth is the zip to create.
        String[] args = new String[5];
        for (int i = 0; i < 4; i++) args[i] = file("f" + i, "file " + i).getPath();
        args[4] = new File(tmp.getRoot(), "out.zip").getPath();
        ZipCreator.main(args);
        ZipFile zip = new ZipFile(args[4]);
        assertEquals(4, zip.size());
        zip.close();
    }

    @Test
    public void executePrintsTheCommandOutput() throws Exception {
        assertTrue(Mains.call(Execute.class, "echo hello there").contains("hello there"));
    }

    @Test
    public void passwordFieldReadsThePasswordFromStandardInput() throws Exception {
        java.io.InputStream in = System.in;
        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        // Standard input holds the password ended by CRLF, then another line; the check expects
        // exactly secret followed by a line separator, so the CR must be dropped and reading must
        // stop at the first line end.
        System.setIn(new java.io.ByteArrayInputStream("secret\r\nnext line\n".getBytes("UTF-8")));
        // The prompt and result go to standard error, so that stream is captured; both streams are
        // restored in finally even if main throws.
        System.setErr(new java.io.PrintStream(buf, true));
        try {
            com.bea.plateng.common.ui.console.PasswordField.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setErr(err);
        }
        assertTrue(buf.toString(), buf.toString().contains("The password entered is: secret" + System.lineSeparator()));
    }

    @Test
    public void detectFreeSpaceReportsTheFileSystem() throws Exception {
        String out = Mains.call(DetectFreeSpace.class, tmp.getRoot().getPath());
        // (?s) lets . cross line ends, and the trailing \s* allows the final newline; the free
        // space must be a positive integer with no leading zero.
        assertTrue(out, out.matches("(?s)fileSystemName='.+' freeSpace='[1-9][0-9]*'\\s*"));
    }

    @Test
    public void detectFreeSpaceWithATempDirectoryWithASpace() throws Exception {
        // Runs in a child java so that the java.io.tmpdir containing a space applies only there
        // and this JVM's property stays unchanged.
        File temp = tmp.newFolder("my temp");
        Mains.Result r = Mains.runJava(tmp.getRoot(), "-Djava.io.tmpdir=" + temp, DetectFreeSpace.class.getName(), tmp.getRoot().getPath());
        assertTrue(r.toString(), r.out.matches("(?s)fileSystemName='.+' freeSpace='[1-9][0-9]*'\\s*"));
    }

    @Test
    public void fileListerExpandsTheWildcard() throws Exception {
        file("one.log", "1");
        file("two.log", "2");
        file("other.txt", "3");
        // The pattern is an absolute path ending in *.log; other.txt sits in the same directory,
        // so matching on the directory alone would fail the check.
        String out = Mains.call(FileListerImpl.class, tmp.getRoot().getPath() + File.separator + "*.log");
        assertTrue(out, out.contains("one.log") && out.contains("two.log"));
        assertFalse(out, out.contains("other.txt"));
    }

    @Test
    public void fileListerMatchesRelativePatternsAndTheLastPieceAtTheEnd() throws Exception {
        file("sales", "1");
        file("resales.txt", "2");
        String sales = File.separator + "sales" + System.lineSeparator();
        // The working directory is the temporary folder, so the relative patterns resolve there.
        // For *s, resales.txt contains an s but does not end in one; for sa*, it contains sa but
        // does not start with it. Both runs must leave it out while listing sales.
        Mains.Result r = Mains.run(tmp.getRoot(), FileListerImpl.class.getName(), "*s");
        assertTrue(r.toString(), r.out.contains(sales) && !r.out.contains("resales.txt"));
        r = Mains.run(tmp.getRoot(), FileListerImpl.class.getName(), "sa*");
        assertTrue(r.toString(), r.out.contains(sales) && !r.out.contains("resales.txt"));
    }

    /** A child that reads its input, then writes more to stderr than a pipe holds. */
    @Test(timeout = 60000)
    public void executeRunsAChildThatReadsInputAndFillsStderr() throws Exception {
        // The script first runs cat, which reads until end of input, then writes 5000 lines to
        // stderr and one to stdout. Exec must give the child end of input and drain stderr while
        // the child runs, or the run would hang until the timeout.
        File script = file("noisy.sh", "cat\ni=0\nwhile [ $i -lt 5000 ]; do echo \"error line $i\" >&2; i=$((i+1)); done\necho done\n");
        Execute exec = new Execute();
        assertTrue(exec.exec("sh " + script.getPath()));
        // Lines are collected without their line ends, so stdout yields the single entry done and
        // stderr one entry per echo.
        assertEquals("[done]", exec.getOutputList().toString());
        assertEquals(5000, exec.getErrorList().size());
    }

    @Test
    public void setExtEnvWritesTheEnvironmentScript() throws Exception {
        SetExtEnv.main(new String[] {tmp.getRoot().getPath()});
        String script = text(new File(tmp.getRoot(), "extEnv.sh"));
        assertTrue(script, script.contains("export EXT_PRE_CLASSPATH"));
    }

    @Test
    public void xmlFactoryInfoIsReadForTheRecordedJvm() throws Exception {
        // The vendor and version are copied from this JVM so they match the child java, which uses
        // the same java.home; the SAX factory name is the value expected in the output.
        Properties p = new Properties();
        p.setProperty("java.vm.vendor", System.getProperty("java.vm.vendor"));
        p.setProperty("java.vm.version", System.getProperty("java.vm.version"));
        p.setProperty("javax.xml.parsers.SAXParserFactory", "org.example.SAXFactory");
        File props = new File(tmp.getRoot(), ".product.properties");
        FileOutputStream os = new FileOutputStream(props);
        p.store(os, null);
        os.close();
        // prod.props.file names the directory holding .product.properties, not the file itself.
        Mains.Result r = Mains.runJava(tmp.getRoot(), "-Dprod.props.file=" + tmp.getRoot().getPath(),
                XMLFactoryInfoHelper.class.getName());
        assertTrue(r.toString(), r.out.contains("Factory Class: org.example.SAXFactory"));
    }

    @Test
    public void renameAndExecReplacesTheFileThenRunsTheCommand() throws Exception {
        File src = file("a.new", "new");
        File dest = file("a.txt", "old");
        File done = new File(tmp.getRoot(), "done");
        Properties p = new Properties();
        // Each ordinary property maps a source path to the destination it replaces; the exec and
        // timeout entries use RenameAndExec's constants and are not renames.
        p.setProperty(src.getAbsolutePath(), dest.getAbsolutePath());
        p.setProperty(RenameAndExec.EXEC_PROPERTY, "touch " + done.getAbsolutePath());
        p.setProperty(RenameAndExec.TIMEOUT_PROPERTY, "5000");
        File props = new File(tmp.getRoot(), "renameexec.properties");
        FileOutputStream os = new FileOutputStream(props);
        p.store(os, null);
        os.close();

        Mains.Result r = Mains.run(tmp.getRoot(), RenameAndExec.class.getName(), "-verbose", props.getPath());
        assertEquals(r.toString(), 0, r.code);
        assertEquals("new", text(dest));
        assertFalse(src.exists());
        // The touched file is polled for up to 50 × 100 ms, about five seconds, instead of checked
        // once after the child exits.
        for (int i = 0; i < 50 && !done.exists(); i++) Thread.sleep(100);
        assertTrue(done.exists());
    }

    @Test
    public void classLoadCallsMainOfTheNamedClass() throws Exception {
        File src = file("in.txt", "some text to pack");
        File packed = new File(tmp.getRoot(), "in.z");
        // ClassLoad is given the class, the method name main, an argument string and a -D option;
        // with setInternal(true) the test expects the call in this JVM, which is why sample.prop
        // is visible here afterwards.
        ClassLoad load = new ClassLoad(ZLIBUtils.class.getName(), "main", null,
                "-c " + src.getPath() + " " + packed.getPath(), "-Dsample.prop=1");
        load.setInternal(true);
        ClassLoader before = Thread.currentThread().getContextClassLoader();
        assertTrue(load.load());
        assertTrue(packed.length() > 0);
        assertEquals("1", System.getProperty("sample.prop"));
        // The context class loader must be the very object seen before load, so load is expected
        // to put it back after the call.
        assertSame("context loader given back", before, Thread.currentThread().getContextClassLoader());
    }
}

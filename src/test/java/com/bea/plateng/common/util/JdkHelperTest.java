/*
 * Builds a fake JDK home with a lib directory and an executable bin/java shell script that rejects
 * every option except -version, for which it prints an old-style version line to stderr;
 * getJdkVersion must read 1.6.0_05 from that line.
 */
package com.bea.plateng.common.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JdkHelperTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** A launcher that knows no -XshowSettings (before Java 7): the version comes from -version. */
    @Test
    public void readsTheVersionOfAnOldJavaHome() throws Exception {
        File home = tmp.newFolder("jdk");
        new File(home, "lib").mkdir();
        File java = new File(tmp.newFolder("jdk", "bin"), "java");
        Files.write(java.toPath(), ("#!/bin/sh\n"
            + "if [ \"$1\" != -version ]; then echo \"Unrecognized option: $1\" >&2; exit 1; fi\n"
            + "echo 'java version \"1.6.0_05\"' >&2\n").getBytes("UTF-8"));
        java.setExecutable(true);
        assertEquals("1.6.0_05", JdkHelper.getJdkVersion(home));
    }
}

/*
 * Runs Checksum as a thread over a 200000-byte file. It checks that the Observer notifications add
 * up to the file length and that the thread ends shut down. It also checks that the CRC32 computed
 * by java.util.zip is accepted as a decimal string and, through the static compare, as an int.
 */
package com.bea.plateng.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Observable;
import java.util.Observer;
import java.util.zip.CRC32;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChecksumTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void threadReportsProgressAndChecksTheDecimalCrc() throws Exception {
        File f = tmp.newFile("archive.jar");
        byte[] data = new byte[200000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);
        Files.write(f.toPath(), data);
        CRC32 crc = new CRC32();
        crc.update(data);

        // A one-element array lets the anonymous observer add to a count the test method can read;
        // null arguments are skipped, and any other argument carries a chunk's byte count in its
        // first int.
        final long[] bytes = new long[1];
        Checksum sum = new Checksum(f);
        sum.addObserver(new Observer() {
            public void update(Observable o, Object arg) {
                if (arg != null) bytes[0] += ((int[]) arg)[0];
            }
        });
        Thread t = new Thread(sum);
        t.start();
        t.join();

        assertTrue(sum.isShutdown());
        assertEquals(data.length, bytes[0]);
        assertTrue(sum.isCRCValid(Long.toString(crc.getValue())));
        // The long CRC is cast to int, so a value above Integer.MAX_VALUE arrives negative, and
        // compareFileChksum is expected to accept that form too.
        assertTrue(Checksum.compareFileChksum((int) crc.getValue(), f));
        assertFalse(Checksum.compareFileChksum("12345", f));
    }
}

/*
 * Tests DownloadRequest and Downloader against an in-process HttpServer on a free local port
 * serving a 50000-byte payload: /archive.jar honours Range, while /whole.jar and /chunked.jar
 * ignore it. The cases are a resumed partial file with a CRC32 check, a request with a failing
 * member, an unknown size, a response with no content length, a partial file replaced by a full
 * response, and a resume that races a pause. Waiter records the final event and releases a latch,
 * so each test waits only a bounded time.
 */
package com.bea.plateng.common.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Downloads through DownloadRequest/Downloader from a local HTTP server that honours Range.
 */
public class DownloadRequestTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private final byte[] payload = new byte[50000];

    @Before
    public void start() throws Exception {
        // Multiplying by 31 and truncating to a byte varies the bytes, so a resume at the wrong
        // offset would change the file's content.
        for (int i = 0; i < payload.length; i++) payload[i] = (byte) (i * 31);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/archive.jar", (HttpExchange ex) -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            // All non-digits are stripped from the header, so "bytes=12345-" gives 12345, the
            // offset to send from.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // A ranged request gets 206 and the length of the remaining bytes, for example 50000 -
            // 12345 = 37655.
            ex.sendResponseHeaders(range == null ? 200 : 206, payload.length - from);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(payload, from, payload.length - from);
            }
        });
        // both ignore Range and send the whole file, /chunked.jar without a content length
        HttpHandler whole = (HttpExchange ex) -> {
            // A length of 0 makes HttpServer use chunked encoding, so /chunked.jar sends no
            // Content-Length.
            ex.sendResponseHeaders(200, ex.getRequestURI().getPath().equals("/chunked.jar") ? 0 : payload.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(payload);
            }
        };
        server.createContext("/whole.jar", whole);
        server.createContext("/chunked.jar", whole);
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private URL url(String path) throws Exception {
        return new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    /** Collects the request's final event. */
    static class Waiter implements DownloadListener {
        /**
         * Counted down once, at the first final event.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Written on the download thread and read by the test thread.
         */
        volatile DownloadEvent last;
        volatile String outcome;
        public void downloadInit(DownloadEvent e) {}
        public void downloadBegun(DownloadEvent e) {}
        public void dataTransfer(DownloadEvent e) {}
        public void downloadPaused(DownloadEvent e) {}
        public void downloadResumed(DownloadEvent e) {}
        public void downloadFailed(DownloadEvent e) { end("failed", e); }
        public void downloadCanceled(DownloadEvent e) { end("canceled", e); }
        public void downloadComplete(DownloadEvent e) { end("complete", e); }
        /**
         * outcome and last are set before countDown, so a thread that returns from await sees
         * both.
         */
        private void end(String o, DownloadEvent e) { outcome = o; last = e; done.countDown(); }
    }

    @Test
    public void resumesPartialFileAndVerifiesChecksum() throws Exception {
        File target = new File(tmp.getRoot(), "cache/archive.jar");
        target.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(target)) {
            fos.write(payload, 0, 12345); // an interrupted earlier download
        }
        CRC32 crc = new CRC32();
        crc.update(payload);
        // The checksum is the CRC32 value in decimal, and the expected size is 50000; the 12345
        // bytes on disk make the size invalid.
        DownloadFile dlf = new DownloadFile(target, url("/archive.jar"), String.valueOf(crc.getValue()), payload.length);
        assertTrue(!dlf.isSizeValid());

        DownloadRequest dr = new DownloadRequest("test");
        dr.setTransferBufferSize(1024);
        dr.addMember(dlf);
        Waiter w = new Waiter();
        dr.addDownloadListener(w);
        dr.download(2);

        assertTrue(w.done.await(30, TimeUnit.SECONDS));
        assertEquals("complete", w.outcome);
        assertEquals(1, dr.getCompleteCount());
        // Only the rest was fetched: 50000 - 12345 = 37655 bytes.
        assertEquals(payload.length - 12345, w.last.getTotalBytesTransferred());
        assertArrayEquals(payload, Files.readAllBytes(target.toPath()));
        assertTrue(dlf.isLocal());
        assertTrue(dlf.isDownloadRequired());
    }

    @Test
    public void missingFileFailsTheRequest() throws Exception {
        DownloadRequest dr = new DownloadRequest("test");
        DownloadFile good = new DownloadFile(new File(tmp.getRoot(), "a.jar"), url("/archive.jar"), null, payload.length);
        // No context serves /missing.jar, so the server answers with an error status.
        DownloadFile bad = new DownloadFile(new File(tmp.getRoot(), "b.jar"), url("/missing.jar"), null, 10);
        dr.addMember(good);
        dr.addMember(bad);
        Waiter w = new Waiter();
        dr.addDownloadListener(w);
        dr.download();

        assertTrue(w.done.await(30, TimeUnit.SECONDS));
        assertEquals("failed", w.outcome);
        assertNotNull(w.last.getRootCause());
        // The good member still completes and stays on disk, though the request as a whole fails.
        assertEquals(1, dr.getCompleteCount());
        assertTrue(good.isLocal());
        assertTrue(!bad.isLocal());
        assertTrue(Arrays.equals(payload, Files.readAllBytes(good.getFile().toPath())));
    }

    private Waiter download(DownloadFile dlf) throws Exception {
        DownloadRequest dr = new DownloadRequest("test");
        dr.addMember(dlf);
        Waiter w = new Waiter();
        dr.addDownloadListener(w);
        dr.download();
        assertTrue(w.done.await(30, TimeUnit.SECONDS));
        return w;
    }

    @Test
    public void missingFileOfUnknownSizeFails() throws Exception {
        // A size of 0 is passed for the missing file.
        Waiter w = download(new DownloadFile(new File(tmp.getRoot(), "b.jar"), url("/missing.jar"), null, 0));
        assertEquals("failed", w.outcome);
        assertNotNull(w.last.getRootCause());
    }

    @Test
    public void fileWithoutContentLengthCompletes() throws Exception {
        File target = new File(tmp.getRoot(), "a.jar");
        Waiter w = download(new DownloadFile(target, url("/chunked.jar"), null, payload.length));
        assertEquals("complete", w.outcome);
        assertArrayEquals(payload, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void partialFileIsReplacedWhenServerSendsTheWholeFile() throws Exception {
        File target = new File(tmp.getRoot(), "a.jar");
        try (FileOutputStream fos = new FileOutputStream(target)) {
            fos.write(payload, 0, 12345);
        }
        // The server answers 200 with the whole file despite the partial one, so the 12345 old
        // bytes must not stay in front; the result must equal the payload exactly.
        Waiter w = download(new DownloadFile(target, url("/whole.jar"), null, payload.length));
        assertEquals("complete", w.outcome);
        assertArrayEquals(payload, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void resumeBetweenThePauseCheckAndTheWaitIsNotLost() throws Exception {
        File target = new File(tmp.getRoot(), "a.jar");
        Downloader d = new Downloader(new DownloadFile(target, url("/archive.jar"), null, payload.length));
        final CountDownLatch begun = new CountDownLatch(1);
        Waiter w = new Waiter() {
            public void downloadBegun(DownloadEvent e) { begun.countDown(); }
        };
        d.addDownloadListener(w);
        Thread t = new Thread(d);
        t.setDaemon(true);
        // Holding d's monitor, the test pauses before starting the thread, so the thread sees the
        // pause and then blocks trying to take the monitor to wait. resume is called while it is
        // blocked, after its pause check and before its wait; the download must still finish.
        synchronized (d) {
            d.pause();
            t.start();
            // the download thread has seen the pause and waits for the lock to wait on
            assertTrue(begun.await(30, TimeUnit.SECONDS));
            // Polls for up to 30 seconds until the thread is BLOCKED on d's monitor.
            for (int i = 0; i < 3000 && t.getState() != Thread.State.BLOCKED; i++) Thread.sleep(10);
            assertEquals(Thread.State.BLOCKED, t.getState());
            d.resume();
        }
        // The resume must not be lost: the download has to complete within 10 seconds.
        assertTrue(w.done.await(10, TimeUnit.SECONDS));
        assertEquals("complete", w.outcome);
        assertArrayEquals(payload, Files.readAllBytes(target.toPath()));
    }
}

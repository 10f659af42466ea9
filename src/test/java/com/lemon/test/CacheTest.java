/*
 * Tests cache trimming and the asynchronous downloader against the app's cache directory. The trim
 * case builds files of set sizes and ages with fill and checks which ones CacheCleaner.trimCache
 * leaves. The download cases enqueue a DownloadItem on an AsyncDownloader and poll with waitFor
 * until its callback reports. One runs against a local socket that cuts the body short; the other
 * fetches a picture URL whose file is then read back through DeviceUtils.loadThumbnail.
 */
package com.lemon.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.Prefs;
import com.lemon.c.bzjl.download.AsyncDownloader;
import com.lemon.c.bzjl.download.CacheCleaner;
import com.lemon.c.bzjl.download.DownloadItem;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class CacheTest extends AppTestBase {

    /**
     * Creates one file per size, named f0, f1 and so on, sized with setLength so no bytes need
     * writing. Each later file gets a modification time one second earlier, so f0 is the newest
     * and the last file the oldest.
     */
    private static File[] fill(File dir, long... sizes) throws Exception {
        File[] files = new File[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            files[i] = new File(dir, "f" + i);
            try (RandomAccessFile f = new RandomAccessFile(files[i], "rw")) {
                f.setLength(sizes[i]);
            }
            // Written newest first, so age and order of creation differ.
            files[i].setLastModified(2000000000000L - i * 1000L);
        }
        return files;
    }

    @Test
    public void trimDeletesOldestThirdFromTenMillionBytes() throws Exception {
        File below = Files.createTempDirectory("below").toFile();
        // These sizes add up to 9,999,999 bytes, one short of ten million, and the test expects
        // every file to survive the trim.
        File[] kept = fill(below, 2000000, 2000000, 2000000, 2000000, 1999999, 0);
        CacheCleaner.trimCache(below.getPath());
        for (File f : kept) {
            assertTrue(f.exists());
        }

        File at = Files.createTempDirectory("at").toFile();
        // Here the sizes add up to exactly 10,000,000 bytes. Of six files a third is two, so the
        // two oldest, f5 and f4, must go even though f5 holds no bytes, leaving four.
        File[] files = fill(at, 2000000, 2000000, 2000000, 2000000, 2000000, 0);
        CacheCleaner.trimCache(at.getPath());
        assertEquals(4, at.list().length);
        assertFalse(files[5].exists());
        assertFalse(files[4].exists());
        assertTrue(files[3].exists());
    }

    @Test
    public void brokenDownloadLeavesNoFile() throws Exception {
        // An AtomicReference holds the outcome because the callback may run on another thread;
        // null means it has not reported yet.
        AtomicReference<Boolean> result = new AtomicReference<>();
        AsyncDownloader downloader = new AsyncDownloader(Prefs.getInstance().getCachePath(),
                (tag, ok) -> result.set(ok));
        // Port 0 lets the system pick a free port, backlog 1 fits the single connection, and
        // binding to loopback keeps the server local.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread peer = new Thread(() -> {
                try (Socket s = socket.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // Reads the request headers up to the blank line that ends them, so the reply
                    // goes out only after the whole request has arrived.
                    while (!request.readLine().isEmpty()) {
                    }
                    // The connection drops inside a chunk of 1024 bytes, after 100 of them.
                    s.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n"
                            + "x".repeat(100)).getBytes(StandardCharsets.US_ASCII));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            peer.start();
            DownloadItem item = new DownloadItem();
            item.url = "http://127.0.0.1:" + socket.getLocalPort() + "/pic/broken.png";
            downloader.enqueue(item);
            waitFor("the download's end", () -> result.get() != null);
            // Joined only after the callback has fired, so the peer has closed its socket before
            // the server socket is closed.
            peer.join();
        }
        assertFalse(result.get());
        // broken.png is the last part of the URL; the cut-off body must leave no file of that name
        // in the cache.
        assertFalse(new File(Prefs.getInstance().getCachePath(), "broken.png").exists());
    }

    @Test
    public void downloadedPictureIsReadBackUnderTheSameName() {
        String url = picture(2, "金色麦田").picUrl;
        // Before the download the cache holds no copy, so no thumbnail can be made yet.
        assertNull(DeviceUtils.loadThumbnail(url, 90, 160));
        AtomicBoolean done = new AtomicBoolean();
        AsyncDownloader downloader = new AsyncDownloader(Prefs.getInstance().getCachePath(),
                (tag, ok) -> done.set(ok && tag == 7));
        DownloadItem item = new DownloadItem();
        item.url = url;
        item.tag = 7;
        downloader.enqueue(item);
        waitFor("the download", done::get);
        // The test expects the picture stored as p2.png, and loadThumbnail to find it again from
        // the same URL, scaled to the asked width of 90.
        assertTrue(new File(Prefs.getInstance().getCachePath(), "p2.png").isFile());
        Bitmap bitmap = DeviceUtils.loadThumbnail(url, 90, 160);
        assertNotNull(bitmap);
        assertEquals(90, bitmap.getWidth());
    }
}

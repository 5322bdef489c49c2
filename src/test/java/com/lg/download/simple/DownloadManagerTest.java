/*
 * Tests the DownloadManager wrapper of this package on top of com.lg.ndownload, end to end over
 * HTTP. start builds an ndownload config with two threads, registers a Recorder for the id and
 * starts the download. Files are written into a temporary folder that standIn.server serves under
 * /files/, or they are answered by small HttpServer hosts whose handler the test gives.
 * standIn.server keeps the Range header of each request per file under files.ranges/<name>, and
 * files.cut/<name> limits how much of a file it sends, which lets tests check what was asked and
 * force broken transfers. Results are checked byte for byte and against DownloadDatabase rows.
 */
package com.lg.download.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.lg.common.AppExecutors;
import com.lg.ndownload.DownloadConfigBuilder;
import com.lg.ndownload.DownloadDatabase;
import com.lg.ndownload.DownloadEntry;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.download.DownloadError;
import app.download.DownloadStatus;
import app.download.connection.HttpConnection;
import standin.ServerRule;

/** Downloads through the wrapper as the game saves and the app update use it, from the stand-in file host. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /** Two blocks of the downloader's 50 MiB size (and an odd byte). */
    private static final int BIG = 50 * 1024 * 1024 + 3;
    /**
     * This is where the two threads split the file, by integer division: 52428803 / 2 = 26214401.
     * Block 0 is bytes 0 to 26214400, and block 1 starts at 26214401.
     */
    private static final int HALF = BIG / 2;

    @Rule
    public ServerRule standIn = new ServerRule();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File served;
    private String dir;
    private final List<HttpServer> hosts = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        served = tmp.newFolder("served");
        // dir ends with a separator so that dirPath plus file name, joined as the completion
        // callback in downloadsAFileInTwoBlocks joins them, is a valid path.
        dir = tmp.newFolder("downloads").getAbsolutePath() + File.separator;
        standIn.server.put("files.dir", new JsonPrimitive(served.getAbsolutePath()));
    }

    @After
    public void stopHosts() {
        // Stopping with no delay frees each host's port and threads before the next test.
        hosts.forEach(host -> host.stop(0));
    }

    @Test
    public void downloadsAFileInTwoBlocks() throws Exception {
        serve("big.zip", BIG);
        List<Object> entities = new CopyOnWriteArrayList<>();
        // defaultListener is shared by every download, so the callback keeps only the COMPLETED
        // status of the id big.
        SimpleDownloadListener.defaultListener.addStatusCallback((entity, status) -> {
            if (entity.getId().equals("big") && status == DownloadStatus.COMPLETED) {
                entities.add(entity.getDirPath() + entity.getFileName());
            }
            return null;
        });
        Recorder recorder = start("big", "big.zip");

        recorder.awaitEnd();
        assertEquals(Arrays.asList("DOWNLOADING", "COMPLETED"), recorder.statuses);
        assertEquals(BIG, recorder.size);
        assertEquals(100f, recorder.progress, 0.001f);
        assertEquals(Arrays.asList(dir + "big.zip"), entities);
        assertSameFile("big.zip");
        // A set is compared because the two block requests run on separate threads in no fixed
        // order. The empty entry is the request sent without a Range, and one ranged request
        // follows for each block.
        assertEquals(new HashSet<>(Arrays.asList("", "bytes=0-" + (HALF - 1), "bytes=" + HALF + "-" + BIG)),
                new HashSet<>(ranges("big.zip")));
        // A finished download leaves no row in DownloadDatabase.
        assertNull(DownloadDatabase.getInstance().queryById("big"));
    }

    @Test
    public void restartFetchesOnlyWhatDownloadDbLacks() throws Exception {
        serve("resume.zip", BIG);
        // With the cut at 20000 bytes the first run ends early. Block 0 holds between 1 and 20000
        // bytes while block 1 completes, and both facts are saved in the row.
        standIn.server.put("files.cut/resume.zip", new JsonPrimitive(20000));
        start("resume", "resume.zip").awaitEnd();
        DownloadEntry saved = DownloadDatabase.getInstance().queryById("resume");
        long block0 = saved.blockDownloadedRanges.get(0);
        assertTrue(block0 > 0 && block0 <= 20000);
        assertTrue(saved.blockCompletions.get(1));

        // The app starts again: the task is gone, its row in download.db stays.
        Field tasks = com.lg.ndownload.DownloadManager.class.getDeclaredField("tasks");
        // Dropping the task from the private tasks map of the ndownload DownloadManager leaves
        // only the database row, as after a new process. A cut of -1 then lets the whole file
        // through.
        tasks.setAccessible(true);
        ((Map<?, ?>) tasks.get(com.lg.ndownload.DownloadManager.getInstance())).remove("resume");
        standIn.server.put("files.cut/resume.zip", new JsonPrimitive(-1));
        // Requests made so far are counted so that only the new ones are compared. There must be
        // exactly one, from the saved offset of block 0 to its end, with no request without a
        // Range and none for the finished block 1.
        int before = ranges("resume.zip").size();
        Recorder recorder = start("resume", "resume.zip");

        recorder.awaitEnd();
        assertTrue(recorder.statuses.contains("COMPLETED"));
        assertSameFile("resume.zip");
        assertEquals(Arrays.asList("bytes=" + block0 + "-" + (HALF - 1)),
                ranges("resume.zip").subList(before, ranges("resume.zip").size()));
    }

    @Test
    public void errorsEndInOnErrorAfterTheRetries() throws Exception {
        serve("drop.zip", 100000);
        standIn.server.put("files.cut/drop.zip", new JsonPrimitive(10000));
        int closedPort;
        // The socket closes when the try block ends, so connecting to its port is refused unless
        // something else takes the port in between.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder missing = start("missing", "missing.zip");
        Recorder refused = start("refused", "http://127.0.0.1:" + closedPort + "/files/x.zip");
        Recorder dropped = start("drop", "drop.zip");

        missing.awaitEnd();
        assertEquals(Arrays.asList("DOWNLOADING", "AUTOPAUSED", "HTTP_NOT_FOUND"), missing.statuses);
        refused.awaitEnd();
        assertEquals(Arrays.asList("DOWNLOADING", "AUTOPAUSED", "PRE_DOWNLOAD_INTERNAL_ERROR"), refused.statuses);
        dropped.awaitEnd();
        assertFalse(dropped.statuses.contains("COMPLETED"));
        assertEquals("DOWNLOAD_CONNECTION_ERROR", dropped.statuses.get(dropped.statuses.size() - 1));
        // Once a try brings no byte, three more tries, then the error.
        List<String> tries = ranges("drop.zip");
        assertEquals(Collections.nCopies(3, "bytes=10000-100000"), tries.subList(tries.size() - 3, tries.size()));
        // The fourth request from the end must differ, which proves the run of identical retries
        // is exactly three long.
        assertNotEquals("bytes=10000-100000", tries.get(tries.size() - 4));
    }

    @Test
    public void removeStopsTheTaskAndDropsItsRow() throws Exception {
        serve("gone.zip", BIG);
        Recorder recorder = start("gone", "gone.zip");
        // Waiting for the first progress makes sure the transfer is under way when it is removed.
        assertTrue(recorder.progressed.await(30, TimeUnit.SECONDS));

        DownloadManager.INSTANCE.removeDownload("gone");
        assertNull(DownloadDatabase.getInstance().queryById("gone"));
        assertEquals(DownloadStatus.UNKNOWN, com.lg.ndownload.DownloadManager.getInstance().getStatus("gone"));
        // The pause gives the block threads time to stop. The statuses must end at PAUSED with no
        // error or COMPLETED, and the row must still be absent afterwards, so no stopping thread
        // wrote it back.
        Thread.sleep(3000);
        assertEquals(Arrays.asList("DOWNLOADING", "PAUSED"), recorder.statuses);
        assertNull(DownloadDatabase.getInstance().queryById("gone"));

        // Started again under the same id, it downloads from the start.
        int before = ranges("gone.zip").size();
        Recorder again = start("gone", "gone.zip");
        again.awaitEnd();
        assertTrue(again.statuses.contains("COMPLETED"));
        assertSameFile("gone.zip");
        // With the row gone there is nothing to resume, so block 0 is asked for again from byte 0.
        assertTrue(ranges("gone.zip").subList(before, ranges("gone.zip").size()).contains("bytes=0-" + (HALF - 1)));
    }

    @Test
    public void aServerThatIgnoresRangesGivesTheWholeFileWithOrWithoutItsLength() throws Exception {
        serve("whole.zip", 100000);
        byte[] body = Files.readAllBytes(new File(served, "whole.zip").toPath());
        String url = host(exchange -> {
            // no Accept-Ranges and every Range ignored; "chunked" answers without a length
            boolean head = exchange.getRequestMethod().equals("HEAD");
            // In the JDK HttpServer a length of -1 sends no body, as a HEAD answer needs, and 0
            // sends a chunked body of any length. The chunked file therefore arrives with no
            // Content-Length.
            exchange.sendResponseHeaders(200, head ? -1 : exchange.getRequestURI().getPath().contains("chunked") ? 0 : body.length);
            exchange.getResponseBody().write(head ? new byte[0] : body);
            exchange.close();
        });
        Recorder plain = start("plain", url + "whole.zip");
        Recorder chunked = start("chunked", url + "chunked.zip");

        plain.awaitEnd();
        chunked.awaitEnd();
        assertTrue(plain.statuses.contains("COMPLETED"));
        assertTrue(chunked.statuses.contains("COMPLETED"));
        // Each download is stored under its id plus .zip, so plain.zip and chunked.zip are both
        // compared against the one served file.
        assertEquals(-1L, Files.mismatch(new File(served, "whole.zip").toPath(), new File(dir, "plain.zip").toPath()));
        assertEquals(-1L, Files.mismatch(new File(served, "whole.zip").toPath(), new File(dir, "chunked.zip").toPath()));
    }

    @Test
    public void rangesAnsweredWithoutTheirHeaderAreUsed() throws Exception {
        serve("ranged.zip", BIG);
        byte[] body = Files.readAllBytes(new File(served, "ranged.zip").toPath());
        List<String> asked = new CopyOnWriteArrayList<>();
        String url = host(exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            boolean head = exchange.getRequestMethod().equals("HEAD");
            // The log holds the method and the Range, with null for a request that has none, such
            // as the HEAD.
            asked.add(exchange.getRequestMethod() + " " + range);
            int from = 0;
            int to = body.length - 1;
            if (range != null) {
                String[] ends = range.substring("bytes=".length()).split("-");
                from = Integer.parseInt(ends[0]);
                // Math.min keeps the end inside the body, so copyOfRange never runs past it. The
                // answer is 206 with a Content-Range but never an Accept-Ranges header.
                to = Math.min(to, Integer.parseInt(ends[1]));
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, head ? -1 : to - from + 1);
            exchange.getResponseBody().write(head ? new byte[0] : Arrays.copyOfRange(body, from, to + 1));
            exchange.close();
        });
        Recorder recorder = start("ranged", url + "ranged.zip");

        recorder.awaitEnd();
        assertTrue(recorder.statuses.contains("COMPLETED"));
        assertSameFile("ranged.zip");
        // The ranged request for block 0 shows that the downloader split the file, although the
        // server never announced ranges.
        assertTrue(asked.contains("GET bytes=0-" + (HALF - 1)));
    }

    @Test
    public void errorAnswersToABlockOrAfterARedirectAreNoSuccess() throws Exception {
        // moved.zip redirects to forbidden.zip on the same host, which answers 403 with a two-byte
        // body. Any other path answers an unranged request with 200, Accept-Ranges and 1000 zero
        // bytes, then fails every ranged request with 500. The block transfer of broken.zip must
        // therefore end in an error, not COMPLETED.
        String url = host(exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/moved.zip")) {
                exchange.getResponseHeaders().set("Location",
                        "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/forbidden.zip");
                exchange.sendResponseHeaders(302, -1);
            } else if (path.equals("/forbidden.zip")) {
                exchange.sendResponseHeaders(403, 2);
                exchange.getResponseBody().write("no".getBytes());
            } else if (exchange.getRequestHeaders().getFirst("Range") == null) {
                exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
                exchange.sendResponseHeaders(200, 1000);
                exchange.getResponseBody().write(new byte[1000]);
            } else {
                exchange.sendResponseHeaders(500, -1);
            }
            exchange.close();
        });
        Recorder broken = start("broken", url + "broken.zip");
        Recorder moved = start("moved", url + "moved.zip");

        broken.awaitEnd();
        assertFalse(broken.statuses.contains("COMPLETED"));
        assertEquals("DOWNLOAD_CONNECTION_ERROR", broken.statuses.get(broken.statuses.size() - 1));
        moved.awaitEnd();
        assertEquals("RESOURCE_IS_FORBIDDEN", moved.statuses.get(moved.statuses.size() - 1));
    }

    /** A file host of the test's own, answering every request by the given rule. */
    private String host(HttpHandler rule) throws IOException {
        // Port 0 takes a free port, and a cached thread pool lets the block threads be served at
        // once. The returned base URL ends with a slash so file names append directly.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.setExecutor(Executors.newCachedThreadPool());
        host.createContext("/", rule);
        host.start();
        hosts.add(host);
        return "http://127.0.0.1:" + host.getAddress().getPort() + "/";
    }

    private void serve(String name, int size) throws IOException {
        byte[] bytes = new byte[size];
        // Seeding Random with the size gives repeatable bytes that are not all alike, so a block
        // written at the wrong offset fails Files.mismatch.
        new Random(size).nextBytes(bytes);
        Files.write(new File(served, name).toPath(), bytes);
    }

    /** Starts a download as VArchiveHelper.downloadArchive does, with a listener registered for its id. */
    private Recorder start(String id, String file) {
        Recorder recorder = new Recorder();
        // The Recorder is registered with DownloadConfig for the id before the start, so it is in
        // place for the first status.
        DownloadConfig.INSTANCE.addListener(id, recorder);
        // A full http URL is used as given; a bare name is fetched from standIn.server under
        // /files/. Two threads give the two blocks.
        com.lg.ndownload.DownloadConfig config = new DownloadConfigBuilder()
                .setId(id)
                .setFileName(id + ".zip")
                .setUrl(file.startsWith("http") ? file : standIn.server.url() + "/files/" + file)
                .setPathToStore(dir).setHttpClient(new HttpConnection()).setThreadSize(2)
                .setListener(SimpleDownloadListener.defaultListener)
                .setExecutor(AppExecutors.ioExecutor()).build();
        DownloadManager.INSTANCE.startDownload(config);
        return recorder;
    }

    private void assertSameFile(String name) throws IOException {
        assertEquals(-1L, Files.mismatch(new File(served, name).toPath(), new File(dir, name).toPath()));
    }

    private List<String> ranges(String name) {
        List<String> ranges = new ArrayList<>();
        JsonElement list = standIn.server.get("files.ranges/" + name);
        // No list is stored for a file that has had no request, which gives an empty result.
        for (JsonElement range : list == null ? new JsonArray() : list.getAsJsonArray()) {
            ranges.add(range.getAsString());
        }
        return ranges;
    }

    /** Statuses and errors in order, the size, the last progress; ends at COMPLETED or an error. */
    static final class Recorder implements DownloadListener {
        /**
         * Callbacks arrive on download threads while the test thread reads, hence the
         * copy-on-write list, the volatile fields and the latches.
         */
        final List<String> statuses = new CopyOnWriteArrayList<>();
        final CountDownLatch progressed = new CountDownLatch(1);
        final CountDownLatch end = new CountDownLatch(1);
        volatile long size;
        volatile float progress;

        @Override
        public void onSpeedChanged(float speed) {
        }

        @Override
        public void onSizeReceived(long fileSize) {
            size = fileSize;
        }

        @Override
        public void onProgress(float progress) {
            this.progress = progress;
            progressed.countDown();
        }

        @Override
        public void onError(DownloadError error) {
            statuses.add(error.name());
            end.countDown();
        }

        @Override
        public void onStatusChanged(DownloadStatus status) {
            statuses.add(status.name());
            // Only COMPLETED among the statuses releases end, so AUTOPAUSED and PAUSED do not stop
            // the wait. Any onError does release it, and awaitEnd fails the test after 60 seconds.
            if (status == DownloadStatus.COMPLETED) {
                end.countDown();
            }
        }

        void awaitEnd() throws InterruptedException {
            assertTrue(end.await(60, TimeUnit.SECONDS));
        }
    }
}

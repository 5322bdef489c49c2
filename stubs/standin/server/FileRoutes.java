/*
 * Stand-in for the file host that downloads come from (game saves, update APKs). GET and HEAD
 * /files/<name> serve the file <name> from the folder a run puts in the store under "files.dir"
 * (404 when it isn't there), always with Accept-Ranges: bytes. "Range: bytes=S-E" (E optional,
 * past the end means the last byte) gets 206 with exactly those bytes, no Range 200 with the whole
 * file. Each request's Range ("" for none) is kept under "files.ranges/<name>" so a run can read
 * back what was fetched.
 * Test hook: a number N under "files.cut/<name>" makes the server drop the connection of a Range
 * reply that reaches the file's byte N before sending it. Such a reply goes out chunked and is cut
 * before its last chunk, as the JDK's HttpURLConnection reads a Content-Length body that ends early
 * as complete.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public final class FileRoutes implements StandInServer.Route {
    @Override
    public boolean handle(StandInServer server, StandInServer.Request request) throws IOException {
        JsonElement dir = server.get("files.dir");
        if (!request.path.startsWith("/files/") || dir == null) {
            return false;
        }
        String name = request.path.substring("/files/".length());
        File file = new File(dir.getAsString(), name);
        if (!file.isFile()) {
            return false;
        }
        String range = request.header("Range");
        synchronized (server) {
            JsonElement ranges = server.get("files.ranges/" + name);
            JsonArray list = ranges == null ? new JsonArray() : ranges.getAsJsonArray();
            list.add(range == null ? "" : range);
            server.put("files.ranges/" + name, list);
        }
        HttpExchange exchange = request.exchange;
        long size = file.length();
        long start = 0;
        long end = size - 1;
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring("bytes=".length()).split("-", -1);
            start = Long.parseLong(bounds[0]);
            if (!bounds[1].isEmpty()) {
                end = Math.min(Long.parseLong(bounds[1]), size - 1);
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + size);
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if ("HEAD".equals(request.method)) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(end - start + 1));
            exchange.sendResponseHeaders(status, -1);
            return true;
        }
        JsonElement cutAt = server.get("files.cut/" + name);
        long stop = cutAt == null || status == 200 ? end + 1 : cutAt.getAsLong();
        boolean cut = start <= stop && stop <= end;
        stop = cut ? stop : end + 1;
        exchange.sendResponseHeaders(status, cut ? 0 : end - start + 1);
        OutputStream out = exchange.getResponseBody();
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(start);
            byte[] buffer = new byte[64 * 1024];
            for (long left = stop - start; left > 0; ) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                out.write(buffer, 0, n);
                left -= n;
            }
            out.flush();
        }
        if (cut) {
            // The exchange's close then fails on this stream and closes the connection instead of
            // ending the reply.
            exchange.setStreams(null, new OutputStream() {
                @Override
                public void write(int b) throws IOException {
                    throw new IOException("connection cut");
                }

                @Override
                public void close() throws IOException {
                    throw new IOException("connection cut");
                }
            });
        }
        return true;
    }
}

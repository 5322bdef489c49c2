/*
 * Declares a download connection source that opens an HTTP connection with timeouts, a byte range
 * and extra metadata, then reads the response body through getInputStream.
 */
package app.download.connection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

public interface ConnectionSource {
    HttpURLConnection openConnection(String url, int readTimeout, int connectTimeout, long range, long startPosition, long endPosition, HashMap<String, String> meta) throws IOException;

    InputStream getInputStream() throws IOException;

    void addRequestHeaders(String url, HashMap<String, String> meta);
}

/*
 * Opens a GET request with the given timeouts and an optional Range header, and keeps the
 * connection in a field so getInputStream can read its body later; openConnection must therefore
 * run first.
 */
package app.download.connection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class HttpConnection
        implements ConnectionSource {

    /**
     * Null until openConnection runs, so calling getInputStream before it throws
     * NullPointerException.
     */
    protected HttpURLConnection connection;

    @Override
    public InputStream getInputStream()
            throws IOException {
        return this.connection.getInputStream();
    }

    @Override
    public HttpURLConnection openConnection(String url, int readTimeout, int connectTimeout, long range, long startPosition, long endPosition, HashMap<String, String> meta)
            throws IOException {
        this.connection = ((HttpURLConnection) new URL(url).openConnection());

        this.connection.setReadTimeout(readTimeout);
        this.connection.setConnectTimeout(connectTimeout);
        this.connection.setRequestMethod("GET");
        // Headers are added before connect so that a subclass overriding this hook can set request
        // properties from the metadata; the base hook adds nothing.
        addRequestHeaders(url, meta);
        this.connection.setDoInput(true);

        // An explicit start/end window takes precedence over a plain resume offset
        if ((startPosition != -1L) && (endPosition != -1L)) {
            // For example, start 0 and end 1023 send bytes=0-1023, while range 500 with both
            // bounds at -1 sends bytes=500-, and range 0 sends no header.
            this.connection.setRequestProperty("Range", "bytes=" + startPosition + "-" + endPosition);
        } else if (range > 0L) {
            this.connection.setRequestProperty("Range", "bytes=" + range + "-");
        }
        // Redirects are not followed, so a 3xx response reaches the caller unchanged.
        this.connection.setInstanceFollowRedirects(false);
        this.connection.connect();
        return this.connection;
    }

    @Override
    public void addRequestHeaders(String url, HashMap<String, String> meta) {
    }
}

/*
 * Probes a download URL before the transfer starts and reports the result through
 * ConnectionCallback. run rejects an empty URL. download then opens a connection through the
 * configured ConnectionSource, follows 301/302 Location headers (storing each target into the
 * config) and turns 404 and 403 into errors. Otherwise it works out the content length and whether
 * byte ranges work, reserves the target file if it is absent, and calls onConnectionCompleted. Any
 * exception thrown on that path is reported as PRE_DOWNLOAD_INTERNAL_ERROR.
 */
package com.lg.ndownload;

import android.text.TextUtils;

import app.download.DownloadError;
import app.download.connection.ConnectionSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class PreDownloadTask implements Runnable {
    private final DownloadConfig config;
    private final ConnectionCallback listener;
    /**
     * Taken from the config once, at construction. It opens the main request and every redirect
     * hop; the range probe does not use it.
     */
    private final ConnectionSource downloader;

    public PreDownloadTask(DownloadConfig config, ConnectionCallback cb) {
        this.config = config;
        this.listener = cb;
        this.downloader = config.getHttpClient();
    }


    //判断服务器是否支持Range请求
    private boolean isRangeSupported(String url) {
        // Sends a HEAD request for bytes 0-1 over a plain HttpURLConnection, so config meta is not
        // applied. Only a 206 reply counts as support; any other code, or an IOException, yields
        // false.
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("HEAD");
            conn.addRequestProperty("Accept-Ranges", "bytes");
            conn.setRequestProperty("Range", "bytes=0-1");
            conn.setConnectTimeout(config.getConnectTimeout());
            conn.setReadTimeout(config.getReadTimeout());
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }


    private void download() {
        HttpURLConnection conn = null;
        try {
            conn = downloader.openConnection(config.getRedirectedUrl(),
                    config.getReadTimeout(),
                    config.getConnectTimeout(),
                    -1,
                    -1,
                    -1,
                    config.getMeta());

            // A null connection is reported as a connection error rather than thrown.
            if (conn == null) {
                listener.onConnectionError(DownloadError.PRE_DOWNLOAD_CONNECTION_ERROR, null);
                return;
            }
            // Stays empty unless a redirect is followed, and later decides whether onUrlRedirected
            // fires.
            String redirectedUrl = "";
            int count = 0;
            int responseCode = conn.getResponseCode();
            // count starts at 0 and is bumped after each followed redirect, so a non-redirect
            // reply breaks out with count at most 5. After six followed redirects count reaches 6,
            // the loop ends and the check below throws.
            do {
                if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    if (count == 0) {
                        // Fires only for the first redirect, with the original connection still
                        // open.
                        listener.onUrlRedirecting(conn, config);
                    }
                    redirectedUrl = conn.getHeaderField("Location");
                    config.setUrl(redirectedUrl);
                    // The old connection is closed before the next opens, so the finally block
                    // only has the last one left to close.
                    conn.disconnect();
                    conn = downloader.openConnection(config.getRedirectedUrl(),
                            config.getReadTimeout(),
                            config.getConnectTimeout(),
                            -1,
                            -1,
                            -1,
                            config.getMeta());
                    responseCode = conn.getResponseCode();
                } else {
                    break;
                }
            } while (++count <= 5);

            if (count > 5) {
                // Thrown inside the try, so it is caught below and reported as
                // PRE_DOWNLOAD_INTERNAL_ERROR carrying this message.
                throw new RedirectException("Redirect over 5 times with this " + redirectedUrl);
            }

            // The final response, after any redirects, is checked for 404 and 403.
            switch (responseCode) {
                case HttpURLConnection.HTTP_NOT_FOUND:
                    listener.onConnectionError(DownloadError.HTTP_NOT_FOUND, null);
                    return;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    // The 403 body comes from the error stream and becomes the message of the
                    // reported exception.
                    String errorMsg = readStream(conn.getErrorStream());
                    listener.onConnectionError(DownloadError.RESOURCE_IS_FORBIDDEN, new Exception(errorMsg));
                    return;
                default:
                    break;
            }

            // Receives the final connection and the last Location value.
            if (!TextUtils.isEmpty(redirectedUrl)) {
                listener.onUrlRedirected(conn, redirectedUrl);
            }

            // getContentLength returns an int, -1 when the length is unknown or above
            // Integer.MAX_VALUE. The header fallback parses it as a long, so "3000000000" gives
            // 3,000,000,000. A non-numeric header throws NumberFormatException, which ends up as
            // an internal error.
            long length = conn.getContentLength();
            if (length == -1) {  //某些服务器或CDN会在headers里面添加content-length
                String contentLengthHeader = conn.getHeaderField("content-length");
                if (contentLengthHeader != null) {
                    long fileSize = Long.parseLong(contentLengthHeader);
                    if (fileSize != -1) {
                        length = fileSize;
                    }
                }
            }
            boolean isRange;
            String acceptRanges = conn.getHeaderField("Accept-Ranges");
            // Needs an exact, case-sensitive "bytes". Anything else, including a missing header,
            // costs an extra HEAD probe against the redirected URL.
            if ("bytes".equals(acceptRanges)) {
                isRange = true;
            } else {
                isRange = isRangeSupported(config.getRedirectedUrl());
            }

            // The name is appended with no separator, so the store path must end with one:
            // "downloads" + "a.bin" gives "downloadsa.bin".
            File file = new File(config.getPathToStore() + config.getFileName());
            // An existing file is left as it is and its size is not reset. If the parent directory
            // cannot be made, no file is created, yet completion is still reported.
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (parent != null && (parent.exists() || parent.mkdirs())) {
                    try (RandomAccessFile accessFile = new RandomAccessFile(file, "rw")) {
                        // Reserves the full length up front so later writes can go to any offset;
                        // an unknown length (-1) reserves nothing.
                        if (length != -1) {
                            accessFile.setLength(length);
                        }
                    }
                }
            }

            listener.onConnectionCompleted(length, isRange);
        } catch (Exception e) {
            listener.onConnectionError(DownloadError.PRE_DOWNLOAD_INTERNAL_ERROR, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Joins lines with no line breaks between them, decodes with the platform default charset and
     * closes the reader.
     */
    private String readStream(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }

    @Override
    public void run() {
        // Checked before any network work so an empty or null URL fails fast.
        if (TextUtils.isEmpty(config.getRedirectedUrl())) {
            listener.onConnectionError(DownloadError.EMPTY_URL, null);
            return;
        }
        download();
    }
}

/*
 * Callbacks through which a connection probe reports failure, the content length with range
 * support, and URL redirects.
 */
package com.lg.ndownload;

import app.download.DownloadError;

import java.net.URLConnection;

interface ConnectionCallback {

    void onConnectionError(DownloadError error,Exception e);

    void onConnectionCompleted(long contentLength, boolean isRangeSupport);

    void onUrlRedirected(URLConnection urlConnection, String redirectedUrl);

    void onUrlRedirecting(URLConnection urlConnection, DownloadConfig config);

}

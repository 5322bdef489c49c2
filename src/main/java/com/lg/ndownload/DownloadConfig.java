/*
 * Holds the settings of one download, normally built by DownloadConfigBuilder. The constructor
 * swaps a null retry handler for DefaultRetryHandler and a null meta map for an empty one, and the
 * getters supply defaults: 5-second timeouts while unset, an empty file name for null, and the
 * original URL when meta holds no redirect.
 */
package com.lg.ndownload;

import app.download.connection.ConnectionSource;
import app.download.listener.DownloadListener;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class DownloadConfig {


    private String url;
    private String id;
    private String fileName;
    private String packageName;
    private String pathToStore;
    private Executor executor;
    /**
     * -1 means unset; getReadTimeout and getConnectTimeout then return 5000 ms, and the
     * constructor sets neither timeout, so only the setters change them.
     */
    private int readTimeout = -1;
    private int connectTimeout = -1;
    private static final int DEFAULT_READ_TIMEOUT = 5 * 1000;
    private static final int DEFAULT_CONNECT_TIMEOUT = 5 * 1000;
    /**
     * Stays -1 only through the private constructor; the builder passes its own threadSize, which
     * is 0 if never set.
     */
    private int downloadThreadSize = -1;
    private HashMap<String, String> meta;

    private ConnectionSource httpClient;
    private DownloadListener downloadListener;
    private RetryHandler errorRetryHandler;

    private DownloadConfig() {
    }

    public DownloadConfig(String url,String fileName,String packageName, String pathToStore, String id,
                          ConnectionSource httpClient, DownloadListener downloadListener,
                          RetryHandler errorRetryHandler,
                          int downloadThreadSize,
                          Executor executor,
                          HashMap<String, String> meta) {
        this.url = url;
        this.fileName=fileName;
        this.packageName=packageName;
        this.id = id;
        this.executor = executor;
        this.httpClient = httpClient;
        this.pathToStore = pathToStore;
        this.downloadListener = downloadListener;
        this.downloadThreadSize = downloadThreadSize;
        if (errorRetryHandler != null) {
            this.errorRetryHandler = errorRetryHandler;
        } else {
            this.errorRetryHandler = new DefaultRetryHandler();
        }
        if (meta != null) {
            this.meta = meta;
        } else {
            this.meta = new HashMap<>();
        }

    }

    public int getConnectTimeout() {
        return connectTimeout > -1 ? connectTimeout : DEFAULT_CONNECT_TIMEOUT;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    /**
     * Returned as stored, with no default applied, unlike the timeouts.
     */
    public int getDownloadThreadSize() {
        return downloadThreadSize;
    }

    public RetryHandler getErrorRetryHandler() {
        return errorRetryHandler;
    }

    public Executor getExecutor() {
        return executor;
    }

    public String getFileName() {
        return fileName== null ? "" : fileName ;
    }

    /**
     * The "download_redirected_url" meta entry, when present, overrides url; a key mapped to null
     * yields null rather than url.
     */
    public String getRedirectedUrl(){
        return getMeta().containsKey("download_redirected_url") ?
                getMeta().get("download_redirected_url") : url;
    }

    public ConnectionSource getHttpClient() {
        return httpClient;
    }

    /**
     * Same field as getDownloadListener; setListener and setDownloadListener also write this one
     * field.
     */
    public DownloadListener getListener() {
        return downloadListener;
    }

    /**
     * Recreates the map if setMeta was given null, so getRedirectedUrl and other callers never get
     * null.
     */
    public HashMap<String, String> getMeta() {
        if(meta == null) meta = new HashMap<>();
        return meta;
    }

    public String getPackageName() {
        return packageName ;
    }

    public String getPathToStore() {
        return pathToStore;
    }

    public int getReadTimeout() {
        return readTimeout > -1 ? readTimeout : DEFAULT_READ_TIMEOUT;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setMeta(HashMap<String, String> meta) {
        this.meta = meta;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * Changes url only; a redirect stored in meta is still preferred by getRedirectedUrl.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}

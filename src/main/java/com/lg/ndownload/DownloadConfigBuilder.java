/*
 * Fluent builder for DownloadConfig: each setter stores one value and returns this for chaining,
 * and build hands every field to the public DownloadConfig constructor. Timeouts are not set here
 * and can only be changed on the built config.
 */
package com.lg.ndownload;

import app.download.connection.ConnectionSource;
import app.download.listener.DownloadListener;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class DownloadConfigBuilder {
    private String url;
    private String id;
    private String pathToStore;
    private String fileName;
    private String packageName;
    private Executor executor;
    private DownloadListener listener;
    private ConnectionSource httpClient;
    private HashMap<String, String> meta;
    private RetryHandler errorRetryHandler;
    /**
     * Defaults to 0 when setThreadSize is never called and is passed on unchanged, so the -1 unset
     * marker of DownloadConfig never applies through the builder.
     */
    private int threadSize;
    public DownloadConfigBuilder(){
    }

    public DownloadConfigBuilder setExecutor(Executor executor) {
        this.executor = executor;
        return this;
    }

    public DownloadConfigBuilder setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadConfigBuilder setThreadSize(int threadSize) {
        this.threadSize = threadSize;
        return this;
    }

    public DownloadConfigBuilder setErrorRetryHandler(RetryHandler errorRetryHandler) {
        this.errorRetryHandler = errorRetryHandler;
        return this;
    }

    public DownloadConfigBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadConfigBuilder setHttpClient(ConnectionSource httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    public DownloadConfigBuilder setMeta(HashMap<String, String> meta) {
        this.meta = meta;
        return this;
    }

    public DownloadConfigBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public DownloadConfigBuilder setPathToStore(String pathToStore) {
        this.pathToStore = pathToStore;
        return this;
    }

    public DownloadConfigBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public DownloadConfigBuilder setUrl(String url) {
        this.url = url;

        return this;
    }

    /**
     * Each call makes a new config from the current fields; a non-null meta map is stored by
     * reference in every config built from this builder, while a null handler or map is replaced
     * inside DownloadConfig.
     */
    public DownloadConfig build(){
       return new DownloadConfig(url, fileName,packageName,pathToStore,id, httpClient,listener,
               errorRetryHandler,threadSize,executor,meta);
    }
}

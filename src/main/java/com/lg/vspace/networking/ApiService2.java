package com.lg.vspace.networking;

/**
 * Interface representing network communication.
 */
public interface ApiService2 {
}

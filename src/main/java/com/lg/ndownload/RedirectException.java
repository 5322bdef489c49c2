/*
 * Raised when a download URL keeps redirecting past the allowed hops.
 */
package com.lg.ndownload;

public class RedirectException extends Exception {
    public RedirectException(String message) {
        super(message);
    }
}

/*
 * Holds integer response codes as compile-time constants in a class that cannot be instantiated
 * from outside; INSTANCE is its only object.
 */
package com.lg.common.networking;


import org.jetbrains.annotations.NotNull;

public final class ResponseCode {
    @NotNull
    public static final ResponseCode INSTANCE = new ResponseCode();
    /**
     * CODE_OK matches the HTTP success status, while the other codes are six digits long, so none
     * of them equals a three-digit HTTP status.
     */
    public static final int CODE_OK = 200;
    public static final int CODE_400100 = 400100;
    public static final int CODE_401001 = 401001;
    public static final int CODE_403001 = 403001;
    public static final int CODE_403005 = 403005;
    public static final int CODE_403006 = 403006;
    public static final int CODE_403007 = 403007;
    public static final int CODE_403008 = 403008;
    public static final int CODE_404001 = 404001;

    private ResponseCode() {}
}

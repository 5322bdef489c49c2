package com.lg.common.networking;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\t\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\r", d2 = {"Lcom/lg/common/networking/ResponseCode;",
        "", "()V", "failToRefreshToken", "", "failToRegister", "failToVerifyCode", "failure", "illegalNickname", "ok",
        "repeatedNickname", "userNotLogin", "wechatNotBind", "commons_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public final class ResponseCode {
    @NotNull
    public static final ResponseCode INSTANCE = new ResponseCode();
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

package com.lg.login;

import com.lody.virtual.client.e.l_2;

import i.i0;

import m.b.a.d_2;

@i0(d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0010\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0013\u001a\u00020\u0004R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u000e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0010\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0011\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0012\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0014"}, d2 = {"Lcom/lg/login/Constants;", "", "()V", "HOST_JUMP_TO_WEB", "", "INTENT_ABOUT", "INTENT_DATA_TITLE", "INTENT_DATA_TYPE", "INTENT_HOME", "INTENT_SETTINGS", "INTENT_TYPE", "INTENT_USE_DEFAULT_TOOLBAR", "INTENT_WEB", "KEY_AUTHORIZE_DB_NAME", "KEY_TOKEN", "KEY_URL", "KEY_USER_AVATAR", "KEY_USER_ID", "KEY_USER_NAME", "getUriAuthorizationString", "login_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public final class Constants {
    @d_2
    public static final String KEY_AUTHORIZE_DB_NAME = "authorize.db";
    @d_2
    public static final String KEY_TOKEN = "token";
    @d_2
    public static final String KEY_USER_ID = "user_id";
    @d_2
    public static final String KEY_USER_NAME = "user_name";
    @d_2
    public static final String KEY_USER_AVATAR = "user_avatar";
    @d_2
    public static final String INTENT_TYPE = "intent_type";
    @d_2
    public static final String INTENT_USE_DEFAULT_TOOLBAR = "intent_use_default_toolbar";
    @d_2
    public static final String INTENT_HOME = "intent_home";
    @d_2
    public static final String INTENT_WEB = "intent_web";
    @d_2
    public static final String INTENT_SETTINGS = "intent_settings";
    @d_2
    public static final String INTENT_ABOUT = "intent_about";
    @d_2
    public static final String INTENT_DATA_TYPE = "type";
    @d_2
    public static final String INTENT_DATA_TITLE = "data_plain_title";
    @d_2
    public static final String HOST_JUMP_TO_WEB = "jump_to_web";
    @d_2
    public static final String KEY_URL = "key_url";
    @d_2
    public static final Constants INSTANCE;
    
   private Constants() {
      super();
   }

    @d_2
    public final String getUriAuthorizationString() {
        return l_2.i().K0() ? "content://com.lg.vspace.AuthorizationProvider" : "content://com.lg.vspace.ext.AuthorizationProvider";
    }

    static {
      Constants instance = new Constants();
      INSTANCE = instance;
   }
}

/*
 * Holds the fixed keys used for the authorization database, stored user fields, intent extras and
 * web-jump routing, and picks the authorization content-provider URI for the current process. All
 * members are static constants except getUriAuthorizationString(), which asks VirtualCore at each
 * call which of two provider URIs to return.
 */
package com.lg.login;

import com.lody.virtual.client.core.VirtualCore;


import org.jetbrains.annotations.NotNull;

public final class Constants {
    @NotNull
    public static final String KEY_AUTHORIZE_DB_NAME = "authorize.db";
    @NotNull
    public static final String KEY_TOKEN = "token";
    @NotNull
    public static final String KEY_USER_ID = "user_id";
    @NotNull
    public static final String KEY_USER_NAME = "user_name";
    @NotNull
    public static final String KEY_USER_AVATAR = "user_avatar";
    @NotNull
    public static final String INTENT_TYPE = "intent_type";
    @NotNull
    public static final String INTENT_USE_DEFAULT_TOOLBAR = "intent_use_default_toolbar";
    @NotNull
    public static final String INTENT_HOME = "intent_home";
    @NotNull
    public static final String INTENT_WEB = "intent_web";
    @NotNull
    public static final String INTENT_SETTINGS = "intent_settings";
    @NotNull
    public static final String INTENT_ABOUT = "intent_about";
    @NotNull
    public static final String INTENT_DATA_TYPE = "type";
    @NotNull
    public static final String INTENT_DATA_TITLE = "data_plain_title";
    @NotNull
    public static final String HOST_JUMP_TO_WEB = "jump_to_web";
    @NotNull
    public static final String KEY_URL = "key_url";
    @NotNull
    public static final Constants INSTANCE;
    
   /**
    * Private so the only instance is the one the static block stores in INSTANCE.
    */
   private Constants() {
      super();
   }

    /**
     * Reads VirtualCore.get().isMainPackage() on every call rather than caching it, so each call
     * returns the URI matching the current answer: true gives the com.lg.vspace authority, false
     * the com.lg.vspace.ext one.
     */
    @NotNull
    public final String getUriAuthorizationString() {
        return VirtualCore.get().isMainPackage() ? "content://com.lg.vspace.AuthorizationProvider" : "content://com.lg.vspace.ext.AuthorizationProvider";
    }

    static {
      // Runs once when the class is initialised, so INSTANCE is set before any code can read it.
      Constants instance = new Constants();
      INSTANCE = instance;
   }
}

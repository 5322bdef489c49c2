package com.lg.login.entity;

/** The reply of POST /tokens/refresh (ApiService.refreshToken); nothing reads its fields. */
public final class LoginTokenEntity {
}

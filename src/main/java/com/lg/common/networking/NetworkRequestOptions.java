package com.lg.common.networking;

import com.bumptech.glide.request.RequestOptions;

/** The app's own request options type, which NetworkRequestManager keeps as its stored options. */
public final class NetworkRequestOptions extends RequestOptions {
}

/*
 * Replaces Glide's RequestManager so that every request it starts is built by a
 * NetworkRequestBuilder and its default options are stored as NetworkRequestOptions. as() is the
 * single factory: asBitmap, asDrawable, asFile, asGif, the download methods and the load overloads
 * call the superclass, which creates the builder through as() and configures it, and the result is
 * cast back. setRequestOptions wraps plain options before storing them. The two default-option
 * methods share the manager's monitor, so their updates are serialized.
 */
package com.lg.common.networking;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class NetworkRequestManager extends RequestManager {

    public NetworkRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Passes the lifecycle and tree node straight to the superclass, which ties pausing,
        // resuming and clearing of this manager's requests to them.
        super(glide, lifecycle, treeNode, context);
    }

    // Plain options are wrapped so the app's own options type is always set.
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        if (toSet instanceof NetworkRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // apply copies every option set on toSet onto a fresh NetworkRequestOptions, e.g. a
            // plain RequestOptions with centerCrop() is stored as a NetworkRequestOptions with
            // centerCrop().
            super.setRequestOptions(new NetworkRequestOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    public NetworkRequestManager addDefaultRequestListener(RequestListener<Object> listener) {
        // The listener is attached to every request this manager starts, in addition to any
        // listener set on a single builder.
        return (NetworkRequestManager) super.addDefaultRequestListener(listener);
    }

    @NonNull
    @Override
    public synchronized NetworkRequestManager applyDefaultRequestOptions(@NonNull RequestOptions options) {
        // Synchronized on the manager, so it cannot interleave with setDefaultRequestOptions on the same instance.
        return (NetworkRequestManager) super.applyDefaultRequestOptions(options);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> NetworkRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> cls) {
        // Every builder this manager creates comes from here. The casts in the as...() and download methods and
        // the load overloads hold only while the superclass creates its builders through as().
        return new NetworkRequestBuilder<>(this.glide, this, cls, this.context);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<Bitmap> asBitmap() {
        // Decodes straight to Bitmap; like the other as...() methods, it returns a new builder on
        // each call.
        return (NetworkRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<Drawable> asDrawable() {
        // The load overloads below start from the builder this returns.
        return (NetworkRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<File> asFile() {
        return (NetworkRequestBuilder<File>) super.asFile();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<GifDrawable> asGif() {
        // Loads whose data is not a GIF fail instead of falling back to a still image.
        return (NetworkRequestBuilder<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<File> download(@Nullable Object obj) {
        // Equivalent to downloadOnly().load(obj): the data for obj is fetched into the disk cache
        // and reported as the cached File.
        return (NetworkRequestBuilder<File>) super.download(obj);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<File> downloadOnly() {
        // Uses the download-only options, so the source data is cached on disk and handed back as
        // a File without being decoded.
        return (NetworkRequestBuilder<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload is asDrawable() followed by the builder's load of the same model, so
        // the result is always a Drawable builder.
        return (NetworkRequestBuilder<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (NetworkRequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (NetworkRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<Drawable> load(@Nullable File file) {
        return (NetworkRequestBuilder<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<Drawable> load(@Nullable @RawRes @DrawableRes Integer id) {
        return (NetworkRequestBuilder<Drawable>) super.load(id);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<Drawable> load(@Nullable Object model) {
        return (NetworkRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<Drawable> load(@Nullable String str) {
        return (NetworkRequestBuilder<Drawable>) super.load(str);
    }

    @Override
    @CheckResult
    @Deprecated
    public NetworkRequestBuilder<Drawable> load(@Nullable URL url) {
        return (NetworkRequestBuilder<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<Drawable> load(@Nullable byte[] bytes) {
        return (NetworkRequestBuilder<Drawable>) super.load(bytes);
    }

    @NonNull
    @Override
    public synchronized NetworkRequestManager setDefaultRequestOptions(@NonNull RequestOptions options) {
        // Replaces the defaults outright, unlike applyDefaultRequestOptions, which merges into
        // them; builders created by as() afterwards pick up whichever defaults are current.
        return (NetworkRequestManager) super.setDefaultRequestOptions(options);
    }
}

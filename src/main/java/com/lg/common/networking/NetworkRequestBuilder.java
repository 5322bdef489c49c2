/*
 * Subclasses Glide's RequestBuilder so that every chained option call keeps the
 * NetworkRequestBuilder type: each override forwards to the superclass and casts the result back,
 * adding no behaviour of its own. NetworkRequestManager.as() creates fresh builders through the
 * four-argument constructor. getDownloadOnlyRequest makes File-typed copies through the
 * two-argument one. Option calls normally change and return this builder, but after autoClone()
 * they return a modified copy, so callers must keep chaining on the returned value. The casts rely
 * on the superclass returning this builder or a clone of it, and a clone made by Object.clone
 * keeps this subclass as its runtime class.
 */
package com.lg.common.networking;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

public class NetworkRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Carries over the settings of other but produces results of transcodeClass;
     * getDownloadOnlyRequest uses it to switch an existing builder to File.
     */
    NetworkRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Package-private, so only code in this package, such as NetworkRequestManager.as(), creates
     * fresh builders; the requestManager passed here is the one that tracks the request once it is
     * started.
     */
    NetworkRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass,
                          @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // With true, the load fails instead of fetching from the source whenever the resource is
        // in neither the memory nor the disk cache.
        return (NetworkRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variants apply the transformation only to resource types it can handle and
        // let others through unchanged, whereas centerCrop() and the other plain forms fail on a
        // type they cannot transform.
        return (NetworkRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> optionalCenterInside() {
        return (NetworkRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (NetworkRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> optionalFitCenter() {
        return (NetworkRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (NetworkRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> NetworkRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
        // Registers the transformation for resource class cls only; decoded resources of any other
        // class are not affected by it.
        return (NetworkRequestBuilder<TranscodeType>) super.optionalTransform(cls, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> override(int size) {
        // Shorthand for a square override, e.g. override(200) loads at 200×200 pixels whatever
        // size the target view has.
        return (NetworkRequestBuilder<TranscodeType>) super.override(size);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the target size instead of waiting for the view to be measured.
        return (NetworkRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> placeholder(@DrawableRes int id) {
        // Shown while the load runs; the resource-id and Drawable forms clear each other, so the
        // last call wins.
        return (NetworkRequestBuilder<TranscodeType>) super.placeholder(id);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (NetworkRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        // Orders this load against other pending loads; it does not cancel or pause anything.
        return (NetworkRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> NetworkRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // Stores a decoder or loader option keyed by Option; a second call with the same option
        // replaces the earlier value.
        return (NetworkRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        // The key is mixed into the cache keys, so changing it, for example to a file's
        // modification time, makes the same model miss the cache and load again.
        return (NetworkRequestBuilder<TranscodeType>) super.signature(key);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float value) {
        // Scales the target size, e.g. 0.5 on a 400×300 target loads at 200×150; the annotation
        // limits the value to 0 through 1.
        return (NetworkRequestBuilder<TranscodeType>) super.sizeMultiplier(value);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        // Affects only the in-memory cache; whether the disk cache is used is decided by
        // diskCacheStrategy.
        return (NetworkRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> addListener(
        @Nullable RequestListener<TranscodeType> listener) {
        // Appends to the listeners already set, whereas listener() replaces all of them.
        return (NetworkRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        // Used when resource-id placeholder, error and fallback drawables are resolved.
        return (NetworkRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Merges options on top of this builder: values set in options override the ones here, and
        // options they leave unset keep their current value.
        return (NetworkRequestBuilder<TranscodeType>) super.apply(options);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // Starts a second load of the same model at a fraction of the target size and shows it
        // until the full load finishes, e.g. 0.25 on a 400×400 target gives a 100×100 preview.
        return (NetworkRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @NonNull
    @Override
    public NetworkRequestBuilder<TranscodeType> autoClone() {
        // After this, each option call returns a modified clone and leaves this builder as it was,
        // so one configured builder can serve as a shared template.
        return (NetworkRequestBuilder<TranscodeType>) super.autoClone();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
        // Runs the given builder alongside the main load as its preview; null removes a thumbnail
        // set earlier.
        return (NetworkRequestBuilder<TranscodeType>) super.thumbnail(builder);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> centerCrop() {
        // Scales to fill the target and crops what overflows, e.g. a 400×200 image in a 100×100
        // target is scaled to 200×100 and its middle 100×100 is kept.
        return (NetworkRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> list) {
        return (NetworkRequestBuilder<TranscodeType>) super.thumbnail(list);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> centerInside() {
        // Scales down only, never up, so the whole image fits inside the target; a 50×50 image in
        // a 100×100 target stays 50×50.
        return (NetworkRequestBuilder<TranscodeType>) super.centerInside();
    }

    @SafeVarargs
    @NonNull
    @Override
    @CheckResult
    public final NetworkRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... builders) {
        // The final modifier is required because @SafeVarargs is allowed here only on final
        // methods; subclasses therefore cannot override this overload.
        return (NetworkRequestBuilder<TranscodeType>) super.thumbnail(builders);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> circleCrop() {
        return (NetworkRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int value) {
        // Timeout in milliseconds for loaders that honour it, such as the default HTTP fetcher;
        // the annotation forbids negative values.
        return (NetworkRequestBuilder<TranscodeType>) super.timeout(value);
    }

    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> clone() {
        return (NetworkRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Replaces any Bitmap transformation set earlier instead of adding to it; the varargs form
        // is the way to apply several.
        return (NetworkRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> decode(@NonNull Class<?> cls) {
        // Sets the class the data is decoded into before it is transcoded to TranscodeType.
        return (NetworkRequestBuilder<TranscodeType>) super.decode(cls);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> NetworkRequestBuilder<TranscodeType> transform(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
        return (NetworkRequestBuilder<TranscodeType>) super.transform(cls, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> disallowHardwareConfig() {
        // Keeps decoded bitmaps out of Bitmap.Config.HARDWARE, which is required when code reads
        // or draws the pixels in software.
        return (NetworkRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // Combines the transformations into one and applies them in argument order, e.g.
        // centerCrop followed by rounded corners rounds the already cropped image.
        return (NetworkRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Chooses which data, the source, the transformed result, both or neither, is written to
        // and read from the disk cache.
        return (NetworkRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    @Deprecated
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Deprecated like the method it overrides. It takes the same argument list as transform.
        return (NetworkRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> dontAnimate() {
        return (NetworkRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> transition(
        @NonNull TransitionOptions<?, ? super TranscodeType> options) {
        // Sets the animation used when the resource is shown; the wildcard lets options written
        // for a supertype of TranscodeType be reused here.
        return (NetworkRequestBuilder<TranscodeType>) super.transition(options);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> dontTransform() {
        // Removes every transformation set so far, including ones merged in through apply().
        return (NetworkRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (NetworkRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        // Decides how large sources are scaled down while decoding, before any transformation
        // runs.
        return (NetworkRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (NetworkRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        // Used when bitmaps are written to the disk cache.
        return (NetworkRequestBuilder<TranscodeType>) super.encodeFormat(compressFormat);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int value) {
        // Quality from 0 to 100, which matters only for lossy formats such as JPEG.
        return (NetworkRequestBuilder<TranscodeType>) super.encodeQuality(value);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> error(@DrawableRes int id) {
        // Shown when the load fails; as with placeholder, the id and Drawable forms clear each
        // other.
        return (NetworkRequestBuilder<TranscodeType>) super.error(id);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (NetworkRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @NonNull
    @Override
    public NetworkRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
        // The given request starts only if the main one fails, and its result is shown in place of
        // an error drawable.
        return (NetworkRequestBuilder<TranscodeType>) super.error(builder);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> error(Object obj) {
        // Builds the error request for obj as a model, reusing this builder's settings.
        return (NetworkRequestBuilder<TranscodeType>) super.error(obj);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> fallback(@DrawableRes int id) {
        // Shown instead of starting a load when the model is null; with no fallback set, the error
        // drawable is used in its place.
        return (NetworkRequestBuilder<TranscodeType>) super.fallback(id);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (NetworkRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> fitCenter() {
        // Scales keeping the aspect ratio so the whole image fits inside the target, e.g. 400×200
        // into 100×100 becomes 100×50.
        return (NetworkRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        // A preferred bitmap config that a decoder may ignore, so it is a hint rather than a
        // guarantee.
        return (NetworkRequestBuilder<TranscodeType>) super.format(format);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> frame(
        @IntRange(from = 0) long value) {
        // For video models, picks the frame at this time position; the annotation forbids negative
        // values.
        return (NetworkRequestBuilder<TranscodeType>) super.frame(value);
    }

    @NonNull
    @Override
    @CheckResult
    protected NetworkRequestBuilder<File> getDownloadOnlyRequest() {
        // The result is built with the copy constructor rather than taken from super, so the
        // File-typed builder is this subclass no matter what the superclass would create. The
        // current builder's settings are carried over first and RequestBuilder.DOWNLOAD_ONLY_OPTIONS is then
        // applied on top, so it wins wherever both set the same thing.
        return new NetworkRequestBuilder<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // Replaces every listener set so far with this one; null removes them all.
        return (NetworkRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        // Bitmap and Drawable models are already decoded, so they are not written to the disk
        // cache.
        return (NetworkRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (NetworkRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (NetworkRequestBuilder<TranscodeType>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (NetworkRequestBuilder<TranscodeType>) super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer id) {
        // Resource ids are combined with a signature derived from the app's version, so cached
        // copies are not reused across app updates.
        return (NetworkRequestBuilder<TranscodeType>) super.load(id);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> load(@Nullable Object obj) {
        return (NetworkRequestBuilder<TranscodeType>) super.load(obj);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> load(@Nullable String str) {
        // The string is resolved by the registered loaders, for example as a URL, a file path or a
        // content URI.
        return (NetworkRequestBuilder<TranscodeType>) super.load(str);
    }

    @Override
    @CheckResult
    @Deprecated
    public NetworkRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (NetworkRequestBuilder<TranscodeType>) super.load(url);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> load(@Nullable byte[] bytes) {
        return (NetworkRequestBuilder<TranscodeType>) super.load(bytes);
    }

    @NonNull
    @Override
    public NetworkRequestBuilder<TranscodeType> lock() {
        // Locks the options: later changes to a locked builder throw unless autoClone() was
        // called, in which case they go to a copy.
        return (NetworkRequestBuilder<TranscodeType>) super.lock();
    }
}

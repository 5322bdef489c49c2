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

/**
 * Glide request builder whose chaining methods return this subclass, so a call chain started from
 * NetworkRequestManager keeps the NetworkRequestBuilder type to the end. It adds no state or
 * behaviour of its own; every override passes its arguments to the superclass unchanged.
 */
public class NetworkRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Copies the settings of an existing builder into a new one that produces the given transcode
     * class. Package-private, so only code in this package creates builders this way.
     */
    NetworkRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Creates a fresh builder for one manager. NetworkRequestManager.as uses this constructor,
     * which is what makes every builder it hands out this subclass.
     */
    NetworkRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass,
                          @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> r0(boolean flag) {
        // Each override below narrows only the return type. The cast holds as long as the
        // superclass returns this builder or a clone of it. If a superclass method ever returned a
        // plain RequestBuilder, the cast would throw ClassCastException at the call site.
        return (NetworkRequestBuilder<TranscodeType>) super.r0(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> u0() {
        return (NetworkRequestBuilder<TranscodeType>) super.u0();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> v0() {
        return (NetworkRequestBuilder<TranscodeType>) super.v0();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> w0() {
        return (NetworkRequestBuilder<TranscodeType>) super.w0();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> x0() {
        return (NetworkRequestBuilder<TranscodeType>) super.x0();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> z0(@NonNull Transformation<Bitmap> transformation) {
        return (NetworkRequestBuilder<TranscodeType>) super.z0(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> NetworkRequestBuilder<TranscodeType> C0(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
        return (NetworkRequestBuilder<TranscodeType>) super.C0(cls, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> D0(int size) {
        return (NetworkRequestBuilder<TranscodeType>) super.D0(size);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> E0(int width, int height) {
        return (NetworkRequestBuilder<TranscodeType>) super.E0(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> F0(@DrawableRes int id) {
        return (NetworkRequestBuilder<TranscodeType>) super.F0(id);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> G0(@Nullable Drawable drawable) {
        return (NetworkRequestBuilder<TranscodeType>) super.G0(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (NetworkRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> NetworkRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (NetworkRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        return (NetworkRequestBuilder<TranscodeType>) super.signature(key);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> O0(@FloatRange(from = 0.0d, to = 1.0d) float value) {
        // The annotation documents a range of 0 to 1, but nothing here checks it. Out-of-range
        // values go to the superclass as they are.
        return (NetworkRequestBuilder<TranscodeType>) super.O0(value);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> P0(boolean skip) {
        return (NetworkRequestBuilder<TranscodeType>) super.P0(skip);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> b1(
        @Nullable RequestListener<TranscodeType> listener) {
        return (NetworkRequestBuilder<TranscodeType>) super.b1(listener);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (NetworkRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (NetworkRequestBuilder<TranscodeType>) super.apply(options);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> L1(float sizeMultiplier) {
        return (NetworkRequestBuilder<TranscodeType>) super.L1(sizeMultiplier);
    }

    @NonNull
    @Override
    public NetworkRequestBuilder<TranscodeType> b() {
        return (NetworkRequestBuilder<TranscodeType>) super.b();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> M1(@Nullable RequestBuilder<TranscodeType> builder) {
        return (NetworkRequestBuilder<TranscodeType>) super.M1(builder);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> f() {
        return (NetworkRequestBuilder<TranscodeType>) super.f();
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
    public NetworkRequestBuilder<TranscodeType> g() {
        return (NetworkRequestBuilder<TranscodeType>) super.g();
    }

    @SafeVarargs
    @NonNull
    @Override
    @CheckResult
    public final NetworkRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... builders) {
        return (NetworkRequestBuilder<TranscodeType>) super.thumbnail(builders);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> h() {
        return (NetworkRequestBuilder<TranscodeType>) super.h();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> R0(@IntRange(from = 0) int value) {
        // Declared as non-negative, but the value is passed on without a check here.
        return (NetworkRequestBuilder<TranscodeType>) super.R0(value);
    }

    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the copy is still a NetworkRequestBuilder and
        // the cast holds. The copy is only as deep as the superclass's clone makes it.
        return (NetworkRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> S0(@NonNull Transformation<Bitmap> transformation) {
        return (NetworkRequestBuilder<TranscodeType>) super.S0(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> decode(@NonNull Class<?> cls) {
        return (NetworkRequestBuilder<TranscodeType>) super.decode(cls);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> NetworkRequestBuilder<TranscodeType> V0(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
        return (NetworkRequestBuilder<TranscodeType>) super.V0(cls, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> p() {
        return (NetworkRequestBuilder<TranscodeType>) super.p();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> X0(@NonNull Transformation<Bitmap>... transformations) {
        return (NetworkRequestBuilder<TranscodeType>) super.X0(transformations);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (NetworkRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    @Deprecated
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> Y0(@NonNull Transformation<Bitmap>... transformations) {
        // Deprecated like the method it overrides. It takes the same argument list as X0.
        return (NetworkRequestBuilder<TranscodeType>) super.Y0(transformations);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> s() {
        return (NetworkRequestBuilder<TranscodeType>) super.s();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> transition(
        @NonNull TransitionOptions<?, ? super TranscodeType> options) {
        return (NetworkRequestBuilder<TranscodeType>) super.transition(options);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> t() {
        return (NetworkRequestBuilder<TranscodeType>) super.t();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> Z0(boolean flag) {
        return (NetworkRequestBuilder<TranscodeType>) super.Z0(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (NetworkRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> a1(boolean flag) {
        return (NetworkRequestBuilder<TranscodeType>) super.a1(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (NetworkRequestBuilder<TranscodeType>) super.encodeFormat(compressFormat);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> w(@IntRange(from = 0, to = 100) int value) {
        // Declared as 0 to 100 inclusive; no check is made here.
        return (NetworkRequestBuilder<TranscodeType>) super.w(value);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> x(@DrawableRes int id) {
        return (NetworkRequestBuilder<TranscodeType>) super.x(id);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> y(@Nullable Drawable drawable) {
        return (NetworkRequestBuilder<TranscodeType>) super.y(drawable);
    }

    @NonNull
    @Override
    public NetworkRequestBuilder<TranscodeType> k1(@Nullable RequestBuilder<TranscodeType> builder) {
        return (NetworkRequestBuilder<TranscodeType>) super.k1(builder);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> l1(Object obj) {
        return (NetworkRequestBuilder<TranscodeType>) super.l1(obj);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> z(@DrawableRes int id) {
        return (NetworkRequestBuilder<TranscodeType>) super.z(id);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> A(@Nullable Drawable drawable) {
        return (NetworkRequestBuilder<TranscodeType>) super.A(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> B() {
        return (NetworkRequestBuilder<TranscodeType>) super.B();
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        return (NetworkRequestBuilder<TranscodeType>) super.format(format);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> frame(
        @IntRange(from = 0) long value) {
        // Takes a long, unlike the int-valued setters. Declared as non-negative and not checked
        // here.
        return (NetworkRequestBuilder<TranscodeType>) super.frame(value);
    }

    @NonNull
    @Override
    @CheckResult
    protected NetworkRequestBuilder<File> m1() {
        // The result is built with the copy constructor rather than taken from super, so the
        // File-typed builder is this subclass no matter what the superclass would create. The
        // current builder's settings are carried over first and RequestBuilder.a_16 is then
        // applied on top, so a_16 wins wherever both set the same thing.
        return new NetworkRequestBuilder<>(File.class, this).apply(RequestBuilder.a_16);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> v1(@Nullable RequestListener<TranscodeType> listener) {
        return (NetworkRequestBuilder<TranscodeType>) super.v1(listener);
    }

    @NonNull
    @Override
    @CheckResult
    public NetworkRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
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
        // The id may name either a raw or a drawable resource, and null is accepted.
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
        return (NetworkRequestBuilder<TranscodeType>) super.load(str);
    }

    @Override
    @CheckResult
    @Deprecated
    public NetworkRequestBuilder<TranscodeType> load(@Nullable URL url) {
        // Unlike the other load overloads, the return is not marked @NonNull. It stays deprecated
        // to match the overridden method.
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
    public NetworkRequestBuilder<TranscodeType> q0() {
        return (NetworkRequestBuilder<TranscodeType>) super.q0();
    }
}

/*
 * Supplies one page of T items as an RxJava Observable or Single; either result may be null.
 */
package com.lg.cloud.base;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface OnDataObservable<T> {

    @Nullable
    Observable<List<T>> provideDataObservable(int page);

    @Nullable
    Single<List<T>> provideDataSingle(int page);
}

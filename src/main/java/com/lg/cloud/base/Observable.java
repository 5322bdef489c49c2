package com.lg.cloud.base;

import java.util.ArrayList;

import kotlin.Metadata;

/**
 * 可观察
 */
@Metadata(d1 = "\0\"\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\u0002\b\u0005\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002B\r\u0012\u0006\u0010\u0003\u001a\u00028\0\u00a2\u0006\u0002\u0010\u0004J\u0014\u0010\r\u001a\u00020\u000e2\f\u0010\u000f\u001a\b\u0012\u0004\u0012\u00028\u00000\tJ\u0015\u0010\u0010\u001a\u00020\u000e2\u0006\u0010\u0003\u001a\u00028\0H\u0002\u00a2\u0006\u0002\u0010\u0004J\u0014\u0010\u0011\u001a\u00020\u000e2\f\u0010\u000f\u001a\b\u0012\u0004\u0012\u00028\u00000\tR\u0010\u0010\u0005\u001a\u00028\0X\u0082\u000e\u00a2\u0006\u0004\n\u0002\u0010\u0006R\u001a\u0010\u0007\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\t0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R$\u0010\u0003\u001a\u00028\u00002\u0006\u0010\u0003\u001a\u00028\08F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\u0004\u00a8\u0006\u0012", d2 = {"Lcom/lg/cloud/base/Observable;", "T", "", "value", "(Ljava/lang/Object;)V", "_value", "Ljava/lang/Object;", "observers", "", "Lcom/lg/cloud/base/Observer;", "getValue", "()Ljava/lang/Object;", "setValue", "addObserver", "", "observer", "notifyObservers", "removeObserver", "cloud_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public final class Observable<T extends java.lang.Object> {
    private T _value;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.lg.cloud.base.Observer<T>> observers;
    
    public Observable(T value) {
        super();
        this._value = value;
        this.observers = new ArrayList<>();
    }
    
    public final T getValue() {
        return _value;
    }
    
    public final void setValue(T value) {
        this._value = value;
        notifyObservers(value);
    }
    
    private final void notifyObservers(T value) {
        for (com.lg.cloud.base.Observer<T> observer : observers) {
            observer.onChanged(value);
        }
    }
    
    /**
     * 添加订阅者
     */
    public final void addObserver(@org.jetbrains.annotations.NotNull()
    com.lg.cloud.base.Observer<T> observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
    }
    
    /**
     * 移除订阅者
     */
    public final void removeObserver(@org.jetbrains.annotations.NotNull()
    com.lg.cloud.base.Observer<T> observer) {
        if (!observers.contains(observer)) {
            return;
        }
        observers.remove(observer);
    }
}

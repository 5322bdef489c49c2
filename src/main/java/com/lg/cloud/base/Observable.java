package com.lg.cloud.base;

import java.util.ArrayList;


/**
 * 可观察
 */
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

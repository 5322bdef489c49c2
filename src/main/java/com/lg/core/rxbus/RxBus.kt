package com.lg.core.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** App-wide events: posted once, delivered to every current observer of their type. */
object RxBus {
    private val subject = PublishSubject.create<RxEvent>().toSerialized()

    @JvmStatic
    fun post(event: RxEvent) = subject.onNext(event)

    @JvmStatic
    fun toSimpleObservable(type: RxEvent.Type): Observable<RxEvent> = subject.filter { it.type == type }
}

package com.lg.core.rxbus

/** An app-wide event of one type. */
class RxEvent(val type: Type) {
    enum class Type {
        LOGIN,
        LOGOUT
    }
}

package com.prirero.android.utils.websockets.model

/** The connection events a web page can listen to; an unknown name throws. */
enum class SignalEventType(val type: String) {
    RECONNECTED("reconnected");

    companion object {
        @JvmStatic
        fun fromString(type: String): SignalEventType = values().first { it.type == type }
    }
}

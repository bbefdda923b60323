/*
 * Shares one Handler on the main looper, built on first call with no locking.
 */
package o

import android.os.Handler
import android.os.Looper

private val lazyMainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

fun mainHandler() = lazyMainHandler

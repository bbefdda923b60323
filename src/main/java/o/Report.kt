package o

import common.ErrorReporter

/** Reports an error the app recovers from, with an optional note, and lets the caller carry on. */
fun Throwable.report(message: String? = null) {
    if (message == null) ErrorReporter.report(this) else ErrorReporter.report("PrireRo", message, this)
}

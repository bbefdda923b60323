package o

import common.Logger

/** The camera preview's log lines, written to the app's log. */
internal fun logException(message: String, error: Throwable) {
    Logger.logError(message)
    Logger.logException(error)
}

internal fun logWarning(message: String, error: Throwable) {
    Logger.logWarning("$message ${error.message}")
}

internal fun logMessage(message: String) {
    Logger.log(message)
}

internal fun logText(message: String) {
    Logger.log(message)
}

/*
 * A coroutine exception handler that only logs each uncaught exception through AppLog.
 */
package o

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registered under the key it is given. PdfFileLoader passes CoroutineExceptionHandler's key, so
 * coroutines use it as their handler.
 */
class PdfLoadExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) = AppLog.logError(exception)

}

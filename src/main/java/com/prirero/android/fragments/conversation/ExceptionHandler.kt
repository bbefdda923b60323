/*
 * Passes every exception this handler receives to LogFacade.reportError and does nothing else with
 * it; the key it registers under is supplied by the caller.
 */
package com.prirero.android.fragments.conversation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import o.LogFacade

internal class ExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogFacade.reportError(exception)
    }
}

/*
 * Reports the throwable it receives and emits nothing to the collector it is given.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector

import common.ErrorReporter

internal class CarouselNavFragmentOnCreateViewLambda2 :
    suspend (FlowCollector<List<Map<String, Any?>>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<Map<String, Any?>>>, error: Throwable) {
        ErrorReporter.report(error)
    }
}

/*
 * Turns a stream of scan states into a stream of their loading flags, emitting one boolean for
 * each upstream state.
 */
package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import o.ScanState

internal class CameraLoadingFlow(
    private val flow: Flow<ScanState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { collector.emit(it.loading) }
    }
}

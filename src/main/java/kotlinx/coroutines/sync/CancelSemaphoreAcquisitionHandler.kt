/*
 * Cancellation handler that, when invoked, calls segment.cancel with its stored index and ignores
 * the cause it receives.
 */
package kotlinx.coroutines.sync

import kotlinx.coroutines.CancelHandler

internal class CancelSemaphoreAcquisitionHandler(private val segment: SemaphoreSegment, private val index: Int) :
    CancelHandler() {
    override fun invoke(cause: Throwable?) {
        segment.cancel(index)
    }

    override fun toString(): String = "CancelSemaphoreAcquisitionHandler[$segment, $index]"
}

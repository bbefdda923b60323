/*
 * A coroutine context element that carries a transaction dispatcher and a reference count. Each
 * release decrements the count, and the thread control job is cancelled when the count reaches
 * zero.
 */
package o

import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Job

class TransactionContextElement(
    private val transactionThreadControlJob: Job,
    val transactionDispatcher: ContinuationInterceptor,
) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<TransactionContextElement>
        get() = Key
    /**
     * Starts at zero, so every release must follow an increment; otherwise the count drops below
     * zero and release throws.
     */
    val referenceCount = AtomicInteger(0)

    fun release() {
        val count = referenceCount.decrementAndGet()
        if (count < 0) {
            throw IllegalStateException("Transaction was never started or was already released.")
        } else if (count == 0) {
            transactionThreadControlJob.cancel()
        }
    }

    /**
     * The companion object serves as the key, so looking up TransactionContextElement in a context
     * finds this element.
     */
    companion object Key : CoroutineContext.Key<TransactionContextElement>
}

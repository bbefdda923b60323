/*
 * Declares a suspending cancel for an anchor and image result, with DefaultTaskCanceller as the
 * shared instance.
 */
package o

import coil.request.ImageResult

interface TaskCanceller {

    companion object {
        @JvmField
        val instance: TaskCanceller = DefaultTaskCanceller as TaskCanceller
    }

    suspend fun cancel(anchor: DrawableAnchor, context: ImageResult)
}

package o

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * The shared [TaskCanceller]: runs no transition and hands the result's drawable straight to the
 * anchor, as a success or an error.
 */
internal object DefaultTaskCanceller : TaskCanceller {

    override suspend fun cancel(anchor: DrawableAnchor, context: ImageResult) {
        when (context) {
            is SuccessResult -> anchor.onSuccess(context.drawable)
            is ErrorResult -> anchor.onError(context.drawable)
        }
    }
}

package o

import kotlin.jvm.internal.Lambda

class HandlerPostLambda(private val observer: ApplyObserver) : Lambda<Unit>(1), Function1<ApplyObserver, Unit> {
    override fun invoke(applyObserver: ApplyObserver) {
        // The argument is ignored; each call posts the captured observer's update through its
        // handler.
        observer.handler.post(observer.runUpdate)
    }

    companion object {
        @JvmStatic
        fun runCallback(function: () -> Unit) {
            function()
        }
    }
}

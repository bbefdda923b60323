/*
 * A shared no-argument function that always returns null, used through its INSTANCE singleton.
 */
package o

import kotlin.jvm.internal.Lambda

class EmptyLambda internal constructor() : Lambda<Any?>(0), Function0<Any?> {

    override operator fun invoke(): Any? = null

    companion object {
        @JvmField
        val INSTANCE = EmptyLambda()
    }
}

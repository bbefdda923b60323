package o

import kotlinx.coroutines.CoroutineScope

/**
 * Writes the captured value into target each time it runs, whatever scope it gets.
 */
internal class SetFloatAction(private val value: Float, private val target: FloatState<Float>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target.set(value)
    }
}

package o

import androidx.compose.foundation.MutatePriority
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Moves [scroll] with vertical drags and calls [onClose] when a fling starts
 * with the position at or past [threshold].
 */
class DismissNestedScrollHandler(
    @JvmField val scroll: SheetScrollState,
    private val scope: CoroutineScope,
    private val onClose: () -> Unit,
) : NestedScrollHandler {
    internal var threshold: Float = 0f

    /** Drags are only taken over while this is true. */
    internal var enabled: Boolean = false

    override fun onPreScroll(available: Long, source: Int): Long = when {
        !enabled -> Offset.zero()
        scroll.isBlocked.value -> Offset.zero()
        // Upward drags are taken before the child scrolls, so the sheet moves back toward 0 first.
        NestedScrollSource.isSame(source, NestedScrollSource.drag()) && Offset.getY(available) < 0f -> available.settle()
        else -> Offset.zero()
    }

    override fun onPostScroll(consumed: Long, available: Long, source: Int): Long = when {
        !enabled -> Offset.zero()
        scroll.isBlocked.value -> Offset.zero()
        // Downward drags only move the sheet with what the child left unconsumed.
        NestedScrollSource.isSame(source, NestedScrollSource.drag()) && Offset.getY(available) > 0f -> available.settle()
        else -> Offset.zero()
    }

    override suspend fun onPreFling(available: Long): ZeroVelocity {
        // Close if released at or past the threshold, unless blocked.
        if (!scroll.isBlocked.value &&
            scroll.position.animationState.valueState.value.toFloat() >= threshold
        ) {
            onClose()
        }
        scroll.isDragging.value = false
        return ZeroVelocity.of(ZeroVelocity.zero())
    }

    override suspend fun onPostFling(consumed: Long, available: Long): ZeroVelocity {
        return ZeroVelocity.of(ZeroVelocity.zero())
    }

    /**
     * Moves [scroll] by half the vertical drag, never below 0, and returns the
     * consumed offset. Moves smaller than 0.5 consume nothing.
     */
    private fun Long.settle(): Long {
        scroll.isDragging.value = true
        // Half of the drag is applied. Example: a drag of -40 at position 10 gives -10, clamped to
        // 0, so delta is -10.
        val rawExpected = Offset.getY(this) * 0.5f + scroll.position.animationState.valueState.value.toFloat()
        val expected = rawExpected.coerceAtLeast(0f)
        val delta = expected - scroll.position.animationState.valueState.value.toFloat()
        if (abs(delta) < 0.5f) return Offset.zero()
        scope.launch {
            scroll.mutex.mutate(MutatePriority.UserInput) {
                // The position is read inside the mutate block, so moves queued in a row add up.
                scroll.position.snapTo(scroll.position.animationState.valueState.value.toFloat() + delta)
            }
        }
        // Packed offset with x = 0 and y = delta / 0.5f.
        return Offset.create((0f.toBits().toLong() shl 32) or ((delta / 0.5f).toBits().toLong() and 0xffffffffL))
    }
}

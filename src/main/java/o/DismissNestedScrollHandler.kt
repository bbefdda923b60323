package o

import androidx.compose.foundation.MutatePriority
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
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
) : NestedScrollConnection {
    internal var threshold: Float = 0f

    /** Drags are only taken over while this is true. */
    internal var enabled: Boolean = false

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = when {
        !enabled -> Offset.Zero
        scroll.isBlocked.value -> Offset.Zero
        // Upward drags are taken before the child scrolls, so the sheet moves back toward 0 first.
        source == NestedScrollSource.Drag && available.y < 0f -> available.settle()
        else -> Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = when {
        !enabled -> Offset.Zero
        scroll.isBlocked.value -> Offset.Zero
        // Downward drags only move the sheet with what the child left unconsumed.
        source == NestedScrollSource.Drag && available.y > 0f -> available.settle()
        else -> Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // Close if released at or past the threshold, unless blocked.
        if (!scroll.isBlocked.value &&
            scroll.position.value >= threshold
        ) {
            onClose()
        }
        scroll.isDragging.value = false
        return Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return Velocity.Zero
    }

    /**
     * Moves [scroll] by half the vertical drag, never below 0, and returns the
     * consumed offset. Moves smaller than 0.5 consume nothing.
     */
    private fun Offset.settle(): Offset {
        scroll.isDragging.value = true
        // Half of the drag is applied. Example: a drag of -40 at position 10 gives -10, clamped to
        // 0, so delta is -10.
        val rawExpected = this.y * 0.5f + scroll.position.value
        val expected = rawExpected.coerceAtLeast(0f)
        val delta = expected - scroll.position.value
        if (abs(delta) < 0.5f) return Offset.Zero
        scope.launch {
            scroll.mutex.mutate(MutatePriority.UserInput) {
                // The position is read inside the mutate block, so moves queued in a row add up.
                scroll.position.snapTo(scroll.position.value + delta)
            }
        }
        // Packed offset with x = 0 and y = delta / 0.5f.
        return Offset(0f, delta / 0.5f)
    }
}

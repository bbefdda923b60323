/*
 * Makes a float state follow vertical pre-scroll deltas within [-maxOffset, 0], while every
 * callback reports zero consumed, leaving all deltas to other nested-scroll participants.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class OffsetScrollConnection internal constructor(
    private val state: MutableState<Float>,
    private val maxOffset: Float,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Shift the state by the vertical delta, kept within [-maxOffset, 0]; nothing is consumed
        val delta = available.y
        val old = state.value
        val new = old + delta
        // With maxOffset 100, state -90 and delta -30, the sum -120 is stored as -100; a negative
        // maxOffset gives an empty range, so coerceIn throws IllegalArgumentException.
        state.value = new.coerceIn(-maxOffset, 0f)
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity) = Velocity.Zero

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        Offset.Zero

    override suspend fun onPostFling(consumed: Velocity, available: Velocity) = Velocity.Zero
}

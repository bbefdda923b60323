package com.prirero.android.homefeed

import kotlin.math.roundToInt
import o.ObservedValue
import o.SnapshotApplyConflictException
import o.StateListRetainAll

/**
 * The exception argument is ignored; only the current width is used. For example, 12.6f rounds to
 * 13, giving 0x0000000D. A width of -3 gives 0xFFFFFFFD, because the mask keeps only the low 32
 * bits. roundToInt throws if the width is NaN.
 */
internal class CollapsingToolbarLambda2_1(private val width: ObservedValue<Float>) : Function1<SnapshotApplyConflictException, Any> {
    override fun invoke(it: SnapshotApplyConflictException): Any {
        // the rounded value goes into the low 32 bits, the high 32 bits stay zero
        return StateListRetainAll.box(StateListRetainAll.create(width.value.roundToInt().toLong() and 0xffffffffL))
    }
}

/*
 * Composable wrapper that forwards its captured value, click callback and enabled flag, with the
 * composer, to a single write call.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class TapPressContentWrapper(
    private val value: Long,
    private val onClick: Function0<Unit>,
    private val enabled: Boolean,
    private val changed: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The lowest bit of changed is always set, so changed 4 is passed as 5 and changed 1 stays
        // 1.
        `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.write(value, onClick, enabled,
            p1 as `OffsetKt$offset$$inlined$debugInspectorInfo$1`, changed or 0x0001)
        return Unit
    }
}

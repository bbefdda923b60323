package o

import androidx.compose.runtime.Composer

import kotlin.Unit
import kotlin.jvm.functions.Function2

internal class ConsumeUntilUpContent(
    val content: Function2<Composer?, Int, Unit>,
    val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, int: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((int and 0xb) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Bits 10–12 of changedFlags move down to bits 1–3, e.g. 0x400 gives 2.
            renderContent(content, composer, (changedFlags shr 0x9) and 0xe)
        }
    }
}

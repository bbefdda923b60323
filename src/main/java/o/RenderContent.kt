package o

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

/**
 * Draws a lowered content lambda in the caller's group, handing on the caller's composer and
 * changed flags (ConsumeUntilUpContent).
 */
internal fun renderContent(content: Function2<Composer?, Int, Unit>, composer: Composer?, changed: Int) {
    content.invoke(composer, changed)
}

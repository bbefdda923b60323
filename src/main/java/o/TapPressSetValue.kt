package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class TapPressSetValue(
    private val value: Long,
    private val state: `LazyListItemProviderImplKt$rememberItemProvider$2$1`<Float>
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // The state is read each time this runs, so the float passed is the current one, not the
        // one captured at construction.
        `AppBarKt$TopAppBar$1`.read.write(p1 as `AppBarKt$TopAppBar$1`, value, 0L, 0L,
            state.AudioAttributesCompatParcelizer().toFloat(), null, null, 0, 118, null)
    }
}

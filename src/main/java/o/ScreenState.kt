package o

import java.util.concurrent.atomic.AtomicBoolean

/** A pair of screen flags that are set together and cleared one by one (common.RefreshFlag). */
interface ScreenState {
    val primaryFlag: AtomicBoolean
    val secondaryFlag: AtomicBoolean
}

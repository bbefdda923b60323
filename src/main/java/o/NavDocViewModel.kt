/*
 * Restores a navigation document and home flag from saved state, then passes itself to
 * NavDocBinder while still being constructed.
 */
package o

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.prirero.android.models.navdoc.NavDoc
import java.util.concurrent.atomic.AtomicBoolean

open class NavDocViewModel<T : NavDoc>(callback: SavedStateHandle) : ViewModel() {

    var doc = callback.get<Any?>("nav_doc") as T

    /**
     * A missing or null entry means false.
     */
    var isHome = callback.get<Any?>("is_home") as Boolean? ?: false

    val loaded = AtomicBoolean(false)

    init {
        NavDocBinder(this)
    }

}

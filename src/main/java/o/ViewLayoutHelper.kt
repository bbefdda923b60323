package o

import android.view.View
import androidx.core.view.doOnLayout

/** Runs an action once a view has been laid out: at once if it is, else after its next layout. */
object ViewLayoutHelper {
    fun runAfterLayout(view: View, action: Runnable) {
        view.doOnLayout { action.run() }
    }
}

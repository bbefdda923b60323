package o

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import kotlinx.coroutines.Job

/**
 * Holds the watched source, an executor and optional job and listener; the flow classes read the
 * listener from here.
 */
class OverlapObserver(

    /**
     * The source being monitored.
     */
    val infoSource: WindowInfoTracker,

    val executor: Executor,
) {
    /**
     * The flow job, if any.
     */
    var job: Job? = null

    /**
     * Listens for [WindowOverlap] events.
     */
    var listener: Listener? = null

    /**
     * The callback interface
     */
    interface Listener {
        /**
         * @param overlap The window [WindowOverlap] event.
         */
        fun onOverlap(overlap: FoldingFeature)
    }

    companion object {
        /**
         *  Returns the first [WindowOverlap] instance
         *  from the event, if present.  Otherwise it returns `null`.
         */
        @JvmStatic
        fun findOverlap(info: WindowLayoutInfo): FoldingFeature? =
            info.displayFeatures.find {
                // A match always satisfies the predicate, so the cast only narrows the type; no
                // match yields null.
                it is FoldingFeature
            } as? FoldingFeature
    }
}

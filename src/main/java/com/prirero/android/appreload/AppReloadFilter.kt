package com.prirero.android.appreload

import android.content.IntentFilter
import com.prirero.android.utils.ReloadTriggers

/**
 * Matches the broadcasts that reload a screen or block: their action is the event type, and any
 * type the triggers list (fp types, doc ids, timers and in-app notices) matches.
 */
class AppReloadFilter(triggers: ReloadTriggers) : IntentFilter() {
    init {
        (triggers.fpTypes + triggers.docIds + triggers.timersAndInAppNotices).forEach { addAction(it) }
    }
}

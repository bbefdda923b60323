package o

import android.content.Context
import app.BaseEvent

/** A sink that [app.EventDispatcher] hands each app event to; [handle] says whether it took the event. */
interface EventFilter {
    fun handle(event: BaseEvent): Boolean

    fun isEnabled(): Boolean

    fun isAvailable(context: Context): Boolean
}

package o

import android.content.ContextWrapper
import common.DeviceIdentity

/** The application context as the app lock uses it; its owner id is this install's device id, the owner of a reset code made here. */
object AppContext : ContextWrapper(common.AppContext.current()) {
    val ownerId: String get() = DeviceIdentity.getUdid()
}

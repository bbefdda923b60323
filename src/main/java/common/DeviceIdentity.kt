package common

import android.annotation.SuppressLint
import android.provider.Settings

/** The id this device reports to the servers (its device status, native calls): the Android id. */
object DeviceIdentity {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getUdid(): String =
        Settings.Secure.getString(AppContext.current().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

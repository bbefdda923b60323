package o

/** Hears how a clock sync against a time server went (KronosSyncLogger logs its errors). */
interface KronosSyncListener {
    fun onError(host: String, e: Throwable)

    fun onWarning(warning: String)
}

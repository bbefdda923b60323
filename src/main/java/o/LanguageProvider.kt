package o

/** The language code that activation requests send (the device's, mapped as DeviceUtils maps it). */
object LanguageProvider {
    @JvmStatic
    fun getLanguage(): String = DeviceUtils.getLanguageCode()

    @JvmStatic
    fun currentLanguage(): String = getLanguage()
}

package shared

import o.AppContextHolder
import o.AppServices
import o.VideoPlayer

/**
 * Makes the players that blocks preview a picked or recorded video with: each a new [VideoPlayer]
 * on the app's HTTP client and its app-wide scope. The caller releases it.
 */
class VideoControllerFactory private constructor() {

    fun create(): VideoPlayer = VideoPlayer(AppContextHolder.getApplication(), AppServices.scope, AppServices.httpClient())

    companion object {
        @JvmField
        val instance = VideoControllerFactory()
    }
}

package common

import com.prirero.android.di.PictureInPictureManager

/** The app-wide services that screens look up by call. */
object Dependencies {

    private val pipManager by lazy { PictureInPictureManager() }

    @JvmStatic
    fun pictureInPictureManager(): PictureInPictureManager = pipManager
}

package o

/** A screen that can go on in picture-in-picture when asked (the video call's). */
interface PictureInPictureHandler {
    fun onPictureInPictureRequested(): Boolean
}

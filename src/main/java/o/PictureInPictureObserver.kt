package o

/** Told when the video call asks to go to picture-in-picture. */
interface PictureInPictureObserver {
    fun onVideoCall()
}

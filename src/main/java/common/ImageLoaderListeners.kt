package common

import o.ImageLoader

/** The image loader's listeners as the in-app banner's icon listener (InAppImageListener) extends them. */
object ImageLoaderListeners {
    /** Hears how a load ended; both methods do nothing unless overridden. */
    open class SimpleListener : ImageLoader.Listener()
}

package common

/** Told when its view should appear or disappear. */
interface VisibilityListener {
    fun show()
    fun hide()
}

package o

/** A list row that plays (a video or an animation) while it is on screen (o.AutoPlayScrollListener). */
interface Playable {
    fun isPlayable(): Boolean
    fun start()
    fun stop()
    fun isStopped(): Boolean
}

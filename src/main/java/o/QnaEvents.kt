package o

import java.util.concurrent.atomic.AtomicLong

// What the live stream's Q&A view model adds to its events for the screen: Q&A or moderation got
// switched on, the player is to be minimized, the poll answer went out, no poll or highlighted
// question is open any more, the stream was released.
object QnaEnabled
object ModerationEnabled
object MinimizePlayer
object PollFinished
object NoActivePoll
object NoHighlightedQuestion
object HardRelease

/** A message shown to the user until dismissed by its [id]. */
data class QnaMessage(val text: String, val id: Long = nextId.incrementAndGet()) {
    private companion object {
        val nextId = AtomicLong()
    }
}

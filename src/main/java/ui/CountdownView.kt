/*
 * Shows a full-screen countdown toward endSeconds and refreshes itself four times a second. Init
 * builds three TextViews (status, message, timer) and chains them vertically. update reads the
 * clock and endSeconds, picks one of four states (replay pending, counting down, ended, exactly at
 * the end), sets the texts, then reposts itself on tickHandler after 250 ms. Attaching to a window
 * clears any pending tick and starts the loop, and detaching clears it. The nested NextAttempt is
 * a critical section that schedules a transport context again with the attempt number raised by
 * one.
 */
package ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.prirero.vibaa17.R
import org.joda.time.Days
import org.joda.time.LocalDateTime
import kotlin.math.abs
import o.Localizer

class CountdownView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val messageText: TextView
    private val timerText: TextView
    val statusText: TextView
    /**
     * Countdown end in epoch seconds. While it is null, update returns before rescheduling, so the
     * loop starts only on a later update call or reattach after it is set.
     */
    var endSeconds: Long? = null
    /**
     * Checked before the clock, so while true the replay message wins whether or not the end has
     * passed.
     */
    var isReplayPending = false

    /**
     * Bound to the looper of the constructing thread. It is null when that thread has none, and
     * then each update call runs once with no repeating ticks.
     */
    val tickHandler: Handler?

    private val statusMessage: String = Localizer.current().get("live-stream.countdown.status_message")
    /**
     * These texts are fetched once at construction, unlike the day and days labels, which are
     * looked up on every countdown tick.
     */
    private val introMessage: String = Localizer.current().get("live-stream.countdown.intro_message")
    private val endedMessage: String = Localizer.current().get("live-stream.countdown.countdown_ended")
    private val replayMessage: String = Localizer.current().get("live-stream.countdown.replay_pending_message")

    init {
        val looper = Looper.myLooper()
        tickHandler = if (looper == null) null else Handler(looper)

        setBackgroundResource(R.color.countdown_background)

        this.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        messageText = TextView(context, attrs, defStyle).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Side margins are 8 dp, computed from the system display density rather than the
                // context's resources.
                setMargins((Resources.getSystem().displayMetrics.density * 8f).toInt(), topMargin,
                        (Resources.getSystem().displayMetrics.density * 8f).toInt(), bottomMargin)
            }
        }

        timerText = TextView(context, attrs, defStyle).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins((Resources.getSystem().displayMetrics.density * 8f).toInt(), topMargin,
                        (Resources.getSystem().displayMetrics.density * 8f).toInt(), bottomMargin)
            }
        }

        statusText = TextView(context, attrs, defStyle).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins((Resources.getSystem().displayMetrics.density * 8f).toInt(), topMargin,
                        (Resources.getSystem().displayMetrics.density * 8f).toInt(), bottomMargin)
            }
        }

        addView(messageText)
        addView(statusText)
        addView(timerText)

        // The chain order, not the addView order, sets the stacking: status on top, then message,
        // then timer, packed and centered between parent top and bottom.
        ConstraintSet().apply {
            clone(this@CountdownView)
            createVerticalChain(ConstraintSet.PARENT_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                    intArrayOf(statusText.id, messageText.id, timerText.id), null, ConstraintSet.CHAIN_PACKED)
            // Side 4 is ConstraintSet.BOTTOM and 3 is TOP, giving 8 dp gaps below the status and
            // above the timer.
            setMargin(statusText.id, 4, (Resources.getSystem().displayMetrics.density * 8f).toInt())
            setMargin(timerText.id, 3, (Resources.getSystem().displayMetrics.density * 8f).toInt())
            applyTo(this@CountdownView)
        }
    }

    fun update() {
        val endMs = endSeconds?.times(1000) ?: return

        val nowMs = System.currentTimeMillis()
        if (isReplayPending) {

            timerText.hide()
            statusText.hide()
            messageText.apply {
                text = replayMessage
                show()
            }

        } else if (nowMs < endMs) {
            val timeRemaining = endMs - nowMs
            // hours is the total count and is not wrapped, because daysUntil reaches 1 once more
            // than a day remains. For 3,723,000 ms: hours 1, minutes 62 % 60 = 2, seconds 3723 %
            // 60 = 3, which gives 01:02:03.
            val hours = timeRemaining / 3600000L
            val minutes = timeRemaining / 60000L
            val seconds = timeRemaining / 1000L
            val daysUntilEnd = daysUntil(endMs)
            val localizer = Localizer.current()

            // A count of exactly one picks the singular label, more than one the plural, and zero
            // falls back to the HH:MM:SS clock.
            val timeLeft = when {
                daysUntilEnd == 1 -> "$daysUntilEnd " + localizer.get("live-stream.countdown.day")
                daysUntilEnd > 1 -> "$daysUntilEnd " + localizer.get("live-stream.countdown.days")
                else -> String.format("%02d:%02d:%02d",
                        hours,
                        minutes % 60,
                        seconds % 60)
            }
            timerText.apply {
                text = timeLeft
                show()
            }
            statusText.apply {
                text = statusMessage
                show()
            }
            messageText.apply {
                text = introMessage
                show()
            }

        } else if (nowMs > endMs && !isReplayPending) {
            // Countdown is over
            timerText.hide()
            statusText.hide()
            messageText.apply {
                text = endedMessage
                show()
            }

        } else {
            // Hide everything
            timerText.hide()
            messageText.hide()
            statusText.hide()
        }

        // Reposted after every branch, so polling goes on after the end. The hide-everything
        // branch is reached only when nowMs equals endMs exactly, and the next tick replaces it
        // with the ended message.
        tickHandler?.postDelayed({
            update()
        }, 250L)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing first keeps repeated attaches from running two loops at once.
        tickHandler?.removeCallbacksAndMessages(null)
        update()
    }

    override fun onDetachedFromWindow() {
        // Drops the pending tick so a detached view stops polling.
        tickHandler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    companion object {

        /**
         * Reads the value as epoch milliseconds in the default zone, moves it to the midnight
         * after its date, and counts whole days to now, ignoring sign. With now at 10:00 and the
         * end at 09:00 tomorrow, that midnight is 38 hours away, giving 1. An end later today is
         * 14 hours away, giving 0.
         */
        private fun daysUntil(endSeconds: Long): Int {
            val end = LocalDateTime(endSeconds).plusDays(1).withTime(0, 0, 0, 0)
            val currentDate = LocalDateTime()
            return abs(Days.daysBetween(end, currentDate).days)
        }
    }

    class NextAttempt : SynchronizationGuard.CriticalSection<Any?> {
        private var entry: WorkScheduler? = null
        private var request: TransportContext? = null
        private var attempt = 0

        private constructor()

        constructor(entry: WorkScheduler?, request: TransportContext?, attempt: Int) {
            this.entry = entry
            this.request = request
            this.attempt = attempt
        }

        /**
         * Asks the WorkScheduler to schedule request with attempt + 1 and returns null. The !!
         * throws NullPointerException when entry is null.
         */
        override fun execute(): Any? {
            entry!!.schedule(request, attempt + 1)
            return null
        }
    }
}

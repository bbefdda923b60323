/*
 * Shows a floating clap button for a live stream: each tap stores a pending clap, raises the shown
 * total and animates clap icons that rise and fade above the button. Outside totals reach
 * updateClaps from one of two sources. When signalEnabled is set they come from player metadata.
 * Otherwise an initial fetch is followed by a websocket signal subscription. bind needs
 * liveStreamId set first; it clears old listeners, restarts the loop that posts pending claps and
 * registers the chosen source. unbind removes listeners, stops the loop and throttle, and posts
 * whatever claps remain.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import app.SignalWebSocket
import com.google.android.material.color.MaterialColors
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.button.MaterialButton
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import java.util.concurrent.atomic.AtomicInteger
import common.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.animateAlpha
import ui.animateScaleX
import ui.animateScaleY
import ui.animateY

class ClapButtonView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Inflated with a null parent, so the layout's own size is ignored; the init block sets a 48dp
   * square anchored bottom-end.
   */
  private val button: MaterialButton = LayoutInflater.from(context)
      .inflate(R.layout.vibaa_clap_button, null) as MaterialButton

  var signalEnabled = false

  private var signalListener: PlayerEventListener? = null
  /**
   * 30dp converted to pixels with the system display density, used for both particle width and
   * height.
   */
  private val particleSize = (30 * Resources.getSystem().displayMetrics.density).toInt()
  /**
   * Highest total shown so far; updateClaps only ever raises it, while bind's initial fetch sets
   * it directly.
   */
  private val currentClaps = AtomicInteger(0)
  /**
   * Particle animations that have started and not ended; emitParticles creates no new particle
   * while this is 18 or more.
   */
  private val particleCount = AtomicInteger(0)
  /**
   * Taps left in the current throttle window; set back to 20 by the window timer and by unbind.
   */
  private val remainingTaps = AtomicInteger(20)
  /**
   * Local claps not yet posted; pushPendingClaps takes and zeroes it in one getAndSet, so taps
   * made during a post wait for the next one.
   */
  private val pendingClaps = AtomicInteger(0)
  private var reactionJob: Job? = null
  private var throttleHandler: Handler? = null
  private var subscription: SignalWebSocket.SignalListener? = null
  var liveStreamId: String? = null

  init {
    val buttonSize = (48 * Resources.getSystem().displayMetrics.density).toInt()
    button.id = View.generateViewId()

    val params = FrameLayout.LayoutParams(buttonSize, buttonSize).apply {
      gravity = Gravity.BOTTOM or Gravity.END
    }
    button.layoutParams = params

    // The first matching state wins: enabled uses the normal color, and the empty set matches
    // everything else, which here means disabled.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf()
    )

    val colors = intArrayOf(
        MaterialColors.getColor(this, R.attr.vibaa_interactionsUserButtonColor),
        MaterialColors.getColor(this, R.attr.vibaa_interactionsUserButtonColorDisabled)
    )
    button.backgroundTintList = ColorStateList(states, colors)
    addView(button)
    button.setOnClickListener { onClapClicked() }
  }

  /**
   * Keeps the child button in step, and emitParticles checks this view's visibility before
   * animating anything.
   */
  override fun setVisibility(visibility: Int) {
    super.setVisibility(visibility)
    button.visibility = visibility
  }

  /**
   * Only increases animate, so a stale or lower server total never rolls the count back. Example:
   * current 5, count 8 gives 3 particles, then current becomes 8.
   */
  private fun updateClaps(count: Int) {
    if (count > currentClaps.get()) {
      emitParticles(count - currentClaps.get())
      currentClaps.set(count)
    }
  }

  private fun emitParticles(count: Int) {
    if (visibility != View.VISIBLE) return

    // Starting from the old total mod 3 makes successive taps cycle through three horizontal slots
    // instead of reusing the first. The cap of 18 counts only started animations, so delayed
    // particles in one batch can push past it.
    var idx = currentClaps.get() % 3
    (0 until count).forEach { i ->
      if (particleCount.get() >= 18) return@forEach

      val width = measuredWidth
      val iv = ImageView(context).apply {
        id = View.generateViewId()
      }
      addView(iv)
      iv.setImageResource(R.drawable.ic_clap)
      iv.layoutParams = FrameLayout.LayoutParams(particleSize, particleSize)
      val itemSpace = width / 3

      // Example: width 300, itemSpace 100, particleSize 90, no margin. idx 0 becomes 1, so x = 300
      // - 100 + 45 = 245. The next slots are 145 and 45, and idx %= 3 then wraps back to the first
      // slot.
      iv.x = (width -
          ((button.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) -
          (itemSpace * (++idx)) + particleSize / 2).toFloat()
      // Places the particle one particle height above the button's top edge, less any bottom
      // margin.
      iv.y = button.y - particleSize - ((button.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)

      iv.scaleX = 0f
      iv.scaleY = 0f

      val scaleIn = AnimatorSet().apply {
        duration = 250
        playTogether(
            iv.animateScaleX(0f, 1.25f),
            iv.animateScaleY(0f, 1.25f)
        )
      }

      val scaleGrow = AnimatorSet().apply {
        duration = 50
        playTogether(
            iv.animateScaleX(1.25f, 1f),
            iv.animateScaleY(1.25f, 1f)
        )
      }

      val loadAnimator = AnimatorSet().apply {
        duration = 1200
        playTogether(
            iv.animateScaleX(1f, 0f),
            iv.animateScaleY(1f, 0f),
            iv.animateY(iv.y, 0f),
            iv.animateAlpha(1f, 0f)
        )
      }

      // Each particle pops to 1.25x in 250ms and settles in 50ms. Over 1200ms it then shrinks,
      // rises to y 0 and fades out. Within one batch the starts are staggered 300ms apart, so
      // three particles begin at 0, 300 and 600ms.
      val set = AnimatorSet().apply {
        playSequentially(scaleIn, scaleGrow, loadAnimator)
        startDelay = i * 300L
        addListener(object : AnimatorListenerAdapter() {
          override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            particleCount.incrementAndGet()
          }

          // Detaching the view and decrementing the counter frees a slot under the 18-particle
          // cap.
          override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            iv.visibility = View.GONE
            removeView(iv)
            particleCount.decrementAndGet()
          }
        })
      }

      set.start()

      idx %= 3
    }
  }

  /**
   * Reads data["claps"]["totalCount"] and uses it only if it is an Int; a missing key or any other
   * type leaves the count unchanged.
   */
  private fun applyMetaData(data: Map<String, Any?>?) {
    try {
      val claps = data?.get("claps") as? Map<*, *>
      val clapCount = claps?.get("totalCount") as? Int

      if (clapCount != null) updateClaps(clapCount)
    } catch (e: Exception) {
      AppLog.log(e)
    }
  }

  /**
   * Jackson maps the payload onto Interaction on the app scope; missing claps become 0, which
   * updateClaps ignores.
   */
  private fun handleSignal(payload: Map<String, Any>?) {
    AppLog.log("handle signal: $payload")
    AppScopes.scope.launch {
      try {
        val result = ObjectMapperFactory.getObjectMapper()
            .convertValue(payload, object : TypeReference<Interaction?>() {})
        if (result != null) {
          updateClaps(result.reactions?.claps ?: 0)
        }
      } catch (e: Exception) {
        AppLog.log(e)
      }
    }
  }

  /**
   * Does nothing when there is no stream id or nothing is pending; the post request itself runs on
   * the Main dispatcher.
   */
  private suspend fun pushPendingClaps() {
    val id = liveStreamId ?: return
    if (pendingClaps.get() == 0) return
    val provider = Dispatchers
    val clapsCount = pendingClaps.getAndSet(0)
    withContext(provider.Main) {
      PostReaction(clapsCount, provider, id)()
    }
  }

  // Sends the collected claps every 10 seconds until the job is cancelled.
  private fun startReactionLoop() {
    // Each run calls startReactionLoop again, which replaces reactionJob, so cancelling the stored
    // job stops the chain.
    reactionJob = AppScopes.scope.launch {
      delay(10_000)
      pushPendingClaps()
      startReactionLoop()
    }
  }

  /**
   * Old subscriptions are removed first, so calling bind twice does not register listeners twice.
   */
  fun bind() {
    subscription?.let {
      DependencyContainer.liveConnection.removeListener(it)
    }
    signalListener?.let {
      val registry = Repository.getInstance()?.controller
          ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
      registry.listeners -= it
    }

    // Without a stream id bind stops after removing listeners, so no post loop is started.
    if (liveStreamId == null) {
      AppLog.warn("No live stream id set")
      return
    }

    // Seeds the total from the server without animating claps made before the view was bound.
    if (!signalEnabled) {
      AppScopes.scope.launch {
        val id = liveStreamId ?: return@launch
        val provider = Dispatchers
        val response = withContext(provider.Main) {
          FetchClaps(provider, id)()
        }
        if (response is NetworkResult.Success) {
          try {
            currentClaps.set(response.data.claps)
          } catch (e: Exception) {
            AppLog.log(e)
          }
        }
      }
    }

    reactionJob?.cancel()
    startReactionLoop()

    if (!signalEnabled) {
      // Both the listener id and the subscribed signal type embed the stream id.
      subscription = object : SignalWebSocket.SignalListener(
          listenerId = String.format("cv_interactions_%s", liveStreamId),
          signalType = String.format("liveStream/%s/interactions", liveStreamId)
      ) {
        override fun onSignalReceived(signal: Map<String, Any>) {
          super.onSignalReceived(signal)
          handleSignal(signal)
        }
      }

      DependencyContainer.liveConnection.addListener(subscription!!)
    }

    // In this mode totals come only from the player's metadata callback, and every other player
    // event is ignored.
    if (signalEnabled) {
      signalListener = object : PlayerEventListener {
        override fun onLoadingChanged(isLoading: Boolean) = Unit

        override fun onMutedStateChanged(muted: Boolean) = Unit

        override fun sendStatistics(
          category: String?,
          action: String?,
          label: String?,
          target: String?,
          source: String?,
          type: String?,
          length: Int,
          offset: Int,
          duration: Long,
          timeZone: String?
        ) = Unit

        override fun onMetaData(data: Map<String, Any>?) {
          applyMetaData(data)
        }

        override fun onSubtitlesTracksInfoChanged(selectedTracks: List<SubtitleTrack>?) = Unit
        override fun onRenderedFirstFrame() = Unit
      }

      val registry = Repository.getInstance()?.controller
          ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
      registry.listeners += signalListener!!
    }
  }

  fun unbind() {
    subscription?.let {
      DependencyContainer.liveConnection.removeListener(it)
    }
    signalListener?.let {
      val registry = Repository.getInstance()?.controller
          ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
      registry.listeners -= it
    }
    reactionJob?.cancel()
    reactionJob = null
    // Removing the callbacks also drops the pending one-minute reset, so the tap budget and button
    // state are restored here by hand.
    throttleHandler?.removeCallbacksAndMessages(null)
    throttleHandler = null
    remainingTaps.set(20)
    button.isEnabled = true
    // Flushes claps tapped since the last post, using the stream id still stored on the view.
    AppScopes.scope.launch {
      pushPendingClaps()
    }
  }

  // Allows 20 claps per minute; the button is disabled until the minute is over.
  fun onClapClicked() {
    // The window starts at the first tap after a reset, not on a fixed clock minute. No handler is
    // created when the calling thread has no Looper.
    if (throttleHandler == null) {
      throttleHandler = Looper.myLooper()?.let {
        Handler(it).apply {
          postDelayed({
            throttleHandler = null
            remainingTaps.set(20)
            button.isEnabled = true
          }, 60000L)
        }
      }
    }
    pendingClaps.incrementAndGet()
    // The local tap animates one particle at once, before any server total arrives.
    updateClaps(currentClaps.get() + 1)

    // The 20th tap in a window brings the counter from 20 down to 0, which disables the button and
    // shows the throttling message.
    if (remainingTaps.decrementAndGet() == 0) {
      button.isEnabled = false
      Toast
          .makeText(context,
              AppServices.strings.getString("reactions.throttling.claps"),
              Toast.LENGTH_LONG)
          .show()
    }
  }

  /**
   * Binding whose get asks the entry's factory to create a value from the stored argument each
   * time it is called.
   */
  class ArgumentBinding(
    private val entry: Modules.Entry,
    private val argument: BindingArgument
  ) : Bindings.Binding<Any> {
    override fun get(): Any = entry.factory.create(argument)
  }
}

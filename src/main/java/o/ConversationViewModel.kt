package o

import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.SingleEventLiveData
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.result.NetworkResult
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * ViewModel for a single conversation of a [MessageNavDoc]. It starts a session for the
 * conversation and sends messages through the send action of the nav doc.
 */
class ConversationViewModel(
  private val navDoc: MessageNavDoc,
  private val conversationId: String,
  val messageRepository: ApiClient = DependencyContainer.apiClient,
  executor: AppScriptsExecutor = DependencyContainer.sequence,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

  val sentMessage: MutableLiveData<Map<String, Any>> = MutableLiveData()
  val receivedMessage: MutableLiveData<Map<String, Any>> = MutableLiveData()
  val errors: MutableLiveData<Throwable> = MutableLiveData()
  val refreshSignal = MutableLiveData<Void>()
  private val brandNewKey: String = "brand_new"
  private val versionKey: String = "version"
  private val rootKey: String = "root"

  private val prireRoEvent: PrireRoEvent get() = messageRepository.event
  var sessionId: String? = null
  var isLive = false

  /** Whether the nav doc offers video calls: the screen's video call item and the rows' join button. */
  val videoCallsEnabled: Boolean get() = navDoc.enableVideoCalls == true

  /** Each request to start or join this conversation's video call, delivered once; the screen opens the onboarding. */
  val videoCallRequests: SingleEventLiveData<Unit> = SingleEventLiveData()

  /** The join button of a call start row asks for the call. */
  val joinVideoChat: ClickAction = ClickAction { videoCallRequests.setValue(Unit) }

  fun interface ClickAction {
    fun onClick()
  }
  /**
   * Each call gets a new random "_id", so resending the same body creates a separate message.
   */
  private fun createMessage(
    conversationId: String,
    body: String,
    participants: Map<String, String>,
    previousMessageId: String
  ) =
    mutableMapOf<String, Any>(
      "_id" to UUID.randomUUID().toString(),
      "body" to body,
      "conversation_id" to conversationId,
      "participants" to participants,
      "previous_message_id" to previousMessageId
    )


  fun startSession(onStarted: (() -> Unit)? = null) {
    viewModelScope.launch(dispatcher) {
      val url = prireRoEvent.nodeUrl
      val eid = prireRoEvent.eid
      // The session URL is built by a helper class that is resolved and invoked reflectively.
      val startSessionUrl =
        try {
          (ClassResolver.resolve(
            (54844 - TextUtils.getTrimmedLength("")).toChar(),
            AndroidCharacter.getMirror('0').code - 16,
            ViewConfiguration.getScrollBarSize() shr 8
          ) as Class<*>)
            .getMethod(
              "RemoteActionCompatParcelizer",
              String::class.java,
              String::class.java,
              String::class.java
            )
            .invoke(null, url, eid, conversationId) as String
        } catch (e: Throwable) {
          // Method.invoke wraps failures in InvocationTargetException, so the underlying cause is
          // rethrown and callers see the helper's own exception.
          throw e.cause ?: e
        }
      // A non-success result leaves isLive and sessionId as they were, and onStarted still runs.
      when (val response = messageRepository.sendMessage(startSessionUrl)) {
        is NetworkResult.Success<*> -> {
          val data = response.data as Map<*, *>
          // A missing or non-Boolean "is_live" counts as not live.
          isLive = data["is_live"] as? Boolean ?: false
          sessionId = data["session_id"] as? String
        }
        else -> {}
      }
      // Runs on dispatcher (IO by default), not the main thread, and is skipped if building the
      // URL throws.
      onStarted?.invoke()
    }
  }


  fun sendMessage(
    body: String,
    participants: Map<String, String>,
    previousMessageId: String = rootKey
  ) {
    // An empty body sends nothing and publishes nothing.
    if (!body.isEmpty()) {
      viewModelScope.launch {
        val message = createMessage(
          conversationId,
          body,
          participants,
          previousMessageId
        )
        // Published before the send so the message shows even if sending later fails.
        sentMessage.value = message
        val sendMsgAction = navDoc.actions.sendButton
        // "brand_new" is true only when previousMessageId is "root", the default for a
        // conversation's first message.
        sendMsgAction.params = mapOf(
          "message" to message,
          brandNewKey to (previousMessageId == rootKey),
          versionKey to 4
        )
        val executor = DependencyContainer.sequence
        // A failure in any stage goes to errors and ends collection; later results are not
        // received.
        ConvertingFlow(executor.executeAppScriptFlow(sendMsgAction), MessageTypeReference())
          .flowOn(executor.dispatcher)
          .catch { exception -> errors.value = exception }
          .collect { messageMap -> receivedMessage.value = messageMap }
      }
    }
  }

  /**
   * Reads a value from [source] every [intervalMillis] milliseconds on [scheduler] and passes
   * each non-null value to [listener].
   */
  class PollingTask(
    private val source: PolledValueSource,
    private val listener: ValueListener,
    private val scheduler: ScheduledExecutorService
  ) : Runnable {
    private val intervalMillis = 100L

    /**
     * Reschedules itself after every run, so polling lasts until the scheduler shuts down. An
     * exception from source or listener skips the reschedule and stops polling.
     */
    override fun run() {
      val value = source.currentValue()

      if (value != null) {
        listener.onValue(value.toDouble())
      }

      scheduler.schedule(this, intervalMillis, TimeUnit.MILLISECONDS)
    }
  }

  /**
   * ViewModel factory that passes a [MessageNavDoc] and a conversation ID to the created
   * [ConversationViewModel]. Without a given ID a random one is used.
   */
  class Factory(
    private val navDoc: MessageNavDoc,
    private val conversationId: String
  ) : ViewModelProvider.Factory {

    /**
     * Each use of this constructor gives a new random conversation ID.
     */
    constructor(navDoc: MessageNavDoc) : this(
      navDoc,
      UUID.randomUUID().toString()
    )

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // modelClass is ignored; this factory only ever creates ConversationViewModel.
      return ConversationViewModel(navDoc, conversationId) as T
    }
  }
}

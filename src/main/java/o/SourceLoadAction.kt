package o

import com.prirero.android.modules.meeting.data.MeetingNavDoc
import kotlinx.coroutines.flow.firstOrNull

class SourceLoadAction(private val owner: BufferOwner, private val key: String) {

  // Loads the meeting's participants source and hands its first result to the owner.
  suspend operator fun invoke() {
    // Throws if navDoc is unset or not a MeetingNavDoc; a missing loader returns quietly.
    val loader = (owner.navDoc!! as MeetingNavDoc).participants.sourceLoader ?: return
    val flow = loader.load<List<Map<String, Any?>>>() ?: return
    // Only the first result is applied; an empty flow leaves the owner untouched.
    flow.firstOrNull()?.let { owner.applyResult(key, it) }
  }
}

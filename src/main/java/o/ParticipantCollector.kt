/*
 * Each emitted details value replaces the owner's participant map, keyed by id, before the owner
 * rebinds.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects conversation details and refills the owner's participant map with them.
 */
internal class ParticipantCollector(
    private val owner: ConversationDetailsBinder
) : FlowCollector<MessageNavDoc.ConversationDetails> {
    override suspend fun emit(value: MessageNavDoc.ConversationDetails) {
        // Clearing first drops participants missing from the newest details.
        owner.participants.clear()
        // A repeated id keeps the later participant.
        value.participants.forEach { participant ->
            owner.participants[participant.id] = participant
        }

        // Runs after refilling, so binding sees the current map.
        owner.bindDetails()
    }
}

/*
 * Holds a nullable length and count plus a participant list.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Participant

data class InteractionUiState(
    val length: Int?,
    val count: Int?,
    val participants: List<Participant>
)

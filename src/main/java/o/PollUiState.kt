package o

import com.prirero.android.ui.virtualsessions.model.Poll

/** What a live stream shows of its poll: the current poll, or none while no poll runs. */
data class PollUiState(val poll: Poll?)

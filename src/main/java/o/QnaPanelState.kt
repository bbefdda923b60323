package o

import androidx.compose.runtime.mutableStateOf
import com.prirero.android.ui.virtualsessions.model.Question

/** Whether the answering-now panel shows; dismissing it hides it. */
class QnaPanelState(visible: Boolean = true) {
    val isVisible = mutableStateOf(visible)

    fun hide() {
        isVisible.value = false
    }
}

/** The question being answered now, with the avatar its card shows. */
class CurrentQuestion(val question: Question?, val avatarUrl: String?)

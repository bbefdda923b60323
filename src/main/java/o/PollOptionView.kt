package o

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.prirero.android.ui.virtualsessions.model.PollAnswer
import java.util.Locale

/**
 * One answer of the poll dialog: a tap submits its id to the [Listener]; once the results are out
 * it shows its share of the votes beside the answer.
 */
class PollOptionView(context: Context, private val answer: PollAnswer) : AppCompatTextView(context) {

    /** Told which answer was chosen. */
    fun interface Listener {
        fun onSubmit(answer: String)
    }

    private var submitListener: Listener? = null

    init {
        text = answer.text
        val click = PollAnswerClickAction({ submitListener?.onSubmit(it) }, answer)
        setOnClickListener { click() }
    }

    fun setListener(listener: Listener?) {
        submitListener = listener
    }

    fun setResult(percentage: Double) {
        text = String.format(Locale.ROOT, "%s  %.0f%%", answer.text.orEmpty(), percentage)
    }
}

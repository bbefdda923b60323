/*
 * Builds a poll dialog entirely in code: a ConstraintLayout holding a close button, a title and a
 * result text, with colors swapped when the contrast appearance isn't Default. Option views are
 * tracked in optionViewsMap by option key. When one of them reports an answer through
 * PollOptionView.Listener, every option is disabled, the dialog is marked submitted and hidden,
 * and the answer goes to the view model, if one is set. updateResults turns raw counts into
 * percentages for each option. release detaches the listeners, empties the map, drops the view
 * model and dismisses.
 */
package o

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.vibaa17.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ui.hide

/**
 * Dialog for displaying a poll question and result.
 *
 * Usage:
 * 1. [show] to make it visible.
 * 2. [updateResults] to show the share of answers for each option.
 * 3. [release] to clear the listeners and dismiss the dialog.
 */
class PollDialog(context: Context) : Dialog(context, 0), PollOptionView.Listener {

    /**
     * Receives the submitted answer. If this isn't set, answers are not submitted.
     */
    var viewModel: PollViewModel? = null

    // region configuring views
    val container: ConstraintLayout
    /**
     * Only drops click listeners and disables each option; the PollOptionView listeners themselves
     * are cleared in release.
     */
    fun clearListeners() {
        for ((_, optionView) in optionViewsMap) {
            with(optionView) {
                setOnClickListener(null)

                isClickable = false
                isEnabled = false
            }
        }
    }
    val resultView: TextView
    val closeButton: ImageButton
    /**
     * Sixteen density-independent units in pixels, read from the system density rather than the
     * dialog context; a density of 2.0 gives 32 px.
     */
    val padding = (Resources.getSystem().displayMetrics.density * 16f).toInt()


    val titleView: TextView
    // endregion

    // region poll styling and data
    var poll: Poll? = null
    /**
     * Set only by markSubmitted and never reset within this class.
     */
    var isSubmitted = false
    /**
     * Keys must match the keys of the results map, because updateResults looks each option up by
     * that key.
     */
    var optionViewsMap: MutableMap<String, PollOptionView> = mutableMapOf()
    val optionIds = ArrayList<Int>()
    private val contrastHelper = AppServices.contrastModeHelper()
    // endregion

    init {
        // Back presses and outside touches won't close the dialog, so it closes only through the
        // close button or release.
        setCancelable(false)

        closeButton = ImageButton(context).apply {
            id = View.generateViewId()
            setBackgroundColor(Color.TRANSPARENT)
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.close_black))
            // 48 density-independent units, so at a density of 2.0 the button is 96 px square.
            val size = (Resources.getSystem().displayMetrics.density * 48f).toInt()
            layoutParams = ConstraintLayout.LayoutParams(size, size).apply {
                // anchor the button to the parent's start and top
                startToStart = 0
                // The value 0 equals ConstraintLayout.LayoutParams.PARENT_ID.
                topToTop = 0
            }
            setOnClickListener(CloseClickListener(this@PollDialog))
        }

        titleView = TextView(context).apply {
            id = View.generateViewId()

            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }

        resultView = TextView(context).apply {
            id = View.generateViewId()

            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            textSize = 12f
            layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            hide()
        }

        container = ConstraintLayout(context).apply {
            id = View.generateViewId()

            setPadding(padding, padding, padding, padding)

            layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(padding, padding, padding, padding)
            }
            addView(closeButton)
            addView(titleView)
            addView(resultView)
        }

        // The hard-coded black text and dark close icon are kept only for the Default appearance.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            container.setBackgroundColor(contrastHelper.getColor(ContrastModeColor.Background2))
            titleView.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground1))
            resultView.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground1))
            closeButton.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.close))
        }

        setContentView(container)
    }

    fun markSubmitted() {
        isSubmitted = true
        // This is Dialog.hide, which hides the window without dismissing it, so release can still
        // dismiss it later.
        hide()
    }

    fun updateResults(results: Map<String, Int>) {
        resultView.hide()

        // Counts of 3 and 1 give a total of 4, so the options get 75.0 and 25.0.
        val total = results.values.sum()

        for (key in results.keys) {
            val count = results[key] ?: 0
            // Converting to Double avoids integer division, and a zero total gives 0.0 instead of
            // dividing by zero.
            val percentage = if (total > 0) count / total.toDouble() * 100.0 else 0.0
            // Result keys with no matching option view are skipped silently.
            optionViewsMap[key]?.setResult(percentage)
        }
    }

    override fun onSubmit(answer: String) {
        // Options are disabled before anything else, so a second tap can't submit again.
        clearListeners()
        markSubmitted()
        // With no view model the answer is dropped, but the dialog is still hidden and marked
        // submitted.
        viewModel?.also { pollViewModel ->
            pollViewModel.viewModelScope.launch {
                // Runs in the view model's scope, so the submission isn't tied to the dialog
                // staying open.
                pollViewModel.submitAnswer(answer)
            }
        }
    }

    fun release() {
        for ((_, optionView) in optionViewsMap) {
            optionView.setListener(null)
            optionView.setOnClickListener(null)
        }
        // After this the map is empty, so later updateResults calls change nothing.
        optionViewsMap.clear()
        closeButton.setOnClickListener(null)
        viewModel = null
        dismiss()
    }

    /**
     * What to draw/do when the dialog is made visible.
     */
    override fun show() {
        // The window background, gravity and size are set only when the dialog isn't already
        // showing.
        if (!isShowing) {
            window?.run {
                setBackgroundDrawableResource(R.drawable.background_polling_dialog)
                setGravity(Gravity.BOTTOM)
                setLayout(MATCH_PARENT, WRAP_CONTENT)
            }
        }
        super.show()
    }
}

/*
 * Shows a question card that switches, with animation, between an expanded form showing the
 * participant image, name and question and a collapsed form. The inflated layout is wrapped in
 * this FrameLayout. Clicks on the card or its expand button call updateExpanded with null, which
 * uses expand.isSelected as the stored flag. setQuestion fills in the content and forces the
 * expanded form.
 */
package ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prirero.android.databinding.ViewHighlightedQuestionCardBinding
import com.prirero.android.ui.virtualsessions.model.Question
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.prirero.vibaa17.R
import shared.AvatarHelper
import shared.TranslationRegistry

class QuestionCardView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defaultStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defaultStyleRes) {

    val binding: ViewHighlightedQuestionCardBinding = ViewHighlightedQuestionCardBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_highlighted_question_card, null, false)
    )

    init {
        binding.answeringNowText.apply {
            setText(TranslationRegistry.current().translate("qna.answering_now"))
        }

        val questionCardLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        addView(binding.root, questionCardLayoutParams)

        binding.root.setOnClickListener {
            updateExpanded(null)
        }

        binding.expand.setOnClickListener {
            updateExpanded(null)
        }
    }

    /**
     * A null argument takes the target from expand.isSelected. Each call sets that flag to the
     * opposite of the state it applied, so selected means collapsed and the next click expands.
     */
    private fun updateExpanded(shouldExpand: Boolean?) {
        val shouldExpand = shouldExpand ?: binding.expand.isSelected

        val contentTransition: TransitionSet = AutoTransition()
        contentTransition.addTarget(binding.participantImage)
                .addTarget(binding.participantName)
                .addTarget(binding.questionText)
                .addTarget(binding.answeringNowText)
                .addTarget(binding.expand)
                .setOrdering(TransitionSet.ORDERING_TOGETHER)
        val cardTransition: Transition = ChangeBounds()
        cardTransition.addTarget(this)
        val rootTransition: Transition = ChangeBounds()
        rootTransition.addTarget(binding.root)
        val transition = TransitionSet()
        transition.addTransition(rootTransition).addTransition(cardTransition)
                .addTransition(contentTransition).setOrdering(TransitionSet.ORDERING_TOGETHER)
        // Must run before the size and visibility changes below, so the transition captures the
        // old layout and animates to the new one. Card, root and content transitions play
        // together.
        TransitionManager.beginDelayedTransition(this, transition)

        // Expanded fills the width; collapsed shrinks to its content.
        binding.root.layoutParams.width = if (shouldExpand) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

        binding.participantImage.setVisibleOrGone(shouldExpand)
        binding.participantName.setVisibleOrGone(shouldExpand)
        binding.questionText.setVisibleOrGone(shouldExpand)
        // The answering-now label always gets the opposite flag from the three detail views.
        binding.answeringNowText.setVisibleOrGone(!shouldExpand)
        binding.expand.isSelected = !shouldExpand
    }

    fun setQuestion(question: Question) {
        with(binding) {
            participantImage.background = AvatarHelper.fromQuestion(question)
            participantName.text = question.participant
                    ?: TranslationRegistry.current().translate("qna.input.anonymous")
            questionText.text = question.question
        }
        // Always opens expanded, which leaves isSelected false, so the next click collapses.
        updateExpanded(true)
    }

}

package ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prirero.android.databinding.ViewHighlightedQuestionCardBinding
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.vibaa17.R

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
            setText(Localizer.current().get("qna.answering_now"))
        }

        val questionCardLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        addView(binding.root, questionCardLayoutParams)

        binding.root.setOnClickListener {
            // Passing null toggles the card based on the expand button's selection state.
            updateExpanded(null)
        }

        binding.expand.setOnClickListener {
            updateExpanded(null)
        }
    }

    private fun updateExpanded(shouldExpand: Boolean?) {
        // expand.isSelected is true while collapsed, so a null argument expands a collapsed card
        // and collapses an expanded one.
        val shouldExpand = shouldExpand ?: binding.expand.isSelected

        val contentTransition: CombinedTransition = VisibilityChangeTransition()
        contentTransition.addTarget(binding.participantImage)
                .addTarget(binding.participantName)
                .addTarget(binding.questionText)
                .addTarget(binding.answeringNowText)
                .addTarget(binding.expand)
                .setOrdering(0)
        val cardTransition: SceneTransition = BoundsTransition()
        cardTransition.addTargetView(this)
        val rootTransition: SceneTransition = BoundsTransition()
        rootTransition.addTargetView(binding.root)
        val transition = CombinedTransition()
        transition.addTransition(rootTransition).addTransition(cardTransition)
                .addTransition(contentTransition).setOrdering(0)
        // Started before the width and visibility changes so the transition records the starting
        // state.
        Transitions.beginDelayed(this, transition)

        binding.root.layoutParams.width = if (shouldExpand) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

        binding.participantImage.setVisible(shouldExpand)
        binding.participantName.setVisible(shouldExpand)
        binding.questionText.setVisible(shouldExpand)
        // The answering-now label shows only while the card is collapsed.
        binding.answeringNowText.setVisible(!shouldExpand)
        binding.expand.isSelected = !shouldExpand
    }

    fun setQuestion(question: Question) {
        with(binding) {
            participantImage.background = ParticipantAvatars.forQuestion(question)
            participantName.text = question.participant
                    ?: Localizer.current().get("qna.input.anonymous")
            questionText.text = question.question
        }
        // A newly set question always starts expanded.
        updateExpanded(true)
    }

}

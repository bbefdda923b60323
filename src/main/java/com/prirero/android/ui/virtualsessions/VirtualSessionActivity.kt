package com.prirero.android.ui.virtualsessions

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.QuestionsSignalListener
import app.ReconnectingSignalListener
import app.SignalWebSocket
import app.VirtualSessionUseCaseImpl
import com.prirero.android.databinding.ActivityVirtualSessionBinding
import com.prirero.android.databinding.FragmentVirtualSessionBinding
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.vibaa17.R
import common.Dependencies
import kotlinx.coroutines.launch
import o.DependencyContainer
import o.LiveStreamViewModel
import o.PollDialog
import o.PollOptionView
import o.PollViewModel

/**
 * The virtual-session screen (activity_virtual_session holding the first commit's fragment_virtual_session: toolbar,
 * question box, tabs and pager) that common.ActivityIntents.playerIntent opens
 * for a live stream id. The session's own screen class is missing from the tree: this one shows the session's
 * title, a question box (the session's Q&A input) and its tabs (VirtualSessionFragmentAdapter: Q&A and
 * who is watching), all on the live stream's view model, which the tabs share under the stream's id; a
 * running poll is shown in the poll dialog, which votes through the session's [VirtualSessionUseCaseImpl]; the
 * live stream's questions signal and the open poll's results signal keep that use case current while the
 * screen lives. It registers as the picture-in-picture virtual session so that the next one closes it.
 */
class VirtualSessionActivity : AppCompatActivity() {

    lateinit var binding: ActivityVirtualSessionBinding
    lateinit var viewModel: LiveStreamViewModel
    var pollDialog: PollDialog? = null
        private set
    lateinit var useCase: VirtualSessionUseCaseImpl
    private val signals: SignalWebSocket get() = DependencyContainer.liveConnection
    private var questionsListener: SignalWebSocket.SignalListener? = null
    private var pollListener: SignalWebSocket.SignalListener? = null

    val liveStreamId: String? get() = intent.getStringExtra(EXTRA_LIVE_STREAM_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVirtualSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = intent.getStringExtra(EXTRA_TITLE) ?: liveStreamId
        val id = liveStreamId.orEmpty()
        viewModel = ViewModelProvider(this, LiveStreamViewModel.Factory(id)).get(id, LiveStreamViewModel::class.java)
        useCase = VirtualSessionUseCaseImpl(DependencyContainer.apiClient, id)
        questionsListener = QuestionsSignalListener(useCase, String.format("session_questions_%s", id),
            String.format("liveStream/%s/questions", id)).also(signals::addListener)

        val screen = FragmentVirtualSessionBinding.inflate(layoutInflater, binding.virtualSessionContainer, true)
        screen.toolbar.title = title
        screen.textInput.setHint(R.string.qna_ask_hint)
        screen.checkBoxAnonymous.setText(R.string.qna_anonymous)
        screen.buttonSendQuestion.setText(R.string.qna_send)
        screen.buttonSendQuestion.setOnClickListener {
            val text = screen.textInput.text.toString()
            val anonymous = screen.checkBoxAnonymous.isChecked
            screen.textInput.text = null
            lifecycleScope.launch {
                if (viewModel.qnaModerationEnabled) viewModel.postQuestion(text, anonymous)
                else viewModel.postQuestionWithLimit(text, anonymous)
            }
        }
        val pages = VirtualSessionFragmentAdapter(supportFragmentManager).apply {
            tabs = arrayListOf(VirtualSessionFragmentAdapter.Tabs.QNA, VirtualSessionFragmentAdapter.Tabs.VIEWERS)
        }
        val pager = screen.viewPager
        screen.tabLayout.setupWithViewPager(pager)

        viewModel.session.observe(this) { session ->
            pages.session = session
            useCase.sessionHolder.value = session
            if (pager.adapter == null) pager.adapter = pages else pages.notifyDataSetChanged()
        }
        viewModel.toastEvent.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        viewModel.poll.observe(this, ::showPoll)
        Dependencies.pictureInPictureManager().closeActivities(PictureInPictureActivities.VirtualSession)
        Dependencies.pictureInPictureManager().register(PictureInPictureActivities.VirtualSession, this)
    }

    /** Shows [poll]'s question and answers; the same poll again only updates its released results; no poll closes the dialog. */
    private fun showPoll(poll: Poll?) {
        val execution = poll?.pollExecution
        val shown = pollDialog
        if (shown != null && execution != null && shown.poll?.pollExecution?.id == execution.id) {
            shown.poll = poll
            if (execution.resultsReleased) execution.results?.let(shown::updateResults)
            return
        }
        shown?.release()
        pollDialog = null
        signals.removeListener(pollListener)
        pollListener = null
        if (execution == null) return
        useCase.poll.value = poll
        pollListener = ReconnectingSignalListener(useCase, String.format("session_poll_%s", liveStreamId),
            String.format("%s/poll/results/%s", liveStreamId, execution.id)).also(signals::addListener)
        pollDialog = PollDialog(this).apply {
            this.poll = poll
            viewModel = PollViewModel(useCase)
            titleView.text = execution.question
            var above = titleView.id
            (titleView.layoutParams as ConstraintLayout.LayoutParams).topToBottom = closeButton.id
            for (answer in execution.answers) {
                val option = PollOptionView(context, answer).apply {
                    this.id = View.generateViewId()
                    layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT).apply { topToBottom = above }
                }
                option.setListener(this)
                container.addView(option)
                optionViewsMap[answer.id] = option
                optionIds.add(option.id)
                above = option.id
            }
            if (poll.userAnswer == null) show() else onSubmit(poll.userAnswer)
        }
    }

    override fun onDestroy() {
        pollDialog?.release()
        signals.removeListener(questionsListener)
        signals.removeListener(pollListener)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_LIVE_STREAM_ID = "live_stream_id"
        const val EXTRA_TITLE = "title"
    }
}

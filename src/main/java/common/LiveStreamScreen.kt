/*
 * Builds the live stream Q&A screen in Compose. AppTheme provides LocalLiveStreamColors, taken
 * from the contrast helper or the Material theme. LiveStreamScreen reads its colours from
 * LocalLiveStreamStyle and draws from the view model's collected state. It turns the view model's
 * one-off events into picture-in-picture or finishing, and it launches view-model coroutines for
 * poll answers, participant taps and sent questions. LiveStreamState holds whether the question
 * list is open.
 */
package common

import android.app.PictureInPictureParams
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.google.android.datatransport.runtime.scheduling.persistence.QuestionComposables
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.vibaa17.R
import kotlinx.coroutines.launch
import o.AppServices
import o.CloseIconContent
import o.HardRelease
import o.MinimizePlayer
import o.OpenDocumentCoroutine
import o.PostQuestionCoroutine
import o.QnaViewModel
import o.SendQuestionCoroutine
import o.contrastModeHelper

/** The app theme's colours for the live stream screen; in contrast mode, the contrast helper's. */
data class LiveStreamColors(val primary: Color, val secondary: Color, val isContrastMode: Boolean)

/**
 * This is the default when no AppTheme provides colours. Because it is static, a new provided
 * value recomposes the whole subtree under the provider.
 */
val LocalLiveStreamColors = staticCompositionLocalOf { LiveStreamColors(Color(0xFF1565C0), Color(0xFF00897B), false) }

/** Text colours (title, body, muted), panel colours, the accent of the highlighted question and polls, and the links' colour. */
data class LiveStreamStyle(val foregroundColors: List<Color>, val backgroundColors: List<Color>, val accentColor: Color, val contentColor: Color)

/**
 * The order of each list matters. foregroundColors[0] is the title, [1] is the question count and
 * [2] is the text on the accent. backgroundColors[0] is the screen and [1] is the count header.
 */
val DefaultLiveStreamStyle = LiveStreamStyle(
    listOf(Color(0xFF212121), Color(0xFF616161), Color(0xFFF3F3F3)), listOf(Color.White, Color(0xFFE0E0E0)), Color(0xFF00897B), Color(0xFF1565C0))

val LocalLiveStreamStyle = staticCompositionLocalOf { DefaultLiveStreamStyle }

/** Whether the questions panel is open; kept over configuration changes by [Saver]. */
class LiveStreamState(expanded: Boolean = false) {
    val isExpanded = mutableStateOf(expanded)

    companion object {
        // Only the Boolean is saved, and restoring builds a fresh state that holds it.
        val Saver = Saver<LiveStreamState, Boolean>({ it.isExpanded.value }, { LiveStreamState(it) })
    }
}

/** An activity that can go to picture-in-picture (android.app.Activity's own method). */
interface PictureInPictureActivity {
    fun enterPictureInPictureMode(params: PictureInPictureParams): Boolean
}

/** The screen's event when the activity leaves picture-in-picture. */
object PipModeExited

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val helper = AppServices.contrastModeHelper()
    MaterialTheme {
        // With a custom appearance, the contrast helper's first two foreground colours replace
        // primary and secondary, and isContrastMode is set to true.
        val colors = if (helper.isCustomAppearance) {
            LiveStreamColors(Color(helper.getColor(ContrastModeColor.Foreground1)), Color(helper.getColor(ContrastModeColor.Foreground2)), true)
        } else {
            LiveStreamColors(MaterialTheme.colors.primary, MaterialTheme.colors.secondary, false)
        }
        CompositionLocalProvider(LocalLiveStreamColors provides colors, content = content)
    }
}

/**
 * The live stream screen: its title and link, the highlighted question, the open poll's answers, the
 * questions (QuestionComposables.QuestionList; a tap on the header opens or closes them, a tap on a
 * participant opens their document), the view model's messages and, until the stream has finished, the
 * question box.
 */
@Composable
fun LiveStreamScreen(viewModel: QnaViewModel, state: LiveStreamState, onBackPressed: () -> Unit, onFinish: () -> Unit,
                     enterPipMode: () -> Unit, onRedirect: (Uri) -> Unit, onPrireRoUrl: (String?) -> Unit) {
    val style = LocalLiveStreamStyle.current
    val view by viewModel.state.collectAsState()
    // Keyed on the events list, so the effect runs again whenever the view model posts a new list.
    // Each MinimizePlayer enters picture-in-picture, each HardRelease finishes the screen, and
    // other events are passed over.
    LaunchedEffect(viewModel.events) {
        viewModel.events.forEach { if (it == MinimizePlayer) enterPipMode() else if (it == HardRelease) onFinish() }
        // Clearing the list marks the events as handled. The empty list changes the key again, and
        // that run finds nothing to do.
        if (viewModel.events.isNotEmpty()) viewModel.events = emptyList()
    }
    Column(Modifier.fillMaxSize().background(style.backgroundColors[0]).padding(8.dp)) {
        Row(Modifier.fillMaxWidth()) {
            IconButton(onBackPressed) { CloseIconContent(style) }
            // The title falls back to the stream's id, and then to empty text when there is no
            // stream.
            Text(view.title ?: view.stream?.id.orEmpty(), Modifier.padding(8.dp), style.foregroundColors[0])
        }
        // Links that start with "prirero" stay in the app through onPrireRoUrl. Any other link is
        // parsed as a Uri and passed to onRedirect.
        view.stream?.url?.let { url ->
            Text(url, Modifier.clickable { if (url.startsWith("prirero")) onPrireRoUrl(url) else onRedirect(Uri.parse(url)) }, style.contentColor)
        }
        view.highlightedQuestion?.let { Text(it.question, Modifier.fillMaxWidth().background(style.accentColor).padding(8.dp), style.foregroundColors[2]) }
        // A poll shows only while its execution is not closed, so a closed or missing poll hides
        // its question and answers.
        view.poll?.pollExecution?.takeIf { !it.closed }?.let { poll ->
            Text(poll.question.orEmpty(), color = style.foregroundColors[0])
            // The answer buttons turn off once the poll has a recorded user answer.
            poll.answers.forEach { answer ->
                Button({ viewModel.viewModelScope.launch(block = PostQuestionCoroutine(viewModel, answer.id)) }, enabled = view.poll?.userAnswer == null) {
                    Text(answer.text.orEmpty())
                }
            }
        }
        // The header shows the number of questions, and a tap on it flips isExpanded to show or
        // hide the list.
        Text("${view.questions.size}", Modifier.fillMaxWidth().background(style.backgroundColors[1]).clickable {
            state.isExpanded.value = !state.isExpanded.value
        }.padding(8.dp), style.foregroundColors[1])
        // A weight of 1 gives the list all the height left by the rows above it and the question
        // box below it.
        Box(Modifier.weight(1f)) {
            // No first-commit value gives the avatar of a question without a participant id: it stays empty.
            if (state.isExpanded.value) QuestionComposables.QuestionList(questions = view.questions, emptyMessage = view.emptyText, avatarUrl = "",
                onParticipantClick = { viewModel.viewModelScope.launch(block = OpenDocumentCoroutine(viewModel, it)) }, answeringQuestion = null)
        }
        viewModel.messages.forEach { message ->
            Text(message.text, Modifier.fillMaxWidth().clickable { viewModel.dismissMessage(message.id) }.padding(4.dp), style.accentColor)
        }
        // A finished stream returns here, so the text field, the anonymous box and the send button
        // are not composed.
        if (view.finished) return@Column
        // remember keeps the draft across recompositions, but not when the activity is recreated.
        var text by remember { mutableStateOf("") }
        var anonymous by remember { mutableStateOf(false) }
        TextField(text, { text = it }, Modifier.fillMaxWidth(), placeholder = { Text(stringResource(R.string.qna_ask_hint)) })
        Row {
            // The checkbox appears only when the stream allows anonymous questions, and its value
            // starts as false.
            if (view.stream?.anonymousEnabled == true) {
                Checkbox(anonymous, { anonymous = it })
                Text(stringResource(R.string.qna_anonymous), Modifier.padding(12.dp))
            }
            Button({
                viewModel.viewModelScope.launch(block = SendQuestionCoroutine(viewModel, text, anonymous))
                // A blank draft cannot be sent. The box is emptied as soon as the send is
                // launched, without waiting for its result.
                text = ""
            }, enabled = text.isNotBlank()) { Text(stringResource(R.string.qna_send)) }
        }
    }
}

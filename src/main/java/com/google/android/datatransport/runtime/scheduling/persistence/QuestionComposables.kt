/*
 * Writes a per-context next-request timestamp to SQLite and renders Compose UI for a live Q&A
 * list. apply takes a SQLiteDatabase and either updates or inserts the transport_contexts row for
 * one backend and priority. The companion's composables nest: QuestionList and
 * AnsweringQuestionPanel both build QuestionCard, and QuestionList and QuestionCard both build
 * QuestionRow, which draws the avatar, name, time and text. Every composable reads colors from
 * LocalQnaColors, and QuestionRow also reads LocalTranslations, so callers must provide both
 * before composing any of them.
 */
package com.google.android.datatransport.runtime.scheduling.persistence

import android.content.ContentValues
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.graphics.drawable.toBitmap
import coil.compose.rememberImagePainter
import coil.size.Scale
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.prirero.android.ui.virtualsessions.model.Question
import o.CurrentQuestion
import o.LocalQnaColors
import o.LocalTranslations
import o.QnaPanelState
import shared.AvatarHelper
import java.text.DateFormat
import java.util.Date

/**
 * Carries the timestamp and context that one apply call writes; nothing in this class changes
 * nextRequestMs after construction.
 */
class QuestionComposables(
    private var nextRequestMs: Long,
    private val transportContext: TransportContext
) : SQLiteEventStore.Function<Any, Any?> {
    /**
     * The argument is cast to SQLiteDatabase, so any other type throws ClassCastException.
     * Updating first and inserting only when nothing matched means a second call for the same
     * context rewrites the row from the first call instead of adding another.
     */
    override fun apply(db: Any): Any? {
        return (db as SQLiteDatabase).let { database ->
            val values = ContentValues().apply {
                put("next_request_ms", nextRequestMs)
            }

            // Selection args must be strings, so the priority is matched by its mapped integer in
            // text form, for example 2 becomes "2". The insert below stores the integer itself.
            val rowsUpdated = database.update(
                "transport_contexts",
                values,
                "backend_name = ? and priority = ?",
                arrayOf(
                    transportContext.backendName,
                    PriorityMapping.toInt(transportContext.priority).toString()
                )
            )
            if (rowsUpdated <= 0) {
                // we need to insert a new record for this (backendName, priority) combination
                values.put("backend_name", transportContext.backendName)
                values.put("priority", PriorityMapping.toInt(transportContext.priority))
                // At this point values holds all three columns: next_request_ms from above plus
                // the two key columns. The returned row id is discarded.
                database.insert("transport_contexts", null, values)
            }
            // The result is always null; the call is made only for its write.
            null
        }
    }

    companion object {

        @JvmStatic
        @Composable
        fun QuestionList(
            modifier: Modifier = Modifier.fillMaxSize(),
            questions: List<Question>,
            emptyMessage: String,
            avatarUrl: String,
            onParticipantClick: (String) -> Unit,
            answeringQuestion: Question?
        ) {
            val colors = LocalQnaColors.current
            // With no questions, only the centered message is drawn, and answeringQuestion is
            // ignored even when it is non-null.
            if (questions.isEmpty()) {
                Text(
                    text = emptyMessage,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(32.dp),
                    color = colors.textColors[0],
                    textAlign = TextAlign.Center
                )
            } else {
                ConstraintLayout(modifier = modifier) {
                    // cardRef is attached to a composable only when answeringQuestion is non-null;
                    // otherwise nothing links to it.
                    val (cardRef, listRef) = createRefs()
                    val listState = rememberLazyListState()
                    // true while the list doesn't lay out every question yet
                    val hasUnseenQuestions = derivedStateOf {
                        listState.layoutInfo.totalItemsCount != questions.size
                    }
                    LazyColumn(
                        modifier = Modifier.constrainAs(listRef) {
                            top.linkTo(parent.top)
                            // The list ends at the card's top when a card is shown, or else at the
                            // parent's bottom. fillToConstraints sizes the list to exactly that
                            // gap, so the card stays pinned under the list.
                            bottom.linkTo(if (answeringQuestion != null) cardRef.top else parent.bottom)
                            height = Dimension.fillToConstraints
                        },
                        state = listState
                    ) {
                        items(questions) { question ->
                            QuestionRow(
                                question = question,
                                avatarUrl = avatarUrl,
                                onParticipantClick = onParticipantClick
                            )
                        }
                    }
                    if (answeringQuestion != null) {
                        QuestionCard(
                            modifier = Modifier.constrainAs(cardRef) {
                                // Together with the list's bottom link to cardRef, this places the
                                // card between the list and the parent's bottom.
                                top.linkTo(listRef.bottom)
                                bottom.linkTo(parent.bottom)
                            },
                            question = answeringQuestion,
                            avatarUrl = avatarUrl,
                            onParticipantClick = onParticipantClick
                        )
                    }
                    // The effect enters composition when the condition turns true and leaves when
                    // it turns false, so the scroll starts once each time it becomes true. For
                    // example, if a sixth question arrives while five are laid out, it scrolls to
                    // index 5.
                    if (hasUnseenQuestions.value) {
                        LaunchedEffect(hasUnseenQuestions.value) {
                            listState.animateScrollToItem(questions.lastIndex)
                        }
                    }
                }
            }
        }

        /**
         * The card slides up from a full height below and fades out. It is shown only while
         * state.isVisible is true and current has a question. The close button hands dismissal to
         * state.hide().
         */
        @JvmStatic
        @Composable
        fun AnsweringQuestionPanel(
            modifier: Modifier,
            state: QnaPanelState,
            current: CurrentQuestion?,
            onParticipantClick: (String) -> Unit,
            columnScope: ColumnScope
        ) {
            val question = current?.question
            columnScope.AnimatedVisibility(
                visible = state.isVisible.value && question != null,
                modifier = modifier,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = fadeOut()
            ) {
                QuestionCard(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    dismissible = true,
                    question = question,
                    avatarUrl = current?.avatarUrl ?: "",
                    onParticipantClick = onParticipantClick,
                    onDismiss = { state.hide() }
                )
            }
        }

        /**
         * A null question or a null pid selects cardColors[1], and otherwise cardColors[0]. This
         * matches the rule QuestionRow applies, so the card and its row agree. Dismissible cards
         * take the large theme shape and the others the medium one.
         */
        @JvmStatic
        @Composable
        fun QuestionCard(
            modifier: Modifier = Modifier.fillMaxWidth(),
            dismissible: Boolean = false,
            question: Question?,
            avatarUrl: String,
            onParticipantClick: (String) -> Unit,
            onDismiss: () -> Unit = {}
        ) {
            val colors = LocalQnaColors.current
            val backgroundColor =
                if (question?.pid == null) colors.cardColors[1] else colors.cardColors[0]
            val shape = if (dismissible) MaterialTheme.shapes.large else MaterialTheme.shapes.medium
            Card(
                modifier = modifier,
                shape = shape,
                backgroundColor = backgroundColor,
                contentColor = Color.Transparent,
                elevation = 8.dp
            ) {
                // animateContentSize animates the card when a different question changes its
                // height.
                Box(modifier = Modifier.animateContentSize()) {
                    if (question != null) {
                        // the card already paints the background
                        QuestionRow(
                            question = question,
                            isAnsweringNow = true,
                            avatarUrl = avatarUrl,
                            backgroundColor = Color.Transparent,
                            onParticipantClick = onParticipantClick
                        )
                    }
                    // The close button overlays the top-end corner, next to the 40dp end padding
                    // that QuestionRow keeps beside the name and time.
                    if (dismissible) {
                        IconButton(
                            onClick = onDismiss,
                            modifier = Modifier.align(Alignment.TopEnd)
                        ) {
                            Icon(
                                Icons.Filled.Close,
                                contentDescription = null,
                                tint = colors.textColors[0]
                            )
                        }
                    }
                }
            }
        }

        /**
         * A question with a null pid shows the remote image from avatarUrl in a circle. Any other
         * question shows the initials bitmap built from the question.
         */
        @JvmStatic
        @Composable
        fun QuestionRow(
            question: Question,
            isAnsweringNow: Boolean = false,
            avatarUrl: String,
            modifier: Modifier = Modifier.fillMaxWidth(),
            backgroundColor: Color? = null,
            onParticipantClick: (String) -> Unit
        ) {
            val translations = LocalTranslations.current
            val colors = LocalQnaColors.current
            // avatar drawn for questions from other participants, 32dp in pixels
            val initialsAvatar = remember(question) {
                // Sized from the system display density. For example, density 2.75 gives 88x88 px,
                // truncated toward zero. It is rebuilt when the question changes and otherwise
                // reused on recomposition. It is also built when the pid is null and the bitmap
                // goes unused.
                val avatarSize = (Resources.getSystem().displayMetrics.density * 32.0f).toInt()
                AvatarHelper.fromQuestion(question).toBitmap(avatarSize, avatarSize).asImageBitmap()
            }
            val dateFormat = DateFormat.getDateTimeInstance()
            // sent is taken as seconds since the epoch, for example 1_700_000_000 becomes
            // 1_700_000_000_000 ms. The L suffix makes the product a Long.
            val sentAt = Date(question.sent * 1000L)
            // An explicit color wins over the pid rule. QuestionCard passes Transparent, so the
            // row does not paint over the card.
            val rowBackground = backgroundColor
                ?: if (question.pid == null) colors.cardColors[1] else colors.cardColors[0]
            Box(
                modifier = modifier
                    .background(rowBackground)
                    .padding(16.dp)
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The "answering now" badge is the translated label in upper case, drawn white
                    // on labelColors[0].
                    if (isAnsweringNow) {
                        Text(
                            text = translations.translate("qna.answering_now").uppercase(),
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .background(colors.labelColors[0], RoundedCornerShape(4.dp))
                                .padding(4.dp),
                            color = Color.White,
                            fontSize = 10.sp
                        )
                    }
                    Row {
                        val avatarModifier = Modifier
                            .size(32.dp)
                            .align(Alignment.CenterVertically)
                        if (question.pid == null) {
                            Image(
                                painter = rememberImagePainter(avatarUrl) {
                                    scale(Scale.FILL)
                                },
                                contentDescription = "",
                                modifier = avatarModifier.clip(CircleShape)
                            )
                        } else {
                            Image(
                                bitmap = initialsAvatar,
                                contentDescription = "",
                                modifier = avatarModifier
                            )
                        }
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 8.dp, end = 40.dp)
                        ) {
                            Text(
                                text = question.participant
                                    ?: translations.translate("qna.input.anonymous"),
                                modifier = modifier.clickable {
                                    // Clicking an anonymous question's name, where pid is null,
                                    // does nothing.
                                    question.pid?.let { onParticipantClick(it) }
                                },
                                color = colors.textColors[0],
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Text(
                                text = dateFormat.format(sentAt),
                                color = colors.textColors[1],
                                fontSize = 12.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    // The question body has no line limit, so long text wraps in full, unlike the
                    // one-line name and time above it.
                    Text(
                        text = question.question,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        color = colors.textColors[0]
                    )
                }
            }
        }
    }
}

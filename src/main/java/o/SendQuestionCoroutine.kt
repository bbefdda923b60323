/*
 * Coroutine body that posts a question, rate-limited unless moderation is on. Without moderation,
 * at most two posts are allowed within a minute of the last post. A blocked attempt only adds a
 * limit message showing the remaining seconds.
 */
package o

import kotlinx.coroutines.CoroutineScope

class  SendQuestionCoroutine(private val viewModel: QnaViewModel, private val text: String, private val anonymous: Boolean): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (viewModel.qnaModerationEnabled) {
            viewModel.postQuestion(text, anonymous, showPosted = true)
        } else {
            // A full minute since the last post resets the count. Example: posts at 0 s and 10 s;
            // an attempt at 75 s is 65 s after the last post, so it resets and is allowed.
            if ((System.currentTimeMillis() - viewModel.lastPostTime) >= (60 * 1000)) {
                viewModel.postCount = 0
            }

            if ((viewModel.postCount >= 2) && ((System.currentTimeMillis() - viewModel.lastPostTime) < (60 * 1000))) {
                val text = viewModel.strings.translate("qna.input.qna_limit")
                    .replace("{0}", viewModel.secondsUntilNextPost().toString())

                viewModel.messages = viewModel.messages + QnaMessage(text)
            }
            else {
                viewModel.postCount += 1
                // The time is stamped before the network call, so a failed post still counts
                // toward the limit.
                viewModel.lastPostTime = System.currentTimeMillis()
                viewModel.postQuestion(text, anonymous, showPosted = false)
            }
        }
    }
}

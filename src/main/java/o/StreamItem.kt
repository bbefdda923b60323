/*
 * Models the closed set of shapes a stream item can take, so an exhaustive when over StreamItem
 * must handle Empty, StreamLess, Studio and ThirdParty. Only Studio carries stream state, start
 * time and cookies, and ThirdParty keeps its id private.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.navdoc.WebViewNavDoc

sealed interface StreamItem {
    /**
     * A singleton with no data, so every Empty reference is the same instance.
     */
    object Empty : StreamItem

    data class StreamLess(
        val id: String,
        val claps: Boolean,
        val navDoc: WebViewNavDoc?,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionUiState?,
        val pollUiState: PollUiState?
    ) : StreamItem

    data class Studio(
        val id: String,
        val url: String,
        val claps: Boolean,
        val navDoc: WebViewNavDoc?,
        val streamState: LiveStream.State,
        val preOrPostLive: Boolean,
        val startTime: Long,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionUiState?,
        val pollUiState: PollUiState?,
        val cookies: Map<String, String>?
    ) : StreamItem

    data class ThirdParty(
        private val id: String,
        val url: String,
        val navDoc: WebViewNavDoc?
    ) : StreamItem
}

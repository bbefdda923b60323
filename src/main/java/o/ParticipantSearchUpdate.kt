/*
 * Runs on each parsed search result before merging: it empties the adapter and stores the search
 * term as the view's last query.
 */
package o

class ParticipantSearchUpdate(
    private val view: ConversationDetailsBinder,
    private val text: String?,
    ) : suspend (List<Map<String, Any>?>) -> Unit {

        override suspend fun invoke(parsed: List<Map<String, Any>?>) {

            view.adapter?.clear()
            view.lastQuery = text
        }
    }

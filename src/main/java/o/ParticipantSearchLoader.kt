/*
 * Runs a participant search script for a query and hands its first result, with the query, to the
 * owner.
 */
package o

import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.flow.firstOrNull
import shared.ScriptExecutor

class ParticipantSearchLoader(private val search: String?, private val owner: BufferOwner) {

  // Runs the participant search app script for the typed query.
  suspend operator fun invoke() {
    // A null query becomes an empty search term.
    val info = AppScriptInfo("chats/participants_search", mapOf("searchTerm" to (search ?: "")))
    ScriptExecutor.getInstance()
      .executeAppScriptFlow<List<Map<String, Any?>>>(info)
      .firstOrNull()
      ?.let { owner.applySearchResult(search, it) }
  }

}

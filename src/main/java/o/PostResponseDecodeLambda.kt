/*
 * Performs one POST request per invoke call. Jackson's convertValue turns the returned object into
 * a NoteDocument, which is emitted as a single value.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

class PostResponseDecodeLambda(
    private val apiClient: ApiClient,
    private val path: String,
    private val params: Map<String, String>,
    private val headers: Map<String, String>,
    private val sign: Boolean,
    private val reference: TypeReference<NoteDocument>
) {
    suspend fun invoke(collector: FlowCollector<NoteDocument>) {
        val result = apiClient.request("POST", path, params, headers, sign)
        // Errors from the request or the conversion are not caught here, so they reach the caller
        // and nothing is emitted.
        collector.emit(ApiClient.objectMapper().convertValue(result, reference))
    }
}

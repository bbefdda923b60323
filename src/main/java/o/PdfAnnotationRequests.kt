package o

import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.cancellation.CancellationException

/*
 * The PDF annotations' read for the open event: the synced annotation document is read from its URL
 * (a changed one is posted back through LiveStreamRepository.fetchMediaDescription). A failed call
 * comes back as an Error.
 */

suspend fun EventSession.fetchDocumentDescription(url: String): NetworkResult<PdfAnnotationDocument> = try {
    NetworkResult.Success(ApiClient.objectMapper().readValue(DependencyContainer.apiClient.request("GET", url), PdfAnnotationDocument::class.java))
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    NetworkResult.Error(e)
}

package o

import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.result.NetworkResult

/*
 * The PDF annotations' server calls for the open event: the synced annotation document is read from
 * its URL, and a changed one is posted back to it. A failed call comes back as an Error.
 */

suspend fun EventSession.fetchDocumentDescription(url: String): NetworkResult<PdfAnnotationDocument> = try {
    NetworkResult.Success(ApiClient.objectMapper().readValue(DependencyContainer.apiClient.request("GET", url), PdfAnnotationDocument::class.java))
} catch (e: Exception) {
    NetworkResult.Error(e)
}

suspend fun EventSession.fetchMediaDescription(url: String, body: Map<String, Any>): NetworkResult<PdfAnnotationAnswer> = try {
    NetworkResult.Success(ApiClient.objectMapper().readValue(DependencyContainer.apiClient.request("POST", url, body), PdfAnnotationAnswer::class.java))
} catch (e: Exception) {
    NetworkResult.Error(e)
}

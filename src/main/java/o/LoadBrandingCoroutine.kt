/*
 * Requests the encoded branding URL and wraps either the parsed map or any failure in a
 * NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import okhttp3.Response

class LoadBrandingCoroutine(
    private val introspector: BrandingRepository
) {

    suspend fun invoke(): NetworkResult<Map<String, Any>> {
        // Declared outside the try so the catch can pass the status code when parsing fails; it
        // stays null if execute throws.
        var response: Response? = null

        return try {
            response = RequestBuilder(
                url = UrlEncoder.encode(introspector.branding)
            ).execute()
            NetworkResult.Success(introspector.handleResponse(response, ParseBrandingFunction()))
        } catch (th: Throwable) {
            NetworkResult.Error(th, response?.code)
        }
    }

}

/*
 * A function wrapper that hands a response body to the branding map parser.
 */
package o

import okhttp3.ResponseBody

class ParseBrandingFunction : (ResponseBody) -> Map<String, Any> {
    override fun invoke(body: ResponseBody) = BrandingRepository.parseTrTreeBrandingResponse(body)
}

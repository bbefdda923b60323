/*
 * Keeps a branding value and reads a response body's stream into a string-keyed map through the
 * shared object mapper.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.ResponseBody

class BrandingRepository(
    internal val branding: String
) : AccountApi() {

    companion object {
        @JvmStatic
        fun parseTrTreeBrandingResponse(body: ResponseBody): Map<String, Any> =
            ObjectMapperFactory.getObjectMapper().readValue(
                body.byteStream(),
                BrandingTypeReference()
            )
    }

    /**
     * Subclassing keeps the generic map type readable despite erasure.
     */
    class BrandingTypeReference : TypeReference<Map<String, Any>>()

}

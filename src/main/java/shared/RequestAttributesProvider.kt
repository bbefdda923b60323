/*
 * Turns an OkHttp request into an attribute map whose values may be null.
 */
package shared

import okhttp3.Request

internal interface RequestAttributesProvider {
    fun attributesFor(request: Request): Map<String, Any?>
}

package o

import java.net.URLEncoder

/** Builds the account server's URL of a branding's settings from the branding's name. */
object UrlEncoder {

    fun encode(branding: String): String = ApiConfig.baseUrl() + "branding/" + URLEncoder.encode(branding, "UTF-8").replace("+", "%20")
}

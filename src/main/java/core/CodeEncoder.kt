package core

import java.net.URLEncoder

/** Encodes an activation code for the node lookup's path. */
object CodeEncoder {
    @JvmStatic
    fun encode(code: String): String = URLEncoder.encode(code, "UTF-8")
}

/*
 * Models web actions as a closed set. Each instance gets an id from the upper 64 bits of a random
 * UUID.
 */
package app

import java.util.UUID

sealed class WebData private constructor(val id: Long) {

    constructor() : this(UUID.randomUUID().mostSignificantBits)

    object Blank : WebData()

    object Reload : WebData()

    data class UrlData(val url: String) : WebData()

    data class JsData(val js: String) : WebData()
}

package com.prirero.android.pushtoken

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The event server's answer to `push/register`: the id under which it keeps this device's push
 * token (used again to unregister it).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PushToken(@JsonProperty("push_token_id") val pushTokenId: String? = null)

package com.prirero.android.services.gcm.content

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * Title and body of a message carried by a push; shown as a notification or passed on in an
 * intent's `message_info` extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MessageInfo(val title: String? = null, val body: String? = null) : Serializable

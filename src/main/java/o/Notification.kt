/*
 * Pairs a notification type with its data map under a hidden random id.
 */
package o

import java.util.UUID

/**
 * Notification sent through [NotificationHub].
 */
data class Notification private constructor(val type: String, val data: Map<String, Any?>, private val id: String) {

    /**
     * The fresh UUID takes part in data class equality, so two notifications with the same type
     * and data are unequal.
     */
    constructor(type: String, data: Map<String, Any?>) : this(type, data, UUID.randomUUID().toString())
}

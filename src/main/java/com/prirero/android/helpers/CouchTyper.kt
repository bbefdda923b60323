/*
 * Turns loosely typed values into Boolean, Float, Long, Int, String, List or Map. Each OrNull
 * variant returns null when conversion fails, and the other variants return a default instead.
 * parseFloat and parseLong throw NumberFormatException, and the wrappers around them catch it and
 * log a warning through AppLog. The object also acts as a RecyclerViewProvider.
 */
package com.prirero.android.helpers

import common.RecyclerViewProvider
import common.RecyclerViewConfig
import o.AppLog

object CouchTyper : RecyclerViewProvider {

    /**
     * This tag labels every warning logged by these converters.
     */
    private var tag = "CouchTyper"

    @JvmStatic
    fun toBooleanOrNull(raw : Any?): Boolean? {
        if(raw == null) return null
        if(raw is Boolean) return raw
        // Kotlin's String.toBoolean is true only for "true", in any letter case, so "yes" gives
        // false rather than null and logs nothing.
        if(raw is String) return raw.toBoolean()

        // Other types, such as the Int 1, reach this warning and give null.
        AppLog.warn(tag, "Can't convert raw object to Boolean : $raw")
        return null
    }

    @JvmStatic
    fun toBoolean(raw: Any?, defaultValue: Boolean): Boolean {
        return toBooleanOrNull(raw) ?: defaultValue
    }

    @JvmStatic
    fun toFloatOrNull(raw : Any?): Float? {
        if(raw == null) return null

        return try{
            // A string such as "abc" makes parseFloat throw NumberFormatException, which is logged
            // here and turned into null.
            parseFloat(raw)
        }
        catch (e: NumberFormatException){
            AppLog.warn(tag, "Can't convert raw object to Float : $raw", e)
            null
        }
    }

    @JvmStatic
    fun toFloat(raw: Any?): Float {
        // The fallback is always 1f, both for null and for values that cannot be parsed.
        if (raw == null) return 1f

        try {
            return parseFloat(raw)
        } catch (e: NumberFormatException) {
            AppLog.warn(tag, "Can't convert raw object to float : $raw; use default value: 1.0", e)
            return 1f
        }

    }

    @JvmStatic
    fun parseFloat(raw: Any?): Float {

        if (raw == null)
            throw NumberFormatException("Object to parse is null")

        if (raw is Number)
            // A Double outside Float range, such as 1e40, becomes infinity and does not throw.
            return raw.toFloat()

        if (raw is String)
            return raw.toFloat()

        throw NumberFormatException("Raw object can't be converted to float: $raw")
    }

    private fun parseLong(raw: Any?): Long {

        if (raw == null)
            throw NumberFormatException("Object to parse is null")

        if (raw is Number)
            // Number.toLong cuts off any fraction, so 2.9 gives 2.
            return raw.toLong()

        if (raw is String)
            // Only integer text parses here, so "2.5" throws NumberFormatException.
            return raw.toLong()

        throw NumberFormatException("Raw object can't be converted to long: $raw")
    }

    @JvmStatic
    fun toLongOrNull(raw: Any?): Long? {
        if (raw == null) return null

        try {
            return parseLong(raw)

        } catch (e: NumberFormatException) {
            AppLog.warn(tag, "Can't convert raw object to Long : $raw", e)
            return null
        }

    }

    @JvmStatic
    fun toLong(raw: Any?, defaultValue: Long): Long {
        if (raw == null) return defaultValue

        try {
            return parseLong(raw)

        } catch (e: NumberFormatException) {
            AppLog.warn(tag, "Can't convert raw object to long : $raw; use default value: $defaultValue", e)
            return defaultValue
        }

    }

    @JvmStatic
    fun toIntOrNull(raw: Any?): Int? {
        if (raw == null) return null

        try {
            // Long.toInt keeps only the low 32 bits, so 4294967297 (2^32 + 1) gives 1 without an
            // error.
            return parseLong(raw).toInt()

        } catch (e: NumberFormatException) {
            AppLog.warn(tag, "Can't convert raw object to Integer : $raw", e)
            return null
        }

    }

    @JvmStatic
    fun toInt(raw: Any?, defaultValue: Int): Int {
        if (raw == null) return defaultValue

        try {
            return parseLong(raw).toInt()

        } catch (e: NumberFormatException) {
            AppLog.warn(tag, "Can't convert raw object to int : $raw; use default value: $defaultValue", e)
            return defaultValue
        }

    }

    @JvmStatic
    fun toStringOrEmpty(raw: Any?): String{
        // Null gives "" rather than the text "null".
        if(raw == null) return ""

        return raw.toString()
    }

    @JvmStatic
    fun <T> toList(raw: Any?): List<T> {
        if (raw == null) return emptyList()

        // The casts are unchecked, so wrong element types only fail when an element is used. Any
        // non-list value becomes a one-element list.
        return if (raw is List<*>) raw as List<T> else listOf<T>(raw as T)
    }

    @JvmStatic
    fun <T> firstOrSelf(raw: Any?): T {
        // An empty list throws IndexOutOfBoundsException here.
        return if (raw is List<*>) (raw as List<T>)[0] else raw as T
    }

    enum class FAIL {
        LOG, SKIP
    }

    @JvmStatic
    fun <K, V> toMapOrNull(raw: Any?, fail: FAIL): Map<K, V>? {
        if (raw == null) return null
        return try {
            // Only the Map type itself is checked. A String, for example, throws
            // ClassCastException, but the key and value types are not checked.
            raw as Map<K, V>
        } catch (e: ClassCastException) {
            // With SKIP the failure returns null without any log entry.
            if (fail === FAIL.LOG) {
                AppLog.warn(tag, "Can't convert raw object to Map : $raw", e)
            }
            null
        }

    }

    @JvmStatic
    fun <K, V> toMap(raw: Any?): Map<K, V> {
        // Null or a non-map gives an empty map, and a non-map is also logged.
        return toMapOrNull<K, V>(raw, FAIL.LOG) ?: emptyMap()
    }

    /** Null stays null; anything else gives its text. */
    @JvmStatic
    fun asString(raw: Any?): String? = raw?.toString()

    /** A number as it is, a numeric string parsed; anything else gives null. */
    @JvmStatic
    fun toNumber(raw: Any?): Number? = when (raw) {
        is Number -> raw
        is String -> raw.trim().let { it.toLongOrNull() ?: it.toDoubleOrNull() }
        else -> null
    }

    /** The map, or a list's first element as one; another value throws ClassCastException. */
    @JvmStatic
    fun asMap(raw: Any?): Map<String, Any?> =
        if (raw == null || (raw is List<*> && raw.isEmpty())) emptyMap()
        else firstOrSelf<Any?>(raw) as Map<String, Any?>

    override fun createRecyclerView(): RecyclerViewConfig {
        // Each call returns a new RecyclerViewConfig.
        return RecyclerViewConfig()
    }

}

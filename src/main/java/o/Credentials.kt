/*
 * Holds a client token, environment name, variant and optional RUM application id, plus a nested
 * mutable holder of text layout settings. Outside code builds Credentials through the
 * four-argument constructor, which sets serviceName to null. LayoutParams checks its numeric
 * ranges once, when it is constructed.
 */
package o

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

data class Credentials private constructor(
    val clientToken: String,
    val envName: String,
    val variant: String,
    val rumApplicationId: String?,
    val serviceName: String?
) {

    /**
     * Passes null for serviceName, because the full constructor is private.
     */
    constructor(clientToken: String, envName: String, variant: String, rumApplicationId: String?) :
        this(clientToken, envName, variant, rumApplicationId, null)

    class LayoutParams(
        var text: CharSequence,
        leadingOffset: Int,
        var end: Int,
        var paint: TextPaint,
        var width: Int,
        var textDir: TextDirectionHeuristic,
        var alignment: Layout.Alignment,
        var maxLines: Int,
        var ellipsize: TextUtils.TruncateAt?,
        var ellipsizedWidth: Int,
        var lineSpacingMultiplier: Float,
        var lineSpacingExtra: Float,
        var justificationMode: Int,
        var includePadding: Boolean,
        var useFallbackLineSpacing: Boolean,
        var breakStrategy: Int,
        var hyphenationFrequency: Int,
        leftIndents: IntArray?,
        rightIndents: IntArray?
    ) {

        // Starts at the given offset.
        var leadingOffset: Int = leadingOffset
        var leftIndents: IntArray? = leftIndents
        var rightIndents: IntArray? = rightIndents

        // Throws IllegalArgumentException on a negative end, an end past text.length, or a
        // negative maxLines, width, ellipsizedWidth or lineSpacingMultiplier. These checks run
        // only at construction, so later writes to the var properties are not rechecked.
        init {
            require(end >= 0)
            require(end >= 0 && end <= text.length)
            require(maxLines >= 0)
            require(width >= 0)
            require(ellipsizedWidth >= 0)
            require(lineSpacingMultiplier >= 0f)
        }
    }
}

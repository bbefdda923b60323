/*
 * Models a serializable, JSON-mapped run of text that can be shown bold and clickable inside a
 * Spannable. applyStyle lays a LinkedTextSpan and a bold StyleSpan over the same range. A click on
 * that span runs the attached AppScriptInfo after adding the label to its params. equals and
 * hashCode cover the same four properties, so the two stay consistent.
 */
package com.prirero.android.models

import android.graphics.Typeface
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.fasterxml.jackson.annotation.JsonProperty
import o.AppServices
import o.AppLog
import o.executor
import java.io.IOException
import java.io.Serializable
import java.util.Arrays

/**
 * JvmOverloads creates Java overloads that drop trailing defaulted parameters, but metadata has no
 * default, so Java callers must pass label and metadata.
 */
data class LinkedText @JvmOverloads constructor(
        @JsonProperty("text") var label: String = "",
        @JsonProperty("metadata") var metadata: Any?,
        @JsonProperty("index") var startIndex: Int = 0,
        @JsonProperty("icon_url") var iconUrl: String = ""
) : Serializable {
    companion object {
        /**
         * A fixed value lets serialized instances load again as long as the class's fields stay
         * compatible.
         */
        private const val serialVersionUID = 5677583653529076755L
    }
    class LinkedTextSpan(val linkedText: LinkedText) : ClickableSpan() {

        /**
         * Set after construction, and while it is null a click does nothing.
         */
        var action: AppScriptInfo? = null

        override fun onClick(view: View) {
            action?.run {
                try {
                    // Works on a cloned params map and assigns it back, so the action keeps the
                    // text entry after the click.
                    val params = this.cloneParams()
                    params["text"] = linkedText.label
                    this.params = params

                    AppServices.executor().executeAppScript(this)
                } catch (e: IOException) {
                    // An IOException raised during the click is logged and not rethrown.
                    AppLog.logError(e)
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link styling applied by the superclass but turns off its underline.
            ds.isUnderlineText = false
        }
    }

    fun applyStyle(targetSpannable: Spannable, startIndex: Int, action: AppScriptInfo?) {
        val bss = StyleSpan(Typeface.BOLD)
        val styleSpan = LinkedTextSpan(this)
        styleSpan.action = action
        // Both spans run from startIndex to startIndex plus label length, e.g. start 4 with label
        // "Terms" covers 4 to 9, and this uses the parameter, not the property.
        targetSpannable.setSpan(styleSpan, startIndex, startIndex + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        targetSpannable.setSpan(bss, startIndex, startIndex + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as LinkedText

        if (startIndex != other.startIndex) return false
        if (iconUrl != other.iconUrl) return false
        if (label != other.label) return false
        if (metadata != other.metadata) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, so equal instances get equal hashes.
        return Arrays.hashCode(arrayOf(startIndex, iconUrl, label, metadata))
    }

    override fun toString(): String {
        return "LinkedText{" +
                "iconUrl='" + iconUrl + '\''.toString() +
                ", label='" + label + '\''.toString() +
                ", metadata=" + metadata +
                ", startIndex=" + startIndex +
                '}'.toString()
    }
}

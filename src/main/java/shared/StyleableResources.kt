package shared

import com.prirero.vibaa17.R

/** The attribute sets that the app's custom views read with obtainStyledAttributes, in their readers' index order. */
object StyleableResources {

    object EditTextStyleable {
        /** PrireRoEditText: inputType, imeOptions, focusableInTouchMode, hint, hintColor, icon, iconTint, maxLines, mode, dividerColor, text, textColor. */
        @JvmField
        val ATTRS = intArrayOf(
            android.R.attr.inputType, android.R.attr.imeOptions, android.R.attr.focusableInTouchMode, android.R.attr.hint,
            R.attr.hintColor, R.attr.icon, R.attr.iconTint, android.R.attr.maxLines, R.attr.mode, R.attr.dividerColor,
            android.R.attr.text, android.R.attr.textColor
        )
    }
}

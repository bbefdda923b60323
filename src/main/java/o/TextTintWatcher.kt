/*
 * Recolors InputFieldView's button after every text change and leaves the other two callbacks
 * empty. Empty or null text gets meeting_status_unknown. Non-empty text gets Foreground1 under a
 * non-default contrast appearance, or accounts_trash_tint otherwise.
 */
package o

import androidx.core.content.ContextCompat
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.vibaa17.R

class TextTintWatcher(private val outer: InputFieldView) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // True only for non-null, non-empty text, despite its name.
        val length: Boolean = editable != null && editable.length != 0
        // SRC_ATOP keeps the icon's own alpha shape and replaces only its color, so transparent
        // areas stay transparent.
        outer.button.setColorFilter(
            if (length) if (outer.contrastHelper.appearance != ContrastModeHelper.Appearance.Default) outer.contrastHelper.getColor(
                ContrastModeColor.Foreground1
            ) else ContextCompat.getColor(
                outer.context,
                R.color.accounts_trash_tint
            ) else ContextCompat.getColor(
                outer.context,
                R.color.meeting_status_unknown
            ),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i2: Int,
        i3: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i2: Int,
        i3: Int
    ) {
    }
}

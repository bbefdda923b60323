/*
 * Builds a horizontal strip of same-size avatars, added left to right in call order: each is
 * either a grey oval with centred white initials or a centre-cropped bitmap clipped to an oval.
 */
package common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A row of small round avatars: a participant's picture, or their initials where there is none. */
class AvatarContainer(context: Context) : LinearLayout(context) {

    /**
     * Side of each avatar in pixels: 32 dp times the screen density, truncated; at density 2.625
     * that is 84 px.
     */
    private val size = (AVATAR_DP * context.resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
    }

    fun addInitials(initials: String) {
        addView(TextView(context).apply {
            text = initials
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.GRAY)
            }
        }, LayoutParams(size, size))
    }

    fun addAvatar(bitmap: Bitmap?) {
        addView(ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The oval background gives the view its outline, so clipping to it rounds the cropped
            // picture.
            clipToOutline = true
            background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            setImageBitmap(bitmap)
        }, LayoutParams(size, size))
    }

    private companion object {
        const val AVATAR_DP = 32
    }
}

/*
 * Row view that inflates person_layout into itself, caches its avatar, name, description, divider
 * and overflow children, and exposes a setter for each. setOverflowMenu both shows the overflow
 * icon and wires it to open the given popup menu.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import com.prirero.vibaa17.R

class ProfileRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    internal val avatar: ImageView
    internal val name: TextView
    internal val description: TextView
    private val divider: View
    internal val overflow: ImageView

    init {
        // row layout resource
        inflate(context, R.layout.person_layout, this)
        // The inflated layout must contain each of these ids before the lookups below.
        avatar = this.findViewById(R.id.avatar)
        name = this.findViewById(R.id.name)
        description = this.findViewById(R.id.description)
        divider = this.findViewById(R.id.divider)
        overflow = this.findViewById(R.id.overflow)
    }

    fun setAvatar(avatar: Bitmap) {
        this.avatar.setImageBitmap(avatar)
    }

    fun setName(name: String) {
        this.name.text = name
    }

    fun setDescription(description: String) {
        this.description.text = description
    }

    fun setDividerVisibility(visible: Boolean) {
        // INVISIBLE keeps the divider's space, so hiding it does not shift the row's layout.
        this.divider.visibility = if (visible) VISIBLE else INVISIBLE
    }

    fun setOverflowVisibility(visible: Boolean) {
        this.overflow.visibility = if (visible) VISIBLE else INVISIBLE
    }

    fun setOverflowMenu(popupMenu: PopupMenu) {
        // Forces the icon visible, so only a later setOverflowVisibility(false) hides it again.
        overflow.visibility = VISIBLE
        overflow.setOnClickListener(PopupMenuClickListener(popupMenu))
    }
}

/*
 * Drives swipe gestures on list rows: no direction is enabled by default, so a row can be swiped
 * only in the directions its item's swipe actions name. ItemTouchHelper asks getSwipeDirs for a
 * row, which also sets each side's background color and starts loading its tinted icon. As the row
 * slides, onChildDraw paints the exposed strip and icon from that shared per-side state. onSwiped
 * then runs the matching action's script through ScriptExecutor. The per-side keys decide whether
 * a side must be set up again.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.block.SwipeAction
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.ImageLoader
import shared.ScriptExecutor

/**
 * Each side's background and icon are configured by the swipe action of the row being swiped, and
 * loaded again when a row's action for that side differs.
 */
class SwipeActionCallback internal constructor(private val fragment: ListNavFragment) :
    ItemTouchHelper.SimpleCallback(0, 0) {
    /**
     * Null until onLoadingComplete delivers an image for the side's current action, and reset to
     * null whenever that side's key changes.
     */
    var rightIcon: Drawable? = null
    var leftIcon: Drawable? = null
    private var rightBackground: ColorDrawable? = null
    private var leftBackground: ColorDrawable? = null
    /**
     * Computed in pixels from the system display density on first use, then reused. For example,
     * at density 2.0, 48dp and 8dp become 96 and 16 pixels.
     */
    private var iconSize: Int? = null
    private var iconMargin: Int? = null
    /**
     * Holds the (color, icon, tint) triple each side was last set up with. List equality compares
     * element by element, so an identical triple skips the reload.
     */
    private var rightKey: List<String?>? = null
    private var leftKey: List<String?>? = null

    /**
     * Returning false rejects every move; the callback was also built with no drag directions.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Pull-to-refresh is disabled while a row is being swiped
        fragment.navView?.getNoDataViews()?.refreshLayout?.isEnabled =
            actionState != ItemTouchHelper.ACTION_STATE_SWIPE
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // SimpleCallback was built with 0 swipe directions, so this starts at 0. A row with no
        // actions, or no adapter position, cannot be swiped at all.
        var swipeDirs = super.getSwipeDirs(recyclerView, viewHolder)
        swipeActionsFor(viewHolder)?.apply {
            // An ANY action allows swiping in both directions
            firstOrNull { it.direction == SwipeAction.Direction.ANY }?.apply {
                setRightAction(backgroundColor, icon, iconTint)
                setLeftAction(backgroundColor, icon, iconTint)
                return ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT
            }
            // RIGHT and LEFT are checked separately, so a row with both gets both flags; only the
            // first action per direction is used.
            firstOrNull { it.direction == SwipeAction.Direction.RIGHT }?.apply {
                swipeDirs = swipeDirs or ItemTouchHelper.RIGHT
                setRightAction(backgroundColor, icon, iconTint)
            }
            firstOrNull { it.direction == SwipeAction.Direction.LEFT }?.apply {
                swipeDirs = swipeDirs or ItemTouchHelper.LEFT
                setLeftAction(backgroundColor, icon, iconTint)
            }
        }
        return swipeDirs
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView

        // A positive dX (a swipe to the right) exposes the strip at the item's left edge, as wide as
        // the distance swiped.
        if (dX > 0) {
            // This is drawn before super.onChildDraw translates the row, so the strip fills the
            // gap the row leaves. For example, left 0 and dX 120 give x 0..120.
            rightBackground?.let {
                it.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
                it.draw(c)
            }
        } else {
            leftBackground?.let {
                // With right 1080 and dX -120, the strip covers x 960..1080; when dX is 0, it has
                // zero width.
                it.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                it.draw(c)
            }
        }

        val iconHorizontalMargin = iconMargin ?: run {
            iconMargin = (8.0f * Resources.getSystem().displayMetrics.density).toInt()
            iconMargin!!
        }

        if (dX > 0) {
            rightIcon?.also {
                // Centres the icon vertically: with top 200, bottom 360 and a 96-pixel icon,
                // iconTop is 200 + (160 - 96) / 2 = 232.
                val iconTop = itemView.top + (itemView.bottom - itemView.top - it.intrinsicHeight) / 2
                val iconLeft = itemView.left + iconHorizontalMargin
                it.setBounds(iconLeft, iconTop, iconLeft + it.intrinsicWidth, iconTop + it.intrinsicHeight)
                it.draw(c)
            }
        } else {
            // This branch also runs when dX is exactly 0, so a loaded left icon is drawn with the
            // row at rest.
            leftIcon?.also {
                val iconTop = itemView.top + (itemView.bottom - itemView.top - it.intrinsicHeight) / 2
                val iconRight = itemView.right - iconHorizontalMargin
                it.setBounds(iconRight - it.intrinsicWidth, iconTop, iconRight, iconTop + it.intrinsicHeight)
                it.draw(c)
            }
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        fragment.resetPosition(viewHolder)
        swipeActionsFor(viewHolder)?.also { actions ->
            ScriptExecutor.getInstance().apply {
                // An ANY action wins whatever the direction; otherwise the action for the swiped
                // direction is chosen, and if none matches, nothing runs.
                val action = actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }
                    ?: (if (direction == ItemTouchHelper.RIGHT) {
                        actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }
                    } else {
                        actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }
                    })

                // The script runs with a lambda that calls fragment.onASError.
                action?.let { executeAppScript(it.action) { fragment.onASError() } }
            }
        }
    }

    private fun swipeActionsFor(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
        // With NO_POSITION, the result is null, which getSwipeDirs and onSwiped treat as a row
        // without actions.
        val position = holder.absoluteAdapterPosition
        return (if (RecyclerView.NO_POSITION == position) null else {
            // The !! requires the adapter to exist, and the position must fall within its
            // visibleList.
            fragment.navView.getListAdapter()!!.visibleList[position]
        })?.swipeActions
    }

    private fun setRightAction(color: String?, icon: String?, tint: String?) {
        // Only the first call per side proceeds, even if called repeatedly per swipe, until the
        // side's action changes.
        if (listOf(color, icon, tint) != rightKey) {
            rightKey = listOf(color, icon, tint)
            // Clearing the icon keeps the previous action's icon from being drawn until the new
            // one arrives.
            rightIcon = null
            // The second argument is the fallback color; 0 is a fully transparent color int.
            rightBackground = ColorDrawable(fragment.themeHelper.parseColor(color, 0))
            (iconSize ?: run {
                iconSize = (48.0f * Resources.getSystem().displayMetrics.density).toInt()
                iconSize!!
            }).also { iconSize ->
                val iconColor = fragment.themeHelper.parseColor(tint, Color.WHITE)
                ImageLoader.loadImage(
                    icon,
                    fragment.requireContext(),
                    iconSize,
                    iconSize,
                    object : ImageLoader.LoadCallback() {
                        override fun onLoadingComplete(image: Drawable?) {
                            super.onLoadingComplete(image)
                            // A null image leaves rightIcon null, so only the background is drawn
                            // for this side.
                            image?.setTint(iconColor)
                            rightIcon = image
                        }
                    }
                )
            }
        }
    }

    private fun setLeftAction(color: String?, icon: String?, tint: String?) {
        // Mirrors setRightAction for the left side and shares the same iconSize cache.
        if (listOf(color, icon, tint) != leftKey) {
            leftKey = listOf(color, icon, tint)
            leftIcon = null
            leftBackground = ColorDrawable(fragment.themeHelper.parseColor(color, 0))
            (iconSize ?: run {
                iconSize = (48.0f * Resources.getSystem().displayMetrics.density).toInt()
                iconSize!!
            }).also { iconSize ->
                val iconColor = fragment.themeHelper.parseColor(tint, Color.WHITE)
                ImageLoader.loadImage(
                    icon,
                    fragment.requireContext(),
                    iconSize,
                    iconSize,
                    object : ImageLoader.LoadCallback() {
                        override fun onLoadingComplete(image: Drawable?) {
                            super.onLoadingComplete(image)
                            image?.setTint(iconColor)
                            leftIcon = image
                        }
                    }
                )
            }
        }
    }
}

/*
 * Handles swipe gestures on the blocks list. For the row being swiped, it reads the swipe actions
 * from that row's block data, enables the matching directions, draws a colored background and an
 * icon behind the row, and runs the action's app script once the swipe completes. getSwipeDirs is
 * the only place that calls loadRightAction and loadLeftAction, so onChildDraw draws whatever
 * those calls last set. Icons come back through RightIconTarget and LeftIconTarget, which write
 * into rightIcon and leftIcon. An ANY action takes priority over directional actions in both
 * getSwipeDirs and onSwiped.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.SwipeAction
import com.prirero.android.models.block.SwipeAction.Direction.ANY
import com.prirero.android.models.block.SwipeAction.Direction.LEFT
import com.prirero.android.models.block.SwipeAction.Direction.RIGHT
import shared.ScriptExecutor
import o.ImageLoader

/**
 * SimpleCallback(0, 0) sets no drag directions and no default swipe directions, so
 * super.getSwipeDirs returns 0 and only swipe actions can enable a direction.
 */
class BlocksListNavSwipeCallback(private val fragment: BlocksListNavFragment) : ItemTouchHelper.SimpleCallback(0, 0) {
    private var leftBackground: ColorDrawable? = null
    private var rightBackground: ColorDrawable? = null

    var leftIcon: Drawable? = null
    var rightIcon: Drawable? = null

    /**
     * Holds the (backgroundColor, icon, iconTint) triple last loaded for each side; it stays null
     * until that side's first load.
     */
    private var rightLoadedKey: List<String?>? = null
    private var leftLoadedKey: List<String?>? = null

    /**
     * Converts 8dp and 48dp to pixels with the system density, so a density of 2.0 gives 16 and
     * 96. iconSize is only the size requested from the loader, and drawing uses the drawable's
     * intrinsic size.
     */
    private val iconMargin = (Resources.getSystem().displayMetrics.density * 8).toInt()
    private val iconSize = (Resources.getSystem().displayMetrics.density * 48).toInt()

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        // Disable the nav view while an item is being swiped
        fragment.navView?.rootView()?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
    }

    /**
     * An item with no swipe actions gets 0 and cannot be swiped. An ANY action loads the same
     * drawables for both sides and enables both directions.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        var dirs = super.getSwipeDirs(recyclerView, viewHolder)

        val actions = swipeActionsFor(viewHolder) ?: return dirs

        actions.firstOrNull { it.direction == ANY }?.let {
            loadRightAction(it.backgroundColor, it.icon, it.iconTint)
            loadLeftAction(it.backgroundColor, it.icon, it.iconTint)
            return ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        }

        actions.firstOrNull { it.direction == RIGHT }?.let {
            loadRightAction(it.backgroundColor, it.icon, it.iconTint)
            dirs = dirs or ItemTouchHelper.RIGHT
        }

        actions.firstOrNull { it.direction == LEFT }?.let {
            loadLeftAction(it.backgroundColor, it.icon, it.iconTint)
            dirs = dirs or ItemTouchHelper.LEFT
        }

        return dirs
    }

    /**
     * Dragging is never enabled, and reordering is refused.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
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

        // Positive dX draws the right-swipe drawables from the item's left edge. Negative dX draws
        // the left-swipe ones.
        val background: Drawable? = if (dX > 0) rightBackground else leftBackground

        // Left edge, then right edge. For example, with dX = -120 and itemView.right = 1080, the
        // background covers x from 960 to 1080.
        background?.setBounds(
                if (dX > 0) {
                    itemView.left
                } else {
                    itemView.right + dX.toInt()
                },
                itemView.top,
                if (dX > 0) {
                    itemView.left + dX.toInt()
                } else {
                    itemView.right
                },
                itemView.bottom
        )

        background?.draw(c)

        val icon: Drawable? = if (dX > 0) rightIcon else leftIcon

        if (dX > 0) {
            icon?.let {
                val itemHeight = itemView.bottom - itemView.top
                val intrinsicWidth = it.intrinsicWidth
                val intrinsicHeight = it.intrinsicHeight

                // The icon sits iconMargin in from the left edge and is centered vertically. For
                // example, an item height of 200 and an icon height of 96 put the icon's top 52
                // below itemView.top.
                val xMarginStart = itemView.left + iconMargin
                val xMarginEnd = xMarginStart + intrinsicWidth
                val yMarginTop = itemView.top + (itemHeight - intrinsicHeight) / 2
                val yMarginBottom = yMarginTop + intrinsicHeight

                it.setBounds(xMarginStart, yMarginTop, xMarginEnd, yMarginBottom)
                it.draw(c)
            }
        } else {
            icon?.let {
                val itemHeight = itemView.bottom - itemView.top
                val intrinsicWidth = it.intrinsicWidth
                val intrinsicHeight = it.intrinsicHeight

                // Mirrors the right-swipe case: the icon's right edge sits iconMargin in from
                // itemView.right.
                val xMarginEnd = itemView.right - iconMargin
                val xMarginStart = xMarginEnd - intrinsicWidth
                val yMarginTop = itemView.top + (itemHeight - intrinsicHeight) / 2
                val yMarginBottom = yMarginTop + intrinsicHeight

                it.setBounds(xMarginStart, yMarginTop, xMarginEnd, yMarginBottom)
                it.draw(c)
            }
        }

        // Super applies the dX/dY translation to the item view, while the background and icon stay
        // fixed beneath it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The fragment's resetPosition runs for every swipe, before the action lookup and even
        // when the item has no actions.
        fragment.resetPosition.invoke(viewHolder)

        val actions = swipeActionsFor(viewHolder) ?: return

        val builder = ScriptExecutor.getInstance()

        // An ANY action runs no matter which way the row was swiped, and directional actions are
        // then skipped. Script errors are reported through fragment.onASError.
        actions.firstOrNull { it.direction == ANY }?.let {
            builder.executeAppScript(it.action) { fragment.onASError.invoke() }
            return
        }

        // Any direction other than ItemTouchHelper.RIGHT uses the LEFT action. If no action
        // matches, nothing runs.
        val action = if (direction == ItemTouchHelper.RIGHT) {
            actions.firstOrNull { it.direction == RIGHT }
        } else {
            actions.firstOrNull { it.direction == LEFT }
        }

        action?.let {
            builder.executeAppScript(it.action) { fragment.onASError.invoke() }
        }
    }

    /**
     * Returns null when the holder has no adapter position or when the item's embedded block data
     * is not MultipleActionBlockData.
     */
    private fun swipeActionsFor(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
        val pos = holder.absoluteAdapterPosition

        val item: BlockInfo<*, *>? = if (RecyclerView.NO_POSITION == pos) {
            null
        } else {
            fragment.adapter.list[pos]
        }
        return ((item?.embeddedBlockData)
                as? MultipleActionBlockData<*>)?.swipeActions
    }

    private fun loadRightAction(
            backgroundColor: String?,
            icon: String?,
            iconTint: String?
    ) {
        // Colors and icon load once per action, and again for an item with a different action.
        val key = listOf(backgroundColor, icon, iconTint)
        // List equality compares the items one by one, so the same triple skips reloading, and any
        // different value rebuilds both drawables.
        if (key != rightLoadedKey) {
            rightLoadedKey = key
            // Clearing the icon first means no icon is drawn for this side until the new
            // RightIconTarget sets it.
            rightIcon = null
            // Color.TRANSPARENT is passed as the default background color, and Color.WHITE as the
            // default icon tint.
            rightBackground = ColorDrawable(fragment.themeHelper.parseColor(backgroundColor, Color.TRANSPARENT))

            val tint = fragment.themeHelper.parseColor(iconTint, Color.WHITE)

            ImageLoader.load(icon, fragment.requireContext(), iconSize, iconSize, RightIconTarget(tint, this))
        }
    }

    private fun loadLeftAction(
            backgroundColor: String?,
            icon: String?,
            iconTint: String?
    ) {
        val key = listOf(backgroundColor, icon, iconTint)
        // Uses the same key check as loadRightAction, but against the left side's cache.
        if (key != leftLoadedKey) {
            leftLoadedKey = key
            leftIcon = null
            leftBackground = ColorDrawable(fragment.themeHelper.parseColor(backgroundColor, Color.TRANSPARENT))

            val tint = fragment.themeHelper.parseColor(iconTint, Color.WHITE)

            // This is the same load as the right side, delivered through LeftIconTarget.
            ImageLoader.load(icon, fragment.requireContext(), iconSize, iconSize, LeftIconTarget(tint, this))
        }
    }
}

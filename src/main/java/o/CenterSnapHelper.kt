/*
 * Snaps a RecyclerView to its items, considering only children whose view holders pass
 * isSnappable. findSnapView picks the snappable child whose center lies nearest the padded center
 * of the list, and calculateDistanceToFinalSnap turns a child into a scroll offset. After a fling,
 * findTargetSnapPosition chooses an adapter position from the nearest snappable child on each side
 * of the center and the fling direction. All of them share one orientation helper cached by
 * getOrientationHelper, and the snappability check needs the RecyclerView stored at attach time.
 */
package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Snap helper that snaps the snappable child closest to the center of the list.
 */
class CenterSnapHelper : BaseSnapHelper() {

    /**
     * Set on attach; both snap searches dereference it with !!, so they need a prior attach with a
     * non-null RecyclerView.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Read only through getOrientationHelper, which creates it or replaces it.
     */
    private lateinit var orientationHelper: SnapOrientationHelper

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Scrolls along x by the child's decorated start, so its start edge lands on coordinate 0; the
     * y offset is always 0.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        return intArrayOf(getOrientationHelper(layoutManager).getDecoratedStart(targetView), 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager == null) {
            return null
        }
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        val orientationHelper = getOrientationHelper(layoutManager)
        val parentCenter = orientationHelper.getStartAfterPadding() + orientationHelper.getTotalSpace() / 2
        var minCenterDistance = Integer.MAX_VALUE
        var closestChild: View? = null

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            if (child == null || !isSnappable(recyclerView!!.findContainingViewHolder(child))) {
                continue
            }

            val childCenter = orientationHelper.getDecoratedStart(child) + orientationHelper.getDecoratedMeasurement(child) / 2
            val childCenterDistance = Math.abs(childCenter - parentCenter)
            // Strict comparison keeps the earlier child on a tie. With start padding 16 and total
            // space 1000 the center is 516, so a child at start 400 with size 200 (center 500) is
            // 16 away.
            if (childCenterDistance < minCenterDistance) {
                minCenterDistance = childCenterDistance
                closestChild = child
            }
        }

        return closestChild
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION
        }
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION
        }

        val orientationHelper = getOrientationHelper(layoutManager)
        var minNegativeCenterDistance = Integer.MIN_VALUE
        var westernTarget: View? = null // Closest position left/top of midpoint
        var minPositiveCenterDistance = Integer.MAX_VALUE
        var easternTarget: View? = null // Closest positions right/bottom of midpoint

        // Use children around midpoint to see which one is the closest.
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i)
            if (child == null || !isSnappable(recyclerView!!.findContainingViewHolder(child))) {
                continue
            }

            val childCenter = orientationHelper.getDecoratedStart(child) + orientationHelper.getDecoratedMeasurement(child) / 2
            val parentCenter = orientationHelper.getStartAfterPadding() + orientationHelper.getTotalSpace() / 2

            val centerDistance = (childCenter - parentCenter)

            // Find top snap-able view that's closest to the center
            if (centerDistance in (minNegativeCenterDistance + 1)..0) {
                minNegativeCenterDistance = centerDistance
                westernTarget = child
            }

            // Find bottom snap-able view that's closest to the center
            if (centerDistance >= 0 && centerDistance < minPositiveCenterDistance) {
                minPositiveCenterDistance = centerDistance
                easternTarget = child
            }
        }

        // The scroll direction at which we're heading for a particular spot.
        val rightwards = if (layoutManager.canScrollHorizontally()) velocityX <= 0 else velocityY <= 0
        val northern = if (rightwards) 0 else 1

        // A child on the side we are heading to is taken as it is
        if (northern != 0 && easternTarget != null) return layoutManager.getPosition(easternTarget)
        if (northern == 0 && westernTarget != null) return layoutManager.getPosition(westernTarget)
        // No child exists on the heading side, so the child from the other side is used and moved
        // by one position.
        val target = if (northern != 0) westernTarget else easternTarget
        if (target == null) return RecyclerView.NO_POSITION

        val child = layoutManager.getPosition(target)
        val itemCount2 = layoutManager.itemCount
        var snapToIt = false

        if (layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            val vectorProvider = layoutManager
            val vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount2 - 1)
            // A negative component toward the last item means the list runs toward negative
            // coordinates, as in a reversed layout.
            if (vectorForEnd != null) snapToIt = vectorForEnd.x < 0 || vectorForEnd.y < 0
        }

        // OK does target need an adjustment, or are we there yet?
        val adjustment = if (snapToIt == (northern != 0)) -1 else 1
        val snapPosition = child + adjustment
        // Stepping past either end of the adapter yields NO_POSITION instead of a clamped index.
        if (snapPosition < 0 || snapPosition >= itemCount) return RecyclerView.NO_POSITION

        return snapPosition
    }

    /**
     * ListItemAdapter holders always snap; ContentItemAdapter holders snap only when their item is
     * present and not disabled; null and other holders never do.
     */
    private fun isSnappable(holder: RecyclerView.ViewHolder?): Boolean {
        return if (holder is ListItemAdapter.ViewHolder) true else holder is ContentItemAdapter.ViewHolder && holder.item?.disabled == false
    }

    /**
     * Rebuilds the helper whenever a different layout manager is passed, so measurements always
     * come from the manager given.
     */
    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): SnapOrientationHelper {
        if (!this::orientationHelper.isInitialized) {
            orientationHelper = SnapOrientationHelper.create(layoutManager)
        } else {
            if (orientationHelper.getLayoutManager() != layoutManager) {
                orientationHelper = SnapOrientationHelper.create(layoutManager)
            }
        }
        return orientationHelper
    }

}

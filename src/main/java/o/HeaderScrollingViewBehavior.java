/*
 * Measures and lays out a CoordinatorLayout child so it sits below a header view that the subclass
 * picks through findFirstDependency. Measuring grows the child's height by the header's scroll
 * range minus its measured height. Layout places the child under the header's bottom, then shifts
 * it up by an overlap derived from maxOffset and the overlap ratio. The resulting gap is stored in
 * lastOffset and read back through getVerticalLayoutGap, so that value reflects only the most
 * recent layoutChild call.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

public abstract class HeaderScrollingViewBehavior extends Behavior<View> {
    /**
     * Upper bound in pixels for the overlap; zero turns the overlap off.
     */
    public int maxOffset;
    private int lastOffset = 0;
    /**
     * Reused on every layout call rather than allocated each time; holds the space available below
     * the header.
     */
    public final Rect childBounds = new Rect();
    private Rect outRect = new Rect();

    protected abstract View findFirstDependency(List<View> list);

    public int getScrollRange(View view) {
        return view.getMeasuredHeight();
    }

    public HeaderScrollingViewBehavior() {
    }

    public HeaderScrollingViewBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected final void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        View findFirstDependency = findFirstDependency(coordinatorLayout.AudioAttributesCompatParcelizer(view));
        if (findFirstDependency != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            Rect rect2 = this.childBounds;
            // The bounds start at the header's bottom and run a full parent height past it, so a
            // child as tall as the parent still fits; e.g. parent height 1000, header bottom 200
            // and no padding or margins give top 200 and bottom 1200.
            rect2.set(coordinatorLayout.getPaddingLeft() + layoutParams.leftMargin, findFirstDependency.getBottom() + layoutParams.topMargin, (coordinatorLayout.getWidth() - coordinatorLayout.getPaddingRight()) - layoutParams.rightMargin, ((coordinatorLayout.getHeight() + findFirstDependency.getBottom()) - coordinatorLayout.getPaddingBottom()) - layoutParams.bottomMargin);
            InsetsResult insetsResult = coordinatorLayout.write;
            // Side insets are added only when the parent fits system windows and the child does
            // not, and are skipped when the child fits them too.
            if (insetsResult != null && ViewSupport.getFitsSystemWindows(coordinatorLayout) && !ViewSupport.getFitsSystemWindows(view)) {
                rect2.left += insetsResult.getLeftInset();
                rect2.right -= insetsResult.getRightInset();
            }
            Rect rect3 = this.outRect;
            int i2 = layoutParams.read;
            if (i2 == 0) {
                // Gravity.TOP | Gravity.START
                i2 = 8388659;
            }
            GravityUtils.apply(i2, view.getMeasuredWidth(), view.getMeasuredHeight(), rect2, rect3, i);
            // Both edges move up by the same overlap, so the child keeps its height while sliding
            // over the header.
            int overlapPixelsForOffset = getOverlapPixelsForOffset(findFirstDependency);
            view.layout(rect3.left, rect3.top - overlapPixelsForOffset, rect3.right, rect3.bottom - overlapPixelsForOffset);
            this.lastOffset = rect3.top - findFirstDependency.getBottom();
            return;
        }
        // With no header found, the default layout is used and the gap is cleared.
        super.layoutChild(coordinatorLayout, view, i);
        this.lastOffset = 0;
    }

    protected float getOverlapRatio(View view) {
        return 1.0f;
    }

    protected final int getOverlapPixelsForOffset(View view) {
        int i = this.maxOffset;
        if (i == 0) {
            return 0;
        }
        // Example: maxOffset 100 with ratio 0.5 gives 50; ratio 1.5 gives 150, clamped to 100; a
        // negative ratio gives 0.
        int i2 = (int) (getOverlapRatio(view) * i);
        if (i2 < 0) {
            return 0;
        }
        return i2 > i ? i : i2;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3, int i4) {
        int height = view.getLayoutParams().height;
        // Only match_parent (-1) and wrap_content (-2) heights are adjusted; a fixed height
        // returns false so the default measuring applies.
        if (height == -1 || height == -2) {
            View findFirstDependency = findFirstDependency(coordinatorLayout.AudioAttributesCompatParcelizer(view));
            if (findFirstDependency != null) {
                int size = View.MeasureSpec.getSize(i3);
                // A zero size is replaced by the parent's current height; otherwise the header's
                // top and bottom insets are added back when it fits system windows. E.g. size
                // 1000, header height 200 and scroll range 300 give a height of 1100.
                if (size > 0) {
                    if (ViewSupport.getFitsSystemWindows(findFirstDependency)) {
                        InsetsResult insetsResult = coordinatorLayout.write;
                        if (insetsResult != null) {
                            size += insetsResult.getTopInset() + insetsResult.getBottomInset();
                        }
                    }
                } else {
                    size = coordinatorLayout.getHeight();
                }
                // EXACTLY for match_parent, AT_MOST for wrap_content
                coordinatorLayout.AudioAttributesCompatParcelizer(view, i, i2, View.MeasureSpec.makeMeasureSpec((size + getScrollRange(findFirstDependency)) - findFirstDependency.getMeasuredHeight(), height == -1 ? 1073741824 : Integer.MIN_VALUE), i4);
                return true;
            }
        }
        return false;
    }

    protected final int getVerticalLayoutGap() {
        return this.lastOffset;
    }
}

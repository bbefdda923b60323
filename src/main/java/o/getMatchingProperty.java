/*
 * Stacks PropertyInspectorView children top to bottom. Each child is offset by its margins plus
 * insets summed from the inspector's item decorations, and those decorations draw both beneath and
 * above the children. onMeasure and onLayout each recompute the insets of every child through
 * calculateInsets into the shared decorInsets scratch rect. Layout therefore matches measurement
 * only while the decorations return the same offsets in both passes. totalVerticalInsets keeps the
 * summed top and bottom insets from the last pass that measured the height.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.inspector.PropertyInspectorView;

public final class getMatchingProperty extends ViewGroup {
    /**
     * Scratch rect overwritten for each child; after a loop it holds only the last child's insets.
     */
    private final Rect decorInsets = new Rect();
    private final PropertyInspector inspector;
    private final Rect itemOffsets = new Rect();
    /**
     * Updated only when the height spec is not EXACTLY; otherwise it keeps the value from an
     * earlier pass.
     */
    public int totalVerticalInsets;

    public getMatchingProperty(Context context, PropertyInspector propertyInspector) {
        super(context);
        this.totalVerticalInsets = 0;
        this.inspector = propertyInspector;
    }

    @Override
    protected final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // Running top edge. Example: padding 8, top margin 4, top inset 6 and height 40 place the
        // child from 18 to 58, and with a bottom inset of 2 the next child starts from 60.
        int i6 = getPaddingTop();
        for (int i5 = 0; i5 < getChildCount(); i5++) {
            View childAt = getChildAt(i5);
            // The cast throws ClassCastException for any child that is not a
            // PropertyInspectorView.
            calculateInsets((PropertyInspectorView) childAt, this.decorInsets);
            int left = this.decorInsets.left + getPaddingLeft();
            if (childAt.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams2 = (MarginLayoutParams) childAt.getLayoutParams();
                left += marginLayoutParams2.leftMargin;
                i6 = marginLayoutParams2.topMargin + i6;
            }
            int i7 = i6 + this.decorInsets.top;
            childAt.layout(left, i7, childAt.getMeasuredWidth() + left, childAt.getMeasuredHeight() + i7);
            i6 = i7 + (childAt.getMeasuredHeight() + this.decorInsets.bottom);
        }
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // Decorations draw their onDraw before the children and their onDrawOver after them, in
        // list order each time.
        for (PropertyInspector.ItemDecoration decoration : this.inspector.getItemDecorations()) {
            decoration.onDraw(canvas, this.inspector);
        }
        super.dispatchDraw(canvas);
        for (PropertyInspector.ItemDecoration decoration : this.inspector.getItemDecorations()) {
            decoration.onDrawOver(canvas, this.inspector);
        }
    }

    @Override
    protected final void onMeasure(int i, int i2) {
        int size = MeasureSpec.getSize(i2);
        int mode = MeasureSpec.getMode(i2);
        int size2 = MeasureSpec.getSize(i);
        int mode2 = MeasureSpec.getMode(i);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        // Unless the width is EXACTLY given, it is the widest child plus its side
        // insets, and never less than the horizontal padding.
        if (mode2 != MeasureSpec.EXACTLY) {
            // Starting from the padding means a group with no children measures exactly its
            // horizontal padding.
            size2 = horizontalPadding;
            for (int i3 = 0; i3 < getChildCount(); i3++) {
                View childAt = getChildAt(i3);
                measureChild(childAt, i, horizontalPadding, i2, 0);
                // decorInsets here holds the insets measureChild just computed for this same
                // child.
                size2 = Math.max(childAt.getMeasuredWidth() + (this.decorInsets.left + this.decorInsets.right), size2);
            }
        }
        if (mode != MeasureSpec.EXACTLY) {
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            // Reset so that only the insets of this pass are counted.
            this.totalVerticalInsets = 0;
            size = paddingBottom + paddingTop;
            for (int i3 = 0; i3 < getChildCount(); i3++) {
                View childAt2 = getChildAt(i3);
                // Children are stacked vertically, so the height used so far is passed on.
                measureChild(childAt2, i, horizontalPadding, i2, size);
                // Example: padding 10 and 10 with two 30 px children, each with insets 4 and 2,
                // gives 20 + 36 + 36 = 92.
                size += (childAt2.getMeasuredHeight() + this.decorInsets.top) + this.decorInsets.bottom;
                this.totalVerticalInsets += this.decorInsets.top + this.decorInsets.bottom;
            }
        }
        // For an EXACTLY spec, the size from the spec is used as it is.
        setMeasuredDimension(size2, size);
    }

    /**
     * Adds the child's margins and decoration insets to the space already used, so
     * getChildMeasureSpec offers the child only what remains. i4 carries the height taken by
     * earlier children. Example: AT_MOST 300 wide, padding 20, margins 5 and 5, insets 3 and 3
     * leave at most 264.
     */
    private void measureChild(View view, int i, int i2, int i3, int i4) {
        LayoutParams layoutParams = view.getLayoutParams();
        calculateInsets((PropertyInspectorView) view, this.decorInsets);
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
            i2 = marginLayoutParams.leftMargin + i2 + marginLayoutParams.rightMargin;
            i4 += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
        }
        // getChildMeasureSpec subtracts the used amount from the parent size, clamping at zero,
        // and applies the child's width rule.
        int childMeasureSpec = ViewGroup.getChildMeasureSpec(i, (this.decorInsets.left + this.decorInsets.right) + i2, layoutParams.width);
        int childMeasureSpec2 = ViewGroup.getChildMeasureSpec(i3, (this.decorInsets.top + this.decorInsets.bottom) + i4, layoutParams.height);
        view.measure(childMeasureSpec, childMeasureSpec2);
    }

    /**
     * Clears rect and each per-decoration offset first, so a decoration that sets nothing adds
     * zero. Example: top offsets 4 and 2 give a top of 6. Children must be
     * PropertyInspectorView.
     */
    private void calculateInsets(PropertyInspectorView jsonProcessingException, Rect rect) {
        rect.set(0, 0, 0, 0);
        for (PropertyInspector.ItemDecoration decoration : this.inspector.getItemDecorations()) {
            this.itemOffsets.set(0, 0, 0, 0);
            decoration.getItemOffsets(this.itemOffsets, jsonProcessingException, this.inspector);
            rect.left += this.itemOffsets.left;
            rect.top += this.itemOffsets.top;
            rect.right += this.itemOffsets.right;
            rect.bottom += this.itemOffsets.bottom;
        }
    }
}

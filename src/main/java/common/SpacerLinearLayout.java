/*
 * Horizontal LinearLayout that, when autoSpace is true, divides the leftover width equally among
 * FlexSpacer children after normal measuring. onMeasure adds up the measured widths and horizontal
 * margins of the non-spacer tracked views and derives one width per spacer. It then writes that
 * width into each spacer, resets the other views to WRAP_CONTENT and remeasures each tracked view.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SpacerLinearLayout extends android.widget.LinearLayout {
    /**
     * The last spacer width applied; compared on the next pass so that an earlier nonzero width is
     * reset to 0.
     */
    private int spacerWidth = 0;
    public boolean autoSpace = false;
    /**
     * Only views added through the one-argument addView are tracked; the other addView overloads
     * bypass this list.
     */
    public final List<View> views = new ArrayList<View>();

    public SpacerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child) {
        views.add(child);
        super.addView(child);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (autoSpace) {
            int spacerWidth = 0;

            if (views != null && !views.isEmpty() && autoSpace) {
                int spacerCount = 0;
                int viewWidth = 0;

                int parentWidth = getMeasuredWidth();
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();

                // Reserves 10 units, converted to pixels, out of the free width.
                int minMargin = (int) Dimensions.toPixels(10);

                for (View view : views) {
                    if (view instanceof FlexSpacer) {
                        spacerCount++;
                    } else {
                        viewWidth += view.getMeasuredWidth();

                        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                        if (layoutParams != null) {
                            viewWidth += layoutParams.leftMargin + layoutParams.rightMargin;
                        }
                    }
                }

                if (spacerCount != 0) {
                    // With width 1000, padding 20 and 20, a 30-pixel reserve and views taking 600,
                    // two spacers each get (1000-40-30-600)/2 = 165; integer division drops any
                    // remainder.
                    spacerWidth = (parentWidth - paddingLeft - paddingRight - minMargin - viewWidth) / spacerCount;

                    if (spacerWidth < 0) {
                        spacerWidth = 0;
                    }
                }
            }

            int previousSpacerWidth = this.spacerWidth;
            this.spacerWidth = spacerWidth;

            // With no spacers or no room left, and no earlier nonzero width to clear, nothing changes.
            if (spacerWidth == 0 && previousSpacerWidth == 0) {
                return;
            }

            for (View view : views) {
                if (view instanceof FlexSpacer) {
                    // A tracked spacer not yet attached is inserted at the front through
                    // super.addView, so it is not added to views a second time.
                    if (view.getParent() == null) {
                        super.addView(view, 0);
                    }

                    LayoutParams lp = (LayoutParams) view.getLayoutParams();
                    lp.width = spacerWidth;
                    view.setMinimumWidth(spacerWidth);
                } else {
                    LayoutParams lp = (LayoutParams) view.getLayoutParams();
                    if (lp != null) {
                        lp.width = LayoutParams.WRAP_CONTENT;
                    }
                }

                // A spec of 0 is UNSPECIFIED with size 0, so each view measures to its own
                // preferred size; this container's measured width is not recomputed after this.
                view.measure(0, 0);
            }
        }
    }

    /**
     * Not a FlexSpacer, so autoSpace counts it like any other view by its measured width and
     * margins.
     */
    public static final class FixedSpacer extends View {

        public FixedSpacer(Context context, int width) {
            super(context);
            setMinimumWidth(width);
        }
    }

    public static final class FlexSpacer extends View {
        public FlexSpacer(Context context) {
            super(context);
        }
    }
}

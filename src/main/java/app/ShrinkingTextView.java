/*
 * A text view capped at four lines that starts at 18sp. While the fourth line is cut off with an
 * ellipsis, measuring steps the text size down until it is no longer above the starting size
 * divided by 1.3.
 */
package app;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

@Deprecated
public class ShrinkingTextView extends TextView {
    /**
     * Pixel value fixed at construction from the 18sp size. Later calls to setTextSize by callers
     * do not move it.
     */
    private float shrinkThreshold;
    private static final float MAX_SHRINK = 1.3F;

    public ShrinkingTextView(Context context) {
        super(context);
        setMaxLines(4);
        // This runs after the superclass constructor, so it replaces any text size given through
        // attributes.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
        this.shrinkThreshold = (getTextSize() / MAX_SHRINK);
    }

    public ShrinkingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(4);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
        this.shrinkThreshold = (getTextSize() / MAX_SHRINK);
    }

    public ShrinkingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(4);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
        this.shrinkThreshold = (getTextSize() / MAX_SHRINK);
    }

    // Shrinks the text while the last of the four lines is ellipsized.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measure builds the layout for the current width, so the line and ellipsis
        // checks below see the latest text size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            // For example, with 18sp giving 36px the threshold is about 27.7px. The size drops to
            // 34, 32, 30, 28 and then 26, because 28 is still above the threshold; at 26 it stops.
            // The final size can end up as much as 2px below the threshold.
            if ((lineCount == 4) && (layout.getEllipsisCount(lineCount - 1) > 0) && (getTextSize() > this.shrinkThreshold)) {
                // Pixels, matching getTextSize. measure re-enters onMeasure, so
                // shrinking repeats until the text fits or the threshold is reached.
                float textSize = getTextSize() - 2.0F;
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}

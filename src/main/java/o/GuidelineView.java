/*
 * Invisible view that only carries guideline values in ConstraintLayout.LayoutParams: it measures
 * to 0×0, draws nothing and stays GONE. Each setter edits one field of those params and reassigns
 * them so the parent lays out again.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class GuidelineView extends View {
    public GuidelineView(Context context) {
        super(context);
        // Calls super because the override below discards every value; the other two constructors
        // do the same.
        super.setVisibility(GONE);
    }

    public GuidelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setVisibility(GONE);
    }

    public GuidelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void draw(Canvas canvas) {
    }

    public void setGuidelineBegin(int marginPixels) {
        // The parent must supply ConstraintLayout.LayoutParams; any other type throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.guideBegin = marginPixels;
        // Reassigning the same params object through setLayoutParams requests a new layout that
        // picks up the changed guideBegin.
        setLayoutParams(layoutParams);
    }

    public void setGuidelineEnd(int marginPixels) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.guideEnd = marginPixels;
        setLayoutParams(layoutParams);
    }

    public void setGuidelinePercent(float marginPercent) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.guidePercent = marginPercent;
        setLayoutParams(layoutParams);
    }

    /**
     * Discards every requested visibility, so the GONE set by the constructors stays in place.
     */
    @Override
    public void setVisibility(int visibility) {
    }
}

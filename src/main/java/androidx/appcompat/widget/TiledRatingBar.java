/*
 * Widens a RatingBar so that it fits exactly one sample tile per star. At construction it runs the
 * AppCompat theme check and hands the attributes to an AppCompatProgressBarHelper. While
 * measuring, it asks that helper for a tile bitmap. When a tile exists, only the width changes,
 * and the height RatingBar measured is kept.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

public class TiledRatingBar extends RatingBar {
    private final AppCompatProgressBarHelper delegate;

    public TiledRatingBar(Context context) {
        this(context, null);
    }

    public TiledRatingBar(Context context, AttributeSet attributeSet) {
        // Both shorter constructors lead into the three-argument one with a fixed default style
        // attribute.
        this(context, attributeSet, 2130969807);
    }

    public TiledRatingBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        ThemeUtils.checkAppCompatTheme(this, getContext());
        AppCompatProgressBarHelper toggleDelegate = new AppCompatProgressBarHelper(this);
        this.delegate = toggleDelegate;
        toggleDelegate.loadFromAttributes(attributeSet, i);
    }

    @Override
    protected synchronized void onMeasure(int i, int i2) {
        // super.onMeasure runs first, so getMeasuredHeight below returns RatingBar's own height,
        // which is kept unchanged.
        super.onMeasure(i, i2);
        Bitmap bitmap = this.delegate.getSampleTile();
        if (bitmap != null) {
            // Example: a 24 px tile and 5 stars request 120 px. The request is resolved against
            // width spec i, so an AT_MOST 100 gives 100 and an EXACTLY spec gives its own size.
            setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), i, 0), getMeasuredHeight());
        }
    }
}

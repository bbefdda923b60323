/*
 * Image view that builds an anti-aliased white stroke paint, 2dp wide, in every constructor; size
 * changes go straight to the superclass.
 */
package o;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class OutlinedImageView extends ImageView {
    private Paint strokePaint;

    public OutlinedImageView(Context context) {
        super(context);
        initPaint();
    }

    public OutlinedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
    }

    public OutlinedImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initPaint();
    }

    private void initPaint() {
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The two-argument getColor, which takes a theme, exists from API 23; earlier versions use
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.strokePaint.setColor(getResources().getColor(android.R.color.white, null));
        } else {
            this.strokePaint.setColor(getResources().getColor(android.R.color.white));
        }
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // Converts 2dp to pixels using the display density, for example 6px at density 3.
        this.strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
    }
}

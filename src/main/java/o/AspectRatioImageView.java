/*
 * Image view that, when it has a drawable, sizes itself to the largest box with the drawable's
 * aspect ratio that fits the measured width and height; without a drawable it measures like a
 * plain ImageView.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    public AspectRatioImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Fits the drawable into the available space while keeping its aspect ratio.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
            int availableHeight = MeasureSpec.getSize(heightMeasureSpec);
            double intrinsicWidth = (double) MeasureSpec.getSize(drawable.getIntrinsicWidth());
            double intrinsicHeight = (double) MeasureSpec.getSize(drawable.getIntrinsicHeight());
            double targetWidth = (double) availableWidth;
            double targetHeight = (double) availableHeight;
            // If the drawable is relatively narrower than the space, the height is kept and the
            // width is scaled. For example, 1000x500 available with a 200x200 drawable gives 1.0 <
            // 2.0, so the width becomes 500/200*200 = 500 and the result is 500x500. With 500x1000
            // available, the else branch sets the height to 500.
            if (intrinsicWidth / intrinsicHeight < targetWidth / targetHeight) {
                targetWidth = (((float) availableHeight) / (float) intrinsicHeight) * intrinsicWidth;
            } else {
                targetHeight = (((float) availableWidth) / (float) intrinsicWidth) * intrinsicHeight;
            }
            setMeasuredDimension((int) Math.round(targetWidth), (int) Math.round(targetHeight));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

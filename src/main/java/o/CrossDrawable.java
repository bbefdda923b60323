/*
 * Draws a right-pointing chevron: two strokes from the canvas's top-left and bottom-left corners
 * to its centre, dark gray unless a non-null colour is given, with bounds reset to the full canvas
 * on every draw.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class CrossDrawable extends Drawable {

    private int color = Color.DKGRAY;

    public CrossDrawable() {
    }

    public CrossDrawable(Integer color) {
        if (color != null)
            this.color = color;
    }

    @Override
    public final void draw(Canvas canvas) {
        setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

        canvas.drawColor(Color.TRANSPARENT);

        Paint paint = new Paint();

        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        int strokeWidth = getBounds().height() / 10;
        paint.setStrokeWidth(strokeWidth);

        // With a 100-pixel-high canvas the stroke is 10 and each line ends 2 pixels past centre y,
        // so the thick ends overlap at the tip.
        canvas.drawLine(0, 0, getBounds().centerX(), getBounds().centerY() + strokeWidth / 4, paint);
        canvas.drawLine(getBounds().centerX(), getBounds().centerY() - strokeWidth / 4, 0, getBounds().height(), paint);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }

    @Override
    public final int getOpacity() {
        return 0;
    }
}

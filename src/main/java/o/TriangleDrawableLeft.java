/*
 * Fills the upper-left half of the canvas with a triangle and strokes a check mark over it. The
 * fill and stroke colours default to a parsed hex colour and white, and non-null constructor
 * arguments replace them. draw resets bounds to the full canvas, so every size below scales with
 * the canvas.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class TriangleDrawableLeft extends Drawable {

    private int fillColor = Color.parseColor("#fb4f15");
    private int strokeColor = Color.WHITE;

    public TriangleDrawableLeft() {
    }

    public TriangleDrawableLeft(Integer fillcolor, Integer strokeColor) {
        if (fillcolor != null)
            fillColor = fillcolor;

        if (strokeColor != null)
            this.strokeColor = strokeColor;
    }

    @Override
    public final void draw(Canvas canvas) {
        setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(fillColor);

        Rect rect = getBounds();
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;

        // Corners (0,0), (width,0) and (0,height) cover the half above the diagonal from top-right
        // to bottom-left.
        Point a = new Point(0, 0);
        Point b = new Point(width, 0);
        Point c = new Point(0, height);

        Path path = new Path();
        path.moveTo(a.x, a.y);
        path.lineTo(b.x, b.y);
        path.lineTo(c.x, c.y);

        canvas.drawPath(path, paint);

        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setAntiAlias(true);
        // Because bounds start at 0, bounds.right equals the width; a 100-pixel canvas gives a
        // 10-pixel stroke.
        paint.setStrokeWidth(getBounds().right / 10);
        paint.setStyle(Paint.Style.STROKE);

        // On a 100x100 canvas the vertex is (30,45), the short arm ends at (16,31) and the long
        // arm at (55,20).
        Point right = new Point(getBounds().centerX() - getBounds().right / 5, getBounds().centerY() - getBounds().bottom / 20);
        Point middleUp = new Point(right.x - getBounds().right / 7, right.y -  getBounds().bottom / 7);
        Point middleDown = new Point(right.x + getBounds().right / 4, right.y - getBounds().bottom / 4);

        canvas.drawLine(right.x, right.y, middleUp.x, middleUp.y, paint);
        // The long arm starts a twentieth of the width left of the vertex (25 at width 100), so
        // the two strokes overlap at the bottom of the check.
        canvas.drawLine(right.x - getBounds().right / 20, right.y, middleDown.x, middleDown.y, paint);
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

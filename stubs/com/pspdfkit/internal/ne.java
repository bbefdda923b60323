// Stand-in for the PDF SDK's internal line preview com.pspdfkit.internal.ne (the SDK is served by no registry), written from
// its callers, the border style and line end pickers: a horizontal line in the given colour and width, dashed for a dashed
// style, with a square mark at each end that has a line end.
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

public final class ne extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float width;
    private final LineEndType start;
    private final LineEndType end;

    public ne(Context context, int color, float width, BorderStylePreset style, LineEndType start, LineEndType end) {
        this.width = width;
        this.start = start;
        this.end = end;
        paint.setColor(color);
        paint.setStrokeWidth(width);
        if (style.styleId == 1) {
            paint.setPathEffect(new DashPathEffect(new float[] {3 * width, 2 * width}, 0));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float y = b.exactCenterY();
        canvas.drawLine(b.left, y, b.right, y, paint);
        float mark = 2 * width;
        if (start != LineEndType.NONE) {
            canvas.drawRect(b.left, y - mark, b.left + 2 * mark, y + mark, paint);
        }
        if (end != LineEndType.NONE) {
            canvas.drawRect(b.right - 2 * mark, y - mark, b.right, y + mark, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

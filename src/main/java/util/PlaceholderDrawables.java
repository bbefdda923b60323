package util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Round placeholders that show a short text (such as initials) where a photo is missing. */
public final class PlaceholderDrawables {

    private PlaceholderDrawables() {
    }

    public static final class Builder {

        private static final int BACKGROUND = Color.parseColor("#9E9E9E");

        private Builder() {
        }

        public static Drawable build(String text) {
            return new TextCircle(text == null ? "" : text, BACKGROUND);
        }
    }

    private static final class TextCircle extends Drawable {
        private final String text;
        private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);

        TextCircle(String text, int color) {
            this.text = text;
            circle.setColor(color);
            label.setColor(Color.WHITE);
            label.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circle);
            label.setTextSize(radius * 0.8f);
            float baseline = bounds.exactCenterY() - (label.descent() + label.ascent()) / 2f;
            canvas.drawText(text, bounds.exactCenterX(), baseline, label);
        }

        @Override
        public void setAlpha(int alpha) {
            circle.setAlpha(alpha);
            label.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circle.setColorFilter(colorFilter);
            label.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

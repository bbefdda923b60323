/*
 * Draws rounded highlight boxes over a region's rectangles after mapping them through a view
 * matrix, with a short one-time pulse. applyMatrix must run before draw: it insets each source
 * rect, maps it, turns it into a centred square for note annotations, picks one corner radius for
 * all boxes and grows the drawable bounds to cover every box. draw then paints each mapped box
 * with the shared multiply fill paint and, when stroking is on, the overlay stroke paint, enlarged
 * on each side by expansion. On the first draw with animation enabled, it starts an animator whose
 * update listener receives this drawable.
 */
package o;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.List;

final class AnimatedRectDrawable extends MatrixAwareDrawable {
    /**
     * The paints are static, so every instance draws with the same two Paint objects and any
     * change to one is seen by all.
     */
    static final Paint fillPaint;
    static final Paint strokePaint;
    private static final RectF tempRect;
    private static byte[] encodedBytes;
    private static short[] encodedShorts;
    private static int indexOffset;
    private static int charOffset;
    private static int lengthOffset;
    int defaultInset;
    /**
     * Pixels added on every side of each box at draw time; zero leaves the mapped box unchanged.
     */
    float expansion;
    int inset;
    int maxRadius;
    int minRadius;
    int noteSize;
    /**
     * One corner radius for every box, rebuilt by applyMatrix as the largest clamped value over
     * all mapped rects.
     */
    private float currentRadius;
    /**
     * One-shot flag: cleared by the first draw, so the pulse plays only once per instance.
     */
    private boolean animate;
    final boolean strokeEnabled;
    private final HighlightSource state;
    private final List<RectF> rects;
    float radiusRatio;
    int targetValue;

    /**
     * The flag turns on both the pulse and the stroke. One empty RectF is made per source rect, so
     * rects.get(i) always pairs with source.region.rects.get(i); applyMatrix fills them in later.
     */
    AnimatedRectDrawable(HighlightSource source, boolean parse) {
        this.state = source;
        this.animate = parse;
        this.strokeEnabled = parse;
        this.rects = new ArrayList<RectF>(source.region.rects.size());
        for (int i = 0; i < source.region.rects.size(); ++i) {
            this.rects.add(new RectF());
        }
    }

    static {
        initEncodedData();
        PorterDuffXfermode porterduffxfermode = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
        PorterDuffXfermode porterduffxfermode2 = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        tempRect = new RectF();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(porterduffxfermode2);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setXfermode(porterduffxfermode);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The flag is cleared before the animator starts, so the invalidate below, and any later
        // redraw, does not start a second animator.
        if (this.animate) {
            this.animate = false;
            ValueAnimator valueAnimator = ObjectAnimator.ofFloat(new float[]{0.0f, this.targetValue});
            valueAnimator.addUpdateListener(new HighlightAnimatorListener(this));
            valueAnimator.setDuration(150L);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            // Reversing with one repeat plays forward and then back: 0 to targetValue in 150 ms, then
            // back to 0, 300 ms in all.
            valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            valueAnimator.setRepeatCount(1);
            valueAnimator.start();
            this.invalidateSelf();
        }

        for (RectF rectF : rects) {
            // Each box is copied into the static scratch rect so that the expansion never changes
            // the stored mapped rects.
            tempRect.set(rectF);
            float f = this.expansion;
            if (f != 0.0f) {
                // RectF.inset grows the rect when given negative values, so expansion 4 turns a 10
                // by 10 box into 18 by 18.
                f = - f;
                tempRect.inset(f, f);
            }
            canvas.drawRoundRect(tempRect, this.currentRadius, this.currentRadius, fillPaint);
            if (this.strokeEnabled) {
                canvas.drawRoundRect(tempRect, this.currentRadius, this.currentRadius, strokePaint);
            }
        }
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, which matches the blended multiply and overlay paints.
        return -3;
    }

    @Override
    public final void applyMatrix(Matrix matrix) {
        super.applyMatrix(matrix);
        // Reset to the floor first, because the loop below only raises the radius.
        this.currentRadius = this.minRadius;
        RectF rectF = new RectF();
        for (int i = 0; i < this.state.region.rects.size(); ++i) {
            RectF rectF2 = this.rects.get(i);
            rectF.set(this.state.region.rects.get(i));
            Annotation object = this.state.annotation;
            if (object != null) {
                int j = this.inset;
                rectF.inset(- j, j);
            } else {
                int j = this.defaultInset;
                rectF.inset(- j, j);
            }
            rectF2.set(rectF);
            matrix.mapRect(rectF2);
            object = this.state.annotation;
            // A note is drawn as a square centred on its mapped rect, with half-side noteSize/2 +
            // inset; for example noteSize 32 and inset 4 give a 40 by 40 square.
            if (object != null && object.getType() == AnnotationType.NOTE) {
                int j = this.noteSize / 2;
                j += this.inset;
                rectF2.set(rectF2.centerX() - j, rectF2.centerY() - j, rectF2.centerX() + j, rectF2.centerY() + j);
            }
            // The height times radiusRatio is capped at maxRadius and then raised to minRadius, so
            // minRadius wins if it is larger. For example, height 50 and ratio 0.2 give 10, which
            // maxRadius 8 cuts to 8.
            this.currentRadius = Math.max(this.currentRadius, Math.max(this.minRadius, Math.min(rectF2.height() * this.radiusRatio, this.maxRadius)));
            // The left and top edges are truncated and the right and bottom edges are rounded up,
            // so fractional edges stay inside the integer bounds.
            int j = (int)rectF2.left;
            int i2 = (int)rectF2.top;
            int i3 = (int)Math.ceil(rectF2.right);
            int i4 = (int)Math.ceil(rectF2.bottom);
            // The first rect replaces the old bounds and the rest are unioned in; with no rects,
            // the bounds are left as they were.
            if (i == 0) {
                this.getBounds().set(j, i2, i3, i4);
                continue;
            }
            this.getBounds().union(j, i2, i3, i4);
        }
    }

    @Override
    public final void setAlpha(int n) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * Runs from the static initializer and fills the static tables and offsets that decodeString
     * reads.
     */
    static void initEncodedData() {
        indexOffset = 1258702524;
        charOffset = 1524680074;
        encodedBytes = new byte[]{102, -102, 109, 71, -72, 102, -97, 111, -108, 72, 75, -43, 106, 47, -92, -107, -108, -109, 96, -104, 99, 104, -108, 101, -104, -101, 108, -125, 126, 111, 98, -109, -97, 101, -105, 73, 73};
        lengthOffset = -800504504;
    }

    // Decodes a string from the encoded tables and stores it in out[0].
    static void decodeString(int charBase, int offset, byte key, short shift, int length, Object[] out) {
        DecodeState decodeState = new DecodeState();
        StringBuilder builder = new StringBuilder();
        int count = length + (int) (lengthOffset ^ 0x164fc120d0494549L);
        int fromTable;
        // A derived count of -1 means the string's length is read from the table at the given
        // offset, and fromTable then shifts the start index by one.
        if (count == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int size = bytes.length;
                byte[] decoded = new byte[size];
                for (int j = 0; j < size; j++) {
                    decoded[j] = (byte) (int) (bytes[j] ^ 0x164fc120d0494549L);
                }
                bytes = decoded;
            }
            if (bytes != null) {
                count = (byte) ((byte) (int) (encodedBytes[offset
                        + (int) (indexOffset ^ 0x164fc120d0494549L)] ^ 0x164fc120d0494549L)
                        + (int) (lengthOffset ^ 0x164fc120d0494549L));
            } else {
                count = (short) ((short) (int) (encodedShorts[offset
                        + (int) (indexOffset ^ 0x164fc120d0494549L)] ^ 0x164fc120d0494549L)
                        + (int) (lengthOffset ^ 0x164fc120d0494549L));
            }
        }
        // The first char comes from charBase. Each following char is the previous char plus a
        // keyed, shifted delta read backwards from the table, until count chars are built; a count
        // of 0 or less yields an empty string.
        if (count > 0) {
            decodeState.index = offset + count - 2
                    + (int) (indexOffset ^ 0x164fc120d0494549L) + fromTable;
            decodeState.current = (char) (charBase + (int) (charOffset ^ 0x164fc120d0494549L));
            builder.append(decodeState.current);
            decodeState.previous = decodeState.current;
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int size = bytes.length;
                byte[] decoded = new byte[size];
                for (int j = 0; j < size; j++) {
                    decoded[j] = (byte) (int) (bytes[j] ^ 0x164fc120d0494549L);
                }
                bytes = decoded;
            }
            int useBytes = bytes != null ? 1 : 0;
            decodeState.count = 1;
            while (decodeState.count < count) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (encodedBytes[decodeState.index--] ^ 0x164fc120d0494549L);
                    decodeState.current = (char) (decodeState.previous + ((byte) (value + shift) ^ key));
                } else {
                    short value = (short) (int) (encodedShorts[decodeState.index--] ^ 0x164fc120d0494549L);
                    decodeState.current = (char) (decodeState.previous + ((short) (value + shift) ^ key));
                }
                builder.append(decodeState.current);
                decodeState.previous = decodeState.current;
                decodeState.count++;
            }
        }
        out[0] = builder.toString();
    }
}

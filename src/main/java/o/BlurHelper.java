/*
 * Produces a blurred, downscaled snapshot of a view: it draws the view at 30% size into a new
 * bitmap, runs RenderScript's intrinsic blur over it at radius 25, and writes the result back into
 * that same bitmap. The renderScript field must be set before getBlurredBitmap is called, because
 * nothing here assigns it or the static instance.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public final class BlurHelper {
    public static BlurHelper instance;
    public RenderScript renderScript;

    public final Bitmap getBlurredBitmap(View view) throws IllegalArgumentException {
        try {
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                throw new IllegalArgumentException("View's width or height is 0");
            }
            // Scaling both the bitmap size and the canvas matrix by 0.3 makes the whole view fit
            // the smaller bitmap: a 1000x500 view yields a 300x150 bitmap.
            Bitmap createBitmap = Bitmap.createBitmap((int) (view.getWidth() * 0.3f), (int) (view.getHeight() * 0.3f), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            Matrix matrix = new Matrix();
            matrix.preScale(0.3f, 0.3f);
            canvas.setMatrix(matrix);
            view.draw(canvas);
            // This catches views too small to survive the scaling: a view 3 px wide gives (int)
            // 0.9 = 0.
            if (createBitmap.getWidth() <= 0 || createBitmap.getHeight() <= 0) {
                throw new IllegalArgumentException("width and height must be > 0");
            }
            Allocation createFromBitmap = Allocation.createFromBitmap(this.renderScript, createBitmap);
            Allocation createTyped = Allocation.createTyped(this.renderScript, createFromBitmap.getType());
            RenderScript renderScript = this.renderScript;
            ScriptIntrinsicBlur create = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            create.setRadius(25.0f);
            create.setInput(createFromBitmap);
            create.forEach(createTyped);
            createTyped.copyTo(createBitmap);
            createFromBitmap.destroy();
            createTyped.destroy();
            create.destroy();
            return createBitmap;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }
}

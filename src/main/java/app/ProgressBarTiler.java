/*
 * Rewrites a ProgressBar's indeterminate and progress drawables so that bitmap images repeat
 * horizontally inside rounded shapes. setupFromAttributes reads both drawables from styled
 * attributes and replaces them on the bar. tileify walks wrapped and layered drawables
 * recursively, and tileifyAnimation applies it to each frame of an animation. The first bitmap met
 * while tiling is kept for getTileBitmap.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.WrappedDrawable;

class ProgressBarTiler {
    /**
     * Order matters: setupFromAttributes reads index 0 as the indeterminate drawable and index 1
     * as the progress drawable.
     */
    private static final int[] TINT_ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    /**
     * Set from the first BitmapDrawable tiled and not replaced by later ones.
     */
    private Bitmap tileBitmap;
    private final ProgressBar progressBar;

    ProgressBarTiler(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    void setupFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        Context context = this.progressBar.getContext();
        // A missing attribute gives a null drawable and leaves that part of the bar unchanged.
        TintTypedArray tintTypedArray = TintTypedArray.obtainStyledAttributes(context, attributeSet, TINT_ATTRS, defStyleAttr, 0);
        Drawable indeterminateDrawable = tintTypedArray.getDrawable(0);
        if (indeterminateDrawable != null) {
            this.progressBar.setIndeterminateDrawable(tileifyAnimation(indeterminateDrawable));
        }
        Drawable progressDrawable = tintTypedArray.getDrawable(1);
        if (progressDrawable != null) {
            // Passes false at the top level; clipping is applied only to the progress and
            // secondaryProgress layers inside a LayerDrawable.
            this.progressBar.setProgressDrawable(tileify(progressDrawable, false));
        }
        // The typed array is recycled only after both drawables have been read.
        tintTypedArray.recycle();
    }

    /**
     * Returns a drawable in which each bitmap is replaced by a shape painted with a repeating
     * shader. Wrapped drawables are updated in place and returned as they are. LayerDrawables are
     * rebuilt as new objects, and other non-bitmap drawables pass through unchanged.
     */
    Drawable tileify(Drawable drawable, boolean clip) {
        if (drawable instanceof WrappedDrawable) {
            WrappedDrawable wrappedDrawable = (WrappedDrawable) drawable;
            Drawable innerDrawable = wrappedDrawable.getWrappedDrawable();
            if (innerDrawable != null) {
                wrappedDrawable.setWrappedDrawable(tileify(innerDrawable, clip));
            }
            return drawable;
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] layers = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                int id = layerDrawable.getId(i);
                // Only layers with the progress or secondary progress id get clip true, so the
                // background layer stays full width while those two fill with the level.
                layers[i] = tileify(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable layerDrawable2 = new LayerDrawable(layers);
            // Ids are copied onto the new LayerDrawable so the progress layers can still be found
            // by id; on API 23 and later, gravity, size and insets are copied too.
            for (int i2 = 0; i2 < numberOfLayers; i2++) {
                layerDrawable2.setId(i2, layerDrawable.getId(i2));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LayerDrawableApi23.copyLayerProperties(layerDrawable, layerDrawable2, i2);
                }
            }
            return layerDrawable2;
        } else if (!(drawable instanceof BitmapDrawable)) {
            return drawable;
        } else {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (this.tileBitmap == null) {
                this.tileBitmap = bitmap;
            }
            ShapeDrawable shapeDrawable = new ShapeDrawable(createTileShape());
            Drawable drawable2 = shapeDrawable;
            // Repeats the bitmap along x and extends its edge pixels along y, so a short image
            // fills any bar width.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            // Carries over the original color filter so the tiled shape keeps the same tint.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // Clipped horizontally from the left, so the visible part grows from
            // the left edge.
            return clip ? new ClipDrawable(drawable2, Gravity.LEFT, ClipDrawable.HORIZONTAL) : drawable2;
        }
    }

    /**
     * Drawables that are not animations are returned untouched. An AnimationDrawable is rebuilt
     * frame by frame, with each frame tiled and clipped, keeping its one-shot flag and frame
     * durations.
     */
    private Drawable tileifyAnimation(Drawable drawable) {
        if (!(drawable instanceof AnimationDrawable)) {
            return drawable;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        int numberOfFrames = animationDrawable.getNumberOfFrames();
        AnimationDrawable animationDrawable2 = new AnimationDrawable();
        animationDrawable2.setOneShot(animationDrawable.isOneShot());
        for (int i = 0; i < numberOfFrames; i++) {
            Drawable tileify = tileify(animationDrawable.getFrame(i), true);
            // 10000 is the maximum drawable level, so each clipped frame shows its full width
            // instead of nothing.
            tileify.setLevel(10000);
            animationDrawable2.addFrame(tileify, animationDrawable.getDuration(i));
        }
        animationDrawable2.setLevel(10000);
        return animationDrawable2;
    }

    private Shape createTileShape() {
        // Eight values give the x and y radii of the four corners, all 5 pixels here.
        float[] radii = {5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};
        return new RoundRectShape(radii, null, null);
    }

    /**
     * Null until a BitmapDrawable has been tiled.
     */
    Bitmap getTileBitmap() {
        return this.tileBitmap;
    }

    /**
     * Called only on API 23 and later, where these per-layer setters exist.
     */
    static class LayerDrawableApi23 {
        public static void copyLayerProperties(LayerDrawable src, LayerDrawable dst, int index) {
            dst.setLayerGravity(index, src.getLayerGravity(index));
            dst.setLayerWidth(index, src.getLayerWidth(index));
            dst.setLayerHeight(index, src.getLayerHeight(index));
            dst.setLayerInsetLeft(index, src.getLayerInsetLeft(index));
            dst.setLayerInsetRight(index, src.getLayerInsetRight(index));
            dst.setLayerInsetTop(index, src.getLayerInsetTop(index));
            dst.setLayerInsetBottom(index, src.getLayerInsetBottom(index));
            dst.setLayerInsetStart(index, src.getLayerInsetStart(index));
            dst.setLayerInsetEnd(index, src.getLayerInsetEnd(index));
        }
    }
}

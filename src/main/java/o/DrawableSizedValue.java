/*
 * Wraps a Drawable as a Glide resource whose size estimate comes from the drawable's intrinsic
 * dimensions and whose recycle does nothing.
 */
package o;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

final class DrawableSizedValue extends DrawableResource<Drawable> {
    DrawableSizedValue(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final Class<Drawable> getResourceClass() {
        // Reports the drawable's runtime class, not just Drawable.
        return (Class<Drawable>) drawable.getClass();
    }

    // Four bytes per pixel of the intrinsic size, at least one.
    @Override
    public final int getSize() {
        // For example, 10 by 20 gives 800. A width of -1 with a height of 20 gives -80, which is
        // clamped to 1.
        return Math.max(1, (drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight()) << 2);
    }

    /**
     * The drawable is not released when Glide recycles the resource.
     */
    @Override
    public final void recycle() {
    }
}

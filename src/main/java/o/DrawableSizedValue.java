package o;

import android.graphics.drawable.Drawable;

/**
 * SizedValue holding a Drawable, sized by its intrinsic dimensions.
 */
final class DrawableSizedValue extends SizedValue<Drawable> {
    DrawableSizedValue(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final Class<Drawable> getValueClass() {
        return (Class<Drawable>) value.getClass();
    }

    // Four bytes per pixel of the intrinsic size, at least one.
    @Override
    public final int getSize() {
        return Math.max(1, (value.getIntrinsicWidth() * value.getIntrinsicHeight()) << 2);
    }

    /**
     * Nothing is released for a drawable.
     */
    @Override
    public final void recycle() {
    }
}

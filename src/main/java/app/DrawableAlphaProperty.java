/*
 * Alpha property for a Drawable that also works on old platforms. From KitKat on, get reads the
 * drawable's own alpha. Below KitKat, where Drawable has no alpha getter, each set value is
 * remembered in a map, and 255 is the default.
 */
package app;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

public final class DrawableAlphaProperty extends Property<Drawable, Integer> {

    /**
     * Weak keys let drawables that are no longer referenced drop out of the map.
     */
    private final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

    public static final Property<Drawable, Integer> DRAWABLE_ALPHA = new DrawableAlphaProperty();

    private DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public Integer get(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return drawable.getAlpha();
        }
        if(alphaMap.containsKey(drawable))
            return alphaMap.get(drawable);
        else
            return 255;
    }

    @Override
    public void set(Drawable drawable, Integer alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alphaMap.put(drawable, alpha);
        }
        drawable.setAlpha(alpha);
    }
}

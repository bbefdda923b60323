/*
 * Animates a Rect by linearly interpolating each of its four edges between the start and end
 * rectangles, for use with an android.animation TypeEvaluator.
 */
package o;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

final class RectEvaluator implements TypeEvaluator {
    private Rect reusableRect;

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float f, Object obj, Object obj2) {
        Rect rect = (Rect) obj;
        Rect rect2 = (Rect) obj2;
        // Casting to int truncates toward zero. For example, left going from 0 to 10 at fraction
        // 0.25 gives 0 + (int) 2.5 = 2.
        int left = rect.left + ((int) ((rect2.left - rect.left) * f));
        int top = rect.top + ((int) ((rect2.top - rect.top) * f));
        int right = rect.right + ((int) ((rect2.right - rect.right) * f));
        int bottom = rect.bottom + ((int) ((rect2.bottom - rect.bottom) * f));
        // With no reusable rect, each call returns a new Rect. When one is set, it is overwritten
        // and returned on every call, so a caller must copy it before the next evaluate.
        Rect rect3 = this.reusableRect;
        if (rect3 == null) {
            return new Rect(left, top, right, bottom);
        }
        rect3.set(left, top, right, bottom);
        return this.reusableRect;
    }
}

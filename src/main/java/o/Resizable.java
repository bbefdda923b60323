package o;

import android.graphics.RectF;

/** An annotation that scales its content with its bounding box. */
public interface Resizable {
    void resize(RectF rect, RectF otherRect);
}

/*
 * An AppCompatImageView subclass with no behaviour of its own: both constructors pass the context
 * and any layout attributes on unchanged.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image of a carousel page. */
public class CarouselImage extends AppCompatImageView {
    public CarouselImage(Context context) {
        super(context);
    }

    public CarouselImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * An image view with the two standard constructors, one for code and one for layouts.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The full-screen image preview. */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    /**
     * Used when inflated from XML, passing the layout's attributes on.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

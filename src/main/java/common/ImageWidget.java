/*
 * An AppCompatImageView with the two constructors that code and layout inflation use, and no
 * behaviour of its own.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The picture of a person cell. */
public class ImageWidget extends AppCompatImageView {
    public ImageWidget(Context context) {
        super(context);
    }

    public ImageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

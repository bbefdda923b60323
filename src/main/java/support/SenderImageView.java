/*
 * An AppCompatImageView subclass that adds nothing of its own: both constructors hand the context
 * and any XML attributes to the superclass.
 */
package support;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The sender's picture in a message cell. */
public class SenderImageView extends AppCompatImageView {
    public SenderImageView(Context context) {
        super(context);
    }

    public SenderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Adds no behaviour to AppCompatImageView; both constructors only forward to it, and the one
 * taking attributes serves layout inflation.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image attached to a social-feed comment. */
public class CommentImageView extends AppCompatImageView {
    public CommentImageView(Context context) {
        super(context);
    }

    public CommentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

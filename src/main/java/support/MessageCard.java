/*
 * A CardView subclass with no behaviour of its own: both constructors pass the context, and any
 * layout attributes, straight to CardView.
 */
package support;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** The card that holds a message cell. */
public class MessageCard extends CardView {
    public MessageCard(Context context) {
        super(context);
    }

    public MessageCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

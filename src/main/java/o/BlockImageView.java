package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image of an image, list-row or selectable block; the block creators load and tint it. */
public class BlockImageView extends AppCompatImageView {
    public BlockImageView(Context context) {
        super(context);
    }

    public BlockImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

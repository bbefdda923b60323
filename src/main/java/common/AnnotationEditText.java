package common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/** The multi-line text field of the annotation dialogs; the text starts at the top. */
public class AnnotationEditText extends AppCompatEditText {
    public AnnotationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
    }
}

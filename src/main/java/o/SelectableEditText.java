package o;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/** An edit text whose text ends in a fixed suffix that a focus selection leaves out. */
public class SelectableEditText extends AppCompatEditText {
    public String suffix = "";

    public SelectableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnFocusChangeListener(new SelectAllOnFocusListener(this));
    }
}

package common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The header of a note that shows what the note belongs to. */
public class NoteParentView extends FrameLayout {
    public NoteParentView(Context context) {
        super(context);
    }

    public NoteParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

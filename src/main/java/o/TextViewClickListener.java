/*
 * On any click, passes the stored TextView, not the clicked view, to TextViewHelper.prepare.
 */
package o;

import android.view.View;
import android.widget.TextView;

public final class TextViewClickListener implements View.OnClickListener {

    private TextView textView;

    public TextViewClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override public final void onClick(View v) {
        TextViewHelper.prepare(textView);
    }
}

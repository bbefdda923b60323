/*
 * Routes a view click to ClickActionOwner's static handleClick for the owner given at
 * construction; the clicked view is not used.
 */
package o;

import android.view.View;

public final class QuotedStringClickListener implements View.OnClickListener {
    private ClickActionOwner quotedString;

    public QuotedStringClickListener(ClickActionOwner target) {
        this.quotedString = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickActionOwner.handleClick(this.quotedString);
    }
}

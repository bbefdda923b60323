/*
 * Forwards a view click to the handler, passing the placeholder fixed at construction, so each
 * listener serves exactly one placeholder.
 */
package o;

import android.view.View;

import com.prirero.android.models.NoDataPlaceholder;

public final class PlaceholderClickListener implements View.OnClickListener {

    private PlaceholderHandler target;
    private NoDataPlaceholder placeholder;

    public PlaceholderClickListener(PlaceholderHandler target, NoDataPlaceholder placeholder) {
        this.target = target;
        this.placeholder = placeholder;
    }

    @Override
    public void onClick(View view) {
        target.onPlaceholderClick(placeholder);
    }
}

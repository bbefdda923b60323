/*
 * Click listener that passes its stored action to NavigationBarActionHandler.access$5400 on every
 * click and ignores the clicked view.
 */
package o;

import android.view.View;

import com.prirero.android.models.actions.NavigationBarAction;

public final class NavigationActionClickListener implements View.OnClickListener {

    private NavigationBarAction action;

    public NavigationActionClickListener(NavigationBarAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        NavigationBarActionHandler.access$5400(this.action);
    }
}

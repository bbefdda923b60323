package common;

import android.view.View;

/**
 * Forwards every click to the handler; the clicked view does not affect it.
 */
public final class ViewClickListener implements View.OnClickListener {
    private ClickHandler features;

    public ViewClickListener(ClickHandler featuresVar) {
        this.features = featuresVar;
    }

    @Override
    public final void onClick(View view) {
        features.handleClick();
    }
}

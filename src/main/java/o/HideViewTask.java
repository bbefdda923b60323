package o;

import android.view.View;

public final class HideViewTask implements Runnable {
    private ViewContainer viewContainer;

    public HideViewTask(ViewContainer viewContainer) {
        this.viewContainer = viewContainer;
    }

    @Override
    public final void run() {
        // GONE, so the view is hidden and takes no layout space.
        this.viewContainer.view.setVisibility(View.GONE);
    }
}

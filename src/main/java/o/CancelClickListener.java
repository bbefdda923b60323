package o;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    private DownloadRow target;

    @Override
    public final void onClick(View v) {
        DownloadRow row = this.target;
        // Order is kept: cancellation is requested before the item removes itself.
        row.item.requestDownloadingCancellation();
        row.item.removeSelf();
    }

    public CancelClickListener(DownloadRow target) {
        this.target = target;
    }
}

/*
 * Handles a click on a download row's cancel control: it asks the row's fragment to cancel
 * downloading, then removes that fragment.
 */
package o;

import android.view.View;

import app.DownloadProgressController;

public final class CancelClickListener implements View.OnClickListener {
    private DownloadProgressController target;

    @Override
    public final void onClick(View v) {
        DownloadProgressController row = this.target;
        row.fragment.requestDownloadingCancellation();
        row.fragment.removeSelf();
    }

    public CancelClickListener(DownloadProgressController target) {
        this.target = target;
    }
}

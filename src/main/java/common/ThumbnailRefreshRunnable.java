/*
 * Runnable that flushes a thumbnail bar's queued work. It sends each pending item-change position
 * to the bar's adapter, then removes each pending callback through the bar's removeCallbacks, and
 * clears both collections after iterating over them.
 */
package common;

import com.pspdfkit.ui.thumbnail.PdfScrollableThumbnailBar;

import java.util.Iterator;

public final class ThumbnailRefreshRunnable implements Runnable {
    private PdfScrollableThumbnailBar thumbnailBar;

    public ThumbnailRefreshRunnable(PdfScrollableThumbnailBar scrollableThumbnailBar) {
        this.thumbnailBar = scrollableThumbnailBar;
    }

    @Override
    public final void run() {
        PdfScrollableThumbnailBar scrollableThumbnailBar = this.thumbnailBar;
        Iterator it = scrollableThumbnailBar.pendingItemChanges.iterator();
        while (it.hasNext()) {
            int intValue = ((Integer) it.next()).intValue();
            // Positions are drained even when the adapter is null, so those
            // notifications are dropped rather than kept.
            if (scrollableThumbnailBar.adapter != null) {
                scrollableThumbnailBar.adapter.notifyItemChanged(intValue);
            }
        }
        // Clearing after the loop, rather than removing inside it, keeps the collection unmodified
        // while it is being iterated.
        scrollableThumbnailBar.pendingItemChanges.clear();
        Iterator it2 = scrollableThumbnailBar.pendingCallbacks.iterator();
        while (it2.hasNext()) {
            // Unschedules each queued runnable so it will not run later.
            scrollableThumbnailBar.removeCallbacks((Runnable) it2.next());
        }
        scrollableThumbnailBar.pendingCallbacks.clear();
    }
}

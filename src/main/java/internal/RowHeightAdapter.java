/*
 * Draws an empty row that only adds vertical space. inflate makes a blank View, and bind sets its
 * height from the current RowNavDoc's row height, converted from dp to pixels.
 */
package internal;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.RowNavDoc;
import app.BaseRowInflater;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import util.DimensionUtils;

public class RowHeightAdapter extends BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo> {
    public final RowNavDoc getRowDoc() {
        // The cast throws ClassCastException if the nav doc is not a RowNavDoc.
        return (RowNavDoc) super.getNavDoc();
    }

    @Override
    protected View inflate(int viewType, ViewGroup parent) {
        return new View(parent.getContext()); // Empty view, the height should give the gap.
    }

    @Override
    public void bind(BaseRowInflater.RowViewHolder holder, BaseRowInfo baseRowInfo) {
        int rowHeight = ((RowNavDoc) super.getNavDoc()).getRowHeight();
        // A height of zero or less leaves the view's existing height as it is.
        if (rowHeight > 0) {
            float height = DimensionUtils.dpToPx(rowHeight);
            // The view must already have layout params. The float pixel value is truncated, so
            // 10.7 becomes 10.
            holder.itemView.getLayoutParams().height = (int) height;
        }
    }
}

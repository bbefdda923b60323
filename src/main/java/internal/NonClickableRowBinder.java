/*
 * Binds rows with the default inflater behaviour, then marks each row's item view non-clickable.
 */
package internal;

import app.BaseRowInflater;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class NonClickableRowBinder extends BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo> {
    @Override
    public final void bind(BaseRowInflater.RowViewHolder holder, BaseRowInfo baseRowInfo) {
        super.bind(holder, baseRowInfo);
        holder.itemView.setClickable(false);
    }
}

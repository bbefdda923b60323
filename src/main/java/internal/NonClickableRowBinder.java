package internal;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class NonClickableRowBinder extends ContentRowBinder {
    @Override
    public final void bind(RowBinding.Holder holder, BaseRowInfo baseRowInfo) {
        super.bind(holder, baseRowInfo);
        // Set after super.bind, so the row ends up non-clickable whatever the parent binding did.
        holder.itemView.setClickable(false);
    }
}

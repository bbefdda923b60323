package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/** Hands a tapped row to its listener. */
public final class RowClickHandler {
    public interface Listener {
        void onRowClicked(BaseRowInfo row);
    }

    public static void handleClick(Listener listener, BaseRowInfo row) {
        listener.onRowClicked(row);
    }
}

package internal;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/**
 * Uses the base holder and row info types unchanged.
 */
public class DefaultRowAdapter extends RowAdapter<RowAdapter.RowViewHolder, BaseRowInfo> {

}

/*
 * Adds nothing to BaseRowInflater, so it runs the inherited row behaviour unchanged.
 */
package internal;

import app.BaseRowInflater;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public class DefaultRowAdapter extends BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo> {

}

/*
 * Row inflater that logs to the crash reporter before delegating to BaseRowInflater. inflate logs
 * the layout id, and bind logs the nav doc and its row render type.
 */
package internal;

import android.view.View;
import android.view.ViewGroup;

import app.BaseRowInflater;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import o.CrashReporter;

public final class LoggingRowAdapter extends BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo> {
    @Override
    protected final View inflate(int layoutId, ViewGroup viewGroup) {
        CrashReporter.log("Unable to inflation the row, layout id: : ".concat(String.valueOf(layoutId)));
        return super.inflate(layoutId, viewGroup);
    }

    @Override
    public final void bind(BaseRowInflater.RowViewHolder holder, BaseRowInfo baseRowInfo) {
        // This runs on every bind, so each reuse of a row adds another log entry.
        CrashReporter.log("Unable to setup the row for navDoc: " + getNavDoc() + ", Unknown row type" + getNavDoc().getRowRenderType());
        super.bind(holder, baseRowInfo);
    }
}

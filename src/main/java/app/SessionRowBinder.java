/*
 * Generic binder for session rows that only changes how the row theme is chosen, adding a
 * per-session-type override from the nav doc.
 */
package app;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;

public class SessionRowBinder<H extends SessionRowBinder.ViewHolder, I extends BaseSessionRowInfo> extends BaseRowInflater<H, I> {
    @Override
    protected final JsonNode getRowTheme() {
        // The session type comes from this binder's row type, so one value selects both the base
        // row theme and its override.
        return ThemeHelper.getInstance().getTheme().getRow(
                this.getType(),
                this.defaultNode(),
                this.getNavDoc().getSessionRowThemeOverride(SessionsNavFragment.SessionType.fromRowRenderType(this.getType()))
        );
    }

    public static class ViewHolder extends BaseRowInflater.RowViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }
}

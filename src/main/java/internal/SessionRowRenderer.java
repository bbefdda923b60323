package internal;

import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.utils.RenderValues;

/**
 * A row info calculator for session rows: calculateSessionRow gives the base row of the info that
 * createBaseRowInfo makes, for subclasses to add their session fields to.
 */
public abstract class SessionRowRenderer extends BaseRowRenderer {

    public BaseSessionRowInfo calculateSessionRow(RenderValues values) {
        // createRow, not calculateBaseRow: subclasses route calculateBaseRow back through here.
        return (BaseSessionRowInfo) createRow(values);
    }
}

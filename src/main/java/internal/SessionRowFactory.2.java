/*
 * Builds SessionRowInfo objects. createRow, createSessionRow and preCalculateRow all go through
 * fillSessionRow, which lets the parent's createSessionRow build the object first and then renders
 * the session keys for tag, colours, start time and registered. Both creation hooks return a
 * SessionRowInfo, as the cast in fillSessionRow requires.
 */
package internal;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;
import com.prirero.android.utils.RenderValues;

public final class SessionRowFactory extends ItemRowFactory {
    private SessionRowInfo fillSessionRow(RenderValues renderValues) {
        // This calls the parent's createSessionRow directly; calling this class's override would
        // recurse into fillSessionRow forever.
        SessionRowInfo preCalculateRow = (SessionRowInfo) super.createSessionRow(renderValues);
        preCalculateRow.tag = renderString(renderValues, "tag");
        preCalculateRow.tagColor = renderString(renderValues, "tag_color");
        preCalculateRow.tagTitleColor = renderString(renderValues, "tag_title_color");
        preCalculateRow.tagBorderColor = renderString(renderValues, "tag_border_color");
        preCalculateRow.trackIndicatorColor = renderString(renderValues, "track_indicator_color");
        preCalculateRow.start = renderString(renderValues, "start");
        // registered stays text here; the session binder parses it as a boolean.
        preCalculateRow.registered = renderString(renderValues, "registered");
        return preCalculateRow;
    }

    @Override
    public final BaseRowInfo createRow(RenderValues renderValues) {
        return fillSessionRow(renderValues);
    }

    @Override
    public final BaseSessionRowInfo createSessionRow(RenderValues renderValues) {
        return fillSessionRow(renderValues);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues renderValues) {
        return fillSessionRow(renderValues);
    }

    @Override
    public final RowInfo createInfoObject() {
        return new SessionRowInfo();
    }

    @Override
    public final BaseRowInfo newInfo() {
        return new SessionRowInfo();
    }
}

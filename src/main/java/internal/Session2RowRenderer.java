/*
 * Renders Session2RowInfo rows. The session renderer fills the shared session fields, then
 * renderSessionRow adds start and end times, the full line title, tag text and colors, the
 * registered value and the end-date-hidden flag. All three public entry points return the result
 * of that same method.
 */
package internal;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;
import com.prirero.android.utils.RenderValues;

public final class Session2RowRenderer extends SessionRowRenderer {
	@Override
	public final BaseRowInfo calculateBaseRow(final RenderValues values) {
		return this.renderSessionRow(values);
	}

	@Override
	public final BaseSessionRowInfo calculateSessionRow(final RenderValues values) {
		return this.renderSessionRow(values);
	}

	@Override
	public final RowInfo preCalculateRow(final RenderValues values) {
		return this.renderSessionRow(values);
	}

	private Session2RowInfo renderSessionRow(final RenderValues values) {
		// The cast relies on the session renderer's result being a Session2RowInfo, as
		// createBaseRowInfo and createInfoObject return.
		final Session2RowInfo session2RowInfo = (Session2RowInfo) super.calculateSessionRow(values);
		session2RowInfo.start = this.renderString(values, "start");
		session2RowInfo.end = this.renderString(values, "end");
		session2RowInfo.fullLineTitle = this.renderString(values, "full_line_title");
		session2RowInfo.tag = this.renderString(values, "tag");
		session2RowInfo.registered = this.renderString(values, "registered");
		session2RowInfo.tagColor = this.renderString(values, "tag_color");
		session2RowInfo.tagFontColor = this.renderString(values, "tag_font_color");
		// Kept as a nullable Boolean so applyTheme can tell a missing value from false before
		// writing it into the theme.
		session2RowInfo.endDateHidden = CouchTyper.toBooleanOrNull(this.renderString(values, "end_date_hidden"));
		return session2RowInfo;
	}

	@Override
	public final BaseRowInfo createBaseRowInfo() {
		return new Session2RowInfo();
	}

	@Override
	public final RowInfo createInfoObject() {
		return new Session2RowInfo();
	}
}

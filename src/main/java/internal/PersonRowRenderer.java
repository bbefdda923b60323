/*
 * Builds PersonRowInfo rows: the base renderer fills the shared fields and this class adds the
 * rendered "position" value.
 */
package internal;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public final class PersonRowRenderer extends BaseRowRenderer {
	@Override
	public final BaseRowInfo createBaseRowInfo() {
		return new PersonRowInfo();
	}

	@Override
	public final RowInfo createInfoObject() {
		return new PersonRowInfo();
	}

	@Override
	public final BaseRowInfo calculateBaseRow(final RenderValues values) {
		// calculateBaseRow and preCalculateRow run the same two steps, so a precalculated row
		// matches a fully calculated one; the cast relies on the base result being a PersonRowInfo
		// as created here.
		final PersonRowInfo personRowInfo = (PersonRowInfo) super.calculateBaseRow(values);
		personRowInfo.position = this.renderString(values, "position");
		return personRowInfo;
	}

	@Override
	public final RowInfo preCalculateRow(final RenderValues values) {
		final PersonRowInfo personRowInfo = (PersonRowInfo) super.calculateBaseRow(values);
		personRowInfo.position = this.renderString(values, "position");
		return personRowInfo;
	}
}

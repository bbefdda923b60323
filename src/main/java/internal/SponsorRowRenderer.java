/*
 * Turns RenderValues into a SponsorRowInfo, adding an upper-cased level and parsed level and text
 * colors to the base renderer's fields. calculateBaseRow and preCalculateRow both return
 * createSponsorRow, so each entry point yields the same row.
 */
package internal;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo;
import com.prirero.android.utils.RenderValues;

public final class SponsorRowRenderer extends BaseRowRenderer {
	private static String timeKey = "time";
	private static String levelColorKey = "level_color";
	private static String levelKey = "level";
	private static String creationTimeKey = "creation_formatted_time";
	private static String textColorKey = "text_color";
	private static String bodyKey = "body";

	public SponsorRowRenderer() {
	}

	@Override
	public final BaseRowInfo calculateBaseRow(final RenderValues values) {
		return this.createSponsorRow(values);
	}

	private SponsorRowInfo createSponsorRow(final RenderValues values) {
		// The cast needs the base result to be a SponsorRowInfo, which createBaseRowInfo and
		// createInfoObject here supply.
		SponsorRowInfo sponsorRowInfo = (SponsorRowInfo) super.calculateBaseRow(values);

		// Body, time and status are rendered but not kept on sponsor rows
		this.renderString(values, bodyKey);
		// Time is rendered only when creation_formatted_time is absent; otherwise that value is
		// read and dropped.
		if (values.get(creationTimeKey) == null) {
			this.renderString(values, timeKey);
		} else {
			values.get(creationTimeKey);
		}
		this.renderString(values, "status");
		final Object level = values.get(levelKey);
		String s4;
		if (level == null) {
			s4 = "";
		} else {
			s4 = level.toString();
		}
		// A missing level gives "", never null; "gold" becomes "GOLD".
		sponsorRowInfo.level = s4.toUpperCase();

		final ThemeHelper helper = ThemeHelper.getInstance();
		final Object levelColor = values.get(levelColorKey);
		// Missing color keys are passed as "" with -1 as the second argument.
		sponsorRowInfo.levelColor = helper.parseColor(levelColor == null ? "" : levelColor.toString(), -1);
		final ThemeHelper helper2 = ThemeHelper.getInstance();
		final Object textColor = values.get(textColorKey);
		sponsorRowInfo.textColor = helper2.parseColor(textColor != null ? textColor.toString() : "", -1);
		return sponsorRowInfo;
	}

	@Override
	public final BaseRowInfo createBaseRowInfo() {
		return new SponsorRowInfo();
	}

	@Override
	public final RowInfo createInfoObject() {
		return new SponsorRowInfo();
	}

	@Override
	public final RowInfo preCalculateRow(final RenderValues values) {
		return this.createSponsorRow(values);
	}
}

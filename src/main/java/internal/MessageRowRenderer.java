/*
 * Turns a row's RenderValues into a MessageRowInfo holding body, time, status, an upper-cased
 * level and two parsed colors. calculateBaseRow and preCalculateRow both go through
 * createMessageRow, so each entry point yields the same fields. The base renderer fills the common
 * fields first, and this class then adds the message ones.
 */
package internal;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public final class MessageRowRenderer extends BaseRowRenderer {
	private static String bodyKey = "body";
	private static String textColorKey = "text_color";
	private static String timeKey = "time";
	private static String creationTimeKey = "creation_formatted_time";
	private static String levelColorKey = "level_color";
	private static String levelKey = "level";

	public MessageRowRenderer() {
	}

	@Override
	public final BaseRowInfo calculateBaseRow(final RenderValues values) {
		return this.createMessageRow(values);
	}

	private MessageRowInfo createMessageRow(final RenderValues values) {
		// The cast requires the base result to be a MessageRowInfo; createBaseRowInfo and
		// createInfoObject here both supply one.
		MessageRowInfo messageRowInfo = (MessageRowInfo) super.calculateBaseRow(values);

		messageRowInfo.body = this.renderString(values, bodyKey);
		// The preformatted creation time wins over the rendered time
		messageRowInfo.time = values.get(creationTimeKey) == null ? this.renderString(values, timeKey) : values.get(creationTimeKey).toString();
		messageRowInfo.status = this.renderString(values, "status");
		final Object value = values.get(levelKey);
		// A missing level becomes an empty string, so level is never null; "warning" becomes
		// "WARNING".
		messageRowInfo.level = ((value == null) ? "" : value.toString()).toUpperCase();

		final ThemeHelper helper = ThemeHelper.getInstance();
		final Object levelColor = values.get(levelColorKey);
		// A missing color key is passed as an empty string with -1 as the second argument, the
		// same way for levelColor and textColor.
		messageRowInfo.levelColor = helper.parseColor(levelColor == null ? "" : levelColor.toString(), -1);
		final ThemeHelper helper2 = ThemeHelper.getInstance();
		final Object textColor = values.get(textColorKey);
		messageRowInfo.textColor = helper2.parseColor(textColor != null ? textColor.toString() : "", -1);

		return messageRowInfo;
	}

	@Override
	public final BaseRowInfo createBaseRowInfo() {
		return new MessageRowInfo();
	}

	@Override
	public final RowInfo createInfoObject() {
		return new MessageRowInfo();
	}

	@Override
	public final RowInfo preCalculateRow(final RenderValues values) {
		return this.createMessageRow(values);
	}
}

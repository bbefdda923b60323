/*
 * Binds Session2RowInfo data into a session row and styles it from the row theme. createViewHolder
 * looks up each view by id. bind sets text and visibility for the times, tag and checkmark, and
 * moves the tag and subtitle when a full line title is present. applyTheme copies the row theme,
 * fills or drops its placeholders from the row's colors and flags, then styles each view. Every
 * view may be missing from the layout, so each use is guarded by a null check.
 */
package internal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;
import com.prirero.vibaa17.R;
import o.AppLog;
import app.BaseRowInflater;
import app.SessionRowBinder;

public final class Session2RowViewBinder extends SessionRowBinder {
	@Override
	public final BaseRowInflater.RowViewHolder createViewHolder(final View view) {
		final Session2ViewHolder holder = new Session2ViewHolder(view);
		holder.titleView = view.findViewById(R.id.title);
		holder.subtitleView = view.findViewById(R.id.subtitle);
		holder.imageView = view.findViewById(R.id.image);
		holder.badgeView = view.findViewById(R.id.badge);
		holder.startView = view.findViewById(R.id.start);
		holder.endView = view.findViewById(R.id.end);
		holder.tagView = view.findViewById(R.id.tag);
		holder.hoursLayout = view.findViewById(R.id.layout_hours);
		holder.checkmarkView = view.findViewById(R.id.checkmark);
		holder.expanderView = view.findViewById(R.id.expander);
		holder.numberView = view.findViewById(R.id.number);
		holder.separatorView = view.findViewById(R.id.separator);
		holder.sideBarView = view.findViewById(R.id.side_bar);
		return holder;
	}

	@Override
	public final void bind(final BaseRowInflater.RowViewHolder holder, final BaseRowInfo info) {
		final Session2ViewHolder row = (Session2ViewHolder) holder;
		final Session2RowInfo session2RowInfo = (Session2RowInfo) info;
		super.bind(row, session2RowInfo);
		final String start = session2RowInfo.start;
		final String end = session2RowInfo.end;
		final String fullLineTitle = session2RowInfo.fullLineTitle;
		final String tag = session2RowInfo.tag;
		final String registered = session2RowInfo.registered;
		// A title on one line leaves room for a two-line subtitle; otherwise the subtitle gets one
		// line. A title that has not been laid out yet reports 0 lines and so also gives one.
		if (row.titleView != null && row.subtitleView != null && row.titleView.getLineCount() == 1) {
			row.subtitleView.setMaxLines(2);
		} else if (row.subtitleView != null) {
			row.subtitleView.setMaxLines(1);
		}
		if (row.startView != null) {
			int n;
			// Shown only when the value is non-empty, otherwise set GONE (8). 0 is VISIBLE.
			if (!TextUtils.isEmpty(start)) {
				n = 1;
			} else {
				n = 0;
			}
			if (n != 0) {
				row.startView.setText(start);
				row.startView.setVisibility(View.VISIBLE);
			} else {
				row.startView.setVisibility(View.GONE);
			}
		}
		if (row.endView != null) {
			int n2;
			// Same rule as the start time: needs a non-empty value.
			if (!TextUtils.isEmpty(end)) {
				n2 = 1;
			} else {
				n2 = 0;
			}
			if (n2 != 0) {
				row.endView.setText(end);
				row.endView.setVisibility(View.VISIBLE);
			} else {
				row.endView.setVisibility(View.GONE);
			}
		}
		if (row.tagView != null) {
			int n3;
			if (!TextUtils.isEmpty(tag)) {
				n3 = 1;
			} else {
				n3 = 0;
			}
			if (n3 != 0) {
				row.tagView.setText(tag);
				row.tagView.setVisibility(View.VISIBLE);
			} else {
				row.tagView.setVisibility(View.GONE);
			}
		}
		// A full line title hides the hours and places the tag below the title
		if (!TextUtils.isEmpty(fullLineTitle)) {
			if (row.hoursLayout != null) {
				row.hoursLayout.setVisibility(View.GONE);
			}
			if (row.tagView != null) {
				// Unlike the else branch, this cast has no instanceof check, so the tag's parent
				// must be a RelativeLayout for rows with a full line title.
				final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) row.tagView.getLayoutParams();
				// The rules are cleared again for a later row without a
				// full line title.
				layoutParams.addRule(RelativeLayout.BELOW, R.id.title);
				row.tagView.setLayoutParams(layoutParams);
				if (row.subtitleView != null) {
					final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) row.subtitleView.getLayoutParams();
					// RIGHT_OF keeps the subtitle beside the tag that
					// now sits under the title.
					layoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.tag);
					row.subtitleView.setLayoutParams(layoutParams2);
				}
			}
		} else {
			if (row.hoursLayout != null) {
				row.hoursLayout.setVisibility(View.VISIBLE);
			}
			if (row.tagView != null && row.tagView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) row.tagView.getLayoutParams();
				// An anchor id of 0 removes the BELOW rule added for a full line title, so a view
				// reused for this row returns to its default place.
				layoutParams.addRule(RelativeLayout.BELOW, 0);
				row.tagView.setLayoutParams(layoutParams);
				if (row.subtitleView != null && row.subtitleView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
					final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) row.subtitleView.getLayoutParams();
					layoutParams2.addRule(RelativeLayout.RIGHT_OF, 0);
					row.subtitleView.setLayoutParams(layoutParams2);
				}
			}
		}
		// Any non-empty registered value shows the checkmark; the value itself is not read.
		if (!TextUtils.isEmpty(registered)) {
			if (row.checkmarkView != null) {
				row.checkmarkView.setVisibility(View.VISIBLE);
			}
		} else if (row.checkmarkView != null) {
			row.checkmarkView.setVisibility(View.GONE);
		}
		if (row.expanderView != null) {
			// The expander is shown on every bound row that has one, with no condition.
			row.expanderView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void applyTheme(final BaseRowInflater.RowViewHolder holder, final BaseRowInfo info) {
		final Session2ViewHolder row = (Session2ViewHolder) holder;
		super.applyTheme(row, (Session2RowInfo) info);
		// The placeholder edits below change a per-row copy of the node returned by getTheme().
		final JsonNode theme = this.getRowTheme().deepCopy();
		// Theme values that still hold a {placeholder} are filled from the row or dropped
		final String asText = theme.path("image_view").path("background_color").asText();
		final Session2RowInfo session2RowInfo = (Session2RowInfo) info;
		// Example: with background_color "{tag_color}" and tagColor "#3366FF", the whole value is
		// replaced by "#3366FF"; with tagColor empty the key is removed so no unfilled placeholder
		// reaches Themer. A value holding neither "tag_color" nor "{" is left as is. If there is
		// no background_color, path yields a missing node whose text is empty, so neither branch
		// runs.
		if (!TextUtils.isEmpty(session2RowInfo.tagColor) && asText.contains("tag_color")) {
			((ObjectNode) theme.get("image_view")).put("background_color", session2RowInfo.tagColor);
		} else if (asText.contains("{")) {
			((ObjectNode) theme.get("image_view")).remove("background_color");
		}
		final String asText2 = theme.path("tag").path("font_color").asText();
		// The tag font color follows the same fill-or-remove rule, keyed on "tag_font_color".
		if (!TextUtils.isEmpty(session2RowInfo.tagFontColor) && asText2.contains("tag_font_color")) {
			((ObjectNode) theme.get("tag")).put("font_color", session2RowInfo.tagFontColor);
		} else if (asText2.contains("{")) {
			((ObjectNode) theme.get("tag")).remove("font_color");
		}
		final String asText3 = theme.path("datetime").path("_secondary").path("hidden").asText();
		// Here the value written is a Boolean, so "{end_date_hidden}" becomes a JSON true or
		// false; removal first checks that datetime and _secondary exist.
		if (session2RowInfo.endDateHidden != null && asText3.contains("end_date_hidden")) {
			((ObjectNode) theme.get("datetime").get("_secondary")).put("hidden", session2RowInfo.endDateHidden);
		} else if (asText3.contains("{") && theme.get("datetime") != null && theme.get("datetime").get("_secondary") != null) {
			((ObjectNode) theme.get("datetime").get("_secondary")).remove("hidden");
		}
		if (row.startView != null) {
			Themer.applyStyle("datetime", row.startView, theme, null);
		}
		if (row.endView != null) {
			try {
				// The end time is styled from the datetime node's secondary sub-node. If the theme
				// lacks a datetime node, get returns null and the exception is logged instead of
				// stopping the rest of the styling.
				Themer.applyStyle("datetime", row.endView, theme.get("datetime").path(Themer.SpecificThemeSelector.Secondary.key), null);
			} catch (Exception ex) {
				AppLog.warn(TAG, "unable to apply secondary on datetime");
			}
		}
		if (row.tagView != null) {
			Themer.applyStyle("tag", row.tagView, theme, null);
		}
		if (row.sideBarView != null) {
			Themer.applyStyle("image_view", row.sideBarView, theme, null);
		}
		if (row.checkmarkView != null) {
			// The checkmark is styled from getRowTheme() itself, not from the edited copy, so the
			// placeholder changes above do not reach it.
			Themer.styleCheckmark(row.checkmarkView, this.getRowTheme());
		}
		if (row.numberView != null) {
			// The number view reuses the "tag" style, so it also picks up a filled tag font color.
			Themer.applyStyle("tag", row.numberView, theme, null);
		}
		if (row.expanderView != null) {
			Themer.applyIconTint("title", row.expanderView, theme);
		}
		if (row.separatorView != null) {
			Themer.styleSeparator(row.separatorView, theme);
		}
	}

	public static final class Session2ViewHolder extends SessionRowBinder.ViewHolder {
		/**
		 * Each field is null when the layout lacks the matching id; bind and applyTheme check
		 * before use.
		 */
		public TextView startView;
		public TextView endView;
		public ImageView checkmarkView;
		public ImageView expanderView;
		public TextView tagView;
		public TextView numberView;
		public LinearLayout hoursLayout;
		public View separatorView;
		public View sideBarView;

		public Session2ViewHolder(final View view) {
			super(view);
		}
	}
}

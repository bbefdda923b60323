/*
 * Binds PersonRowInfo data into a person row's views and loads its avatar. createViewHolder looks
 * up the views once, and bind shows or hides the position and subtitle text. applyTheme styles the
 * position view, and loadImage puts a title-based placeholder background under the loaded image.
 * Each view is looked up by id and may be absent, so each step checks it for null first.
 */
package internal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;
import com.prirero.vibaa17.R;

import app.BaseRowInflater;
import common.AvatarView;
import common.ImageLoader;
import util.PlaceholderDrawables;
import util.ViewUtils;

public final class PersonRowViewBinder extends BaseRowInflater {
	@Override
	public final BaseRowInflater.RowViewHolder createViewHolder(final View view) {
		final PersonViewHolder holder = new PersonViewHolder(view);
		holder.titleView = view.findViewById(R.id.title);
		holder.subtitleView = view.findViewById(R.id.subtitle);
		// The layout's image view must be an AvatarView, or this cast fails.
		holder.imageView = (AvatarView) view.findViewById(R.id.image);
		holder.badgeView = view.findViewById(R.id.badge);
		holder.positionView = view.findViewById(R.id.position);
		return holder;
	}

	@Override
	public final void bind(final BaseRowInflater.RowViewHolder holder, final BaseRowInfo info) {
		final PersonViewHolder personHolder = (PersonViewHolder) holder;
		final PersonRowInfo personRowInfo = (PersonRowInfo) info;
		// The base bind runs first, so the subtitle visibility set below is the last one applied
		// to that view.
		super.bind(personHolder, personRowInfo);
		final String position = personRowInfo.position;
		if (personHolder.positionView != null) {
			// TextUtils.isEmpty treats null and "" alike, so a row with no position collapses the
			// view with GONE rather than leaving blank space.
			if (!TextUtils.isEmpty(position)) {
				personHolder.positionView.setText(position);
				personHolder.positionView.setVisibility(View.VISIBLE);
			} else {
				personHolder.positionView.setVisibility(View.GONE);
			}
		}
		final String subtitle = personRowInfo.subtitle;
		if (personHolder.subtitleView != null) {
			if (!TextUtils.isEmpty(subtitle)) {
				personHolder.subtitleView.setText(subtitle);
				personHolder.subtitleView.setVisibility(View.VISIBLE);
				return;
			}
			personHolder.subtitleView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void applyTheme(final BaseRowInflater.RowViewHolder holder, final BaseRowInfo info) {
		final PersonViewHolder personHolder = (PersonViewHolder) holder;
		super.applyTheme(personHolder, (PersonRowInfo) info);
		final JsonNode theme = this.getRowTheme();
		if (personHolder.positionView != null) {
			Themer.applyStyle("body", personHolder.positionView, theme, null);
		}
	}

	@Override
	public final void loadImage(final String s, final ImageView imageView, final BaseRowInfo info, final String s2) {
		final PersonRowInfo personRowInfo = (PersonRowInfo) info;
		// With neither URL set, the bitmap and background are cleared. Visibility keeps
		// whatever an earlier bind left.
		if (imageView != null && TextUtils.isEmpty(s) && TextUtils.isEmpty(s2)) {
			imageView.setImageBitmap(null);
			imageView.setBackground(null);
			return;
		}
		// Reached when at least one of s and s2 is non-empty; the view is made visible before any
		// placeholder or image is set.
		if (imageView != null) {
			imageView.setVisibility(View.VISIBLE);
			// A view tagged with no_placeholder gets neither placeholder nor loaded image, and its
			// background keeps its earlier value.
			if (imageView.getTag(R.id.no_placeholder) != null) {
				imageView.setImageBitmap(null);
				return;
			}
			if (imageView != null && personRowInfo != null) {
				// The background is built from text derived from the row title, so the row shows
				// that placeholder until a loaded image covers it.
				imageView.setBackground(PlaceholderDrawables.Builder.build(ViewUtils.placeholderTextFor(personRowInfo.title)));
			}
			// The stock "no photo" image keeps the placeholder background instead
			if (s != null && !s.contains("icon.nophoto/file.png")) {
				ImageLoader.load(s, imageView, new ImageLoader.LoadListener() {
					@Override
					public final void onLoadingFailed(final Exception ex) {
						super.onLoadingFailed(ex);
					}
				});
			} else {
				// A null s also lands here, so only s is ever loaded; s2 only decides whether the
				// early clear above happens.
				imageView.setImageBitmap(null);
			}
		}
	}

	public static final class PersonViewHolder extends BaseRowInflater.RowViewHolder {
		/**
		 * Set by createViewHolder and null when the layout has no position view.
		 */
		TextView positionView;

		public PersonViewHolder(final View view) {
			super(view);
		}
	}
}

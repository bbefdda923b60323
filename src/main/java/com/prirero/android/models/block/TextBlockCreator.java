/*
 * Builds and styles a text block with a title, subtitle, body, title image and optional left and
 * right images. setupBlockView fills the views and sets their visibility from the block content.
 * themeBlockView applies theme directives and then fits the text into the block height by trimming
 * lines. adjustViewHeight scales the first child's height for taller elevated blocks. The view
 * holder looks up every view once by resource id.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.vibaa17.R;

import androidx.core.view.ViewCompat;
import common.ImageLoader;
import o.LoadingImageView;

public class TextBlockCreator extends OldBlockCreator<TextContent, TextBlockCreator.TextBlockViewHolder> {

	@Override
	public TextBlockCreator setupBlockView() {
		super.setupBlockView();

		// Both branches set visibility explicitly, so the view's state depends only on the current
		// content: null or empty text hides it.
		if (TextUtils.isEmpty(getBlockContent().getSubtitleText())) {
			viewHolder.subtitleView.setVisibility(View.GONE);
		} else {
			viewHolder.subtitleView.setVisibility(View.VISIBLE);
			viewHolder.subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));
		}

		if (TextUtils.isEmpty(getBlockContent().getBodyText())) {
			viewHolder.bodyView.setVisibility(View.GONE);
		} else {
			viewHolder.bodyView.setVisibility(View.VISIBLE);
			viewHolder.bodyView.setText(optionalRender(getBlockContent().getBodyText()));
		}

		if (getActions() != null)
			ViewCompat.setAccessibilityDelegate(viewHolder.textsLayout, accessibilityClickDelegate);

		if (getBlockContent().getTitleImageUri() != null)
			ImageLoader.load(optionalRender(getBlockContent().getTitleImageUri()), viewHolder.titleImageView);

		// The left and right images are hidden both when the URI is null and when it renders to an
		// empty string.
		if (getBlockContent().getLeftImageUri() != null) {
			String uri = optionalRender(getBlockContent().getLeftImageUri());

			if(!TextUtils.isEmpty(uri)) {
				viewHolder.leftImageView.setVisibility(View.VISIBLE);
				ImageLoader.load(uri, viewHolder.leftImageView);
			} else {
				viewHolder.leftImageView.setVisibility(View.GONE);
			}
		} else {
			viewHolder.leftImageView.setVisibility(View.GONE);
		}

		if (getBlockContent().getRightImageUri() != null) {
			String uri = optionalRender(getBlockContent().getRightImageUri());

			if(!TextUtils.isEmpty(uri)) {
				viewHolder.rightImageView.setVisibility(View.VISIBLE);
				ImageLoader.load(uri, viewHolder.rightImageView);
			} else {
				viewHolder.rightImageView.setVisibility(View.GONE);
			}
		} else {
			viewHolder.rightImageView.setVisibility(View.GONE);
		}

		return this;
	}

	/**
	 * Limits are reset first so the posted task measures each view's full line count. The task
	 * trims lines from the body, then the subtitle, then the title, each down to one line, and
	 * ellipsizes only the views it shortened.
	 */
	private void setTextViewsLines () {
		viewHolder.titleView.setMinLines(0);
		viewHolder.titleView.setMaxLines(Integer.MAX_VALUE);
		viewHolder.subtitleView.setMinLines(0);
		viewHolder.subtitleView.setMaxLines(Integer.MAX_VALUE);
		viewHolder.bodyView.setMinLines(0);
		viewHolder.bodyView.setMaxLines(Integer.MAX_VALUE);
		// post defers the work to a later turn of the UI thread's queue, so the line counts and
		// the height are read after the reset above has taken effect.
		viewHolder.getBlockView().post(() -> {
			float titleSize = viewHolder.titleView.getTextSize();
			float subtitleSize = viewHolder.subtitleView.getTextSize();
			float bodySize = viewHolder.bodyView.getTextSize();

			int titleLines = viewHolder.titleView.getLineCount();
			int subtitleLines = viewHolder.subtitleView.getLineCount();
			int bodyLines = viewHolder.bodyView.getLineCount();
			float requiredHeight = titleSize * titleLines + subtitleSize * subtitleLines + bodySize * bodyLines;

			float availableHeight = viewHolder.getBlockView().getHeight();

			float elevationMultiplier = isSingleHeightBlock() ? 1 : 1.4f;
			float appearanceFix = viewHolder.titleView.getPaddingStart();
			// Example: a block height of 200 with padding start 2 at single height gives 200 - 8 *
			// 1 * 2 = 184. Title 40×2, subtitle 30×1 and body 30×4 need 230. The body drops to 3
			// lines (200), then to 2 (170), which fits, so the body gets 2 lines and an end
			// ellipsis.
			availableHeight = availableHeight - 8 * elevationMultiplier * appearanceFix ;
			// The loop stops once the estimate fits or every view is down to one line; in the
			// second case each view keeps one line even if the text still does not fit.
			while (requiredHeight > availableHeight) {
				if (bodyLines > 1) {
					bodyLines--;
					requiredHeight -= bodySize;
				}
				else if (subtitleLines > 1) {
					subtitleLines--;
					requiredHeight -= subtitleSize;
				}
				else if (titleLines > 1) {
					titleLines--;
					requiredHeight -= titleSize;
				}
				else
					break;
			}

			// Only views whose count changed get fixed lines, so untouched views keep the
			// unlimited limits set above.
			if (titleLines != viewHolder.titleView.getLineCount()) {
				viewHolder.titleView.setLines(titleLines);
				viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);
			}
			if (subtitleLines != viewHolder.subtitleView.getLineCount()) {
				viewHolder.subtitleView.setLines(subtitleLines);
				viewHolder.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
			}
			if (bodyLines != viewHolder.bodyView.getLineCount()) {
				viewHolder.bodyView.setLines(bodyLines);
				viewHolder.bodyView.setEllipsize(TextUtils.TruncateAt.END);
			}

		});
	}

	@Override
	public BlockCreator adjustViewHeight() {
		super.adjustViewHeight();
		if(elevated && getViewHeight() != BlockInfo.UiInfo.Height.SINGLE) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)viewHolder.getBlockView().getChildAt(0).getLayoutParams();
			int margin = (int)viewHolder.itemView.getContext().getResources().getDimension(R.dimen.block_elevated_margin);
			int heightMultiplier = getViewHeight().getHeightMultiplier();
			params.height *= heightMultiplier;
			// Example: height 100, margin 9 and multiplier 2 give 200 + (9 / 2) * 2 * 1 = 208; the
			// integer division rounds an odd margin down to an even one.
			params.height += (margin / 2) * 2 * (heightMultiplier - 1);
		}
		return this;
	}

	@Override
	public TextBlockCreator themeBlockView() {
		super.themeBlockView();
		JsonNode directives = getBlockDirectives();

		Themer.themeView("subtitle", viewHolder.subtitleView, directives, null);
		Themer.themeView("body", viewHolder.bodyView, directives, null);
		Themer.themeImageView("title_image", viewHolder.titleImageView, directives);
		Themer.themeImageView("left_image_view", viewHolder.leftImageView, directives);
		Themer.themeImageView("right_image_view", viewHolder.rightImageView, directives);
		Themer.themeView("side_tag_view", viewHolder.colouredSideTagView, directives, null);

		// This runs last, so the line fitting uses the text sizes and padding the views have after
		// theming.
		setTextViewsLines();

		return this;
	}

	public static class TextBlockViewHolder extends BlockCreator.BlockViewHolder {
		final TextView subtitleView;
		final TextView bodyView;
		final ImageView titleImageView;
		final LoadingImageView leftImageView;
		final LoadingImageView rightImageView;
		final View colouredSideTagView;
		final LinearLayout textsLayout;

		public TextBlockViewHolder(ViewGroup blockView) {
			super(blockView);
			subtitleView = (TextView) blockView.findViewById(R.id.block_subtitle);
			bodyView = (TextView) blockView.findViewById(R.id.block_body);
			titleImageView = (ImageView) blockView.findViewById(R.id.block_title_image);
			leftImageView = (LoadingImageView) blockView.findViewById(R.id.block_left_image);
			rightImageView = (LoadingImageView) blockView.findViewById(R.id.block_right_image);
			colouredSideTagView = blockView.findViewById(R.id.coloured_side_tag);
			textsLayout = (LinearLayout) blockView.findViewById(R.id.llTexts);
		}
	}
}

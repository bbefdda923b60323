/*
 * Fills and styles a list-row block. After the base setup, it sets the subtitle text and loads the
 * right-hand image from the block content. Theming then applies directives to the subtitle, the
 * right image and the coloured side tag. It must follow setup, because it hides the subtitle when
 * that text is still empty.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.vibaa17.R;

import common.ImageLoader;

public class ListRowBlockCreator extends OldBlockCreator<ListRowBlockContent, ListRowBlockCreator.ListRowBlockViewHolder> {
	@Override
	public ListRowBlockCreator setupBlockView() {
		super.setupBlockView();

		viewHolder.subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));
		ImageLoader.load(optionalRender(getBlockContent().getRightImageUri()), viewHolder.rightImageView);

		return this;
	}

	@Override
	public ListRowBlockCreator themeBlockView() {
		super.themeBlockView();
		JsonNode directives = getBlockDirectives();

		Themer.themeView("subtitle", viewHolder.subtitleView, directives, null);
		Themer.themeImageView("right_image_view", viewHolder.rightImageView, directives);
		Themer.themeView("side_tag_view", viewHolder.colouredSideTagView, directives, null);

		// This tests the text the view now holds rather than the raw content, so a subtitle that
		// renders to an empty string is also hidden.
		if(TextUtils.isEmpty(viewHolder.subtitleView.getText().toString())) {
			viewHolder.subtitleView.setVisibility(View.GONE);
		}

		viewHolder.titleView.setGravity(Gravity.CENTER_VERTICAL);

		return this;
	}


	public static class ListRowBlockViewHolder extends BlockCreator.BlockViewHolder {
		final TextView subtitleView;
		final ImageView rightImageView;
		final View colouredSideTagView;

		/**
		 * Each view is looked up once per holder from the block layout by resource id; the side
		 * tag is kept as a plain View.
		 */
		public ListRowBlockViewHolder(ViewGroup blockView) {
			super(blockView);
			subtitleView = (TextView) blockView.findViewById(R.id.block_subtitle);
			rightImageView = (ImageView) blockView.findViewById(R.id.block_right_image);
			colouredSideTagView = blockView.findViewById(R.id.coloured_side_tag);
		}
	}
}

/*
 * Fills an empty-state block. After the base setup it shows the holder's image view and loads the
 * content's image into it, then sets the title text, skipping each part whose value is null or
 * empty. The image view is hidden again if loading fails. themeBlockView returns without any
 * theming.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirero.vibaa17.R;

import common.ImageLoader;

public class EmptyStateBlockCreator extends NewBlockCreator<EmptyStateContent, EmptyStateBlockCreator.EmptyStateBLockViewHolder> {

    @Override
    public EmptyStateBlockCreator setupBlockView() {
        super.setupBlockView();

        // The image view is made visible only when a URL exists; otherwise it keeps the visibility
        // set by the layout.
        if (!TextUtils.isEmpty(getBlockContent().getImageUrl())) {
            viewHolder.emptyStateImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getBlockContent().getImageUrl(), viewHolder.emptyStateImage, new ImageLoader.LoadListener() {
                @Override
                public void onLoadingFailed(Exception exception) {
                    // Hides the image view again when the load fails.
                    viewHolder.emptyStateImage.setVisibility(View.GONE);
                }
            });
        }

        if (!TextUtils.isEmpty(getBlockContent().getTitleText())) {
            viewHolder.titleView.setText(getBlockContent().getTitleText());
        }

        return this;
    }

    @Override
    public BlockCreator themeBlockView() {
        // Returns without calling super, so no base theming is applied to this block.
        return this;
    }

    public static class EmptyStateBLockViewHolder extends BlockCreator.BlockViewHolder {
        private final ImageView emptyStateImage;

        public EmptyStateBLockViewHolder(final ViewGroup itemView) {
            super(itemView);
            emptyStateImage = (ImageView) itemView.findViewById(R.id.emptyStateImage);
        }

        @Override
        protected int getBlockTitleId() {
            // Returns the empty-state text id as this holder's block title id.
            return R.id.emptyStateText;
        }
    }
}

/*
 * Fills and themes an image block. setupBlockView renders the content description and the image
 * URI through optionalRender, sets the description on the holder's BlockImageView and loads the
 * image. themeBlockView runs the base theming, then applies the block directives to the image view
 * under the "image_view" key.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.vibaa17.R;

import o.BlockImageView;
import common.ImageLoader;

public class ImageBlockCreator extends OldBlockCreator<ImageContent, ImageBlockCreator.ImageBlockViewHolder> {

    @Override
    public ImageBlockCreator setupBlockView() {
        super.setupBlockView();

        viewHolder.imageView.setContentDescription(optionalRender(getBlockContent().getContentDescription()));

        final String imageUri = optionalRender(getBlockContent().getImageUri());

        // A null or empty URI loads nothing, so the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(imageUri)) {
            ImageLoader.displayImage(imageUri, viewHolder.imageView);
        }
        return this;
    }


    @Override
    public ImageBlockCreator themeBlockView() {
        super.themeBlockView();

        final JsonNode blockDirectives = getBlockDirectives();
        Themer.applyTheme("image_view", viewHolder.imageView, blockDirectives);

        return this;
    }

    public static class ImageBlockViewHolder extends BlockCreator.BlockViewHolder {

        final BlockImageView imageView;

        public ImageBlockViewHolder(final ViewGroup itemView) {
            super(itemView);
            // The IMAGE layouts must contain a BlockImageView with the id block_image; otherwise
            // the cast fails or the field is null.
            imageView = (BlockImageView) itemView.findViewById(R.id.block_image);
        }
    }
}

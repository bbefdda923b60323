package com.prirero.android.helpers;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import common.ImageLoader;

/** Shows a feed post's image, or its video's thumbnail, at the post's aspect ratio. */
public final class FeedHelper {
    private FeedHelper() {
    }

    /**
     * Hides the image layout when the post has neither image nor video. A video without an image
     * shows a frame of the video. Ratios of 1 or less show a square, as the feed's lists do.
     */
    public static void displayImage(String imageUrl, ViewGroup imageLayout, ImageView imageView,
                                    boolean isVideo, String videoUrlWithPath, double imageAspectRatio) {
        String url = TextUtils.isEmpty(imageUrl) && isVideo ? videoUrlWithPath : imageUrl;
        if (TextUtils.isEmpty(url)) {
            imageLayout.setVisibility(View.GONE);
            return;
        }
        imageLayout.setVisibility(View.VISIBLE);
        if (isVideo && imageView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            double ratio = imageAspectRatio > 1.0 ? imageAspectRatio : 1.0;
            ((ConstraintLayout.LayoutParams) imageView.getLayoutParams()).dimensionRatio = "H," + ratio + ":1";
        }
        ImageLoader.displayImage(url, imageView);
    }
}

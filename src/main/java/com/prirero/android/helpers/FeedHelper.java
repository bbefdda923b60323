package com.prirero.android.helpers;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.ui.player.PlayerFragment;
import com.prirero.vibaa17.R;

import common.ImageLoader;
import o.FeedItemClickListener;
import o.VideoPlayer;

/**
 * Shows a feed post's image, or its video's thumbnail, at the post's aspect ratio; a tap shows the
 * image full screen or plays the video in the player screen.
 */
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
        if (imageView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            double ratio = imageAspectRatio > 1.0 ? imageAspectRatio : 1.0;
            ((ConstraintLayout.LayoutParams) imageView.getLayoutParams()).dimensionRatio = "H," + ratio + ":1";
        }
        ImageLoader.displayImage(url, imageView);
        imageView.setOnClickListener(new FeedItemClickListener(isVideo, videoUrlWithPath, imageUrl));
    }

    /** Opens the tapped post's video [feedItem] (its URL), as a tap on the post's image does. */
    public static void openFeedItem(PrireRoActivity activity, String feedItem) {
        playVideo(activity, feedItem);
    }

    /** Opens the video the feed's player has prepared in the player screen. */
    public static void openVideo(Activity activity, String url) {
        playVideo(activity, url);
    }

    /**
     * Plays [url] in the player screen when the player can play it, else in a custom tab, as the
     * picture-in-picture function does. Nothing opens without a URL.
     */
    public static void playVideo(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        NavController controller = Navigation.findNavController(activity, R.id.nav_host_fragment);
        if (VideoPlayer.isSupportedMedia(url)) {
            controller.navigate(R.id.to_fragment_player, PlayerFragment.playerArgs(url, false), null, null);
        } else {
            Bundle args = new Bundle();
            args.putParcelable("ChromeCustomTabsNavigator.URI_KEY", Uri.parse(url));
            controller.navigate(R.id.to_custom_tab, args, null, null);
        }
    }
}

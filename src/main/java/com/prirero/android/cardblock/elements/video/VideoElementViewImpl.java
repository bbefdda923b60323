/*
 * Builds the Android view for a video card element. setupView stores the parent and hands the
 * config to the presenter. getView then creates a vertical LinearLayout once and, when video is
 * enabled, adds a VideoView that plays videoUrl with a MediaController and starts on tap. Later
 * getView calls reuse the container after detaching it from its old parent. Helper methods can
 * also pull a frame from the video into an ImageView through MediaMetadataRetriever, or make a
 * thumbnail through ThumbnailUtils.
 */
package com.prirero.android.cardblock.elements.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.vibaa17.R;

import java.io.IOException;
import java.util.HashMap;

import common.Logger;

public class VideoElementViewImpl extends CardElementImpl<VideoElementConfig> implements VideoElementContract.VideoElementView {

    /**
     * Defaults to false, so until enableVideo is called getView returns an empty container.
     */
    private boolean isVideoEnabled;
    private String videoUrl;
    private VideoElementContract.VideoElementPresenter videoElementPresenter;
    private LinearLayout mainContainer;

    public VideoElementViewImpl() {
        videoElementPresenter = new VideoElementPresenterImpl(this);
    }

    @Override
    public void setupView(View parent) {
        setParent(parent);
        videoElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            addVideoPlayerEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        final Context context = parent.getContext();
        mainContainer = new LinearLayout(context);
        mainContainer.setId(R.id.cb_video_container);

        // The container fills its parent both in width and in height.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainContainer.setLayoutParams(layoutParams);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
    }

    private void addVideoPlayerEventually() {
        final Context context = parent.getContext();
        if (isVideoEnabled) {
            final VideoView videoView = new VideoView(context);
            // The height of 400 is in pixels, like all LayoutParams sizes, so its physical size
            // changes with screen density; the width fills the container.
            videoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));

            MediaController mediaController = new MediaController(context);
            // The controller shows playback and seek controls anchored to the VideoView, and a tap
            // on the view starts playback.
            mediaController.setAnchorView(videoView);

            videoView.setMediaController(mediaController);
            videoView.setVideoURI(Uri.parse(videoUrl));

            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoView.start();
                }
            });

            mainContainer.addView(videoView);
        }
    }


    private void addThumbnailVideoEventually() throws IOException {
        final Context context = parent.getContext();
        if (isVideoEnabled) {
            final ImageView thumbnailImage = new ImageView(context);
            thumbnailImage.setId(R.id.cb_image_video_thumbnail);

            final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            thumbnailImage.setLayoutParams(layoutParams);

            // Frame extraction runs on the calling thread before the ImageView is added, and the
            // bitmap arrives later through a post.
            retriveVideoFrameFromVideo(thumbnailImage, videoUrl);

            mainContainer.addView(thumbnailImage);
        }
    }

    private Bitmap getVideoThumbnail() {
        // MINI_KIND requests the small thumbnail size, and videoUrl is passed as a file path.
        return ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Images.Thumbnails.MINI_KIND);
    }


    /**
     * Both this setter and setMargin ignore their value, so the video container keeps no
     * background color or margin.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
    }

    @Override
    public void setMargin(CardElementMargin margin) {
    }

    @Override
    public void enableVideo() {
        this.isVideoEnabled = true;
    }

    @Override
    public void disableVideo() {
        this.isVideoEnabled = false;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        // A null URL throws at once, so this setter never leaves videoUrl null.
        if (videoUrl != null) {
            this.videoUrl = videoUrl;
        } else {
            throw new RuntimeException("Video Url is NULL!");
        }
    }

    public void retriveVideoFrameFromVideo(ImageView imageView, String videoPath) throws IOException {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // ICE_CREAM_SANDWICH and later use the overload that takes a header map, here an empty
            // one; older versions use the plain path overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                mediaMetadataRetriever.setDataSource(videoPath);
            }
            // Called without a time argument, getFrameAtTime returns a frame the retriever chooses
            // rather than one at a requested position.
            final Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();

            // Posting queues setImageBitmap on the view's UI thread, so this method can itself run
            // off the main thread.
            imageView.post(() -> imageView.setImageBitmap(bitmap));
        } catch (Exception ex) {
            Logger.logException(ex);
        } finally {
            // The retriever is released on success and on failure alike, once it has been created.
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
    }

}

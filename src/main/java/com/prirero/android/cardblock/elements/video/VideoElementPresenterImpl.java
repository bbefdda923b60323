/*
 * Checks the video element config on behalf of the view it stores at construction.
 */
package com.prirero.android.cardblock.elements.video;

import com.prirero.android.cardblock.elements.CardElementConfig;

public class VideoElementPresenterImpl implements VideoElementContract.VideoElementPresenter {

    private VideoElementContract.VideoElementView videoElementView;

    public VideoElementPresenterImpl(VideoElementContract.VideoElementView videoElementView) {
        this.videoElementView = videoElementView;
    }

    @Override
    public void setup(VideoElementConfig config) {
        // A null config throws a RuntimeException; otherwise setup returns without reading the
        // config or calling the view.
        if (config == null) {
            throw new RuntimeException("Video config is NULL!");
        }
    }

    public void setupVideoUrl(CardElementConfig config) {

    }
}

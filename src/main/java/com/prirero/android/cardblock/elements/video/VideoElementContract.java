/*
 * Pairs a video element's view with a presenter whose setup reads a VideoElementConfig and sets
 * the view's background, margin, video visibility and url.
 */
package com.prirero.android.cardblock.elements.video;

import com.prirero.android.cardblock.elements.CardElementMargin;

public interface VideoElementContract {

    interface VideoElementView {
        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin margin);

        void enableVideo();

        void disableVideo();

        void setVideoUrl(String videoUrl);
    }

    interface VideoElementPresenter {
        void setup(VideoElementConfig config);
    }
}

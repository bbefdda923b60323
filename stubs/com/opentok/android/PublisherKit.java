/*
 * Stand-in for OpenTok's PublisherKit (see Session). No camera or microphone is read: the view is
 * a plain view, and audio levels are never measured. Turning audio or video off or on tells the
 * subscribers of its stream, as the service does.
 */
package com.opentok.android;

import android.content.Context;
import android.view.View;
import java.util.ArrayList;

public class PublisherKit {
    public interface AudioLevelListener {
        void onAudioLevelUpdated(PublisherKit publisher, float audioLevel);
    }

    final String name;
    private final View view;
    private boolean publishAudio = true;
    private boolean publishVideo = true;
    Stream stream;

    PublisherKit(Context context, String name) {
        this.name = name;
        this.view = new View(context);
    }

    public View getView() {
        return view;
    }

    public Stream getStream() {
        return stream;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
        if (stream == null) return;
        for (SubscriberKit subscriber : new ArrayList<>(stream.subscribers)) {
            Session.post(() -> subscriber.audioChanged(publishAudio));
        }
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
        if (stream == null) return;
        for (SubscriberKit subscriber : new ArrayList<>(stream.subscribers)) {
            Session.post(() -> subscriber.videoChanged(publishVideo));
        }
    }

    public void setAudioLevelListener(AudioLevelListener listener) {
    }

    public void onPause() {
    }
}

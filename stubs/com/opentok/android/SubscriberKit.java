/*
 * Stand-in for OpenTok's SubscriberKit (see Session). No media is received: the view is a plain
 * view and audio levels are never measured. It reports connecting, its first video data, and the
 * publisher turning audio or video off and on.
 */
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class SubscriberKit {
    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        void onError(SubscriberKit subscriber, OpentokError error);
    }

    public interface StreamListener {
        void onReconnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        default void onAudioEnabled(SubscriberKit subscriber) {}

        default void onAudioDisabled(SubscriberKit subscriber) {}
    }

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);

        void onVideoDisabled(SubscriberKit subscriber, String reason);

        void onVideoEnabled(SubscriberKit subscriber, String reason);

        void onVideoDisableWarning(SubscriberKit subscriber);

        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel);
    }

    private final Stream stream;
    private final View view;
    private SubscriberListener subscriberListener;
    private StreamListener streamListener;
    private VideoListener videoListener;

    SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        this.view = new View(context);
    }

    public Stream getStream() {
        return stream;
    }

    public View getView() {
        return view;
    }

    public void setSubscriberListener(SubscriberListener listener) {
        subscriberListener = listener;
    }

    public void setStreamListener(StreamListener listener) {
        streamListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setAudioLevelListener(AudioLevelListener listener) {
    }

    public void onPause() {
    }

    void connected() {
        if (subscriberListener != null) subscriberListener.onConnected(this);
        if (videoListener != null && stream.hasVideo()) videoListener.onVideoDataReceived(this);
    }

    void disconnected() {
        if (subscriberListener != null) subscriberListener.onDisconnected(this);
    }

    void audioChanged(boolean enabled) {
        if (streamListener == null) return;
        if (enabled) streamListener.onAudioEnabled(this);
        else streamListener.onAudioDisabled(this);
    }

    void videoChanged(boolean enabled) {
        if (videoListener == null) return;
        if (enabled) videoListener.onVideoEnabled(this, "publishVideo");
        else videoListener.onVideoDisabled(this, "publishVideo");
    }
}

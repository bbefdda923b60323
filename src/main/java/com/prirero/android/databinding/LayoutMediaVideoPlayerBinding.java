/*
 * Binds the video player layout: a RelativeLayout root holding a VideoView surface, a thumbnail,
 * progress and buffer indicators, a time text and a row of playback controls. bind looks up twelve
 * children by ID in the order the fields are declared, and the first ID not found stops binding
 * with a NullPointerException naming it. Both inflate overloads inflate detached, attach on
 * request and then call bind, so each instance holds every view non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutMediaVideoPlayerBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under R.id.bufferBar is accepted; the same holds for
   * videoProgressBar.
   */
  @NonNull
  public final View bufferBar;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final FrameLayout forwardControl;

  @NonNull
  public final FrameLayout playPauseRepeatControl;

  @NonNull
  public final ImageView playPauseRepeatImage;

  @NonNull
  public final VideoView playerSurface;

  /**
   * A ProgressBar, unlike bufferBar and videoProgressBar, so a view of another class under
   * R.id.progressBar fails the cast in bind.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout replayControl;

  @NonNull
  public final FrameLayout seekbarLayout;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View videoProgressBar;

  /**
   * Private, so bind is the only way to build an instance, which keeps the root and all twelve
   * children non-null.
   */
  private LayoutMediaVideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull View bufferBar,
      @NonNull LinearLayout controlsLayout, @NonNull FrameLayout forwardControl,
      @NonNull FrameLayout playPauseRepeatControl, @NonNull ImageView playPauseRepeatImage,
      @NonNull VideoView playerSurface, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout replayControl, @NonNull FrameLayout seekbarLayout,
      @NonNull ImageView thumbnailImage, @NonNull TextView timeText,
      @NonNull View videoProgressBar) {
    this.rootView = rootView;
    this.bufferBar = bufferBar;
    this.controlsLayout = controlsLayout;
    this.forwardControl = forwardControl;
    this.playPauseRepeatControl = playPauseRepeatControl;
    this.playPauseRepeatImage = playPauseRepeatImage;
    this.playerSurface = playerSurface;
    this.progressBar = progressBar;
    this.replayControl = replayControl;
    this.seekbarLayout = seekbarLayout;
    this.thumbnailImage = thumbnailImage;
    this.timeText = timeText;
    this.videoProgressBar = videoProgressBar;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters fitted to parent without
    // being added. The addView below does the attaching and needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_media_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order. For example, if both playerSurface and timeText are missing,
      // the break leaves id at R.id.playerSurface, so only that name appears in the message.
      id = R.id.bufferBar;
      View bufferBar = ViewBindings.findChildViewById(rootView, id);
      if (bufferBar == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.forwardControl;
      FrameLayout forwardControl = ViewBindings.findChildViewById(rootView, id);
      if (forwardControl == null) {
        break missingId;
      }

      id = R.id.playPauseRepeatControl;
      FrameLayout playPauseRepeatControl = ViewBindings.findChildViewById(rootView, id);
      if (playPauseRepeatControl == null) {
        break missingId;
      }

      id = R.id.playPauseRepeatImage;
      ImageView playPauseRepeatImage = ViewBindings.findChildViewById(rootView, id);
      if (playPauseRepeatImage == null) {
        break missingId;
      }

      id = R.id.playerSurface;
      // VideoView is matched by type as well as by ID: a different view class here throws
      // ClassCastException, not the missing-view error.
      VideoView playerSurface = ViewBindings.findChildViewById(rootView, id);
      if (playerSurface == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.replayControl;
      FrameLayout replayControl = ViewBindings.findChildViewById(rootView, id);
      if (replayControl == null) {
        break missingId;
      }

      id = R.id.seekbarLayout;
      FrameLayout seekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.videoProgressBar;
      // Typed as View like bufferBar, so only the absence of this ID can make this step fail.
      View videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      // Only the root cast remains; a root that is not a RelativeLayout throws ClassCastException
      // after all twelve lookups have passed.
      return new LayoutMediaVideoPlayerBinding((RelativeLayout) rootView, bufferBar, controlsLayout,
          forwardControl, playPauseRepeatControl, playPauseRepeatImage, playerSurface, progressBar,
          replayControl, seekbarLayout, thumbnailImage, timeText, videoProgressBar);
    }
    // id holds the last ID assigned before the break, which is the first one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

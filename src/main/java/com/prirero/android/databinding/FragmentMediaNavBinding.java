/*
 * Binds the fragment_media_nav layout, rooted in a ConstraintLayout, to four typed child views,
 * one of them a PlayerWrapperView. Either inflate overload inflates the layout and passes its root
 * to bind. bind finds the four children in order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import o.PlayerWrapperView;
import androidx.viewbinding.ViewBindings;

public final class FragmentMediaNavBinding {
  /**
   * Returned by both getRootView and getRoot; the four public fields are views found beneath it.
   */
  private final ConstraintLayout rootView;

  public final ImageView iconPlay;

  public final ProgressBar loadingProgressBar;

  public final TextView mediaTitle;

  public final PlayerWrapperView playerView;

  private FragmentMediaNavBinding(ConstraintLayout rootView, ImageView iconPlay,
      ProgressBar loadingProgressBar, TextView mediaTitle, PlayerWrapperView playerView) {
    this.rootView = rootView;
    this.iconPlay = iconPlay;
    this.loadingProgressBar = loadingProgressBar;
    this.mediaTitle = mediaTitle;
    this.playerView = playerView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static FragmentMediaNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMediaNavBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false during inflation so a parent only provides layout parameters; the root is
    // added afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_media_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMediaNavBinding bind(View rootView) {
    int id;
    // Each lookup first records its ID, so after a break id names the view not found; for example,
    // a missing player_view after three hits reports player_view.
    missingId: {
      id = R.id.icon_play;
      ImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.media_title;
      TextView mediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerWrapperView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException rather than the
      // missing-view message.
      return new FragmentMediaNavBinding((ConstraintLayout) rootView, iconPlay, loadingProgressBar,
          mediaTitle, playerView);
    }
    // getResourceName turns the failed numeric ID into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public View getRoot() {
    return rootView;
  }
}

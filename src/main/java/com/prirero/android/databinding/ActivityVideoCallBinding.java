/*
 * Wraps the activity_video_call layout, whose only bound view is its root ConstraintLayout. bind
 * therefore does no child lookups and exposes the root both through getRoot and as
 * videoCallContainer.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityVideoCallBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout videoCallContainer;

  private ActivityVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout videoCallContainer) {
    this.rootView = rootView;
    this.videoCallContainer = videoCallContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that parent only supplies layout parameters; attaching through
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException named "rootView" before the cast. A
    // non-null root that is not a ConstraintLayout throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout videoCallContainer = (ConstraintLayout) rootView;

    return new ActivityVideoCallBinding((ConstraintLayout) rootView, videoCallContainer);
  }
}

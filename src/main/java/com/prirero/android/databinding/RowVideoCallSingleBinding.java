/*
 * Binds the row_video_call_single layout: a ConstraintLayout root with an active FrameLayout, name
 * and short_name TextViews and a VideoContainerView. Both inflate overloads build the tree and
 * delegate to bind. bind resolves the four ids in order and passes them to the private
 * constructor, or throws a NullPointerException naming the first id not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import o.VideoContainerView;
import androidx.viewbinding.ViewBindings;

public final class RowVideoCallSingleBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout active;

  public final TextView name;

  public final TextView shortName;

  public final VideoContainerView videoContainer;

  private RowVideoCallSingleBinding(ConstraintLayout rootView, FrameLayout active, TextView name,
      TextView shortName, VideoContainerView videoContainer) {
    this.rootView = rootView;
    this.active = active;
    this.name = name;
    this.shortName = shortName;
    this.videoContainer = videoContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no layout parameters from a container and is not attached.
   */
  public static RowVideoCallSingleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowVideoCallSingleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached even when attaching is wanted, then adds the root itself. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.row_video_call_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowVideoCallSingleBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.active;
      FrameLayout active = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.short_name;
      TextView shortName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      id = R.id.video_container;
      // The view under video_container has to be a VideoContainerView or a subclass, or this cast
      // throws ClassCastException.
      VideoContainerView videoContainer = (VideoContainerView) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RowVideoCallSingleBinding((ConstraintLayout) rootView, active, name, shortName, videoContainer);
    }
    // getResourceName turns the failed id into a package:type/entry string. An id unknown to these
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

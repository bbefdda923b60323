/*
 * Binds the row_video_call_active_speaker layout: a ConstraintLayout root with nine required
 * children. These are an embedded label, main and top FrameLayout containers each with name and
 * short-name TextViews, a top_active FrameLayout and a VideoContainerView. The inflate overloads
 * build the tree and pass it to bind, which resolves every id before the private constructor
 * stores the views in public final fields. bind alone can wrap any view tree that carries the same
 * ids and types.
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

public final class RowVideoCallActiveSpeakerBinding {
  private final ConstraintLayout rootView;

  public final TextView embeddedLabel;

  public final FrameLayout mainContainer;

  public final TextView mainName;

  public final TextView mainShortName;

  public final FrameLayout topActive;

  public final FrameLayout topContainer;

  public final TextView topName;

  public final TextView topShortName;

  public final VideoContainerView wrapTopContainer;

  private RowVideoCallActiveSpeakerBinding(ConstraintLayout rootView, TextView embeddedLabel,
      FrameLayout mainContainer, TextView mainName, TextView mainShortName, FrameLayout topActive,
      FrameLayout topContainer, TextView topName, TextView topShortName,
      VideoContainerView wrapTopContainer) {
    this.rootView = rootView;
    this.embeddedLabel = embeddedLabel;
    this.mainContainer = mainContainer;
    this.mainName = mainName;
    this.mainShortName = mainShortName;
    this.topActive = topActive;
    this.topContainer = topContainer;
    this.topName = topName;
    this.topShortName = topShortName;
    this.wrapTopContainer = wrapTopContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached until a
   * caller adds it.
   */
  public static RowVideoCallActiveSpeakerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowVideoCallActiveSpeakerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached, using parent only for layout parameters. The addView below
    // attaches the root when asked and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.row_video_call_active_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowVideoCallActiveSpeakerBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow field order, from embedded_label to wrap_top_container. If main_name and
      // top_name are both absent, the message names main_name, because the walk stops at the first
      // null.
      id = R.id.embedded_label;
      TextView embeddedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (embeddedLabel == null) {
        break missingId;
      }

      id = R.id.main_container;
      // A view with the right id but a different type throws ClassCastException, not the
      // missing-view NullPointerException.
      FrameLayout mainContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_name;
      TextView mainName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainName == null) {
        break missingId;
      }

      id = R.id.main_short_name;
      TextView mainShortName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainShortName == null) {
        break missingId;
      }

      id = R.id.top_active;
      FrameLayout topActive = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topActive == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.top_name;
      TextView topName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      id = R.id.top_short_name;
      TextView topShortName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topShortName == null) {
        break missingId;
      }

      id = R.id.wrap_top_container;
      // The view at wrap_top_container must be a VideoContainerView or a subclass for this cast to
      // pass.
      VideoContainerView wrapTopContainer = (VideoContainerView) ViewBindings.findChildViewById(rootView, id);
      if (wrapTopContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new RowVideoCallActiveSpeakerBinding((ConstraintLayout) rootView, embeddedLabel,
          mainContainer, mainName, mainShortName, topActive, topContainer, topName, topShortName,
          wrapTopContainer);
    }
    // id holds the last id tried, which is the one that returned null; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

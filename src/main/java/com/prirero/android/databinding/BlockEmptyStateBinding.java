/*
 * Binds the block_empty_state layout, a ConstraintLayout root with an image child and a text
 * child, to a holder whose fields give direct access to them. inflate creates the views and passes
 * the root to bind. bind looks up the image first, then the text, and throws on the first one that
 * is absent, so a holder is never built with a null child.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class BlockEmptyStateBinding {
  private final ConstraintLayout rootView;

  public final ImageView emptyStateImage;

  public final TextView emptyStateText;

  private BlockEmptyStateBinding(ConstraintLayout rootView,
      ImageView emptyStateImage, TextView emptyStateText) {
    this.rootView = rootView;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  public static BlockEmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attachToRoot false builds layout params without attaching the
   * view. addView then attaches it by hand and needs a non-null parent when attachToParent is
   * true.
   */
  public static BlockEmptyStateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockEmptyStateBinding bind(View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.emptyStateImage;
      ImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BlockEmptyStateBinding((ConstraintLayout) rootView, emptyStateImage, emptyStateText);
    }
    // If emptyStateImage is found but emptyStateText is not, id holds the emptyStateText resource
    // here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

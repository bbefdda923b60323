/*
 * Binds block_list, whose root is a RelativeLayout that also serves as the list container, along
 * with a right-side button, a title and a LinearLayout that holds the row blocks. inflate creates
 * the tree and passes it to bind. bind casts the root first and then finds the three children in a
 * fixed order; the first one missing stops construction with a NullPointerException that names its
 * resource.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class BlockListBinding {
  private final RelativeLayout rootView;

  /**
   * The same instance as the private rootView, only exposed publicly under this name.
   */
  public final RelativeLayout blockListContainer;

  public final Button blockRightButton;

  public final TextView blockTitle;

  public final LinearLayout listRowBlocksContainer;

  private BlockListBinding(RelativeLayout rootView,
      RelativeLayout blockListContainer, Button blockRightButton,
      TextView blockTitle, LinearLayout listRowBlocksContainer) {
    this.rootView = rootView;
    this.blockListContainer = blockListContainer;
    this.blockRightButton = blockRightButton;
    this.blockTitle = blockTitle;
    this.listRowBlocksContainer = listRowBlocksContainer;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static BlockListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockListBinding bind(View rootView) {
    int id;
    // The root is cast before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before any child is checked.
    missingId: {
      // The root view itself is the list container.
      RelativeLayout blockListContainer = (RelativeLayout) rootView;

      // The lookup order is button, then title, then container; if the button and title exist but
      // the container is missing, id ends as R.id.list_row_blocks_container.
      id = R.id.block_right_button;
      Button blockRightButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (blockRightButton == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.list_row_blocks_container;
      LinearLayout listRowBlocksContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listRowBlocksContainer == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and blockListContainer hold the same
      // object.
      return new BlockListBinding((RelativeLayout) rootView, blockListContainer, blockRightButton,
          blockTitle, listRowBlocksContainer);
    }
    // id holds the first ID whose lookup returned null, and its resource name completes the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

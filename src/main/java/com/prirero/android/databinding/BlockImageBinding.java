/*
 * Binds block_image, a RelativeLayout root that contains an image view and a title text. inflate
 * creates the tree, optionally attaches it and passes it to bind. bind finds block_image and then
 * block_title; the first one missing stops construction with a NullPointerException that names its
 * resource.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import o.BlockImageView;
import androidx.viewbinding.ViewBindings;

public final class BlockImageBinding {
  private final RelativeLayout rootView;

  public final BlockImageView blockImage;

  public final TextView blockTitle;

  private BlockImageBinding(RelativeLayout rootView, BlockImageView blockImage,
      TextView blockTitle) {
    this.rootView = rootView;
    this.blockImage = blockImage;
    this.blockTitle = blockTitle;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static BlockImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent is used only for layout params, and attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.block_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockImageBinding bind(View rootView) {
    int id;
    missingId: {
      // These resource IDs are in snake case, while the fields use camel case, so the names differ
      // between the layout and the code.
      id = R.id.block_image;
      BlockImageView blockImage = (BlockImageView) ViewBindings.findChildViewById(rootView, id);
      if (blockImage == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed, and a root of another class
      // throws ClassCastException.
      return new BlockImageBinding((RelativeLayout) rootView, blockImage, blockTitle);
    }
    // On this path id holds either R.id.block_image or R.id.block_title, whichever lookup returned
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the block_feed_comment_elevated layout, whose root is a CardView and which exposes no
 * child views. Binding is therefore only a null check and a cast of the root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import com.prirero.vibaa17.R;

public final class BlockFeedCommentElevatedBinding {
  private final CardView rootView;

  private BlockFeedCommentElevatedBinding(CardView rootView) {
    this.rootView = rootView;
  }

  public final CardView getRoot() {
    return rootView;
  }

  public static BlockFeedCommentElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockFeedCommentElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_feed_comment_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups run here, so the only failures are a null root or a root of another class.
   */
  public static BlockFeedCommentElevatedBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an CardView.
    return new BlockFeedCommentElevatedBinding((CardView) rootView);
  }
}

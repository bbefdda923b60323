/*
 * Wraps the block_feed_topic_elevated layout, whose root must be a CardView, and exposes only that
 * root: inflate builds the tree and passes it to bind, which checks the root and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import com.prirero.vibaa17.R;

public final class BlockFeedTopicElevatedBinding {
  private final CardView rootView;

  private BlockFeedTopicElevatedBinding(CardView rootView) {
    this.rootView = rootView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final CardView getRootView() {
    return rootView;
  }

  public static BlockFeedTopicElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockFeedTopicElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_feed_topic_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockFeedTopicElevatedBinding bind(View rootView) {
    // This explicit check is needed because there are no child lookups here, and casting null
    // succeeds in Java, so without it a null root would be accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView throws ClassCastException here.
    return new BlockFeedTopicElevatedBinding((CardView) rootView);
  }
}

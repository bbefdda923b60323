/*
 * Wraps the block_image_elevated layout and exposes only its root; inflate builds the tree,
 * attaches it to the parent only on request, and passes it to bind, which rejects a null root
 * before casting.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import com.prirero.vibaa17.R;

/**
 * Root-only binding; the root must be an CardView or bind throws ClassCastException.
 */
public final class BlockImageElevatedBinding {
  private final CardView rootView;

  private BlockImageElevatedBinding(CardView rootView) {
    this.rootView = rootView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final CardView getRootView() {
    return rootView;
  }

  public static BlockImageElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockImageElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.block_image_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockImageElevatedBinding bind(View rootView) {
    // Without child lookups nothing else would catch null, because casting null does not throw in
    // Java.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockImageElevatedBinding((CardView) rootView);
  }
}

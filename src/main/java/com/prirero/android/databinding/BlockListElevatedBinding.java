/*
 * Binds the block_list_elevated layout by its root alone: inflate builds the tree, attaches it to
 * the parent only on request, and passes it to bind, which rejects null and casts the root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import com.prirero.vibaa17.R;

/**
 * Root-only binding over an CardView; it exposes no child views.
 */
public final class BlockListElevatedBinding {
  private final CardView rootView;

  private BlockListElevatedBinding(CardView rootView) {
    this.rootView = rootView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final CardView getRootView() {
    return rootView;
  }

  public static BlockListElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockListElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.block_list_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockListElevatedBinding bind(View rootView) {
    // This check is the only thing that rejects null, because the cast below would accept null
    // without throwing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView throws ClassCastException here.
    return new BlockListElevatedBinding((CardView) rootView);
  }
}

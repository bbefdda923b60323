/*
 * Exposes the CardView root of an inflated block_elevating_container layout and nothing else,
 * since the layout has no bound children. inflate builds the view and forwards it to bind, which
 * checks the root and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.vibaa17.R;

import androidx.cardview.widget.CardView;

public final class BlockElevatingContainerBinding {
  private final CardView rootView;

  private BlockElevatingContainerBinding(CardView rootView) {
    this.rootView = rootView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final CardView getRootView() {
    return rootView;
  }

  public static BlockElevatingContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout params, and the later addView attaches the view. addView
   * throws NullPointerException when attachToParent is true and parent is null.
   */
  public static BlockElevatingContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_elevating_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on a null root. The cast then throws ClassCastException if the root is not a
   * CardView.
   */
  public static BlockElevatingContainerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockElevatingContainerBinding((CardView) rootView);
  }
}

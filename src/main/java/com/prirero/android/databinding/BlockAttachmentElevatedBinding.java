/*
 * Wraps an inflated block_attachment_elevated layout, a lone CardView with no bound children, in a
 * holder that exposes only that root. inflate creates the view and passes it to bind, which checks
 * the root and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.vibaa17.R;

import androidx.cardview.widget.CardView;

public final class BlockAttachmentElevatedBinding {
  private final CardView rootView;

  private BlockAttachmentElevatedBinding(CardView rootView) {
    this.rootView = rootView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final CardView getRootView() {
    return rootView;
  }

  public static BlockAttachmentElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, addView throws NullPointerException. Otherwise
   * parent is used only to build layout params.
   */
  public static BlockAttachmentElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_attachment_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child ids to look up, the only checks are a non-null root and, through the cast, that
   * it is a CardView.
   */
  public static BlockAttachmentElevatedBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockAttachmentElevatedBinding((CardView) rootView);
  }
}

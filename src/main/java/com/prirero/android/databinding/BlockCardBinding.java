/*
 * Binds the block_card layout, a CardView root holding a LinearLayout and a placeholder ImageView,
 * into a holder of final fields. inflate builds the view tree and hands the root to bind. bind
 * finds the two children by id and throws an exception naming the first one that is absent. The
 * rootCardView field is the same object as the root, so getRootView and rootCardView return one
 * view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirero.vibaa17.R;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class BlockCardBinding {
  private final CardView rootView;

  public final LinearLayout blockCardLayout;

  public final ImageView cardBlockPlaceholder;

  public final CardView rootCardView;

  private BlockCardBinding(CardView rootView, LinearLayout blockCardLayout,
      ImageView cardBlockPlaceholder, CardView rootCardView) {
    this.rootView = rootView;
    this.blockCardLayout = blockCardLayout;
    this.cardBlockPlaceholder = cardBlockPlaceholder;
    this.rootCardView = rootCardView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final CardView getRootView() {
    return rootView;
  }

  public static BlockCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, a root that contains blockCardLayout but not cardBlockPlaceholder passes the
   * first check and breaks at the second, so the exception names the cardBlockPlaceholder
   * resource.
   */
  public static BlockCardBinding bind(View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.blockCardLayout;
      LinearLayout blockCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockCardLayout == null) {
        break missingId;
      }

      id = R.id.cardBlockPlaceholder;
      ImageView cardBlockPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (cardBlockPlaceholder == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup runs and no id can be missing for it. A
      // root that is not a CardView throws ClassCastException.
      CardView rootCardView = (CardView) rootView;

      return new BlockCardBinding((CardView) rootView, blockCardLayout, cardBlockPlaceholder,
          rootCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

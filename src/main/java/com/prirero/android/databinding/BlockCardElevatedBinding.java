/*
 * Holds the views of an inflated block_card_elevated layout: a CardView root, the LinearLayout and
 * placeholder ImageView inside it, and the root again as rootCardView. inflate produces the tree
 * and passes it to bind, which searches for the two children in a fixed order. bind either builds
 * the holder or throws for the first missing id. The fields are final and set once, so a holder
 * always reflects the tree it was bound from.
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

public final class BlockCardElevatedBinding {
  private final CardView rootView;

  public final LinearLayout blockCardLayout;

  public final ImageView cardBlockPlaceholder;

  public final CardView rootCardView;

  private BlockCardElevatedBinding(CardView rootView,
      LinearLayout blockCardLayout, ImageView cardBlockPlaceholder,
      CardView rootCardView) {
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

  public static BlockCardElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the layout params of the inflated root, and the explicit addView does
   * the attaching. That call needs a non-null parent when attachToParent is true.
   */
  public static BlockCardElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_card_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockCardElevatedBinding bind(View rootView) {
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

      // Aliases the root rather than searching for it. A root that is not a CardView throws
      // ClassCastException here.
      CardView rootCardView = (CardView) rootView;

      return new BlockCardElevatedBinding((CardView) rootView, blockCardLayout,
          cardBlockPlaceholder, rootCardView);
    }
    // This runs only after a break, with id naming the failed lookup. An unknown id would make
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

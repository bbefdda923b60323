/*
 * Wraps the block_list_row_elevated layout, exposing only its CardView root. Both inflate
 * overloads route into bind, which checks the view for null and casts it, looking up no child ids.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.cardview.widget.CardView;
import com.prirero.vibaa17.R;

/**
 * No child fields. The binding only exposes the root typed as a CardView.
 */
public final class BlockListRowElevatedBinding {
  @NonNull
  private final CardView rootView;

  private BlockListRowElevatedBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockListRowElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockListRowElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false. With attachToParent true, the view is added by addView afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.block_list_row_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListRowElevatedBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A root that is not a CardView fails with
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockListRowElevatedBinding((CardView) rootView);
  }
}

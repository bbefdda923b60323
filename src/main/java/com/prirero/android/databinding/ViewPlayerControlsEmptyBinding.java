/*
 * Inflates or wraps the view_player_controls_empty layout, which has no child fields; the binding
 * only holds its ConstraintLayout root and returns it from getRoot.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.prirero.vibaa17.R;

public final class ViewPlayerControlsEmptyBinding {
  private final ConstraintLayout rootView;

  private ViewPlayerControlsEmptyBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewPlayerControlsEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlayerControlsEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach=false makes inflate return the layout's root rather than the parent, which bind then
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_player_controls_empty, parent, false);
    // addView is called on parent without a check, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The null check is the only validation. A root that is not a ConstraintLayout throws
   * ClassCastException on the cast.
   */
  public static ViewPlayerControlsEmptyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPlayerControlsEmptyBinding((ConstraintLayout) rootView);
  }
}

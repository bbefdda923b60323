package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import o.BindingRootView;

/**
 * A layout with no child views, so this binding only wraps the root.
 */
public final class ViewPlayerControlsEmptyBinding {
  private final BindingRootView rootView;

  private ViewPlayerControlsEmptyBinding(BindingRootView rootView) {
    this.rootView = rootView;
  }

  public BindingRootView getRoot() {
    return rootView;
  }

  public static ViewPlayerControlsEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlayerControlsEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624430, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The null check is the only validation. A root that is not a BindingRootView throws
   * ClassCastException on the cast.
   */
  public static ViewPlayerControlsEmptyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPlayerControlsEmptyBinding((BindingRootView) rootView);
  }
}

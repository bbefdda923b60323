package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import o.BindingRootView;

public final class ActivityVirtualSessionBinding {
  @NonNull
  private final BindingRootView rootView;

  @NonNull
  public final BindingRootView virtualSessionContainer;

  private ActivityVirtualSessionBinding(@NonNull BindingRootView rootView,
      @NonNull BindingRootView virtualSessionContainer) {
    this.rootView = rootView;
    this.virtualSessionContainer = virtualSessionContainer;
  }

  @NonNull
  public BindingRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind() receives the layout root; a null parent with
    // attachToParent set throws.
    View root = inflater.inflate(R.layout.activity_virtual_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualSessionBinding bind(@NonNull View rootView) {
    // Checked explicitly, because no child lookup happens here that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so a root of another type throws ClassCastException.
    BindingRootView virtualSessionContainer = (BindingRootView) rootView;

    return new ActivityVirtualSessionBinding((BindingRootView) rootView, virtualSessionContainer);
  }
}

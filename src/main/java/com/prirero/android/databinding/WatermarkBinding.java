/*
 * Wraps the watermark layout's root view for typed access. inflate always inflates without
 * attaching, so parent only supplies layout params, then adds the root to parent itself when
 * attachToParent is true. Both paths end in bind, which wraps the view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

/**
 * Binds watermark, the layout that activity_prirero includes; it has no child views.
 */
public final class WatermarkBinding {
  @NonNull
  private final View rootView;

  private WatermarkBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatermarkBinding bind(@NonNull View rootView) {
    // Still checked at run time, since @NonNull does not stop Java callers from passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new WatermarkBinding(rootView);
  }
}

package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import o.CheckableView;

/**
 * The row is a single CheckableView, so the root and checkbox fields hold the same view.
 */
public final class RowAgendaFilterItemBinding {
  @NonNull
  private final CheckableView rootView;

  @NonNull
  public final CheckableView checkbox;

  private RowAgendaFilterItemBinding(@NonNull CheckableView rootView,
      @NonNull CheckableView checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @NonNull
  public final CheckableView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624357, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterItemBinding bind(@NonNull View rootView) {
    // No lookup touches rootView, so without this check a null view would be bound instead of
    // failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CheckableView.
    CheckableView checkbox = (CheckableView) rootView;

    return new RowAgendaFilterItemBinding((CheckableView) rootView, checkbox);
  }
}

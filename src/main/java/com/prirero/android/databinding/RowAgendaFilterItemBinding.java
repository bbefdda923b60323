/*
 * Wraps the row_agenda_filter_item layout, whose whole content is one CheckBox. Unlike bindings
 * that search for children, bind makes no lookups: it checks the root for null and casts it, so
 * there is no missing-id error path.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.CheckBox;
import com.prirero.vibaa17.R;

/**
 * The row is a single CheckBox, so the root and checkbox fields hold the same view.
 */
public final class RowAgendaFilterItemBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkbox;

  private RowAgendaFilterItemBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @NonNull
  public final CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, leaving the CheckBox unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same inflate-then-add pattern as the other rows, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.row_agenda_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterItemBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, so without this check a null root would yield
    // a holder whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CheckBox.
    CheckBox checkbox = (CheckBox) rootView;

    // Both constructor arguments are the same cast root view.
    return new RowAgendaFilterItemBinding((CheckBox) rootView, checkbox);
  }
}

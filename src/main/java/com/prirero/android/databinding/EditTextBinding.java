/*
 * Gives typed access to five views inside the edit_text layout: a container, a divider, an
 * auto-complete text field, an icon and a progress bar. Both inflate methods funnel into bind,
 * which finds each view by id beneath the root and fails with a NullPointerException naming the
 * first absent one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to the views of the edit_text layout, whose root is a ConstraintLayout; all fields
 * are non-null once bind returns.
 */
public final class EditTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  /**
   * An AutoCompleteTextView rather than a plain EditText, so its suggestion-list methods are
   * available directly on this field.
   */
  @NonNull
  public final AutoCompleteTextView editText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  private EditTextBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull View divider, @NonNull AutoCompleteTextView editText, @NonNull ImageView icon,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.editText = editText;
    this.icon = icon;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching forced off and attaches afterwards, so bind sees the layout root
   * itself; if attachToParent is true, a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is container, divider, edit_text, icon, progressBar; the first absent view stops
   * the search, so only one missing view is reported even when several are absent. A root that is
   * not a ConstraintLayout fails with ClassCastException only after all five lookups succeed.
   */
  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view class carrying this id passes the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AutoCompleteTextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new EditTextBinding((ConstraintLayout) rootView, container, divider, editText, icon,
          progressBar);
    }
    // getResourceName gives the full package:type/entry name, e.g. one ending in id/icon when the
    // icon lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

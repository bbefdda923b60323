/*
 * Wraps the views of one inflated autocomplete_row_dark layout. inflate creates the layout and
 * hands its root to bind, which looks up the icon and text children by id and stores them with the
 * root in an immutable holder. A missing child stops binding with an exception naming its
 * resource, so callers never get a holder with a null field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class AutocompleteRowDarkBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView text;

  private AutocompleteRowDarkBinding(ConstraintLayout rootView, ImageView icon,
      TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  public static AutocompleteRowDarkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent only so its layout params can be built, and is then
   * added by hand. If attachToParent is true and parent is null, addView throws
   * NullPointerException.
   */
  public static AutocompleteRowDarkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.autocomplete_row_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AutocompleteRowDarkBinding bind(View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Each failed lookup jumps out of this block and skips the constructor.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AutocompleteRowDarkBinding((ConstraintLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

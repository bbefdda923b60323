/*
 * Binds the row_text_api layout: a ConstraintLayout root holding body, subtitle and title
 * TextViews and an ImageView under the image_place id. Both inflate overloads produce the view
 * tree and pass it to bind. bind may also be used on its own, on a view inflated elsewhere from a
 * layout with the same ids and types.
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

public final class RowTextApiBinding {
  private final ConstraintLayout rootView;

  public final TextView body;

  public final ImageView imagePlace;

  public final TextView subtitle;

  public final TextView title;

  private RowTextApiBinding(ConstraintLayout rootView, TextView body, ImageView imagePlace,
      TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imagePlace = imagePlace;
    this.subtitle = subtitle;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the root is created without layout parameters from a parent and
   * stays detached.
   */
  public static RowTextApiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowTextApiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always false here, so the optional addView below is the only way the root gets
    // attached. It needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_text_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowTextApiBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Children are resolved in this order, body first, so a layout lacking both body and title
      // reports only body.
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_place;
      ImageView imagePlace = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePlace == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout is rejected only at this final cast, after all four
      // lookups have succeeded.
      return new RowTextApiBinding((ConstraintLayout) rootView, body, imagePlace, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

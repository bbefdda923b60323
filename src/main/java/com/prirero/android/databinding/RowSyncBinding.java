/*
 * Binds the row_sync layout: a ConstraintLayout root with a divider view, an ImageView and a
 * TextView, plus the root exposed a second time as relativeLayout. Inflation feeds bind, which
 * checks the children in field order. It either returns a binding over the shared root or throws
 * an error naming the first absent id.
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

public final class RowSyncBinding {
  private final ConstraintLayout rootView;

  public final View horizontalDivider;

  public final ImageView image;

  public final ConstraintLayout relativeLayout;

  public final TextView title;

  private RowSyncBinding(ConstraintLayout rootView, View horizontalDivider, ImageView image,
      ConstraintLayout relativeLayout, TextView title) {
    this.rootView = rootView;
    this.horizontalDivider = horizontalDivider;
    this.image = image;
    this.relativeLayout = relativeLayout;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RowSyncBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowSyncBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached, using parent only for layout parameters, then attaches by hand when
    // asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSyncBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // horizontalDivider is kept as a plain View, so any view type with this id passes without a
      // cast.
      id = R.id.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so this step cannot break out. A root that is
      // not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // relativeLayout and getRoot() refer to the same object, so a change made through either one
      // applies to the root.
      return new RowSyncBinding((ConstraintLayout) rootView, horizontalDivider, image, relativeLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the person_layout view tree: a ConstraintLayout root with two ImageViews, two TextViews
 * and a divider held as a plain View. Instances come only from bind, reached directly or through
 * the inflate overloads. bind builds one only after all five children have been found, so no
 * public field is ever null. The class holds references and does not change the views' content.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class PersonLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView description;

  /**
   * Declared as View, so any view class with this id passes the lookup and no cast is applied.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView overflow;

  private PersonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView description, @NonNull View divider, @NonNull TextView name,
      @NonNull ImageView overflow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.divider = divider;
    this.name = name;
    this.overflow = overflow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload inflates without layout params from a parent and leaves attaching the
    // root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break skips the return and lands on the error path with id still set to the failed lookup;
    // the block ends in a return, so it is never left by falling through.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageView overflow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new PersonLayoutBinding((ConstraintLayout) rootView, avatar, description, divider, name,
          overflow);
    }
    // For example, a layout without the name view passes the first three checks and leaves id
    // equal to R.id.name, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the row_account_event layout: three TextViews and an ImageView under a ConstraintLayout
 * root. The inflate overloads produce the tree and pass it to bind, which resolves event_name,
 * info, info2 and trash in that order. bind constructs the binding only when all four are found.
 * Otherwise it throws a NullPointerException naming the first one that is absent.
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

public final class RowAccountEventBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView info;

  /**
   * Resolved by R.id.info2 independently of info, so a layout that declares only info fails at
   * this lookup.
   */
  @NonNull
  public final TextView info2;

  @NonNull
  public final ImageView trash;

  private RowAccountEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView eventName,
      @NonNull TextView info, @NonNull TextView info2, @NonNull ImageView trash) {
    this.rootView = rootView;
    this.eventName = eventName;
    this.info = info;
    this.info2 = info2;
    this.trash = trash;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAccountEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAccountEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_account_event, parent, false);
    if (attachToParent) {
      // addView runs after inflation and before bind, so the lookups see the same tree whether or
      // not it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAccountEventBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.event_name;
      TextView eventName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info2;
      TextView info2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.trash;
      // trash is the last check; reaching it means all three TextViews were found.
      ImageView trash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trash == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new RowAccountEventBinding((ConstraintLayout) rootView, eventName, info, info2, trash);
    }
    // Example: a tree without info2 passes event_name and info and breaks with id equal to
    // R.id.info2, so the message ends in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the block action layout: a RelativeLayout root with an action icon and a label. bind
 * checks both children by ID, icon first, and throws a NullPointerException naming the first one
 * absent. The inflate overloads create the root and hand it to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import o.IconView;
import androidx.viewbinding.ViewBindings;

public final class LayoutBlockActionsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconView ivActionIcon;

  @NonNull
  public final TextView tvActionLabel;

  private LayoutBlockActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull IconView ivActionIcon, @NonNull TextView tvActionLabel) {
    this.rootView = rootView;
    this.ivActionIcon = ivActionIcon;
    this.tvActionLabel = tvActionLabel;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutBlockActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlockActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_block_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlockActionsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivActionIcon;
      // If a view with this ID exists but is not an IconView, the generic return type makes this
      // assignment throw ClassCastException.
      IconView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActionIcon == null) {
        break missingId;
      }

      id = R.id.tvActionLabel;
      TextView tvActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvActionLabel == null) {
        break missingId;
      }

      // Reached only with both children found. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new LayoutBlockActionsBinding((RelativeLayout) rootView, ivActionIcon, tvActionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one navigation menu item layout, a RelativeLayout root with a single icon ImageView. Both
 * inflate overloads produce the root and pass it to bind. bind looks up the icon by ID, throws a
 * NullPointerException naming the ID when it is absent, and otherwise builds the binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class NavigationMenuItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navIcon;

  private NavigationMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView navIcon) {
    this.rootView = rootView;
    this.navIcon = navIcon;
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
  public static NavigationMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout attributes that depend on a parent are not applied and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.navIcon;
      // An icon ID that resolves to a view that is not an ImageView throws ClassCastException
      // here.
      ImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      return new NavigationMenuItemBinding((RelativeLayout) rootView, navIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_lock layout, whose root is a CoordinatorLayout, to thirteen typed public
 * fields. They cover images, texts, a toolbar, a scroll view, a floating action button and a
 * password field with its input layout. An instance comes only from bind, reached directly or
 * through either inflate overload, and only after all twelve child lookups return a view. The root
 * fills two fields, rootView and fragmentLock, so the two always hold the same object. A failed
 * lookup throws a NullPointerException naming the first missing ID in lookup order.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.prirero.vibaa17.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class FragmentLockBinding {
  /**
   * Shared with fragmentLock; both getters return it, getRootView with the narrower
   * CoordinatorLayout type.
   */
  private final CoordinatorLayout rootView;

  public final ImageView blurredView;

  public final RelativeLayout bottomSheet;

  public final LinearLayout contentLayout;

  public final ImageView eventIcon;

  public final TextView eventName;

  /**
   * Always the same object as rootView, because bind fills both from the root.
   */
  public final CoordinatorLayout fragmentLock;

  public final Toolbar headerLayout;

  public final TextView lockDescription;

  public final TextView lockTitle;

  public final NestedScrollView nestedScrollView;

  public final FloatingActionButton okButton;

  public final TextInputEditText password;

  public final TextInputLayout passwordTextInputLayout;

  private FragmentLockBinding(CoordinatorLayout rootView, ImageView blurredView,
      RelativeLayout bottomSheet, LinearLayout contentLayout, ImageView eventIcon,
      TextView eventName, CoordinatorLayout fragmentLock, Toolbar headerLayout,
      TextView lockDescription, TextView lockTitle, NestedScrollView nestedScrollView,
      FloatingActionButton okButton, TextInputEditText password,
      TextInputLayout passwordTextInputLayout) {
    this.rootView = rootView;
    this.blurredView = blurredView;
    this.bottomSheet = bottomSheet;
    this.contentLayout = contentLayout;
    this.eventIcon = eventIcon;
    this.eventName = eventName;
    this.fragmentLock = fragmentLock;
    this.headerLayout = headerLayout;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.nestedScrollView = nestedScrollView;
    this.okButton = okButton;
    this.password = password;
    this.passwordTextInputLayout = passwordTextInputLayout;
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static FragmentLockBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLockBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so a parent only supplies layout parameters; the addView below
    // does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLockBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order and set id before each call, so when several views are missing
    // the message names the earliest in this sequence, for example blurred_view ahead of
    // ok_button.
    missingId: {
      id = R.id.blurred_view;
      ImageView blurredView = ViewBindings.findChildViewById(rootView, id);
      if (blurredView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.event_icon;
      ImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since every lookup here searches under the root; a
      // root of another type throws ClassCastException at this point, and only after the five
      // earlier views were found.
      CoordinatorLayout fragmentLock = (CoordinatorLayout) rootView;

      id = R.id.header_layout;
      Toolbar headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.lock_description;
      TextView lockDescription = ViewBindings.findChildViewById(rootView, id);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      FloatingActionButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      // Casting the root again for rootView yields the same object already held in fragmentLock.
      return new FragmentLockBinding((CoordinatorLayout) rootView, blurredView, bottomSheet,
          contentLayout, eventIcon, eventName, fragmentLock, headerLayout, lockDescription,
          lockTitle, nestedScrollView, okButton, password, passwordTextInputLayout);
    }
    // Reached only through a break, with id still holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public View getRoot() {
    return rootView;
  }
}

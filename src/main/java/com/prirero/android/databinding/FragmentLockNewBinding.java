/*
 * Binds the fragment_lock_new layout to typed fields. It has the same views as the fragment_lock
 * binding, plus a second edit text, password_confirm, and its own passwordConfirmTextInputLayout.
 * Either inflate overload creates the layout and calls bind. bind needs fourteen child lookups to
 * succeed and fills the fragmentLockNew field from the root itself, so that field and rootView are
 * one object. The first missing ID in lookup order is reported through a NullPointerException. A
 * root that is not a CoordinatorLayout throws ClassCastException once the first five views are
 * found.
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

public final class FragmentLockNewBinding {
  private final CoordinatorLayout rootView;

  public final ImageView blurredView;

  public final RelativeLayout bottomSheet;

  public final LinearLayout contentLayout;

  public final ImageView eventIcon;

  public final TextView eventName;

  /**
   * Always the same object as rootView; bind sets both from the root.
   */
  public final CoordinatorLayout fragmentLockNew;

  public final Toolbar headerLayout;

  public final TextView lockDescription;

  public final TextView lockTitle;

  public final NestedScrollView nestedScrollView;

  public final FloatingActionButton okButton;

  public final TextInputEditText password;

  /**
   * Second edit text, looked up under the password_confirm ID and held apart from password; the
   * two share no state in this class.
   */
  public final TextInputEditText passwordConfirm;

  public final TextInputLayout passwordConfirmTextInputLayout;

  public final TextInputLayout passwordTextInputLayout;

  private FragmentLockNewBinding(CoordinatorLayout rootView, ImageView blurredView,
      RelativeLayout bottomSheet, LinearLayout contentLayout, ImageView eventIcon,
      TextView eventName, CoordinatorLayout fragmentLockNew, Toolbar headerLayout,
      TextView lockDescription, TextView lockTitle, NestedScrollView nestedScrollView,
      FloatingActionButton okButton, TextInputEditText password, TextInputEditText passwordConfirm,
      TextInputLayout passwordConfirmTextInputLayout, TextInputLayout passwordTextInputLayout) {
    this.rootView = rootView;
    this.blurredView = blurredView;
    this.bottomSheet = bottomSheet;
    this.contentLayout = contentLayout;
    this.eventIcon = eventIcon;
    this.eventName = eventName;
    this.fragmentLockNew = fragmentLockNew;
    this.headerLayout = headerLayout;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.nestedScrollView = nestedScrollView;
    this.okButton = okButton;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static FragmentLockNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLockNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is never attached during inflation; when attachToParent is true the root is added
    // to parent afterwards, which fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_lock_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLockNewBinding bind(View rootView) {
    int id;
    // Every step assigns id before its lookup, so after a break id names the missing view; with
    // only passwordTextInputLayout absent, the message names that ID after thirteen successful
    // lookups.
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

      // Taken by casting the root instead of a lookup, since the other views are all searched for
      // under the root; a wrong root type throws ClassCastException here rather than a
      // missing-view error.
      CoordinatorLayout fragmentLockNew = (CoordinatorLayout) rootView;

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

      // The confirmation pair is looked up after password and before passwordTextInputLayout; this
      // order decides which ID is reported when several are missing.
      id = R.id.password_confirm;
      TextInputEditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputLayout;
      TextInputLayout passwordConfirmTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      // The constructor's argument order must match its parameter list, as adjacent parameters
      // share types: password and passwordConfirm are both TextInputEditText, and the two input
      // layouts are both TextInputLayout.
      return new FragmentLockNewBinding((CoordinatorLayout) rootView, blurredView, bottomSheet,
          contentLayout, eventIcon, eventName, fragmentLockNew, headerLayout, lockDescription,
          lockTitle, nestedScrollView, okButton, password, passwordConfirm,
          passwordConfirmTextInputLayout, passwordTextInputLayout);
    }
    // Only reached by a break, so id here is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public View getRoot() {
    return rootView;
  }
}

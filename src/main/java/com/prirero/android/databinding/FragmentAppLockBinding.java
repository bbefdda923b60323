/*
 * Inflates the app lock layout and binds its FrameLayout root and eleven descendants, among them a
 * toolbar, an alert text, a password field with its TextInputLayout, two RelativeLayout sections
 * and several plain views. Callers use either inflate overload, or call bind directly on a view
 * they already have. bind looks up each descendant by id in a fixed order and throws
 * NullPointerException for the first one missing. The root cast sits in the middle of that
 * sequence. The finished binding exposes every reference as a final public field, with the root
 * reachable as coordinator, getRootView and getRoot.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.vibaa17.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppLockBinding {
  /**
   * Same object as coordinator, because bind passes the root view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alert;

  /**
   * Typed as plain View, like dial, dialBackground and knob. bind applies no cast for these, so
   * any view class under these ids binds.
   */
  @NonNull
  public final View blink;

  @NonNull
  public final RelativeLayout bottom;

  /**
   * The root itself, not a descendant. bind fills it by casting the root instead of looking it up
   * by id.
   */
  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final View dial;

  @NonNull
  public final View dialBackground;

  /**
   * Bound from the id header_layout as an appcompat Toolbar. A framework Toolbar under that id
   * would throw ClassCastException.
   */
  @NonNull
  public final Toolbar headerLayout;

  @NonNull
  public final View knob;

  @NonNull
  public final FrameLayout lockCircle;

  /**
   * The edit field and passwordTextInputLayout are found by separate ids. bind does not relate one
   * to the other.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final RelativeLayout top;

  private FragmentAppLockBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextView alert, @NonNull final View blink, @NonNull final RelativeLayout bottom,
      @NonNull final FrameLayout coordinator, @NonNull final View dial,
      @NonNull final View dialBackground, @NonNull final Toolbar headerLayout,
      @NonNull final View knob, @NonNull final FrameLayout lockCircle,
      @NonNull final TextInputEditText password,
      @NonNull final TextInputLayout passwordTextInputLayout, @NonNull final RelativeLayout top) {
    this.rootView = rootView;
    this.alert = alert;
    this.blink = blink;
    this.bottom = bottom;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.headerLayout = headerLayout;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.password = password;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params. The explicit addView
    // follows when attachToParent is true, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_app_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLockBinding bind(@NonNull final View rootView) {
    // Lookups run alert, blink, bottom, then the root cast, then dial through top. The first
    // missing id stops bind and is the only one named in the exception message.
    final TextView alert = (TextView) ViewBindings.findChildViewById(rootView, R.id.alert);
    if (alert == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.alert)));
    }
    // No cast is applied, so this check fails only when the id is absent.
    final View blink = ViewBindings.findChildViewById(rootView, R.id.blink);
    if (blink == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.blink)));
    }
    final RelativeLayout bottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.bottom);
    if (bottom == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom)));
    }
    // A root that is not a FrameLayout throws ClassCastException here. That happens only after
    // alert, blink and bottom are found; if one of those is missing, the NullPointerException for
    // it comes first.
    final FrameLayout coordinator = (FrameLayout) rootView;

    final View dial = ViewBindings.findChildViewById(rootView, R.id.dial);
    if (dial == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.dial)));
    }
    final View dialBackground = ViewBindings.findChildViewById(rootView, R.id.dialBackground);
    if (dialBackground == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.dialBackground)));
    }
    // The layout id is header_layout, while the field is headerLayout.
    final Toolbar headerLayout = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.header_layout);
    if (headerLayout == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.header_layout)));
    }
    final View knob = ViewBindings.findChildViewById(rootView, R.id.knob);
    if (knob == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.knob)));
    }
    final FrameLayout lockCircle = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.lockCircle);
    if (lockCircle == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lockCircle)));
    }
    final TextInputEditText password = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.password);
    if (password == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.password)));
    }
    final TextInputLayout passwordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.passwordTextInputLayout);
    if (passwordTextInputLayout == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.passwordTextInputLayout)));
    }
    final RelativeLayout top = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.top);
    if (top == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.top)));
    }

    // The root is cast again for the first argument; it is the same object passed as coordinator.
    return new FragmentAppLockBinding((FrameLayout) rootView, alert, blink, bottom, coordinator,
        dial, dialBackground, headerLayout, knob, lockCircle, password, passwordTextInputLayout,
        top);
  }
}

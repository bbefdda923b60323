/*
 * Inflates the new app lock layout and binds its FrameLayout root and fourteen descendants. These
 * include a title, a description, a content LinearLayout, two password fields each with its own
 * TextInputLayout, and the dial, knob and blink views. Both inflate overloads funnel into bind.
 * bind resolves descendants by id in a fixed order, casts the root partway through, and throws for
 * the first absent id. The resulting object holds only final references, so a fresh bind is needed
 * for a new view tree. The root is exposed as coordinator and through getRootView and getRoot.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.vibaa17.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppLockNewBinding {
  /**
   * Same object as coordinator.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, like dial, dialBackground and knob. These take no cast in bind, so the
   * layout may use any view class under their ids.
   */
  @NonNull
  public final View blink;

  @NonNull
  public final RelativeLayout bottom;

  /**
   * Bound from the id content_layout. A view under that id that is not a LinearLayout throws
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The root itself, obtained by a cast in bind rather than by id lookup.
   */
  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final View dial;

  @NonNull
  public final View dialBackground;

  @NonNull
  public final View knob;

  @NonNull
  public final FrameLayout lockCircle;

  /**
   * Bound from lock_description, and lockTitle from lock_title; the underscore ids are what the
   * layout must keep.
   */
  @NonNull
  public final TextView lockDescription;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final TextInputEditText password;

  /**
   * Bound from the id password_confirm, separately from password and from both TextInputLayout
   * fields.
   */
  @NonNull
  public final TextInputEditText passwordConfirm;

  @NonNull
  public final TextInputLayout passwordConfirmTextInputLayout;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final RelativeLayout top;

  /**
   * Arguments are positional, and several share a type: four View, two TextView, two
   * TextInputEditText, two TextInputLayout and two RelativeLayout. The call in bind must keep this
   * exact order, because a swap between same-typed arguments still compiles.
   */
  private FragmentAppLockNewBinding(@NonNull final FrameLayout rootView,
      @NonNull final View blink, @NonNull final RelativeLayout bottom,
      @NonNull final LinearLayout contentLayout, @NonNull final FrameLayout coordinator,
      @NonNull final View dial, @NonNull final View dialBackground, @NonNull final View knob,
      @NonNull final FrameLayout lockCircle, @NonNull final TextView lockDescription,
      @NonNull final TextView lockTitle, @NonNull final TextInputEditText password,
      @NonNull final TextInputEditText passwordConfirm,
      @NonNull final TextInputLayout passwordConfirmTextInputLayout,
      @NonNull final TextInputLayout passwordTextInputLayout, @NonNull final RelativeLayout top) {
    this.rootView = rootView;
    this.blink = blink;
    this.bottom = bottom;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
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
  public static FragmentAppLockNewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only. The add happens below, and only when attachToParent
    // is true, in which case parent must not be null.
    final View root = inflater.inflate(R.layout.fragment_app_lock_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLockNewBinding bind(@NonNull final View rootView) {
    // Lookups run blink, bottom, content_layout, then the root cast, then dial through top. Only
    // the first missing id is reported; later ones are never checked.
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
    final LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout);
    if (contentLayout == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content_layout)));
    }
    // A root that is not a FrameLayout throws ClassCastException here. That happens only after
    // blink, bottom and content_layout are found.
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
    final TextView lockDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.lock_description);
    if (lockDescription == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lock_description)));
    }
    final TextView lockTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.lock_title);
    if (lockTitle == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lock_title)));
    }
    final TextInputEditText password = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.password);
    if (password == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.password)));
    }
    // Both password fields are required and share the TextInputEditText type, so the layout must hold
    // two such fields under distinct ids.
    final TextInputEditText passwordConfirm = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.password_confirm);
    if (passwordConfirm == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.password_confirm)));
    }
    // The confirm field's layout is looked up before passwordTextInputLayout. If both are missing,
    // passwordConfirmTextInputLayout is the id named.
    final TextInputLayout passwordConfirmTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.passwordConfirmTextInputLayout);
    if (passwordConfirmTextInputLayout == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.passwordConfirmTextInputLayout)));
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

    // The root is cast again for the first argument; the same object also fills the coordinator
    // slot.
    return new FragmentAppLockNewBinding((FrameLayout) rootView, blink, bottom, contentLayout,
        coordinator, dial, dialBackground, knob, lockCircle, lockDescription, lockTitle, password,
        passwordConfirm, passwordConfirmTextInputLayout, passwordTextInputLayout, top);
  }
}

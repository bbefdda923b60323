/*
 * Binds the reset_app_lock_dialog layout, exposing a TextView and two Buttons under a
 * ConstraintLayout root. Creation runs inflate, then bind, then the private constructor. bind
 * checks app_lock_message, cancel and ok in that order and throws on the first one it cannot find,
 * so a binding is never built with an absent child.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ResetAppLockDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appLockMessage;

  /**
   * A Button field needs the matching view to be a Button or a subclass; any other view class with
   * the id fails the cast in bind.
   */
  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  private ResetAppLockDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appLockMessage, @NonNull Button cancel, @NonNull Button ok) {
    this.rootView = rootView;
    this.appLockMessage = appLockMessage;
    this.cancel = cancel;
    this.ok = ok;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetAppLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no layout params from a parent
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetAppLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reset_app_lock_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetAppLockDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.app_lock_message;
      TextView appLockMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appLockMessage == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ResetAppLockDialogBinding((ConstraintLayout) rootView, appLockMessage, cancel, ok);
    }
    // For instance, a layout lacking the ok view passes the first two checks and leaves id as
    // R.id.ok, so the exception carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

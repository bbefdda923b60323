/*
 * Binds the event_policy_dialog_bottom_bar layout, a ConstraintLayout, exposing its cancel and ok
 * buttons plus the root under the name buttonPanel. Inflation goes through bind, which checks both
 * buttons by id and throws a NullPointerException naming the missing one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class EventPolicyDialogBottomBarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as getRoot, so changes made through either affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout buttonPanel;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  private EventPolicyDialogBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonPanel, @NonNull Button cancelButton,
      @NonNull Button okButton) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventPolicyDialogBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventPolicyDialogBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the returned view is this layout's root, then attaches
    // by hand when asked; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.event_policy_dialog_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventPolicyDialogBottomBarBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so the exception can name the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even if both buttons exist. If cancel_button is found but ok_button is not, id holds
      // R.id.ok_button at the throw.
      ConstraintLayout buttonPanel = (ConstraintLayout) rootView;

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new EventPolicyDialogBottomBarBinding((ConstraintLayout) rootView, buttonPanel,
          cancelButton, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

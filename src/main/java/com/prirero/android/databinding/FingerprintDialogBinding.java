/*
 * Binds the fingerprint_dialog layout, a ConstraintLayout root with a cancel button, a hint text,
 * an icon, an alert text and a second button named useMasterButton. The inflate methods hand the
 * layout root to bind, which resolves five children by id and reuses the root as
 * fingerprintDialog. If it cannot find a child, it throws a NullPointerException naming the first
 * such id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FingerprintDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  /**
   * Not a child view: bind assigns the root itself here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout fingerprintDialog;

  @NonNull
  public final TextView fingerprintHint;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final TextView noFingerprintAlertTextView;

  @NonNull
  public final Button useMasterButton;

  private FingerprintDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull ConstraintLayout fingerprintDialog, @NonNull TextView fingerprintHint,
      @NonNull ImageView fingerprintIcon, @NonNull TextView noFingerprintAlertTextView,
      @NonNull Button useMasterButton) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fingerprintDialog = fingerprintDialog;
    this.fingerprintHint = fingerprintHint;
    this.fingerprintIcon = fingerprintIcon;
    this.noFingerprintAlertTextView = noFingerprintAlertTextView;
    this.useMasterButton = useMasterButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the layout itself, so bind always receives the dialog root;
   * attachment follows only when requested and needs a non-null parent.
   */
  @NonNull
  public static FingerprintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fingerprint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five lookups run in field order, with the root cast placed between cancel and
   * fingerprintHint; a root that is not a ConstraintLayout therefore throws ClassCastException
   * only after cancel was found, and before the other lookups run.
   */
  @NonNull
  public static FingerprintDialogBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Leaves id at R.id.cancel; the next lookup overwrites it before any break can use it, so
      // the cast never affects the reported name.
      ConstraintLayout fingerprintDialog = (ConstraintLayout) rootView;

      id = R.id.fingerprintHint;
      TextView fingerprintHint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintHint == null) {
        break missingId;
      }

      id = R.id.fingerprintIcon;
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.noFingerprintAlertTextView;
      TextView noFingerprintAlertTextView = ViewBindings.findChildViewById(rootView, id);
      if (noFingerprintAlertTextView == null) {
        break missingId;
      }

      id = R.id.use_master_button;
      Button useMasterButton = ViewBindings.findChildViewById(rootView, id);
      if (useMasterButton == null) {
        break missingId;
      }

      return new FingerprintDialogBinding((ConstraintLayout) rootView, cancel, fingerprintDialog,
          fingerprintHint, fingerprintIcon, noFingerprintAlertTextView, useMasterButton);
    }
    // With cancel, fingerprintHint and fingerprintIcon found but noFingerprintAlertTextView
    // absent, id holds R.id.noFingerprintAlertTextView here and its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

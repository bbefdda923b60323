/*
 * Inflates or wraps the set_branding_dialog layout and exposes seven required children on a
 * LinearLayout root: a TextInputEditText, a nested button panel with cancel and ok buttons, a
 * ProgressBar, a Space and a subtitle TextView. Each inflate overload produces the view tree and
 * passes it to bind, which checks the children one by one and constructs the binding only when all
 * are present. The fields are final, so code that shows or hides the progress bar or reads the
 * text field works on the views found at bind time.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

public final class SetBrandingDialogBinding {
  private final LinearLayout rootView;

  public final TextInputEditText brandingTextInputEditText;

  public final LinearLayout buttonPanel;

  public final Button cancel;

  public final Button ok;

  public final ProgressBar progressBar;

  public final Space spacer;

  public final TextView subtitleTextView;

  private SetBrandingDialogBinding(LinearLayout rootView,
      TextInputEditText brandingTextInputEditText, LinearLayout buttonPanel,
      Button cancel, Button ok, ProgressBar progressBar,
      Space spacer, TextView subtitleTextView) {
    this.rootView = rootView;
    this.brandingTextInputEditText = brandingTextInputEditText;
    this.buttonPanel = buttonPanel;
    this.cancel = cancel;
    this.ok = ok;
    this.progressBar = progressBar;
    this.spacer = spacer;
    this.subtitleTextView = subtitleTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SetBrandingDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SetBrandingDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach=false keeps the returned view as the layout's own root; attaching afterwards with
    // addView still gives the same final tree.
    View root = inflater.inflate(R.layout.set_branding_dialog, parent, false);
    // parent.addView is called unguarded, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SetBrandingDialogBinding bind(View rootView) {
    // The first missing child view breaks out of the block with its id.
    int id;
    missingId: {
      // Lookup order sets which id is reported when several are absent: a layout missing both the
      // text field and ok names only brandingTextInputEditText.
      id = R.id.brandingTextInputEditText;
      TextInputEditText brandingTextInputEditText =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (brandingTextInputEditText == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spacer;
      // The Space is required like the visible views, so removing it from the layout makes bind
      // fail even though it draws nothing.
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after every
      // child lookup has already succeeded.
      return new SetBrandingDialogBinding((LinearLayout) rootView, brandingTextInputEditText,
          buttonPanel, cancel, ok, progressBar, spacer, subtitleTextView);
    }
    // Resolves the failing id to its resource name so the exception names the first missing view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

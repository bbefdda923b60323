/*
 * Holds typed references to the views of the fragment_loading layout so callers need no ID lookups
 * of their own. Either inflate overload creates the layout and passes its root to bind. bind looks
 * up each required child in a fixed order and builds the instance only when all five are found.
 * bind can also be called on a root inflated elsewhere. A missing view ends in a
 * NullPointerException naming its resource, and a root that is not a LinearLayout fails with
 * ClassCastException at the final cast.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoadingBinding {
  /**
   * Root of the inflated layout, returned by both getRootView and getRoot; every other field is a
   * view found beneath it.
   */
  private final LinearLayout rootView;

  public final Button cancelButton;

  public final ProgressBar definiteCircleBar;

  public final ProgressBar loadingProgressBar;

  public final TextView loadingTitle;

  public final TextView progressText;

  private FragmentLoadingBinding(LinearLayout rootView, Button cancelButton,
      ProgressBar definiteCircleBar, ProgressBar loadingProgressBar, TextView loadingTitle,
      TextView progressText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.definiteCircleBar = definiteCircleBar;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingTitle = loadingTitle;
    this.progressText = progressText;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static FragmentLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout parameters without
    // attaching; the root is added by hand only when asked, so passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoadingBinding bind(View rootView) {
    int id;
    // Each step stores the ID before the lookup, so a break leaves id naming the first view not
    // found; for example, four hits followed by a missing progress_text report progress_text.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.definite_circle_bar;
      ProgressBar definiteCircleBar = ViewBindings.findChildViewById(rootView, id);
      if (definiteCircleBar == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_title;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new FragmentLoadingBinding((LinearLayout) rootView, cancelButton, definiteCircleBar,
          loadingProgressBar, loadingTitle, progressText);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public View getRoot() {
    return rootView;
  }
}

/*
 * Exposes the five ImageView children of the pdf_toolbar layout and its LinearLayout root as one
 * object. Creation always ends in bind: the inflate overloads produce the tree, and bind checks
 * the five ids in a fixed order. bind then either constructs the binding or stops at the first
 * absent id with a NullPointerException naming it. The class holds the references and does nothing
 * else with the views.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class PdfToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView annotateButton;

  @NonNull
  public final ImageView gridButton;

  @NonNull
  public final ImageView qaButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView shareButton;

  private PdfToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView annotateButton,
      @NonNull ImageView gridButton, @NonNull ImageView qaButton, @NonNull ImageView searchButton,
      @NonNull ImageView shareButton) {
    this.rootView = rootView;
    this.annotateButton = annotateButton;
    this.gridButton = gridButton;
    this.qaButton = qaButton;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdf_toolbar, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because it is dereferenced here; the
      // one-argument overload avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in declaration order and stop at the first miss. If searchButton is absent,
    // annotateButton, gridButton and qaButton are found and the block is left at searchButton.
    // shareButton is then never looked up, so the error names searchButton only.
    missingId: {
      id = R.id.annotateButton;
      ImageView annotateButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (annotateButton == null) {
        break missingId;
      }

      id = R.id.gridButton;
      ImageView gridButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gridButton == null) {
        break missingId;
      }

      id = R.id.qaButton;
      ImageView qaButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qaButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new PdfToolbarBinding((LinearLayout) rootView, annotateButton, gridButton, qaButton,
          searchButton, shareButton);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message names
    // the view as declared in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

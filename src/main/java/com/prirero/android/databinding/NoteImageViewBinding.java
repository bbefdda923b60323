/*
 * Gives typed access to the ConstraintLayout root of the note_image_view layout and its image,
 * overlay and progressBar children. Both inflate overloads create the view tree and hand it to
 * bind. bind looks up every child by id and only then calls the private constructor, so any
 * instance holds non-null references to all four views. A caller either inflates a fresh tree or
 * binds one it already has, and the fields are final and never reassigned.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class NoteImageViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries this id and no cast is
   * applied.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progressBar;

  private NoteImageViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull View overlay, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.overlay = overlay;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater give the root the parent's
    // layout params without adding it; adding is left to the next step.
    View root = inflater.inflate(R.layout.note_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteImageViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new NoteImageViewBinding((ConstraintLayout) rootView, image, overlay, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

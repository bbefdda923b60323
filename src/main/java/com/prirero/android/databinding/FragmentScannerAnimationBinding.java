/*
 * Wraps the scanner animation layout's view tree and exposes typed references to its named views
 * plus the root. Both inflate methods end in bind, and bind can also be called directly on a tree
 * that is already inflated. bind resolves each id in a fixed order and casts each result to its
 * field's type. The first lookup that returns null stops the process with a NullPointerException
 * naming that id. The private constructor only stores what bind found, so a binding exists only
 * when every required view was present.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.GuidelineView;
import androidx.constraintlayout.widget.Group;

public final class FragmentScannerAnimationBinding {
  /**
   * Exposed only through getRoot; it is the same object as cameraSurfaceFrame, because bind passes
   * the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomOverlay;

  /**
   * Not a child view: bind assigns the root itself here, so this field and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cameraSurfaceFrame;

  @NonNull
  public final GuidelineView endGuideline;

  @NonNull
  public final View leftOverlay;

  /**
   * A ConstraintLayout Group, so a visibility change set on it is applied to the views it
   * references in the layout.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final CardView progressBackground;

  @NonNull
  public final View qrWindow;

  @NonNull
  public final View qrWindowOverlay;

  @NonNull
  public final View rightOverlay;

  @NonNull
  public final TextView scanningLabel;

  @NonNull
  public final GuidelineView startGuideline;

  @NonNull
  public final View topOverlay;

  private FragmentScannerAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomOverlay, @NonNull ConstraintLayout cameraSurfaceFrame,
      @NonNull GuidelineView endGuideline, @NonNull View leftOverlay,
      @NonNull Group loadingGroup, @NonNull ProgressBar loadingProgressBar,
      @NonNull CardView progressBackground, @NonNull View qrWindow, @NonNull View qrWindowOverlay,
      @NonNull View rightOverlay, @NonNull TextView scanningLabel,
      @NonNull GuidelineView startGuideline, @NonNull View topOverlay) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.cameraSurfaceFrame = cameraSurfaceFrame;
    this.endGuideline = endGuideline;
    this.leftOverlay = leftOverlay;
    this.loadingGroup = loadingGroup;
    this.loadingProgressBar = loadingProgressBar;
    this.progressBackground = progressBackground;
    this.qrWindow = qrWindow;
    this.qrWindowOverlay = qrWindowOverlay;
    this.rightOverlay = rightOverlay;
    this.scanningLabel = scanningLabel;
    this.startGuideline = startGuideline;
    this.topOverlay = topOverlay;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so bind receives the layout
    // root and not the parent. Inflating with attach set to true returns the parent instead. The
    // parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_scanner_animation, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerAnimationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any break leaves this block, skips the constructor and lands on the throw below, with id
    // holding the id of the lookup that returned null.
    missingId: {
      id = R.id.bottomOverlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, R.id.bottomOverlay);
      if (bottomOverlay == null) {
        break missingId;
      }

      // The root is used directly, so there is no lookup and id keeps its previous value. A root
      // that is not a ConstraintLayout fails with a ClassCastException, not the missing-view
      // message.
      ConstraintLayout cameraSurfaceFrame = (ConstraintLayout) rootView;

      id = R.id.endGuideline;
      // A view found under this id but of another type throws a ClassCastException from the cast,
      // not the NullPointerException below.
      GuidelineView endGuideline = (GuidelineView) ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.leftOverlay;
      View leftOverlay = ViewBindings.findChildViewById(rootView, R.id.leftOverlay);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.loadingGroup);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loadingProgressBar);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      CardView progressBackground = (CardView) ViewBindings.findChildViewById(rootView, R.id.progressBackground);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.qrWindow;
      View qrWindow = ViewBindings.findChildViewById(rootView, R.id.qrWindow);
      if (qrWindow == null) {
        break missingId;
      }

      id = R.id.qrWindowOverlay;
      View qrWindowOverlay = ViewBindings.findChildViewById(rootView, R.id.qrWindowOverlay);
      if (qrWindowOverlay == null) {
        break missingId;
      }

      id = R.id.rightOverlay;
      View rightOverlay = ViewBindings.findChildViewById(rootView, R.id.rightOverlay);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.scanningLabel;
      TextView scanningLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.scanningLabel);
      if (scanningLabel == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      GuidelineView startGuideline = (GuidelineView) ViewBindings.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topOverlay;
      View topOverlay = ViewBindings.findChildViewById(rootView, R.id.topOverlay);
      if (topOverlay == null) {
        break missingId;
      }

      // Reached only when every child lookup above returned non-null. The root is passed both as
      // rootView and as cameraSurfaceFrame.
      return new FragmentScannerAnimationBinding((ConstraintLayout) rootView, bottomOverlay,
          cameraSurfaceFrame, endGuideline, leftOverlay, loadingGroup, loadingProgressBar,
          progressBackground, qrWindow, qrWindowOverlay, rightOverlay, scanningLabel,
          startGuideline, topOverlay);
    }
    // Example: if scanningLabel is the only absent view, every earlier lookup succeeds and id was
    // last set to R.id.scanningLabel, so the message names scanningLabel. getResourceName gives
    // the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the bottom_sheet_scanner layout, whose root is a NestedScrollView with a frame, a close
 * button, a header and a FragmentContainerView. bind looks up these four children by id in a fixed
 * order and throws for the first one that is absent. The bottomSheetNestedScrollView field is not
 * looked up at all: it is set to the root view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetScannerBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout bottomSheetFrame;

  /**
   * Same object as the private root and as getRoot's result, not a separate child.
   */
  @NonNull
  public final NestedScrollView bottomSheetNestedScrollView;

  @NonNull
  public final ImageButton closeSheetButton;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final FragmentContainerView nav;

  private BottomSheetScannerBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout bottomSheetFrame,
      @NonNull NestedScrollView bottomSheetNestedScrollView,
      @NonNull ImageButton closeSheetButton, @NonNull FrameLayout header,
      @NonNull FragmentContainerView nav) {
    this.rootView = rootView;
    this.bottomSheetFrame = bottomSheetFrame;
    this.bottomSheetNestedScrollView = bottomSheetNestedScrollView;
    this.closeSheetButton = closeSheetButton;
    this.header = header;
    this.nav = nav;
  }

  @NonNull
  public NestedScrollView getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToRoot false the inflater returns this
    // root, not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_scanner, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetScannerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.bottomSheetFrame;
      FrameLayout bottomSheetFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFrame == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so this field takes the root
      // directly. A root that is not a NestedScrollView fails here with ClassCastException, before
      // the remaining lookups.
      NestedScrollView bottomSheetNestedScrollView = (NestedScrollView) rootView;

      id = R.id.closeSheetButton;
      ImageButton closeSheetButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeSheetButton == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nav;
      FragmentContainerView nav = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // The root is cast again here; after the cast at the earlier step this cannot fail.
      return new BottomSheetScannerBinding((NestedScrollView) rootView, bottomSheetFrame,
          bottomSheetNestedScrollView, closeSheetButton, header, nav);
    }
    // Example: if header is missing, bottomSheetFrame and closeSheetButton were found, nav is
    // never checked, and the message ends with the resource name of header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the QR layout: a FrameLayout root with a background overlay view and two RoundedImageView
 * children. inflate inflates the layout without attaching, optionally adds the result to the
 * parent, and passes it to bind. bind checks the three ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of the QR layout. qrAvatar and qrContainer share the type RoundedImageView but are
 * distinct ids, so each is looked up separately.
 */
public final class FragmentScannerQrBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A plain View, so any View under this id passes; the two image fields also need the matching
   * type.
   */
  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final RoundedImageView qrAvatar;

  @NonNull
  public final RoundedImageView qrContainer;

  private FragmentScannerQrBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundOverlay, @NonNull RoundedImageView qrAvatar,
      @NonNull RoundedImageView qrContainer) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.qrAvatar = qrAvatar;
    this.qrContainer = qrContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root; attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.fragment_scanner_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.backgroundOverlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, R.id.backgroundOverlay);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.qrAvatar;
      // A view under this id that is not a RoundedImageView throws a ClassCastException here
      // rather than the missing-view message.
      RoundedImageView qrAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.qrAvatar);
      if (qrAvatar == null) {
        break missingId;
      }

      id = R.id.qrContainer;
      RoundedImageView qrContainer = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.qrContainer);
      if (qrContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point, after every lookup has passed, so a
      // root of the wrong type fails here with a ClassCastException.
      return new FragmentScannerQrBinding((FrameLayout) rootView, backgroundOverlay, qrAvatar,
          qrContainer);
    }
    // Example: if backgroundOverlay is present but qrAvatar is not, id is R.id.qrAvatar when the
    // break happens, and qrContainer is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the block_attachment_content layout, whose root is a RelativeLayout, to a holder exposing
 * nine named children. These are a remove button, camera and gallery images with their containers,
 * a preview image and row, a picker container and a PlayerWrapperView. Callers get a holder
 * through inflate, which inflates the layout and passes the root to bind, or by calling bind on a
 * root they already have. bind checks the children one at a time in field order. It either returns
 * a holder with every field set or throws before constructing anything.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirero.vibaa17.R;

import o.PlayerWrapperView;
import androidx.viewbinding.ViewBindings;

public final class BlockAttachmentContentBinding {
  private final RelativeLayout rootView;

  public final Button btnRemove;

  public final ImageView ivCamera;

  public final ImageView ivGallery;

  public final ImageView ivImage;

  public final LinearLayout llPreview;

  public final PlayerWrapperView pvVideo;

  public final RelativeLayout rlCamera;

  public final RelativeLayout rlGallery;

  public final RelativeLayout rlPicker;

  private BlockAttachmentContentBinding(RelativeLayout rootView, Button btnRemove,
      ImageView ivCamera, ImageView ivGallery, ImageView ivImage,
      LinearLayout llPreview, PlayerWrapperView pvVideo,
      RelativeLayout rlCamera, RelativeLayout rlGallery,
      RelativeLayout rlPicker) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.ivImage = ivImage;
    this.llPreview = llPreview;
    this.pvVideo = pvVideo;
    this.rlCamera = rlCamera;
    this.rlGallery = rlGallery;
    this.rlPicker = rlPicker;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static BlockAttachmentContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockAttachmentContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // parent without adding the view. The addView below does the attaching, and it throws
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.block_attachment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockAttachmentContentBinding bind(View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // The order of the lookups decides which id is reported. If both ivCamera and pvVideo are
    // absent, the sequence stops at ivCamera, so the message names that resource and pvVideo is
    // never searched.
    missingId: {
      id = R.id.btnRemove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llPreview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.pvVideo;
      PlayerWrapperView pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rlCamera;
      RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.rlGallery;
      RelativeLayout rlGallery = ViewBindings.findChildViewById(rootView, id);
      if (rlGallery == null) {
        break missingId;
      }

      id = R.id.rlPicker;
      RelativeLayout rlPicker = ViewBindings.findChildViewById(rootView, id);
      if (rlPicker == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's root is some other
      // type, and this happens only after all nine lookups have succeeded.
      return new BlockAttachmentContentBinding((RelativeLayout) rootView, btnRemove, ivCamera,
          ivGallery, ivImage, llPreview, pvVideo, rlCamera, rlGallery, rlPicker);
    }
    // This line is reached only by a break, so id still holds the resource searched last.
    // getResourceName turns it into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a row with an image, an arrow image and a title in a RelativeLayout root. inflate builds
 * the layout and hands the root to bind, which requires all three children. A missing child ends
 * in an exception naming its id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class RowImgTextBinding {
  
    public final ImageView image;

    public final ImageView imageArrow;

    public final TextView title;
    
    private final RelativeLayout rootView;

    private RowImgTextBinding(RelativeLayout rootView, ImageView image,
                              ImageView imageArrow, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.imageArrow = imageArrow;
        this.title = title;
    }

    public final View getRoot() {
        return getRootView();
    }

    public final RelativeLayout getRootView() {
        return rootView;
    }

    public static RowImgTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowImgTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params without the inflater attaching the view; attaching
        // is left to the attachToParent branch, which needs a non-null parent.
        View root = inflater.inflate(R.layout.row_img_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowImgTextBinding bind(View rootView) {
        
        // Set before every lookup so the failure path knows which id was missing; order is image,
        // imageArrow, title.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            
            id = R.id.image_arrow;
            ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageArrow == null) {
                break missingId;
            }
            
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            
            // A root that is not a RelativeLayout fails this cast with ClassCastException.
            return new RowImgTextBinding((RelativeLayout) rootView, image, imageArrow, title);
        }
        // Converts the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

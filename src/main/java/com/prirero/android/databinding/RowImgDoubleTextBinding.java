/*
 * Binds a row with an image, an arrow image and two text lines inside a RelativeLayout root.
 * inflate builds the layout and calls bind, which looks up image, imageArrow, subtitle and title
 * by id. rowImgDoubleContainer is not looked up: it is taken from the root itself. The result is
 * passed to the private constructor, which alone sets the fields.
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

public final class RowImgDoubleTextBinding {
  
    public final ImageView image;

    public final ImageView imageArrow;

    /**
     * Refers to the same object as rootView, since bind assigns the cast root here rather than a
     * looked-up child.
     */
    public final RelativeLayout rowImgDoubleContainer;

    public final TextView subtitle;

    public final TextView title;
    
    private final RelativeLayout rootView;

    private RowImgDoubleTextBinding(RelativeLayout rootView, ImageView image,
                                    ImageView imageArrow,
                                    RelativeLayout rowImgDoubleContainer,
                                    TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.imageArrow = imageArrow;
        this.rowImgDoubleContainer = rowImgDoubleContainer;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final View getRoot() {
        return getRootView();
    }

    public final RelativeLayout getRootView() {
        return rootView;
    }

    public static RowImgDoubleTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowImgDoubleTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only shapes layout params; a true attachToParent then
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.row_img_double_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowImgDoubleTextBinding bind(View rootView) {
        
        // id tracks the lookup in progress, so a break leaves the id of the first absent view
        // among image, imageArrow, subtitle, title.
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
            
            // The root layout itself serves as the container
            RelativeLayout rowImgDoubleContainer = (RelativeLayout) rootView;
            
            // Because the root was already cast above, a root that is not a RelativeLayout throws
            // ClassCastException before subtitle or title is checked.
            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            
            return new RowImgDoubleTextBinding((RelativeLayout) rootView, image, imageArrow,
                    rowImgDoubleContainer, subtitle, title);
        }
        // The message uses the resource name of the id left over from the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a heading row built on a RelativeLayout with four required children: badge, image,
 * imageArrow and title. inflate creates the view tree and calls bind. bind either returns a
 * binding holding all four views or throws naming the first id it could not find.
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

public final class RowHeadingBinding {
  
    public final TextView badge;

    public final ImageView image;

    public final ImageView imageArrow;

    public final TextView title;
    
    private final RelativeLayout rootView;

    private RowHeadingBinding(RelativeLayout rootView, TextView badge,
                              ImageView image, ImageView imageArrow,
                              TextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.image = image;
        this.imageArrow = imageArrow;
        this.title = title;
    }

    /**
     * Same object as getRootView, only typed as View.
     */
    public final View getRoot() {
        return getRootView();
    }

    public final RelativeLayout getRootView() {
        return rootView;
    }

    public static RowHeadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowHeadingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from adding the view; the parent still supplies
        // layout params, and attachToParent decides the add below.
        View root = inflater.inflate(R.layout.row_heading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowHeadingBinding bind(View rootView) {
        
        // Holds the id currently being looked up so the failure path after the labeled block can
        // report it; badge is checked first and title last.
        int id;
        missingId: {
            id = R.id.badge;
            TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            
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
            
            // The unchecked cast throws ClassCastException when the root is not a RelativeLayout.
            return new RowHeadingBinding((RelativeLayout) rootView, badge, image, imageArrow, title);
        }
        // Only reached via break, with id naming the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

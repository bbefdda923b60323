/*
 * Binds a mail-message row whose RelativeLayout root holds seven required views: body, imageArrow,
 * imageOrb, the mailText group, subtitle, time and title. inflate creates the layout and calls
 * bind. bind looks each view up in a fixed order and stops at the first missing one. With all
 * seven present, it passes them and the root to the private constructor, which alone sets the
 * final fields.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class RowMailMessageBinding {
  
    public final TextView body;

    public final ImageView imageArrow;

    public final ImageView imageOrb;

    public final LinearLayout mailText;

    public final TextView subtitle;

    public final TextView time;

    public final TextView title;
    
    private final RelativeLayout rootView;

    private RowMailMessageBinding(RelativeLayout rootView, TextView body,
                                  ImageView imageArrow, ImageView imageOrb,
                                  LinearLayout mailText, TextView subtitle,
                                  TextView time, TextView title) {
        this.rootView = rootView;
        this.body = body;
        this.imageArrow = imageArrow;
        this.imageOrb = imageOrb;
        this.mailText = mailText;
        this.subtitle = subtitle;
        this.time = time;
        this.title = title;
    }

    public final View getRoot() {
        return getRootView();
    }

    public final RelativeLayout getRootView() {
        return rootView;
    }

    public static RowMailMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowMailMessageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only provides layout params; the branch below
        // attaches the view and requires a non-null parent when it runs.
        View root = inflater.inflate(R.layout.row_mail_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowMailMessageBinding bind(View rootView) {
        
        // id is set before each lookup in the order body, imageArrow, imageOrb, mailText,
        // subtitle, time, title. If imageOrb and time were both missing, the exception would name
        // imageOrb.
        int id;
        missingId: {
            id = R.id.body;
            TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }
            
            id = R.id.image_arrow;
            ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageArrow == null) {
                break missingId;
            }
            
            id = R.id.image_orb;
            ImageView imageOrb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageOrb == null) {
                break missingId;
            }
            
            id = R.id.mail_text;
            LinearLayout mailText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mailText == null) {
                break missingId;
            }
            
            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            
            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            
            // The unchecked cast throws ClassCastException when the root is not a RelativeLayout,
            // even though every child was found.
            return new RowMailMessageBinding((RelativeLayout) rootView, body, imageArrow, imageOrb,
                    mailText, subtitle, time, title);
        }
        // Reached only through a break, so id still holds the id of the view whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds an invitation row whose LinearLayout root holds two text views, actcode and name. inflate
 * creates the layout and delegates to bind. bind returns a binding only when both views exist.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class RowInvitationBinding {
  
    public final TextView actcode;

    public final TextView name;
    
    private final LinearLayout rootView;

    private RowInvitationBinding(LinearLayout rootView, TextView actcode,
                                 TextView name) {
        this.rootView = rootView;
        this.actcode = actcode;
        this.name = name;
    }

    public final View getRoot() {
        return getRootView();
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static RowInvitationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowInvitationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; attaching follows when
        // requested and then needs a non-null parent.
        View root = inflater.inflate(R.layout.row_invitation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowInvitationBinding bind(View rootView) {
        
        // id holds actcode's id first and name's second, so after a break it names whichever
        // lookup failed first.
        int id;
        missingId: {
            id = R.id.actcode;
            TextView actcode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actcode == null) {
                break missingId;
            }
            
            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            
            // The root is cast to LinearLayout without a check, so any other root type throws
            // ClassCastException.
            return new RowInvitationBinding((LinearLayout) rootView, actcode, name);
        }
        // Turns the id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_video_call_full layout: bind finds a Button and two TextViews under a
 * ConstraintLayout root, and the inflate overloads inflate the layout and pass it to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoCallFullBinding {
    public final Button leave;
    private final ConstraintLayout rootView;
    public final TextView subtitle;
    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    /**
     * Private, so instances come only from bind, after all three children were found.
     */
    private DialogVideoCallFullBinding(ConstraintLayout rootView, Button leave, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.leave = leave;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static DialogVideoCallFullBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating without attaching and then calling addView leaves attaching to the caller; parent
     * may be null only when attachToParent is false.
     */
    public static DialogVideoCallFullBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_video_call_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order leave, subtitle, title; a missing child ends the chain while id
     * still names it for the exception.
     */
    public static DialogVideoCallFullBinding bind(View rootView) {
        int id = R.id.leave;
        Button leave = (Button) ViewBindings.findChildViewById(rootView, R.id.leave);
        if (leave != null) {
            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
            if (subtitle != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    // The root must itself be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return new DialogVideoCallFullBinding((ConstraintLayout) rootView, leave, subtitle, title);
                }
            }
        }
        throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(rootView.getResources().getResourceName(id)).toString());
    }
}

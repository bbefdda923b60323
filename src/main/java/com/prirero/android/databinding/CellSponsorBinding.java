/*
 * Binds the cell_sponsor layout to typed fields: bind finds an ImageView and two TextViews under
 * the ConstraintLayout root, and the inflate overloads inflate the layout and pass it to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CellSponsorBinding {
    /**
     * Holds the same object as rootView, since bind casts the root itself into this field.
     */
    public final ConstraintLayout cellMessageLayout;
    public final ImageView imageSender;
    public final TextView label;
    private final ConstraintLayout rootView;
    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    private CellSponsorBinding(ConstraintLayout rootView, ConstraintLayout cellMessageLayout, ImageView imageSender, TextView label, TextView title) {
        this.rootView = rootView;
        this.cellMessageLayout = cellMessageLayout;
        this.imageSender = imageSender;
        this.label = label;
        this.title = title;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static CellSponsorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to inflate only for layout parameters; the view is added only when
     * attachToParent is true, so parent must be non-null then.
     */
    public static CellSponsorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_sponsor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in the order image_sender, label, title; id tracks the current one so
     * the exception names the first missing view.
     */
    public static CellSponsorBinding bind(View rootView) {
        ConstraintLayout cellMessageLayout = (ConstraintLayout) rootView;
        int id = R.id.image_sender;
        ImageView imageSender = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_sender);
        if (imageSender != null) {
            id = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
            if (label != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    return new CellSponsorBinding((ConstraintLayout) rootView, cellMessageLayout, imageSender, label, title);
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(rootView.getResources().getResourceName(id)).toString());
    }
}

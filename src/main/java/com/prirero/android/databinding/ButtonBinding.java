/*
 * Gives typed access to the divider, icon and text views of the button layout, so callers avoid
 * repeated lookups. Callers either use an inflate overload, which inflates the layout and hands
 * the result to bind, or call bind on a view that is already inflated. bind looks up each child in
 * a fixed order and builds the binding only when all three are found. All fields are final and set
 * once in the private constructor, so a binding never changes after it is created.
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

/**
 * A view binding that provides type-safe access to the views inside of a view.
 */

public final class ButtonBinding {
    private final ConstraintLayout rootView;

    /**
     * Returns the same ConstraintLayout as getRootView, typed as a plain View.
     */
    public final View getRoot() { return getRootView(); }

    public final View divider;

    public final ImageView icon;

    public final TextView text;

    private ButtonBinding(ConstraintLayout rootView, View divider, ImageView icon, TextView text) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.text = text;
    }

    public final ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to anything.
     */
    public static ButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always passed false and the view is attached by hand afterwards, so root is
     * the layout's own root and not parent; when attachToParent is true, parent must not be null
     * or addView throws.
     */
    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonBinding bind(View rootView) {
        // The id of the first child that cannot be found is reported in the exception.
        int id;
        // Each failed lookup breaks out of this block with id still holding the id being searched.
        // For example, if divider and icon are found but text is not, id is R.id.text and the
        // exception names that resource.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
            if (text == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ButtonBinding((ConstraintLayout) rootView, divider, icon, text);
        }
        // Converts the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

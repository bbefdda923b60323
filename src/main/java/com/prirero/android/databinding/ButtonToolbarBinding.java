/*
 * Gives typed access to the button, the image button and the root LinearLayout of the button
 * toolbar layout. The inflate overloads inflate the layout, attach it to parent only on request,
 * and pass the root to bind. bind searches for the two child views in a fixed order and builds the
 * binding only when both are found. The container field is not looked up, because it is the root
 * view itself.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding that provides type-safe access to the views inside of a view.
 */

public final class ButtonToolbarBinding {
    private final LinearLayout rootView;

    public final Button button;

    /**
     * This is the same LinearLayout object that rootView holds and getRootView returns.
     */
    public final LinearLayout container;

    public final ImageButton imageButton;

    public final View getRoot() {
        return getRootView();
    }

    private ButtonToolbarBinding(LinearLayout rootView, Button button,
            LinearLayout container, ImageButton imageButton) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.imageButton = imageButton;
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static ButtonToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always passed false and the view is attached here instead; when
     * attachToParent is true, parent must not be null.
     */
    public static ButtonToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.button_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonToolbarBinding bind(View rootView) {
        // The id of the first child that cannot be found is reported in the exception.
        int id;
        // The search order is button first, then image_button. id is set before each search, so
        // the failing id is the one reported.
        missingId: {
            id = R.id.button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.button);
            if (button == null) {
                break missingId;
            }

            // The root needs no lookup and is simply cast. If the root is not a LinearLayout, this
            // throws ClassCastException once button is found and before image_button is searched.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.image_button;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.image_button);
            if (imageButton == null) {
                break missingId;
            }

            return new ButtonToolbarBinding((LinearLayout) rootView, button, container, imageButton);
        }
        // Converts the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

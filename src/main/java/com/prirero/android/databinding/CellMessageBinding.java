/*
 * Gives typed access to the message card, sender image, label and title views of the message cell
 * layout, along with its root LinearLayout. The inflate overloads inflate the layout, attach it to
 * parent only on request, and pass the root to bind. bind resolves cellMessageCard, image_sender,
 * label and title in that order and stops at the first one it cannot find. It reports that id in a
 * NullPointerException. cellMessageLayout is the root view itself, so it needs no lookup.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import support.MessageCard;
import support.SenderImageView;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding that provides type-safe access to the views inside of a view.
 */

public final class CellMessageBinding {
    private final LinearLayout rootView;

    public final View getRoot() { return getRootView(); }

    public final MessageCard cellMessageCard;

    /**
     * This is the same object as rootView, cast once the card lookup succeeds.
     */
    public final LinearLayout cellMessageLayout;

    public final SenderImageView imageSender;

    public final TextView label;

    public final TextView title;

    private CellMessageBinding(LinearLayout rootView, MessageCard cellMessageCard,
            LinearLayout cellMessageLayout, SenderImageView imageSender, TextView label,
            TextView title) {
        this.rootView = rootView;
        this.cellMessageCard = cellMessageCard;
        this.cellMessageLayout = cellMessageLayout;
        this.imageSender = imageSender;
        this.label = label;
        this.title = title;
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static CellMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always passed false and the view is attached here, so root is the layout's
     * own root; when attachToParent is true, parent must not be null or addView throws.
     */
    public static CellMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellMessageBinding bind(View rootView) {
        // The id of the first child that cannot be found is reported in the exception.
        int id;
        // Each failed lookup breaks out of this block, leaving id set to the view that was
        // missing. For example, if the card and sender image are found but label is not, id is
        // R.id.label, title is never searched, and the message names the label resource.
        missingId: {
            id = R.id.cellMessageCard;
            MessageCard cellMessageCard = (MessageCard) ViewBindings.findChildViewById(rootView, R.id.cellMessageCard);
            if (cellMessageCard == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this cast throws ClassCastException after the
            // card is found and before image_sender is searched.
            LinearLayout cellMessageLayout = (LinearLayout) rootView;

            id = R.id.image_sender;
            SenderImageView imageSender = (SenderImageView) ViewBindings.findChildViewById(rootView, R.id.image_sender);
            if (imageSender == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
            if (label == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as cellMessageLayout.
            return new CellMessageBinding((LinearLayout) rootView, cellMessageCard,
                    cellMessageLayout, imageSender, label, title);
        }
        // Converts the numeric id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

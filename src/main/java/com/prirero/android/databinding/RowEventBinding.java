/*
 * Collects the eight named views of an event row (text fields, icon, two LinearLayout groups and
 * an overlay) from an inflated layout. inflate creates the layout and passes the root to bind.
 * bind checks each child in a fixed order and stops at the first absent one. A complete set goes
 * to the private constructor, which is the only writer of these final fields.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowEventBinding {
  
    public final TextView eventDates;

    public final ImageView eventIcon;

    public final TextView eventLocation;

    public final TextView eventUsername;

    public final LinearLayout llEventDates;

    public final LinearLayout llEventLocation;

    /**
     * Declared as plain View, so bind does no cast for it and the layout may use any view type
     * under that id.
     */
    public final View notInstalledOverlay;

    public final TextView title;
    
    private final ConstraintLayout rootView;

    private RowEventBinding(ConstraintLayout rootView, TextView eventDates,
                            ImageView eventIcon, TextView eventLocation,
                            TextView eventUsername, LinearLayout llEventDates,
                            LinearLayout llEventLocation, View notInstalledOverlay,
                            TextView title) {
        this.rootView = rootView;
        this.eventDates = eventDates;
        this.eventIcon = eventIcon;
        this.eventLocation = eventLocation;
        this.eventUsername = eventUsername;
        this.llEventDates = llEventDates;
        this.llEventLocation = llEventLocation;
        this.notInstalledOverlay = notInstalledOverlay;
        this.title = title;
    }

    public final View getRoot() {
        return getRootView();
    }

    public final ConstraintLayout getRootView() {
        return rootView;
    }

    public static RowEventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowEventBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the parent contributes only layout params; the
        // explicit addView below attaches it when requested, and needs parent to be non-null.
        View root = inflater.inflate(R.layout.row_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowEventBinding bind(View rootView) {
        
        // The checks run eventDates, eventIcon, eventLocation, eventUsername, llEventDates,
        // llEventLocation, notInstalledOverlay, title. id is updated before each one, so if both
        // eventIcon and title are missing the message names eventIcon.
        int id;
        missingId: {
            id = R.id.eventDates;
            TextView eventDates = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventDates == null) {
                break missingId;
            }
            
            id = R.id.eventIcon;
            ImageView eventIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (eventIcon == null) {
                break missingId;
            }
            
            id = R.id.eventLocation;
            TextView eventLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventLocation == null) {
                break missingId;
            }
            
            id = R.id.eventUsername;
            TextView eventUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventUsername == null) {
                break missingId;
            }
            
            id = R.id.llEventDates;
            LinearLayout llEventDates = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEventDates == null) {
                break missingId;
            }
            
            id = R.id.llEventLocation;
            LinearLayout llEventLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEventLocation == null) {
                break missingId;
            }
            
            id = R.id.notInstalledOverlay;
            // This lookup has no cast, matching the View type of the field.
            View notInstalledOverlay = ViewBindings.findChildViewById(rootView, id);
            if (notInstalledOverlay == null) {
                break missingId;
            }
            
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            
            // The root is cast to ConstraintLayout. Any other root type throws ClassCastException
            // rather than the missing-view error.
            return new RowEventBinding((ConstraintLayout) rootView, eventDates, eventIcon, eventLocation,
                    eventUsername, llEventDates, llEventLocation, notInstalledOverlay, title);
        }
        // Converts the last id tried into its resource name so the exception message says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

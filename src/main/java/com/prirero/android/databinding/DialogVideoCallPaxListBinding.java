/*
 * Binds the dialog_video_call_pax_list layout. bind finds a close FloatingActionButton, a
 * RecyclerView under list and a title TextView, and keeps them with the ConstraintLayout root in
 * final fields. inflate creates the tree from the layout and hands its root to bind. A missing
 * child makes bind throw NullPointerException with that child's resource name instead of returning
 * a holder.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoCallPaxListBinding {
    public final FloatingActionButton close;

    /**
     * Found and typed by bind only; no adapter or layout manager is set on it here.
     */
    public final RecyclerView list;

    public final TextView title;

    private final ConstraintLayout rootView;

    private DialogVideoCallPaxListBinding(ConstraintLayout rootView, FloatingActionButton close,
            RecyclerView list, TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.list = list;
        this.title = title;
    }

    @NonNull
    public static DialogVideoCallPaxListBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        // Order is close, list, title. If only list is absent, close is found, the break names
        // list, and title is not looked up.
        missingId: {
            id = R.id.close;
            FloatingActionButton close = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Fails with ClassCastException unless the root view is a ConstraintLayout.
            return new DialogVideoCallPaxListBinding((ConstraintLayout) rootView, close, list, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogVideoCallPaxListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoCallPaxListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it provide layout params while inflate
        // returns the layout root for bind.
        View root = inflater.inflate(R.layout.dialog_video_call_pax_list, parent, false);
        if (attachToParent) {
            // parent must be non-null here when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public final View getRoot() {
        return getRootView();
    }
}

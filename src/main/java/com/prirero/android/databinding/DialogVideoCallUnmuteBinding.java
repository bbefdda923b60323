/*
 * Binds the dialog_video_call_unmute layout. bind looks up the cancel and unmute buttons and the
 * subtitle and title text views, then wraps them with the ConstraintLayout root. inflate creates
 * the view tree and routes its root through bind, so both entry points share the same checks. A
 * missing view ends bind with a NullPointerException naming its id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoCallUnmuteBinding {
    public final Button cancel;

    public final TextView subtitle;

    public final TextView title;

    public final Button unmute;

    private final ConstraintLayout rootView;

    /**
     * Private; every instance comes from bind with four non-null views.
     */
    private DialogVideoCallUnmuteBinding(ConstraintLayout rootView, Button cancel, TextView subtitle,
            TextView title, Button unmute) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.subtitle = subtitle;
        this.title = title;
        this.unmute = unmute;
    }

    @NonNull
    public static DialogVideoCallUnmuteBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        // Ids are checked alphabetically: cancel, subtitle, title, unmute. If cancel and unmute
        // are both absent, the break comes at cancel, so the error names cancel alone.
        missingId: {
            id = R.id.cancel;
            Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.unmute;
            Button unmute = (Button) ViewBindings.findChildViewById(rootView, id);
            if (unmute == null) {
                break missingId;
            }

            // Root must be a ConstraintLayout. Any other root type throws ClassCastException.
            return new DialogVideoCallUnmuteBinding((ConstraintLayout) rootView, cancel, subtitle, title, unmute);
        }
        // getResourceName yields the full package:type/entry name of the id that caused the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogVideoCallUnmuteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoCallUnmuteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root even when a parent is given;
        // the parent only contributes layout params.
        View root = inflater.inflate(R.layout.dialog_video_call_unmute, parent, false);
        if (attachToParent) {
            // Fails with NullPointerException if parent is null.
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

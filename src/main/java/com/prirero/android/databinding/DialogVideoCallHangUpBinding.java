/*
 * Binds the dialog_video_call_hang_up layout to typed view fields. inflate builds the view tree
 * and passes its root to bind. bind looks up the hang_up and stay buttons and the subtitle and
 * title text views by id, then stores them with the ConstraintLayout root in final fields. A
 * holder is created only after every lookup succeeds; otherwise bind throws a NullPointerException
 * naming the missing id.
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

public final class DialogVideoCallHangUpBinding {
    public final Button hangUp;

    public final Button stay;

    public final TextView subtitle;

    public final TextView title;

    private final ConstraintLayout rootView;

    /**
     * Private, so instances come from bind alone, after each view has been found non-null.
     */
    private DialogVideoCallHangUpBinding(ConstraintLayout rootView, Button hangUp, Button stay,
            TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.hangUp = hangUp;
        this.stay = stay;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static DialogVideoCallHangUpBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        // Lookups run in alphabetical order of id. If hang_up exists but stay does not, id still
        // holds R.id.stay at the break, so the message names stay and subtitle and title are never
        // looked up.
        missingId: {
            id = R.id.hang_up;
            Button hangUp = (Button) ViewBindings.findChildViewById(rootView, id);
            if (hangUp == null) {
                break missingId;
            }

            id = R.id.stay;
            Button stay = (Button) ViewBindings.findChildViewById(rootView, id);
            if (stay == null) {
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

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new DialogVideoCallHangUpBinding((ConstraintLayout) rootView, hangUp, stay, subtitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogVideoCallHangUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoCallHangUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so it can supply layout params for the
        // root, while inflate still returns the layout root that bind needs; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.dialog_video_call_hang_up, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, before bind
            // runs.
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

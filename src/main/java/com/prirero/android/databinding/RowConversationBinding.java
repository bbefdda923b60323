/*
 * Keeps final references to the views of one conversation-row layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind looks up body, chatRow, joinVideoChat and time by id and hands them, with the root, to the
 * private constructor. The constructor is the only place these fields are set, so an instance
 * always points into the single tree it was bound to.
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

public final class RowConversationBinding {
  
    public final TextView body;

    public final ConstraintLayout chatRow;

    public final Button joinVideoChat;

    public final TextView time;
    
    private final ConstraintLayout rootView;

    private RowConversationBinding(ConstraintLayout rootView, TextView body,
                                   ConstraintLayout chatRow, Button joinVideoChat,
                                   TextView time) {
        this.rootView = rootView;
        this.body = body;
        this.chatRow = chatRow;
        this.joinVideoChat = joinVideoChat;
        this.time = time;
    }

    /**
     * Returns the same object as getRootView, typed as View for callers that need only the generic
     * root.
     */
    public final View getRoot() {
        return getRootView();
    }

    public final ConstraintLayout getRootView() {
        return rootView;
    }

    public static RowConversationBinding inflate(LayoutInflater inflater) {
        // With no parent the inflater has no container to build layout params from, so the root's
        // layout_width and layout_height attributes are not applied until something else adds the
        // view.
        return inflate(inflater, null, false);
    }

    public static RowConversationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the parent only supplies layout params, and attaching
        // is done separately below. When attachToParent is true, parent must be non-null or
        // addView cannot be called on it.
        View root = inflater.inflate(R.layout.row_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowConversationBinding bind(View rootView) {
        
        // id is reassigned before each lookup, so after a break it holds the id of the first view
        // not found. For example, with both body and time absent, the error names body, because
        // body is checked first.
        int id;
        missingId: {
            id = R.id.body;
            TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }
            
            id = R.id.chat_row;
            ConstraintLayout chatRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (chatRow == null) {
                break missingId;
            }
            
            id = R.id.join_video_chat;
            Button joinVideoChat = (Button) ViewBindings.findChildViewById(rootView, id);
            if (joinVideoChat == null) {
                break missingId;
            }
            
            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            
            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new RowConversationBinding((ConstraintLayout) rootView, body, chatRow,
                    joinVideoChat, time);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message
        // identifies the missing view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

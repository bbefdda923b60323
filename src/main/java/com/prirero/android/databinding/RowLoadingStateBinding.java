/*
 * Binds a loading-state row consisting of a ConstraintLayout root with one required ProgressBar.
 * inflate builds the layout and passes the root to bind, which returns a binding once the progress
 * bar is found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowLoadingStateBinding {
  
    public final ProgressBar progressBar;
    
    private final ConstraintLayout rootView;

    private RowLoadingStateBinding(ConstraintLayout rootView,
                                   ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    public final View getRoot() {
        return getRootView();
    }

    public final ConstraintLayout getRootView() {
        return rootView;
    }

    public static RowLoadingStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowLoadingStateBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params during inflation; addView below runs when
        // attachToParent is true and needs a non-null parent.
        View root = inflater.inflate(R.layout.row_loading_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming progressBar when it is absent. Throws ClassCastException
     * when the root is not a ConstraintLayout.
     */
    public static RowLoadingStateBinding bind(View rootView) {
        
        // With a single lookup, a break always leaves R.id.progressBar here.
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            
            return new RowLoadingStateBinding((ConstraintLayout) rootView, progressBar);
        }
        // The id's resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

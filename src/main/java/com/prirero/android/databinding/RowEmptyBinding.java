/*
 * Binds the empty-row layout, which has a single required child, viewEmpty, inside a LinearLayout
 * root. inflate builds the layout and delegates to bind, which fails with a named-id exception if
 * that child is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class RowEmptyBinding {
  
    public final View viewEmpty;
    
    private final LinearLayout rootView;

    private RowEmptyBinding(LinearLayout rootView, View viewEmpty) {
        this.rootView = rootView;
        this.viewEmpty = viewEmpty;
    }

    public final View getRoot() {
        return getRootView();
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static RowEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowEmptyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params during inflation; adding to it happens only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.row_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowEmptyBinding bind(View rootView) {
        
        int id;
        missingId: {
            id = R.id.view_empty;
            // viewEmpty is kept as a plain View with no cast, so any view type carrying this id is
            // accepted.
            View viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }
            
            // Only the root is cast, so a root that is not a LinearLayout throws
            // ClassCastException.
            return new RowEmptyBinding((LinearLayout) rootView, viewEmpty);
        }
        // Reached only through the break above, when id is still R.id.view_empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the fragment_blocks_nav layout, whose root is a NestedScrollView. inflate
 * builds the tree from the resource and passes it to bind. bind looks up three required children
 * by id in order and stops at the first absent one with a NullPointerException naming it.
 * Otherwise it hands the views to the private constructor, with the root cast for the remaining
 * field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.prirero.vibaa17.R;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

/**
 * rootView and scroller are always the same NestedScrollView instance.
 */
public final class FragmentBlocksNavBinding {
    private final NestedScrollView rootView;

    public final RelativeLayout blocksContainer;

    public final Button postButton;

    public final FrameLayout postContainer;

    public final NestedScrollView scroller;

    /**
     * Private; only bind calls it, after each searched view has passed its null check.
     */
    private FragmentBlocksNavBinding(NestedScrollView rootView, RelativeLayout blocksContainer,
            Button postButton, FrameLayout postContainer, NestedScrollView scroller) {
        this.rootView = rootView;
        this.blocksContainer = blocksContainer;
        this.postButton = postButton;
        this.postContainer = postContainer;
        this.scroller = scroller;
    }

    public final View getRoot() {
        return getRootLayout();
    }

    public final NestedScrollView getRootLayout() {
        return rootView;
    }

    public static FragmentBlocksNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBlocksNavBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attaching happens separately
        // and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_blocks_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's NestedScrollView root. The cast that checks this comes only
     * after all three child lookups succeed, so a missing child is reported before a wrong root
     * type.
     */
    public static FragmentBlocksNavBinding bind(View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.blocks_container;
            RelativeLayout blocksContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (blocksContainer == null) {
                break missingId;
            }

            id = R.id.post_button;
            Button postButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (postButton == null) {
                break missingId;
            }

            id = R.id.post_container;
            FrameLayout postContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (postContainer == null) {
                break missingId;
            }

            // Taken from the root rather than searched, so it has no null check.
            NestedScrollView scroller = (NestedScrollView) rootView;

            return new FragmentBlocksNavBinding((NestedScrollView) rootView, blocksContainer, postButton, postContainer, scroller);
        }
        // Reached only through a break, with id naming the failed lookup. For example, if
        // blocks_container is found but post_button is not, the message names post_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

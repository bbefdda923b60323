/*
 * Binds the fragment_carousel_page layout, which has four TextViews and a CarouselImage under a
 * LinearLayout root. bind looks these up by id in a fixed order. It throws a NullPointerException
 * naming the first one that is missing, and otherwise builds the binding. inflate creates the tree
 * from the resource and calls bind, so a binding exists only when every required view was found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import ui.CarouselImage;
import androidx.viewbinding.ViewBindings;

public final class FragmentCarouselPageBinding {
    /**
     * The root is the only view not found by search; bind casts it to LinearLayout instead.
     */
    private final LinearLayout rootView;

    public final TextView captionBottom;

    public final TextView captionGolden;

    public final TextView captionTop;

    public final CarouselImage image;

    public final TextView title;

    /**
     * Private; reached only from bind once all five searched views are non-null.
     */
    private FragmentCarouselPageBinding(LinearLayout rootView, TextView captionBottom,
            TextView captionGolden, TextView captionTop, CarouselImage image, TextView title) {
        this.rootView = rootView;
        this.captionBottom = captionBottom;
        this.captionGolden = captionGolden;
        this.captionTop = captionTop;
        this.image = image;
        this.title = title;
    }

    public final View getRoot() {
        return getRootLayout();
    }

    public final LinearLayout getRootLayout() {
        return rootView;
    }

    public static FragmentCarouselPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCarouselPageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params without attaching. addView below
        // attaches only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_carousel_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, but that cast is checked only after all five lookups
     * succeed.
     */
    public static FragmentCarouselPageBinding bind(View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.caption_bottom;
            TextView captionBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionBottom == null) {
                break missingId;
            }

            id = R.id.caption_golden;
            TextView captionGolden = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionGolden == null) {
                break missingId;
            }

            id = R.id.caption_top;
            TextView captionTop = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionTop == null) {
                break missingId;
            }

            id = R.id.image;
            // The cast requires the view with this id to be a CarouselImage or a subclass,
            // otherwise a ClassCastException occurs here.
            CarouselImage image = (CarouselImage) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Every field is non-null here, since each lookup above breaks out on null.
            return new FragmentCarouselPageBinding((LinearLayout) rootView, captionBottom, captionGolden, captionTop, image, title);
        }
        // id holds the failed lookup. For example, if the captions are found but image is not, the
        // message names image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

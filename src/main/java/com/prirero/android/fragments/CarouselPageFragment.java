/*
 * One page of a carousel: an image plus an optional title and three captions (top, golden,
 * bottom), read from the arguments "title", "caption_top", "caption_golden", "caption_bottom" and
 * "img". onCreateView fills the text views, starts the image load, and applies styling directives
 * if setDirectives was called before the view was created. Once the image loads, a listener sizes
 * the image's parent to the image and pushes the golden caption down in proportion to the image
 * height. showData and hideData toggle only views with non-empty text. addOnTapAction sends image
 * taps to a nav fragment's LastPageTap events.
 */
package com.prirero.android.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.prirero.vibaa17.R;

import o.ImageLoader;
import common.Logger;

public class CarouselPageFragment extends Fragment {

    protected static final String TAG = CarouselPageFragment.class.getSimpleName();

    private ImageView imageView;

    private String imageTitle;
    private String imageCaptionTop;
    private String imageCaptionGolden;
    private String imageCaptionBottom;
    private String imgPath;

    private TextView title;
    private TextView captionTop;
    private TextView captionGolden;
    private TextView captionBottom;

    /**
     * Read only in onCreateView; setting it after the view exists does not restyle the page.
     */
    private JsonNode mDirectives;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_carousel_page, container, false);

        imageView = (ImageView) rootView.findViewById(R.id.image);

        title = (TextView) rootView.findViewById(R.id.title);
        captionTop = (TextView) rootView.findViewById(R.id.caption_top);
        captionGolden = (TextView) rootView.findViewById(R.id.caption_golden);
        captionBottom = (TextView) rootView.findViewById(R.id.caption_bottom);


        // Arguments must be set. A missing key gives null, and that view keeps its layout text.
        imageTitle = getArguments().getString("title");
        imageCaptionTop = getArguments().getString("caption_top");
        imageCaptionGolden = getArguments().getString("caption_golden");
        imageCaptionBottom = getArguments().getString("caption_bottom");
        imgPath = getArguments().getString("img");

        if (!TextUtils.isEmpty(imageTitle)) {
            title.setText(imageTitle);
        }

        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setText(imageCaptionTop);
        }

        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setText(imageCaptionGolden);
        }

        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setText(imageCaptionBottom);
        }


        final class LayoutSyncListener extends ImageLoader.LoadListener implements Runnable {
            private CarouselPageFragment fragment;

            LayoutSyncListener(CarouselPageFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public final void onLoadingComplete(Drawable loadedDrawable) {
                // Posting queues run() on the image view's UI thread, so sizes are read and layout
                // params are changed there rather than inside the loader callback.
                fragment.imageView.post(this);
            }

            @Override
            public final void run() {
                CarouselPageFragment p = this.fragment;

                ((View) p.imageView.getParent()).getLayoutParams().width = p.imageView.getWidth();
                ((View) p.imageView.getParent()).getLayoutParams().height = p.imageView.getHeight();

                if (!TextUtils.isEmpty(p.imageCaptionGolden)) {
                    RelativeLayout.LayoutParams captionGoldenParams = (RelativeLayout.LayoutParams) p.captionGolden.getLayoutParams();
                    // An image 400 pixels high gives the golden caption a top margin of (int)(400
                    // * 0.62) = 248.
                    captionGoldenParams.setMargins(0, (int) (p.imageView.getHeight() * 0.62), 0, 0);  // place the caption at the golden-ratio height of the image
                    p.captionGolden.setLayoutParams(captionGoldenParams);
                }

            }

        }

        ImageLoader.display(imgPath, imageView, new LayoutSyncListener(this));

        if (mDirectives != null) {
            themeViews(mDirectives);
        }

        return rootView;
    }

    /**
     * Views whose text is empty are left alone, so their layout visibility stays in force.
     */
    public void showData() {

        if (!TextUtils.isEmpty(imageTitle)) {
            title.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setVisibility(View.VISIBLE);
        }

    }

    public void hideData() {

        // The title becomes INVISIBLE and keeps its space, while the captions below become GONE
        // and free theirs.
        if (!TextUtils.isEmpty(imageTitle)) {
            title.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setVisibility(View.GONE);
        }

    }

    /**
     * Needs the view to exist, since imageView is set in onCreateView. A second call replaces the
     * earlier tap listener. Events render with an empty value set.
     */
    public void addOnTapAction(final NavFragment fragment, final NavDoc doc) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.executeEvents(doc.getNavEventSpecs(), NavEvent.NavEventType.LastPageTap, new RenderValues());
            }
        });
    }

    /**
     * The title is styled from the top-level node, and each caption from the "title" entry of
     * "header_view", "content_view" or "footer_view". Any missing node on the alignment path
     * throws, which the catch logs as a warning, and that caption keeps its position.
     */
    protected void themeViews(JsonNode logicalLayout) {
        Themer.apply("title", title, logicalLayout, null);
        Themer.apply("title", captionTop, logicalLayout.get("header_view"), null);
        Themer.apply("title", captionGolden, logicalLayout.get("content_view"), null);
        Themer.apply("title", captionBottom, logicalLayout.get("footer_view"), null);

        RelativeLayout.LayoutParams layoutParams;
        String alignment;
        try {
            // For {"header_view":{"title":{"alignment":"right"}}}, the top caption gets
            // ALIGN_PARENT_RIGHT. Any value other than "left" or "right" adds no rule.
            alignment = logicalLayout.get("header_view").get("title").get("alignment").asText();
            layoutParams = (RelativeLayout.LayoutParams) captionTop.getLayoutParams();
            if (alignment.equals("left")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionTop.setLayoutParams(layoutParams);
        } catch (Exception ex) {
            Logger.warn(TAG, "No alignment for top caption");
        }

        try {
            alignment = logicalLayout.get("content_view").get("title").get("alignment").asText();
            layoutParams = (RelativeLayout.LayoutParams) captionGolden.getLayoutParams();
            if (alignment.equals("left")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionGolden.setLayoutParams(layoutParams);
        } catch (Exception ex) {
            Logger.warn(TAG, "No alignment for golden caption");
        }

        try {
            alignment = logicalLayout.get("footer_view").get("title").get("alignment").asText();
            layoutParams = (RelativeLayout.LayoutParams) captionBottom.getLayoutParams();
            if (alignment.equals("left")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionBottom.setLayoutParams(layoutParams);
        } catch (Exception ex) {
            Logger.warn(TAG, "No alignment for bottom caption");
        }
    }

    public JsonNode getDirectives() {
        return mDirectives;
    }

    public void setDirectives(JsonNode logicalLayout) {
        this.mDirectives = logicalLayout;
    }
}

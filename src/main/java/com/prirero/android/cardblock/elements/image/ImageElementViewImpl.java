/*
 * Builds an image card element: a FrameLayout that holds an optional image and, stacked at its
 * bottom, an optional tinted panel with a title and subtitle. setupView stores the parent view and
 * asks the presenter to push every setting through the setters at the bottom, which only record
 * values in fields. getView then builds the layout from those fields once and caches the
 * container; later calls return the same container after detaching it from any previous parent.
 * Because of that, setupView has to run before the first getView, since container creation reads
 * the parent's context and the margin the presenter supplied.
 */
package com.prirero.android.cardblock.elements.image;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.vibaa17.R;

import o.BitmapUtils;
import util.DimensionUtils;
import common.ImageLoader;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;

public class ImageElementViewImpl extends CardElementImpl<ImageElementConfig> implements ImageElementContract.ImageElementView {

    private ImageElementContract.ImageElementPresenter imageElementPresenter;
    /**
     * Null until the presenter calls setMargin; setContainerMarginEventually dereferences it, so
     * the presenter's setup must have run first.
     */
    private  CardElementMargin cardElementMargin;

    // Image Elements
    private String imageSrc;
    private int imageWidth;
    private int imageHeight;
    /**
     * Stays 0 unless the presenter sees a positive max width; initImage treats any value above 0
     * as the width to use.
     */
    private int imageMaxWidth;
    private int backgroundColor;
    private int imageCornerRadius;
    /**
     * These flags start false and are set by the presenter; the image and each text view are only
     * created when their flag is true at the first getView.
     */
    private boolean isImageEnabled = false;

    // Text overlay Elements
    private String overlayTitle = "";
    private TextElementStyleType titleFontStyle;
    private int titleFontColor;
    private int titleFontSize;
    private int maxNumOfLines;
    private boolean isOverlayTitleEnabled = false;
    /**
     * Both overlay strings start as empty strings rather than null, because
     * addOverlayTextEventually calls isEmpty on them directly.
     */
    private String overlaySubtitle = "";
    private int subtitleFontColor;
    private TextElementStyleType subtitleFontStyle;
    private int subtitleFontSize;
    private boolean isOverlaySubtitleEnabled = false;

    // Overlay Color and Opacity element
    private int overlayColorAndOpacity;

    // Dimensions
    private static final int SUBTITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_RIGHT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_BOTTOM_MARGIN_DP = 8;
    private static final int SUBTITLE_TEXT_TOP_MARGIN_DP = 4;
    private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 4;
    private static final int TITLE_TEXT_TOP_MARGIN_DP = 8;
    /**
     * Matches the presenter's default of 0 for max lines, meaning the title gets no line limit or
     * ellipsis.
     */
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;
    private static final int TITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 16;

    // UI elements
    private FrameLayout mainContainer;
    private LinearLayout imageLayoutPlaceHolder;

    /**
     * The presenter is created here with this view as its target and is only driven later from
     * setupView.
     */
    public ImageElementViewImpl() {
        imageElementPresenter = new ImageElementPresenterImpl(this);
    }

    @Override
    public View getView() {
        // The container is built only on the first call; later calls reuse it, so settings changed
        // after that first call do not reach the screen.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setContainerMarginEventually();
            addImageEventually();
            addOverlayTextEventually();
        }
        return mainContainer;
    }

    /**
     * A View can have only one parent, so the cached container is detached before the caller adds
     * it again elsewhere.
     */
    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    /**
     * Reads the context from parent, which setupView sets; calling this before setupView fails on
     * the missing parent.
     */
    public void initContainer() {
        final Context context = parent.getContext();
        mainContainer = new FrameLayout(context);
        mainContainer.setId(R.id.cb_image_main_layout);
    }

    public void setContainerMarginEventually() {
        final Context context = parent.getContext();

        // Full width, height from content, with the margin's four dp values converted by
        // DimensionUtils.dpToPx.
        LinearLayout.LayoutParams elementParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        elementParams.setMargins(DimensionUtils.dpToPx(cardElementMargin.getLeftMargin()),
                                DimensionUtils.dpToPx(cardElementMargin.getTopMargin()),
                                DimensionUtils.dpToPx(cardElementMargin.getRightMargin()),
                                DimensionUtils.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(elementParams);
    }

    private void addImageEventually() {
        // When the image is disabled the container may hold only the text panel, or nothing at
        // all.
        if (isImageEnabled) {
            ImageView image = initImage();
            mainContainer.addView(image);
        }
    }

    private ImageView initImage() {
        final Context context = parent.getContext();
        ImageView image = new ImageView(context);
        image.setId(R.id.cb_image_image);
        image.setAdjustViewBounds(true);
        image.setCropToPadding(true);
        FrameLayout.LayoutParams imageLayoutParams;
        // A positive max width replaces the width and switches to FIT_CENTER, which shows the
        // whole picture; otherwise for example width 100 and height 100 give a 100 by 100 dp box
        // filled by CENTER_CROP.
        if (imageMaxWidth > 0) {
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageLayoutParams = new FrameLayout.LayoutParams(
                    DimensionUtils.dpToPx(imageMaxWidth),
                    DimensionUtils.dpToPx(imageHeight)
            );
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLayoutParams = new FrameLayout.LayoutParams(
                    DimensionUtils.dpToPx(imageWidth),
                    DimensionUtils.dpToPx(imageHeight)
            );
        }

        // Centers the image box inside the full-width container.
        imageLayoutParams.gravity = Gravity.CENTER;
        image.setLayoutParams(imageLayoutParams);

        // The listener runs after loading; it touches the view only when a corner radius is set.
        ImageLoader.load(imageSrc, image, new ImageLoader.LoadListener() {
            @Override
            public void onLoadingComplete(Drawable imageDrawable) {
                // Rounding converts the loaded drawable to a bitmap, wraps it in a
                // RoundedBitmapDrawable with the radius in pixels, and sets it on the ImageView.
                if (imageCornerRadius > 0) {
                    RoundedBitmapDrawable imageDrawableRounded =
                            RoundedBitmapDrawableFactory.create(context.getResources(), BitmapUtils.drawableToBitmap(imageDrawable));
                    imageDrawableRounded.setCornerRadius(DimensionUtils.dpToPx(imageCornerRadius));
                    image.setImageDrawable(imageDrawableRounded);
                }
            }
        });

        return image;
    }

    private void addOverlayTextEventually() {
        // The panel is added when either text is non-empty, but each TextView inside also needs
        // its enable flag; the presenter sets text and flag together so the two agree.
        if (!overlayTitle.isEmpty() || !overlaySubtitle.isEmpty()) {
            LinearLayout textLayout = initTextLayout();
            mainContainer.addView(textLayout);
        }
    }

    private LinearLayout initTextLayout() {
        final Context context = parent.getContext();

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setId(R.id.cb_image_text_layout);
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Added after the image, so within the FrameLayout the panel is drawn on top of it and
        // aligned to the bottom edge.
        textLayoutParams.gravity = Gravity.BOTTOM;
        textLayout.setLayoutParams(textLayoutParams);
        textLayout.setOrientation(LinearLayout.VERTICAL);

        // The presenter's color already carries the alpha, so the image shows through the panel at
        // that opacity.
        textLayout.setBackgroundColor(overlayColorAndOpacity);

        // Title is added before the subtitle, which gives the vertical order top to bottom.
        if(isOverlayTitleEnabled) {
            TextView titleTextView = new TextView(context);
            titleTextView.setId(R.id.cb_image_title_text);
            titleTextView.setText(overlayTitle);
            titleTextView.setGravity(Gravity.CENTER_VERTICAL);
            titleTextView.setTextColor(titleFontColor);
            titleTextView.setTextSize(titleFontSize);
            // Any nonzero value limits lines and ends the last one with an ellipsis; 0 leaves the
            // title unlimited.
            if (maxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
                titleTextView.setMaxLines(maxNumOfLines);
                titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            }

            // titleFontStyle must be non-null here, since a switch on a null enum throws
            // NullPointerException; any value not listed renders as NORMAL.
            switch (titleFontStyle) {
                case BOLD:
                    titleTextView.setTypeface(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD);
                    break;
                case ITALIC:
                    titleTextView.setTypeface(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    titleTextView.setTypeface(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD_ITALIC);
                    break;
                default:
                    titleTextView.setTypeface(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.NORMAL);
                    break;
            }

            // Fixed margins of 16 dp on each side, 8 dp above and 4 dp below the title.
            LinearLayout.LayoutParams titleTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            titleTextLayoutParams.setMargins(DimensionUtils.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_TEXT_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP));
            titleTextView.setLayoutParams(titleTextLayoutParams);
            textLayout.addView(titleTextView);
        }

        // Subtitle follows the same construction as the title, without a max-line setting.
        if(isOverlaySubtitleEnabled) {
            TextView subtitleTextView = new TextView(context);
            subtitleTextView.setId(R.id.cb_image_subtitle_text);
            subtitleTextView.setText(overlaySubtitle);
            subtitleTextView.setGravity(Gravity.CENTER_VERTICAL);
            subtitleTextView.setTextColor(subtitleFontColor);
            subtitleTextView.setTextSize(subtitleFontSize);
            subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);

            // Same mapping as for the title; subtitleFontStyle must also be non-null.
            switch (subtitleFontStyle) {
                case BOLD:
                    subtitleTextView.setTypeface(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD);
                    break;
                case ITALIC:
                    subtitleTextView.setTypeface(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    subtitleTextView.setTypeface(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD_ITALIC);
                    break;
                default:
                    subtitleTextView.setTypeface(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.NORMAL);
                    break;
            }

            // Fixed margins of 16 dp on each side, 4 dp above and 8 dp below, so title and
            // subtitle are 8 dp apart.
            LinearLayout.LayoutParams subtitleTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            subtitleTextLayoutParams.setMargins(DimensionUtils.dpToPx(SUBTITLE_TEXT_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(SUBTITLE_TEXT_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(SUBTITLE_TEXT_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(SUBTITLE_TEXT_BOTTOM_MARGIN_DP));
            subtitleTextView.setLayoutParams(subtitleTextLayoutParams);
            textLayout.addView(subtitleTextView);
        }

        return textLayout;
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.IMAGE;
    }

    /**
     * Stores the parent first because the layout built later takes its context from it, then lets
     * the presenter fill all fields from the card's config.
     */
    @Override
    public void setupView(View root) {
        parent = root;
        imageElementPresenter.setup(getCardElementConfig());
    }

    /**
     * The setters from here on are called by the presenter during setupView and only record
     * values; getView reads them once when it first builds the layout.
     */
    @Override
    public void enableImage() {
        isImageEnabled = true;
    }

    @Override
    public void disableImage() {
        isImageEnabled = false;
    }

    @Override
    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    @Override
    public void setImageWidth(int width) {
        this.imageWidth = width;
    }

    @Override
    public void setImageHeight(int height) {
        this.imageHeight = height;
    }

    @Override
    public void setImageMaxWidth(int maxWidth) {
        this.imageMaxWidth = maxWidth;
    }

    @Override
    public void setImageCornerRadius(int radius) {
        this.imageCornerRadius = radius;
    }

    @Override
    public void setOverlayTitle(String title) {
        this.overlayTitle = title;
    }

    @Override
    public void setOverlayTitleFontSize(int fontSize) {
        this.titleFontSize = fontSize;
    }

    @Override
    public void setOverlayTitleFontStyle(TextElementStyleType style) {
        this.titleFontStyle = style;
    }

    @Override
    public void setOverlayTitleFontColor(int color) {
        titleFontColor = color;
    }

    @Override
    public void setOverlayTitleMaxNumOfLines(int maxNumOfLines) {
        this.maxNumOfLines = maxNumOfLines;
    }

    @Override
    public void enableOverlayTitle() {
        isOverlayTitleEnabled = true;
    }

    @Override
    public void disableOverlayTitle() {
        isOverlayTitleEnabled = false;
    }

    @Override
    public void enableOverlaySubtitle() {
        isOverlaySubtitleEnabled = true;
    }

    @Override
    public void disableOverlaySubtitle() {
        isOverlaySubtitleEnabled = false;
    }

    @Override
    public void setOverlaySubtitle(String subtitle) {
        this.overlaySubtitle = subtitle;
    }

    @Override
    public void setOverlaySubtitleFontSize(int fontSize) {
        this.subtitleFontSize = fontSize;
    }

    @Override
    public void setOverlaySubtitleFontStyle(TextElementStyleType style) {
        this.subtitleFontStyle = style;
    }

    @Override
    public void setOverlaySubtitleFontColor(int color) {
        this.subtitleFontColor = color;
    }

    @Override
    public void setOverlayColorAndOpacity(int colorWithOpacity) {
        this.overlayColorAndOpacity = colorWithOpacity;
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /**
     * The presenter always passes a margin with all four sides filled, which
     * setContainerMarginEventually relies on.
     */
    @Override
    public void setMargin(CardElementMargin margin) {
        this.cardElementMargin = margin;
    }

}

/*
 * Builds an Android view for a card element that shows an optional image, an optional side title
 * and an optional stacked title and subtitle inside one RelativeLayout. A presenter created in the
 * constructor receives the element's config in setupView, and the view keeps whatever values
 * arrive through its setters and enable/disable flags. getView turns that stored state into views
 * on the first call only. After that it just detaches and returns the same container, so setter
 * calls made later do not change what is shown. Positions are RelativeLayout rules keyed on the
 * fixed resource IDs of the image and the side title. A click on the side title can open a
 * run-script URL built from its action.
 */
package com.prirero.android.cardblock.elements.mediatext;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

import util.ImageLoader;
import util.PlaceholderDrawables;
import util.ViewUtils;

import org.json.JSONException;

public class MediaTextElementViewImpl extends CardElementImpl<MediaTextElementConfig> implements
        MediaTextElementContract.MediaTextView {

    /**
     * A max-lines value equal to this means no line limit, so initTitle skips setMaxLines and
     * ellipsizing.
     */
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;
    /**
     * The same convention for the subtitle, checked in initSubtitle.
     */
    private static final int SUBTITLE_TEXT_MAX_LINES_UNLIMITED = 0;

    /**
     * Side title margins in dp, all zero, converted with ViewUtils.dpToPx in initSideTitle.
     */
    private static final int SIDETEXT_LEFT_MARGIN_DP = 0;
    private static final int SIDETEXT_TOP_MARGIN_DP = 0;
    private static final int SIDETEXT_RIGHT_MARGIN_DP = 0;
    private static final int SIDETEXT_BOTTOM_MARGIN_DP = 0;

    /**
     * Margins of the vertical block holding the title and subtitle, applied in
     * addTitleAndSubtitleEventually.
     */
    private static final int TEXT_LEFT_MARGIN_DP = 0;
    private static final int TEXT_TOP_MARGIN_DP = 0;
    private static final int TEXT_RIGHT_MARGIN_DP = 0;
    private static final int TEXT_BOTTOM_MARGIN_DP = 0;

    /**
     * Image margins in dp. Only the right one is non-zero, and all four are applied whichever side
     * the image sits on.
     */
    private static final int LEFT_IMAGE_LEFT_MARGIN_DP = 0;
    private static final int LEFT_IMAGE_TOP_MARGIN_DP = 0;
    private static final int LEFT_IMAGE_RIGHT_MARGIN_DP = 8;
    private static final int LEFT_IMAGE_BOTTOM_MARGIN_DP = 0;

    /**
     * Created in the constructor with this view and given the config in setupView.
     */
    private MediaTextElementPresenterImpl mediaTextPresenter;

    /**
     * These fields hold what the setters wrote, and getView reads them only while it builds the
     * layout for the first time.
     */
    private String imageSrc;
    private int imageWidth;
    private int imageHeight;
    private int imageCornerRadius;

    private String title;
    private int titleFontSize;
    private int titleColor;
    private int titleMaxNumOfLines;
    private TextElementStyleType titleStyleType;

    private String sideTitle;
    private int sideTitleFontSize;
    private int sideTitleColor;
    private TextElementStyleType sideTitleStyleType;

    private String subTitle;
    private int subTitleFontSize;
    private int subTitleColor;
    private int subTitleMaxNumOfLines;
    private TextElementStyleType subTitleStyleType;

    /**
     * Must be set through setMargin before the first getView, because setContainerMarginEventually
     * reads its four margins directly.
     */
    private CardElementMargin cardElementMargin;

    /**
     * These defaults apply when the matching setters are never called: a square image on the left
     * and a side title on the right.
     */
    private CardElementShape imageShape = CardElementShape.SQUARE;
    private CardElementPosition imagePosition = CardElementPosition.LEFT;
    private CardElementPosition sideTitlePosition = CardElementPosition.RIGHT;

    private MediaTextElementContract.MediaTextSideTitleAction sideTitleAction;

    /**
     * Applied to the container only when it is created, so a later change does not repaint an
     * existing container.
     */
    private int backgroundColor;

    /**
     * All flags start false, so with no enable call getView returns a container with only its
     * background and margins.
     */
    private boolean isImageEnabled;
    private boolean isTitleEnabled;
    private boolean isSubtitleEnabled;
    private boolean isSideTitleEnabled;
    private boolean isSideTitleActionEnabled;

    /**
     * The cached root, which stays null until the first getView builds it.
     */
    private RelativeLayout mainContainer;

    /**
     * Passes this view to the presenter, which gets the config later in setupView.
     */
    public MediaTextElementViewImpl() throws JSONException {
        mediaTextPresenter = new MediaTextElementPresenterImpl(this);
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.MEDIATEXT;
    }

    /**
     * The fields read by getView are only filled through the setters. So setupView must run before
     * the first getView, and parent must be set because the builders take its Context.
     */
    @Override
    public void setupView(View parentView){
        setParent(parentView);
        mediaTextPresenter.setup(getCardElementConfig());
    }

    /**
     * Builds the view tree once, adding the image, then the side title, then the text block. On
     * later calls it only detaches the cached container from its current parent, so the caller can
     * attach it somewhere else without a second parent.
     */
    @Override
    public View getView() {
        if(mainContainer != null) {
            removeViewFromParentEventually();
        }else {
            initContainer();
            setContainerMarginEventually();
            addImageEventually();
            addSideTitleEventually();
            addTitleAndSubtitleEventually();
        }
        return mainContainer;
    }

    /**
     * Does nothing when the container is not attached to anything.
     */
    private void removeViewFromParentEventually(){
        if(mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    /**
     * Needs the parent's Context, so setupView must have set the parent first. The background
     * colour is read from the field at this moment.
     */
    public void initContainer() {
        Context viewContext = parent.getContext();

        mainContainer = new RelativeLayout(viewContext);
        mainContainer.setId(R.id.cb_media_text_main_layout);
        mainContainer.setBackgroundColor(backgroundColor);

    }

    /**
     * Full width and wrapped height, with each margin from cardElementMargin converted from dp on
     * its own. LinearLayout params only take effect when the container is placed in a
     * LinearLayout.
     */
    public void setContainerMarginEventually() {
        Context viewContext = parent.getContext();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                ViewUtils.dpToPx(cardElementMargin.getLeftMargin()),
                ViewUtils.dpToPx(cardElementMargin.getTopMargin()),
                ViewUtils.dpToPx(cardElementMargin.getRightMargin()),
                ViewUtils.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(layoutParams);
    }

    /**
     * Only adds the image when the image flag is on.
     */
    private void addImageEventually() {
        if (isImageEnabled) {
            ImageView imageView = initImage();
            mainContainer.addView(imageView);
        }
    }

    /**
     * The fixed ID set here is what the text block's LEFT_OF and RIGHT_OF rules point to.
     */
    private ImageView initImage() {
        Context viewContext = parent.getContext();

        ImageView imageView = new ImageView(viewContext);
        imageView.setId(R.id.cb_media_text_image);
        imageView.setAdjustViewBounds(true);
        imageView.setCropToPadding(true);

        // A circle shape either shows a text placeholder or loads the source as a circle. Every
        // other shape loads with rounded corners of imageCornerRadius dp, converted to px.
        if (imageShape == CardElementShape.CIRCLE) {
            // Without a real photo, a placeholder drawn from the title is used
            if (imageSrc.contains("icon.nophoto/file.png")) {
                imageView.setBackground(
                        PlaceholderDrawables.Builder.build(
                                ViewUtils.placeholderTextFor(title)));
            } else {
                ImageLoader.loadCircular(imageSrc, imageView);
            }

        } else {
            ImageLoader.load(imageSrc, imageView, null,
                    true, ViewUtils.dpToPx(imageCornerRadius));
        }

        // Width and height come from the config in dp and are converted per axis.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewUtils.dpToPx(imageWidth),
                ViewUtils.dpToPx(imageHeight));
        // CENTER centres horizontally and RIGHT aligns to the parent's right edge. LEFT, UNKNOWN
        // and any other value align left.
        switch (imagePosition) {
            case LEFT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case CENTER:
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case RIGHT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case UNKNOWN:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            default:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
        }
        // The image is always pinned to the top edge, while the text block is centred vertically.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        layoutParams.setMargins(
                ViewUtils.dpToPx(LEFT_IMAGE_LEFT_MARGIN_DP),
                ViewUtils.dpToPx(LEFT_IMAGE_TOP_MARGIN_DP),
                ViewUtils.dpToPx(LEFT_IMAGE_RIGHT_MARGIN_DP),
                ViewUtils.dpToPx(LEFT_IMAGE_BOTTOM_MARGIN_DP));

        imageView.setLayoutParams(layoutParams);

        return imageView;
    }

    /**
     * Only adds the side title when its flag is on.
     */
    private void addSideTitleEventually() {
        if (isSideTitleEnabled) {
            TextView sideTitleText = initSideTitle();
            mainContainer.addView(sideTitleText);
        }
    }

    /**
     * Wraps the side title text and positions it with the same mapping as the image. It gives the
     * view the fixed ID that the text block uses for its LEFT_OF rule.
     */
    private TextView initSideTitle() {
        Context viewContext = parent.getContext();

        TextView sideTitleText = new TextView(viewContext);
        sideTitleText.setId(R.id.cb_media_text_sidetitle);
        sideTitleText.setText(sideTitle);
        sideTitleText.setTextColor(sideTitleColor);
        // setTextSize with a bare number uses sp units.
        sideTitleText.setTextSize(sideTitleFontSize);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (sideTitlePosition) {
            case LEFT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case CENTER:
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case RIGHT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case UNKNOWN:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            default:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
        }

        // Unlike the title, any style that is not listed here, NORMAL included, falls back to a
        // normal typeface.
        switch (sideTitleStyleType) {
            case BOLD:
                sideTitleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case ITALIC:
                sideTitleText.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                sideTitleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            default:
                sideTitleText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }

        layoutParams.setMargins(
                ViewUtils.dpToPx(SIDETEXT_LEFT_MARGIN_DP),
                ViewUtils.dpToPx(SIDETEXT_TOP_MARGIN_DP),
                ViewUtils.dpToPx(SIDETEXT_RIGHT_MARGIN_DP),
                ViewUtils.dpToPx(SIDETEXT_BOTTOM_MARGIN_DP));

        sideTitleText.setLayoutParams(layoutParams);

        // The action object passed now is kept by the listener, and its path and params are read
        // again on each click.
        if (isSideTitleActionEnabled) {
            setActionClickListener(sideTitleText, sideTitleAction);
        }

        return sideTitleText;
    }

    /**
     * Each click builds one URL and passes it to ViewUtils.openUrls as a single-item list. The
     * path goes inside quotes but params are inserted as they are, so params must already be JSON
     * text. For path a/b and params {"x":1}, the query becomes {"path":"a/b","params":{"x":1}}.
     */
    private void setActionClickListener(View actionView, final MediaTextElementContract.MediaTextSideTitleAction action) {
        actionView.setOnClickListener(view -> {
                    List<String> actionNames = new ArrayList<>();
                    // Runs the configured script with its parameters
                    String actionName = "prirero://runscript?"
                            + "{\"path\":" + "\"" + action.getActionPath() + "\","
                            + "\"params\":"
                            + action.getActionParams() + "}";
                    actionNames.add(actionName);
                    ViewUtils.openUrls(actionNames);
                }
        );
    }

    /**
     * Groups the title and subtitle in a vertical LinearLayout, and adds nothing when both are
     * disabled.
     */
    private void addTitleAndSubtitleEventually() {
        Context viewContext = parent.getContext();

        if (isTitleEnabled || isSubtitleEnabled) {
            LinearLayout layout = new LinearLayout(viewContext);
            layout.setId(R.id.cb_media_text_secondary_layout);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (isImageEnabled) {
                // Placing the block beside the image keeps the text from overlapping it.
                if (imagePosition == CardElementPosition.RIGHT) {
                    layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_media_text_image);
                } else {
                    // LEFT, CENTER and UNKNOWN image positions all put the text block to the
                    // image's right.
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.cb_media_text_image);
                }
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                // Without an image, the block starts at the parent's start edge.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }

            // RelativeLayout keeps one anchor per rule type. So when the image is on the right,
            // this LEFT_OF replaces the one pointing at the image, and the block is placed only
            // relative to the side title.
            if (isSideTitleEnabled) {
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_media_text_sidetitle);
            }
            // Vertical orientation stacks the title above the subtitle in the order they are added
            // below.
            layout.setOrientation(LinearLayout.VERTICAL);
            layoutParams.setMargins(
                    ViewUtils.dpToPx(TEXT_LEFT_MARGIN_DP),
                    ViewUtils.dpToPx(TEXT_TOP_MARGIN_DP),
                    ViewUtils.dpToPx(TEXT_RIGHT_MARGIN_DP),
                    ViewUtils.dpToPx(TEXT_BOTTOM_MARGIN_DP));

            layout.setLayoutParams(layoutParams);
            if (isTitleEnabled) {
                TextView titleText = initTitle();
                layout.addView(titleText);
            }
            if (isSubtitleEnabled) {
                TextView subtitleText = initSubtitle();
                layout.addView(subtitleText);
            }

            mainContainer.addView(layout);
        }
    }

    /**
     * Builds the title TextView with its own fixed ID and wrapped size inside the vertical block.
     */
    private TextView initTitle() {
        Context viewContext = parent.getContext();

        TextView titleText = new TextView(viewContext);
        titleText.setId(R.id.cb_media_text_title);
        titleText.setText(title);

        titleText.setTextSize(titleFontSize);
        titleText.setTextColor(titleColor);
        // For example, a limit of 2 cuts the title after two lines and ends it with an ellipsis,
        // while 0 shows every line.
        if (titleMaxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
            titleText.setMaxLines(titleMaxNumOfLines);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
        }

        // The title defaults to bold: BOLD and any style not listed here fall to the default
        // branch.
        switch (titleStyleType) {
            case ITALIC:
                titleText.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                titleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            case NORMAL:
                titleText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            default:
                titleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText.setLayoutParams(layoutParams);

        return titleText;
    }

    /**
     * Mirrors initTitle, except that the subtitle's default typeface is normal rather than bold.
     */
    private TextView initSubtitle() {
        Context viewContext = parent.getContext();

        TextView subTitleText = new TextView(viewContext);
        subTitleText.setId(R.id.cb_media_text_subtitle);
        subTitleText.setText(subTitle);

        subTitleText.setTextColor(subTitleColor);
        subTitleText.setTextSize(subTitleFontSize);
        // A limit of 3 ends the subtitle with an ellipsis after its third line, and 0 leaves it
        // unlimited.
        if (subTitleMaxNumOfLines != SUBTITLE_TEXT_MAX_LINES_UNLIMITED) {
            subTitleText.setMaxLines(subTitleMaxNumOfLines);
            subTitleText.setEllipsize(TextUtils.TruncateAt.END);
        }

        switch (subTitleStyleType) {
            case BOLD:
                subTitleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case ITALIC:
                subTitleText.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                subTitleText.setTypeface(
                        Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            default:
                subTitleText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subTitleText.setLayoutParams(layoutParams);

        return subTitleText;
    }

    /**
     * The setters below only store values. They must run before the first getView, since later
     * calls do not rebuild the cached layout.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    @Override
    public void enableImage() {
        isImageEnabled = true;
    }

    @Override
    public void disableImage() {
        isImageEnabled = false;
    }

    @Override
    public void setImageSrc(String src) {
        this.imageSrc = src;
    }

    @Override
    public void setImagePosition(CardElementPosition position) {
        this.imagePosition = position;
    }

    @Override
    public void setImageShape(CardElementShape shape) {
        this.imageShape = shape;
    }

    @Override
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    public void setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
    }

    @Override
    public void enableTitle() {
        isTitleEnabled = true;
    }

    @Override
    public void disableTitle() {
        isTitleEnabled = false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType fontStyle) {
        this.titleStyleType = fontStyle;
    }

    /**
     * A value of 0 means no limit; any other value caps the title lines in initTitle.
     */
    @Override
    public void setTitleMaxNumOfLines(int maxNumOfLines) {
        this.titleMaxNumOfLines = maxNumOfLines;
    }

    @Override
    public void setSideTitle(String sideTitle) {
        this.sideTitle = sideTitle;
    }

    @Override
    public void setSideTitleFontStyle(TextElementStyleType fontStyle) {
        this.sideTitleStyleType = fontStyle;
    }

    @Override
    public void enableSideTitle() {
        isSideTitleEnabled = true;
    }

    @Override
    public void disableSideTitle() {
        isSideTitleEnabled = false;
    }

    @Override
    public void setSideTitleColor(int sideTitleColor) {
        this.sideTitleColor = sideTitleColor;
    }

    @Override
    public void setSideTitleFontSize(int sideTitleFontSize) {
        this.sideTitleFontSize = sideTitleFontSize;
    }

    @Override
    public void setSideTitlePosition(CardElementPosition position) {
        this.sideTitlePosition = position;
    }

    /**
     * Only decides whether a click listener is attached. The action itself comes from
     * setSideTitleAction and must be set when this is enabled.
     */
    @Override
    public void enableSideTitleAction() {
        isSideTitleActionEnabled = true;
    }

    @Override
    public void disableSideTitleAction() {
        isSideTitleActionEnabled = false;
    }

    @Override
    public void setSideTitleAction(MediaTextElementContract.MediaTextSideTitleAction action) {
        this.sideTitleAction = action;
    }

    @Override
    public void enableSubtitle() {
        isSubtitleEnabled = true;
    }

    @Override
    public void disableSubtitle() {
        isSubtitleEnabled = false;
    }

    @Override
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public void setSubTitleColor(int subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    @Override
    public void setSubTitleFontSize(int subTitleFontSize) {
        this.subTitleFontSize = subTitleFontSize;
    }

    @Override
    public void setSubTitleFontStyle(TextElementStyleType fontStyle) {
        this.subTitleStyleType = fontStyle;
    }

    /**
     * A value of 0 means no limit, matching SUBTITLE_TEXT_MAX_LINES_UNLIMITED.
     */
    @Override
    public void setSubTitleMaxNumOfLines(int maxNumOfLines) {
        this.subTitleMaxNumOfLines = maxNumOfLines;
    }

}

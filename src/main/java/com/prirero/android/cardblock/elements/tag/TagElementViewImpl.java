/*
 * Builds an Android card element that shows an optional bold title above a horizontally scrolling
 * row of tag chips, and keeps the chips' colours in step with each tag's selected state. setupView
 * stores the parent and hands the card config to the presenter. The title, list and flag fields
 * that getView reads are set only through this class's enable, disable and set methods, so those
 * calls must come before the first getView. getView builds the view tree once and caches it. A
 * chip click runs the tag's script URL, may make that tag the single selected one, then repaints
 * every chip.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import util.ViewUtils;

public class TagElementViewImpl extends CardElementImpl<TagElementConfig> implements TagElementContract.TagElementView {

    /**
     * Title margins in dp, converted to pixels with ViewUtils.dpToPx when the title is built; the
     * 8 dp bottom margin leaves a gap above the tag row.
     */
    private static final int TITLE_TEXT_LEFT_MARGIN_DP = 8;
    private static final int TITLE_TEXT_TOP_MARGIN_DP = 0;
    private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 0;
    private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 8;
    /**
     * Width in dp of the empty spacer views placed before the first chip and after the last, so
     * the row is inset 8 dp at both ends even when scrolled.
     */
    private static final int TAGS_LIST_HORIZONTAL_PADDING = 8;
    private static final int HORIZONTAL_SCROLL_RIGHT_MARGIN_DP = 0;
    /**
     * Top gap under the title; HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP replaces it when no title
     * is shown.
     */
    private static final int HORIZONTAL_SCROLL_TOP_MARGIN_DP = 8;
    private static final int HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_LEFT_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP = 0;
    private static final int HORIZONTAL_LIST_TOP_PADDING = 0;
    private static final int HORIZONTAL_LIST_LEFT_PADDING = 0;
    private static final int HORIZONTAL_LIST_RIGHT_PADDING = 0;
    private static final int HORIZONTAL_LIST_BOTTOM_PADDING = 0;
    public static final String DEFAULT_TITLE_COLOR = "#808080";
    private static final String DEFAULT_TAG_STROKE_COLOR = "#f4511e";
    private static final String DEFAULT_TAG_BACKGROUND_COLOR = "#f4511e";
    /**
     * Fill for unselected chips, so only their stroke outline is visible.
     */
    private static final String TRANSPARENT_COLOR = "#00000000";

    /**
     * Elements existing on the view
     */
    private RelativeLayout mainContainer;
    /**
     * Holds the single horizontal LinearLayout of chips, since a HorizontalScrollView accepts only
     * one direct child.
     */
    private HorizontalScrollView horizontalScrollView;
    /**
     * Insertion order keeps chips in list order; filled once in initTagsMap and never cleared, and
     * elements that are equal as keys share one entry.
     */
    private LinkedHashMap<TagElementImpl, TagView> tagsMap = new LinkedHashMap<>();

    /**
     * Presenter used in the MVP pattern
     */
    private TagElementPresenterImpl tagElementPresenter;

    /**
     * Keeps data of the element
     */
    private String title;
    /**
     * Selection is stored in these element objects through selected(), and the chip colours are
     * read back from them.
     */
    private List<TagElementImpl> tagElements;


    /**
     * Must be set before the first getView, because setContainerMarginEventually reads it without
     * a null check.
     */
    private CardElementMargin cardElementMargin;

    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    /**
     * All three flags start false. Title and list are read only while getView first builds the
     * tree, but isSelectable is read on every click.
     */
    private boolean isTitleEnabled;
    private boolean isListEnabled;
    private boolean isSelectable;

    public TagElementViewImpl() {
        // The presenter gets this view so it can drive the enable and set callbacks below.
        tagElementPresenter = new TagElementPresenterImpl(this);
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.TAG;
    }

    @Override
    public void setupView(View parentView) {
        // Every build step takes its Context from this parent, so setupView has to run before
        // getView.
        setParent(parentView);

        tagElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    @Override
    public void setBackgroundColor(int color) {

    }

    @Override
    public View getView() {
        // On later calls the cached tree is reused and only detached from its previous parent,
        // because a View that already has a parent cannot be added to another ViewGroup.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            // The container and scroll view must exist first, since the next steps set the
            // container's params, add the title to it and put the list into the scroll view.
            initContainer();
            setContainerMarginEventually();
            addTitleEventually();
            addElementsEventually();
        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();

        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_tag_list_main_layout);

        horizontalScrollView = new HorizontalScrollView(context);
        RelativeLayout.LayoutParams horizontalScrollLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Places the row under the title by id; when no title is added,
        // updateHorizontalScrollViewMargin swaps these params for ones without this rule.
        horizontalScrollLP.addRule(RelativeLayout.BELOW, R.id.cb_tag_list_title);
        horizontalScrollLP.setMargins(
                ViewUtils.dpToPx(HORIZONTAL_SCROLL_LEFT_MARGIN_DP),
                ViewUtils.dpToPx(HORIZONTAL_SCROLL_TOP_MARGIN_DP),
                ViewUtils.dpToPx(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP),
                ViewUtils.dpToPx(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP)
        );
        horizontalScrollView.setLayoutParams(horizontalScrollLP);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        horizontalScrollView.setFocusable(true);
        horizontalScrollView.setFocusableInTouchMode(true);

        // Added before the title, so the row's vertical position comes from the BELOW rule rather
        // than from child order.
        mainContainer.addView(horizontalScrollView);
    }

    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        // LinearLayout params, so the container is laid out correctly only inside a LinearLayout
        // parent; the card margins are dp values converted to pixels.
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        containerLayoutParams.setMargins(
                ViewUtils.dpToPx(cardElementMargin.getLeftMargin()),
                ViewUtils.dpToPx(cardElementMargin.getTopMargin()),
                ViewUtils.dpToPx(cardElementMargin.getRightMargin()),
                ViewUtils.dpToPx(cardElementMargin.getBottomMargin())
        );
        mainContainer.setLayoutParams(containerLayoutParams);
    }

    public void addTitleEventually() {
        if (isTitleEnabled) {
            TextView titleTextView = initTitle();
            mainContainer.addView(titleTextView);
        } else {
            // Without a title the row moves to the top of the container: fresh params drop the
            // BELOW rule and use a 0 dp top margin instead of 8 dp.
            updateHorizontalScrollViewMargin();
        }
    }

    private void updateHorizontalScrollViewMargin() {
        Context context = parent.getContext();
        RelativeLayout.LayoutParams horizontalScrollLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        horizontalScrollLP.setMargins(
                ViewUtils.dpToPx(HORIZONTAL_SCROLL_LEFT_MARGIN_DP),
                ViewUtils.dpToPx(HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP),
                ViewUtils.dpToPx(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP),
                ViewUtils.dpToPx(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP)
        );
        horizontalScrollView.setLayoutParams(horizontalScrollLP);
    }

    private TextView initTitle() {
        Context context = parent.getContext();

        TextView titleTextView = new TextView(context);
        titleTextView.setId(R.id.cb_tag_list_title);
        titleTextView.setText(title);
        titleTextView.setTextColor(themeHelper.parseColorOrNull(DEFAULT_TITLE_COLOR));
        titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Pinned to the left edge with an 8 dp left inset.
        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleLayoutParams.setMargins(
                ViewUtils.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP),
                ViewUtils.dpToPx(TITLE_TEXT_TOP_MARGIN_DP),
                ViewUtils.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP),
                ViewUtils.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP)
        );
        titleTextView.setLayoutParams(titleLayoutParams);

        return titleTextView;
    }

    public void addElementsEventually() {
        // With the list disabled, the scroll view stays empty and no chips or click handlers are
        // created.
        if (isListEnabled) {
            LinearLayout tagsList = initList();
            horizontalScrollView.addView(tagsList);
        }
    }

    private LinearLayout initList() {
        Context context = parent.getContext();

        LinearLayout tagsList = new LinearLayout(context);
        tagsList.setOrientation(LinearLayout.HORIZONTAL);
        tagsList.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        tagsList.setPadding(
                ViewUtils.dpToPx(HORIZONTAL_LIST_LEFT_PADDING),
                ViewUtils.dpToPx(HORIZONTAL_LIST_TOP_PADDING),
                ViewUtils.dpToPx(HORIZONTAL_LIST_RIGHT_PADDING),
                ViewUtils.dpToPx(HORIZONTAL_LIST_BOTTOM_PADDING)
        );

        // The map is filled here, so it stays empty unless the list is enabled; click repaints
        // iterate this map.
        initTagsMap();

        // Add the left space
        View leftSpace = new View(context);
        leftSpace.setLayoutParams(new LinearLayout.LayoutParams(
                ViewUtils.dpToPx(TAGS_LIST_HORIZONTAL_PADDING),
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        tagsList.addView(leftSpace);

        // Map values come out in list order between the two spacers.
        for (TagView tagView : tagsMap.values()) {
            tagsList.addView(tagView);
        }

        // Add the right space
        View rightSpace = new View(context);
        rightSpace.setLayoutParams(new LinearLayout.LayoutParams(
                ViewUtils.dpToPx(TAGS_LIST_HORIZONTAL_PADDING),
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        tagsList.addView(rightSpace);

        return tagsList;
    }

    private void initTagsMap() {
        Context context = parent.getContext();

        // Each element gets one chip with its label, its colours for the current selected state,
        // and a click handler if it has an action.
        for (final TagElementImpl tagElement : tagElements) {
            TagView tagTextView = new TagView(context);
            tagTextView.setText(tagElement.getLabel());
            setTagBackgroundAndStrokeColor(tagTextView, tagElement);
            setTagAction(tagTextView, tagElement);
            tagsMap.put(tagElement, tagTextView);
        }
    }

    /**
     * Selected chips use the selected text colour and are filled and stroked with the tag's
     * backgroundColor. Unselected chips use the default text colour, a transparent fill and a
     * stroke in that same colour. For example, backgroundColor "#2196f3" gives a solid chip when
     * selected and a 2 dp outline when not. A null or empty value falls back to the defaults, and
     * any other value is parsed with DEFAULT_TAG_BACKGROUND_COLOR passed as the fallback.
     */
    private void setTagBackgroundAndStrokeColor(TagView tagTextView, TagElementImpl tagElement) {
        String tagBackgroundColor = tagElement.getBackgroundColor();

        if (tagElement.isSelected()) {
            int textSelectedColor = themeHelper.parseColorOrNull(tagElement.getTextSelectedColor());
            tagTextView.setTextColor(textSelectedColor);

            if (tagBackgroundColor == null || tagBackgroundColor.isEmpty()) {
                tagTextView.setTagBackgroundColor(themeHelper.parseColorOrNull(DEFAULT_TAG_BACKGROUND_COLOR));
                tagTextView.setTagStrokeColor(themeHelper.parseColorOrNull(DEFAULT_TAG_STROKE_COLOR));
            } else {
                tagTextView.setTagBackgroundColor(themeHelper.parseColor(
                        tagBackgroundColor,
                        Color.parseColor(DEFAULT_TAG_BACKGROUND_COLOR)
                ));
                tagTextView.setTagStrokeColor(themeHelper.parseColor(
                        tagBackgroundColor,
                        Color.parseColor(DEFAULT_TAG_BACKGROUND_COLOR)
                ));
            }
        } else {
            int textDefaultColor = themeHelper.parseColorOrNull(tagElement.getTextDefaultColor());
            tagTextView.setTextColor(textDefaultColor);
            tagTextView.setTagBackgroundColor(themeHelper.parseColorOrNull(TRANSPARENT_COLOR));

            if (tagBackgroundColor == null || tagBackgroundColor.isEmpty()) {
                tagTextView.setTagStrokeColor(themeHelper.parseColorOrNull(DEFAULT_TAG_STROKE_COLOR));
            } else {
                tagTextView.setTagStrokeColor(themeHelper.parseColor(
                        tagBackgroundColor,
                        Color.parseColor(DEFAULT_TAG_BACKGROUND_COLOR)
                ));
            }


        }
    }

    /**
     * Tags without an action get no listener, so tapping them can neither run a script nor change
     * the selection.
     */
    private void setTagAction(TagView tagView, final TagElementImpl tagElement) {
        final ActionElementImpl actionElement = tagElement.getAction();
        if (actionElement != null) {
            setActionClickListener(tagView, tagElement, actionElement);
        }
    }

    public void setActionClickListener(TagView tagTextView, final TagElementImpl tagElement, final ActionElementImpl actionElement) {
        // Order matters here: selection is changed before the repaint so the previously selected
        // chip loses its fill in the same click.
        tagTextView.setOnClickListener(view -> {
            runScript(actionElement);
            changeSelectableStatus(tagElement);
            updateTagsBackgroundColor();
        });
    }

    private void runScript(ActionElementImpl actionElement) {
        List<String> uriArguments = new ArrayList<>();
        uriArguments.add("prirero://runscript?{\"path\":\"" + actionElement.getActionPath() + "\",\"params\":" + actionElement.getActionParams() + "}");
        ViewUtils.openUrls(uriArguments);
    }

    private void changeSelectableStatus(TagElementImpl tagElement) {
        // Single selection: every element is cleared and then the clicked one is set, so clicking
        // the selected tag keeps it selected. When not selectable, nothing changes and the repaint
        // redraws the same colours.
        if (isSelectable) {
            for (TagElementImpl tagButtonItem : tagElements) {
                tagButtonItem.selected(false);
            }

            tagElement.selected(true);
        }
    }

    private void updateTagsBackgroundColor() {
        // Every chip is redrawn from its own element's state, not only the clicked one.
        for (TagElementImpl tag : tagsMap.keySet()) {
            setTagBackgroundAndStrokeColor(tagsMap.get(tag), tag);
        }
    }

    /**
     * After getView has built the tree, changing the title or list flags no longer affects the
     * displayed view.
     */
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
    public void enableList() {
        isListEnabled = true;
    }

    @Override
    public void disableList() {
        isListEnabled = false;
    }

    /**
     * The list is stored as given. Selection changes iterate this list, while repaints iterate the
     * map built from the list that was set when the view was built.
     */
    @Override
    public void setList(List<TagElementImpl> tagElements) {
        this.tagElements = tagElements;
    }

    @Override
    public void enableSelectable() {
        isSelectable = true;
    }

    @Override
    public void disableSelectable() {
        isSelectable = false;
    }

}

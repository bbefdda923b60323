/*
 * Builds the view for a carousel card element and returns it. The constructor creates a presenter
 * bound to this view, and setupView hands it the element config. The view-contract setters store
 * flags, texts, styles, sizes, child block infos, margin and background. The first getView builds
 * a RelativeLayout tree from those fields: an optional header holding a title and a detail label,
 * then an optional pager container whose ViewPager shows one page per child block. Later getView
 * calls detach and return the same tree, so the stored fields are read only once. setupView must
 * run before getView, because the build reads parent and the stored margin.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

import util.DimensionUtils;
import o.ReflectionHelper;
import o.IntArrayHolder;
import o.MkdirsSafeConfig;
import common.PagerContainer;

/**
 * Every field below is only a holding value until the first getView. After that the built views
 * are reused, so later setter calls do not change what is shown.
 */
public class CarouselElementViewImpl extends CardElementImpl<CarouselElementConfig>
        implements CarouselElementContract.CarouselElementView {

    /**
     * All spacing constants are in dp and are converted with DimensionUtils.dpToPx when used.
     */
    private static final int CARD_PAGE_MARGIN_TOP_DP = 8;
    private static final int CARD_PAGE_MARGIN_LEFT_DP = 0;
    private static final int CARD_PAGE_MARGIN_RIGHT_DP = 0;
    private static final int CARD_PAGE_MARGIN_BOTTOM_DP = 8;

    private static final int DETAIL_LABEL_TOP_MARGIN_DP = 0;
    private static final int DETAIL_LABEL_LEFT_MARGIN_DP = 8;
    private static final int DETAIL_LABEL_RIGHT_MARGIN_DP = 0;
    private static final int DETAIL_LABEL_BOTTOM_MARGIN_DP = 0;

    private static final int TITLE_TOP_MARGIN_DP = 0;
    private static final int TITLE_LEFT_MARGIN_DP = 0;
    private static final int TITLE_RIGHT_MARGIN_DP = 8;
    private static final int TITLE_BOTTOM_MARGIN_DP = 0;

    private static final int TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP = 0;
    private static final int TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP = 8;
    private static final int TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP = 8;
    private static final int TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP = 8;

    /**
     * Gap in dp between adjacent pages, passed to ViewPager.setPageMargin in setAdapterEventually.
     */
    private static final int PAGE_MARGIN_DP = 8;

    private static final int PAGER_TOP_PADDING_DP = 0;
    /**
     * The side padding, combined with setClipToPadding(false) on the pager container, leaves room
     * where neighbouring pages can show at the edges.
     */
    private static final int PAGER_LEFT_PADDING_DP = 8;
    private static final int PAGER_RIGHT_PADDING_DP = 8;
    private static final int PAGER_BOTTOM_PADDING_DP = 0;

    private static final int PAGER_TOP_MARGIN_DP = 0;
    private static final int PAGER_LEFT_MARGIN_DP = 0;
    private static final int PAGER_RIGHT_MARGIN_DP = 0;
    private static final int PAGER_BOTTOM_MARGIN_DP = 0;
    /**
     * Replaced wholesale by setChilds. If it is never set, the empty default makes
     * initBlockCreators produce no pages.
     */
    private List<CardBlockInfo> cardBlockInfos = new ArrayList<>();
    /**
     * The same list instance is cleared and refilled by initBlockCreators and then given to the
     * pager adapter.
     */
    private ArrayList<CardBlockCreator> blockCreators = new ArrayList<>();

    private CarouselElementContract.CarouselElementPresenter carouselPresenter;

    private CarouselElementPagerAdapter carouselElementPagerAdapter;


    /**
     * All flags default to false, so nothing optional is added to the tree unless the matching
     * enable method ran before the first getView.
     */
    private boolean isTitleEnabled;
    private boolean isDetailEnabled;
    private boolean isDetailActionEnabled;
    private boolean isPagerContainerEnabled;


    private String title;
    private String detailLabel;


    private CarouselElementContract.CarouselDetailAction detailAction;

    /**
     * Stays null until the first getView; a non-null value tells getView the tree is already
     * built.
     */
    private RelativeLayout mainContainer;
    /**
     * Exists only when the title or the detail is enabled. addTitleEventually and
     * addDetailEventually add into it and rely on that same condition.
     */
    private RelativeLayout titleAndDetailContainer;


    private TextElementStyleType titleFontStyle;
    private int titleFontSize;
    private int titleFontColor;

    private TextElementStyleType detailLabelFontStyle;
    private int detailLabelFontSize;
    private int detailLabelFontColor;

    /**
     * Passed unchanged to the pager adapter as the card weight.
     */
    private double childWeight;
    /**
     * In dp. A value above zero gives the pager a fixed height; zero or less lets it wrap its
     * content.
     */
    private int childHeight;

    private int backgroundColor;
    /**
     * Must be set before the first getView, because setContainerMarginEventually dereferences it
     * without a null check.
     */
    private CardElementMargin cardElementMargin;

    /**
     * The presenter receives this view and is configured later, in setupView.
     */
    public CarouselElementViewImpl() {
        carouselPresenter = new CarouselElementPresenterImpl(this);
    }

    @Override
    public void setupView(View parent) {
        // parent must be stored first; every build step takes its Context from it.
        setParent(parent);
        CarouselElementConfig carouselElementConfig = getCardElementConfig();
        carouselPresenter.setup(carouselElementConfig);
    }


    /**
     * Builds in a fixed order: the container first, because every other step adds to it; the
     * header before the title and detail that go into it; the pager before the adapter, which
     * finds the pager by id. On later calls the same container is only detached, since adding a
     * view that already has a parent throws IllegalStateException.
     */
    @Override
    public View getView() {
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setContainerMarginEventually();
            addTitleAndDetailContainerEventually();
            addTitleEventually();
            addDetailEventually();
            addPagerContainerEventually();
            setAdapterEventually();
        }

        return mainContainer;
    }

    /**
     * Lets the caller add the reused container to a new parent.
     */
    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    /**
     * Runs a reflective check, then creates the root container. Any throwable, checked or not,
     * leaves through sneakyThrow, so a failed check means no container is built.
     */
    public void initContainer() {
        try {
            // Reflective consistency check; on a mismatch a toast with a null context is shown, which throws.
            consistencyCheck:
            {
                // The stored timestamp counts as expired when it is -1 or more than 1919 ms older
                // than SystemClock.elapsedRealtime.
                boolean cacheExpired;
                try {
                    long checkedAt = ((Class) ReflectionHelper.loadClass(37 - Drawable.resolveOpacity(0, 0),
                            (char) (android.os.Process.myTid() >> 22),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 142))
                            .getField("AudioAttributesCompatParcelizer").getLong(null);
                    cacheExpired = checkedAt == -1L
                            || checkedAt + 1919L < (Long) Class.forName("android.os.SystemClock")
                            .getDeclaredMethod("elapsedRealtime").invoke(null);
                } catch (Exception e) {
                    // Any reflection failure here turns into a bare RuntimeException without a
                    // cause.
                    throw new RuntimeException();
                }

                // Holds two entries whose first int elements are compared below. If the timestamp
                // is fresh, they are read from a static field; otherwise they are recomputed and
                // stored again.
                Object[] checksums;
                if (!cacheExpired) {
                    float length = PointF.length(0.0F, 0.0F);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    checksums = (Object[]) ((Class) ReflectionHelper.loadClass((length > 0.0F ? 1
                            : length == 0.0F ? 0 : -1) + 37,
                            (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 142)).getField("write").get(null);
                } else {
                    Context context = (Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // With no application context the check is skipped entirely, and the container
                    // is still created.
                    if (context == null) {
                        break consistencyCheck;
                    }
                    int identityHashCode = System.identityHashCode(this);
                    try {
                        // The reflective method takes (Context, int), so the application context
                        // goes in slot 0 and this object's identity hash in slot 1.
                        Object[] arguments = new Object[2];
                        arguments[1] = identityHashCode;
                        arguments[0] = context;
                        float firstComplex = TypedValue.complexToFloat(0);
                        float secondComplex = TypedValue.complexToFloat(0);
                        checksums = (Object[]) ((Class) ReflectionHelper.loadClass((firstComplex
                                > 0.0F ? 1 : firstComplex == 0.0F ? 0 : -1) + 37,
                                (char) (secondComplex > 0.0F ? 1 : secondComplex == 0.0F ? 0 : -1),
                                142 - View.combineMeasuredStates(0, 0)))
                                .getMethod("IconCompatParcelizer", Context.class, int.class).invoke(null, arguments);
                    } catch (Throwable e) {
                        // Method.invoke wraps failures in InvocationTargetException, so its cause
                        // is rethrown to surface the real error.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ReflectionHelper.loadClass(Color.rgb(0, 0, 0) + 16777253,
                            (char) (ViewConfiguration.getEdgeSlop() >> 16),
                            141 - ExpandableListView.getPackedPositionChild(0L))).getField("write").set(null, checksums);
                    long now;
                    try {
                        now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                                .invoke(null);
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // The timestamp is stored after the checksums, so calls within the next 1919
                    // ms take the cached branch.
                    Long checkedAt = now;
                    ((Class) ReflectionHelper.loadClass(android.os.Process.getGidForName("") + 38,
                            (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                            View.resolveSizeAndState(0, 0, 0) + 142)).getField("AudioAttributesCompatParcelizer")
                            .set(null, checkedAt);
                }

                // Equal values skip the block, and the container is built normally.
                int secondChecksum = ((int[]) checksums[1])[0];
                int firstChecksum = ((int[]) checksums[0])[0];
                if (firstChecksum != secondChecksum) {
                    new IntArrayHolder(firstChecksum, secondChecksum, MkdirsSafeConfig.DEFAULT);
                    // Trace: firstChecksum * lastIndex is a product of two consecutive ints, so it
                    // is even, and the index on the Toast line is always -1. For firstChecksum 3,
                    // values[2] is set, then values[-1] throws ArrayIndexOutOfBoundsException. For
                    // 0, values[-1] already throws on the previous line. A negative value throws
                    // NegativeArraySizeException here.
                    int[] values = new int[firstChecksum];
                    int lastIndex = firstChecksum - 1;
                    values[lastIndex] = 1;
                    Toast.makeText(null, values[firstChecksum * lastIndex % 2 - 1], 1).show();
                }
            }
            // The fixed id lets later lookups find this container.
            mainContainer = new RelativeLayout(parent.getContext());
            mainContainer.setId(R.id.cb_carousel_container);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's
            // definite-exit check.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Converts each dp margin of cardElementMargin to px, then applies the margins and the
     * background colour to the root container.
     */
    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(
                DimensionUtils.dpToPx(cardElementMargin.getLeftMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getTopMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getRightMargin()),
                DimensionUtils.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(containerParams);
        mainContainer.setBackgroundColor(backgroundColor);
    }

    /**
     * The header sits at the top of the root container, with 8 dp left, right and bottom margins.
     * It is created only if at least one of title or detail is enabled.
     */
    public void addTitleAndDetailContainerEventually() {
        Context context = parent.getContext();
        if (isTitleEnabled || isDetailEnabled) {
            titleAndDetailContainer = new RelativeLayout(context);
            titleAndDetailContainer.setId(R.id.cb_carousel_title_detail_container);

            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            containerParams.setMargins(DimensionUtils.dpToPx(TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP));

            titleAndDetailContainer.setLayoutParams(containerParams);

            mainContainer.addView(titleAndDetailContainer);
        }
    }

    /**
     * Adds the single-line title into the header, truncated with an ellipsis at the end. It is
     * added only when the title is enabled, which also guarantees the header exists.
     */
    public void addTitleEventually() {
        Context context = parent.getContext();
        if (isTitleEnabled) {
            TextView titleLable = new TextView(context);
            titleLable.setId(R.id.cb_carousel_title);
            titleLable.setTextColor(titleFontColor);
            // TextView.setTextSize(float) uses sp units, so the stored size is read as sp.
            titleLable.setTextSize(titleFontSize);
            titleLable.setSingleLine(true);
            titleLable.setEllipsize(TextUtils.TruncateAt.END);
            // A null titleFontStyle throws NullPointerException at this switch.
            switch (titleFontStyle) {
                case NORMAL:
                    titleLable.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
                case ITALIC:
                    titleLable.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    titleLable.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                // BOLD, and any style without its own case, renders bold, so the title is bold by
                // default.
                default:
                    titleLable.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
            }

            RelativeLayout.LayoutParams titleLableParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleLableParams.setMargins(
                    DimensionUtils.dpToPx(TITLE_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(TITLE_BOTTOM_MARGIN_DP));
            titleLableParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleLableParams.addRule(RelativeLayout.CENTER_VERTICAL);

            // The title sits left of the detail label, so a long title ellipsizes before reaching
            // it. The detail is added later, but RelativeLayout resolves the id at layout time.
            if (isDetailEnabled) {
                titleLableParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_carousel_detail_lable);
            }

            titleLable.setLayoutParams(titleLableParams);

            titleLable.setText(title);

            titleAndDetailContainer.addView(titleLable);
        }
    }

    /**
     * Adds the single-line, right-aligned detail label. Unlike the title, it falls back to a
     * normal typeface and does not ellipsize.
     */
    public void addDetailEventually() {
        Context context = parent.getContext();
        if (isDetailEnabled) {
            TextView detailLable = new TextView(context);
            detailLable.setId(R.id.cb_carousel_detail_lable);
            detailLable.setTextSize(detailLabelFontSize);
            detailLable.setSingleLine(true);

            // A null detailLabelFontStyle throws NullPointerException here.
            switch (detailLabelFontStyle) {
                case ITALIC:
                    detailLable.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    detailLable.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                case BOLD:
                    detailLable.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                default:
                    detailLable.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }

            RelativeLayout.LayoutParams detailLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            detailLayoutParams.setMargins(
                    DimensionUtils.dpToPx(DETAIL_LABEL_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(DETAIL_LABEL_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(DETAIL_LABEL_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(DETAIL_LABEL_BOTTOM_MARGIN_DP));
            detailLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            detailLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            detailLable.setLayoutParams(detailLayoutParams);

            detailLable.setText(detailLabel);

            detailLable.setTextColor(detailLabelFontColor);

            // The click handler is attached only when the action is enabled; otherwise the label
            // is plain text.
            if (isDetailActionEnabled) {
                setActionClickListener(detailLable, detailAction);
            }

            titleAndDetailContainer.addView(detailLable);
        }
    }

    private void setActionClickListener(View view, CarouselElementContract.CarouselDetailAction action) {
        view.setOnClickListener((View v) -> {
            ArrayList<String> actions = new ArrayList<>();
            actions.add("prirero://runscript?"
                    + "{\"path\":\""
                    + action.getActionPath()
                    + "\",\"params\":"
                    + action.getActionParams()
                    + "}");
            DimensionUtils.run(actions);
        });
    }

    /**
     * Adds the pager container below the header id. If childHeight is positive, for example 200,
     * its height is dpToPx(200); otherwise it wraps its content.
     */
    public void addPagerContainerEventually() {
        Context context = parent.getContext();
        if (isPagerContainerEnabled) {
            PagerContainer pagerContainer = new PagerContainer(context);
            pagerContainer.setId(R.id.cb_carousel_pager_container);
            RelativeLayout.LayoutParams containerParams;
            if (childHeight > 0) {
                containerParams = new RelativeLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                        DimensionUtils.dpToPx(childHeight));
            } else {
                containerParams = new RelativeLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                        ViewPager.LayoutParams.WRAP_CONTENT);
            }
            containerParams.addRule(RelativeLayout.BELOW, R.id.cb_carousel_title_detail_container);

            containerParams.setMargins(
                    DimensionUtils.dpToPx(PAGER_LEFT_MARGIN_DP),
                    DimensionUtils.dpToPx(PAGER_TOP_MARGIN_DP),
                    DimensionUtils.dpToPx(PAGER_RIGHT_MARGIN_DP),
                    DimensionUtils.dpToPx(PAGER_BOTTOM_MARGIN_DP));

            pagerContainer.setLayoutParams(containerParams);
            // With clipping to padding off, pages can draw into the 8 dp side padding.
            pagerContainer.setClipToPadding(false);
            pagerContainer.setPadding(
                    DimensionUtils.dpToPx(PAGER_LEFT_PADDING_DP),
                    DimensionUtils.dpToPx(PAGER_TOP_PADDING_DP),
                    DimensionUtils.dpToPx(PAGER_RIGHT_PADDING_DP),
                    DimensionUtils.dpToPx(PAGER_BOTTOM_PADDING_DP));

            WrapContentHeightViewPager carouselElementViewPager = new WrapContentHeightViewPager(context);
            FrameLayout.LayoutParams pageLayoutParams;
            // The pager's height mode mirrors the container's. A fixed height disables
            // wrap-content measuring and fills the container; otherwise the pager measures its
            // content height.
            if (childHeight > 0) {
                carouselElementViewPager.disableHeightWrapContent();
                pageLayoutParams = new FrameLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                        ViewPager.LayoutParams.MATCH_PARENT);
            } else {
                carouselElementViewPager.enableHeightWrapContent();
                pageLayoutParams = new FrameLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                        ViewPager.LayoutParams.WRAP_CONTENT);
            }
            carouselElementViewPager.setId(R.id.cb_carousel_view_pager);

            pageLayoutParams.setMargins(
                    DimensionUtils.dpToPx(CARD_PAGE_MARGIN_LEFT_DP),
                    DimensionUtils.dpToPx(CARD_PAGE_MARGIN_TOP_DP),
                    DimensionUtils.dpToPx(CARD_PAGE_MARGIN_RIGHT_DP),
                    DimensionUtils.dpToPx(CARD_PAGE_MARGIN_BOTTOM_DP));

            carouselElementViewPager.setLayoutParams(pageLayoutParams);

            // The pager is both registered with the container and added as its child.
            pagerContainer.setViewPager(carouselElementViewPager);

            pagerContainer.addView(carouselElementViewPager);

            mainContainer.addView(pagerContainer);
        }
    }

    /**
     * Attaches an adapter only when the pager container is enabled and the pager was found by id,
     * so with no pager the blocks are never created.
     */
    public void setAdapterEventually() {
        ViewPager carouselPager = mainContainer.findViewById(R.id.cb_carousel_view_pager);

        if (isPagerContainerEnabled && carouselPager != null) {
            initBlockCreators();
            carouselElementPagerAdapter = new CarouselElementPagerAdapter(blockCreators);
            carouselElementPagerAdapter.setCardWeight(childWeight);
            carouselElementPagerAdapter.setCardHeight(childHeight);
            carouselPager.setAdapter(carouselElementPagerAdapter);
            // The offscreen limit equals the page count, for example 5 with five child blocks, so
            // every page stays alive instead of being recreated while swiping.
            carouselPager.setOffscreenPageLimit(carouselElementPagerAdapter.getCount());
            carouselPager.setPageMargin(DimensionUtils.dpToPx(PAGE_MARGIN_DP));
            // With clipChildren off, pages can draw outside the pager's bounds into the
            // surrounding padding.
            carouselPager.setClipChildren(false);
        }
    }

    /**
     * During the build, mainContainer is already set, so getView only runs its detach branch. The
     * container has no parent yet, so it is simply returned as the source of the inflater's
     * Context.
     */
    public void initBlockCreators() {
        blockCreators.clear();
        LayoutInflater inflater = LayoutInflater.from(getView().getContext());
        for (CardBlockInfo cardBlockInfo : cardBlockInfos) {
            // Each block gets its own freshly inflated root, with no parent attached, and a newly
            // generated view id.
            ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.card_carousel_element, null);
            CardBlockCreator cardBlockCreator = (CardBlockCreator) cardBlockInfo.getNewBlockCreator()
                    .createNewBlockView(parent, View.generateViewId())
                    .withUpdatedBlockInfo(cardBlockInfo);
            blockCreators.add(cardBlockCreator);
        }
    }

    /**
     * The title and detail flags are read only during the first getView.
     */
    @Override
    public void disableTitle() {
        this.isTitleEnabled = false;
    }

    @Override
    public void enableTitle() {
        this.isTitleEnabled = true;
    }

    @Override
    public void enablePagerContainer() {
        this.isPagerContainerEnabled = true;
    }

    @Override
    public void disablePagerContainer() {
        this.isPagerContainerEnabled = false;
    }

    /**
     * Stored for the adapter; it is not used in this view's own layout.
     */
    @Override
    public void setChildWeight(double childWeight) {
        this.childWeight = childWeight;
    }

    /**
     * In dp; see the childHeight field for how values at or below zero are treated.
     */
    @Override
    public void setChildHeight(int childHeight) {
        this.childHeight = childHeight;
    }

    @Override
    public void enableDetail() {
        this.isDetailEnabled = true;
    }

    @Override
    public void disableDetail() {
        this.isDetailEnabled = false;
    }

    @Override
    public void setDetailLabel(String detailLable) {
        this.detailLabel = detailLable;
    }

    @Override
    public void setDetailLabelColor(int detailLabelColor) {
        this.detailLabelFontColor = detailLabelColor;
    }

    @Override
    public void setDetailLabelFontSize(int detailLabelFontSize) {
        this.detailLabelFontSize = detailLabelFontSize;
    }

    @Override
    public void setDetailLabelFontStyle(TextElementStyleType detailLabelFontStyle) {
        this.detailLabelFontStyle = detailLabelFontStyle;
    }

    @Override
    public void enableDetailAction() {
        this.isDetailActionEnabled = true;
    }

    @Override
    public void disableDetailAction() {
        this.isDetailActionEnabled = false;
    }

    /**
     * Used only if the detail action is enabled when the header is built.
     */
    @Override
    public void setDetailAction(CarouselElementContract.CarouselDetailAction action) {
        this.detailAction = action;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleColor(int titleTextColor) {
        this.titleFontColor = titleTextColor;
    }

    @Override
    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType titleFontStyle) {
        this.titleFontStyle = titleFontStyle;
    }

    /**
     * Stores the caller's list reference. It is read once, when the pages are created on the first
     * getView.
     */
    @Override
    public void setChilds(List<CardBlockInfo> childBlocksInfo) {
        this.cardBlockInfos = childBlocksInfo;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Required before the first getView; see the cardElementMargin field.
     */
    @Override
    public void setMargin(CardElementMargin margin) {
        this.
                cardElementMargin = margin;
    }

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is unchecked after
        // erasure. So any throwable, including checked ones, leaves without a declaration or a
        // ClassCastException.
        throw (T) thrown;
    }

}

package com.prirero.android.ui.views.agenda;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of page titles for a ViewPager. The current page's title sits in the middle in the
 * selected colour, its neighbours towards the edges in the text colour, and a footer line runs
 * along the bottom. The titles follow the pager while it scrolls, and the pager's page events are
 * passed on to the listener set here.
 */
public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /** What is drawn under the selected title; None draws nothing there. */
    public enum IndicatorStyle {
        None
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint footerPaint = new Paint();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;
    private IndicatorStyle footerIndicatorStyle = IndicatorStyle.None;
    private float titlePadding;
    private int textColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private int currentPage;
    private float pageOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
        footerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
    }

    /** Follows this pager from now on; the titles come from its adapter's page titles. */
    public void setViewPager(ViewPager viewPager) {
        if (pager == viewPager) {
            return;
        }
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        pageOffset = 0;
        invalidate();
    }

    /** The pager's page events reach this listener after the indicator has moved. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        listener = pageChangeListener;
    }

    /** Space kept between a title and the view's edges, and above the footer line. */
    public void setTitlePadding(float padding) {
        titlePadding = padding;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setFooterColor(int color) {
        footerPaint.setColor(color);
        invalidate();
    }

    public void setFooterIndicatorStyle(IndicatorStyle style) {
        footerIndicatorStyle = style;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent + titlePadding * 2
                + footerPaint.getStrokeWidth() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float footerWidth = footerPaint.getStrokeWidth();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawLine(0, bottom - footerWidth / 2, getWidth(), bottom - footerWidth / 2, footerPaint);
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Pages are half the width apart, so the current title is centred and each neighbour
        // starts at an edge; the page closest to the centre is the selected one.
        float half = getWidth() / 2f;
        float position = currentPage + pageOffset;
        int selected = Math.round(position);
        float baseline = bottom - footerWidth - titlePadding - textPaint.getFontMetrics().descent;
        for (int page = 0; page < adapter.getCount(); page++) {
            float centre = half + (page - position) * half;
            if (centre < -half || centre > getWidth() + half) {
                continue;
            }
            CharSequence title = adapter.getPageTitle(page);
            String text = title == null ? "" : title.toString();
            float textHalf = textPaint.measureText(text) / 2;
            // Titles near an edge are pushed in so that they stay whole on screen.
            centre = Math.max(centre, titlePadding + textHalf);
            centre = Math.min(centre, getWidth() - titlePadding - textHalf);
            textPaint.setColor(page == selected ? selectedColor : textColor);
            canvas.drawText(text, centre, baseline, textPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While the pager settles, onPageScrolled moves the titles; a jump without scrolling
        // moves them here.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}

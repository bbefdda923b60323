/*
 * Horizontal strip of themed filter chips for the event list. setup builds one TextView per
 * FilterType, tags it with its type, hides the TESTING chip and selects ALL. A shared click
 * listener moves the selection by comparing each chip's tag with selectedFilter and notifies the
 * registered FilterListener only when the selection actually changes. ScrollRunnable is a
 * standalone Runnable that forwards its three stored objects to ScrollHelper.scroll when run.
 */
package com.prirero.android.eventlist.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import com.prirero.vibaa17.R
import common.ScrollHelper
import common.ScrollableView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import o.AppServices

class EventListFilterLayout : LinearLayout {

    interface FilterListener {
        fun onFilterSelected(filterType: FilterType)
    }

    enum class FilterType {
        ALL, TESTING, ONGOING, FUTURE, PAST
    }

    /**
     * Chips in insertion order; updateSelection walks this list, so addFilters must fill it before
     * any selection update.
     */
    private var filterViews: ArrayList<TextView>? = null
    private var selectedFilter: FilterType? = null
    private var listener: FilterListener? = null
    private var clickListener = FilterClickListener()

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setup()
    }

    /**
     * Passing null stops notifications; no callback fires for the initial ALL selection.
     */
    fun setListener(listener: FilterListener?) {
        this.listener = listener
    }

    private fun setup() {
        clickListener = FilterClickListener()

        val theme = ThemeHelper.getInstance().loadedTheme()
        addFilters(theme)

        // The TESTING chip is created but kept GONE; the lookup matches the enum tag.
        findViewWithTag<View?>(FilterType.TESTING)?.visibility = View.GONE

        selectedFilter = FilterType.ALL
        updateSelection()

        gravity = Gravity.CENTER_VERTICAL
        // 16dp start padding from the system density, e.g. density 2.0 gives 32px.
        val paddingValue = (Resources.getSystem().displayMetrics.density * 16f).toInt()
        setPadding(paddingValue, 0, 0, 0)

        selectedFilter = FilterType.ALL
    }

    private fun addFilters(theme: EventTheme) {
        filterViews = ArrayList()
        addFilter(FilterType.ALL, "eventslist.filters.all", theme)
        addFilter(FilterType.TESTING, "eventslist.filters.testing", theme)
        addFilter(FilterType.ONGOING, "eventslist.filters.ongoing", theme)
        addFilter(FilterType.FUTURE, "eventslist.filters.future", theme)
        addFilter(FilterType.PAST, "eventslist.filters.past", theme)
    }

    private fun addFilter(filterType: FilterType, titleKey: String, theme: EventTheme) {
        val filterView = TextView(context).apply {
            isAllCaps = false
            val filterViewLabel = AppServices.strings.getString(titleKey)
            text = filterViewLabel
            contentDescription = filterViewLabel
            tag = filterType
            setOnClickListener(clickListener)

            // Style filter button
            val textColor = theme.activationScreens.path("button").path("title").path("font_color").asText()

            // The theme's button title font color is parsed with white as the default.
            val finalTextColor = ThemeHelper.getInstance().parseColor(textColor, Color.WHITE)
            // Selected chips use the theme color and all others the default black; the empty state
            // array matches any state, so it must stay last because the first matching entry wins.
            val textColorStates = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            )
            val textColors = intArrayOf(finalTextColor, ContextCompat.getColor(context, R.color.black_theme_default))
            setTextColor(ColorStateList(textColorStates, textColors))

            val selector = StateListDrawable()
            // Unselected chips fall back to the platform selectableItemBackground; the TypedArray
            // is recycled as soon as the drawable is read.
            val styledAttributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
            val defaultDrawable = styledAttributes.getDrawable(0)
            styledAttributes.recycle()

            val chosenBackgroundColor = theme.activationScreens.path("button").path("background_color").asText()
            val backgroundColor = ThemeHelper.getInstance().parseColor(chosenBackgroundColor, ContextCompat.getColor(context, R.color.frenchblue_theme_default))
            // The selected-state background is tinted with the theme button color through
            // SRC_ATOP.
            val selected = context.resources.getDrawable(R.drawable.background_event_list_filter_button_selected).apply {
                setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
            }
            selector.addState(intArrayOf(android.R.attr.state_selected), selected)
            // The wildcard entry is added after the selected one so that selected chips match
            // their own drawable first.
            selector.addState(StateSet.WILD_CARD, defaultDrawable)
            selector.setExitFadeDuration(200)
            background = selector

            elevation = 0f
            ViewCompat.setElevation(this, 0f)

            textSize = 14f
        }

        filterView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // 10dp gap after each chip, converted the same way as the padding.
            rightMargin = (Resources.getSystem().displayMetrics.density * 10f).toInt()
        }

        addView(filterView)
        filterViews!!.add(filterView)
    }

    private fun updateSelection() {
        for (filterViewLabel in filterViews!!) {
            // Identity comparison is enough because enum constants are singletons.
            filterViewLabel.isSelected = filterViewLabel.tag === selectedFilter
        }
    }

    private inner class FilterClickListener : OnClickListener {
        override fun onClick(view: View) {
            val filterType = view.tag as FilterType
            // Tapping the already selected chip does nothing and sends no callback.
            if (selectedFilter === filterType) {
                return
            }

            selectedFilter = filterType
            updateSelection()

            // The listener runs only after the chips already show the new selection.
            listener?.onFilterSelected(filterType)
        }
    }

    class ScrollRunnable private constructor() : Runnable {

        private lateinit var scroller: ScrollHelper

        private lateinit var firstView: ScrollableView

        private lateinit var secondView: ScrollableView

        /**
         * The private no-arg constructor exists only for delegation; this one sets all three
         * lateinit fields before run can be called.
         */
        constructor(scroller: ScrollHelper, view: ScrollableView, view2: ScrollableView) : this() {
            this.scroller = scroller
            this.firstView = view
            this.secondView = view2
        }

        override fun run() {
            ScrollHelper.scroll(scroller, firstView, secondView)
        }
    }
}

/*
 * Shows a navigation document as a RecyclerView list, grid or sectioned list, together with an
 * empty-state panel, header filters and a delayed search. Construction picks the layout manager
 * from the document. setDocument must run next to create the adapter, because filtering, search,
 * header filters and reloadItems all read it, and several of them cast it to
 * GroupedListRecyclerAdapter. NoDataViews holds every view the presenter touches. The adapter and
 * headerDecoration are shared state, and each search or filter clears the decoration's header
 * cache so section headers are rebuilt for the new rows. Empty-state texts come from the
 * document's placeholders and fall back to translated defaults.
 */
package o

import com.futuremind.recyclerviewfastscroll.FastScroller
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Handler
import android.os.Message
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.vibaa17.R
import java.util.LinkedList
import common.NavDocView

class ListNavPresenter(fragment: ListNavFragment, document: DecoratedNavDoc, rootView: View) : NavDocView<DecoratedNavDoc, ListNavFragment>(fragment, document, rootView) {
    /**
     * Null until setDocument runs, and replaced on every setDocument call.
     */
    private var adapter: FilterableListRecyclerAdapter<BaseRowInfo>? = null
    /**
     * Set only for indexed and grouped documents; plain lists never assign it.
     */
    private var headerDecoration: SectionHeaderDecoration? = null
    /**
     * Wired to the button by showNoResults; it stays null until setOnRetryClickListener is called.
     */
    private var clickListener: View.OnClickListener? = null
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so delayed searches
     * run on that thread.
     */
    private val searchHandler: ListNavPresenter.SearchHandler = SearchHandler()
    /**
     * Assigned once from the constructor argument; setDocument works on its own parameter and does
     * not replace this field.
     */
    private var doc: DecoratedNavDoc
    /**
     * Property initializers run in declaration order, so views exists before the init block's
     * setupLayoutManager needs views.recyclerView.
     */
    private val views = NoDataViews(rootView)

    init {
        doc = document
        // Runs after doc is assigned, since the layout choice and the grid decoration override
        // both read the document.
        setupLayoutManager()
    }

    override fun getViewHolder(): NavDocView.ViewHolder {
        return getNoDataViews()
    }

    private fun setupLayoutManager() {
        val context = getFragment().requireContext()
        if (doc.useGridLayout()) {
            // Three columns when ReflectionHelper.INSTANCE reports enabled, otherwise two.
            val columns = if (ReflectionHelper.INSTANCE.isEnabled()) 3 else 2
            val gridLayoutManager = GridLayoutManager(context, columns, RecyclerView.VERTICAL, false)
            views.recyclerView.layoutManager = gridLayoutManager
            // Forcing PlainDecoration means that, when this same document reaches setDocument, it
            // takes the plain-adapter branch, and the header-filter code hides filters for it.
            doc.setDecorationType(NavFragment.DecorationType.PlainDecoration)
        } else {
            val linearLayoutManager = LinearLayoutManager(context)
            views.recyclerView.layoutManager = linearLayoutManager
            // Dividers are added only for the linear layout, and only once per presenter because
            // this runs from init.
            views.recyclerView.addItemDecoration(DividerItemDecoration(context, linearLayoutManager.orientation))
        }
    }

    fun updateTheme() {
        applyTheme()
    }

    /**
     * Fills the "nothing found" panel; title, subtitle and caption each fall back to their
     * translated default independently, so a placeholder may override only some of them.
     */
    private fun showNoResultsOrNothingFound() {
        val defaultTitle = translate("list_nav.nocontents.title")
        val defaultDescription = translate("list_nav.nocontents.subtitle")
        val defaultButton = translate("list_nav.nocontents.button")
        val placeholder = doc.nothingFoundPlaceholder
        var title = placeholder?.title ?: defaultTitle
        views.title.text = title
        views.subtitle.text = placeholder?.description ?: defaultDescription
        views.button.text = placeholder?.buttonCaption ?: defaultButton

        // With no placeholder or no events, no click listener is attached here, and
        // displayNothingFound makes the button invisible in those same cases.
        if (placeholder == null) return
        if (placeholder.navEventSpecs.isEmpty()) return

        // A placeholder click has no row behind it, so its events run with an empty RenderValues.
        views.button.setOnClickListener({ executeNavEvents(placeholder.navEventSpecs, RenderValues()) });
    }

    /**
     * Fills the "no results" panel from nothingMatchPlaceholder; unlike the nothing-found case,
     * the button is always wired to the retry listener, even when that listener is still null.
     */
    private fun showNoResults() {
        val defaultTitle = translate("list_nav.noresults.title")
        val subtitle = translate("list_nav.noresults.subtitle")
        val defaultButton = translate("list_nav.noresults.button")
        val placeholder = doc.nothingMatchPlaceholder
        val title = placeholder?.title ?: defaultTitle
        views.title.text = title
        views.subtitle.text = placeholder?.description ?: subtitle
        var buttonCaption = placeholder?.buttonCaption ?: defaultButton
        views.button.text = buttonCaption
        views.button.setOnClickListener(clickListener)
    }

    fun setOnRetryClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    /**
     * Contrast mode is on whenever the appearance is not Default; it then picks the recycler and
     * container backgrounds and the title and subtitle colors from contrast-mode colors.
     */
    override fun applyTheme() {
        super.applyTheme()
        applyToolbarTheme()
        val contrastModeHelper = DependencyContainer.stringBuffer
        val contrastModeEnabled = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default

        if (contrastModeEnabled) {
            Themer.applyBackground(views.recyclerView, NullNode.getInstance(), ContrastModeColor.Background4);
            val backgroundColor = contrastModeHelper.getColor(ContrastModeColor.Background4, Color.WHITE)
            views.container.setBackgroundColor(backgroundColor)

        } else {
            val backgroundColor = ThemeHelper.getInstance().parseColor("", Color.WHITE)
            views.container.setBackgroundColor(backgroundColor)
        }

        applyToolbarTheme()
        if (views.title != null) {
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                val miscResColor = contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE)
                views.title.setTextColor(miscResColor)
                val subtitleColor = contrastModeHelper.getColor(ContrastModeColor.Foreground2, Color.WHITE)
                views.subtitle.setTextColor(subtitleColor)
            }

            // The button tint reads navigation_bar.background_color from the loaded theme's
            // default node, with Color.WHITE passed as the fallback; Jackson's path() yields a
            // missing node, never null, when a key is absent.
            val backgroundTintColor = themeHelper.parseColor(
                    themeHelper.loadedTheme()
                            .getDefault().path("navigation_bar").path("background_color").asText(),
                    Color.WHITE)

            views.button.backgroundTintList = ColorStateList.valueOf(backgroundTintColor)
            views.button.setTextColor(themeHelper.navigationBarTitleColor())
        }
    }

    /**
     * Theme is reapplied after the base refresh so the colors set here are the last ones applied.
     */
    override fun refresh() {
        super.refresh()
        applyTheme()
    }

    fun getListAdapter(): FilterableListRecyclerAdapter<BaseRowInfo>? {
        return this.adapter
    }

    /**
     * Builds the adapter for the document's decoration type: indexed and grouped get a
     * GroupedListRecyclerAdapter with section headers, anything else a plain
     * FilterableListRecyclerAdapter.
     */
    fun setDocument(doc: DecoratedNavDoc) {
        when (doc.decorationType) {
            NavFragment.DecorationType.IndexedDecoration -> {
                adapter = GroupedListRecyclerAdapter(doc)
                // The cast requires GroupedListRecyclerAdapter to also be a SectionAdapter, which
                // the header decoration reads to draw section titles.
                headerDecoration = SectionHeaderDecoration(adapter as SectionAdapter)
                views.recyclerView.adapter = adapter as RecyclerView.Adapter<*>
                views.recyclerView.addItemDecoration(headerDecoration!!)
                views.fastScroller.setRecyclerView(views.recyclerView)
                // Only the indexed layout shows the fast scroller, with its handle colored by the
                // theme accent.
                views.fastScroller.setHandleColor(Themer.getAccentColor().toInt())
                views.fastScroller.visibility = View.VISIBLE
            }
            NavFragment.DecorationType.GroupedDecoration -> {
                adapter = GroupedListRecyclerAdapter(doc)
                headerDecoration = SectionHeaderDecoration(adapter as SectionAdapter)
                views.recyclerView.adapter = adapter as RecyclerView.Adapter<*>
                views.recyclerView.addItemDecoration(headerDecoration!!)
                views.fastScroller.setRecyclerView(views.recyclerView)
                val fastScroller = views.fastScroller
                // Grouped lists keep their section headers but hide the fast scroller, although it
                // is still attached to the list.
                fastScroller.visibility = View.GONE
            }
            else -> {
                adapter = FilterableListRecyclerAdapter<BaseRowInfo>(doc)
                views.recyclerView.adapter = adapter as RecyclerView.Adapter<*>
                views.fastScroller.setRecyclerView(views.recyclerView)
                views.fastScroller.visibility = View.GONE
            }
        }
        // Every branch above assigns adapter, so the assertion holds; a row click runs the given
        // document's events with that row's render values.
        adapter!!.setOnItemClickListener { info -> getFragment().executeEvents(doc.navEventSpecs, info.renderValues) }
    }

    fun getNoDataViews(): NoDataViews {
        return views
    }

    fun showList() {
        showView(getNoDataViews().recyclerView)
    }

    fun hideList() {
        hideView(getNoDataViews().recyclerView)
    }

    /**
     * Visibility is decided first, then the filter list is built; an "All" entry is put at the
     * front only when there is at least one section, so the fragment receives "All" at index 0 or
     * nothing at all.
     */
    fun setupHeaderFilters() {
        showHeaderFiltersIfNeeded()
        val filters = buildHeaderFilters()
        if (!filters.isEmpty()) {
            filters.addFirst(translate("filters.all"))
            getFragment().addHeaderFilters(filters)
        }
    }

    // Section names offered as header filters; empty when the list has no usable sections.
    private fun buildHeaderFilters(): LinkedList<String> {
        val filters = LinkedList<String>()
        // Example: a plain document (including every grid one) returns an empty list here, so
        // setupHeaderFilters adds nothing.
        if (doc.decorationType != NavFragment.DecorationType.IndexedDecoration) {
            if (doc.decorationType != NavFragment.DecorationType.GroupedDecoration) {
                return filters
            }
        }
        // Safe only because indexed and grouped documents were given a GroupedListRecyclerAdapter
        // by setDocument, which must already have run.
        val sections = (adapter as GroupedListRecyclerAdapter).sections
        // A single section gives no filters, and grid layouts never get them even with many
        // sections.
        if (sections.size > 1) {
            if (!getFragment().shouldShowHeaderFilters()) return filters
            if (!navDoc.useGridLayout()) {
                filters.addAll(sections)
            }
        }
        return filters
    }

    /**
     * Uses the same conditions as buildHeaderFilters: filters are shown only for an indexed or
     * grouped list with more than one section, when the fragment allows them and the layout is not
     * a grid; every other path hides them.
     */
    private fun showHeaderFiltersIfNeeded() {
        if (doc.decorationType != NavFragment.DecorationType.IndexedDecoration
                && doc.decorationType != NavFragment.DecorationType.GroupedDecoration) {
            getFragment().hideHeaderFilters()
            return
        }
        val sectionAdapter = this.adapter as GroupedListRecyclerAdapter
        val sections = sectionAdapter.sections
        if (sections.size > 1) {
            if (!getFragment().shouldShowHeaderFilters()) {
                getFragment().hideHeaderFilters()
                return
            }
            if (!navDoc.useGridLayout()) {
                getFragment().showHeaderFilters()
                return
            }
            getFragment().hideHeaderFilters()
            return
        }
        getFragment().hideHeaderFilters()
    }

    /**
     * Any pending query (message what 0) is dropped before the new one is queued 500 ms ahead.
     * Example: typing "a", "ab", "abc" within half a second runs only the search for "abc".
     */
    fun applySearch(query: String) {
        searchHandler.removeMessages(0)
        val message = searchHandler.obtainMessage(0, query)
        searchHandler.sendMessageDelayed(message, 500L)
    }

    /**
     * Does nothing before setDocument; after filtering, cached headers are cleared so section
     * titles match the remaining rows.
     */
    override fun filterWith(filtersDocument: FiltersDocument) {
        val adapter = getListAdapter()
        if (adapter != null) {
            adapter.filter(filtersDocument)
            headerDecoration?.headerCache?.clear()
        }
    }

    /**
     * The translated "All" label is compared case-insensitively; a match clears the header filter,
     * any other text filters by that section. Both casts need a grouped or indexed adapter.
     */
    fun filterByHeader(header: String) {
        val allString = translate("filters.all")
        val isAllHeader = header.equals(allString, true)
        if (isAllHeader) {
            val adapter = getListAdapter() as GroupedListRecyclerAdapter
            adapter.resetFilterByHeader()
        } else {
            val adapter = getListAdapter() as GroupedListRecyclerAdapter
            adapter.filterByHeader(header)
        }
    }

    /**
     * Hides the progress bar and fills the texts first; if the fragment has no context, it returns
     * before any part of the empty state is made visible.
     */
    fun displayNothingFound() {
        if (getViewHolder().loadingProgressBar != null) {
            getViewHolder().loadingProgressBar.visibility = View.GONE
        }
        showNoResultsOrNothingFound()
        val context = getFragment().context ?: return
        views.container.visibility = View.VISIBLE
        val id = doc.id
        // The document id selects the illustration shown for an empty list.
        val iconIndex = when (id.hashCode()) {
            // Each branch matches the id's hash first, then compares the id with a string produced
            // by decode; a hash match alone is not enough, because different strings can share a
            // hash, so a failed comparison yields -1.
            444959427 -> {
                val minVolume = AudioTrack.getMinVolume()
                // The key is a fixed constant shifted by the sign (-1, 0 or 1) of a platform
                // call's result; the branches below build their keys the same way.
                val key = 35569 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                val decoded = arrayOfNulls<Any>(1)
                decode(charArrayOf(), key, decoded)
                if (id == (decoded[0] as String).intern()) 0 else -1
            }
            463027711 -> {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val key = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 59333
                val decoded = arrayOfNulls<Any>(1)
                decode(charArrayOf(), key, decoded)
                if (id == (decoded[0] as String).intern()) 1 else -1
            }
            682939873 -> {
                val key = 33287 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val decoded = arrayOfNulls<Any>(1)
                decode(charArrayOf(), key, decoded)
                if (id == (decoded[0] as String).intern()) 2 else -1
            }
            else -> -1
        }
        // Indexes 0 to 2 pick one illustration; -1 hides the image entirely.
        when (iconIndex) {
            0 -> {
                views.image.setImageDrawable(context.getDrawable(R.drawable.ic_empty_notes))
                showView(views.image)
            }
            1 -> {
                views.image.setImageDrawable(context.getDrawable(R.drawable.ic_empty_chats))
                showView(views.image)
            }
            2 -> {
                views.image.setImageDrawable(context.getDrawable(R.drawable.ic_empty_bookmarks))
                showView(views.image)
            }
            else -> views.image.visibility = View.GONE
        }
        showView(views.title)
        showView(views.subtitle)
        val nothingFoundPlaceholder = doc.nothingFoundPlaceholder
        // The button shows only when the placeholder has events, the same case in which
        // showNoResultsOrNothingFound attached a listener; otherwise INVISIBLE keeps its layout
        // space, where GONE would not.
        if (nothingFoundPlaceholder != null && !nothingFoundPlaceholder.navEventSpecs.isEmpty()) {
            showView(views.button)
            return
        }
        views.button.visibility = View.INVISIBLE
    }

    /**
     * Always shows the button, wired to the retry listener, and leaves the image as it was.
     */
    fun displayNoResults() {
        showNoResults()
        views.container.visibility = View.VISIBLE
        showView(views.title)
        showView(views.subtitle)
        showView(views.button)
    }

    /** The screen's views, with the list's refresh spinner. */
    fun header(): NoDataViews = views

    /** Shows the rows the list holds, or the empty state when it holds none. */
    fun reloadItems() {
        // Does nothing before setDocument; otherwise it redraws the rows, then switches between
        // the empty state and the list contents.
        val adapter = getListAdapter() ?: return
        adapter.notifyDataSetChanged()
        if (adapter.isEmpty) displayNothingFound() else hideEmptyState()
    }

    /**
     * Uses GONE for every part, so the hidden panel takes no layout space.
     */
    fun hideEmptyState() {
        views.image.visibility = View.GONE
        views.container.visibility = View.GONE
        views.title.visibility = View.GONE
        views.subtitle.visibility = View.GONE
        views.button.visibility = View.GONE
    }

    /**
     * Each view is looked up once by id when the holder is built, so the root view's layout must
     * contain all of these ids.
     */
    class NoDataViews(view: View) : NavDocView.ViewHolder(view) {
        @JvmField
        val refreshLayout: SwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        @JvmField
        val recyclerView: RecyclerView = view.findViewById(R.id.list)
        @JvmField
        internal val fastScroller: FastScroller = view.findViewById(R.id.fast_scroller)
        @JvmField
        internal val image: ImageView = view.findViewById(R.id.noDataImg)
        @JvmField
        internal val title: TextView = view.findViewById(R.id.no_data_title)
        @JvmField
        internal val subtitle: TextView = view.findViewById(R.id.no_data_description)
        @JvmField
        internal val button: Button = view.findViewById(R.id.no_data_button)
        @JvmField
        internal val container: ViewGroup = view.findViewById(R.id.noDataCL)
    }

    // Runs the debounced search queued by applySearch.
    internal inner class SearchHandler : Handler() {

        /**
         * Runs on the handler's thread once the delay has passed; the assertion requires
         * setDocument to have run before any search fires. The header cache is cleared for the
         * same reason as in filterWith.
         */
        override fun handleMessage(message: Message) {
            getListAdapter()!!.search(message.obj as String)
            headerDecoration?.headerCache?.clear()
        }
    }

    companion object {
        /**
         * Read by buildName as its source of byte steps.
         */
        @JvmField
        val NAME_BYTES = byteArrayOf()
        /**
         * Set by initDecodeKey when the companion is initialized, and mixed into every value
         * decode produces.
         */
        private var decodeKey: Long = 0L

        init {
            initDecodeKey()
        }

        @JvmStatic
        internal fun initDecodeKey() {
            decodeKey = 2425623452356635635L
        }

        // Decodes an obfuscated string literal; the per-character work is done by reflectively loaded helpers.
        @JvmStatic
        private fun decode(encoded: CharArray, key: Int, result: Array<Any?>) {
            val state = `FileExtKt$lengthSafe$1`()
            state.AudioAttributesCompatParcelizer = key
            val length = encoded.size
            val values = LongArray(length)
            state.IconCompatParcelizer = 0
            while (state.IconCompatParcelizer < encoded.size) {
                val index = state.IconCompatParcelizer
                val current = encoded[state.IconCompatParcelizer]
                val value: Long
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = current.code
                    val helperClass = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(
                            (android.os.Process.myPid() shr 22) + 32,
                            (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                            392 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)) as Class<*>
                    val zero: Byte = 0
                    value = helperClass.getMethod(buildName(zero.toInt(), zero.toShort(), zero),
                            Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            .invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Reflective invoke wraps a helper's exception, so the cause is rethrown to
                    // surface the helper's own error; an exception without a cause is rethrown as
                    // is.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Each helper result is XORed with decodeKey combined with a fixed mask before it
                // is stored.
                values[index] = value xor (decodeKey xor 0x92908D04F8B0CF27uL.toLong())
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val first = Drawable.resolveOpacity(0, 0) + 28
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (`BatchFileOrchestrator$deleteObsoleteFiles$1`.write(first,
                            ((if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 56039).toChar(),
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 995) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // A second pass keeps the low 16 bits of each stored value as one output character,
            // again with the index advanced through the state by the helper.
            val decoded = CharArray(length)
            state.IconCompatParcelizer = 0
            while (state.IconCompatParcelizer < encoded.size) {
                decoded[state.IconCompatParcelizer] = values[state.IconCompatParcelizer].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val first = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 28
                    val second = (56039 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    (`BatchFileOrchestrator$deleteObsoleteFiles$1`.write(first, second,
                            995 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // The string is returned through the one-element result array, which callers read back
            // as element 0.
            result[0] = String(decoded)
        }

        // Builds a reflective method name from NAME_BYTES.
        @JvmStatic
        private fun buildName(offset: Int, length: Short, start: Byte): String {
            // The output is length*4+1 bytes long. It starts at offset*2+119 and reads source
            // bytes from start*4+4; every later byte is the previous value minus the next source
            // byte.
            var index = start * 4 + 4
            var value = offset * 2 + 119
            val size = length * 4 + 1
            val source: ByteArray? = NAME_BYTES
            val out = ByteArray(size)
            val last = size - 1
            var position = 0
            // When there is no source array, the start value is mirrored against the last position
            // and the read index moves forward by one.
            if (source == null) {
                value = -value + last
                index++
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to exactly one character, so the returned name has
                    // as many characters as bytes written.
                    return String(out, Charsets.ISO_8859_1)
                }
                val next = source!![index]
                position++
                value = -next + value
                index++
            }
        }
    }
}

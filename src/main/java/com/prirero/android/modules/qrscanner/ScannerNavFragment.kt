/*
 * Hosts the scanner screen: a camera child fragment, a tabbed ViewPager of scanner pages, and a
 * bottom sheet that shows a header card and an optional nav fragment for the latest scan result.
 * Control flows one way through ScannerViewModel. Tab, page, header, close and sheet-state
 * callbacks dispatch ScannerAction values. Three flows collected in onViewCreated feed back scan
 * results through ScanResultCollector, nav events for scanned codes, and screen, tab and sheet
 * state. The binding, sheet behavior and block creator belong to the view and are released in
 * onDestroyView.
 */
package com.prirero.android.modules.qrscanner

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.prirero.android.cardblock.data.CardBlockContent
import com.prirero.android.databinding.FragmentScannerNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.prirero.vibaa17.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import o.AppLogger
import shared.NavStore
import shared.ScannerAction
import shared.ScannerViewModel
import shared.createNavArguments

class ScannerNavFragment : NavFrg<ScannerNavDoc>(R.layout.fragment_scanner_nav) {

    /**
     * The factory gets this fragment and its arguments, so the view model is scoped to this
     * fragment and shared with the child fragments handed it through withViewModel.
     */
    internal val viewModel: ScannerViewModel by viewModels {
        ScannerViewModel.Factory(this, arguments)
    }

    /**
     * Set in addCameraFragment; the null check in onCreateView stops a second camera fragment from
     * being added when the view is recreated but this instance survives.
     */
    private var cameraFragment: ScannerCameraFragment? = null

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {

        // The selected tab gets a rounded drawable with the theme color as fill and the unselected
        // font color as border; unselecting falls back to a flat fill in that same color.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.view?.setBackgroundDrawable(
                createRounderCornersDrawable(
                    Themer.getThemeColor(),
                    ResourcesCompat.getColor(requireContext().resources, R.color.scanner_tab_unselected_font_color, null)
                )
            )
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.view?.setBackgroundColor(
                ResourcesCompat.getColor(requireContext().resources, R.color.scanner_tab_unselected_font_color, null)
            )
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    private var adapter: ScreenPagerAdapter? = null

    private var _binding: FragmentScannerNavBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    internal val binding get() = _binding!!

    internal var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null

    /**
     * Kept so the previous header block can be unregistered before it is replaced, and again when
     * the view is destroyed.
     */
    private var blockCreator: BlockCreator<*, *, *>? = null

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Do nothing
        }

        override fun onPageSelected(position: Int) {
            viewModel.dispatch(ScannerAction.PageSelected(position))
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Do nothing
        }
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> viewModel.dispatch(ScannerAction.Expanded)
                BottomSheetBehavior.STATE_COLLAPSED -> viewModel.dispatch(ScannerAction.Collapsed)
                // A hidden sheet drops its tagged nav fragment before telling the view model, so a
                // later result starts from an empty nav container.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    val fragment = childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)
                    if (fragment != null) {
                        // Remove the nav fragment once the sheet is hidden
                        childFragmentManager.beginTransaction().remove(fragment).commit()
                    }

                    viewModel.dispatch(ScannerAction.Hidden)
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Cross-fades header and nav: an offset of 0 shows only the header (alpha 1 and 0),
            // and an offset of 1 shows only the nav.
            binding.bottomSheet.header.alpha = 1 - slideOffset
            binding.bottomSheet.nav.alpha = slideOffset
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflateFragmentView(inflater, container, R.layout.fragment_scanner_nav)

        if (cameraFragment == null) {
            // Posting runs addCameraFragment on a later main-thread message, after onCreateView
            // has returned the view that contains the camera container.
            Handler(Looper.getMainLooper()).post {
                addCameraFragment()
            }
        }

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerNavBinding.bind(view)

        binding.initListeners()

        binding.tabs.addOnTabSelectedListener(tabSelectedListener)
        // State lists are matched in order, so a selected tab takes the theme's navigation bar
        // title font color, with white as the fallback, before the enabled entry is considered.
        binding.tabs.setTabTextColors(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(
                    themeHelper.parseColor(
                        themeHelper.getTheme().default.path("navigation_bar").path("title").path("font_color").asText(),
                        Color.WHITE
                    ),
                    Color.parseColor(""),
                )
            )
        )
        binding.pager.addOnPageChangeListener(pageChangeListener)
        binding.tabs.setupWithViewPager(binding.pager)

        binding.bottomSheet.bottomSheetFrame.background = createBottomSheetBackground()
        binding.bottomSheet.bottomSheetNestedScrollView.let {
            // The behavior starts hideable so it can reach STATE_HIDDEN; openBottomSheet and the
            // collector later change this for each result.
            bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
        }

        // Each collector runs only while the view lifecycle is at least STARTED and is suspended
        // otherwise.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.scanResults.collect(ScanResultCollector(this@ScannerNavFragment))
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // distinctUntilChanged fires the nav events once for a code scanned again and again,
            // and once more only after a different code arrives; the code is passed as the
            // scan_text render value.
            viewModel.scannedCodes.distinctUntilChanged()
                .collect { executeEvents(navDoc.navEventSpecs, RenderValues(mapOf("scan_text" to it))) }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The first onEach applies visibility, title and sheet state on every emission. The
            // pager is rebuilt only when the screens list changes. For example, with hideTabs
            // false and a single QR screen, the first step shows the tabs and the second hides
            // them again, because one screen needs no tabs.
            viewModel.screens
                .onEach { info ->
                    binding.tabs.visibility = if (info.hideTabs) View.GONE else View.VISIBLE
                    info.title?.let { setTitle(trHelper.translate(it)) } ?: setTitle()
                    handle(info.sheetState)
                }
                .distinctUntilChanged { old, new -> old.screens == new.screens }
                .onEach { info ->
                    showViewPager(info.screens)
                    binding.tabs.visibility = if (info.hideTabs || info.screens.size <= 1) View.GONE else View.VISIBLE
                }
                .launchIn(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback, listeners and adapter are detached before _binding is cleared, because
        // those steps still need the binding.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)

        blockCreator?.unregisterFromChanges()

        with(binding) {
            bottomSheet.closeSheetButton.setOnClickListener(null)
            bottomSheet.header.setOnClickListener(null)

            pager.removeOnPageChangeListener(pageChangeListener)
            pager.adapter = null

            tabs.removeOnTabSelectedListener(tabSelectedListener)
            tabs.setupWithViewPager(null)
        }

        _binding = null
    }

    /**
     * Used when the screen info has no title of its own, giving the translated scanner section
     * title.
     */
    override fun setTitle() {
        super.setTitle()
        setTitle(trHelper.translate(I18N_NAV_TITLE))
    }

    internal fun handle(sheetState: BottomSheetVisibility) {
        // Move the tabs up while the bottom sheet is showing
        with(binding) {
            // The delayed transition animates the margin change on the tabs instead of moving them
            // at once.
            TransitionManager.beginDelayedTransition(binding.tabs)

            val tabs = binding.tabs
            (tabs.layoutParams as ViewGroup.MarginLayoutParams).also {
                // The margin is 106 dp while the sheet is collapsed or expanded and 42 dp
                // otherwise, in system display density; at density 2.0 that is 212 px or 84 px.
                val newBottomMargin = ((if (sheetState in listOf(BottomSheetVisibility.COLLAPSED, BottomSheetVisibility.EXPANDED)) {
                    106
                } else 42) * Resources.getSystem().displayMetrics.density).toInt()
                it.bottomMargin = newBottomMargin
                tabs.layoutParams = it
            }
        }

        bottomSheetBehavior?.apply {
            // Setting the state makes the behavior report the change through bottomSheetCallback,
            // which dispatches the matching action.
            state = when (sheetState) {
                BottomSheetVisibility.HIDDEN -> BottomSheetBehavior.STATE_HIDDEN
                BottomSheetVisibility.COLLAPSED -> BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetVisibility.EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun FragmentScannerNavBinding.initListeners() {
        bottomSheet.header.setOnClickListener(::onHeaderClick)
        bottomSheet.closeSheetButton.setOnClickListener(::onCloseClick)
    }

    private fun onHeaderClick(view: View) {
        // Expand from the header only while the sheet may be hidden
        if (bottomSheetBehavior?.isHideable == true) viewModel.dispatch(ScannerAction.Expanded)
    }

    private fun onCloseClick(view: View) {
        viewModel.dispatch(ScannerAction.Hidden)
    }

    internal fun showViewPager(screens: List<ScannerScreen>) {
        with(binding) {
            // A new adapter is built for each changed screens list, and each adapter creates its
            // own lazy page fragments.
            adapter = ScreenPagerAdapter(screens, childFragmentManager)
            pager.visibility = View.VISIBLE
            tabs.visibility = View.VISIBLE
            pager.adapter = adapter
        }
    }

    private fun addCameraFragment() {
        val cameraFragment = ScannerCameraFragment()

        // The camera fragment is handed this fragment's view model directly instead of looking one
        // up.
        cameraFragment.withViewModel(viewModel)

        with(childFragmentManager) {
            beginTransaction()
                .add(R.id.cameraContainer, cameraFragment)
                .commit()
        }

        this@ScannerNavFragment.cameraFragment = cameraFragment
    }

    /**
     * Called by ScanResultCollector for each result; it clears the old nav fragment, rebuilds the
     * header and then sets hideability from whether a nav exists.
     */
    internal fun openBottomSheet(scanResult: ScanResult) {
        childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.let {
            // Remove the previous nav fragment before showing the new result
            childFragmentManager.beginTransaction().remove(it).commit()
        }

        addHeaderLayout(scanResult)

        if (scanResult.nav != null) {
            loadNavFragment(scanResult.nav)

            // The result has a nav, so the bottom sheet may be hidden
            bottomSheetBehavior?.isHideable = true
        } else {
            // Without a nav the bottom sheet can't be hidden
            bottomSheetBehavior?.isHideable = false
        }
    }

    private fun addHeaderLayout(scanResult: ScanResult) {
        // The old creator is unregistered first, so it stops reacting to reload triggers once its
        // view is gone.
        blockCreator?.unregisterFromChanges()

        val createdCreator = scanResult.headerCardBlock.getNewBlockCreator()
            .createNewBlockView(binding.bottomSheet.header, 1)
            .registerReloadTriggers()

        // The listener sets up and themes the block view once its lazy data has loaded.
        createdCreator.loadLazyBlockData(BlockLoadListener(createdCreator))

        binding.bottomSheet.header.removeAllViews()
        binding.bottomSheet.header.addView(createdCreator.viewHolder.blockView)

        blockCreator = createdCreator
    }

    override fun onReloadTriggered() {

    }

    private fun loadNavFragment(nav: HashMap<String, Any>) {
        // The route must exist, or !! throws. Nav entries are copied after the route's, so nav
        // values win on shared keys: route {a=1, b=2} plus nav {b=3} gives {a=1, b=3}.
        val route = NavStore.instance.navDefinitions[nav[""] as String]!!
        val mutableMapWithMetadata = HashMap<String, Any?>()
        @Suppress("UNCHECKED_CAST")
        mutableMapWithMetadata.putAll(route as Map<String, Any?>)
        mutableMapWithMetadata.putAll(nav)
        displayNavFragment(mutableMapWithMetadata)
    }

    private fun displayNavFragment(navData: Map<String, Any?>) {
        try {
            val objectMapper = ObjectMapperFactory.getObjectMapper()
            // Any exception while converting or committing is logged and not rethrown, which
            // leaves the sheet with only its header.
            val navDoc = objectMapper.convertValue(navData, object : TypeReference<NavDoc>() {}) as NavDoc
            @Suppress("UNCHECKED_CAST")
            val navDirectionsClass = navDoc.navDirectionsType.fragmentClass as? Class<out Fragment>
            if (navDirectionsClass != null) {
                val args = createNavArguments(navDoc, false, false, false)

                with(childFragmentManager) {
                    // The tag lets openBottomSheet and the hidden-state callback find this
                    // fragment and remove it later.
                    beginTransaction()
                        .replace(
                            R.id.nav,
                            navDirectionsClass,
                            args,
                            BOTTOM_SHEET_FRAGMENT_TAG
                        )
                        .commit()
                }
            }
        } catch (e: Exception) {
            AppLogger.report(e, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    /**
     * Finishes a header block after its lazy data arrives: set up the view first, then apply
     * theming.
     */
    private class BlockLoadListener<B : BlockCreator<CardBlockContent, MultipleActionBlockData<CardBlockContent>.Actions, out BlockCreator.BlockViewHolder>>(
        private val creator: B
    ) : BlockCreator.BlockDataLoadedListener {

        override fun onBlockDataLoaded() {
            creator.setupBlockView()
                .themeBlockView()
        }
    }

    /**
     * GradientDrawable radii and stroke width are in pixels, so this draws 8 px corners and a 3 px
     * border.
     */
    private fun createRounderCornersDrawable(@ColorInt backgroundColor: Int, @ColorInt borderColor: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f)
            setColor(backgroundColor)
            setStroke(3, borderColor)
        }
    }

    /**
     * The background has 16 px corners and is white unless a non-default contrast appearance
     * supplies its Background3 color.
     */
    private fun createBottomSheetBackground(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(16f, 16f, 16f, 16f, 16f, 16f, 16f, 16f)
            setColor(if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) contrastModeHelper.getColor(ContrastModeColor.Background3) else Color.WHITE)
        }
    }

    inner class ScreenPagerAdapter(
        private val screens: List<ScannerScreen>,
        manager: FragmentManager
    ) : FragmentPagerAdapter(manager) {

        /**
         * Each adapter creates at most one QR fragment and one overlay fragment, and only on first
         * use.
         */
        private val qrFragment: ScannerQrFragment by lazy {
            ScannerQrFragment().also { it.withViewModel(viewModel) }
        }

        private val overlayFragment: ScannerOverlayFragment by lazy {
            ScannerOverlayFragment().also { it.withViewModel(viewModel) }
        }

        override fun getCount() = screens.size

        /**
         * Each ScannerScreen value maps to one fragment; the when needs no else because both
         * values are covered.
         */
        override fun getItem(position: Int): Fragment {
            return when (screens[position]) {
                ScannerScreen.QR -> qrFragment
                ScannerScreen.Scan -> overlayFragment
            }
        }

        override fun getPageTitle(position: Int): CharSequence = trHelper.translate(screens[position].title)
    }

    companion object {
        const val I18N_NAV_TITLE = "section_title.scan"
        /**
         * Shared by displayNavFragment, openBottomSheet and the hidden-state callback to find the
         * current nav fragment.
         */
        private const val BOTTOM_SHEET_FRAGMENT_TAG = "BOTTOM_SHEET_FRAGMENT_TAG"
    }
}

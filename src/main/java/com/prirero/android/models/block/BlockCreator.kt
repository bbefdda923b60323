/*
 * Builds, fills, themes and reloads one block view from a BlockInfo, leaving block-specific
 * actions to subclasses through setupActions. initInfo must come first, because most getters
 * dereference blockInfo with !!. loadLazyBlockData supplies the data either from embedded data or
 * from the info's source loader on DependencyContainer.scope, then notifies a listener.
 * createNewBlockView builds the view holder, setupBlockView renders the title and wires actions,
 * and themeBlockView applies theme directives. registerReloadTriggers attaches a local broadcast
 * receiver whose trigger reloads the data and then re-runs setup and theming;
 * unregisterFromChanges detaches it.
 */
package com.prirero.android.models.block

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.utils.DoNotRenderValues
import com.prirero.android.utils.ReloadTriggers
import com.prirero.android.utils.RenderValues
import com.prirero.vibaa17.R
import common.BlockContrastColors as BlockDefaultColors
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import o.DependencyContainer
import o.PrireRoApplication
import common.TemplateRenderer
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * C is the block content, A the block actions and H the view holder type that createNewBlockView
 * casts to.
 */
abstract class BlockCreator<C : BlockContent, A, H : BlockCreator.BlockViewHolder> {
    companion object {
        /**
         * Serves as the latch's initial count and also as the in-progress test: a latch still at
         * this count has not been released.
         */
        private const val MAX_SIMULTANEOUS_DATA_LOADING = 1
        /**
         * One instance shared by every creator and read through the instance property themeHelper.
         */
        protected val themeHelper: ThemeHelper = ThemeHelper.getInstance()

        @JvmField
        protected val TAG = "BlockCreator"

        // adds an accessibility action to the node of the view it is attached to
        @JvmField
        protected var accessibilityClickDelegate: AccessibilityDelegateCompat = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            }
        }
    }

    /**
     * newRv replaces this at the start of every setupBlockView, so each render starts from fresh
     * values.
     */
    var renderValues: RenderValues = RenderValues()
        private set
    /**
     * Set by createNewBlockView or withViewHolder; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewHolder: H
    private var updateReceiver: BaseAppReloadReceiver? = null

    @JvmField
    protected var navThemeDirectives: JsonNode? = null

    @JvmField
    protected var elevated = false

    // Block info initiates quickly, block data is loaded in async - can be lazy and loaded by demand
    private var blockInfo: BlockInfo<C, A>? = null
    /**
     * Null means lazy loading was never started; a count of 1 means a load is running and 0 means
     * it has finished.
     */
    private var lazyDataLoadingLatch: CountDownLatch? = null
    private var lazyblockData: BlockData<C, A>? = null

    open val blockData: BlockData<C, A>
        get() {
            // Embedded data always wins; otherwise the lazy data is used, which throws if loading
            // never started or has not delivered yet.
            return if (blockInfo!!.embeddedBlockData != null) blockInfo!!.embeddedBlockData!! else lazyBlockData!!
        }
    private val lazyBlockData: BlockData<C, A>?
        private get() {
            if (lazyDataLoadingLatch == null) {
                throw RuntimeException("Lazy data loading was never started")
            }
            return lazyblockData
        }
    val blockContent: C
        get() = blockData.content

    fun getBlockInfo(): BlockInfo<*, *>? {
        return blockInfo
    }

    val id: String
        get() = blockInfo!!.id
    val uiInfo: BlockInfo.UiInfo?
        get() = if (blockInfo == null) null else blockInfo!!.uiInfo
    private val blockType: BlockType
        get() = blockInfo!!.blockType
    /**
     * With no data source, an empty ReloadTriggers is used, so the receiver's filter is built from
     * no triggers.
     */
    open val reloadTriggers: ReloadTriggers
        get() = if (blockInfo!!.dataSource != null) blockInfo!!.dataSource.reloadTriggers else ReloadTriggers()
    val blockInputKey: String?
        get() = blockInfo!!.blockInputKey

    val themeHelper: ThemeHelper
        get() = Companion.themeHelper

    /**
     * A call made while an earlier load's latch is still at 1 returns at once, and its listener is
     * never notified.
     */
    fun loadLazyBlockData(blockDataLoadedListener: BlockDataLoadedListener) {
        // bail if init is already in progress
        if (lazyDataLoadingLatch != null && lazyDataLoadingLatch!!.count == MAX_SIMULTANEOUS_DATA_LOADING.toLong()) {
            return
        }
        lazyDataLoadingLatch = CountDownLatch(MAX_SIMULTANEOUS_DATA_LOADING)
        if (blockInfo!!.embeddedBlockData != null) { // embedded data present, no need to load from anywhere
            blockDataLoadedListener.onBlockDataLoaded()
        } else { // async load the block data from provided data source
            // Held locally so the final countDown releases this run's latch even if a later call
            // replaces the field.
            val latch = lazyDataLoadingLatch!!
            DependencyContainer.scope.launch {
                blockInfo?.run {
                    sourceLoader?.run {
                        // Load errors are turned into a null emission, and only the first item is
                        // taken; a null result skips the block, so the listener is not called.
                        load<BlockData<C, A>?>()
                            ?.catch { emit(null) }
                            ?.firstOrNull()
                            ?.run {
                                lazyDataLoadingLatch!!.countDown() // release latch
                                initBlockData(this) // store data
                                blockDataLoadedListener.onBlockDataLoaded()
                            }
                    }
                }
                // Runs whether or not data arrived, so the in-progress guard clears; when data did
                // arrive, this second countDown on a latch at zero has no effect.
                latch.countDown() // release latch also when no data arrived
            }
        }
    }

    /**
     * Replaces the info but keeps any lazy data already stored; returns this for chaining.
     */
    fun initInfo(blockInfo: BlockInfo<C, A>?): BlockCreator<C, A, H> {
        this.blockInfo = blockInfo
        return this
    }

    /**
     * Rejects null so blockData never silently holds null lazy data.
     */
    private fun initBlockData(lazyblockData: BlockData<C, A>?): BlockCreator<*, *, *> {
        if (lazyblockData == null) {
            throw RuntimeException("Null lazy block data for id: $id")
        }
        this.lazyblockData = lazyblockData
        return this
    }

    protected abstract fun setupActions(): BlockCreator<*, *, *>?

    fun withNavThemeDirectives(navThemeDirectives: JsonNode?): BlockCreator<*, *, *> {
        this.navThemeDirectives = navThemeDirectives
        return this
    }

    fun createNewBlockView(blocksContainer: ViewGroup?, viewId: Int): BlockCreator<C, A, H> {
        // A null forceElevate means the elevation comes from the block type and its theme.
        return createNewBlockView(blocksContainer, viewId, forceElevate = null)
    }

    /**
     * @param forceElevate - overrides the elevation, when null it is taken from the block type and the block theme
     */
    fun createNewBlockView(
        blocksContainer: ViewGroup?,
        viewId: Int,
        forceElevate: Boolean?,
    ): BlockCreator<C, A, H> {
        val viewType: Int
        viewType = blockType.viewType

        if (forceElevate != null) {
            elevated = forceElevate!!
        } else {
            // Without a forced value, the type default is used unless the embedded theme has a
            // boolean "card" key; for example, a default of false with {"card": true} gives an
            // elevated block.
            elevated = blockType.isDefaultElevation
            try {
                if (blockInfo!!.embeddedBlockData.blockTheme.has("card")) {
                    elevated = blockInfo!!.embeddedBlockData.blockTheme["card"].asBoolean()
                }
            } catch (ignored: Exception) {
            }
        }
        // The view type is turned back into a BlockType, and the holder is cast unchecked to H.
        viewHolder = BlockType.fromViewType(viewType)
            .createBlockViewHolder(blocksContainer, elevated) as H
        viewHolder.blockView.id = viewId
        return this
    }

    open fun adjustViewHeight(): BlockCreator<C, A, H> {
        val lp = viewHolder.blockView.layoutParams
        val marginLayoutParams = lp as ViewGroup.MarginLayoutParams
        // With spacing S, banners get only a bottom margin of S/2, while the others get S at the
        // sides and S/2 above and below.
        val margin = viewHolder.blockView.context.resources.getDimension(R.dimen.spacing).toInt()

        // reset the margins based on block type, also add corresponding to height multiplier
        if (blockType == BlockType.BANNER_IMAGE) {
            marginLayoutParams.bottomMargin = margin / 2
        } else {
            marginLayoutParams.setMargins(margin, margin / 2, margin, margin / 2)
        }

        val viewHeight = viewHeight
        if (viewHeight != BlockInfo.UiInfo.Height.SINGLE) {
            marginLayoutParams.height = marginLayoutParams.height * viewHeight.heightMultiplier
            // Adds the half margins between the stacked single blocks; with height 100, S = 16 and
            // a multiplier of 2, the result is 200 + 8*2*1 = 216. Integer division means S = 15
            // adds 14 per extra block.
            marginLayoutParams.height +=
                margin / 2 * 2 * (viewHeight.heightMultiplier - 1) // space between more than one-height blocks
        }
        return this
    }

    protected fun optionalRender(templateToRenderWithDsResult: String): String {
        // The template is returned raw when the data source says its response must not be
        // rendered; otherwise it goes through TemplateRenderer with renderValues.
        if (blockInfo!!.dataSource != null && !blockInfo!!.dataSource.shouldRenderResponse()) {
            return templateToRenderWithDsResult
        }
        return obligatoryRender(templateToRenderWithDsResult)
    }

    private fun obligatoryRender(templateToRenderWithDsResult: String): String {
        return TemplateRenderer.execute(templateToRenderWithDsResult, renderValues)
    }

    fun reSetupBlockView(): BlockCreator<C, A, H> {
        return setupBlockView()
    }

    open fun setupBlockView(): BlockCreator<C, A, H> {
        // Must run before rendering so optionalRender uses values matching the current data
        // source.
        newRv()

        if (viewHolder.titleView != null) { // not every block type has a title
            viewHolder.titleView!!.setText(optionalRender(blockContent.titleText))
        }
        setupActions()
        return this
    }

    open fun themeBlockView(): BlockCreator<C, A, H> {
        // Directives come from the loaded theme for this block type, merged with the navigation
        // directives and the block's own theme overrides; the per-type colors for "title" and
        // "background" are the defaults.
        val blockDirectives = blockDirectives

        // populate title, style for ui theme dependent look
        Themer.themeTextView(
            "title",
            viewHolder.titleView,
            blockDirectives,
            BlockDefaultColors.forType(blockType)["title"]
        )
        Themer.themeBackground(
            viewHolder.blockView as View?,
            blockDirectives,
            BlockDefaultColors.forType(blockType)["background"]
        )
        return this
    }

    open fun reThemeBlockView(): BlockCreator<C, A, H> {
        themeBlockView()
        return this
    }

    val blockInputValue: Any?
        get() = viewHolder.getInputValue()

    fun registerReloadTriggers(): BlockCreator<C, A, H> {
        // Each call replaces updateReceiver, so unregisterFromChanges can only remove the most
        // recent receiver.
        updateReceiver = getBlockReloadReceiver()
        val filter: AppReloadFilter = AppReloadFilter(reloadTriggers)
        LocalBroadcastManager.getInstance(PrireRoApplication.instance)
            .registerReceiver(updateReceiver!!, filter)
        return this
    }

    /**
     * By default the receiver forwards to onReloadTriggered; subclasses may supply their own.
     */
    protected open fun getBlockReloadReceiver(): BaseAppReloadReceiver {
        return object : BaseAppReloadReceiver() {
            override fun onReloadTriggered() {
                this@BlockCreator.onReloadTriggered()
            }
        }
    }

    fun withViewHolder(viewHolder: H): BlockCreator<C, A, H> {
        this.viewHolder = viewHolder
        return this
    }

    open fun unregisterFromChanges() {
        // Does nothing if registration never happened, and leaves updateReceiver set afterwards.
        if (updateReceiver != null) LocalBroadcastManager.getInstance(PrireRoApplication.instance)
            .unregisterReceiver(updateReceiver!!)
    }

    open fun onBlockVisible() { // nothing here, just a plug
    }

    open fun onBlockHidden() { // nothing here, just a plug
    }

    interface BlockDataLoadedListener {
        fun onBlockDataLoaded()
    }

    fun validate() {} //  nothing to do

    open fun onReloadTriggered() {
        // With embedded data, the listener fires synchronously; otherwise it fires only if the
        // source delivers non-null data and no earlier load is still holding the latch.
        loadLazyBlockData(object : BlockDataLoadedListener {
            override fun onBlockDataLoaded() {
                reSetupBlockView()
                themeBlockView()
            }
        })
    }

    protected val blockDirectives: JsonNode
        /**
         * Recomputed on every access, so a theme change is picked up by the next themeBlockView.
         */
        protected get() = themeHelper.loadedTheme().getBlock(blockType, navThemeDirectives, blockThemeOverrideDirectives)
    private val blockThemeOverrideDirectives: JsonNode
        /**
         * MissingNode stands for "no overrides" when the block data has no theme.
         */
        private get() = if (blockData != null && blockData.blockTheme != null) blockData.blockTheme else MissingNode.getInstance()

    open fun removeBlockClickFeedback() {}
    open fun getBundleToRestore(): Bundle? {
        return null
    }

    open fun restoreFromBundle(bundle: Bundle) {} // nothing to restore in base implementation

    protected val viewHeight: BlockInfo.UiInfo.Height
        /**
         * SINGLE is used when the info or its uiInfo, or the height, is null, so adjustViewHeight
         * then adds no extra height.
         */
        protected get() = blockInfo?.uiInfo?.height ?: BlockInfo.UiInfo.Height.SINGLE

    fun isFromBlockInfo(blockInfo: BlockInfo<*, *>): Boolean {
        // Relies on BlockInfo's own equality.
        return this.blockInfo == blockInfo
    }

    fun withUpdatedBlockInfo(blockInfo: BlockInfo<C, A>?): BlockCreator<C, A, H> {
        return initInfo(blockInfo)
    }

    fun withNewViewId(viewId: Int): BlockCreator<C, A, H> {
        viewHolder.blockView.id = viewId
        return this
    }

    fun newRv() {
        // The choice mirrors optionalRender: DoNotRenderValues only when a data source exists and
        // opts out of rendering.
        renderValues = if (blockInfo!!.dataSource != null && !blockInfo!!.dataSource.shouldRenderResponse()) {
            DoNotRenderValues
        } else {
            RenderValues()
        }
    }

    val actions: A
        get() = blockData.actions
    protected open val isSingleHeightBlock: Boolean get() {
        // This compares with the single-block dimension in whole pixels. Before layout the
        // view height is 0, so it returns false.
        return viewHolder.blockView.height == viewHolder.blockView.context.resources.getDimensionPixelSize(R.dimen.height_single_block)
    }

    /**
     * Wraps a block's root view; blockCreator lets the holder refer back to the creator that owns
     * it.
     */
    open class BlockViewHolder(blockView: ViewGroup) : RecyclerView.ViewHolder(blockView) {
        var blockCreator: BlockCreator<*, *, *>? = null

        @JvmField
        val titleView: TextView?
        open fun getInputValue(): Any? = null
        /**
         * Called from init during construction, so an override runs before the subclass's own
         * fields are initialised and must not depend on them.
         */
        protected open fun getBlockTitleId(): Int {
            return R.id.block_title
        }

        val blockView: ViewGroup
            get() = itemView as ViewGroup

        private fun setBlockViewId(viewId: Int) {
            blockView.id = viewId
        }

        fun onViewRecycled() {}

        init {
            // titleView is null when the layout has no view with the title id.
            titleView = blockView.findViewById(getBlockTitleId())
        }
    }

    /**
     * Two creators are equal when they have the same class, blockInfo, content and actions;
     * reading content and actions needs blockData, so this throws for creators whose data is not
     * available.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as BlockCreator<*, *, *>
        return !(if (blockInfo != that.blockInfo) true
        else if (blockContent != that.blockContent) true
        else actions != that.actions)
    }

    override fun hashCode(): Int {
        // Hashes the same three values that equals compares, so it has the same data requirement.
        return Arrays.hashCode(arrayOf<Any?>(blockInfo, blockContent, actions))
    }

    fun setBlockInfoForUnitTest(blockInfo: BlockInfo<C, A>?) { //   a test convenient shortcut
        // Sets the info directly, like initInfo but without returning the creator.
        this.blockInfo = blockInfo
    }
}

/*
 * Shows a home feed as a Compose screen inside a fragment, driven by the shared HomeFeedViewModel.
 * onCreateView renders HomeFeedContent from the view model's current uiState and a saveable
 * BlocksListStateHolder built from navDoc. onStart fills in the header and user fields, creates a
 * source loader and launches the first page load. onStop and onDestroyView cancel that job through
 * the shared loadJob field. The content is a LazyColumn of header image, write-a-post row, feed
 * blocks and spinner under a toolbar that is either a plain top bar or a search field, and
 * composing the last block requests the next page.
 */
package com.prirero.android.homefeed

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.vibaa17.R
import kotlinx.coroutines.launch
import blocks.CardBlock
import o.CardBlockView
import o.CipherState
import o.DependencyContainer
import o.ClassResolver
import o.EmptyBlock
import o.FeedBlock
import o.FeedShadowColor
import androidx.compose.foundation.text.BasicTextField
import o.FeedTopBar
import o.GridBlock
import o.GridBlockView
import o.HomeFeedUiState
import o.HomeFeedViewModel
import o.ApiConfig
import o.ListBlock
import o.ListBlockView
import o.LocalContrastColors
import coil.compose.LocalImageLoader
import o.LocalNavigationTheme
import o.MediaPostBlock
import o.MediaPostBlockView
import common.Repository
import o.PostBlock
import o.PostBlockView
import o.UserAvatar
import o.buildMediaUrl
import o.feedBottomPadding
import o.formatDisplayName
import coil.compose.rememberImagePainter
import o.rememberVisibleMediaBlockId
import o.searchClearEnterTransition
import o.searchClearExitTransition
import coil.transform.CircleCropTransformation
import org.joda.time.DateTime
import java.io.Serializable

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    /**
     * Scoped to this fragment; the factory receives the fragment and its arguments, so the same
     * instance and its loadJob survive configuration changes.
     */
    internal val viewModel: HomeFeedViewModel by viewModels { HomeFeedViewModel.Factory(this, arguments) }

    // previous and current avatar cache keys
    private var cacheKeys: Pair<String, String> = Pair("", "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val compose = ComposeView(requireContext())

        // Done before setContent, so writeAPostBlock reads the new pair when it first composes.
        cacheKeys = cacheKeys.copy(first = cacheKeys.second, second = "AVATAR_${DateTime.now()}")

        compose.apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Resolved inside setContent, so each recomposition of the root reads the
                // ThemeHelper singleton's current nav theme for this navDoc.
                val nav: JsonNode = ThemeHelper.getInstance().getTheme().getNav(navDoc)
                CompositionLocalProvider(
                    LocalImageLoader provides DependencyContainer.mediaLoader(currentComposer),
                    LocalNavigationTheme provides nav
                ) {
                    // rememberSaveable can store the holder because it is Parcelable. searchQuery
                    // is not written to the parcel, so a restored holder starts with an empty
                    // query.
                    HomeFeedContent(viewModel.uiState.value, rememberSaveable { BlocksListStateHolder(navDoc) })
                }
            }
        }
        return compose
    }

    override fun onStart() {
        super.onStart()

        val feedViewModel = viewModel
        // Loads only when the session has an event and the view model is not marked loaded, so
        // returning to a fragment whose feed already loaded does not reload it.
        if (feedViewModel.eventSession.currentEvent != null && !feedViewModel.isLoaded.get()) {
            val uiState = feedViewModel.uiState.value
            // The forced unwrap and cast throw if the view model has no navDoc or it is not a
            // BlocksListNavDoc.
            val pullToRefreshEnabled = (feedViewModel.navDoc!! as BlocksListNavDoc).isPullToRefreshEnabled
            val headerImageUrl = feedViewModel.navDoc!!.parallaxHeader?.imageUrl
            // The path is the event's pid followed by "-photo/photo", resolved against the
            // configured API base URL.
            val photoUrl = buildMediaUrl(
                "${feedViewModel.eventSession.event!!.pid}-photo/photo",
                ApiConfig.baseUrl(),
                false
            )
            // This first copy fills the header and user fields. The second copy below starts from
            // the value written here, so those fields survive while the list fields are reset.
            feedViewModel.uiState.value = uiState.copy(
                isLoading = true,
                pullToRefreshEnabled = pullToRefreshEnabled,
                headerImageUrl = headerImageUrl,
                userPhotoUrl = photoUrl,
                userName = formatDisplayName(
                    "${feedViewModel.eventSession.event!!.userFirstName} ${feedViewModel.eventSession.event!!.userLastName}"
                )
            )

            val dataSource: DataSource = feedViewModel.navDoc!!.dataSource
            // Must be assigned before the launch below, because loadBlocks runs against the view
            // model's sourceLoader.
            feedViewModel.sourceLoader = SourceLoader.forDataSource(
                dataSource,
                feedViewModel.navDoc!!.id
            )
            // Clears any earlier blocks and error so the list shows only the spinner until the
            // first page arrives.
            feedViewModel.uiState.value = feedViewModel.uiState.value.copy(
                blocks = null,
                error = null,
                isLoading = true,
                isRefreshing = false
            )
            // Kept in loadJob so the lifecycle callbacks can cancel it. false marks this as the
            // first-page load, while toComposable passes true for later pages.
            feedViewModel.loadJob = feedViewModel.viewModelScope.launch {
                feedViewModel.loadBlocks(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // During a configuration change the job keeps running because the view model outlives the
        // fragment. With no activity the comparison is null == false, which is false, so nothing
        // is cancelled then either.
        if (this.activity?.isChangingConfigurations == false) {
            viewModel.loadJob?.cancel()
            viewModel.loadJob = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels unconditionally, including during configuration changes. The next onStart
        // relaunches the load only if isLoaded is still unset.
        viewModel.loadJob?.cancel()
        viewModel.loadJob = null
    }

    @Composable
    fun HomeFeedContent(
        blocks: HomeFeedUiState,
        data: BlocksListStateHolder
    ) {
        // imageHeight is the toolbar height in pixels, used as the connection's bound. At a
        // density of 2.0 it is 112f.
        val toolbarHeight = 56.dp
        val imageHeight = with(LocalDensity.current) { toolbarHeight.toPx() }
        // A pixel offset that the scroll connection updates and CollapsingToolbar applies as
        // translationY. remember keeps it across recompositions but not across view recreation.
        val toolbarOffsetHeightPx = remember { mutableStateOf(0f) }

        // Only navDoc ids equal to one of the two decoded strings get a collapsing toolbar.
        // toComposable passes the same membership test to the post views.
        val navInCollapsingToolbar = navDoc.id in listOf(
            decodeString(intArrayOf(), 13).intern(),
            decodeString(intArrayOf(), 8).intern()
        )
        // Without a connection no nestedScroll is attached, the offset stays at 0f and the search
        // bar never moves.
        val navConnection: NestedScrollConnection? = if (navInCollapsingToolbar) {
            collapsingToolbarConnection(toolbarOffsetHeightPx, imageHeight)
        } else {
            null
        }
        val listState = rememberLazyListState()

        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(navConnection?.let { Modifier.nestedScroll(it) } ?: Modifier)
        ) {
            // An empty list stands in for null blocks, so visibility tracking still runs before
            // the first page arrives.
            val snapshot = blocks.blocks ?: emptyList()
            val visibleMediaBlockId by rememberVisibleMediaBlockId(listState, snapshot)

            // Nothing with media is on screen: stop the shared player
            if (visibleMediaBlockId == null) {
                // Throws if the Repository singleton was never set up. The check runs on every
                // composition in which no media block is visible, but it stops the player only
                // when it is not already stopped.
                val repository = Repository.getInstance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                if (!repository.player.isStopped) {
                    val player = (Repository.getInstance()
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")).player
                    // The current item is cleared before stop, so the player no longer points at a
                    // block that is off screen.
                    player.current = null
                    player.stop()
                }
            }

            // The top padding equals the toolbar height, so the first item starts below the
            // toolbar drawn over the list.
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(top = toolbarHeight, bottom = feedBottomPadding)
            ) {
                // Item order is fixed: header image, write-a-post row, feed blocks keyed by id,
                // then the spinner. Lazy list keys must be unique, so two blocks with the same id
                // cannot both be shown.
                parallaxHeaderImage(blocks)
                writeAPostBlock(data, blocks)
                blocks.blocks?.let { feedBlocks ->
                    items(feedBlocks, key = { it.id }) { block ->
                        toComposable(block, visibleMediaBlockId)
                    }
                }
                // The spinner is appended for both the first load and next-page loads, because
                // both set isLoading.
                if (blocks.isLoading) {
                    loadingIndicator()
                }
            }

            // Declared after the LazyColumn inside the Box, so it draws on top of the list.
            CollapsingToolbar(toolbarHeight, toolbarOffsetHeightPx, data, viewModel)
        }
    }

    @Composable
    private fun collapsingToolbarConnection(
        toolbarOffsetHeightPx: MutableState<Float>,
        minToolbarHeightPx: Float
    ): OffsetScrollConnection = remember {
        // remember has no keys, so the connection keeps the state and pixel bound from its first
        // composition even if the density later changes.
        OffsetScrollConnection(toolbarOffsetHeightPx, minToolbarHeightPx)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun CollapsingToolbar(
        maxToolbarHeight: Dp,
        toolbarOffsetHeightPx: MutableState<Float>,
        data: BlocksListStateHolder,
        viewModel: HomeFeedViewModel
    ) {
        // The plain top bar uses the theme's navigation_bar background_color, with -1 passed to
        // parseColor as the fallback. It gets an up-navigation callback only when hasNavIcon is
        // set, and it is not translated by the scroll offset.
        if (!data.hasSearch) {
            FeedTopBar(
                title,
                Color(
                    themeHelper.parseColor(
                        themeHelper.getTheme().default.path("navigation_bar").path("background_color").asText(),
                        -1
                    )
                ),
                Color(themeHelper.navigationBarTitleColor()),
                if (hasNavIcon) {
                    { findNavController().navigateUp() }
                } else {
                    null
                }
            )
        } else {
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            val isSearchFocused = remember { mutableStateOf(false) }
            // The field turns white when focused, so its elements switch to black. Unfocused, it
            // is translucent over the bar colour, so they are white.
            val elementsColor by derivedStateOf {
                if (isSearchFocused.value) Color.Black else Color.White
            }

            // While the field has focus, back clears focus instead of leaving the screen. Once
            // unfocused, back is handled normally.
            BackHandler(enabled = isSearchFocused.value) {
                focusManager.clearFocus()
            }

            // Modifier order draws two layers: the bar colour across the full 56dp, then, inside
            // the 16dp/8dp padding, a rounded white pill at alpha 1.0 when focused and 0.4 when
            // not.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer { translationY = toolbarOffsetHeightPx.value }
                    .height(maxToolbarHeight)
                    .background(
                        Color(
                            themeHelper.parseColor(
                                themeHelper.getTheme().default.path("navigation_bar").path("background_color").asText(),
                                -1
                            )
                        ),
                        RectangleShape
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .background(
                        Color.White.copy(alpha = if (isSearchFocused.value) 1.0f else 0.4f),
                        RoundedCornerShape(4.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp),
                    tint = elementsColor
                )
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = 8.dp, vertical = 0.dp)
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Typing only updates the holder's query. The view model searches only on the
                    // IME Done action, which also hides the keyboard.
                    BasicTextField(
                        value = data.searchQuery.value,
                        onValueChange = { data.searchQuery.value = it },
                        modifier = Modifier
                            .fillMaxHeight()
                            .heightIn(0.dp, 56.dp)
                            .onFocusChanged { isSearchFocused.value = it.isFocused },
                        textStyle = LocalTextStyle.current.copy(color = elementsColor),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                            viewModel.search(data.searchQuery.value)
                        }),
                        singleLine = true,
                        maxLines = 1,
                        cursorBrush = SolidColor(elementsColor)
                    )
                    // The placeholder shows only when the query is empty and the field is
                    // unfocused, so it never overlaps the cursor.
                    if (data.searchQuery.value.isEmpty() && !isSearchFocused.value) {
                        Text("Search", color = elementsColor)
                    }
                }
                // The clear button appears only for a non-empty query. Tapping it empties the
                // query, hides the keyboard and calls search with an empty string.
                AnimatedVisibility(
                    visible = data.searchQuery.value.isNotEmpty(),
                    enter = searchClearEnterTransition,
                    exit = searchClearExitTransition
                ) {
                    IconButton(onClick = {
                        data.searchQuery.value = ""
                        keyboardController?.hide()
                        viewModel.search("")
                    }) {
                        Icon(Icons.Filled.Clear, contentDescription = null, tint = elementsColor)
                    }
                }
            }
        }
    }

    /**
     * A single full-width item with 64dp vertical padding, with the spinner tinted in the
     * navigation bar colour.
     */
    private fun LazyListScope.loadingIndicator() {
        item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 64.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = Color(
                        themeHelper.parseColor(
                            themeHelper.getTheme().default.path("navigation_bar").path("background_color").asText(),
                            -1
                        )
                    )
                )
            }
        }
    }

    private fun LazyListScope.writeAPostBlock(
        builder: BlocksListStateHolder,
        blocks: HomeFeedUiState
    ) {
        // The row is added only when the holder found a compose-post navigation action.
        builder.writeAPostAction?.let { action ->
            item {
                val contrastColors = LocalContrastColors.current
                // Shadow and click wrap the whole row, including the 8dp top padding. The
                // background is applied after that padding, so the top 8dp strip stays unfilled.
                Row(
                    modifier = Modifier
                        .shadow(
                            elevation = 8.dp,
                            shape = RoundedCornerShape(8.dp),
                            clip = false,
                            ambientColor = FeedShadowColor.copy(alpha = 0.15f),
                            spotColor = FeedShadowColor.copy(alpha = 0.15f)
                        )
                        .clickable { executeAppScript(action) }
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .background(
                            contrastColors.contrastColor(Color.White, ContrastModeColor.Background3, false),
                            RectangleShape
                        )
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val url by derivedStateOf { blocks.userPhotoUrl }
                    // The previous view's cache key serves as the placeholder and the current one
                    // as the memory key. The old avatar therefore shows while the image under the
                    // new key crossfades in, circle-cropped.
                    val painter = rememberImagePainter(url) {
                        placeholderMemoryCacheKey(cacheKeys.first)
                        memoryCacheKey(cacheKeys.second)
                        crossfade(true)
                        transformations(CircleCropTransformation())
                    }
                    // A null user name is shown as an empty string.
                    UserAvatar(40.dp, painter, blocks.userName ?: "")
                    Text(
                        trHelper.translate("feed.write_a_post"),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                        color = LocalContrastColors.current.contrastColor(
                            Color(0xFF7D8082),
                            ContrastModeColor.Foreground2,
                            false
                        ),
                        fontSize = 14.sp
                    )
                    // Tapping the row runs executeAppScript, while the edit button has its own
                    // handler object; both are built from this fragment and the same action.
                    Button(
                        onClick = WriteAPostBlockSecondClick(this@HomeFeedComposeFragment, action),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(
                                themeHelper.parseColor(
                                    themeHelper.getTheme().default.path("navigation_bar").path("background_color").asText(),
                                    -1
                                )
                            )
                        )
                    ) {
                        Icon(Icons.Filled.Edit, contentDescription = null, tint = Color(themeHelper.navigationBarTitleColor()))
                    }
                }
            }
        }
    }

    private fun executeAppScript(action: AppScriptInfo) {
        // The constructed object is invoked immediately, as a function with no arguments.
        WriteAPostBlockClick(this, action)()
    }

    private fun LazyListScope.parallaxHeaderImage(
        blocks: HomeFeedUiState
    ) {
        // Emits the header only when a URL is set, scaled to full width and cropped to fill.
        blocks.headerImageUrl?.let { url ->
            item {
                Image(
                    painter = rememberImagePainter(url),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }

    @Composable
    fun toComposable(
        block: FeedBlock,
        cacheKey: String?
    ) {
        // Reaching the last loaded block requests the next page
        LaunchedEffect(block.id) {
            // Keyed by block id, this runs whenever a block's item enters composition. If the
            // block is the last loaded one and nextPage is set, it marks loading, writes nextPage
            // into the data source's page param and launches an appending load. For example, with
            // blocks [a, b, c] and nextPage 2, composing c requests page 2.
            val feedViewModel = viewModel
            val blockId = block.id
            val lastBlockId = feedViewModel.uiState.value.blocks?.lastOrNull()?.id
            if (lastBlockId == blockId && feedViewModel.nextPage != null) {
                feedViewModel.uiState.value = feedViewModel.uiState.value.copy(
                    error = null,
                    isLoading = true,
                    isRefreshing = false
                )
                (feedViewModel.navDoc!! as BlocksListNavDoc).dataSource?.params?.put("page", feedViewModel.nextPage)
                feedViewModel.loadJob = feedViewModel.viewModelScope.launch {
                    feedViewModel.loadBlocks(true)
                }
            }
        }

        // Tags every action a block view reports with that block's id before passing it to the
        // view model.
        val onExecute: (String, AppScriptInfo?) -> Unit = { value, action ->
            viewModel.executeAction(block.id, value, action)
        }

        // Only post and media-post views receive the cacheKey argument, which HomeFeedContent
        // fills with the visible media block id. EmptyBlock and any unmatched type render nothing.
        when (block) {
            is CardBlock -> CardBlockView(block, onExecute)
            is PostBlock -> PostBlockView(
                block,
                onExecute,
                cacheKey,
                navDoc.id in listOf(
                    decodeString(intArrayOf(), 13).intern(),
                    decodeString(intArrayOf(), 8).intern()
                )
            )
            is MediaPostBlock -> MediaPostBlockView(
                block,
                onExecute,
                cacheKey,
                navDoc.id in listOf(
                    decodeString(intArrayOf(), 13).intern(),
                    decodeString(intArrayOf(), 8).intern()
                )
            )
            is ListBlock -> ListBlockView(block, onExecute)
            is GridBlock -> GridBlockView(block, onExecute)
            is EmptyBlock -> Unit
            else -> Unit
        }
    }

    /**
     * Holds navDoc-derived settings in a Parcelable form that rememberSaveable can store. The
     * generated equals and copy cover only the constructor fields, not searchQuery.
     */
    data class BlocksListStateHolder(
        private val navDoc: BlocksListNavDoc,
        val swipeRefreshEnabled: Boolean,
        private val hasToolbar: Boolean,
        val hasSearch: Boolean,
        val writeAPostAction: AppScriptInfo?,
        private val navigationActions: List<NavigationBarAction>
    ) : Parcelable {

        /**
         * Not a constructor field, so it is neither parceled nor compared, and it starts as "" on
         * every construction.
         */
        val searchQuery: MutableState<String> = mutableStateOf("")

        /**
         * Derives the flags from navDoc. hasToolbar is true when the toolbar list is non-empty.
         * The write-a-post action is the first navigation action whose path is
         * "actions/compose-post", and the cast throws if that action is not an AppScriptInfo.
         */
        constructor(navDoc: BlocksListNavDoc) : this(
            navDoc,
            navDoc.isPullToRefreshEnabled,
            navDoc.toolbar.isNotEmpty(),
            navDoc.isSearchable,
            navDoc.navigationBarActions.firstOrNull { it.path == "actions/compose-post" } as AppScriptInfo?,
            navDoc.navigationBarActions ?: emptyList()
        )

        /**
         * Reads fields in exactly the order writeToParcel writes them: navDoc, three ints read as
         * booleans, the action, then a count followed by that many actions. Changing one side
         * requires the same change on the other.
         */
        constructor(parcel: Parcel) : this(
            parcel.readSerializable() as BlocksListNavDoc,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readSerializable() as AppScriptInfo?,
            mutableListOf<NavigationBarAction>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readSerializable() as NavigationBarAction)
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The casts throw if navDoc or any navigation action is not Serializable. A null
            // write-a-post action passes through the nullable cast.
            parcel.writeSerializable(navDoc as Serializable)
            parcel.writeInt(if (swipeRefreshEnabled) 1 else 0)
            parcel.writeInt(if (hasToolbar) 1 else 0)
            parcel.writeInt(if (hasSearch) 1 else 0)
            parcel.writeSerializable(writeAPostAction as Serializable?)
            // The count precedes the elements so the reader knows how many to read. With two
            // actions this writes 2, then two serialized objects.
            parcel.writeInt(navigationActions.size)
            navigationActions.forEach {
                parcel.writeSerializable(it as Serializable)
            }
        }

        /**
         * Returns 0 because the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the Parcelable machinery finds the static creator field that rebuilds
         * holders from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<BlocksListStateHolder> {
            override fun createFromParcel(parcel: Parcel): BlocksListStateHolder {
                return BlocksListStateHolder(parcel)
            }

            override fun newArray(size: Int): Array<BlocksListStateHolder?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private val stringKey: IntArray = intArrayOf()
        private val nameBytes: ByteArray = byteArrayOf()
        /**
         * 69 and 3 gives a seed of 1, so decodeString always calls methodName with seed 1 and
         * half-length 0.
         */
        private const val NAME_SEED = 69

        // Decodes a block-encoded string; round functions are resolved reflectively
        private fun decodeString(data: IntArray, length: Int): String {
            val state = CipherState()
            val block = CharArray(4)
            val chars = CharArray(data.size shl 1)
            val keys = IntArray(stringKey.size)
            for (index in stringKey.indices) {
                // Each key comes from a reflectively resolved static method applied to one
                // stringKey entry. Failures from the invoked method are unwrapped and rethrown as
                // their cause.
                keys[index] = try {
                    (ClassResolver.resolve(43, 9486.toChar(), 68) as Class<*>)
                        .getMethod("", Int::class.javaPrimitiveType)
                        .invoke(null, stringKey[index]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The working copy is reordered by permuteKeys before and after each pair, so the key
            // order differs from pair to pair.
            val roundKeys = keys.clone()
            state.index = 0
            // Nothing in this loop body assigns state.index, so the loop depends on the reflective
            // call at the end of each pass to advance it.
            while (state.index < data.size) {
                // Splits each int into its high and low 16 bits. For example, 0x00010002 gives
                // chars 1 and 2, and recombining them gives (1 shl 16) + 2 = 65538.
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.permuteKeys(roundKeys)
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.roundFunction(state.left)
                    val next = try {
                        // The mixing step is a reflectively resolved method whose name comes from
                        // methodName. It receives the state object three times along with the
                        // round function's output.
                        val seed = (NAME_SEED and 3).toByte()
                        val half = (seed - 1).toByte()
                        (ClassResolver.resolve(15, 16904.toChar(), 481) as Class<*>)
                            .getMethod(
                                methodName(seed.toInt(), half.toInt(), half.toShort()),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            .invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // Undoes the swap made by the last round, then XORs both halves with round keys 16
                // and 17.
                val left = state.left
                state.left = state.right
                state.right = left
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.permuteKeys(roundKeys)
                // Two ints in yield four chars out, so pair index i writes chars 2i through 2i+3.
                chars[state.index shl 1] = block[0]
                chars[(state.index shl 1) + 1] = block[1]
                chars[(state.index shl 1) + 2] = block[2]
                chars[(state.index shl 1) + 3] = block[3]
                try {
                    (ClassResolver.resolve(49, 0.toChar(), 616) as Class<*>)
                        .getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Chars beyond length are dropped, so a string shorter than the decoded blocks is
            // trimmed.
            return String(chars, 0, length)
        }

        private fun methodName(seed: Int, halfLength: Int, offset: Short): String {
            // Builds a name of 2 * halfLength + 1 bytes. The first byte is seed * 51 + 66, and
            // each later byte subtracts the next nameBytes entry from the previous value, reading
            // from index 4 - 3 * offset onward. With halfLength 0 the name is one byte long, and
            // it returns before nameBytes is read.
            val length = halfLength * 2 + 1
            val source = nameBytes
            var index = 3 - offset * 3
            var value = seed * 51 + 66
            val result = ByteArray(length)
            var position = 0
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to exactly one char, so the returned name has the
                    // same length as the byte array.
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                val b = source[index]
                position = next
                value = -b + value
            }
        }
    }
}

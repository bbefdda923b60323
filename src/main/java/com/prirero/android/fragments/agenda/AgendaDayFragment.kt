/*
 * Shows one day of an agenda as a paged list inside a parent fragment that supplies the data and
 * the empty-state content. onViewCreated resolves the day index, takes that day's first page from
 * the parent, binds the view, attaches the paging adapter and registers a broadcast receiver that
 * refreshes the list. subscribe then starts two coroutines tied to the view lifecycle: one feeds
 * the view model's paging flow into the adapter, and the other follows load states to drive the
 * progress bar, a one-time scroll and the empty state. The view model is built lazily from
 * firstPage, so firstPage must be assigned before subscribe first reads viewModel.
 */
package com.prirero.android.fragments.agenda

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.R
import com.prirero.android.adapters.decoration.AgendaDividerDecoration
import com.prirero.android.adapters.decoration.findCurrentOrNextSessionId
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.FragmentAgendaListBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import o.AppContextHolder
import o.AppServices
import o.contrastModeHelper
import o.textFormatter
import common.ErrorReporter
import common.ImageLoader
import common.ImageLoader.ImageLoadingListener
import app.LoadingItemDelegate
import androidx.core.graphics.drawable.toBitmap
import androidx.paging.LoadState
import ui.makeGone
import ui.setVisibleOrGone
import ui.show

class AgendaDayFragment : CoreFragment(R.layout.fragment_agenda_list) {

    companion object {
        @JvmStatic
        fun newInstance(dayIndex: Int): AgendaDayFragment =
            AgendaDayFragment().apply { arguments = bundleOf(KEY_AGENDA_DAY_INDEX to dayIndex) }

        const val KEY_AGENDA_DAY_INDEX = ""
    }

    /**
     * Assigned in onViewCreated and read only by the view model factory; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firstPage: Map<String, Any>
    private val contrastModeHelper = AppServices.contrastModeHelper()
    /**
     * Stays -1 until onViewCreated, and is written to the saved state so the same day comes back
     * after recreation.
     */
    private var agendaDayIndex = -1
    /**
     * Created once per fragment instance and reused when the view is recreated, so pages already
     * loaded stay with it.
     */
    internal lateinit var pagingAdapter: AgendaDayRecyclerAdapter
    /**
     * Set to true at the first finished refresh and never reset, so the list scrolls itself at
     * most once per fragment instance, even across view recreation.
     */
    internal val listScrolled = AtomicBoolean(false)

    /**
     * The parent must implement AgendaProvider, or the cast fails when the view model is first
     * created.
     */
    private val viewModel by viewModels<AgendaDayViewModel>(factoryProducer = {
        AgendaDayViewModel.Factory(
            agendaProvider = requireParentFragment() as AgendaProvider,
            firstPage
        )
    })

    private var _binding: FragmentAgendaListBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; any other access throws.
     */
    internal val binding: FragmentAgendaListBinding get() = _binding!!

    private val updateReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) return

            // For "rowsUpdated" only the presence of the map matters; its contents are not read
            // here.
            val map: HashMap<String?, JsonNode>? = intent
                .getSerializableExtra("data") as HashMap<String?, JsonNode>?

            when (intent.action) {
                "queryUpdated" -> pagingAdapter.refresh()
                "rowsUpdated" -> map?.let { pagingAdapter.refresh() }
                "slotUpdated" -> pagingAdapter.refresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state takes priority over the arguments, and the arguments must be present when no
        // state was saved.
        agendaDayIndex = savedInstanceState?.getInt(KEY_AGENDA_DAY_INDEX)
            ?: arguments!!.getInt(KEY_AGENDA_DAY_INDEX)

        val provider = parentFragment as AgendaProvider

        val pages = provider.getFirstPage(dayIndex = agendaDayIndex)

        firstPage = pages
        _binding = FragmentAgendaListBinding.bind(view)

        // The adapter is created only on the first view, so it keeps its data across view
        // recreation.
        if (!::pagingAdapter.isInitialized) {
            pagingAdapter =
                AgendaDayRecyclerAdapter()
                    .apply { withLoadStateFooter(LoadingItemDelegate()) }
        }

        binding.recyclerView.run {
            adapter = pagingAdapter
            addItemDecoration(AgendaDividerDecoration(requireContext()))
        }

        themeViews()
        // The same receiver is registered once per action. unregisterReceiver in onDestroyView
        // removes all three registrations, and RECEIVER_NOT_EXPORTED limits delivery to broadcasts
        // from this app.
        ContextCompat.registerReceiver(
            AppContextHolder.context(),
            updateReceiver,
            IntentFilter("queryUpdated"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            AppContextHolder.context(),
            updateReceiver,
            IntentFilter("rowsUpdated"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            AppContextHolder.context(),
            updateReceiver,
            IntentFilter("slotUpdated"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Must run after firstPage and the binding are set, because it reads both through the view
        // model and the progress bar.
        subscribe()
    }

    private fun subscribe() {
        binding.progressBar.show()

        viewLifecycleOwner.lifecycle.coroutineScope.launch {

            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewModel.flow.collectLatest { data ->
                pagingAdapter.submitData(data)
            }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {

            pagingAdapter.loadStateFlow
                .collectLatest { loadStates ->
                    binding.progressBar.setVisibleOrGone(loadStates.refresh is LoadState.Loading)
                    // getAndSet makes the check and the flag update a single step, so only the
                    // first NotLoading refresh scrolls.
                    if (loadStates.refresh is LoadState.NotLoading && !listScrolled.getAndSet(
                            true
                        )
                    ) {
                        // Scroll once to the current or next session, leaving a small gap above it

                        val id = pagingAdapter.findCurrentOrNextSessionId()

                        // Stays 0, the top of the list, when no loaded item matches the id. With
                        // several matches the largest index wins: matches at 3 and 7 give 7.
                        var itemPos = 0

                        // The snapshot holds only the items loaded so far, so a session that has
                        // not been paged in yet is not found.
                        pagingAdapter
                            .snapshot()
                            .items
                            .forEachIndexed { index, agendaSession ->

                                if (agendaSession.id == id) {
                                    itemPos = itemPos.coerceAtLeast(index)
                                }
                            }


                        // Skips the scroll when the fragment is no longer attached to a context.
                        context?.let {

                            binding.recyclerView.run {

                                scrollToPosition(itemPos)
                                // Moves the list back by 16dp so the session is not flush with the
                                // top. At a system density of 2.0 that is -32 px.
                                scrollBy(
                                    0,
                                    -(Resources.getSystem().displayMetrics.density * 16).toInt()
                                )
                            }
                        }
                    }

                    // Only a refresh error shows the empty state; every other state shows the list
                    // again.
                    if (loadStates.refresh is LoadState.Error) {
                        showNoData()
                    } else {
                        hideNoData()
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()

        val parent = parentFragment

        // The bottom padding leaves room for the filter chip: 80dp when it is visible, otherwise
        // 8dp. At density 3.0 this gives 240 px or 24 px, and it is recomputed on every resume.
        if (parent is AgendaNavFragment) {
            @Suppress("MagicNumber")
            binding.recyclerView.setPadding(
                0,
                0,
                0,
                (
                    (
                        if (parent.isFilterChipVisible()) 80
                        else 8
                        ) * Resources.getSystem().displayMetrics.density
                    ).toInt()
            )
        }
    }

    private fun themeViews() {
        val themeDirectives = getNavThemeDirectives()

        binding.noDataDescription.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        Themer.applyTheme(
            "list",
            binding.recyclerView,
            themeDirectives,
            ContrastModeColor.Background3
        )

        Themer.applyDirectives("navigation_bar", binding.progressBar, themeDirectives)
    }

    @SuppressWarnings("ReturnCount")
    internal fun showNoData() {
        // Returns without changes when there is no parent fragment.
        val fragment = parentFragment as AgendaProvider?

        if (fragment == null) return

        // The provider must return empty-state data here, or this line throws.
        val emptyStateData = fragment.getEmptyStateData()!!

        emptyStateData.icon?.let { icon ->

            val iconUrl =
                try {
                    // Full URLs and paths with a leading slash are kept as they are; any other
                    // icon is joined to the event's node URL, so "img/a.png" becomes
                    // "<nodeUrl>/img/a.png". An empty icon makes icon[0] throw, which is reported,
                    // and the method then returns before it handles the label or hides the list.
                    when {
                        icon.contains("://") -> icon
                        icon[0] == '/' -> icon
                        else ->
                            "${AppServices.applicationState().event.nodeUrl}/$icon"
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                    return
                }

            // Loads asynchronously; the listener shows the image on success and hides it on
            // failure.
            ImageLoader.loadImage(
                strUrl = iconUrl,
                imageView = binding.noDataImage,
                onCompletion = object : ImageLoadingListener {

                    override fun onLoadingFailed(e: Exception?) {
                        binding.noDataImage.makeGone()
                    }

                    override fun onLoadingComplete(drawable: Drawable?) {
                        binding.noDataImage.show()
                        binding.noDataImage.setImageBitmap(drawable?.toBitmap())

                        // The icon is tinted only in a contrast mode that is not the default.
                        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                            ImageViewCompat.setImageTintList(
                                binding.noDataImage,
                                ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Foreground2))
                            )
                        }
                    }
                }
            )
        } ?: kotlin.run {
            binding.noDataImage.makeGone()
        }

        // A null or empty label hides the description.
        emptyStateData.label?.let { label ->

            if (label.isNotEmpty()) {

                Themer.applyTextTheme(
                    null,
                    binding.noDataDescription,
                    NullNode.getInstance(),
                    ContrastModeColor.Foreground1
                )

                binding.noDataDescription.show()

                binding.noDataDescription.text =
                    AppServices.textFormatter().format(
                        fragment.getEmptyStateData()!!.label
                    )
            } else {
                binding.noDataDescription.makeGone()
            }
        } ?: kotlin.run {
            binding.noDataDescription.makeGone()
        }

        // The list is hidden so that the empty-state views can be seen.
        binding.recyclerView.makeGone()
    }

    /**
     * Called on every load state that is not a refresh error, so it must leave the list visible.
     */
    internal fun hideNoData() {
        binding.recyclerView.show()
        binding.noDataImage.makeGone()
        binding.noDataDescription.makeGone()
    }

    /**
     * Intentionally empty, so this fragment sets no title.
     */
    override fun setTitle() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated ahead of the arguments.
        outState.putInt(KEY_AGENDA_DAY_INDEX, agendaDayIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached from the RecyclerView so the old view can be released while the
        // fragment keeps the adapter.
        AppContextHolder.context().unregisterReceiver(updateReceiver)
        binding.recyclerView.adapter = null
        _binding = null
    }
}

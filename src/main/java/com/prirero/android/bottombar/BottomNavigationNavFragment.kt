package com.prirero.android.bottombar

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.databinding.FragmentBottomNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.BottomNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import common.ImageLoader
import common.NavConfig
import kotlinx.coroutines.launch

/**
 * The bottom navigation bar (PrireRoActivity.addBottomNavigation): up to five tabs, the items that
 * the data source of the open event's navigation_bar_nav document gives, reloaded on its triggers.
 * Selecting a tab runs its actions with its _tab_id (PresentNavFunction shows the tab's screen);
 * selecting the shown tab again tells that screen (it scrolls to the top); each badge follows its
 * item's data source. Messages of the screens above show on the bar's snackbar container.
 */
class BottomNavigationNavFragment : NavFrg<BottomNavDoc>(R.layout.fragment_bottom_nav, bottomNavDoc()) {

    private val model: BottomNavigationViewModel by viewModels()
    private var binding: FragmentBottomNavBinding? = null

    init {
        hasToolbar = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model outlives a configuration change with its source set and its items loading.
        if (model.navItems.value != null) return
        val loader = navDoc.sourceLoader ?: return
        model.setSource(loader)
        model.viewModelScope.launch { model.fetchSource(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bar = FragmentBottomNavBinding.bind(view).also { binding = it }.bottomNavigation
        model.navItems.observe(viewLifecycleOwner) { items -> showItems(items.take(BottomNavigationViewModel.tabIds.size)) }
        model.badgeEvents.observe(viewLifecycleOwner) { badge ->
            if (badge.event == BottomNavigationViewModel.BadgeEvent.Event.Show) {
                bar.getOrCreateBadge(badge.position).number = badge.value
            } else {
                bar.removeBadge(badge.position)
            }
        }
        bar.setOnItemSelectedListener { menuItem ->
            val item = model.navItems.value?.getOrNull(menuItem.itemId) ?: return@setOnItemSelectedListener false
            model.selectedPosition = item.position
            BottomNavigationViewModel.addTabIdToActions(item)
            true
        }
        bar.setOnItemReselectedListener {
            broadcastManager.sendBroadcast(Intent("BottomNavigationNavFragment#TappedOnAlreadyActiveItem"))
        }
    }

    private fun showItems(items: List<BottomNavItem>) {
        val bar = binding?.bottomNavigation ?: return
        bar.menu.clear()
        for (item in items) {
            val menuItem = bar.menu.add(Menu.NONE, item.position, item.position, item.title)
            if (item.imgUrl.isNotEmpty()) {
                ImageLoader.load(item.imgUrl, requireContext(), object : ImageLoader.Listener() {
                    override fun onLoadingComplete(resource: Drawable) {
                        item.drawable = resource
                        menuItem.icon = resource
                    }

                    override fun onLoadingFailed(e: Exception) {}
                })
            }
        }
        val selected = items.firstOrNull { BottomNavigationViewModel.tabIds[it.position] == BottomNavigationViewModel.selectedTabId }
        if (selected != null) bar.menu.findItem(selected.position)?.isChecked = true
    }

    /** Shows [text] above the bar for [duration] (a Snackbar length), telling [callback] when it goes. */
    fun displaySnackbar(text: String, duration: Int, callback: BaseTransientBottomBar.BaseCallback<Snackbar>?) {
        val container = binding?.snackbarContainer ?: return
        val bar = Snackbar.make(container, text, duration)
        if (callback != null) bar.addCallback(callback)
        bar.show()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private companion object {
        /** The open event's bottom bar document: its nav of type navigation_bar_nav. */
        fun bottomNavDoc(): BottomNavDoc? = NavConfig.instance.navMaps().values
            .firstOrNull { it["navtype"] == "navigation_bar_nav" }
            ?.let { ObjectMapperFactory.getObjectMapper().convertValue(it, NavDoc::class.java) as? BottomNavDoc }
    }
}

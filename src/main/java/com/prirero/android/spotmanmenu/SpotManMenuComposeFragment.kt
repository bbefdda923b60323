package com.prirero.android.spotmanmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.RowInfoMapper
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.utils.RenderValues
import androidx.compose.material.MaterialTheme
import shared.AppComponents
import shared.DividerItem
import shared.MenuRowItem
import shared.MenuRows
import shared.SpotManViewModel
import shared.Translations

/**
 * The spot-man (profile) menu screen, destination fragment_spotman_menu: the menu doc (an
 * EnumNavDoc handed in as "nav_doc", else the one the sync screen preloaded) shown as its header
 * rows, a divider, then its element rows that are not in the navigation bar. A tap on a row runs
 * the row's nav events.
 */
class SpotManMenuComposeFragment : CoreFragment() {

    internal val viewModel: SpotManViewModel by activityViewModels()
    internal val trHelper: Translations = AppComponents.getTrHelper()
    internal var navDoc: EnumNavDoc? = null
    private val rows = mutableStateOf<List<MenuRows.MenuRow>>(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navDoc = arguments?.getSerializable(NAV_DOC_KEY) as? EnumNavDoc
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    LazyColumn(
                        Modifier.fillMaxSize().semantics(properties = SpotManMenuComposeFragmentSpotManList1),
                        content = SpotManMenuComposeFragmentSpotManList2(rows.value, this@SpotManMenuComposeFragment)
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val doc = navDoc
        if (doc != null) {
            rows.value = menuRows(doc)
        } else {
            viewModel.menuNavDoc.observe(viewLifecycleOwner) { rows.value = menuRows(it) }
        }
    }

    /** One row: an item's title, tappable, with a line under it unless it is [last]; or a divider. */
    @Composable
    internal fun toComposable(item: MenuRows.MenuRow, last: Boolean) {
        when (item) {
            is MenuRowItem -> {
                Text(item.title, Modifier.fillMaxWidth()
                    .clickable(onClick = SpotManMenuComposeFragmentSpotManItemRow4(item, this))
                    .padding(16.dp))
                if (!last) Divider(Modifier.padding(start = 16.dp))
            }
            is DividerItem -> Divider(thickness = 8.dp)
        }
    }

    companion object {
        const val NAV_DOC_KEY = "nav_doc"

        /** A row whose title can't be rendered keeps its doc title; a row rendered invisible is left out. */
        private fun itemOf(row: RowNavDoc): MenuRowItem? {
            val info = runCatching { RowInfoMapper(row).toRowInfo(emptyMap()) }.getOrNull()
            if (info?.renderValues?.get("visible") == false) return null
            return MenuRowItem(row.id.orEmpty(), info?.title ?: row.title.orEmpty(), row.navEventSpecs, RenderValues())
        }

        @JvmStatic
        fun menuRows(doc: EnumNavDoc): List<MenuRows.MenuRow> {
            val headers = doc.headers.mapNotNull(::itemOf)
            val elements = doc.elements.filter { !(it as SpotManRowNavDoc).isInNavBar }.mapNotNull(::itemOf)
            return if (headers.isEmpty() || elements.isEmpty()) headers + elements
                else headers + DividerItem("divider") + elements
        }
    }
}

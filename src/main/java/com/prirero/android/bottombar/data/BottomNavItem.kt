/*
 * Holds one bottom navigation item read from JSON by Jackson, whose badge can be fed by a data
 * source. initBadge turns the badge's "ds" node into a DataSource, builds a loader, starts one
 * load and registers a local broadcast receiver so that matching reload triggers load the badge
 * again. Each load runs in a coroutine and hands the first Badge it gets to the listener, together
 * with the item's position. unregisterItemReload detaches that receiver.
 */
package com.prirero.android.bottombar.data

import android.graphics.drawable.Drawable
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import java.io.Serializable
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.AppContextHolder
import o.BadgeScopes
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Bottom navigation bar data
 */
data class BottomNavItem (
        @param:JsonProperty("_id") val id: String = "",
        @param:JsonProperty("title") val title: String = "",
        @param:JsonProperty("img") val imgUrl: String = "",
        @param:JsonProperty("badge") val badgeNode: JsonNode? = null,
        @param:JsonProperty("actions") val actions: List<Map<String, Any>?> = ArrayList()
) : Serializable {

    /**
     * Sent with every badge update so the listener can tell which item changed, so it should be
     * set before initBadge.
     */
    var position: Int = 0
    /**
     * Java serialization skips transient fields, so a deserialized item has no listener, drawable
     * or loader until initBadge runs again.
     */
    @Transient
    private var listener: OnBottomNavigationItemReload? = null
    @Transient
    var drawable: Drawable? = null
    @Transient
    private var sourceLoader: SourceLoader? = null
    var ds: DataSource? = null

    @Transient
    private val badgesReceiver: BaseAppReloadReceiver = object : BaseAppReloadReceiver() {
        override fun onReloadTriggered() {
            updateBadgeFromDs()
        }
    }

    private fun registerItemReload(reloadTriggers: ReloadTriggers) {
        LocalBroadcastManager.getInstance(AppContextHolder.context())
                .registerReceiver(badgesReceiver, AppReloadFilter(reloadTriggers))
    }

    fun unregisterItemReload() {
        LocalBroadcastManager.getInstance(AppContextHolder.context()).unregisterReceiver(badgesReceiver)
    }

    fun initBadge(listener: OnBottomNavigationItemReload) {
        // Items with no "ds" node under the badge keep no listener and never register the
        // receiver.
        if (badgeNode != null && badgeNode.get("ds") != null) {
            this.listener = listener
            ds = ObjectMapperFactory.getObjectMapper().convertValue(badgeNode.path("ds"), DataSource::class.java)
            val dataSource = ds
            if (dataSource != null) {
                sourceLoader = SourceLoader.forDataSource(dataSource, id)
                updateBadgeFromDs()
                // The receiver is registered only after the first load has been launched, so later
                // reloads repeat that same load.
                registerItemReload(dataSource.reloadTriggers)
            }
        }
    }

    private fun updateBadgeFromDs() {
        BadgeScopes.scope.launch {
            // Loads the badge through the item's data source and reports its first value
            val badgeFlow = sourceLoader?.load<Badge>() ?: return@launch

            // Only the first emission is used; an empty flow reports nothing and leaves the badge
            // unchanged.
            badgeFlow.firstOrNull()?.let { badge ->
                listener?.reloadBadge(position, badge.badge, badge.displayEmptyBadge)
            }
        }
    }

    interface OnBottomNavigationItemReload {
        fun reloadBadge(position: Int, badgeCount: Int, displayEmptyBadge: Boolean);
    }

    companion object {
        private const val serialVersionUID = 8035436846343222708L
    }
}

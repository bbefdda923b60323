package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each raw list to navigation items through the view model.
 */
class ListMappingCollector(private val collector: FlowCollector<List<BottomNavItem>>, private val model: BottomNavigationViewModel): FlowCollector<List<*>>{
    override suspend fun emit(value: List<*>){
        // Config is loaded before mapItems on every emission; keep this order when changing the
        // mapping.
        model.config.load()
        this.collector.emit(model.mapItems(value))
    }
}

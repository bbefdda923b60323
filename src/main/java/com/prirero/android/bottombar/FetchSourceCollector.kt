package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each fetched item list to the view model's item holder.
 */
class FetchSourceCollector(
    private val model: BottomNavigationViewModel
) : FlowCollector<List<BottomNavItem>>{
    /**
     * Every emitted list, including an empty one, is passed to submit unchanged.
     */
    override suspend fun emit(value: List<BottomNavItem>){
        this.model.navItems.publish(value)
    }
}

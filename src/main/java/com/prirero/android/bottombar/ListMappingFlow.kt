/*
 * Wraps a flow of untyped lists so that each list becomes navigation items through the view model
 * during collection.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListMappingFlow(
    private val flow: Flow<List<*>>,
    private val model: BottomNavigationViewModel
) : Flow<List<BottomNavItem>>{
    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>){
        // ListMappingCollector loads the model's config before mapping every list.
        flow.collect(ListMappingCollector(collector, model))
    }
}

/*
 * Turns a flow of JSON strings into a flow of navigation item lists, decoding each string with
 * ReadDecodingCollector only while collected.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadDecodingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BottomNavItem>>

) : Flow<List<BottomNavItem>>{
    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>){
        // Each collect restarts the upstream; a Jackson parse error ends this collect with that
        // exception.
        this.flow.collect(
            ReadDecodingCollector(
                collector,
                reference
            )
        )
    }
}

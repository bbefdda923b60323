/*
 * Reads stored responses for a context from the database, decodes them into a NavItem on the
 * client's dispatcher and emits the first decoded item, or null if the flow ends empty.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ApiClient

private suspend inline fun FlowCollector<NavItem?>.emitFirstNavItem(desc: ApiClient, context: String) {

    // When desc has no event, the query runs with an empty id instead.
    val eventId = desc.event?.appEIDPID ?: ""
    val typeRef = object : TypeReference<NavItem>() {}

    val items = desc.database.prireRoDao().observeResponses(context, 0, eventId).distinctUntilChanged()

    // Map and decode the flow
    val decodedNavItem = items.mapFlow().decodeFlow<NavItem>(typeRef).flowOn(desc.dispatcher)

    // Get first item of decoded NavItem
    emit(decodedNavItem.firstOrNull())
}

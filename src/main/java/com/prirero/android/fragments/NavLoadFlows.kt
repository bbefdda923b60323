package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import o.ApiClient
import o.CachedResponse

/** The cached responses' bodies; null responses or bodies give none. */
internal fun Flow<CachedResponse?>.mapFlow(): Flow<String> = StringFlow(this)

/** Each body read as a [T] with the client's mapper. */
internal fun <T> Flow<String>.decodeFlow(reference: TypeReference<T>): Flow<T> =
    map { ApiClient.objectMapper().readValue(it, reference) }

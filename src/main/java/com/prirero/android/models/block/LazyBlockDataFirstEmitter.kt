package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.BlockManager

// Emits the first locally cached response for this request, decoded with the type reference.
internal suspend fun FlowCollector<Any?>.emitFirstLazyBlockData(
    networkClient: BlockManager,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>
) {
    this@emitFirstLazyBlockData.emit(
        LazyBlockDataDecodingFlow(
            LazyBlockDataFlow(
                networkClient.database.cachedResponseDao().listen(
                    endpoint,
                    bodyWithRequiredParams.hashCode(),
                    if (networkClient.isSignedIn) {
                        networkClient.sessionManager.getAppEIDPID()
                    } else {
                        ""
                    }
                ).distinctUntilChanged()
            ),
            LazyBlockDataTypeReference()
        )
            .flowOn(networkClient.rxContext)
            .firstOrNull()
    )
}
